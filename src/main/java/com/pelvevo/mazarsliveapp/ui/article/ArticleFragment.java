/*
 * Shows one article as a scrolling detail screen: header, a body built from JSON, contacts,
 * attachments, likes and related trending articles. initialize creates the adapters and three
 * presenters and asks the detail presenter to load the article id taken from the arguments. The
 * presenters answer through the View callbacks; load is the central one and in turn asks for
 * likes, liked and bookmarked state, trending articles and the list of likers. The body JSON is a
 * list of RContent items, each with an optional heading and RParagraphs that are inflated into
 * text, quote, description, image, video or button templates. Calendar support predicts the id of
 * a new event, opens the system editor, and on resume compares the calendar's largest event id to
 * decide whether to store that id on the article.
 */
package com.pelvevo.mazarsliveapp.ui.article;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CalendarContract;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.ArticleLike;
import com.pelvevo.mazarsliveapp.backend.model.Attachment;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.model.Event;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RContent;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RParagraph;
import com.pelvevo.mazarsliveapp.databinding.FragmentArticleBinding;
import com.pelvevo.mazarsliveapp.ui.articlelikes.ArticleLikesFragment;
import com.pelvevo.mazarsliveapp.ui.base.contract.ArticleContract;
import com.pelvevo.mazarsliveapp.ui.base.contract.ArticleListContract;
import com.pelvevo.mazarsliveapp.ui.base.presenter.ArticleListPresenter;
import com.pelvevo.mazarsliveapp.ui.base.presenter.ArticlePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.ChildFragment;
import com.pelvevo.mazarsliveapp.ui.channel.detail.ChannelDetailFragment;
import com.pelvevo.mazarsliveapp.ui.util.ConnectivityUtils;
import com.pelvevo.mazarsliveapp.ui.util.GlideApp;
import com.pelvevo.mazarsliveapp.ui.web.WebActivity;
import com.pelvevo.mazarsliveapp.util.SizeUtil;
import com.pelvevo.mazarsliveapp.util.TagHandler;
import com.urbanairship.analytics.CustomEvent;
import com.vimeo.networking2.Video;
import com.vimeo.networking2.VimeoApiClient;
import com.vimeo.networking2.VimeoCallback;
import com.vimeo.networking2.VimeoResponse;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.CacheControl;

/**
 * Implements three view contracts so that the article, article-list and detail presenters can each
 * call back into this one screen; every callback that receives an Article replaces mArticle with
 * it.
 */
public class ArticleFragment extends ChildFragment implements ArticleDetailContract.View, ArticleContract.View, ArticleListContract.View {

    /**
     * Type strings as found in the type field of RContent and RParagraph; both getView overloads
     * and getTemplate switch on them.
     */
    public static final String TYPE_H1 = "h1";
    public static final String TYPE_H2 = "h2";
    public static final String TYPE_H3 = "h3";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_QUOTE = "quote";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_DESCRIPTION = "description";
    public static final String TYPE_BUTTON = "button";
    /**
     * Argument keys: the article id is always read by initialize, while the channel id is optional
     * and only present when the fragment was built with a channel.
     */
    public static final String ARG_ARTICLE_ID = "extras.article.id";
    public static final String ARG_CHANNEL_ID = "extras.channel.id";
    /**
     * Shared formatter for the header date, with the full English month name, a two-digit day and
     * a four-digit year.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
    /**
     * Set once setContent has parsed a non-empty body, so later load calls do not append a second
     * copy of the body views; reset when the likes screen replaces this one.
     */
    private boolean hasSetContent = false;
    /**
     * Local copy of the article's viewed flag, so isEnd reports the view to the presenter only
     * once.
     */
    private boolean isViewed = false;
    private boolean listenerAdded = false;
    /**
     * Limits each body build to a single YouTube player; reset together with hasSetContent.
     */
    private boolean youtubeAdded = false;

    /**
     * Request code matched in onRequestPermissionsResult to resume the calendar action after the
     * permission dialog.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CALENDAR = 11;

    private FragmentArticleBinding binding;

    private Article mArticle;
    private Channel mChannel;

    private ArticleContract.Presenter mArticlePresenter;
    private ArticleListContract.Presenter mArticleListPresenter;
    private ArticleDetailContract.Presenter mArticleDetailPresenter;

    private ContactAdapter contactAdapter;
    private AttachmentAdapter attachmentAdapter;
    private TrendingAdapter trendingAdapter;
    /**
     * Event id predicted by addToCalendar for the event the calendar editor was opened to create;
     * -1 means no insert is pending. onResume consumes it.
     */
    private long mEventId = -1;

