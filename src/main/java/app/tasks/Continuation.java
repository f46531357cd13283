/*
 * Turns a finished Task into a continuation result, both non-null by annotation; it may throw
 * ApiException.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public interface Continuation<TResult, TContinuationResult> {
    @RecentlyNonNull
    TContinuationResult then(@RecentlyNonNull Task<TResult> task) throws ApiException;
}
