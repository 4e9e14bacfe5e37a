/*
 * Each click builds and shows a new iOS-style dialog with a title, a subtitle and one positive
 * button, whose DismissClickListener closes it again.
 */
package com.fenratec.iflash;

import android.view.View;

import com.cyberalpha.darkIOS.iOSDialogBuilder;

import unnamed.StringDecoder;

class FeedbackDialogListener implements View.OnClickListener {
	final FlashActivity activity;

	FeedbackDialogListener(FlashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new iOSDialogBuilder(activity)
		.setTitle(StringDecoder.decode(""))
		.setSubtitle(StringDecoder.decode(""))
		.setPositiveListener(StringDecoder.decode(""), new DismissClickListener(activity))
		.build().show();
	}

}
