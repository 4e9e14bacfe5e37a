/*
 * Closes the owning DebugActivity when its dialog button is pressed, ignoring which button index
 * was reported.
 */
package com.fenratec.iflash;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

	final DebugActivity activity;

	FinishClickListener(DebugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
		{
			activity.finish();
		}

}
