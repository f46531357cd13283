/*
 * Single no-argument callback that runs when cancellation happens.
 */
package app.tasks;

public interface CancellationCallback {
    void onCanceled();
}
