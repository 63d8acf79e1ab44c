/*
 * Shows one article on a screen that pulls to refresh, and lets the user bookmark it, like it, add
 * its event to the calendar and download its attachments. Two presenters drive it: the detail
 * presenter loads the article by id into load() and an optional channel into update(), and the
 * article presenter handles bookmarks, likes and view tracking. load() fills the header each time
 * the article's update time changes, and builds the body views only once. To add an event,
 * addToCalendar() stores a predicted calendar row id, and onResume() later compares it with the
 * highest id in the calendar to learn whether the user saved the event.
 */
package com.pelvevo.mazarslive.ui.article;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.DownloadManager;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CalendarContract;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvevo.mazarslive.PelvevoApplication;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.model.Attachment;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.backend.model.Event;
import com.pelvevo.mazarslive.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarslive.backend.store.ArticleStore;
import com.pelvevo.mazarslive.backend.webservice.data.RContent;
import com.pelvevo.mazarslive.backend.webservice.data.RParagraph;
import com.pelvevo.mazarslive.ui.base.contract.ArticleContract;
import com.pelvevo.mazarslive.ui.base.presenter.ArticlePresenter;
import com.pelvevo.mazarslive.ui.base.view.ChildFragment;
import com.pelvevo.mazarslive.ui.channel.detail.ChannelDetailFragment;
import com.pelvevo.mazarslive.ui.util.ConnectivityUtils;
import com.pelvevo.mazarslive.ui.util.GlideApp;
import com.pelvevo.mazarslive.ui.web.WebActivity;
import com.pelvevo.mazarslive.util.SizeUtil;
import com.pelvevo.mazarslive.util.TagHandler;
import com.urbanairship.analytics.CustomEvent;
import com.vimeo.networking.VimeoClient;
import com.vimeo.networking.callbacks.ModelCallback;
import com.vimeo.networking.model.Video;
import com.vimeo.networking.model.error.VimeoError;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.CacheControl;

/**
 * Acts as the view for both presenter contracts; mArticle is the article currently shown, and
 * every load or update callback replaces it.
 */
public class ArticleFragment extends ChildFragment implements ArticleDetailContract.View, ArticleContract.View {

    /**
     * Argument keys written by the newInstance factories and read back in initialize(); the
     * channel id is optional.
     */
    public static final String ARG_ARTICLE_ID = "extras.article.id";
    public static final String ARG_CHANNEL_ID = "extras.channel.id";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CALENDAR = 11;
    /**
     * Type strings found in the JSON body's content and paragraph entries; getView and getTemplate
     * switch on them.
     */
    public static final String TYPE_H1 = "h1";
    public static final String TYPE_H2 = "h2";
    public static final String TYPE_H3 = "h3";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_BUTTON = "button";
    public static final String TYPE_DESCRIPTION = "description";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_QUOTE = "quote";


    /**
     * Shared by every instance and always formats with English month names: the full month, a
     * two-digit day and a four-digit year.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);

    @BindView(R.id.text_date)
    TextView tvDate;

    @BindView(R.id.text_likes)
    TextView tvLikes;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.button_more)
    Button btnMore;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.image_article)
    ImageView ivArticle;

    @BindView(R.id.image_likes)
    ImageView ivLikes;

    @BindView(R.id.iv_fastread)
    ImageView ivFastread;

    @BindView(R.id.article_iv_event)
    AppCompatImageView mIvEvent;

    @BindView(R.id.image_confidential)
    ImageView ivConfidential;

    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    @BindView(R.id.recycler_contact)
    RecyclerView recyclerContact;

    @BindView(R.id.scroll)
    ScrollView scrollview;

    @BindView(R.id.article_txt_channel_title)
    TextView tvChannel;

    @BindView(R.id.separator)
    View separator;

    @BindView(R.id.article_check_bookmark)
    CheckBox chkBookmark;

    @BindView(R.id.recycler_attachment)
    RecyclerView recyclerAttachment;

    @BindView(R.id.toolbar_article)
    RelativeLayout toolbarArticle;

    @BindView(R.id.layout_more)
    FrameLayout layoutMore;

    @BindView(R.id.layout_like)
    LinearLayout layoutLike;

    /**
     * Set when the body has been built into views, so that later load calls do not add the same
     * paragraphs again.
     */
    boolean isScrolled = false;

    private boolean hasSetContent = false;

    private ArticleContract.Presenter mArticlePresenter;
    private ArticleDetailContract.Presenter mArticleDetailPresenter;
    /**
     * Starts from the article's stored viewed flag in load, so isEnd reports a view at most once.
     */
    private boolean isViewed = false;
    private boolean listenerAdded = false;
    /**
     * Set by the first YouTube paragraph; later YouTube paragraphs render nothing.
     */
    private boolean youtubeAdded = false;
    /**
     * Id predicted for the event the calendar editor is expected to create; -1 means no insert is
     * pending.
     */
    private long mEventId = -1;

