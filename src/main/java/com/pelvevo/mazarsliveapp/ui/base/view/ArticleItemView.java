package com.pelvevo.mazarsliveapp.ui.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.ui.util.GlideApp;

/**
 *
 * View pour l'affichage d'un article dans la liste article
 *
 */
public class ArticleItemView extends RelativeLayout {
    private AppCompatTextView mTxtChannelTitle;
    private AppCompatTextView mTxtTitle;
    private AppCompatTextView mTxtTime;
    private ImageView mImgPhoto;
    private CheckBox mCkBookmark;

    public ArticleItemView(Context context) {
        super(context);
        init();
    }

    public ArticleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArticleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ArticleItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Looks the children up among this layout's own child views. An ID that isn't found leaves its
     * field null.
     */
    private void init() {
        mTxtChannelTitle = findViewById(R.id.article_txt_channel_title);
        mTxtTitle = findViewById(R.id.article_txt_title);
        mTxtTime = findViewById(R.id.article_txt_time);
        mImgPhoto = findViewById(R.id.article_img_photo);
        mCkBookmark = findViewById(R.id.article_check_bookmark);
    }

    /**
     * Charger l'article
     * @param article article à charger
     */
    public void load(Article article) {
        // A null article sets GONE and returns. A non-null article sets VISIBLE again.
        if (article == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Only the first channel is shown. With no channels, the channel title is hidden.
        if (article.getChannels() != null && !article.getChannels().isEmpty()) {
            Channel channel = article.getChannels().get(0);
            mTxtChannelTitle.setVisibility(VISIBLE);
            mTxtChannelTitle.setText(channel.getTitle());
            mTxtChannelTitle.setSupportBackgroundTintList(createColorStateList(channel.getColorHex()));
        } else {
            mTxtChannelTitle.setVisibility(GONE);
        }
        mTxtTitle.setText(article.getTitle());
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk.
        GlideApp.with(getContext())
                .load(article.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImgPhoto);
    }

    /**
     * Créer une liste avec la couleur sous forme hexadécimal
     * @param colorHex couleur en hexadecimal
     * @return liste au format approprié
     */
    private ColorStateList createColorStateList(String colorHex) {
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB", for example "#FF0000", and throws
        // IllegalArgumentException on an unknown string.
        return ColorStateList.valueOf(Color.parseColor(colorHex));
    }
}
