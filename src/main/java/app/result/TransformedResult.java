/*
 * A chainable result: then appends another transform step, and andFinally attaches the callbacks
 * that receive the chain's final outcome.
 */
package app.result;

import androidx.annotation.RecentlyNonNull;

public abstract class TransformedResult<R extends Result> {
    public abstract void andFinally(@RecentlyNonNull ResultCallbacks<? super R> callbacks);
    public abstract <S extends Result> TransformedResult<S> then(@RecentlyNonNull ResultTransform<? super R, ? extends S> resultTransform);
}
