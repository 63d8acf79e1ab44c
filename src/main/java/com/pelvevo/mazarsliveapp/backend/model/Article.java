package com.pelvevo.mazarsliveapp.backend.model;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Article as stored locally. Each isXxxDirty flag pairs with a state flag and marks that state as
 * changed on this device but not yet synced.
 */
public class Article extends Model {


    /**
     * The article identifier
     */
    private String id;
    /**
     * The article title
     */
    private String title;
    /**
     * The article subtitle
     */
    private String subtitle;
    /**
     * The image url
     */
    private String imageUrl;
    /**
     * The publication date
     */
    private Date date;
    /**
     * The content body of the article
     */
    private String body;
    /**
     * The creation date
     */
    private Date createdAt;
    /**
     * The last update date
     */
    private Date updatedAt;
    /**
     * The number a users liked this article
     */
    private int likes;
    /**
     * The article list of channels
     */
    private List<Channel> channels;
    /**
     * The main channel of the articles.
     */
    private Channel mainChannel;
    /**
     * If the article is likable
     */
    private boolean isLikable;
    /**
     * If the article is fast read
     */
    private boolean isFastRead;
    /**
     * If the current user has like this article, and so the like status is dirty
     */
    private boolean isLikeDirty;
    /**
     * If the current user has like this article
     */
    private boolean isLiked;
    /**
     * If the current user has bookmark the article, and so the bookmark status is dirty
     */
    private boolean isBookmarkDirty;
    /**
     * If the current user has bookmark the article
     */
    private boolean isBookmarked;
    /**
     * If the current user has open the article. To see the content.
     */
    private boolean isOpened;
    /**
     * If the current article is already viewed by the current user and the opened state needs to sync.
     */
    private boolean isOpenedDirty;
    /**
     * If this article is marked as sticky. 1 to sticky > 0. 0 = no
     */
    private int sticky;
    /**
     * The date of the last update when downloading it to save in database.
     */
    private Date lastLocalUpdate;
    /**
     * The local id
     */
    private Long localEventId;

    /**
     * Like the other dirty pairs, isViewedDirty marks an isViewed change that still has to be
     * synced.
     */
    private boolean isWebview;
    private boolean isViewedDirty;
    private boolean isViewed;
    private boolean isProtected;
    private List<Attachment> attachments;

    private List<Contact> contacts;
    private Event event;
    private String link;


    /**
     * Returns the first subscribed channel when the main channel is not subscribed.
     */
    public Channel getMainChannel() {
        // Lazily picks the first listed channel as main channel and keeps it in the field, so
        // later calls and callers of getChannels see the same choice.
        if(mainChannel == null && channels != null && !channels.isEmpty()) {
            mainChannel = channels.get(0);
        }

        // A subscribed substitute is only returned, never stored, so the stored main channel stays
        // unchanged. The first subscribed channel in list order wins. If none is subscribed, the
        // unsubscribed main channel is returned.
        if(mainChannel != null && !mainChannel.isSubscribed() && channels != null) {
            for (Channel channelIter : channels) {
                if (channelIter != null && channelIter.isSubscribed()) {
                    return channelIter;
                }
            }
        }

        return mainChannel;
    }

    //----------------------------------------
    //
    // Built in methods
    //
    //----------------------------------------

    @Override
    public boolean equals(Object o) {
        // Identity is id, title, image url and publication date only. Likes, flags, channels and
        // body do not affect equality. The compared article must have an id and a title; a missing
        // image url or date matches only a missing one.
        boolean equals = o instanceof Article;
        if(equals) {
            Article compared = (Article) o;
            equals = compared.id.equals(id) && compared.title.equals(title) && Objects.equals(compared.imageUrl, imageUrl) && Objects.equals(compared.date, date);
        }
        return equals;
    }

    //----------------------------------------
    //
    // Getters / Setters
    //
    //----------------------------------------

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getBody() {
        return body;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getDate() {
        return date;
    }

    public Event getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getLastLocalUpdate() {
        return lastLocalUpdate;
    }

    public int getLikes() {
        return likes;
    }

    public String getLink() {
        return link;
    }

    /**
     * Boxed so that an article with no local event can hold null.
     */
    public Long getLocalEventId() {
        return localEventId;
    }

    /**
     * Any value above 0 marks the article as sticky; 0 means not sticky.
     */
    public int getSticky() {
        return sticky;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public boolean isBookmarkDirty() {
        return isBookmarkDirty;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public boolean isFastRead() {
        return isFastRead;
    }

    public boolean isLikable() {
        return isLikable;
    }

    public boolean isLikeDirty() {
        return isLikeDirty;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public boolean isOpenedDirty() {
        return isOpenedDirty;
    }

    public boolean isProtected() {
        return isProtected;
    }

    public boolean isViewed() {
        return isViewed;
    }

    public boolean isViewedDirty() {
        return isViewedDirty;
    }

    public boolean isWebview() {
        return isWebview;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBookmarkDirty(boolean bookmarkDirty) {
        isBookmarkDirty = bookmarkDirty;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setFastRead(boolean fastRead) {
        isFastRead = fastRead;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastLocalUpdate(Date lastLocalUpdate) {
        this.lastLocalUpdate = lastLocalUpdate;
    }

    public void setLikable(boolean likable) {
        isLikable = likable;
    }

    public void setLikeDirty(boolean likeDirty) {
        isLikeDirty = likeDirty;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocalEventId(Long localEventId) {
        this.localEventId = localEventId;
    }

    public void setMainChannel(Channel mainChannel) {
        this.mainChannel = mainChannel;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    public void setOpenedDirty(boolean openedDirty) {
        isOpenedDirty = openedDirty;
    }

    public void setProtected(boolean aProtected) {
        isProtected = aProtected;
    }

    public void setSticky(int sticky) {
        this.sticky = sticky;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setViewed(boolean viewed) {
        isViewed = viewed;
    }

    public void setViewedDirty(boolean viewedDirty) {
        isViewedDirty = viewedDirty;
    }

    public void setWebview(boolean webview) {
        isWebview = webview;
    }
}
