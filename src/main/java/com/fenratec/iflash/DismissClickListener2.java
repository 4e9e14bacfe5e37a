package com.fenratec.iflash;

import com.cyberalpha.darkIOS.iOSDialog;
import com.cyberalpha.darkIOS.iOSDialogClickListener;

class DismissClickListener2 implements iOSDialogClickListener {
    final FlashActivity activity;

    DismissClickListener2(FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(iOSDialog dialog) {
        dialog.dismiss();
    }

}
