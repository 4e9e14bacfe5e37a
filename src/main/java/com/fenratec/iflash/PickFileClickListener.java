/*
 * Opens the activity's picker intent for a result under the activity's request code, so the chosen
 * file comes back to that activity.
 */
package com.fenratec.iflash;

import android.view.View;

class PickFileClickListener implements View.OnClickListener {
	final FlashActivity activity;

	PickFileClickListener(FlashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivityForResult(activity.pickIntent, activity.requestCode);
	}

}
