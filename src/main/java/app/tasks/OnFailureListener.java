/*
 * Callback that receives the Exception of a failed operation, marked non-null.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

public interface OnFailureListener {
    void onFailure(@RecentlyNonNull Exception exc);
}
