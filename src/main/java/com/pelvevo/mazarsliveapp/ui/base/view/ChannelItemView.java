package com.pelvevo.mazarsliveapp.ui.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;

import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.databinding.ItemSimpleChannelBinding;

public class ChannelItemView extends RelativeLayout {
    private boolean mSelected;
    private Channel mChannel;
    private boolean mClickable = true;
    private int mTextStyle;
    private ItemSimpleChannelBinding binding;
    private OnSelectionChangeListener mOnSelectionChangeListener;

    public static final int TEXT_STYLE_LARGE = 0;
    public static final int TEXT_STYLE_MEDIUM = 1;
    public static final int TEXT_STYLE_SMALL = 2;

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

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ChannelItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflater le layout de ViewBinding et définir le style par défaut à TEXT_STYLE_MEDIUM
     */
    private void init() {
        // Inflated with no parent and then added, so the root's layout_ attributes from XML are
        // not applied.
        binding = ItemSimpleChannelBinding.inflate(LayoutInflater.from(getContext()), null, false);
        addView(binding.getRoot());
        mTextStyle = TEXT_STYLE_MEDIUM;
    }

    /**
     * Charger la vue channel
     * @param channel channel à charger
     */
    public void load(Channel channel) {
        // mSelected is kept across loads, so a new channel keeps the previous selection state
        // until select() is called.
        mChannel = channel;
        update();
    }

    /**
     * Appliquer la mise à jour des vues à partir du channel chargé en fonction des attributs du channel
     */
    private void update() {
        /*
            Si channel est null, rendre la vue invisible
         */
        if (mChannel == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        /*
            Elements du channel avec sa couleur, son titre et son état de sélection
         */
        binding.channelContainer.setBackgroundTintList(createColorStateList(mChannel.getColorHex()));
        binding.channelTxtTitle.setText(mChannel.getTitle());
        // Selected: title background uses the channel colour and the text is white. Unselected:
        // white background, black text. The container always uses the channel colour.
        ViewCompat.setBackgroundTintList(binding.channelTxtTitle, createColorStateList(mSelected ? mChannel.getColorHex() : "#FFFFFF"));binding.channelTxtTitle.setTextColor(createColorStateList(mSelected ? "#FFFFFF" : "#000000"));
        // The listener is set again on every update, so it always sees the current channel and
        // flags.
        binding.channelTxtTitle.setOnClickListener(l -> {
            /*
                Si le channel n'est pas cliquable (en mode edition de souscriptions)
                mais est obligatoire alors il ne pourra pas être désélectionné,
                déclencher onSelectionChangeListener.onSelectionChanged avec l'état sélectionné
             */
            if (!mClickable && mChannel.isMandatory() && mOnSelectionChangeListener != null) {
                // Reports selected=true without changing mSelected, so a mandatory channel cannot
                // be deselected. A non-clickable channel that isn't mandatory ignores the click.
                mOnSelectionChangeListener.onSelectionChanged(mChannel, true);
                return;
            }

            /*
                Si le channel est cliquable :
                    - changer de statut de sélection
                    - déclencher onSelectionChangeListener.onSelectionChanged avec le nouvel état
             */
            if (mClickable) {
                // select() redraws first, and the listener then receives the new state.
                select(!mSelected);
                if (mOnSelectionChangeListener != null) {
                    mOnSelectionChangeListener.onSelectionChanged(mChannel, mSelected);
                }
            }
        });
        // Reapplies the stored size, so a style set before load() survives each update().
        setTextStyle(mTextStyle);
    }

    /**
     * Définir le style du texte du channel
     * @param textStyle new text style, one of (TEXT_STYLE_LARGE, TEXT_STYLE_MEDIUM, TEXT_STYLE_SMALL)
     */
    public void setTextStyle(int textStyle) {
        mTextStyle = textStyle;
        // An unknown value gets the medium size, but it is still stored as given in mTextStyle.
        switch (textStyle) {
            case TEXT_STYLE_LARGE: {
                binding.channelTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.channel_item_text_large));
                break;
            }
            case TEXT_STYLE_SMALL: {
                binding.channelTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.item_article_channel));
                break;
            }
            case TEXT_STYLE_MEDIUM:
            default: {
                binding.channelTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.channel_item_text_medium));
                break;
            }
        }
    }

    private ColorStateList createColorStateList(String colorHex) {
        return ColorStateList.valueOf(Color.parseColor(colorHex));
    }

    /**
     * Calls update(), so with no channel loaded the view is set to GONE.
     */
    public void select(boolean selected) {
        mSelected = selected;
        update();
    }

    public void setUnselectedColor() {
        // Requires a loaded channel. The next update(), from load() or select(), paints the
        // container with the channel colour again.
        if (!mChannel.isSubscribed())
            binding.channelContainer.setBackgroundTintList(createColorStateList("#e0e0e0"));
    }

    @Override
    public void setClickable(boolean clickable) {
        // Only stores the flag read by the title's click listener. super is not called, so View's
        // own clickable state is left unchanged.
        mClickable = clickable;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener) {
        mOnSelectionChangeListener = onSelectionChangeListener;
    }

    /**
     * Listener appelé lors de l'action de sélection d'un channel
     */
    public interface OnSelectionChangeListener {
        /**
         * Appelé lorque la sélection du channel change
         * @param channel channel concerné
         * @param selected état de sélection du channel
         */
        void onSelectionChanged(Channel channel, boolean selected);
    }
}
