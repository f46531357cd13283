/*
 * Callback that receives a completed Task, marked non-null.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.tasks.Task;

public interface OnCompleteListener<TResult> {
    void onComplete(@RecentlyNonNull Task<TResult> task);
}
