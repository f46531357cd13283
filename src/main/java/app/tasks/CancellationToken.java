/*
 * Abstract cancellation token: callers can poll whether cancellation was requested or register a
 * callback, and registering returns a token.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

public abstract class CancellationToken {
    public abstract boolean isCancellationRequested();

    public abstract CancellationToken onCanceledRequested(@RecentlyNonNull CancellationCallback cancellationCallback);
}
