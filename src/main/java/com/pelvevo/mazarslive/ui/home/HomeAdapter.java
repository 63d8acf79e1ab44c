/*
 * Feeds a RecyclerView one row per article, filling title, formatted date, channel badge,
 * fast-read icon, photo and bookmark checkbox. Clicks on the row, the channel badge and the
 * checkbox are forwarded to an ArticleListener, which is read at click time and may be null or
 * swapped through setListener. The article list is held by reference: update(list) replaces it and
 * redraws everything, while update(article, position) overwrites one entry and redraws only that
 * row. Every row uses the same layout and view type.
 */
package com.pelvevo.mazarslive.ui.home;

import android.content.Context;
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

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ARTICLE = 1;

    /**
     * Shared by every adapter instance; it writes the full English month name, a two-digit day and
     * a four-digit year.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);

    private List<Article> mArticles;
    private ArticleListener mListener;
    private Context mContext;

    /**
     * Default constructor.
     */
    public HomeAdapter() {
        mArticles = new ArrayList<>();
    }

    /**
     * Constructor with an empty article list.
     *
     * @param listener listener to set
     */
    HomeAdapter(Context context, final ArticleListener listener) {
        // Passes a fresh empty list, so nothing is shown until update(list) is called.
        this(context, new ArrayList<Article>(), listener);
    }

    /**
     * Constructor.
     *
     * @param articles articles to set
     * @param listener listener to set
     */
    HomeAdapter(Context context, final List<Article> articles, final ArticleListener listener) {
        // The list is kept, not copied, so update(article, position) writes into the caller's list
        // too.
        mArticles = articles;
        mListener = listener;

        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int i) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Passing false lets the RecyclerView attach the row itself while the parent still
        // supplies the layout params.
        return new VHArticle(inflater.inflate(R.layout.item_article_home, parent, false));
    }

    /**
     * Set listener.
     *
     * @param listener listener to set
     */
    public void setListener(final ArticleListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
        // getItem gives null only when the list is null or empty, and the row is then left exactly
        // as it was.
        final Article item = getItem(i);

        if (item != null) {
            final VHArticle holder = (VHArticle) viewHolder;

            holder.tvTitle.setText(item.getTitle());

            //si l'article est déjà lu, alors on grise le titre
            holder.tvTitle.setTextColor(PelvevoApplication.getContext().getResources().getColor(item.isViewed() ? R.color.grey_dark : R.color.black));

            holder.tvTime.setText(sdf.format(item.getDate()));

            if (item.getMainChannel() != null) {
                holder.tvChannelTitle.setText(item.getMainChannel().getTitle());
                // The badge tint comes from the channel's hex string, so "#FF0000" tints it opaque
                // red; Color.parseColor throws on a string it cannot read.
                ViewCompat.setBackgroundTintList(holder.tvChannelTitle, createColorStateList(item.getMainChannel().getColorHex()));

                // mListener is read when the click happens, so a listener set after binding still
                // receives it.
                holder.tvChannelTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (mListener != null) {
                            mListener.onClickChannel(item.getMainChannel());
                        }
                    }
                });
            } else {
                // Rows are recycled, so the text and click listener are cleared here; otherwise
                // the previous article's channel would stay visible and clickable.
                holder.tvChannelTitle.setText(null);
                holder.tvChannelTitle.setOnClickListener(null);
            }

            // Both branches set the visibility, since a recycled row may still show the icon from
            // another article.
            if (item.isFastRead()) {
                holder.mIvFastread.setVisibility(View.VISIBLE);
            } else {
                holder.mIvFastread.setVisibility(View.GONE);
            }

            // DiskCacheStrategy.ALL keeps both the downloaded image and its resized form on disk
            // for later binds.
            GlideApp.with(mContext).load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivPhoto);

            holder.chkBookmark.setChecked(item.isBookmarked());

            holder.chkBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (mListener != null) {
                        // The position is read at click time rather than taken from the bound
                        // index, so it stays right after rows move. The new state is the model's
                        // flag negated, not the checkbox state, and isFromHome is always false
                        // here.
                        mListener.onClickBookmark(item, holder.getAdapterPosition(), !item.isBookmarked(), false);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (mListener != null) {
                        mListener.onClickArticle(item);
                    }
                }
            });
        }
    }

    /**
     * Wraps a single colour as a ColorStateList, so the same tint applies in every view state.
     */
    private ColorStateList createColorStateList(final String colorHex) {
        return ColorStateList.valueOf(Color.parseColor(colorHex));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; HomeFragment passes null when all articles fit in its
        // carousel.
        return mArticles == null || mArticles.isEmpty() ? 0 : mArticles.size();
    }

    /**
     * Get article from a position.
     *
     * @param position position to get article from
     * @return article retrieved if any, null otherwise
     */
    private Article getItem(final int position) {
        // Only emptiness is checked; a position outside the list throws from List.get.
        return mArticles == null || mArticles.isEmpty() ? null : mArticles.get(position);
    }

    /**
     * Update data for adapter.
     *
     * @param articles articles to set
     */
    public void update(final List<Article> articles) {
        // Accepts null and redraws every row, since no finer change notification is given.
        mArticles = articles;
        notifyDataSetChanged();
    }

    public void update(final Article article, int position) {
        // Needs a non-null list holding that position, otherwise set throws; only the one row is
        // rebound.
        mArticles.set(position, article);
        notifyItemChanged(position);
    }


    @Override
    public int getItemViewType(final int position) {
        // Always the same type, so onCreateViewHolder ignores its view type argument.
        return VIEW_TYPE_ARTICLE;
    }

    /**
     * Callbacks for the three clickable parts of a row; each is called only when a listener is
     * set.
     */
    public interface ArticleListener {
        void onClickArticle(final Article article);

        void onClickBookmark(final Article article, final int position, final boolean isBookmarked, final boolean isFromHome);

        void onClickChannel(final Channel channel);
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated
     * HomeAdapter$VHArticle_ViewBinding.
     */
    class VHArticle extends RecyclerView.ViewHolder {

        @BindView(R.id.article_txt_title)
        TextView tvTitle;

        @BindView(R.id.article_txt_time)
        TextView tvTime;

        @BindView(R.id.article_check_bookmark)
        CheckBox chkBookmark;

        @BindView(R.id.article_img_photo)
        ImageView ivPhoto;

        @BindView(R.id.article_txt_channel_title)
        TextView tvChannelTitle;

        @BindView(R.id.view_right)
        View view_right;

        @BindView(R.id.article_iv_fastread)
        ImageView mIvFastread;

        VHArticle(final View view) {
            super(view);

            ButterKnife.bind(this, view);

            // The scale is read from a string resource and parsed as a float, which throws
            // NumberFormatException if the text is not numeric; it enlarges or shrinks the
            // checkbox evenly on both axes.
            final float scale = Float.parseFloat(PelvevoApplication.getContext().getString(R.string.scale_bookmark));

            chkBookmark.setScaleX(scale);
            chkBookmark.setScaleY(scale);
        }
    }
}
