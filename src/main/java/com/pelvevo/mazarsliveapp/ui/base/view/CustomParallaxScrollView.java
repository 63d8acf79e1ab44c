/*
 * ParallaxScrollView that reports each scroll change to a single optional listener, so outside
 * code can react to the scroll offset.
 */
package com.pelvevo.mazarsliveapp.ui.base.view;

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

    @Override
    protected void onScrollChanged(int l, final int t, int oldl, int oldt) {
        // The superclass handles the scroll first, and only then does the registered listener
        // receive the same offsets, with this view as the source.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void removeOnScrollChangedListener() {
        mOnScrollChangedListener = null;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        // Only one listener is kept, so this replaces any earlier one. Passing null, or calling
        // removeOnScrollChangedListener, stops the callbacks.
        mOnScrollChangedListener = listener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldT);
    }
}
