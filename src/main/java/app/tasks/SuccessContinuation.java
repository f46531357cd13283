package app.tasks;

import androidx.annotation.RecentlyNonNull;

/**
 * Turns a successful result into the next task, so tasks can chain.
 */
public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(@RecentlyNonNull TResult result);
}
