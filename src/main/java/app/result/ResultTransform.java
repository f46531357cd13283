/*
 * A step in a result chain. onSuccess maps a successful result to the next pending result, while
 * onFailure may rewrite a failure status and by default returns it unchanged.
 */
package app.result;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.f2_2;

public abstract class ResultTransform<R extends Result, S extends Result> {
    @RecentlyNullable
    public abstract PendingResult<S> onSuccess(@RecentlyNonNull R result);
    public Status onFailure(@RecentlyNonNull Status status) {
        return status;
    }
    /**
     * Builds an f2_2 from the given status and returns it as a PendingResult, for onSuccess to
     * return when it fails.
     */
    public final PendingResult<S> createFailedResult(@RecentlyNonNull Status status) {
        return new f2_2<>(status);
    }
}
