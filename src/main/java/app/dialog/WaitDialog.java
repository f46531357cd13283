package app.dialog;

import app.permission.LayoutRes;
import app.permission.StyleRes;

import android.content.Context;

import androidx.appcompat.app.e_2;

/**
 * Dialog using the wait theme and layout.
 */
public class WaitDialog extends e_2 {

	public WaitDialog(Context context) {
		super(context, StyleRes.Permission_Theme_Dialog_Wait);
		setContentView(LayoutRes.permission_dialog_wait);
	}
}
