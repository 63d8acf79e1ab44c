/*
 * Shows the highlights article list. initialize builds the adapter and RecyclerView, then creates
 * a presenter and asks it to fetch articles. The results come back through load or displayError.
 * Tapping a row pushes an ArticleFragment, and the settings menu item pushes a SettingsFragment.
 * refresh fetches again through the same presenter, and update replaces one article in place. The
 * binding created in onCreateView is used by initialize, load and setBottomMargin, so those need
 * the view to exist first.
 */
package com.pelvevo.mazarsliveapp.ui.highlights;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.databinding.FragmentHighlightsBinding;
import com.pelvevo.mazarsliveapp.ui.article.ArticleFragment;
import com.pelvevo.mazarsliveapp.ui.base.contract.ArticleListContract;
import com.pelvevo.mazarsliveapp.ui.base.view.ChildFragment;
import com.pelvevo.mazarsliveapp.ui.settings.SettingsFragment;
import com.pelvevo.mazarsliveapp.util.SizeUtil;

import java.util.List;

public class HighlightsFragment extends ChildFragment implements HighlightsContract.View, ArticleListContract.View {

    private HighlightsAdapter mAdapter;
    private HighlightsContract.Presenter mHighlightsPresenter;
    private FragmentHighlightsBinding binding;

    public HighlightsFragment() {

    }

    public static HighlightsFragment newInstance() {
        HighlightsFragment fragment = new HighlightsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the menu is never inflated.
        setHasOptionsMenu(true);
        setToolbarMargin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHighlightsBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_channels, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item: the up arrow also arrives here while a screen is added on top.
        if (item.getItemId() == R.id.channels_settings) {
            addFragment(SettingsFragment.newInstance());
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void initialize() {
        setBottomMargin();

        // A new adapter is built on every initialize, so rows from an earlier load are gone until
        // the presenter reports back.
        mAdapter = new HighlightsAdapter();
        mAdapter.setOnArticleClickListener(article -> addFragment(ArticleFragment.newInstance(article)));

        binding.highlightsRecycler.setAdapter(mAdapter);
        binding.highlightsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.highlightsRecycler.setItemAnimator(new DefaultItemAnimator());
        // Declares that content changes never resize the RecyclerView itself, which lets it skip a
        // relayout on item updates.
        binding.highlightsRecycler.setHasFixedSize(true);
        binding.highlightsRecycler.setNestedScrollingEnabled(false);
        // Kept hidden until load receives a non-empty list, so an empty list is never shown.
        binding.highlightsRecycler.setVisibility(View.GONE);

        // The presenter is created here and reused by refresh, so initialize must have run before
        // refresh is called.
        mHighlightsPresenter = new HighlightsPresenter(this);
        mHighlightsPresenter.initialize();
    }

    @Override
    public void load(List<Article> articles) {

        // A null or empty result hides the list but leaves the adapter's previous items in place.
        // For example, an empty result after a refresh hides the old rows rather than clearing
        // them.
        if (articles != null && articles.size() > 0) {
            mAdapter.update(articles);
            binding.highlightsRecycler.setVisibility(View.VISIBLE);
        } else {
            binding.highlightsRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        mHighlightsPresenter.initialize();
        super.refresh();
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();
        setToolbarTitle(R.string.highlights_tui_nav);
        setStatusBarColor(ContextCompat.getColor(getContext(), R.color.custom_transparent));
    }

    @Override
    public void update(Article article, int position) {
        // position must be an index into the list the adapter currently holds.
        mAdapter.update(article, position);
    }

    @Override
    public void displayError(String string) {
        // generic server error message if loading the article list fails
        if (getContext() != null) {
            Toast.makeText(getActivity(), R.string.alert_tui_servererror, Toast.LENGTH_SHORT).show();
        }
    }

    public void setBottomMargin() {
        binding.mainLayout.setPadding(0, 0, 0, SizeUtil.getStatusBarHeight());
    }


    //Analytics
    @Override
    public String getTrackingName() {
        return "notifications";
    }


}
