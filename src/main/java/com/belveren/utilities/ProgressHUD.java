/*
 * Progress dialog that can only be built through show(...), because the constructor is private, so
 * every instance is already on screen when a caller gets it.
 */
package com.belveren.utilities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;

/**
 * Spinning progress dialog shown while a request runs.
 */
public class ProgressHUD extends ProgressDialog {

	private ProgressHUD(Context context) {
		super(context);
	}

	/**
	 * Builds the dialog, shows it and returns it. Calling show() on it again does nothing more.
	 */
	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
			boolean cancelable, OnCancelListener cancelListener) {
		ProgressHUD dialog = new ProgressHUD(context);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		// A null listener still lets a cancelable dialog be dismissed with back, just without a
		// callback. The caller keeps the returned dialog to dismiss it later.
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
