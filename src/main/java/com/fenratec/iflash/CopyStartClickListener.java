package com.fenratec.iflash;

import android.view.View;

class CopyStartClickListener implements View.OnClickListener {
	final FlashActivity activity;

	CopyStartClickListener(FlashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Put the backup that prepareStorage made back over the target
		try {
			FileUtils.copyFile(activity.extractedFilePath, activity.bundledFilePath);
			activity.showToast();
		}
		catch (Exception ex) {
			
		}
	}

}
