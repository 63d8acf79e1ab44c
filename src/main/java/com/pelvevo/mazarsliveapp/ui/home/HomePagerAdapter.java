/*
 * Builds the top-story pages. Each page is inflated on demand and filled with the image, the
 * channel label tinted with the channel's colour, the title, the date and a bookmark toggle. Taps
 * go to the shared ArticleListener, and bookmark taps are flagged as coming from the pager. The
 * root view returned by instantiateItem is also the page key, so isViewFromObject compares
 * identity and destroyItem removes that view. The page count is capped at thirty.
 */
package com.pelvevo.mazarsliveapp.ui.home;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.databinding.ItemArticleTopBinding;
import com.pelvevo.mazarsliveapp.ui.util.GlideApp;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class HomePagerAdapter extends PagerAdapter {

    private List<Article> data;
    /**
     * Holds only the most recently inflated page. Each page's click handlers use their own view
     * argument or captured article, not this field.
     */
    ItemArticleTopBinding binding;

    private HomeAdapter.ArticleListener listener;

    /**
     * Shared by every instance. It formats dates as the English month name, a two-digit day and a
     * four-digit year.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);

    HomePagerAdapter(List<Article> data, HomeAdapter.ArticleListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        binding = ItemArticleTopBinding.inflate(LayoutInflater.from(PelvevoApplication.getContext()), container, false);
        // position is below getCount, so it is always a valid index into data.
        Article article = data.get(position);
        // The image is cached on disk as both source and transformed copies, so revisiting a page
        // doesn't download it again.
        GlideApp.with(PelvevoApplication.getContext())
                .load(article.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.articleImgPhoto);

        binding.articleTxtChannelTitle.setText(article.getMainChannel().getTitle());
        // Color.parseColor expects a string such as #RRGGBB and throws IllegalArgumentException
        // for anything it cannot parse.
        ViewCompat.setBackgroundTintList(binding.articleTxtChannelTitle,
                ColorStateList.valueOf(Color.parseColor(article.getMainChannel().getColorHex())));
        binding.articleTxtChannelTitle.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickChannel(article.getMainChannel());
            }
        });
        binding.articleTxtTitle.setText(article.getTitle());
        binding.articleTxtDate.setText(sdf.format(article.getDate()));
        binding.articleIvBookmark.setChecked(article.isBookmarked());
        binding.articleIvBookmark.setOnClickListener(v -> {
            if (listener != null) {
                // Passes the state the box now shows and this page position to the listener.
                listener.onClickBookmark(article, position, ((CompoundButton) v).isChecked(), true);
            }
        });

        // The scale comes from a string resource parsed as a float, so it can differ by resource
        // qualifier. A non-numeric value throws NumberFormatException.
        float scale = Float.parseFloat(PelvevoApplication.getContext().getString(R.string.scale_bookmark));
        binding.articleIvBookmark.setScaleX(scale);
        binding.articleIvBookmark.setScaleY(scale);

        binding.getRoot().setOnClickListener(v -> {
            listener.onClickArticle(article);
        });
        binding.btnReadMore.setOnClickListener(v -> {
            listener.onClickArticle(article);
        });
        // A PagerAdapter must add its page to the container itself before returning the key.
        container.addView(binding.getRoot());
        return binding.getRoot();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Example: null gives 0 pages, 35 articles give 30, and 4 give 4. HomeFragment passes at
        // most four, so the cap is not reached from there.
        if (data == null) {
            return 0;
        } else if (data.size() > 30) {
            return 30;
        }
        return data.size();
    }


}
