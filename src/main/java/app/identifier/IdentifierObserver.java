/*
 * Forwards content change notifications to an IdentifierClient as notifyChanged(id, key), so the
 * client can tell which of its registrations fired; if the client is null it only logs an error.
 */
package app.identifier;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    private IdentifierClient client;
    private int id;
    private String key;


    public IdentifierObserver(IdentifierClient client, int id, String key) {
        // With a null Handler, ContentObserver runs onChange on whatever thread delivers the
        // notification, not on the main thread.
        super(null);
        this.client = client;
        this.id = id;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        IdentifierClient client = this.client;
        if (client != null) {
            client.notifyChanged(id, key);
        } else {
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}
