package com.zennotro.age.calculator;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class UITool {

	/**
	 * Looks the view up in the activity's content and returns it as the type it is assigned to.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(Activity activity, int id) {
		return (T) activity.findViewById(id);
	}

	/**
	 * A dialog whose content is the given layout; the caller shows it.
	 */
	public static Dialog createDialog(Activity activity, int layoutId) {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(layoutId);
		return dialog;
	}
}
