// Stand-in for the list animation library, which no registry serves: a ListView whose items that scroll into view
// are animated by the transition effect.
package com.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.twotoasters.jazzylistview.effects.WaveEffect;

public class JazzyListView extends ListView implements AbsListView.OnScrollListener {

    private WaveEffect effect;
    private int firstShown = -1;
    private int lastShown = -1;

    public JazzyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    /**
     * This stub takes only a WaveEffect, unlike JazzyListView, which accepts any JazzyEffect or an
     * effect constant.
     */
    public void setTransitionEffect(WaveEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        int lastVisible = firstVisible + visibleCount - 1;
        if (effect != null && firstShown >= 0) {
            for (int i = firstVisible; i < firstShown; i++) {
                effect.animate(getChildAt(i - firstVisible), false);
            }
            for (int i = lastShown + 1; i <= lastVisible; i++) {
                effect.animate(getChildAt(i - firstVisible), true);
            }
        }
        firstShown = firstVisible;
        lastShown = lastVisible;
    }
}
