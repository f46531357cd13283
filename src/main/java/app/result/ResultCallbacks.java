/*
 * Splits a single result callback into success and failure handlers, chosen by the result's
 * Status.
 */
package app.result;

import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Status;

public abstract class ResultCallbacks<R extends Result> implements ResultCallback<R> {

    public abstract void onSuccess(@RecentlyNonNull R result);

    public abstract void onFailure(@RecentlyNonNull Status status);
    /**
     * The method is final, so subclasses cannot bypass the split and must put their handling in
     * onSuccess or onFailure.
     */
    @Override
    public final void onResult(@RecentlyNonNull R result) {
        Status status = result.getStatus();
        if (status.isSuccess()) {
            onSuccess(result);
            return;
        }
        // The failure handler gets only the Status and never the result object, so the result can
        // be released right after it returns. Successful results are never released here.
        onFailure(status);
        // Failed results that hold resources are released here
        if (result instanceof Releasable) {
            try {
                ((Releasable) result).release();
            } catch (RuntimeException e) {
                String valueOf = String.valueOf(result);
                // The capacity is the text length plus 18, which is the length of the "Unable to
                // release " prefix, so the builder never has to grow.
                StringBuilder sb = new StringBuilder(valueOf.length() + 18);
                sb.append("Unable to release ");
                sb.append(valueOf);
                Log.w("ResultCallbacks", sb.toString(), e);
            }
        }
    }
}
