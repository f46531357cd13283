// Generated-style click relay of the app's bindings: passes a view click to its binding with the source id.
package callback;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {

    private final ClickHandler handler;
    private final int sourceId;

    public ClickCallback(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        handler._internalCallbackOnClick(sourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
