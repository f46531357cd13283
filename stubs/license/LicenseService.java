// Stand-in for the unlocker app's licence-check IPC interface; the stand-in service always refuses the licence.
package license;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface LicenseService extends IInterface {
    void checkAccess() throws RemoteException;

    void registerCallback(LicenseResults.LicenseResultCallback callback) throws RemoteException;

    void unregisterCallback(LicenseResults.LicenseResultCallback callback) throws RemoteException;

    abstract class LicenseServiceStub implements LicenseService {
        /** Reason passed to dontAllow: no real unlocker can be reached from this build. */
        public static final int REASON_NOT_LICENSED = 1;

        private LicenseServiceStub() { }

        /** Whatever the binder, the answer is a service that never grants. */
        public static LicenseService asInterface(IBinder binder) {
            return new Refusing(binder);
        }

        private static final class Refusing extends LicenseServiceStub {
            private final IBinder binder;
            private final List<LicenseResults.LicenseResultCallback> callbacks = new CopyOnWriteArrayList<>();

            Refusing(IBinder binder) { this.binder = binder; }

            @Override public IBinder asBinder() { return binder; }

            @Override public void checkAccess() {
                for (LicenseResults.LicenseResultCallback c : callbacks) c.dontAllow(REASON_NOT_LICENSED);
            }

            @Override public void registerCallback(LicenseResults.LicenseResultCallback callback) {
                if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
            }

            @Override public void unregisterCallback(LicenseResults.LicenseResultCallback callback) {
                callbacks.remove(callback);
            }
        }
    }
}
