// Stand-in for the push-down animation library, which no registry serves: the view shrinks while it is pressed and
// its click listener gets the click. Mode 1 shrinks each side by the given number of pixels; any other mode scales by the value.
package com.thekhaeng.pushdownanim;

import android.view.MotionEvent;
import android.view.View;

public class PushDownAnim implements View.OnTouchListener {

    private final View view;
    private int mode;
    private float amount;

    private PushDownAnim(View view) {
        this.view = view;
        view.setOnTouchListener(this);
    }

    public static PushDownAnim setPushDownAnimTo(View view) {
        return new PushDownAnim(view);
    }

    public PushDownAnim setScale(int mode, float amount) {
        this.mode = mode;
        this.amount = amount;
        return this;
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float scale = 1f;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (mode != 1) {
                scale = amount;
            } else if (v.getWidth() > 0) {
                scale = (v.getWidth() - 2 * amount) / v.getWidth();
            }
        }
        v.animate().scaleX(scale).scaleY(scale).setDuration(50);
        return false;
    }
}
