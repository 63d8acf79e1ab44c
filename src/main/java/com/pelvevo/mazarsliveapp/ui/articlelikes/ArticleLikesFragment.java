/*
 * Hosts the likes screen. It builds the list and its adapter, then creates a presenter and hands
 * it the article id from its arguments. The presenter later calls load or displayError. Tapping a
 * like opens an email app addressed to the liker, or shows a toast when no app can take it. The
 * list stays hidden until load receives a non-empty list.
 */
package com.pelvevo.mazarsliveapp.ui.articlelikes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.ArticleLike;
import com.pelvevo.mazarsliveapp.databinding.FragmentLikesBinding;
import com.pelvevo.mazarsliveapp.ui.base.view.ChildFragment;
import com.pelvevo.mazarsliveapp.util.SizeUtil;

import java.util.List;

public class ArticleLikesFragment extends ChildFragment implements ArticleLikesContract.View {

    /**
     * Bundle key under which newInstance(String) stores the article id that initialize reads back.
     */
    public static final String ARG_ARTICLE_ID = "extras.article.id";

    private FragmentLikesBinding binding;

    private ArticleLikesContract.Presenter mArticleLikesPresenter;
    private ArticleLikesAdapter mAdapter;


    public ArticleLikesFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the screen with no arguments, so initialize passes a null article id to the
     * presenter.
     */
    public static ArticleLikesFragment newInstance() {
        return new ArticleLikesFragment();
    }

    public static ArticleLikesFragment newInstance(String articleId) {
        ArticleLikesFragment fragment = new ArticleLikesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ARTICLE_ID, articleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        setToolbarMargin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLikesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The adapter and click handler are set up before the presenter starts, so results that reach
     * load find mAdapter ready.
     */
    @Override
    protected void initialize() {
        setBottomMargin();

        mAdapter = new ArticleLikesAdapter();
        mAdapter.setmOnLikeClickListener(like -> {
            final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            // SENDTO with a bare mailto: URI limits the choice to email apps, and the liker's
            // address goes in EXTRA_EMAIL as the recipient.
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{like.getEmail()});
            // resolveActivity returns null when no installed app handles the intent; startActivity
            // would throw ActivityNotFoundException in that case.
            if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(emailIntent);
            } else
                Toast.makeText(requireContext(), "No email provider configured on this device", Toast.LENGTH_SHORT).show();
        });

        binding.likesRecycler.setAdapter(mAdapter);
        binding.likesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.likesRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.likesRecycler.setHasFixedSize(true);
        binding.likesRecycler.setNestedScrollingEnabled(false);
        // Kept hidden until load gets items, so an empty or failed fetch shows nothing.
        binding.likesRecycler.setVisibility(View.GONE);

        mArticleLikesPresenter = new ArticleLikesPresenter(this);
        Bundle args = getArguments();
        mArticleLikesPresenter.initialize(args != null ? args.getString(ARG_ARTICLE_ID) : null);
    }

    @Override
    public void load(List<ArticleLike> items) {
        // A null or empty list only hides the view; the adapter keeps whatever items it already
        // had.
        if (items != null && items.size() > 0) {
            mAdapter.update(items);
            binding.likesRecycler.setVisibility(View.VISIBLE);
        }
        else
            binding.likesRecycler.setVisibility(View.GONE);
    }

    @Override
    public String getTrackingName() {
        return "article_likes";
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();
        setToolbarTitle("Likes");
        setStatusBarColor(ContextCompat.getColor(getContext(), R.color.custom_transparent));
    }

    @Override
    public void displayError(String err) {
        // The err text itself is not shown. A fixed server-error message appears, and only while
        // the fragment has a context.
        if(getContext() != null)
            Toast.makeText(getActivity(), R.string.alert_tui_servererror, Toast.LENGTH_SHORT).show();
    }

    public void setBottomMargin(){
        // Pads the bottom of the main layout by the status bar height.
        binding.mainLayout.setPadding(0, 0, 0, SizeUtil.getStatusBarHeight());
    }
}
