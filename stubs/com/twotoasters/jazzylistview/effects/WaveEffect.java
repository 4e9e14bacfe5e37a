// Stand-in for the list animation library, which no registry serves: an item that scrolls into view slides in from the side.
package com.twotoasters.jazzylistview.effects;

import android.view.View;

public class WaveEffect {

    public void animate(View item, boolean scrollingDown) {
        item.setTranslationX(scrollingDown ? item.getWidth() : -item.getWidth());
        item.animate().translationX(0).setDuration(300);
    }
}
