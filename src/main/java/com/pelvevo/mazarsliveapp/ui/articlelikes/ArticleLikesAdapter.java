/*
 * Shows a list of article likes in a RecyclerView, one row per ArticleLike, each labelled with a
 * name built from the liker's email address. update supplies the list that the count and the rows
 * read from, and redraws every row. A tap on a row passes that row's like to whatever
 * OnLikeClickListener has been set.
 */
package com.pelvevo.mazarsliveapp.ui.articlelikes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvevo.mazarsliveapp.backend.model.ArticleLike;
import com.pelvevo.mazarsliveapp.databinding.ItemArticleLikeBinding;

import java.util.List;

public class ArticleLikesAdapter extends RecyclerView.Adapter<ArticleLikesAdapter.LikeViewHolder> {

    /**
     * Replaced wholesale by update; the adapter holds the caller's own list object.
     */
    private List<ArticleLike> mItems;
    private OnLikeClickListener mOnLikeClickListener;


    @Override
    public LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemArticleLikeBinding binding = ItemArticleLikeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LikeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(LikeViewHolder holder, int position) {
        // Null entries are skipped, so a recycled row keeps its previous text and click handler.
        final ArticleLike item = mItems.get(position);
        if (item != null) {
            holder.load(item);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    void update(List<ArticleLike> items) {
        mItems = items;
        // Redraws every row, since no per-item change is known.
        notifyDataSetChanged();
    }

    public void setmOnLikeClickListener(OnLikeClickListener mOnLikeClickListener) {
        this.mOnLikeClickListener = mOnLikeClickListener;
    }

    class LikeViewHolder extends RecyclerView.ViewHolder {

        ItemArticleLikeBinding binding;

        LikeViewHolder(ItemArticleLikeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void load(final ArticleLike like) {
            binding.articleTxtTitle.setText(getNameFromEmail(like.getEmail()));
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks.
            binding.getRoot().setOnClickListener(v -> mOnLikeClickListener.onClicked(like));
        }

        /**
         * Takes the part before the first "@", splits it on dots and capitalises the first letter
         * of each piece; "ab.cd@host" gives "Ab Cd " with a trailing space.
         */
        private String getNameFromEmail(String email) {
            String name = "";
            String[] initials = email.split("@")[0].split("\\.");
            for(String initial : initials){
                initial = initial.substring(0,1).toUpperCase() + initial.substring(1);
                name = name + initial + " ";
            }
            return name;
        }
    }

    public interface OnLikeClickListener{
        void onClicked(ArticleLike articleLike);
    }

}
