/*
 * Turns a list of contacts into rows of the item_contact layout. Each row shows the name and work
 * text and a picture loaded through Glide with full disk caching. The call icon appears only when
 * a phone number exists and the device has telephony, and the profile icon appears only when a
 * profile URL exists. Taps on either icon go to the ContactListener with the matching value.
 * update swaps the list and redraws every row, and the divider is hidden on the last row.
 */
package com.pelvevo.mazarslive.ui.article;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Contact;
import com.pelvevo.mazarslive.ui.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by getItemCount, getItem and the last-row separator check, so its size
     * drives all three.
     */
    List<Contact> data = new ArrayList<>();
    ContactListener listener = null;
    Context context = null;
    public ContactAdapter() {}
    public ContactAdapter(Context context, ContactListener listener) {
        this.listener = listener;
        this.context = context;
    }
    public ContactAdapter(List<Contact> data, Context context, ContactListener listener) {
        this.data = data;
        this.listener = listener;
        this.context = context;
    }
    /**
     * Replaces the list reference and asks RecyclerView to rebind every visible row, since no
     * finer change notification is sent.
     */
    void update(List<Contact> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the cast
        // requires the layout root to be a ViewGroup.
        return new VHContact((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHContact) {
            final Contact item = getItem(position);
            VHContact vhContact = (VHContact) holder;
            vhContact.tvName.setText(item.getName());
            vhContact.tvWork.setText(item.getWork());
            GlideApp.with(context).load(item.getPicture()).diskCacheStrategy(DiskCacheStrategy.ALL).into(vhContact.ivPicture);
            vhContact.ivCall.setVisibility(TextUtils.isEmpty(item.getPhone()) ? View.GONE : View.VISIBLE);
            vhContact.ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickCall(item.getPhone());
                }
            });

            // This check runs after the earlier visibility line and decides the final state: on a
            // device without telephony the call icon stays hidden even when a phone number exists.
            PackageManager pm = context.getPackageManager();
            if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                vhContact.ivCall.setVisibility(TextUtils.isEmpty(item.getPhone()) ? View.GONE : View.VISIBLE);
            } else {
                vhContact.ivCall.setVisibility(View.GONE);
            }

            vhContact.ivProfile.setVisibility(TextUtils.isEmpty(item.getProfileUrl()) ? View.GONE : View.VISIBLE);
            vhContact.ivProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickProfile(item.getProfileUrl());
                }
            });
            // Hides the divider only on the final row; with 3 contacts, position 2 equals size
            // minus 1, so that row's separator is GONE.
            vhContact.separator.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so every row gets the same type and onCreateViewHolder can
        // ignore viewType.
        return super.getItemViewType(position);
    }

    private Contact getItem(int position) {
        return data.get(position);
    }

    public interface ContactListener {
        void onClickCall(String phone);
        void onClickProfile(String profileUrl);
    }

    class VHContact extends RecyclerView.ViewHolder {

        @BindView(R.id.text_name)
        TextView tvName;
        @BindView(R.id.text_work)
        TextView tvWork;
        @BindView(R.id.image_call)
        ImageView ivCall;
        @BindView(R.id.image_profile)
        ImageView ivProfile;
        @BindView(R.id.image_picture)
        ImageView ivPicture;
        @BindView(R.id.separator)
        View separator;

        public VHContact(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
