/*
 * Shows the search screen. Queries from the toolbar search arrive in onQuery, go through
 * SearchPresenter, and come back in load, which either fills SearchAdapter or shows the empty
 * state with an alert. Bookmark taps go through ArticleListPresenter, which calls update to
 * refresh one row. initialize creates the adapter and both presenters, so it must run before
 * onQuery, load or update. The static RESULT_FROM_NETWORK flag in SearchInteractorImpl is read and
 * reset here.
 */
package com.pelvevo.mazarsliveapp.ui.search;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.databinding.FragmentSearchBinding;
import com.pelvevo.mazarsliveapp.ui.article.ArticleFragment;
import com.pelvevo.mazarsliveapp.ui.base.contract.ArticleListContract;
import com.pelvevo.mazarsliveapp.ui.base.listener.OnSearchQueryListener;
import com.pelvevo.mazarsliveapp.ui.base.presenter.ArticleListPresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.ChildFragment;
import com.pelvevo.mazarsliveapp.ui.channel.detail.ChannelDetailFragment;
import com.pelvevo.mazarsliveapp.util.NetworkUtil;

import java.util.List;

public class SearchFragment extends ChildFragment implements SearchContract.View, ArticleListContract.View, OnSearchQueryListener {

  private FragmentSearchBinding binding;

  private SearchContract.Presenter mSearchPresenter;
  private ArticleListContract.Presenter mArticleListInteractor;
  private SearchAdapter mAdapter;
  private String mInput;

  public static SearchFragment newInstance() {
    return new SearchFragment();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Removes all menu items so this screen shows no actions in the toolbar.
    menu.clear();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentSearchBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onFragmentResume() {
    super.onFragmentResume();
  }

  @Override
  protected void updateToolbar() {
    super.updateToolbar();
    setToolbarTitle(" ");
    // Registers this fragment to receive the toolbar's search queries through onQuery.
    enableSearch(this);
  }

  @Override
  protected void initialize() {
    mAdapter = new SearchAdapter();
    mAdapter.setOnArticleClickListener(new SearchAdapter.OnArticleClickListener() {
      @Override
      public void onClicked(Article article) {
        // Opens the tapped article as a new fragment.
        addFragment(ArticleFragment.newInstance(article));
      }
    });
    mAdapter.setOnChannelClickListener(new SearchAdapter.OnChannelClickListener() {
      @Override
      public void onClicked(Channel channel) {
        // Opens the detail screen of the tapped channel.
        addFragment(ChannelDetailFragment.newInstance(channel));
      }
    });
    mAdapter.setOnArticleBookmarkChangeListener(new SearchAdapter.OnArticleBookmarkChangeListener() {
      @Override
      public void onBookmarkChanged(Article article, int adapterPosition, boolean favorite) {
        // The presenter reports the result back through update(article, position).
        mArticleListInteractor.bookmark(article, adapterPosition, favorite);
      }
    });
    binding.searchRecycler.setAdapter(mAdapter);
    binding.searchRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.searchRecycler.setItemAnimator(new DefaultItemAnimator());
    binding.searchRecycler.setHasFixedSize(true);
    binding.searchRecycler.setNestedScrollingEnabled(false);
    // With a zero change duration, a row rebound after a bookmark tap redraws without a
    // cross-fade.
    binding.searchRecycler.getItemAnimator().setChangeDuration(0);//remove blinks
    // Before any query, only the empty-state container is visible.
    binding.searchContainerEmpty.setVisibility(View.VISIBLE);
    binding.searchRecycler.setVisibility(View.GONE);
    binding.searchTextResult.setVisibility(View.GONE);

    mSearchPresenter = new SearchPresenter(this);
    mSearchPresenter.initialize();
    mArticleListInteractor = new ArticleListPresenter(this);
  }

  @Override
  public void onQuery(String input) {
    // Remembers the query so refresh can run it again.
    mInput = input;
    mSearchPresenter.search(input);
  }

  @Override
  public void load(List<Article> articles) {
    if (articles != null && articles.size() > 0) {
      SearchInteractorImpl.RESULT_FROM_NETWORK = false;


      mAdapter.update(articles);
      // For example, 3 results show "3 " followed by the results-title string.
      binding.searchTextResult.setText(String.format("%s %s", String.valueOf(articles.size()), getString(R.string.searchresults_tui_title)));
      binding.searchContainerEmpty.setVisibility(View.GONE);
      binding.searchRecycler.setVisibility(View.VISIBLE);
      binding.searchTextResult.setVisibility(View.VISIBLE);
      closeKeyboard();
    } else if (SearchInteractorImpl.RESULT_FROM_NETWORK
        || (!SearchInteractorImpl.RESULT_FROM_NETWORK && !NetworkUtil.isConnected(getActivity()))) {

      // Reached with a null or empty list when the flag is set or the device is offline; the
      // condition reduces to RESULT_FROM_NETWORK or no connection. An empty result while online
      // with the flag unset leaves the screen unchanged.
      SearchInteractorImpl.RESULT_FROM_NETWORK = false;
      binding.searchContainerEmpty.setVisibility(View.VISIBLE);
      binding.searchRecycler.setVisibility(View.GONE);
      binding.searchTextResult.setVisibility(View.GONE);

      // errorShown is true while an alert is on screen, so repeated empty results never stack
      // dialogs; dismissing clears it so the next one can show.
      if (!errorShown) {
        AlertDialog alertError = new AlertDialog.Builder(getActivity())
            .setMessage(R.string.alert_tui_no_search_results)
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
              }
            })
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
              @Override
              public void onDismiss(DialogInterface dialog) {
                errorShown = false;
              }
            }).create();

        errorShown = true;
        alertError.show();
      }

    }
  }

  boolean errorShown = false;


  @Override
  public void displayError(String error) {

  }

  @Override
  public void refresh() {
    // Runs the last query again only if one has been entered, then continues with the base
    // refresh.
    if (!TextUtils.isEmpty(mInput)) {
      mSearchPresenter.search(mInput);
    }
    super.refresh();
  }

  @Override
  public String getTrackingName() {
    return "search";
  }

  private void closeKeyboard() {
    // Hides the keyboard using the list's window token; getActivity must not be null here.
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(binding.searchRecycler.getWindowToken(), 0);
  }

  @Override
  public void update(Article article, int adapterPosition) {
    mAdapter.update(article, adapterPosition);
  }
}
