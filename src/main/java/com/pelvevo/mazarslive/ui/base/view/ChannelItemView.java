/*
 * Chip view for one channel. init inflates the item layout into this view and binds the container
 * and the title. load and select both re-run update, which rebuilds the colours, text, click
 * handler and text size from the current channel, selection flag and text style. A selected chip
 * shows white text on the channel colour; an unselected one shows black text on white. A click
 * toggles the selection and tells the listener, unless clicking has been locked.
 */
package com.pelvevo.mazarslive.ui.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Channel;

public class ChannelItemView extends RelativeLayout {

    @BindView(R.id.channel_container)
    View mLayoutContainer;
    @BindView(R.id.channel_txt_title)
    AppCompatTextView mTxtTitle;
    private Channel mChannel;
    private int mTextStyle;
    private boolean mSelected;
    /**
     * Defaults to true, so a new chip toggles on click; setClickable(false) locks it.
     */
    private boolean mClickable = true;
    private OnSelectionChangeListener mOnSelectionChangeListener;

    public ChannelItemView(Context context) {
        super(context);

        init();
    }

    public ChannelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ChannelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public ChannelItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    /**
     * Values accepted by setTextStyle; any other value falls back to the medium size.
     */
    public static final int TEXT_STYLE_LARGE = 0;
    public static final int TEXT_STYLE_MEDIUM = 1;
    public static final int TEXT_STYLE_SMALL = 2;

    private void init() {
        // The item layout is inflated with a null parent and then added as a child of this view.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.item_simple_channel, null));
        // Binding must follow addView, because the bound ids live in the inflated children.
        ButterKnife.bind(this);

        mTextStyle = TEXT_STYLE_MEDIUM;
    }

    public void load(Channel channel) {
        this.mChannel = channel;

        update();
    }

    private void update() {
        // A null channel hides the view. A valid channel shows it again.
        if (mChannel == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // From API 23 (M) the container background is tinted. Older versions recolour its
            // GradientDrawable directly, which requires the background to be one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mLayoutContainer.setBackgroundTintList(createColorStateList(mChannel.getColorHex()));
            } else {
                ((GradientDrawable) mLayoutContainer.getBackground()).setColor(Color.parseColor(mChannel.getColorHex()));
            }

            mTxtTitle.setText(mChannel.getTitle());
            // Selected gives the title a channel-coloured background with white text; unselected
            // gives a white background with black text. For example, a channel colour of "#3366CC"
            // shown selected gives white text on #3366CC.
            ViewCompat.setBackgroundTintList(mTxtTitle, createColorStateList(mSelected ? mChannel.getColorHex() : "#FFFFFF"));
            mTxtTitle.setTextColor(createColorStateList(!mSelected ? "#000000" : "#FFFFFF"));

            // A new listener is installed on every update, but it reads the fields at click time.
            // It is attached to the title, not to the whole view.
            mTxtTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When locked, a mandatory channel still reports selected = true without
                    // changing its own state, provided a listener is set. A locked non-mandatory
                    // chip ignores the click.
                    if (!mClickable && mChannel.isMandatory() && mOnSelectionChangeListener != null) {
                        mOnSelectionChangeListener.onSelectionChanged(mChannel, true);
                    } else if (mClickable) {
                        // select re-runs update, so the colours flip before the listener is told
                        // the new state.
                        select(!mSelected);

                        if (mOnSelectionChangeListener != null) {
                            mOnSelectionChangeListener.onSelectionChanged(mChannel, mSelected);
                        }
                    }
                }
            });

            setTextStyle(mTextStyle);
        }
    }

    /**
     * Stores the style and sets the title size in pixels from a dimension resource. It takes
     * effect at once without calling update, and later updates reapply it.
     */
    public void setTextStyle(int textStyle) {
        mTextStyle = textStyle;

        switch (textStyle) {
            case TEXT_STYLE_LARGE:
                mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.channel_item_text_large));
                break;
            case TEXT_STYLE_SMALL:
                mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.item_article_channel));
                break;
            case TEXT_STYLE_MEDIUM:
            default:
                mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.channel_item_text_medium));
        }
    }

    private ColorStateList createColorStateList(String colorHex) {
        // Turns a colour string into a single-colour list. A malformed channel colour makes
        // Color.parseColor throw IllegalArgumentException.
        return ColorStateList.valueOf(Color.parseColor(colorHex));
    }

    public void select(boolean selected) {
        mSelected = selected;
        update();
    }

    @Override
    public void setClickable(boolean clickable) {
        // Overrides View.setClickable without calling super, so only the toggle flag changes, not
        // the view's own clickable state.
        mClickable = clickable;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener) {
        this.mOnSelectionChangeListener = onSelectionChangeListener;
    }

    /**
     * Greys the container of an unsubscribed channel and leaves subscribed ones coloured. It needs
     * a loaded channel and leaves the title as it is. The next load or select restores the channel
     * colour.
     */
    public void setUnselectedColor() {
        if (!mChannel.isSubscribed()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mLayoutContainer.setBackgroundTintList(createColorStateList("#e0e0e0"));
            } else {
                ((GradientDrawable) mLayoutContainer.getBackground()).setColor(Color.parseColor("#e0e0e0"));
            }
        }
    }


    /**
     * Receives the channel and its new selection state after a click; for a locked mandatory
     * channel the state is always true.
     */
    public interface OnSelectionChangeListener {
        void onSelectionChanged(Channel channel, boolean selected);
    }
}
