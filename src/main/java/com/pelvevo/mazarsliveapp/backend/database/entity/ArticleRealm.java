/*
 * Realm database entity for an article, with a string primary key, display fields, links to an
 * event and to channels, lists of contacts and attachments, and per-article flags. Every public
 * getter and setter delegates to a realmGet$ or realmSet$ method from the generated proxy
 * interface. On an unmanaged instance those methods read and write the plain fields below. A
 * managed proxy subclass overrides them to read and write the database. The nested Fields
 * constants give the stored field names as strings for queries.
 */
package com.pelvevo.mazarsliveapp.backend.database.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_pelvevo_mazarsliveapp_backend_database_entity_ArticleRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Defines the article.
 */
public class ArticleRealm extends RealmObject
        implements com_pelvevo_mazarsliveapp_backend_database_entity_ArticleRealmRealmProxyInterface {


    //region Structure
    @PrimaryKey
    @Required
    private String id;           // Article's ID
    private String title;          // Article's title
    private String imageUrl;       // URL of the article's image (if any)
    private Date date;            // Effective date of the articles
    private EventRealm event;            // Link to the event
    private Date createdAt;       // Creation date
    private Date updatedAt;       // Last update date
    private ChannelRealm mainChannel;     // Main channel
    /**
     * On an instance built with new, this list stays null until setChannels is called; a managed
     * object returns a live list instead.
     */
    private RealmList<ChannelRealm> channels;        // List of channels
    /**
     * The int and boolean fields below start at 0 and false on a new unmanaged instance, and keep
     * those values unless set.
     */
    private int likes;
    private int sticky;
    private String body;
    private boolean isLikable;
    private boolean isProtected;
    private boolean isBookmarked;

    private boolean isLiked;
    private boolean isViewed;
    private boolean isOpened;
    private boolean isWebview;

    /**
     * Each ...Dirty flag is stored as its own column beside the matching state flag; nothing in
     * this class links the two, so callers must set both.
     */
    private boolean isBookmarkDirty;
    private boolean isLikeDirty;
    private boolean isViewedDirty;
    private boolean isOpenedDirty;

    private boolean isHighlights;

    private String link;

    private RealmList<ContactRealm> contacts;

    private RealmList<AttachmentRealm> attachments;

    /**
     * Boxed so it can hold null; assigning getLocalEventId() to a primitive long throws
     * NullPointerException when no value was set.
     */
    private Long localEventId;

    private boolean isFastRead;

    private Date lastLocalUpdate;

    /**
     * Realm queries refer to fields by these strings, so each one must match its Java field name
     * exactly. Renaming a field changes the schema, and RealmConfig then deletes the local
     * database because of its deleteRealmIfMigrationNeeded setting.
     */
    @SuppressWarnings("WeakerAccess")
    public class Fields {
        /**
         * Fields is an inner class, but its compile-time constants can still be read as
         * ArticleRealm.Fields.ID without an instance.
         */
        public final static String ID = "id";
        public final static String TITLE = "title";
        public final static String IMAGE_URL = "imageUrl";
        public final static String DATE = "date";
        public final static String CREATED_AT = "createdAt";
        public final static String UPDATED_AT = "updatedAt";
        public final static String MAIN_CHANNEL = "mainChannel";
        public final static String CHANNELS = "channels";
        public final static String LIKES = "likes";
        public final static String IS_LIKABLE = "isLikable";
        public final static String STICKY = "sticky";
        public final static String BODY = "body";
        public final static String IS_BOOKMARKED = "isBookmarked";
        public final static String IS_LIKED = "isLiked";
        public final static String IS_VIEWED = "isViewed";
        public final static String LINK = "link";
        public final static String IS_BOOKMARK_DIRTY = "isBookmarkDirty";
        public final static String IS_LIKE_DIRTY = "isLikeDirty";
        public final static String IS_VIEWED_DIRTY = "isViewedDirty";
        public final static String IS_HIGHLIGHTS = "isHighlights";
        public final static String CONTACTS = "contacts";
        public final static String LOCAL_EVENT_ID = "localEventId";
        public static final String LAST_LOCAL_UPDATE = "lastLocalUpdate";
        public final static String IS_OPENED = "isOpened";
        public final static String IS_OPENED_DIRTY = "isOpenedDirty";
        public final static String IS_PROTECTED = "isProtected";
        public final static String IS_WEBVIEW = "isWebview";
    }
    //endregion

    /**
     * Default constructor.
     */
    @SuppressWarnings("unused")
    public ArticleRealm() {
        // Managed Realm proxies need their object context attached
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Creates the new instance setting the id.
     *
     * @param id article's id.
     */
    public ArticleRealm(final String id) {
        // The context injection comes before setId so that, on a proxy, the overridden setter has
        // a context to write through.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Realm needs a non-null id for this @Required primary key. Saving two articles with the
        // same id fails under copyToRealm and updates the existing row under copyToRealmOrUpdate.
        setId(id);
    }

    /**
     * Creates the new instance setting the id and the date.
     *
     * @param id article's id.
     * @param date article's date.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public ArticleRealm(final String id, final Date date) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setId(id);
        // Only id and date are set here; every other field keeps its default of null, 0 or false.
        setDate(date);
    }

    //region Getters and setters
    @SuppressWarnings("WeakerAccess")
    public String getId() {
        // Reads go through realmGet$ rather than the field, so a managed proxy answers from the
        // database instead of from the Java field.
        return realmGet$id();
    }
    @SuppressWarnings("WeakerAccess")
    public void setId(final String id) {
        // Realm refuses to change the primary key of a managed object, so this setter works only
        // on an article that has not yet been saved.
        realmSet$id(id);
    }

    @SuppressWarnings("WeakerAccess")
    public String getTitle() {
        return realmGet$title();
    }
    @SuppressWarnings("WeakerAccess")
    public void setTitle(final String title) {
        // Like every setter here, on a managed object this must run inside a Realm write
        // transaction, or Realm throws.
        realmSet$title(title);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public String getImageUrl() {
        return realmGet$imageUrl();
    }
    @SuppressWarnings({"WeakerAccess", "unused"})
    public void setImageUrl(final String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    @SuppressWarnings("WeakerAccess")
    public Date getDate() {
        return realmGet$date();
    }
    @SuppressWarnings("WeakerAccess")
    public void setDate(final Date date) {
        // On an unmanaged instance this keeps the Date reference itself, so later changes to that
        // Date object show through getDate until the article is saved.
        realmSet$date(date);
    }

    @SuppressWarnings("WeakerAccess")
    public Date getCreatedAt() {
        return realmGet$createdAt();
    }
    @SuppressWarnings("WeakerAccess")
    public void setCreatedAt(final Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    @SuppressWarnings("WeakerAccess")
    public Date getUpdatedAt() {
        return realmGet$updatedAt();
    }
    @SuppressWarnings("WeakerAccess")
    public void setUpdatedAt(final Date updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    @SuppressWarnings("WeakerAccess")
    public ChannelRealm getMainChannel() {
        return realmGet$mainChannel();
    }
    @SuppressWarnings("WeakerAccess")
    public void setMainChannel(final ChannelRealm mainChannel) {
        realmSet$mainChannel(mainChannel);
    }

    @SuppressWarnings("WeakerAccess")
    public RealmList<ChannelRealm> getChannels() {
        // For a managed article the list is live, so adding or removing channels needs a write
        // transaction. For an unmanaged one it is the list last passed to setChannels, or null.
        return realmGet$channels();
    }
    @SuppressWarnings("WeakerAccess")
    public void setChannels(final RealmList<ChannelRealm> channels) {
        realmSet$channels(channels);
    }

    @SuppressWarnings("WeakerAccess")
    public int getLikes() {
        // Returns the stored count as it is; nothing here keeps it in step with isLiked.
        return realmGet$likes();
    }

    public void setLikes(int likes) {
        realmSet$likes(likes);
    }

    public int getSticky() {
        // Stored as an int rather than a boolean, so any value round-trips; this class gives the
        // number no meaning.
        return realmGet$sticky();
    }

    public void setSticky(int sticky) {
        realmSet$sticky(sticky);
    }

    public String getBody() {
        return realmGet$body();
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public boolean isLikable() {
        // The boolean accessors drop the "is" prefix in their setter names while the stored fields
        // keep it, so queries must use the Fields constants, not names taken from these methods.
        return realmGet$isLikable();
    }

    public void setLikable(boolean likable) {
        realmSet$isLikable(likable);
    }

    public boolean isProtected() {
        return realmGet$isProtected();
    }

    public void setProtected(boolean aProtected) {
        realmSet$isProtected(aProtected);
    }

    public boolean isBookmarked() {
        return realmGet$isBookmarked();
    }

    public void setBookmarked(boolean bookmarked) {
        realmSet$isBookmarked(bookmarked);
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isLiked() {
        return realmGet$isLiked();
    }
    @SuppressWarnings("unused")
    public void setLiked(final boolean liked) {
        realmSet$isLiked(liked);
    }

    public boolean isViewed() {
        return realmGet$isViewed();
    }
    @SuppressWarnings("unused")
    public void setViewed(final boolean viewed) {
        realmSet$isViewed(viewed);
    }

    public boolean isOpened() {
        return realmGet$isOpened();
    }
    @SuppressWarnings("unused")
    public void setOpened(final boolean opened) {
        realmSet$isOpened(opened);
    }


    public boolean isWebview() {
        return realmGet$isWebview();
    }

    public void setWebview(boolean webview) {
        realmSet$isWebview(webview);
    }

    public boolean isBookmarkDirty() {
        // Read and written separately from isBookmarked; no method in this class clears it.
        return realmGet$isBookmarkDirty();
    }
    public void setBookmarkDirty(final boolean dirty) {
        realmSet$isBookmarkDirty(dirty);
    }

    public boolean isLikeDirty() {
        return realmGet$isLikeDirty();
    }
    public void setLikeDirty(final boolean dirty) {
        realmSet$isLikeDirty(dirty);
    }

    public boolean isViewedDirty() {
        return realmGet$isViewedDirty();
    }
    @SuppressWarnings("unused")
    public void setViewedDirty(final boolean dirty) {
        realmSet$isViewedDirty(dirty);
    }

    public boolean isOpenedDirty() {
        return realmGet$isOpenedDirty();
    }
    public void setOpenedDirty(final boolean opened) {
        realmSet$isOpenedDirty(opened);
    }

    public boolean isHighlights() {
        return realmGet$isHighlights();
    }

    public void setHighlights(boolean highlights) {
        realmSet$isHighlights(highlights);
    }

    public String getLink() {
        return realmGet$link();
    }
    public void setLink(final String link) {
        realmSet$link(link);
    }

    @SuppressWarnings("WeakerAccess")
    public EventRealm getEvent() {
        return realmGet$event();
    }
    @SuppressWarnings("WeakerAccess")
    public void setEvent(final EventRealm event) {
        realmSet$event(event);
    }

    @SuppressWarnings("WeakerAccess")
    public RealmList<ContactRealm> getContacts() {
        // Same rules as getChannels: live on a managed article, and null on an unmanaged one until
        // set.
        return realmGet$contacts();
    }
    @SuppressWarnings("WeakerAccess")
    public void setContacts(final RealmList<ContactRealm> contacts) {
        realmSet$contacts(contacts);
    }

    @SuppressWarnings("WeakerAccess")
    public RealmList<AttachmentRealm> getAttachments() {
        // Same rules as getChannels: a live list when managed, and null on an unmanaged instance
        // until setAttachments is called.
        return realmGet$attachments();
    }

    public void setAttachments(RealmList<AttachmentRealm> attachments) {
        realmSet$attachments(attachments);
    }

    @SuppressWarnings("WeakerAccess")
    public Long getLocalEventId() {
        // May return null; see the localEventId field before unboxing the result.
        return realmGet$localEventId();
    }
    public void setLocalEventId(final Long localEventId) {
        realmSet$localEventId(localEventId);
    }

    public boolean isFastRead() {
        return realmGet$isFastRead();
    }

    public void setFastRead(boolean fastRead) {
        realmSet$isFastRead(fastRead);
    }

    public Date getLastLocalUpdate() {
        // Nullable like the other dates, since the field carries no @Required.
        return realmGet$lastLocalUpdate();
    }
    public void setLastLocalUpdate(final Date newLastLocalUpdate) {
        realmSet$lastLocalUpdate(newLastLocalUpdate);
    }
    //endregion

    //region Realm accessors
    @Override
    public RealmList realmGet$attachments() {
        // Returns the raw RealmList type that the proxy interface declares; the typed getters
        // above return it through an unchecked conversion.
        return attachments;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public RealmList realmGet$channels() {
        return channels;
    }

    @Override
    public RealmList realmGet$contacts() {
        return contacts;
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public EventRealm realmGet$event() {
        return event;
    }

    @Override
    public String realmGet$id() {
        // These realmGet$ bodies touch only the Java fields. A managed proxy overrides each one,
        // so editing them changes behaviour for unmanaged instances only.
        return id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public boolean realmGet$isBookmarkDirty() {
        return isBookmarkDirty;
    }

    @Override
    public boolean realmGet$isBookmarked() {
        return isBookmarked;
    }

    @Override
    public boolean realmGet$isFastRead() {
        return isFastRead;
    }

    @Override
    public boolean realmGet$isHighlights() {
        return isHighlights;
    }

    @Override
    public boolean realmGet$isLikable() {
        return isLikable;
    }

    @Override
    public boolean realmGet$isLikeDirty() {
        return isLikeDirty;
    }

    @Override
    public boolean realmGet$isLiked() {
        return isLiked;
    }

    @Override
    public boolean realmGet$isOpened() {
        return isOpened;
    }

    @Override
    public boolean realmGet$isOpenedDirty() {
        return isOpenedDirty;
    }

    @Override
    public boolean realmGet$isProtected() {
        return isProtected;
    }

    @Override
    public boolean realmGet$isViewed() {
        return isViewed;
    }

    @Override
    public boolean realmGet$isViewedDirty() {
        return isViewedDirty;
    }

    @Override
    public boolean realmGet$isWebview() {
        return isWebview;
    }

    @Override
    public Date realmGet$lastLocalUpdate() {
        return lastLocalUpdate;
    }

    @Override
    public int realmGet$likes() {
        return likes;
    }

    @Override
    public String realmGet$link() {
        return link;
    }

    @Override
    public Long realmGet$localEventId() {
        return localEventId;
    }

    @Override
    public ChannelRealm realmGet$mainChannel() {
        return mainChannel;
    }

    @Override
    public int realmGet$sticky() {
        return sticky;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$attachments(RealmList attachments) {
        this.attachments = attachments;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public void realmSet$channels(RealmList channels) {
        this.channels = channels;
    }

    @Override
    public void realmSet$contacts(RealmList contacts) {
        this.contacts = contacts;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$event(EventRealm event) {
        this.event = event;
    }

    @Override
    public void realmSet$id(String id) {
        // Plain assignment with no checks: a null or duplicate id is caught only when the object
        // is saved to Realm.
        this.id = id;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$isBookmarkDirty(boolean isBookmarkDirty) {
        this.isBookmarkDirty = isBookmarkDirty;
    }

    @Override
    public void realmSet$isBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    @Override
    public void realmSet$isFastRead(boolean isFastRead) {
        this.isFastRead = isFastRead;
    }

    @Override
    public void realmSet$isHighlights(boolean isHighlights) {
        this.isHighlights = isHighlights;
    }

    @Override
    public void realmSet$isLikable(boolean isLikable) {
        this.isLikable = isLikable;
    }

    @Override
    public void realmSet$isLikeDirty(boolean isLikeDirty) {
        this.isLikeDirty = isLikeDirty;
    }

    @Override
    public void realmSet$isLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    @Override
    public void realmSet$isOpened(boolean isOpened) {
        this.isOpened = isOpened;
    }

    @Override
    public void realmSet$isOpenedDirty(boolean isOpenedDirty) {
        this.isOpenedDirty = isOpenedDirty;
    }

    @Override
    public void realmSet$isProtected(boolean isProtected) {
        this.isProtected = isProtected;
    }

    @Override
    public void realmSet$isViewed(boolean isViewed) {
        this.isViewed = isViewed;
    }

    @Override
    public void realmSet$isViewedDirty(boolean isViewedDirty) {
        this.isViewedDirty = isViewedDirty;
    }

    @Override
    public void realmSet$isWebview(boolean isWebview) {
        this.isWebview = isWebview;
    }

    @Override
    public void realmSet$lastLocalUpdate(Date lastLocalUpdate) {
        this.lastLocalUpdate = lastLocalUpdate;
    }

    @Override
    public void realmSet$likes(int likes) {
        this.likes = likes;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }

    @Override
    public void realmSet$localEventId(Long localEventId) {
        // Accepts null, which the boxed field stores as it is.
        this.localEventId = localEventId;
    }

    @Override
    public void realmSet$mainChannel(ChannelRealm mainChannel) {
        this.mainChannel = mainChannel;
    }

    @Override
    public void realmSet$sticky(int sticky) {
        this.sticky = sticky;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
    //endregion

}
