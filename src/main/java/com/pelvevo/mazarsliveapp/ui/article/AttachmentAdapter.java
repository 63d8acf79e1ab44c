/*
 * Shows an article's attachments in a RecyclerView with a single row type, each row giving the
 * file name and its size in megabytes. A click on a row hands that attachment to the
 * AttachmentListener. update replaces the whole list and rebinds every row.
 */
package com.pelvevo.mazarsliveapp.ui.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvevo.mazarsliveapp.backend.model.Attachment;
import com.pelvevo.mazarsliveapp.databinding.ItemAttachmentBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for attachments inside an Article.
 */
public class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * data starts empty, so the adapter reports zero rows before update. listener stays null
     * unless a constructor that takes one is used, and row clicks call it without a check.
     */
    List<Attachment> data = new ArrayList<>();
    AttachmentListener listener = null;
    Context context = null;

    public AttachmentAdapter() {
    }

    public AttachmentAdapter(Context context, AttachmentListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public AttachmentAdapter(List<Attachment> data, Context context, AttachmentListener listener) {
        this.data = data;
        this.listener = listener;
        this.context = context;
    }

    /**
     * The given list is stored as is rather than copied, so changes the caller makes to it show up
     * on the next bind.
     */
    void update(List<Attachment> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        ItemAttachmentBinding binding = ItemAttachmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        holder = new VHAttachment(binding);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHAttachment) {
            Attachment item = getItem(position);
            VHAttachment vh = (VHAttachment) holder;
            vh.binding.textAttachmentName.setText(item.getName());

            // Bytes are divided by 1024 twice, so a size of 1572864 gives 1.5 and shows as 1.50
            // MB. String.format uses the default locale, so the decimal separator can be a comma.
            float size = item.getSize() / 1024f / 1024f;
            vh.binding.textAttachmentSize.setText(String.format("%.2f MB", size));

            vh.binding.layoutAttachment.setOnClickListener(view -> listener.onClickAttachment(item));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the base class's default view type, matching the single holder type
        // created above.
        int viewType = super.getItemViewType(position);

        return viewType;
    }

    private Attachment getItem(int i) {
        return data.get(i);
    }

    static class VHAttachment extends RecyclerView.ViewHolder {
        ItemAttachmentBinding binding;

        public VHAttachment(ItemAttachmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface AttachmentListener {
        void onClickAttachment(Attachment attachment);
    }
}
