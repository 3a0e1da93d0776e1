/*
 * Helpers that create, show, update and close ProgressDialog instances, catching any exception.
 * Each show overload returns the shown dialog, or null on failure. setText and dismiss accept that
 * null, so callers can pass the result on without checking it.
 */
package org.cocos2dx.lua.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil  {
	
	public static ProgressDialog show(Context context, String title,
			String message) {
		ProgressDialog mProgress = null;
		// Any exception while building or showing is printed, and null is returned instead of a
		// partly built dialog.
		try {
			mProgress = new ProgressDialog(context);
			mProgress.setTitle(title);
			mProgress.setMessage(message);
			mProgress.setCancelable(true);
			mProgress.show();
		} catch (Exception e) {
			e.printStackTrace();
			mProgress = null;
		}
		return mProgress;
	}

	/**
	 * Takes string resource ids: the message id is resolved through context.getText, while
	 * setTitle takes the title id directly.
	 */
	public static ProgressDialog show(Context context, int title,
			int message) {
		ProgressDialog mProgress = null;
		try {
			mProgress = new ProgressDialog(context);
			mProgress.setTitle(title);
			mProgress.setMessage(context.getText(message));
			mProgress.setCancelable(true);
			mProgress.show();
		} catch (Exception e) {
			e.printStackTrace();
			mProgress = null;
		}
		return mProgress;
	}

	public static void setText(ProgressDialog mProgress, String title,
			String message) {
		if (mProgress != null) {
			// A null title or message leaves that text unchanged, so passing only one updates just
			// that part.
			if (title != null) {
				mProgress.setTitle(title);
			}
			if (message != null) {
				mProgress.setMessage(message);
			}
		}
	}

	/**
	 * 关闭progressDialog对话框
	 * 
	 **/
	public static void dismiss(ProgressDialog mProgressdialog) {
		if (mProgressdialog != null) {
			if (mProgressdialog.isShowing()) {
				// Dismisses only a dialog that is showing and still has a window; any exception
				// from dismiss is printed and ignored.
				if( mProgressdialog.getWindow() != null )
				{
					try {
						mProgressdialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Like the int overload, but also registers a listener that runs when the user cancels the
	 * cancelable dialog.
	 */
	public static ProgressDialog show(Context context, int title,
			int message, DialogInterface.OnCancelListener  listener) {
		ProgressDialog mProgress = null;
		try {
			mProgress = new ProgressDialog(context);
			mProgress.setTitle(title);
			mProgress.setMessage(context.getText(message));
			mProgress.setCancelable(true);
			mProgress.setOnCancelListener(listener);
			mProgress.show();
		} catch (Exception e) {
			e.printStackTrace();
			mProgress = null;
		}
		return mProgress;
	}

	public static void setText(ProgressDialog mProgress, String title,
			String message, DialogInterface.OnCancelListener  listener) {
		if (mProgress != null) {
			// A null listener keeps whatever cancel listener the dialog already had.
			if(listener != null)
			{
				mProgress.setOnCancelListener(listener);
			}
			if (title != null) {
				mProgress.setTitle(title);
			}
			if (message != null) {
				mProgress.setMessage(message);
			}
		}
	}
}
