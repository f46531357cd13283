// Stand-in for the device vendor's identifier service client (its SDK is served by no registry):
// this device offers no such service, so it answers unsupported and holds no identifier.
package app.identifier;

import android.content.Context;

public final class IdentifierClient {
    private static final IdentifierClient INSTANCE = new IdentifierClient();

    private IdentifierClient() {
    }

    public static IdentifierClient getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isSupported() {
        return false;
    }

    public String getIdentifier(String name) {
        return null;
    }

    public String getIdentifierId() {
        return null;
    }

    public String getIdentifierValue(String name) {
        return null;
    }

    public String getIdentifierSource() {
        return null;
    }

    /** A change notice from the service; with no service there is nothing to refresh. */
    public void notifyChanged(int id, String key) {
    }
}
