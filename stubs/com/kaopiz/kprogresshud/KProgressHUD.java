// Stand-in for the progress dialog library, which no registry serves: a dialog that shows a label, a bar and a details
// label on a colour, and dismisses itself when the progress reaches the maximum unless auto-dismiss was turned off.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD extends Dialog {

    /**
     * Only BAR_DETERMINATE exists in this stub, and setStyle ignores its argument, always giving a
     * horizontal bar, unlike KProgressHUD, which also offers spinning, pie and annular styles.
     */
    public enum Style { BAR_DETERMINATE }

    private final LinearLayout box;
    private final TextView label;
    private final ProgressBar bar;
    private final TextView details;
    private boolean autoDismiss = true;

    public KProgressHUD(Context context) {
        super(context);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(32, 32, 32, 32);
        box.setBackgroundColor(0xFF333333);
        label = new TextView(context);
        label.setTextColor(0xFFFFFFFF);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        details = new TextView(context);
        details.setTextColor(0xFFFFFFFF);
        box.addView(label);
        box.addView(bar);
        box.addView(details);
        setContentView(box);
        setCancelable(false);
    }

    public KProgressHUD setStyle(Style style) {
        bar.setIndeterminate(false);
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        return this;
    }

    public KProgressHUD setMaxProgress(int max) {
        bar.setMax(max);
        return this;
    }

    public KProgressHUD setBackgroundColor(int color) {
        box.setBackgroundColor(color);
        return this;
    }

    public KProgressHUD setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public void setProgress(int progress) {
        bar.setProgress(progress);
        if (autoDismiss && progress >= bar.getMax()) {
            dismiss();
        }
    }

    public void setDetailsLabel(String text) {
        details.setText(text);
    }
}
