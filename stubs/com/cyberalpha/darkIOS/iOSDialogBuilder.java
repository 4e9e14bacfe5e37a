// Stand-in for the iOS-style dialog library, which no registry serves: builds an iOSDialog from its texts and button.
package com.cyberalpha.darkIOS;

import android.content.Context;

public class iOSDialogBuilder {

    private final Context context;
    private String title = "";
    private String subtitle = "";
    private String buttonText = "";
    private iOSDialogClickListener listener;

    public iOSDialogBuilder(Context context) {
        this.context = context;
    }

    public iOSDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public iOSDialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public iOSDialogBuilder setPositiveListener(String buttonText, iOSDialogClickListener listener) {
        this.buttonText = buttonText;
        this.listener = listener;
        return this;
    }

    public iOSDialog build() {
        return new iOSDialog(context, title, subtitle, buttonText, listener);
    }
}
