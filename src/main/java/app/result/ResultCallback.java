/*
 * Callback that receives a completed result, which its annotation marks as non-null.
 */
package app.result;

import androidx.annotation.RecentlyNonNull;

public interface ResultCallback<R extends Result> {
    void onResult(@RecentlyNonNull R result);
}