    private ContactAdapter contactAdapter;
    private AttachmentAdapter attachmentAdapter;

    private ContactAdapter.ContactListener contactListener = new ContactAdapter.ContactListener() {
        @Override
        public void onClickCall(String phone) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so no call permission is needed.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + phone));
            startActivity(callIntent);
        }

        @Override
        public void onClickProfile(String profile) {
            WebActivity.start(getLifecycleActivity(), profile);
        }
    };

    private AttachmentAdapter.AttachmentListener attachmentListener = new AttachmentAdapter.AttachmentListener() {

        @Override
        public void onClickAttachment(Attachment attachment) {

            // Attachments with an empty or null URL are ignored, because DownloadManager needs a
            // parseable URI.
            if (!TextUtils.isEmpty(attachment.getUrl()))
                download(attachment);
        }
    };

    private Article mArticle;
    private Channel mChannel;

    /**
     * Saves only the article id, so the detail presenter reloads the full article in initialize().
     */
    public static ArticleFragment newInstance(Article article) {
        ArticleFragment articleFragment = new ArticleFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ARG_ARTICLE_ID, article.getId());

        articleFragment.setArguments(bundle);

        return articleFragment;
    }

    public static ArticleFragment newInstance(String articleId) {
        ArticleFragment articleFragment = new ArticleFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ARG_ARTICLE_ID, articleId);

        articleFragment.setArguments(bundle);

        return articleFragment;
    }

    /**
     * Also saves the channel id, which makes initialize() ask the presenter for that channel; its
     * title then labels the article.
     */
    public static ArticleFragment newInstance(Article article, Channel channel) {
        ArticleFragment articleFragment = new ArticleFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ARG_ARTICLE_ID, article.getId());
        bundle.putString(ARG_CHANNEL_ID, channel.getId());

        articleFragment.setArguments(bundle);

        return articleFragment;
    }

    /*
     Lifecycle
     */

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_article;
    }

    @Override
    public String getTrackingName() {
        return "article";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // The status bar is made transparent so the header image can run under it; setMargin then
        // moves the toolbar down by the status bar height.
        setStatusBarColor(ContextCompat.getColor(getContext(), R.color.custom_transparent));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The event icon in the content does the same thing as the agenda menu item: it adds the
        // event if READ_CALENDAR is granted, and otherwise asks for it and continues in
        // onRequestPermissionsResult.
        mIvEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(getLifecycleActivity(), android.Manifest.permission.READ_CALENDAR) ==
                        PackageManager.PERMISSION_GRANTED) {
                    addToCalendar(mArticle);
                } else {
                    requestPermissions(new String[]{android.Manifest.permission.READ_CALENDAR}, MY_PERMISSIONS_REQUEST_READ_CALENDAR);
                }
            }
        });
    }
    private  void  getColor( final View view, int color1, int color2){
        int startColor = getResources().getColor(color1);
        int endColor = getResources().getColor(color2);
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),startColor, endColor);
        colorAnimator.setDuration(1);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setBackgroundColor((int) animator.getAnimatedValue());
            }
        });
        colorAnimator.start();
    }

    private  void  getFontColor( final TextView view, int color1, int color2){
        int startColor = ContextCompat.getColor(getContext(), color1);
        int endColor = ContextCompat.getColor(getContext(), color2);
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),startColor, endColor);
        colorAnimator.setDuration(1);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setTextColor((int) animator.getAnimatedValue());
            }
        });
        colorAnimator.start();
    }

    private  void  getImageColor( final AppCompatImageView view, int color1, int color2){
        int startColor = getResources().getColor(color1);
        int endColor = getResources().getColor(color2);
        ObjectAnimator anim = ObjectAnimator.ofObject(view, "colorFilter", new ArgbEvaluator(),
                startColor, endColor);
        anim.setDuration(250);
        anim.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Check if user adds article Event in the calendar
        Long id = getLastEventId(getLifecycleActivity().getContentResolver());
        if (mArticle != null && mArticle.getEvent() != null && mEventId != -1 && id == mEventId) {
            mArticle.setLocalEventId(mEventId);
            mEventId = -1;
            new ArticleStore().addOrUpdateDeep(mArticle);
            invalidateOptionsMenu();
        } else if (mArticle != null && mArticle.getEvent() != null && mArticle.getLocalEventId() != null && id != -1
                && !isEventInCal(getLifecycleActivity(), String.valueOf(mArticle.getLocalEventId()))) {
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
        removeListener();
    }

    /*
    Toolbar
    */

    @Override
    protected void updateToolbar() {
        super.updateToolbar();
        // A single space keeps the title area blank, since the article title is drawn in the
        // content instead.
        setToolbarTitle(" ");
        setToolbarImage(null);
        setMargin();
        setToolbarTitleColor(Color.BLACK);
        setToolbarUpButtonColor(Color.BLACK);
    }

    public void setMargin() {
        // Replaces the toolbar's layout params with wrap-content ones whose top margin equals the
        // status bar height, because the status bar is transparent and would otherwise cover the
        // toolbar.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, SizeUtil.getStatusBarHeight(), 0, 0);
        toolbarArticle.setLayoutParams(lp);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_article, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem menuItemBookmark = menu.findItem(R.id.article_bookmark);
        MenuItem menuItemEvent = menu.findItem(R.id.article_agenda);

        // The menu may not be inflated yet; without both items there is nothing to prepare.
        if (menuItemBookmark == null || menuItemEvent == null)
            return;

        // Both items are hidden until an article has loaded, so a tap can never reach
        // onOptionsItemSelected with a null mArticle.
        menuItemBookmark.setVisible(false);
        menuItemEvent.setVisible(false);

        if (mArticle == null)
            return;

        menuItemBookmark.setVisible(true);
        menuItemBookmark.setIcon(mArticle.isBookmarked() ? R.drawable.ic_bookmark_article_on : R.drawable.ic_bookmark_article_off);

        menuItemEvent.setVisible(mArticle.getEvent() != null);
        // The filled event icon means the article already has a local calendar event, in which
        // case addToCalendar does nothing.
        menuItemEvent.setIcon(mArticle.getEvent() != null && mArticle.getLocalEventId() != null ? R.drawable.ic_event_on : R.drawable.ic_event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.article_bookmark: {
                // Sends the opposite of the current bookmark state; the result comes back through
                // updateBookmarked, which refreshes the icon.
                mArticlePresenter.bookmark(mArticle, !mArticle.isBookmarked());
                return true;
            }
            case R.id.article_agenda: {
                if (ContextCompat.checkSelfPermission(getLifecycleActivity(), android.Manifest.permission.READ_CALENDAR) ==
                        PackageManager.PERMISSION_GRANTED) {
                    addToCalendar(mArticle);
                } else {
                    requestPermissions(new String[]{android.Manifest.permission.READ_CALENDAR}, MY_PERMISSIONS_REQUEST_READ_CALENDAR);
                }
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }



     /*
     Methods
      */

    @Override
    protected void initialize() {
        contactAdapter = new ContactAdapter(getContext(), contactListener);
        // Nested scrolling is off so these lists grow to full height inside the outer ScrollView
        // and scroll with the article instead of on their own.
        recyclerContact.setNestedScrollingEnabled(false);
        recyclerContact.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerContact.setAdapter(contactAdapter);

        // The optional header badges and the like bar start hidden; load shows each one only when
        // the article has the matching flag or data.
        ivFastread.setVisibility(View.GONE);
        ivConfidential.setVisibility(View.GONE);
        tvChannel.setVisibility(View.GONE);
        layoutLike.setVisibility(View.GONE);

        attachmentAdapter = new AttachmentAdapter(getContext(), attachmentListener);
        recyclerAttachment.setNestedScrollingEnabled(false);
        recyclerAttachment.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerAttachment.setAdapter(attachmentAdapter);

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mArticleDetailPresenter.refresh();
            }
        });
        mSwipeRefresh.setColorSchemeResources(R.color.grey_dark);

        mArticlePresenter = new ArticlePresenter(this);
        mArticleDetailPresenter = new ArticleDetailPresenter(this);

        // Asks the detail presenter to load the article whose id was saved by newInstance; the
        // result arrives in load.
        mArticleDetailPresenter.initialize(getArguments().getString(ARG_ARTICLE_ID));

        if (getArguments().getString(ARG_CHANNEL_ID) != null) {
            mArticleDetailPresenter.getChannel(getArguments().getString(ARG_CHANNEL_ID));
        }

    }

    @Override
    public void load(final Article article) {
        // The old article is kept only to compare update times, so the header is redrawn only on
        // the first load or after the article changed on the server.
        final Article oldArticle = mArticle;
        mArticle = article;
        isViewed = article.isViewed();

        invalidateOptionsMenu();
        updateToolbar();
        if (oldArticle == null || !oldArticle.getUpdatedAt().equals(mArticle.getUpdatedAt())) {
            // Marks the article as opened through the presenter, once per first load or change.
            mArticlePresenter.open(mArticle, true);

            ivFastread.setVisibility(mArticle.isFastRead() ? View.VISIBLE : View.GONE);
            removeListener();


            // Set image
            GlideApp.with(this)
                    .load(article.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivArticle);
            ivConfidential.setVisibility(mArticle.isProtected() ? View.VISIBLE : View.GONE);

            // Set date
            tvDate.setText(sdf.format(mArticle.getDate()));

            // The read-more button is shown only for articles whose full content is a web page;
            // onClickReadMore opens its link.
            layoutMore.setVisibility(mArticle.isWebview() ? View.VISIBLE : View.GONE);
            if (mArticle.isWebview()) {
                // A stored boolean is set before tracking, so this analytics event is sent only
                // the first time any such article is opened.
                if(!PelvevoPreferences.getBoolean("accengage.article_long", false)){
                    PelvevoPreferences.putBoolean("accengage.article_long", true);
                    CustomEvent.newBuilder("1001").build().track();
                }
            }

            layoutLike.setVisibility(mArticle.isLikable() ? View.VISIBLE : View.GONE);
            updateBookmarked(mArticle, mArticle.isBookmarked());
            updateLiked(mArticle, mArticle.isLiked());
            updateLikes(mArticle, mArticle.getLikes());
        }

        // The body is built only once. Later loads refresh the header and the fields below but
        // keep the body views already added; an empty or unparseable body leaves hasSetContent
        // false, so a later load tries again.
        if (!hasSetContent) {
            removeListener();
            setContent();
            addListener();
        }
        invalidateOptionsMenu();
        updateToolbar();

        // Update content
        if (mArticle.getMainChannel() != null) {
            tvChannel.setVisibility(View.VISIBLE);
            tvChannel.setText(mArticle.getMainChannel().getTitle());
            ViewCompat.setBackgroundTintList(tvChannel, createColorStateList(mArticle.getMainChannel().getColorHex()));
            tvChannel.setSelected(true);
        }

        // A null or empty contact list hides the recycler so it leaves no gap.
        if (mArticle.getContacts() == null || mArticle.getContacts().size() == 0) {
            recyclerContact.setVisibility(View.GONE);
        } else {
            recyclerContact.setVisibility(View.VISIBLE);
            contactAdapter.update(mArticle.getContacts());
        }

        mIvEvent.setVisibility(mArticle.getEvent() != null ? View.VISIBLE : View.GONE);
        mIvEvent.setImageResource(mArticle.getEvent() != null && mArticle.getLocalEventId() != null ? R.drawable.ic_event_on : R.drawable.ic_event);

        chkBookmark.setChecked(mArticle.isBookmarked());
        // A new listener is set on each load; it reads the checkbox state after the tap, so the
        // state it sends to the presenter is the new one.
        chkBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mArticlePresenter.bookmark(mArticle, chkBookmark.isChecked());
            }
        });

        attachmentAdapter.update(mArticle.getAttachments());

        // These presenter queries run on every load, even when the header was not redrawn, so the
        // like count, the like and the bookmark stay current.
        mArticlePresenter.getLikes(mArticle);
        mArticlePresenter.isLiked(mArticle);
        mArticlePresenter.isBookmarked(mArticle);
    }

    @Override
    public void update(Channel channel) {
        // Stored for onClickChannel, which opens this channel before falling back to the article's
        // first channel.
        mChannel = channel;
        if (mChannel != null) {
            tvChannel.setVisibility(View.VISIBLE);
            tvChannel.setText(mChannel.getTitle());
            ViewCompat.setBackgroundTintList(tvChannel, createColorStateList(mChannel.getColorHex()));
            tvChannel.setSelected(true);
        }
    }

    @Override
    public void startRefresh() {
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void stopRefresh() {
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void displayError(String message) {
        // Errors are shown only while a network is available, and only the article-not-found
        // message, rewritten to include the requested id; any other message is dropped.
        if(ConnectivityUtils.isNetworkAvailable(getLifecycleActivity())){
            if (message.equals(getString(R.string.error_article_not_found))) {
                message = "Article for id " + getArguments().getString(ARG_ARTICLE_ID) + " is not found !";
                Toast.makeText(getLifecycleActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void invalidateOptionsMenu(){
        // The fragment may be detached when a presenter answers; without an activity there is no
        // menu to refresh.
        if(getLifecycleActivity() != null){
            getLifecycleActivity().invalidateOptionsMenu();
        }

    }

    /* Method names:
     * 1. isEnd
     * Description: check if user reaches the end of article content
     * 1st Parameter: article
     *
    */

    public void isEnd(Article article) {
        // getLocalVisibleRect returns true when any part of the separator under the body is inside
        // the visible scroll area, which is taken as the end of the article being reached.
        final Rect scrollBounds = new Rect();
        boolean isVisible = separator.getLocalVisibleRect(scrollBounds);

        if (isVisible && !isViewed) {
            isViewed = true;
            mArticlePresenter.view(article, true);
        }
    }

    private void removeListener(){
        if (scrollview.getViewTreeObserver().isAlive() && listenerAdded)
        {
            listenerAdded = false;
        }
    }

    private void addListener(){
    }

    private ColorStateList createColorStateList(String color) {
            // The hex string must be in a form Color.parseColor accepts, such as #RRGGBB or
            // #AARRGGBB; otherwise it throws IllegalArgumentException.
            return ColorStateList.valueOf(Color.parseColor(color));
    }

    private void setContent() {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a list of
        // RContent objects rather than plain maps.
        Type listType = new TypeToken<ArrayList<RContent>>() {
        }.getType();
        List<RContent> body = null;
        if (mArticle.getBody() != null && !mArticle.getBody().isEmpty()) {
            body = new Gson().fromJson(mArticle.getBody(), listType);

        }
        // hasSetContent is set before any view is built, so a failure part-way through is not
        // retried by a later load.
        if (mArticle.getBody() != null && !mArticle.getBody().isEmpty() && body != null) {
            hasSetContent = true;

            tvTitle.setText(mArticle.getTitle());
            for (int i = 0; i < body.size(); i++) {

                // The fragment can be detached while the loop runs, and building views needs a
                // context, so the loop stops there.
                if (getContext() == null)
                    return;
                LinearLayout children = new LinearLayout(getContext());
                children.setOrientation(LinearLayout.VERTICAL);
                children.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                // Only h2 and h3 content entries produce a title view; other types return null and
                // contribute only their paragraphs.
                View infoLayout = getView(body.get(i));
                if (infoLayout != null) {
                    layoutContent.addView(infoLayout);
                    // Each scrollTo(0, 0) keeps the ScrollView at the top while views are added,
                    // so the article opens at its header.
                    scrollview.scrollTo(0, 0);
                }

                if (body.get(i).paragraphs != null) {
                    LinearLayout paragraph = new LinearLayout(getContext());
                    paragraph.setOrientation(LinearLayout.VERTICAL);
                    paragraph.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // Paragraph views keep the order of the JSON array; paragraphs whose type has
                    // no renderer return null and are skipped.
                    for (int j = 0; j < body.get(i).paragraphs.size(); j++) {
                        View infoLayoutSub = getView(body.get(i).paragraphs.get(j));
                        if (infoLayoutSub != null)
                            paragraph.addView(infoLayoutSub);
                    }
                    children.addView(paragraph);
                    scrollview.scrollTo(0, 0);
                }

                layoutContent.addView(children);
                scrollview.scrollTo(0, 0);
            }
        }

    }

    private View getView(RParagraph paragraph) {
        // h2, h3 and text paragraphs become plain HTML text views; unknown types, h1 among them,
        // return null and are not shown.
        switch (paragraph.type) {
            case TYPE_H2:
            case TYPE_H3:
            case TYPE_TEXT: {
                // List tags are renamed before HTML parsing for the text, description and quote
                // types; images, buttons and videos do not go through HTML.
                replaceLi(paragraph);
                return getTextView(paragraph);
            }
            case TYPE_IMAGE: {
                return getImage(paragraph);
            }
            case TYPE_BUTTON: {
                return getButton(paragraph);
            }
            case TYPE_DESCRIPTION: {
                replaceLi(paragraph);
                return getDescription(paragraph);
            }
            case TYPE_VIDEO: {
                return getVideo(paragraph);
            }
            case TYPE_QUOTE: {
                replaceLi(paragraph);
                return getQuote(paragraph);
            }
            default:
                return null;
        }
    }

    // Renames list tags so that TagHandler handles them
    private void replaceLi(RParagraph paragraph) {
        // Each tag pair is replaced as literal text, so tags with attributes, such as ul with a
        // class, are not renamed.
        paragraph.inner = paragraph.inner.replace("<li>", "<mazarsli>");
        paragraph.inner = paragraph.inner.replace("</li>", "</mazarsli>");
        paragraph.inner = paragraph.inner.replace("<ul>", "<mazarsul>");
        paragraph.inner = paragraph.inner.replace("</ul>", "</mazarsul>");
        paragraph.inner = paragraph.inner.replace("<ol>", "<mazarsol>");
        paragraph.inner = paragraph.inner.replace("</ol>", "</mazarsol>");
    }

    private View getView(RContent content) {
        // Content entries carry only a section title; text and unknown types have no view of their
        // own.
        switch (content.type) {
            case TYPE_H2:
            case TYPE_H3: {
                return getTitle(content);
            }
            case TYPE_TEXT:
            default:
                return null;
        }
    }

    public View getTitle(RContent content) {
        // Only called for h2 and h3, which getTemplate maps to real layouts; the inflated root is
        // the TextView itself.
        TextView textView = (TextView) getLayoutInflater().inflate(getTemplate(content.type), null);
        textView.setText(content.title);
        return textView;
    }

    public View getTextView(final RParagraph paragraph) {
        TextView textView = (TextView) getLayoutInflater().inflate(getTemplate(paragraph.type), null);
        // LinkMovementMethod makes the links produced by Html.fromHtml respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // API 24 and newer need the flags argument of Html.fromHtml; 0 means the legacy mode, and
        // older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(paragraph.inner, 0, null, new TagHandler()));
        } else {
            textView.setText(Html.fromHtml(paragraph.inner, null, new TagHandler()));
        }
        return textView;
    }

    public View getImage(final RParagraph paragraph) {
        // The layout is returned at once and the image is sized and set later, when Glide delivers
        // the drawable.
        final RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.template_image, null);
        final ImageView imageView = (ImageView) layout.findViewById(R.id.iv_article);
        GlideApp.with(this)
                .load(paragraph.inner)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The width is the smallest of the image's intrinsic width, 800 and the
                        // layout width (the screen width while the layout is not measured yet),
                        // and the height is scaled to keep the aspect ratio. For
                        // example, a 1600x900 image in a 1080-wide layout gives 800x450; in a
                        // 600-wide layout it gives 600x337.
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        int width = layout.getWidth();
                        if (width == 0)
                            width = imageView.getResources().getDisplayMetrics().widthPixels;
                        // The inner choice caps the intrinsic width at 800, and the outer choice
                        // then limits it to the available width.
                        width = (resource.getIntrinsicWidth() > 800 ? 800 : resource.getIntrinsicWidth()) > width ? width : (resource.getIntrinsicWidth() > 800 ? 800 : resource.getIntrinsicWidth());
                        float factor = (float) width / (float) resource.getIntrinsicWidth();

                        int height = (int) (resource.getIntrinsicHeight() * factor);

                        params.width = width;
                        params.height = height;

                        imageView.setLayoutParams(params);
                        imageView.setImageDrawable(resource);
                    }
                });
        return layout;
    }

    private View getQuote(final RParagraph paragraph) {
        // Quotes use their own template and not the text template that getTemplate returns for
        // quotes.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.template_quote, null);
        TextView tvDescription = (TextView) layout.findViewById(R.id.text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDescription.setText(Html.fromHtml(paragraph.inner, 0, null, new TagHandler()));
        } else {
            tvDescription.setText(Html.fromHtml(paragraph.inner, null, new TagHandler()));
        }
        return layout;
    }


    public View getDescription(final RParagraph paragraph) {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.template_description, null);
        TextView tvDescription = (TextView) layout.findViewById(R.id.text_description);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDescription.setText(Html.fromHtml(paragraph.inner, 0, null, new TagHandler()));
        } else {
            tvDescription.setText(Html.fromHtml(paragraph.inner, null, new TagHandler()));
        }
        return layout;
    }

    public View getButton(final RParagraph paragraph) {
        // The button label is the raw inner text and is not parsed as HTML.
        Button button = (Button) getLayoutInflater().inflate(R.layout.template_button, null);
        button.setText(paragraph.inner);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For mailto links the recipient, subject, body and cc are parsed out and sent as
                // a share-style email intent; any other link opens in the in-app web screen.
                if (paragraph.link.startsWith("mailto:")) {
                    MailTo mt = MailTo.parse(paragraph.link);
                    Intent i = newEmailIntent(getLifecycleActivity(), mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                    getLifecycleActivity().startActivity(i);
                } else {
                    WebActivity.start(getContext(), paragraph.link, true);
                }
            }
        });
        return button;
    }

    /**
     * Returns -1 for types without a template; callers only pass h2, h3 or text, all of which map
     * to a layout.
     */
    private int getTemplate(String type) {
        switch (type) {
            case TYPE_H1:
                return R.layout.template_h1;
            case TYPE_H2:
                return R.layout.template_h2;
            case TYPE_H3:
                return R.layout.template_h3;
            case TYPE_QUOTE:
            case TYPE_TEXT:
                return R.layout.template_text;
            default:
                return -1;
        }
    }


    public View getVideo(final RParagraph paragraph) {
        // For video paragraphs the inner text names the provider, and the link holds the
        // provider's video id.
        switch (paragraph.inner) {
            case "youtube":
                if (youtubeAdded)
                    return null;
                else {
                    youtubeAdded = true;
                    return getYoutube(paragraph);
                }
            case "vimeo":
                return getVimeo(paragraph);
            default:
                return null;
        }
    }

    private View getYoutube(final RParagraph paragraph) {
        // Inflated without a parent, so the container keeps its layout id, which the fragment
        // transaction uses to place the player.
        FrameLayout frameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.template_video_youtube, null);
        final FrameLayout container = (FrameLayout) frameLayout.findViewById(R.id.container_video);

        YouTubePlayerSupportFragment playerFragment = YouTubePlayerSupportFragment.newInstance();

        // The player fragment is added only when a fragment manager exists, but it is initialized
        // either way.
        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction().replace(container.getId(), playerFragment).commit();
        playerFragment.initialize(getString(R.string.api_key), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                // A restored player keeps its earlier state, so the video is cued only on a fresh
                // start.
                if (!wasRestored) {

                    player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    // With the custom-layout flag the player does not switch to fullscreen on its
                    // own; the listener below opens the standalone player for the same video
                    // instead.
                    player.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
                    player.cueVideo(paragraph.link);
                    player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                        @Override
                        public void onFullscreen(boolean b) {

                            Intent i = YouTubeStandalonePlayer.createVideoIntent(getLifecycleActivity(), getString(R.string.api_key), paragraph.link);
                            startActivity(i);
                        }
                    });
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                String errorMessage = youTubeInitializationResult.toString();
                // The user sees a generic server error message; the library's failure reason is
                // only logged.
                Toast.makeText(getLifecycleActivity(), R.string.alert_tui_servererror, Toast.LENGTH_LONG).show();
                Log.d("errorMessage:", errorMessage);
            }
        });

        return frameLayout;
    }

    private View getVimeo(final RParagraph paragraph) {

        // The WebView is returned empty and fills in only after the video request succeeds.
        final WebView webView = (WebView) getLayoutInflater().inflate(R.layout.template_video_vimeo, null);

        // Fetch the video to get its embed code
        String urlAddressSuffix = "/videos/" + paragraph.link;
        // FORCE_NETWORK skips the HTTP cache, so the embed code is always fetched fresh.
        VimeoClient.getInstance().fetchContent(urlAddressSuffix, CacheControl.FORCE_NETWORK, new ModelCallback<Video>(Video.class) {
            @Override
            public void success(Video video) {

                webView.setWebChromeClient(new WebChromeClient());
                // JavaScript is needed by the embedded player; overview mode with a wide viewport
                // fits the page to the view width.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                String code = video.embed != null ? video.embed.html : null;
                // With no embed code in the response nothing is loaded and the WebView stays
                // blank.
                if (code != null) {
                    String base_url = PelvevoApplication.getContext().getResources().getString(R.string.webservice_base_url);
                    // Loading with the web service base URL gives the page an http origin rather
                    // than an empty one.
                    webView.loadDataWithBaseURL(base_url, buildVimeoHtml(code), "text/html; charset=utf-8", "UTF-8", "");
                }
            }

            @Override
            public void failure(VimeoError error) {
            }
        });

        return webView;
    }

    private void buildVimeoLite(WebView v, RParagraph paragraph) {
        String base_url = PelvevoApplication.getContext().getResources().getString(R.string.webservice_base_url);
        String url = "https://player.vimeo.com/video/" + paragraph.link + "?autoplay=1&title=1&byline=1&portrait=0";
        String code = "<iframe src=\"" + url + "\" width=\"950\" height=\"500\" frameBorder=\"0\" webkitallowfullscreen mozallowfullscreen allowfullscreen></iframe><script src=\"https://player.vimeo.com/api/player.js\"></script>";
        v.loadDataWithBaseURL(base_url, buildVimeoHtml(code), "text/html; charset=utf-8", "UTF-8", "");
    }

    private String buildVimeoHtml(String code) {
        // Padding-bottom of 56.25% is 9/16 of the width, so the absolutely positioned iframe keeps
        // a 16:9 shape at any width; a 360-wide view gives a 202.5-high player.
        return "<html><head>" +
                "   " +
                "<style>" +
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
                "               <div class='embed-container'> " + code + "</div>" +
                "           </div>" +
                "       </div>" +
                "   </div>" +
                "</body></html>";
    }


    /*
    ** ON CLICK EVENTS
     */
    @OnClick(R.id.button_more)
    public void onClickReadMore() {
        // Any http scheme in the link is changed to https before the link opens in the in-app
        // browser.
        WebActivity.start(getLifecycleActivity(), mArticle.getLink().replace("http://", "https://"));
    }

    @OnClick(R.id.layout_like)
    public void onClickLikes() {

        // Sends the opposite of the current like state, and only for likable articles; the like
        // bar is hidden for the rest.
        if (mArticle.isLikable()) {
            mArticlePresenter.like(mArticle, !mArticle.isLiked());
        }

    }

    @OnClick(R.id.article_txt_channel_title)
    public void onClickChannel() {
        if (mChannel != null) {
            addFragment(ChannelDetailFragment.newInstance(mChannel));
        } else {
            // Without a channel given in the arguments, the first channel in the article's channel
            // list is opened.
            addFragment(ChannelDetailFragment.newInstance(mArticle.getChannels().get(0)));
        }
    }


    private void addToCalendar(Article article) {
        // An article that already has a local event is not added twice; onResume clears the link
        // when the event is deleted.
        if (article.getLocalEventId() != null) {
            return;
        }
        Event event = article.getEvent();

        Calendar cal = Calendar.getInstance();
        cal.setTime(event.getStartDate());

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(event.getEndDate());

        // ACTION_EDIT with the event item type opens the calendar's event editor with these values
        // filled in; the event is written only if the user saves it there.
        Intent calIntent = new Intent(Intent.ACTION_EDIT);
        calIntent.setType("vnd.android.cursor.item/event");

        // Predicted as one more than the current highest id; onResume compares it with the highest
        // id after the user returns.
        long id = getNewEventId(getLifecycleActivity().getContentResolver());
        calIntent.putExtra("_id", id);
        calIntent.putExtra("beginTime", cal.getTimeInMillis());
        calIntent.putExtra("allDay", false);
        calIntent.putExtra("endTime", endCal.getTimeInMillis());

        calIntent.putExtra("eventLocation", event.getLocation());
        calIntent.putExtra("title", event.getName());
        mEventId = id;

        startActivity(calIntent);
    }

    private void download(Attachment attachment) {
        DownloadManager downloadManager = (DownloadManager) getLifecycleActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(attachment.getUrl()));

        request.setTitle(attachment.getName());
        request.setDescription(attachment.getName());
        // The file shows in the Downloads app, and a notification stays visible until the download
        // completes.
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        // Both Wi-Fi and mobile data are allowed, but not roaming, so a roaming device waits to
        // start.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);

        // The file name is guessed from the URL alone, since no content disposition or MIME type
        // is passed.
        String fileName = URLUtil.guessFileName(attachment.getUrl(), null, null);
        // Saved in the app's own external Downloads directory, which needs no storage permission.
        request.setDestinationInExternalFilesDir(getLifecycleActivity(), Environment.DIRECTORY_DOWNLOADS, fileName);

        downloadManager.enqueue(request);
    }

    @Override
    public void updateBookmarked(Article article, boolean isBookmarked) {
        // Keeps the article object given by the presenter and refreshes the menu so its bookmark
        // icon matches; the checkbox is updated only in load.
        mArticle = article;
        mArticle.setBookmarked(isBookmarked);

        invalidateOptionsMenu();
    }

    @Override
    public void updateLiked(Article article, boolean isLiked) {
        mArticle = article;
        mArticle.setLiked(isLiked);
        // The icon shows the new state at once; the count is changed separately through
        // updateLikes.
        ivLikes.setImageResource(isLiked ? R.drawable.ic_like_on : R.drawable.ic_like);
    }

    @Override
    public void updateViewed(Article article, boolean isViewed) {
        mArticle = article;
        mArticle.setViewed(isViewed);
    }

    @Override
    public void updateLikes(Article article, int likes) {
        mArticle = article;
        mArticle.setLikes(likes);
        tvLikes.setText(String.valueOf(likes));
    }

    @Override
    public void updateOpened(Article article, boolean isOpened) {
        mArticle = article;
        mArticle.setOpened(isOpened);
    }

    /**
     * Queries the calendar events provider for a row with this _id; if the query returns no
     * cursor, the event counts as absent.
     */
    public static boolean isEventInCal(Context context, String eventId) {
        boolean isInCalendar = false;
        ContentResolver cr = context.getContentResolver();
        String[] EVENT_PROJECTION = new String[]{"_id"};

        Cursor cursor = cr.query(
                Uri.parse("content://com.android.calendar/events"),
                EVENT_PROJECTION,
                " _id = ? ",
                new String[]{eventId},
                null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                isInCalendar = true;
            }
            cursor.close();
            return isInCalendar;
        }
        return false;
    }

    public long getNewEventId(ContentResolver contentResolver) {

        // Without READ_CALENDAR this returns -1, which in addToCalendar leaves mEventId with no
        // pending insert.
        if (ActivityCompat.checkSelfPermission(getLifecycleActivity(), android.Manifest.permission.READ_CALENDAR) !=
                PackageManager.PERMISSION_GRANTED) {
            return -1;
        }

        // MAX(_id) returns a single row; the column is read as a long, and an empty calendar gives
        // 0 there, so the first predicted id is 1.
        Cursor cursor = contentResolver.query(CalendarContract.Events.CONTENT_URI, new String[]{"MAX(_id) as max_id"},
                null, null, "_id");

        if (cursor != null) {
            cursor.moveToFirst();
            int max_val = cursor.getColumnIndex("max_id");
            long existingID = cursor.getLong(max_val) + 1;
            cursor.close();
            return existingID;
        }

        // A null cursor gives 0, which is then stored as the predicted id.
        return 0;
    }

    public long getLastEventId(ContentResolver contentResolver) {

        if (ActivityCompat.checkSelfPermission(getLifecycleActivity(), android.Manifest.permission.READ_CALENDAR) !=
                PackageManager.PERMISSION_GRANTED) {
            // -1 tells onResume that the calendar cannot be read, so it skips both the match and
            // the check for deleted events.
            return -1;
        }

        Cursor cursor = contentResolver.query(CalendarContract.Events.CONTENT_URI, new String[]{"MAX(_id) as max_id"},
                null, null, "_id");

        if (cursor != null) {
            cursor.moveToFirst();
            int max_val = cursor.getColumnIndex("max_id");
            // Unlike getNewEventId, no one is added, so the result equals mEventId only after a
            // new event has taken the predicted id.
            long existingID = cursor.getLong(max_val);
            cursor.close();
            return existingID;
        }

        return 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_CALENDAR) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Once the permission is granted, the add that needed it is retried for the
                // current article.
                addToCalendar(mArticle);
            }
        }
    }

    private Intent newEmailIntent(Context context, String address, String subject, String body, String cc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // A null cc is passed as a null extra rather than an array holding null.
        intent.putExtra(Intent.EXTRA_CC, cc != null ? new String[]{cc} : null);
        // The message/rfc822 type limits the chooser to apps that handle email.
        intent.setType("message/rfc822");
        return intent;
    }
}
