/*
 * Receives three kinds of incoming callback transactions, reads their arguments from the data
 * parcel, and passes them to abstract methods that subclasses implement. The superclass is given
 * the interface descriptor string. Codes 1 and 3 carry an int, a binder and a payload; code 2
 * carries an int and a Bundle.
 */
package gms.bridge;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.zzi;

public abstract class GmsCallbacksStub extends com.google.android.gms.internal.common.b_2 implements GmsCallbacks {
    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    // Dispatches an incoming transaction by its code (1, 2 or 3).
    @Override
    protected final boolean a(int code, Parcel data, Parcel reply, int flags) {
        // Arguments are read in the order the sender wrote them: the int first, then for codes 1
        // and 3 the strong binder, then the payload; reordering the reads would misalign the
        // fields that follow.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    // Any other code returns false without writing a reply.
                    return false;
                }

                this.onPostInitCompleteWithInfo(data.readInt(), data.readStrongBinder(), com.google.android.gms.internal.common.c_2.zzc(data, com.google.android.gms.common.internal.zzi.CREATOR));
            } else {
                this.onBundleReceived(data.readInt(), com.google.android.gms.internal.common.c_2.zzc(data, Bundle.CREATOR));
            }
        } else {
            this.onPostInitComplete(data.readInt(), data.readStrongBinder(), com.google.android.gms.internal.common.c_2.zzc(data, Bundle.CREATOR));
        }

        // Written only after the callback returns, so an exception thrown by a callback leaves
        // this method before the reply is written.
        reply.writeNoException();
        return true;
    }

    @Override
    public abstract void onPostInitComplete(int code, @RecentlyNonNull IBinder binder, @RecentlyNonNull Bundle bundle);

    @Override
    public abstract void onBundleReceived(int code, @RecentlyNonNull Bundle bundle);

    @Override
    public abstract void onPostInitCompleteWithInfo(int code, IBinder binder, zzi info);
}
