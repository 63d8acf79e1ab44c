/*
 * Holds an image layout whose RelativeLayout root contains one required ImageView. inflate builds
 * the tree and passes the root to bind, which finds the image by id and throws with the id's
 * resource name if it is absent.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class TemplateImageBinding
    implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArticle;

  private TemplateImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArticle) {
    this.rootView = rootView;
    this.ivArticle = ivArticle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; adding to it is a separate step that
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.template_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The image is searched for by id below the root rather than being the root itself.
      id = R.id.iv_article;
      ImageView ivArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivArticle == null) {
        break missingId;
      }

      // The root is cast only after the image is found; a root of another type throws
      // ClassCastException.
      return new TemplateImageBinding((RelativeLayout) rootView, ivArticle);
    }
    // With a single lookup, this name is always the image view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
