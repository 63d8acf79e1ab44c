// Stand-in for Realm (io.realm, the mobile database; its Android native library can't load on the
// JVM): the accessor interface Realm's annotation processor would generate for ArticleRealm.
package io.realm;

import com.pelvevo.mazarsliveapp.backend.database.entity.ChannelRealm;
import com.pelvevo.mazarsliveapp.backend.database.entity.EventRealm;

import java.util.Date;

/**
 * Declares one realmGet$/realmSet$ pair for each persisted field of ArticleRealm, with the to-many
 * fields typed as the raw RealmList.
 */
public interface com_pelvevo_mazarsliveapp_backend_database_entity_ArticleRealmRealmProxyInterface {

    RealmList realmGet$attachments();
    String realmGet$body();
    RealmList realmGet$channels();
    RealmList realmGet$contacts();
    Date realmGet$createdAt();
    Date realmGet$date();
    EventRealm realmGet$event();
    String realmGet$id();
    String realmGet$imageUrl();
    boolean realmGet$isBookmarkDirty();
    boolean realmGet$isBookmarked();
    boolean realmGet$isFastRead();
    boolean realmGet$isHighlights();
    boolean realmGet$isLikable();
    boolean realmGet$isLikeDirty();
    boolean realmGet$isLiked();
    boolean realmGet$isOpened();
    boolean realmGet$isOpenedDirty();
    boolean realmGet$isProtected();
    boolean realmGet$isViewed();
    boolean realmGet$isViewedDirty();
    boolean realmGet$isWebview();
    Date realmGet$lastLocalUpdate();
    int realmGet$likes();
    String realmGet$link();
    Long realmGet$localEventId();
    ChannelRealm realmGet$mainChannel();
    int realmGet$sticky();
    String realmGet$title();
    Date realmGet$updatedAt();
    void realmSet$attachments(RealmList attachments);
    void realmSet$body(String body);
    void realmSet$channels(RealmList channels);
    void realmSet$contacts(RealmList contacts);
    void realmSet$createdAt(Date createdAt);
    void realmSet$date(Date date);
    void realmSet$event(EventRealm event);
    void realmSet$id(String id);
    void realmSet$imageUrl(String imageUrl);
    void realmSet$isBookmarkDirty(boolean isBookmarkDirty);
    void realmSet$isBookmarked(boolean isBookmarked);
    void realmSet$isFastRead(boolean isFastRead);
    void realmSet$isHighlights(boolean isHighlights);
    void realmSet$isLikable(boolean isLikable);
    void realmSet$isLikeDirty(boolean isLikeDirty);
    void realmSet$isLiked(boolean isLiked);
    void realmSet$isOpened(boolean isOpened);
    void realmSet$isOpenedDirty(boolean isOpenedDirty);
    void realmSet$isProtected(boolean isProtected);
    void realmSet$isViewed(boolean isViewed);
    void realmSet$isViewedDirty(boolean isViewedDirty);
    void realmSet$isWebview(boolean isWebview);
    void realmSet$lastLocalUpdate(Date lastLocalUpdate);
    void realmSet$likes(int likes);
    void realmSet$link(String link);
    void realmSet$localEventId(Long localEventId);
    void realmSet$mainChannel(ChannelRealm mainChannel);
    void realmSet$sticky(int sticky);
    void realmSet$title(String title);
    void realmSet$updatedAt(Date updatedAt);
}
