/*
 * Wraps the fragment_search layout, which has a RelativeLayout root and three children: an
 * empty-state LinearLayout, a results RecyclerView and a TextView. bind resolves the three
 * children in a fixed order and throws on the first one it cannot find. Both inflate overloads
 * route through bind, so every instance holds all three.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout searchContainerEmpty;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final TextView searchTextResult;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout searchContainerEmpty, @NonNull RecyclerView searchRecycler,
      @NonNull TextView searchTextResult) {
    this.rootView = rootView;
    this.searchContainerEmpty = searchContainerEmpty;
    this.searchRecycler = searchRecycler;
    this.searchTextResult = searchTextResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in the inflater call. The manual add below attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break carries the id that failed.
      id = R.id.search_container_empty;
      // The lookup result is assigned to the declared type, so a view with this id but of another
      // class would throw ClassCastException rather than break.
      LinearLayout searchContainerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchContainerEmpty == null) {
        break missingId;
      }

      id = R.id.search_recycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.search_text_result;
      TextView searchTextResult = ViewBindings.findChildViewById(rootView, id);
      if (searchTextResult == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a non-RelativeLayout root
      // surfaces here as ClassCastException.
      return new FragmentSearchBinding((RelativeLayout) rootView, searchContainerEmpty,
          searchRecycler, searchTextResult);
    }
    // For example, if search_container_empty and search_recycler exist but search_text_result does
    // not, id holds R.id.search_text_result and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
