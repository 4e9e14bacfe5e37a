// Stand-in for the iOS-style dialog library, which no registry serves: a dialog with a title, a subtitle and one button.
package com.cyberalpha.darkIOS;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class iOSDialog extends Dialog implements View.OnClickListener {

    private final iOSDialogClickListener listener;

    iOSDialog(Context context, String title, String subtitle, String buttonText, iOSDialogClickListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(32, 32, 32, 32);
        box.setBackgroundColor(0xFF1C1C1E);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(0xFFFFFFFF);
        TextView subtitleView = new TextView(context);
        subtitleView.setText(subtitle);
        subtitleView.setTextColor(0xFFDDDDDD);
        Button button = new Button(context);
        button.setId(android.R.id.button1);
        button.setText(buttonText);
        button.setOnClickListener(this);
        box.addView(titleView);
        box.addView(subtitleView);
        box.addView(button);
        setContentView(box);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(this);
    }
}
