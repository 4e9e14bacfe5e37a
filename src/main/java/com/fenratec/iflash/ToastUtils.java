/*
 * Shows toasts: either a plain short one, or one whose view is a TextView drawn on a rounded,
 * outlined background and placed by gravity.
 */
package com.fenratec.iflash;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

class ToastUtils {
	/**
	 * Bottom edge, centred horizontally.
	 */
	static final int POSITION_BOTTOM = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

	static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	static void showStyledToast(Context context, String message, int color, int cornerRadius, int strokeColor, int textSize, int position) {
		GradientDrawable background = new GradientDrawable();
		background.setColor(color);
		// The radius, the 2 px stroke and the padding are in pixels, while setTextSize takes sp.
		background.setCornerRadius(cornerRadius);
		background.setStroke(2, strokeColor);
		TextView text = new TextView(context);
		text.setText(message);
		text.setTextSize(textSize);
		text.setTextColor(0xFFFFFFFF);
		text.setPadding(24, 12, 24, 12);
		text.setBackground(background);
		Toast toast = new Toast(context);
		toast.setView(text);
		toast.setDuration(Toast.LENGTH_SHORT);
		// Offset 150 px from the gravity edge.
		toast.setGravity(position, 0, 150);
		toast.show();
	}

}
