/*
 * Shows an article's contacts in a RecyclerView with name, job text, a picture loaded through
 * Glide, and call and profile buttons whose clicks go to the ContactListener. Binding uses the
 * stored context both for Glide and for the PackageManager, so the adapter must be built with a
 * constructor that takes a context and a listener before any row is bound. update swaps the whole
 * list and rebinds every row.
 */
package com.pelvevo.mazarsliveapp.ui.article;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvevo.mazarsliveapp.backend.model.Contact;
import com.pelvevo.mazarsliveapp.databinding.ItemContactBinding;
import com.pelvevo.mazarsliveapp.ui.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for contacts inside an Article.
 */
public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Contact> data = new ArrayList<>();
    ContactListener listener = null;
    Context context = null;

    public ContactAdapter() {
    }

    public ContactAdapter(Context context, ContactListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public ContactAdapter(List<Contact> data, Context context, ContactListener listener) {
        this.data = data;
        this.listener = listener;
        this.context = context;
    }

    void update(List<Contact> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        ItemContactBinding binding = ItemContactBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        holder = new VHContact(binding);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHContact) {
            Contact item = getItem(position);
            VHContact vh = (VHContact) holder;
            vh.binding.textName.setText(item.getName());
            vh.binding.textWork.setText(item.getWork());
            // DiskCacheStrategy.ALL keeps both the downloaded image and its resized form on disk,
            // so rebinding a recycled row does not fetch it again.
            GlideApp.with(context)
                    .load(item.getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(vh.binding.imagePicture);
            // This first visibility is overwritten just below. The call button shows only when the
            // device has telephony and the phone is not empty, so a contact with a number on a
            // device without telephony gets no button.
            vh.binding.imageCall.setVisibility(TextUtils.isEmpty(item.getPhone()) ? View.GONE : View.VISIBLE);
            vh.binding.imageCall.setOnClickListener(view -> listener.onClickCall(item.getPhone()));

            PackageManager pm = context.getPackageManager();
            if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                vh.binding.imageCall.setVisibility(TextUtils.isEmpty(item.getPhone()) ? View.GONE : View.VISIBLE);
            } else {
                vh.binding.imageCall.setVisibility(View.GONE);
            }

            // The profile button is hidden for an empty URL, so its click only fires with a
            // non-empty value.
            vh.binding.imageProfile.setVisibility(TextUtils.isEmpty(item.getProfileUrl()) ? View.GONE : View.VISIBLE);
            vh.binding.imageProfile.setOnClickListener(view -> listener.onClickProfile(item.getProfileUrl()));


            // The separator is dropped only under the last row: with three contacts, positions 0
            // and 1 show it and position 2 does not.
            vh.binding.separator.setVisibility(position == (data.size() - 1) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the base class's default view type, matching the single holder type.
        int viewType = super.getItemViewType(position);

        return viewType;
    }

    private Contact getItem(int i) {
        return data.get(i);
    }

    static class VHContact extends RecyclerView.ViewHolder {
        ItemContactBinding binding;

        public VHContact(ItemContactBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface ContactListener {
        void onClickCall(String phone);

        void onClickProfile(String profileUrl);
    }
}
