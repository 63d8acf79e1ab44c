/*
 * Shows search results as article rows in a RecyclerView, and passes row, channel-label and
 * bookmark clicks to listeners that the owning screen sets. The list is swapped whole by
 * update(List), or one entry at a time by update(Article, int) after a bookmark change. Each row
 * holder fills every view again in load, because holders are recycled between positions. The
 * listener fields are read when a click happens, not when a row is bound, so a listener set after
 * binding still takes effect.
 */
package com.pelvevo.mazarslive.ui.search;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvevo.mazarslive.PelvevoApplication;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.util.GlideApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ArticleViewHolder> {
    /**
     * Formats as full English month name, two-digit day and four-digit year, whatever the device
     * locale is. One static instance is shared by all rows and is used only while binding on the
     * UI thread.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);

    // listeners
    private OnArticleClickListener mOnArticleClickListener;
    private OnChannelClickListener mOnChannelClickListener;
    private OnArticleBookmarkChangeListener mOnArticleBookmarkChangeListener;

    // ui related
    private List<Article> mItems = new ArrayList<>();

    SearchAdapter() {
    }

    @NonNull @Override public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_article_home, parent, false);

        return new ArticleViewHolder(view);
    }

    /**
     * Null entries are skipped, so a null in the list does not crash binding.
     */
    @Override public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position) {
        Article item = mItems.get(position);
        if (item != null) holder.load(item);
    }

    @Override public int getItemCount() {
        return mItems.size();
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.article_check_bookmark) CheckBox mCkBookmark;
        @BindView(R.id.article_img_photo) ImageView mImgPhoto;
        @BindView(R.id.article_txt_time) TextView mTvTime;
        @BindView(R.id.article_txt_title) TextView mTvTitle;
        @BindView(R.id.article_txt_channel_title) TextView mTvChannel;
        @BindView(R.id.article_iv_fastread) ImageView mIvFastread;

        ArticleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Sets every view on each call, including visibility, colour and click handlers, so
         * nothing is left over from an article this holder showed before.
         */
        void load(Article item) {
            mTvTime.setText(sdf.format(item.getDate()));
            mTvTitle.setText(item.getTitle());
            // Articles already viewed get a grey title, and unread ones get black.
            mTvTitle.setTextColor(itemView.getContext().getResources().getColor(item.isViewed() ? R.color.grey_dark : R.color.black));
            GlideApp.with(itemView.getContext())
                    .load(item.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mImgPhoto);

            // The fast-read icon uses GONE rather than INVISIBLE, so it takes no space in the row
            // when hidden.
            if (item.isFastRead()) mIvFastread.setVisibility(View.VISIBLE);
            else mIvFastread.setVisibility(View.GONE);

            // channels panel
            if (item.getMainChannel() != null) {
                mTvChannel.setVisibility(View.VISIBLE);
                mTvChannel.setText(item.getMainChannel().getTitle());
                // The label background is tinted with the channel's hex colour. Color.parseColor
                // throws IllegalArgumentException if that string is not a valid colour.
                ViewCompat.setBackgroundTintList(mTvChannel, createColorStateList(item.getMainChannel().getColorHex()));
                mTvChannel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnChannelClickListener != null)
                            mOnChannelClickListener.onClicked(item.getChannels().get(0));
                    }
                });
            } else mTvChannel.setVisibility(View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnArticleClickListener != null)
                        mOnArticleClickListener.onClicked(item);
                }
            });

            // bookmark
            mCkBookmark.setChecked(item.isBookmarked());
            // Sends the opposite of the article's current bookmark state, with the holder's
            // position at click time. The stored article is not changed here: the new state shows
            // only once update(Article, int) replaces the entry.
            mCkBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnArticleBookmarkChangeListener != null)
                        mOnArticleBookmarkChangeListener.onBookmarkChanged(item, getAdapterPosition(), !item.isBookmarked());
                }
            });
            // The scale is read from a string resource and parsed on every bind. Float.parseFloat
            // throws NumberFormatException if that resource is not a number.
            float boomarkScale = Float.parseFloat(PelvevoApplication.getContext().getString(R.string.scale_bookmark));
            mCkBookmark.setScaleX(boomarkScale);
            mCkBookmark.setScaleY(boomarkScale);
        }

        private ColorStateList createColorStateList(String colorHex) {
            return ColorStateList.valueOf(Color.parseColor(colorHex));
        }
    }

    // listeners related methods
    void setOnArticleClickListener(OnArticleClickListener mOnArticleClickListener) {
        this.mOnArticleClickListener = mOnArticleClickListener;
    }

    void setOnChannelClickListener(OnChannelClickListener mOnChannelClickListener) {
        this.mOnChannelClickListener = mOnChannelClickListener;
    }

    void setOnArticleBookmarkChangeListener(OnArticleBookmarkChangeListener mOnArticleBookmarkChangeListener) {
        this.mOnArticleBookmarkChangeListener = mOnArticleBookmarkChangeListener;
    }

    public interface OnArticleClickListener {
        void onClicked(Article article);
    }

    public interface OnChannelClickListener {
        void onClicked(Channel channel);
    }

    public interface OnArticleBookmarkChangeListener {
        void onBookmarkChanged(Article article, int position, boolean bookmark);
    }

    // methods

    public void update(List<Article> items) {
        // Replaces the whole list and redraws every row, with no per-item change animation.
        this.mItems = items;
        notifyDataSetChanged();
    }

    /**
     * position must be within the current list, or List.set throws IndexOutOfBoundsException. Only
     * that row is then rebound.
     */
    public void update(Article article, int position) {
        mItems.set(position, article);
        notifyItemChanged(position);
    }
}
