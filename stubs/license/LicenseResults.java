// Stand-in for the unlocker app's licence-result callback type (IPC callback shape only).
package license;

public final class LicenseResults {
    private LicenseResults() { }

    public abstract static class LicenseResultCallback {
        public abstract void allow(int reason);

        public abstract void dontAllow(int reason);

        public abstract void applicationError(int errorCode);
    }
}
