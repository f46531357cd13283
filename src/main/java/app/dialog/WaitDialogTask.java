/*
 * Runs background work while a wait dialog is shown: onPreExecute shows the dialog on the main
 * thread, and onPostExecute dismisses it before passing the result to the subclass's onResult.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class WaitDialogTask<T> extends AsyncTask<Void, Void, T> {

	/**
	 * One static single-thread executor serves every instance, so tasks started through execute
	 * run one at a time, in the order they were started.
	 */
	private static Executor EXECUTOR = Executors.newSingleThreadExecutor();
	private Dialog dialog;

	public WaitDialogTask(Context context) {
		dialog = new WaitDialog(context);
		// The user cannot dismiss the dialog, so it stays up until onPostExecute closes it.
		dialog.setCancelable(false);
	}

	protected abstract void onResult(T result);

	public final void execute() {
		executeOnExecutor(EXECUTOR);
	}

	@Override
	protected final void onPostExecute(T result) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		onResult(result);
	}

	@Override
	protected final void onPreExecute() {
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}
}
