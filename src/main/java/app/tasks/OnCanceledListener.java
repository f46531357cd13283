/*
 * Single no-argument callback for a canceled task.
 */
package app.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
