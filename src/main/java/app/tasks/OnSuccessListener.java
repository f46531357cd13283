/*
 * Callback that receives the successful result value, marked non-null.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

public interface OnSuccessListener<TResult> {
    void onSuccess(@RecentlyNonNull TResult tresult);
}
