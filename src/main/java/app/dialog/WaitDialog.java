/*
 * Modal wait dialog that applies its wait theme and inflates its layout as soon as it is
 * constructed.
 */
package app.dialog;

import com.norbelia.txtoolbox.R;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class WaitDialog extends AppCompatDialog {

	public WaitDialog(Context context) {
		super(context, R.style.Permission_Theme_Dialog_Wait);
		setContentView(R.layout.permission_dialog_wait);
	}
}