    /**
     * Each factory stores only ids in the arguments; the article itself is fetched by the detail
     * presenter in initialize.
     */
    public static ArticleFragment newInstance(Article article) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ARTICLE_ID, article.getId());
        fragment.setArguments(args);
        return fragment;
    }

    public static ArticleFragment newInstance(String articleId) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ARTICLE_ID, articleId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also stores the channel id, which makes initialize fetch that channel so the channel chip
     * shows it and opens it instead of the article's first channel.
     */
    public static ArticleFragment newInstance(Article article, Channel channel) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ARTICLE_ID, article.getId());
        args.putString(ARG_CHANNEL_ID, channel.getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu run and show the bookmark and
        // agenda items.
        setHasOptionsMenu(true);
        setStatusBarColor(ContextCompat.getColor(getContext(), R.color.custom_transparent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentArticleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The event icon needs READ_CALENDAR because addToCalendar queries the calendar for the
        // next event id; without it the permission is requested and onRequestPermissionsResult
        // continues the action.
        binding.articleAppBar.articleIvEvent.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_CALENDAR)
                    == PackageManager.PERMISSION_GRANTED) {
                addToCalendar(mArticle);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_CALENDAR}, MY_PERMISSIONS_REQUEST_READ_CALENDAR);
            }
        });
        binding.articleAppBar.articleIvShare.setOnClickListener(v -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Shares the title plus a deep link built from the article id; relies on load having
            // already set mArticle.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this article on Pelvevo live: " + mArticle.getTitle() + "\n\n mazarslive://app/articles/" + mArticle.getId());
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, null));
        });
        initClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Largest event _id now in the calendar, or -1 when calendar permission is missing.
        long lastEventId = getLastEventId(getActivity().getContentResolver());
        // A pending insert is confirmed when the calendar's largest id equals the predicted one.
        // Example: the largest id was 41, addToCalendar predicted 42, the user saved the event,
        // and now the largest id is 42, so 42 is stored. If the user cancelled, the largest id
        // stays 41, mEventId is kept and the check is repeated on the next resume.
        if (mArticle != null && mArticle.getEvent() != null && mEventId != -1) {
            if(lastEventId == mEventId) {
                mArticle.setLocalEventId(mEventId);
                mEventId = -1;
                // Persists the new local event id, then refreshes the menu so the agenda icon
                // switches to its on state.
                new ArticleStore().addOrUpdateDeep(mArticle);
                invalidateOptionsMenu();
                return;
            }
        }
        // Reached when no pending insert was confirmed. A stored local event id is dropped only
        // when calendar permission is granted and that event is no longer in the calendar.
        if (mArticle != null && mArticle.getEvent() != null && mArticle.getLocalEventId() != null && lastEventId != -1 && !isEventInCal(getActivity(), String.valueOf(mArticle.getLocalEventId()))) {
            mArticle.setLocalEventId(null);
            new ArticleStore().addOrUpdateDeep(mArticle);
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the separator listener flag when the fragment is destroyed.
        removeListener();
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();
        setToolbarTitle(" ");
        setToolbarImage(null);
        setMargin();
        setToolbarTitleColor(Color.BLACK);
        setToolbarUpButtonColor(Color.BLACK);
    }

    /**
     * Pushes the toolbar down by the status bar height, because the status bar is transparent and
     * would otherwise overlap it.
     */
    public void setMargin() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, SizeUtil.getStatusBarHeight(), 0, 0);
        binding.articleAppBar.toolbarArticle.setLayoutParams(params);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_article, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem itemBookmark = menu.findItem(R.id.article_bookmark);
        MenuItem itemDate = menu.findItem(R.id.article_agenda);
        if (itemBookmark != null && itemDate != null) {
            itemBookmark.setVisible(false);
            itemDate.setVisible(false);
            if (mArticle != null) {
                itemBookmark.setVisible(true);
                itemBookmark.setIcon(mArticle.isBookmarked() ? R.drawable.ic_bookmark_article_on : R.drawable.ic_bookmark_article_off);
                itemDate.setVisible(mArticle.getEvent() != null);
                itemDate.setIcon(mArticle.getEvent() != null && mArticle.getLocalEventId() != null ? R.drawable.ic_event_on : R.drawable.ic_event);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.article_bookmark:
                // Toggles the bookmark; the presenter answers through updateBookmarked, which
                // updates the article and refreshes this menu.
                mArticlePresenter.bookmark(mArticle, !mArticle.isBookmarked());
                return true;
            case R.id.article_agenda:
                // Same permission gate as the event icon in the app bar.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_CALENDAR)
                        == PackageManager.PERMISSION_GRANTED) {
                    addToCalendar(mArticle);
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_CALENDAR}, MY_PERMISSIONS_REQUEST_READ_CALENDAR);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void initialize() {
        contactAdapter = new ContactAdapter(getContext(), contactListener);
        binding.recyclerContact.setNestedScrollingEnabled(false);
        binding.recyclerContact.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerContact.setAdapter(contactAdapter);

        // These views stay hidden until load decides from the article's flags whether they show.
        binding.ivFastread.setVisibility(View.GONE);
        binding.imageConfidential.setVisibility(View.GONE);
        binding.articleTxtChannelTitle.setVisibility(View.GONE);
        binding.layoutLike.setVisibility(View.GONE);

        attachmentAdapter = new AttachmentAdapter(getContext(), attachmentListener);
        binding.recyclerAttachment.setNestedScrollingEnabled(false);
        binding.recyclerAttachment.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerAttachment.setAdapter(attachmentAdapter);

        trendingAdapter = new TrendingAdapter();
        // Tapping a trending article opens another ArticleFragment built for that article.
        trendingAdapter.setOnArticleClickListener(article -> addFragment(newInstance(article)));
        trendingAdapter.setOnChannelClickListener(channel -> addFragment(ChannelDetailFragment.newInstance(channel)));
        // Deleting a trending row unbookmarks it; the presenter reports back through
        // update(Article, int), which refreshes that row.
        trendingAdapter.setOnArticleDeleteListener((article, position) -> mArticleListPresenter.bookmark(article, position, false));
        trendingAdapter.setOnArticleBookmarkChangeListener((article, position, bookmarked) -> mArticleListPresenter.bookmark(article, position, bookmarked));
        binding.recyclerTrending.setNestedScrollingEnabled(false);
        binding.recyclerTrending.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerTrending.setAdapter(trendingAdapter);

        // Pull-to-refresh reloads through the detail presenter, which calls load again and toggles
        // startRefresh and stopRefresh.
        binding.swipeContainer.setOnRefreshListener(() -> mArticleDetailPresenter.refresh());
        binding.swipeContainer.setColorSchemeResources(R.color.grey_dark);

        mArticlePresenter = new ArticlePresenter(this);
        mArticleListPresenter = new ArticleListPresenter(this);
        mArticleDetailPresenter = new ArticleDetailPresenter(this);

        // getArguments is set by every newInstance factory, so the article id is there.
        mArticleDetailPresenter.initialize(getArguments().getString(ARG_ARTICLE_ID));
        if (getArguments().getString(ARG_CHANNEL_ID) != null) {
            mArticleDetailPresenter.getChannel(getArguments().getString(ARG_CHANNEL_ID));
        }
    }

    @Override
    public void load(Article article) {
        Article oldArticle = mArticle;
        mArticle = article;

        isViewed = article.isViewed();
        invalidateOptionsMenu();
        updateToolbar();
        // The first load has no old article; a later load whose updatedAt equals the previous one
        // skips the header work. getUpdatedAt must not be null for the equals call.
        if (oldArticle == null || !oldArticle.getUpdatedAt().equals(mArticle.getUpdatedAt())) {
            // Reports the article as opened to the article presenter.
            mArticlePresenter.open(mArticle, true);

            binding.ivFastread.setVisibility(mArticle.isFastRead() ? View.VISIBLE : View.GONE);
            removeListener();
            GlideApp.with(this).load(article.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.imageArticle);

            binding.imageConfidential.setVisibility(mArticle.isProtected() ? View.VISIBLE : View.GONE);
            binding.textDate.setText(sdf.format(mArticle.getDate()));
            binding.layoutMore.setVisibility(mArticle.isWebview() ? View.VISIBLE : View.GONE);
            // A custom analytics event is tracked only for the first webview article ever shown;
            // the preference flag blocks it afterwards.
            if (mArticle.isWebview() && !PelvevoPreferences.getBoolean("accengage.article_long", false)) {
                PelvevoPreferences.putBoolean("accengage.article_long", true);
                CustomEvent.newBuilder("1001").build().track();
            }

            binding.layoutLike.setVisibility(mArticle.isLikable() ? View.VISIBLE : View.GONE);
            // Pushes the article's current values into the UI before the presenter calls further
            // down return fresh ones.
            updateBookmarked(mArticle, mArticle.isBookmarked());
            updateLiked(mArticle, mArticle.isLiked());
            updateLikes(mArticle, mArticle.getLikes());

        }

        // The listener is removed before the body is built and re-added after, so it never runs
        // against a half-built layout.
        if(!hasSetContent){
            removeListener();
            setContent();
            addListener();
        }

        invalidateOptionsMenu();
        updateToolbar();

        // The chip is set from the article's main channel here and from update(Channel) when a
        // channel id was passed; whichever runs last wins.
        if (article.getMainChannel() != null) {
            binding.articleTxtChannelTitle.setVisibility(View.VISIBLE);
            binding.articleTxtChannelTitle.setText(article.getMainChannel().getTitle());
            ViewCompat.setBackgroundTintList(binding.articleTxtChannelTitle,
                    createColorStateList(article.getMainChannel().getColorHex()));
            binding.articleTxtChannelTitle.setSelected(true);
        }

        if (article.getContacts() != null && article.getContacts().size() != 0) {
            binding.recyclerContact.setVisibility(View.VISIBLE);
            contactAdapter.update(article.getContacts());
        } else {
            binding.recyclerContact.setVisibility(View.GONE);
        }

        // The app bar event icon follows the same rules as the agenda menu item.
        binding.articleAppBar.articleIvEvent.setVisibility(mArticle.getEvent() != null ? View.VISIBLE : View.GONE);
        binding.articleAppBar.articleIvEvent.setImageResource(mArticle.getEvent() != null && mArticle.getLocalEventId() != null ? R.drawable.ic_event_on : R.drawable.ic_event);

        binding.articleCheckBookmark.setChecked(mArticle.isBookmarked());
        // Reads the checkbox state after the click has toggled it, so the presenter gets the new
        // value.
        binding.articleCheckBookmark.setOnClickListener(v -> mArticlePresenter.bookmark(mArticle, binding.articleCheckBookmark.isChecked()));

        attachmentAdapter.update(mArticle.getAttachments());
        // These requests answer through updateLikes, updateLiked, updateBookmarked, updateTrending
        // and updateListLikes.
        mArticlePresenter.getLikes(mArticle);
        mArticlePresenter.isLiked(mArticle);
        mArticlePresenter.isBookmarked(mArticle);
        mArticleDetailPresenter.getTrendingArticles(mArticle);
        mArticleDetailPresenter.getLikes(mArticle);

        // Opening the likers list replaces this screen, which destroys its view. Clearing mArticle
        // and the two flags means that on back navigation load treats the article as new and
        // rebuilds the body into the fresh, empty layout.
        binding.textLikes.setOnClickListener(v -> {
            ArticleLikesFragment fragment = ArticleLikesFragment.newInstance(mArticle.getId());
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).addToBackStack("LIKES").commit();
            mArticle = null;
            hasSetContent = false;
            youtubeAdded = false;
        });
    }

    @Override
    public void update(Channel channel) {
        mChannel = channel;
        if (channel != null) {
            binding.articleTxtChannelTitle.setVisibility(View.VISIBLE);
            binding.articleTxtChannelTitle.setText(channel.getTitle());
            ViewCompat.setBackgroundTintList(binding.articleTxtChannelTitle,
                    createColorStateList(channel.getColorHex()));
            binding.articleTxtChannelTitle.setSelected(true);
        }
    }

    @Override
    public void startRefresh() {
        binding.swipeContainer.setRefreshing(true);
    }

    @Override
    public void stopRefresh() {
        binding.swipeContainer.setRefreshing(false);
    }

    @Override
    public void update(Article article, int position) {
        trendingAdapter.update(article, position);
    }

    @Override
    public void displayError(String error) {
        if (ConnectivityUtils.isNetworkAvailable(getActivity())) {
            if (error.equals(getString(R.string.error_article_not_found))) {
                String text = "Article for id " + getArguments().getString(ARG_ARTICLE_ID) + " is not found !";
                Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void updateTrending(List<Article> articles) {
        trendingAdapter.update(articles);
        if (articles.size() > 0) {
            binding.textAlso.setVisibility(View.VISIBLE);
        } else {
            binding.textAlso.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateListLikes(List<ArticleLike> likes) {
        String htmlLikes = "";
        if (mArticle.isLiked()) {
            htmlLikes += "Liked by <b>you</b>";
            if (likes.size() > 1) {
                htmlLikes += " and <b>" + (likes.size() - 1) + " other";
                if (likes.size() > 2) {
                    htmlLikes += "s";
                }
            }
        } else {
            if (likes.size() > 0) {
                // A new random liker is picked on each call, so the displayed name can change
                // between refreshes.
                int randomName = new Random().nextInt(likes.size());
                String name = getNameFromEmail(likes.get(randomName).getEmail());
                htmlLikes = "Liked by <b>" + name + "</b>";
                if (likes.size() > 1) {
                    htmlLikes += " and <b>" + (likes.size() - 1) + " other";
                    if (likes.size() > 2) {
                        htmlLikes += "s";
                    }
                }
            }
        }
        binding.textLikes.setText(Html.fromHtml(htmlLikes, 63));
    }

    /**
     * Skips the refresh when the fragment is detached and has no activity.
     */
    private void invalidateOptionsMenu() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Reports the article as viewed once the separator below the body is visible on screen;
     * isViewed stops repeated reports.
     */
    public void isEnd(Article article) {
        Rect scrollBounds = new Rect();
        if (binding.separator.getLocalVisibleRect(scrollBounds)) {
            if (!isViewed) {
                isViewed = true;
                mArticlePresenter.view(article, true);
            }
        }
    }

    private void addListener() {
    }

    /**
     * Only clears the flag when the separator's observer is still alive and a listener was marked
     * as added.
     */
    private void removeListener() {
        if (binding.separator.getViewTreeObserver().isAlive() && listenerAdded) {
            listenerAdded = false;
        }
    }

    @Override
    public String getTrackingName() {
        return "article";
    }

    /**
     * Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException on
     * anything it cannot parse.
     */
    private ColorStateList createColorStateList(String color) {
        return ColorStateList.valueOf(
                Color.parseColor(color));
    }

    /**
     * Parses the body as a JSON array of RContent. Each item adds its heading view, if any,
     * followed by a vertical wrapper holding its paragraph views. Gson returns null for a null
     * body, and the empty checks that follow leave the body unbuilt in that case.
     */
    private void setContent() {
        Type type = new TypeToken<ArrayList<RContent>>() {
        }.getType();

        List<RContent> contentList = new Gson().fromJson(mArticle.getBody(), type);
        if (mArticle.getBody() != null && !mArticle.getBody().isEmpty()) {
            if (contentList != null) {
                // Set before the loop, so a build cut short by detaching is not retried on the
                // next load.
                hasSetContent = true;
                binding.tvTitle.setText(mArticle.getTitle());
                for (int k = 0; k < contentList.size(); k++) {
                    // Stops building if the fragment has been detached while the loop runs, since
                    // views cannot be created without a context.
                    if(getContext() ==null) {
                        return ;
                    }
                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll.setLayoutParams(param);
                    // Only h2 and h3 items produce a heading; any other type yields null and is
                    // skipped.
                    View view = getView(contentList.get(k));
                    if (view != null) {
                        binding.layoutContent.addView(view);
                        // Scrolling back to the top after each addition keeps the screen at the
                        // article start while the body grows.
                        binding.scroll.scrollTo(0, 0);
                    }
                    if (contentList.get(k).paragraphs != null) {
                        LinearLayout llcontent = new LinearLayout(getContext());
                        llcontent.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        llcontent.setLayoutParams(param2);
                        // Paragraphs whose type has no view, such as h1 or unknown types, return
                        // null and are left out.
                        for (int i = 0; i < contentList.get(k).paragraphs.size(); i++) {
                            View viewParagraph = getView(contentList.get(k).paragraphs.get(i));
                            if (viewParagraph != null) {
                                llcontent.addView(viewParagraph);
                            }
                        }
                        ll.addView(llcontent);
                        binding.scroll.scrollTo(0, 0);

                    }
                    binding.layoutContent.addView(ll);
                    binding.scroll.scrollTo(0, 0);

                }
            }
        }
    }

    /**
     * Get a view from a paragraph
     *
     * @param paragraph RParagraph
     * @return View
     */
    private View getView(RParagraph paragraph) {
        View view;
        switch (paragraph.type) {
            case ArticleFragment.TYPE_H1:
                view = null;
                break;
            case ArticleFragment.TYPE_H2:
            case ArticleFragment.TYPE_H3:
                replaceLi(paragraph);
                view = getTextView(paragraph);
                break;
            case ArticleFragment.TYPE_TEXT:
                replaceLi(paragraph);
                view = getTextView(paragraph);
                break;
            case ArticleFragment.TYPE_DESCRIPTION:
                replaceLi(paragraph);
                view = getDescription(paragraph);
                break;
            case ArticleFragment.TYPE_QUOTE:
                replaceLi(paragraph);
                view = getQuote(paragraph);
                break;
            case ArticleFragment.TYPE_IMAGE:
                view = getImage(paragraph);
                break;
            case ArticleFragment.TYPE_VIDEO:
                view = getVideo(paragraph);
                break;
            case ArticleFragment.TYPE_BUTTON:
                view = getButton(paragraph);
                break;
            default:
                view = null;
                break;
        }
        return view;
    }

    /**
     * Renames list tags to custom tag names so that Html.fromHtml does not handle them itself and
     * passes them to the TagHandler instead. It changes the paragraph in place; running it again
     * changes nothing, since the new names no longer match.
     */
    private void replaceLi(RParagraph paragraph) {
        paragraph.inner = paragraph.inner.replace("<li>", "<mazarsli>");
        paragraph.inner = paragraph.inner.replace("</li>", "</mazarsli>");
        paragraph.inner = paragraph.inner.replace("<ul>", "<mazarsul>");
        paragraph.inner = paragraph.inner.replace("</ul>", "</mazarsul>");
        paragraph.inner = paragraph.inner.replace("<ol>", "<mazarsol>");
        paragraph.inner = paragraph.inner.replace("</ol>", "</mazarsol>");
    }

    /**
     * Get a view from a content
     *
     * @param content RContent
     * @return View
     */
    private View getView(RContent content) {
        View view;
        switch (content.type) {
            case ArticleFragment.TYPE_H1:
                view = null;
                break;
            case ArticleFragment.TYPE_H2:
            case ArticleFragment.TYPE_H3:
                view = getTitle(content);
                break;
            default:
                view = null;
                break;
        }
        return view;
    }

    /**
     * Get the template layout from the paragraph type
     *
     * @param type String
     * @return int
     */
    private int getTemplate(String type) {
        int template;
        switch (type) {
            case ArticleFragment.TYPE_H1:
                template = R.layout.template_h1;
                break;
            case ArticleFragment.TYPE_H2:
                template = R.layout.template_h2;
                break;
            case ArticleFragment.TYPE_H3:
                template = R.layout.template_h3;
                break;
            case ArticleFragment.TYPE_TEXT:
            case ArticleFragment.TYPE_QUOTE:
                template = R.layout.template_text;
                break;
            default:
                template = -1;
                break;
        }
        return template;
    }

    /**
     * Get a title view from a content
     *
     * @param content RContent
     * @return View
     */
    public View getTitle(RContent content) {
        // Inflates the heading template for h2 or h3 and shows the plain title, without HTML
        // parsing.
        View view;
        int template = getTemplate(content.type);
        TextView textView = (TextView) getLayoutInflater().inflate(template, null);
        textView.setText(content.title);
        view = textView;
        return view;
    }

    /**
     * Get a text view from a paragraph
     *
     * @param paragraph RParagraph
     * @return View
     */
    public View getTextView(final RParagraph paragraph) {
        View view;
        int template = getTemplate(paragraph.type);
        TextView textView = (TextView) getLayoutInflater().inflate(template, null);
        // Makes links inside the parsed HTML clickable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(paragraph.inner, 0, null, new TagHandler()));
        view = textView;
        return view;
    }

    /**
     * Get an image view from a paragraph
     *
     * @param paragraph RParagraph
     * @return View
     */
    public View getImage(final RParagraph paragraph) {
        // The layout is returned at once and the image is sized only when Glide delivers it. inner
        // holds the image URL.
        View view;
        RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.template_image, null);
        final ImageView imageView = (ImageView) layout.findViewById(R.id.iv_article);
        GlideApp.with(this).load(paragraph.inner).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                int maxSizePixel = 800;
                int imageWidth = layout.getWidth();
                // Not measured yet (an image from the memory cache comes at once): screen width.
                if (imageWidth == 0)
                    imageWidth = imageView.getResources().getDisplayMetrics().widthPixels;
                // Never wider than the container, the image itself or the max size
                int width = Math.min(resource.getIntrinsicWidth(), maxSizePixel);
                if (width <= imageWidth) {
                    imageWidth = width;
                }
                // Height keeps the aspect ratio. For a 1080 px container and a 1600x900 image,
                // width = min(1600, 800) = 800, which is at most 1080, so the ratio is 0.5 and the
                // height is 450. For a 600 px container and a 400x300 image, the width is 400, the
                // ratio 1 and the height 300.
                float ratio = (float) imageWidth / resource.getIntrinsicWidth();
                int imageHeight = (int) (resource.getIntrinsicHeight() * ratio);
                layoutParams.width = imageWidth;
                layoutParams.height = imageHeight;
                imageView.setLayoutParams(layoutParams);
                imageView.setImageDrawable(resource);
            }
        });
        view = layout;
        return view;
    }

    /**
     * Get a quote view from a paragraph
     *
     * @param paragraph RParagraph
     * @return View
     */
    private View getQuote(final RParagraph paragraph) {
        // Unlike getTextView, no movement method is set here, so links in a quote are shown but do
        // not react to taps.
        View view;
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.template_quote, null);
        TextView textView = (TextView) layout.findViewById(R.id.text);
        textView.setText(Html.fromHtml(paragraph.inner, 0, null, new TagHandler()));
        view = layout;
        return view;
    }

    /**
     * Get a description view from a paragraph
     *
     * @param paragraph RParagraph
     * @return View
     */
    public View getDescription(final RParagraph paragraph) {
        // Description paragraphs use their own layout, with HTML parsed through the same
        // TagHandler.
        View view;
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.template_description, null);
        TextView textView = (TextView) layout.findViewById(R.id.text_description);
        textView.setText(Html.fromHtml(paragraph.inner, 0, null, new TagHandler()));
        view = layout;
        return view;
    }

    /**
     * Get a button view from a paragraph
     *
     * @param paragraph RParagraph
     * @return View
     */
    public View getButton(final RParagraph paragraph) {
        // inner is the button label and link is its target.
        View view;
        Button button = (Button) getLayoutInflater().inflate(R.layout.template_button, null);
        button.setText(paragraph.inner);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mailto links are parsed into recipient, subject, body and cc for an email
                // intent; any other link opens in WebActivity.
                if (paragraph.link.startsWith("mailto:")) {
                    MailTo mailTo = MailTo.parse(paragraph.link);
                    Intent i = newEmailIntent(getActivity(), mailTo.getTo(), mailTo.getSubject(),
                            mailTo.getBody(), mailTo.getCc());
                    try {
                        getActivity().startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // No mail app available; stay on the article.
                    }
                } else {
                    WebActivity.start(getContext(), paragraph.link, true);
                }
            }
        });
        view = button;
        return view;
    }

    /*--------------------------------------------------------------*/
    /* Video rendering                                              */
    /*--------------------------------------------------------------*/

    /**
     * Get a video view from a paragraph
     *
     * @param paragraph RParagraph
     * @return View
     */
    public View getVideo(final RParagraph paragraph) {
        // inner names the provider and link holds the provider's video id. Only the first YouTube
        // paragraph in a build gets a player and later ones return null; Vimeo paragraphs are not
        // limited.
        View view;
        switch (paragraph.inner) {
            case "youtube":
                if(youtubeAdded){
                    view = null;
                } else {
                    youtubeAdded = true;
                    view = getYoutube(paragraph);
                }
                break;
            case "vimeo":
                view = getVimeo(paragraph);
                break;
            default:
                view = null;
                break;
        }
        return view;
    }

    /**
     * The player fragment goes into the child fragment manager, replacing the content of the
     * template's video container.
     */
    private View getYoutube(final RParagraph paragraph) {
        View view;
        FrameLayout layout = (FrameLayout) getLayoutInflater().inflate(R.layout.template_video_youtube, null);
        final FrameLayout frameLayout = (FrameLayout) layout.findViewById(R.id.container_video);
        final YouTubePlayerSupportFragment youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // commit is asynchronous, so the transaction runs after the returned layout has been added
        // to the body, where the container id can be found.
        transaction.replace(frameLayout.getId(), youTubePlayerFragment).commit();
        youTubePlayerFragment.initialize(getString(R.string.api_key), new YouTubePlayer.OnInitializedListener() {

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // The flag is true when the player was restored with its previous state, so cueing
                // and setup are done only for a fresh player.
                if (!b) {
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    youTubePlayer.setFullscreenControlFlags(8);
                    youTubePlayer.cueVideo(paragraph.link);
                    // Fullscreen requests open the standalone player activity for the same video
                    // instead of switching the inline player.
                    youTubePlayer.setOnFullscreenListener(fullscreen -> {
                        Intent intent = YouTubeStandalonePlayer.createVideoIntent(
                                getActivity(), getString(R.string.api_key), paragraph.link);
                        startActivity(intent);
                    });
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                // The user sees a generic server error toast, while the detailed result is only
                // logged.
                String errorMessage = result.toString();
                Toast.makeText(getActivity(),R.string.alert_tui_servererror,Toast.LENGTH_LONG).show();
                Log.d("errorMessage:", errorMessage);
            }
        });
        view = layout;
        return view;
    }

    /**
     * Fetches the video's metadata by id, forcing a network request, and loads its embed HTML into
     * the WebView. Until that succeeds, and after an error, the WebView stays blank.
     */
    private View getVimeo(final RParagraph paragraph) {
        View view;
        final WebView webView = (WebView) getLayoutInflater().inflate(R.layout.template_video_vimeo, null);
        String uri = "/videos/" + paragraph.link;
        VimeoApiClient.instance().fetchVideo(uri, null, null, CacheControl.FORCE_NETWORK, new VimeoCallback<Video>() {
            @Override
            public void onSuccess(VimeoResponse.Success<Video> videoSuccess) {
                webView.setWebChromeClient(new WebChromeClient());
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);

                String html = null;
                if (videoSuccess.getData().getEmbed() != null) {
                    html = videoSuccess.getData().getEmbed().getHtml();
                }

                if (html != null) {
                    // The web service base URL gives the loaded page an origin for its relative
                    // requests.
                    String baseUrl = PelvevoApplication.getContext().getResources().getString(R.string.webservice_base_url);
                    webView.loadDataWithBaseURL(baseUrl, ArticleFragment.this.buildVimeoHtml(html), "text/html; charset=utf-8", "UTF-8", "");
                }
            }

            @Override
            public void onError(VimeoResponse.Error error) {

            }
        });
        view = webView;
        return view;
    }

    /**
     * Builds the player iframe directly from the video id, without a metadata request.
     */
    private void buildVimeoLite(WebView webView, RParagraph paragraph) {
        String baseUrl = PelvevoApplication.getContext().getResources().getString(R.string.webservice_base_url);
        String url = "https://player.vimeo.com/video/" + paragraph.link + "?autoplay=1&title=1&byline=1&portrait=0";
        String embed = "<iframe src=\"" + url + "\" width=\"950\" height=\"500\" frameBorder=\"0\" webkitallowfullscreen mozallowfullscreen allowfullscreen></iframe><script src=\"https://player.vimeo.com/api/player.js\"></script>";
        webView.loadDataWithBaseURL(baseUrl, buildVimeoHtml(embed), "text/html; charset=utf-8", "UTF-8", "");
    }

    /**
     * Wraps the embed code in a page where the container's bottom padding of 56.25% of its width
     * gives a 16:9 box that the iframe fills absolutely. Example: at 360 px wide the box is 202.5
     * px tall.
     */
    private String buildVimeoHtml(String embed) {
        return "<html><head>" +
                "   <style>" +
                ".embed-container {" +
                "   position: relative;" +
                "   padding-bottom: 56.25%;" +
                "   height: 0;" +
                "   overflow: hidden;" +
                "   max-width: 100%;" +
                "}" +
                ".embed-container iframe," +
                ".embed-container object," +
                ".embed-container embed {" +
                "   position: absolute;" +
                "   top: 0;" +
                "   left: 0;" +
                "   width: 100%;" +
                "   height: 100%;" +
                "}" +
                ".videorow{" +
                "   margin:10px auto;" +
                "}" +
                "</style>" +
                "</head><body>" +
                "   <div class=\"container\">" +
                "       <div class=\"row videorow\">" +
                "           <div class=\"col-md-6\">" +
                "               <div class='embed-container'> " + embed + "</div>" +
                "           </div>" +
                "       </div>" +
                "   </div>" +
                "</body></html>";
    }

    /*--------------------------------------------------------------*/
    /* Widget actions                                               */
    /*--------------------------------------------------------------*/

    private void initClick() {
        // These listeners are bound once, in onViewCreated; their handlers read mArticle at click
        // time.
        binding.buttonMore.setOnClickListener(v -> onClickReadMore());
        binding.layoutLike.setOnClickListener(v -> onClickLikes());
        binding.articleTxtChannelTitle.setOnClickListener(v -> onClickChannel());
    }

    public void onClickReadMore() {
        // Upgrades an http link to https before opening it in WebActivity.
        WebActivity.start(getActivity(), mArticle.getLink().replace("http://","https://"));
    }

    public void onClickLikes() {
        // Toggles the like only for likable articles; the presenter answers through updateLiked.
        if (mArticle.isLikable()) {
            mArticlePresenter.like(mArticle, !mArticle.isLiked());
        }
    }

    public void onClickChannel() {
        // Uses the channel passed in the arguments if it arrived, otherwise the article's first
        // channel.
        if (mChannel != null) {
            addFragment(ChannelDetailFragment.newInstance(mChannel));
        } else {
            addFragment(ChannelDetailFragment.newInstance(mArticle.getChannels().get(0)));
        }
    }

    /*--------------------------------------------------------------*/
    /* Calendar and Download Management                             */
    /*--------------------------------------------------------------*/

    private void addToCalendar(Article article) {
        if (article.getLocalEventId() == null) {
            Event event = article.getEvent();
            Calendar cal = Calendar.getInstance();
            cal.setTime(event.getStartDate());
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(event.getEndDate());

            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            long idEvent = getNewEventId(getActivity().getContentResolver());
            intent.putExtra("_id", idEvent);
            intent.putExtra("beginTime", cal.getTimeInMillis());
            intent.putExtra("allDay", false);
            intent.putExtra("endTime", cal2.getTimeInMillis());
            intent.putExtra("eventLocation", event.getLocation());
            intent.putExtra("title", event.getName());
            mEventId = idEvent;
            startActivity(intent);
        }
    }

    /**
     * Attachments without a URL are ignored.
     */
    private final AttachmentAdapter.AttachmentListener attachmentListener = attachment -> {
        if (!TextUtils.isEmpty(attachment.getUrl())) {
            download(attachment);
        }
    };

    /**
     * Queues the file with the system DownloadManager into the app's external downloads folder,
     * over Wi-Fi or mobile but not while roaming, with a notification on completion. The name is
     * guessed from the URL, so ".../report.pdf" becomes "report.pdf".
     */
    private void download(Attachment attachment) {
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(attachment.getUrl()));
        request.setTitle(attachment.getName());
        request.setDescription(attachment.getName());
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        String filename = URLUtil.guessFileName(attachment.getUrl(), null, null);
        request.setDestinationInExternalFilesDir(getActivity(), Environment.DIRECTORY_DOWNLOADS, filename);

        downloadManager.enqueue(request);
    }

    /*--------------------------------------------------------------*/
    /* Article View implementation                                  */
    /*--------------------------------------------------------------*/

    @Override
    public void updateBookmarked(Article article, boolean isBookmarked) {
        mArticle = article;
        article.setBookmarked(isBookmarked);
        invalidateOptionsMenu();
    }

    @Override
    public void updateLiked(Article article, boolean isLiked) {
        // Also re-requests the likers so the summary text reflects the user's own like.
        mArticle = article;
        article.setLiked(isLiked);
        binding.imageLikes.setImageResource(isLiked ? R.drawable.ic_like_on : R.drawable.ic_like);
        mArticleDetailPresenter.getLikes(mArticle);
    }

    @Override
    public void updateViewed(Article article, boolean isViewed) {
        mArticle = article;
        article.setViewed(isViewed);
    }

    @Override
    public void updateLikes(Article article, int likes) {
        mArticle = article;
        article.setLikes(likes);
    }
    @Override
    public void updateOpened(Article article, boolean isOpened) {
        mArticle = article;
        article.setOpened(isOpened);
    }
