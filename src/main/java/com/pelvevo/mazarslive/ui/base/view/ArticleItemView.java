/*
 * Row view that shows one article. It looks up its child text and image views by id. load then
 * fills them from an Article: the first channel's title and colour label the row, and Glide loads
 * the article image. A null article collapses the row. The lookup runs in each constructor and
 * again in onFinishInflate.
 */
package com.pelvevo.mazarslive.ui.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.util.GlideApp;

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

    public ArticleItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        mTxtChannelTitle = findViewById(R.id.article_txt_channel_title);
        mTxtTitle = findViewById(R.id.article_txt_title);
        mTxtTime = findViewById(R.id.article_txt_time);
        mImgPhoto = findViewById(R.id.article_img_photo);
        mCkBookmark = findViewById(R.id.article_check_bookmark);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children declared in XML are attached only after the constructor returns, so this second
        // lookup is the one that finds them.
        init();
    }

    public void load(Article article) {
        // A null article hides the row. A non-null article shows it again.
        if (article == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Only the first channel labels the article. With no channels, the channel title and
            // tint are cleared.
            if (article.getChannels() != null && !article.getChannels().isEmpty()) {
                Channel channel = article.getChannels().get(0);
                mTxtChannelTitle.setText(channel.getTitle());
                // The chip's background tint takes the channel colour, so each article row carries
                // the colour of its first channel.
                mTxtChannelTitle.setSupportBackgroundTintList(createColorStateList(channel.getColorHex()));
            } else {
                mTxtChannelTitle.setText(null);
                mTxtChannelTitle.setSupportBackgroundTintList(null);
            }

            mTxtTitle.setText(article.getTitle());

            // Glide loads the image asynchronously into the photo view. DiskCacheStrategy.ALL
            // caches both the downloaded data and the decoded result on disk.
            GlideApp.with(getContext())
                    .load(article.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mImgPhoto);
        }
    }

    private ColorStateList createColorStateList(String colorHex) {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a known colour name, e.g. "#FF0000". Any
        // other string throws IllegalArgumentException, so a channel colour must be well-formed.
        return ColorStateList.valueOf(Color.parseColor(colorHex));
    }
}
