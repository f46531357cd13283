/*
 * Abstract handle for a result that is produced asynchronously. Callers either block with await,
 * optionally bounded by a timeout, or register a ResultCallback, and they may cancel the result.
 * The default bodies of then and addStatusListener throw, so only subclasses that override them
 * support chaining or status listeners.
 */
package app.result;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {
    public interface StatusListener {
        void onComplete(@RecentlyNonNull Status status);
    }

    public abstract void setResultCallback(@RecentlyNonNull ResultCallback<? super R> callback);

    public abstract void setResultCallback(@RecentlyNonNull ResultCallback<? super R> callback, long timeout, @RecentlyNonNull TimeUnit unit);

    public abstract void cancel();

    public abstract boolean isCanceled();

    public abstract R await();

    public abstract R await(long time, @RecentlyNonNull TimeUnit unit);

    /**
     * This default throws UnsupportedOperationException, so any subclass that is used in a chain
     * must override it.
     */
    public <S extends Result> TransformedResult<S> then(@RecentlyNonNull ResultTransform<? super R, ? extends S> transform) {
        throw new UnsupportedOperationException();
    }

    public void addStatusListener(@RecentlyNonNull StatusListener listener) {
        throw new UnsupportedOperationException();
    }
}
