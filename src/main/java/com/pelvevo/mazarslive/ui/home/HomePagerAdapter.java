/*
 * Supplies the pages of a swipeable article carousel. Each page inflates a card layout and fills
 * it with one Article's photo, channel label, title, date and bookmark state, then forwards clicks
 * to a HomeAdapter.ArticleListener. ButterKnife rebinds the view fields on every instantiateItem
 * call, so while a call runs they point at the page it is building. The click handlers capture
 * that page's own article and position instead. The page view doubles as the key returned to
 * ViewPager, which is why destroyItem removes it directly and isViewFromObject compares by
 * identity.
 */
package com.pelvevo.mazarslive.ui.home;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvevo.mazarslive.PelvevoApplication;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.ui.util.GlideApp;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class HomePagerAdapter extends PagerAdapter {

    /**
     * Shared by every adapter instance; it renders the full English month name, a two-digit day
     * and a four-digit year.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
    private List<Article> data;
    private HomeAdapter.ArticleListener listener;

    @BindView(R.id.layout_article)
    RelativeLayout layoutArticle;
    @BindView(R.id.article_img_photo)
    ImageView ivPhoto;
    @BindView(R.id.btn_read_more)
    Button btnReadMore;
    @BindView(R.id.article_txt_channel_title)
    TextView tvChannelTitle;
    @BindView(R.id.article_txt_title)
    TextView tvTitle;
    @BindView(R.id.article_txt_date)
    TextView tvDate;
    @BindView(R.id.article_iv_bookmark)
    CheckBox ivBookmark;

    HomePagerAdapter(List<Article> articles, HomeAdapter.ArticleListener listener) {
        this.data = articles;
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated unattached because the page is added to the container explicitly just before
        // returning.
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(PelvevoApplication.getContext())
                .inflate(R.layout.item_article_top, container, false);
        // Rebinds the fields above to this page's views, so every assignment below targets the new
        // page.
        ButterKnife.bind(this, itemView);
        final Article article = data.get(position);

        GlideApp.with(PelvevoApplication.getContext())
                .load(article.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPhoto);
        // The channel's color string is parsed below with Color.parseColor, which throws
        // IllegalArgumentException for an unrecognized value and so fails the whole page.
        tvChannelTitle.setText(article.getMainChannel().getTitle());
        // Change dynamic the background color of channel title
        ViewCompat.setBackgroundTintList(tvChannelTitle, ColorStateList.valueOf(Color.parseColor(article.getMainChannel().getColorHex())));

        tvChannelTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickChannel(article.getMainChannel());
                }
            }
        });

        tvTitle.setText(article.getTitle());
        tvDate.setText(sdf.format(article.getDate()));
        ivBookmark.setChecked(article.isBookmarked());
        ivBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Requests the inverse of the bookmark state read at click time, together with
                    // the position captured when the page was built.
                    listener.onClickBookmark(article, position, !article.isBookmarked(), true);
                }
            }
        });

        // The scale factor is a string resource parsed for each page; a non-numeric value makes
        // Float.parseFloat throw NumberFormatException.
        float scaleCheckbox = Float.parseFloat(PelvevoApplication.getContext().getString(R.string.scale_bookmark));
        ivBookmark.setScaleX(scaleCheckbox);
        ivBookmark.setScaleY(scaleCheckbox);

        // Tapping the card anywhere and tapping the read-more button both open the same article.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickArticle(article);
            }
        });

        btnReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickArticle(article);
            }
        });

        // Adding this view and returning it makes it the key that ViewPager later hands to
        // destroyItem and isViewFromObject.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        }
        // Caps the carousel at 30 pages: with 45 articles this returns 30 and positions 30 to 44
        // are never built; with 12 it returns 12.
        if (data.size() > 30) {
            return 30;
        }
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity match, since instantiateItem returns the page view itself as its key.
        return view == o;
    }
}
