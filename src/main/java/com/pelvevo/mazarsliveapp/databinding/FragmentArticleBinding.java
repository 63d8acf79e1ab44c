/*
 * Binds the fragment_article layout to typed fields: a RelativeLayout root and twenty-three views,
 * one of which is the binding of an included app bar layout. inflate inflates the layout without
 * attaching it, optionally adds it to a parent, and hands the root to bind. bind looks up every id
 * in a fixed order that starts with the app bar. It stops at the first missing view and throws an
 * exception naming that view. Otherwise it passes all results, in constructor order, to a private
 * constructor that stores them in final fields.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

/**
 * Holds twenty-three public view fields plus the private root, each assigned exactly once in the
 * private constructor called from bind.
 */
public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a view; it is built in bind from the view found under
   * R.id.article_app_bar.
   */
  @NonNull
  public final LayoutToolbarArticleBinding articleAppBar;

  @NonNull
  public final AppCompatCheckBox articleCheckBookmark;

  @NonNull
  public final AppCompatTextView articleTxtChannelTitle;

  @NonNull
  public final Button buttonMore;

  /**
   * Typed only as View, so callers need a cast to reach any widget-specific methods; separator
   * below is typed the same way.
   */
  @NonNull
  public final View focusView;

  @NonNull
  public final ImageView imageArticle;

  @NonNull
  public final ImageView imageConfidential;

  @NonNull
  public final ImageView imageLikes;

  @NonNull
  public final ImageView ivFastread;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final FrameLayout layoutMore;

  @NonNull
  public final RelativeLayout mainBackdrop;

  /**
   * One of three separate RecyclerViews; each one needs its own adapter and layout manager before
   * it can show items.
   */
  @NonNull
  public final RecyclerView recyclerAttachment;

  @NonNull
  public final RecyclerView recyclerContact;

  @NonNull
  public final RecyclerView recyclerTrending;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final View separator;

  /**
   * Found by lookup under the root, whereas in FragmentChannelDetailBinding the field of the same
   * name is the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textAlso;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textLikes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow field order. Several share a type (three RecyclerViews, four ImageViews,
   * four TextViews), so swapping two arguments of the same type would compile and bind the wrong
   * views.
   */
  private FragmentArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutToolbarArticleBinding articleAppBar,
      @NonNull AppCompatCheckBox articleCheckBookmark,
      @NonNull AppCompatTextView articleTxtChannelTitle, @NonNull Button buttonMore,
      @NonNull View focusView, @NonNull ImageView imageArticle, @NonNull ImageView imageConfidential,
      @NonNull ImageView imageLikes, @NonNull ImageView ivFastread,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutLike,
      @NonNull FrameLayout layoutMore, @NonNull RelativeLayout mainBackdrop,
      @NonNull RecyclerView recyclerAttachment, @NonNull RecyclerView recyclerContact,
      @NonNull RecyclerView recyclerTrending, @NonNull ScrollView scroll,
      @NonNull View separator, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView textAlso, @NonNull TextView textDate, @NonNull TextView textLikes,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.articleAppBar = articleAppBar;
    this.articleCheckBookmark = articleCheckBookmark;
    this.articleTxtChannelTitle = articleTxtChannelTitle;
    this.buttonMore = buttonMore;
    this.focusView = focusView;
    this.imageArticle = imageArticle;
    this.imageConfidential = imageConfidential;
    this.imageLikes = imageLikes;
    this.ivFastread = ivFastread;
    this.layoutContent = layoutContent;
    this.layoutLike = layoutLike;
    this.layoutMore = layoutMore;
    this.mainBackdrop = mainBackdrop;
    this.recyclerAttachment = recyclerAttachment;
    this.recyclerContact = recyclerContact;
    this.recyclerTrending = recyclerTrending;
    this.scroll = scroll;
    this.separator = separator;
    this.swipeContainer = swipeContainer;
    this.textAlso = textAlso;
    this.textDate = textDate;
    this.textLikes = textLikes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build layout params; addView below does the attaching, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    // The labeled block turns each failed lookup into a jump to the error path; id records which
    // lookup was in progress when that happened.
    missingId: {
      id = R.id.article_app_bar;
      // The app bar is checked first, so when it is absent it is the id reported, even if other
      // ids are also missing.
      View articleAppBar = ViewBindings.findChildViewById(rootView, id);
      if (articleAppBar == null) {
        break missingId;
      }
      // Bound before any other lookup in this layout, so the included layout's own requirements
      // are checked ahead of this layout's remaining ids.
      LayoutToolbarArticleBinding binding_articleAppBar = LayoutToolbarArticleBinding.bind(articleAppBar);

      id = R.id.article_check_bookmark;
      AppCompatCheckBox articleCheckBookmark = ViewBindings.findChildViewById(rootView, id);
      if (articleCheckBookmark == null) {
        break missingId;
      }

      id = R.id.article_txt_channel_title;
      AppCompatTextView articleTxtChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTxtChannelTitle == null) {
        break missingId;
      }

      id = R.id.button_more;
      Button buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.focus_view;
      // Looked up as a plain View, so any view type carrying this id is accepted.
      View focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.image_article;
      ImageView imageArticle = ViewBindings.findChildViewById(rootView, id);
      if (imageArticle == null) {
        break missingId;
      }

      id = R.id.image_confidential;
      ImageView imageConfidential = ViewBindings.findChildViewById(rootView, id);
      if (imageConfidential == null) {
        break missingId;
      }

      id = R.id.image_likes;
      ImageView imageLikes = ViewBindings.findChildViewById(rootView, id);
      if (imageLikes == null) {
        break missingId;
      }

      id = R.id.iv_fastread;
      ImageView ivFastread = ViewBindings.findChildViewById(rootView, id);
      if (ivFastread == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layout_more;
      FrameLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.main_backdrop;
      RelativeLayout mainBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (mainBackdrop == null) {
        break missingId;
      }

      id = R.id.recycler_attachment;
      RecyclerView recyclerAttachment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttachment == null) {
        break missingId;
      }

      id = R.id.recycler_contact;
      RecyclerView recyclerContact = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContact == null) {
        break missingId;
      }

      id = R.id.recycler_trending;
      RecyclerView recyclerTrending = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTrending == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      // The generic findChildViewById infers SwipeRefreshLayout from the variable type; a view of
      // another class under this id would fail with ClassCastException rather than reach the null
      // check.
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.text_also;
      TextView textAlso = ViewBindings.findChildViewById(rootView, id);
      if (textAlso == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_likes;
      TextView textLikes = ViewBindings.findChildViewById(rootView, id);
      if (textLikes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. The cast also requires
      // the inflated root to be a RelativeLayout.
      return new FragmentArticleBinding((RelativeLayout) rootView, binding_articleAppBar,
          articleCheckBookmark, articleTxtChannelTitle, buttonMore, focusView, imageArticle,
          imageConfidential, imageLikes, ivFastread, layoutContent, layoutLike, layoutMore,
          mainBackdrop, recyclerAttachment, recyclerContact, recyclerTrending, scroll, separator,
          swipeContainer, textAlso, textDate, textLikes, tvTitle);
    }
    // For example, if only tv_title is absent, all twenty-two earlier lookups succeed before the
    // break, so id holds R.id.tv_title and the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
