/*
 * Wires the contact row holder's fields to views in the inflated row. The constructor looks up six
 * views by id, assigns them to the holder and fails if a required view is absent; unbind clears
 * them all. ButterKnife.bind in the holder locates and constructs this class by name, so its field
 * names and ids must match the holder's annotations.
 */
package com.pelvevo.mazarslive.ui.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class ContactAdapter$VHContact_ViewBinding implements Unbinder {
  private ContactAdapter.VHContact target;

  public ContactAdapter$VHContact_ViewBinding(ContactAdapter.VHContact target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'tvName'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.text_work, "field 'tvWork'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.image_call, "field 'ivCall'", ImageView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'ivProfile'", ImageView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.image_picture, "field 'ivPicture'", ImageView.class);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    ContactAdapter.VHContact target = this.target;
    // A second unbind call throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvWork = null;
    target.ivCall = null;
    target.ivProfile = null;
    target.ivPicture = null;
    target.separator = null;
  }
}
