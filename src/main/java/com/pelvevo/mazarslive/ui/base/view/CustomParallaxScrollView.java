/*
 * A ParallaxScrollView that also forwards each scroll change to one optional listener, after the
 * parent class has handled it. Only one listener is kept: setting a new one replaces the old one,
 * and removeOnScrollChangedListener clears it.
 */
package com.pelvevo.mazarslive.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.nirhart.parallaxscroll.views.ParallaxScrollView;

public class CustomParallaxScrollView extends ParallaxScrollView {
    private OnScrollChangedListener mOnScrollChangedListener;

    public CustomParallaxScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomParallaxScrollView(Context context) {
        super(context);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.mOnScrollChangedListener = onScrollChangedListener;
    }

    public void removeOnScrollChangedListener() {
        this.mOnScrollChangedListener = null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            // The listener receives this view, the new scroll offsets (l, t) and the previous ones
            // (oldl, oldt), in pixels.
            mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView view, int l, int t, int oldl, int oldt);
    }
}
