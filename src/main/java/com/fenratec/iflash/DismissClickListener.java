/*
 * Closes the iOS-style dialog it is clicked in; the feedback dialog uses it for its only button.
 */
package com.fenratec.iflash;

import com.cyberalpha.darkIOS.iOSDialog;
import com.cyberalpha.darkIOS.iOSDialogClickListener;

class DismissClickListener implements iOSDialogClickListener {
    final FlashActivity activity;

    DismissClickListener(FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(iOSDialog dialog) {
        dialog.dismiss();
    }

}
