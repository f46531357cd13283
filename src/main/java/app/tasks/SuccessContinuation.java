/*
 * Maps a successful result value to a new Task of the continuation type.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.tasks.Task;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(@RecentlyNonNull TResult result);
}
