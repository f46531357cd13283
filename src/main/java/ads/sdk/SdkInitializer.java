/*
 * Performs one-time SDK setup from an application Context, guarded by an initialized flag.
 * initialize checks the context first, then initializes state, session, context utilities and
 * observers in that order.
 */
package ads.sdk;

import android.content.Context;

import sdkstate.ObserverManager;
import sdkstate.SessionManager;
import sdkstate.StateManager;
import sdkutil.Checks;
import sdkutil.ContextUtils;

public class SdkInitializer {
    private boolean initialized;

    private void checkContext(Context context) {
        Checks.checkNotNull(context, "Application Context cannot be null");
    }

    String getVersion() {
        return "1.3.16-Mopub";
    }

    void initialize(Context context) {
        checkContext(context);
        if (!isInitialized()) {
            // The flag is set before the four init calls, so any later call to initialize returns
            // without running them again, even if the first call has not finished.
            setInitialized(true);
            StateManager.getInstance().init(context);
            SessionManager.getInstance().init(context);
            ContextUtils.init(context);
            ObserverManager.getInstance().init(context);
        }
    }

    void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    boolean isInitialized() {
        return this.initialized;
    }
}