///////////////// Calendar ///////////////////
    public static boolean isEventInCal(Context context, String eventId) {
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.android.calendar/events"), new String[]{ "_id" }, " _id = ? ", new String[]{ eventId }, null);
        boolean found = cursor != null && cursor.moveToFirst();
        if (cursor != null) {
            cursor.close();
        }
        return found;
    }

    /**
     * Predicts the id the next inserted event will get as the current largest _id plus one, for
     * example 41 becomes 42, and returns -1 without calendar permission. If the alias column is
     * not found, it falls back to column 0, the only column queried.
     */
    public long getNewEventId(ContentResolver cr){
        long myEventID = 0;
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return -1;
        }
        Cursor cur = cr.query(CalendarContract.Events.CONTENT_URI, new String[]{ "MAX(_id) as max_id" }, null, null, "_id");
        if (cur != null) {
            cur.moveToFirst();
            int max_id_col = cur.getColumnIndex("max_id");
            if(max_id_col == -1){
                max_id_col = 0;
            }
            myEventID = cur.getLong(max_id_col);
            myEventID = myEventID +1;
            cur.close();
        }
        return myEventID;
    }

    /**
     * Same query as getNewEventId without the increment; onResume compares its result with the
     * predicted id to detect that the event was saved.
     */
    public long getLastEventId(ContentResolver cr){
        long myEventID = 0;
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return -1;
        }
        Cursor cur = cr.query(CalendarContract.Events.CONTENT_URI, new String[]{ "MAX(_id) as max_id" }, null, null, "_id");

        if (cur != null) {
            cur.moveToFirst();
            int max_id_col = cur.getColumnIndex("max_id");
            if(max_id_col == -1){
                max_id_col = 0;
            }
            myEventID = cur.getLong(max_id_col);
            cur.close();
        }
        return myEventID;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CALENDAR: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addToCalendar(mArticle);
                }
                break;
            }
        }
    }

    /**
     * Calls open the dialer with the number filled in rather than placing the call; profiles open
     * in WebActivity.
     */
    private final ContactAdapter.ContactListener contactListener = new ContactAdapter.ContactListener() {
        @Override
        public void onClickCall(String phone) {
            Intent sendIntent = new Intent(Intent.ACTION_DIAL);
            sendIntent.setData(Uri.parse("tel:" + phone));
            startActivity(sendIntent);
        }

        @Override
        public void onClickProfile(String profile) {
            WebActivity.start(getActivity(), profile);
        }
    };

    /**
     * The message/rfc822 type limits the chooser to email apps; the cc extra is set as an array
     * only when a cc address exists.
     */
    private Intent newEmailIntent(Context context, String address, String subject, String body, String cc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_CC, cc == null ? null : new String[]{cc});
        intent.setType("message/rfc822");
        return intent;
    }

    private String getNameFromEmail(String email) {
        String name = "";
        String nameSubString = email.split("@")[0];
        String[] tabName = nameSubString.split("\\.");
        for (String item : tabName) {
            String firstLetter = item.substring(0, 1);
            firstLetter = firstLetter.toUpperCase();
            String remainingLetters = item.substring(1);
            item = firstLetter + remainingLetters;
            name += item + " ";
        }
        return name;
    }
}
