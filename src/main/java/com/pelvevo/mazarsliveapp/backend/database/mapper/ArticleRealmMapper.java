/*
 * Converts an article between its plain model and its Realm entity, copying each scalar field one
 * by one and handing nested objects to four sub-mappers held as fields. read and write mirror each
 * other. Each returns null for null input, builds a fresh target object, copies the same scalar
 * fields, and then converts the main channel, the channel list, contacts, attachments and the
 * event. A null nested value or list on the source leaves the matching target field unset, and an
 * empty list yields an empty list. The sub-mappers hold no state, so one instance serves every
 * call.
 */
package com.pelvevo.mazarsliveapp.backend.database.mapper;

import com.pelvevo.mazarsliveapp.backend.database.entity.ArticleRealm;
import com.pelvevo.mazarsliveapp.backend.database.entity.AttachmentRealm;
import com.pelvevo.mazarsliveapp.backend.database.entity.ChannelRealm;
import com.pelvevo.mazarsliveapp.backend.database.entity.ContactRealm;
import com.pelvevo.mazarsliveapp.backend.database.entity.EventRealm;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Attachment;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.model.Contact;
import com.pelvevo.mazarsliveapp.backend.model.Event;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class ArticleRealmMapper implements Mapper<Article, ArticleRealm> {

    /**
     * Created once per ArticleRealmMapper and shared by read and write. Each sub-mapper returns
     * null when given null.
     */
    private final Mapper<Channel, ChannelRealm> mapperChannel = new ChannelRealmMapper();
    private final Mapper<Contact, ContactRealm> mapperContact = new ContactRealmMapper();
    private final Mapper<Attachment, AttachmentRealm> mapperAttachment = new AttachmentRealmMapper();
    private final Mapper<Event, EventRealm> mapperEvent = new EventRealmMapper();


    @Override
    public Article read(ArticleRealm model) {
        if (model == null) return null;
        final Article article = new Article();

        article.setId(model.getId());
        article.setBody(model.getBody());
        article.setDate(model.getDate());
        article.setCreatedAt(model.getCreatedAt());
        article.setUpdatedAt(model.getUpdatedAt());
        // lastLocalUpdate and the four dirty flags below are copied here and again in write, so
        // local-only sync state survives a round trip through both methods.
        article.setLastLocalUpdate(model.getLastLocalUpdate());
        article.setImageUrl(model.getImageUrl());
        article.setTitle(model.getTitle());
        article.setLikes(model.getLikes());
        article.setSticky(model.getSticky());
        article.setFastRead(model.isFastRead());
        article.setLikable(model.isLikable());
        article.setProtected(model.isProtected());
        article.setBookmarked(model.isBookmarked());
        article.setLiked(model.isLiked());
        article.setViewed(model.isViewed());
        article.setOpened(model.isOpened());
        article.setWebview(model.isWebview());
        article.setBookmarkDirty(model.isBookmarkDirty());
        article.setViewedDirty(model.isViewedDirty());
        article.setOpenedDirty(model.isOpenedDirty());
        article.setLikeDirty(model.isLikeDirty());
        article.setLink(model.getLink());
        article.setLocalEventId(model.getLocalEventId());

        // The main channel is converted only when present. Otherwise the Article's main channel is
        // left unset rather than explicitly assigned null.
        if (model.getMainChannel() != null)
            article.setMainChannel(mapperChannel.read(model.getMainChannel()));

        // Each entry is mapped in order, so this list has the same length as the entity's. A null
        // entry would become a null element, because the channel mapper returns null for null.
        if (model.getChannels() != null) {
            List<Channel> channels = new ArrayList<>();
            for (ChannelRealm channelRealm : model.getChannels())
                channels.add(mapperChannel.read(channelRealm));
            article.setChannels(channels);
        }

        if (model.getContacts() != null) {
            List<Contact> contacts = new ArrayList<>();
            for (ContactRealm contactRealm : model.getContacts()) {
                contacts.add(mapperContact.read(contactRealm));
            }
            article.setContacts(contacts);
        }

        if (model.getAttachments() != null) {
            List<Attachment> attachments = new ArrayList<>();
            for (AttachmentRealm attachmentRealm : model.getAttachments())
                attachments.add(mapperAttachment.read(attachmentRealm));
            article.setAttachments(attachments);
        }

        if (model.getEvent() != null) {
            article.setEvent(mapperEvent.read(model.getEvent()));
        }

        return article;
    }

    @Override
    public ArticleRealm write(Article model) {
        if (model == null) return null;

        final ArticleRealm articleRealm = new ArticleRealm();

        articleRealm.setId(model.getId());
        articleRealm.setBody(model.getBody());
        articleRealm.setDate(model.getDate());
        articleRealm.setCreatedAt(model.getCreatedAt());
        articleRealm.setUpdatedAt(model.getUpdatedAt());
        articleRealm.setLastLocalUpdate(model.getLastLocalUpdate());
        articleRealm.setImageUrl(model.getImageUrl());
        articleRealm.setTitle(model.getTitle());
        articleRealm.setLikes(model.getLikes());
        articleRealm.setSticky(model.getSticky());
        articleRealm.setLikable(model.isLikable());
        articleRealm.setFastRead(model.isFastRead());
        articleRealm.setProtected(model.isProtected());
        articleRealm.setBookmarked(model.isBookmarked());
        articleRealm.setLiked(model.isLiked());
        articleRealm.setViewed(model.isViewed());
        articleRealm.setOpened(model.isOpened());
        articleRealm.setWebview(model.isWebview());
        articleRealm.setBookmarkDirty(model.isBookmarkDirty());
        articleRealm.setLikeDirty(model.isLikeDirty());
        articleRealm.setViewedDirty(model.isViewedDirty());
        articleRealm.setOpenedDirty(model.isOpenedDirty());
        articleRealm.setLink(model.getLink());
        articleRealm.setLocalEventId(model.getLocalEventId());

        if (model.getMainChannel() != null) {
            articleRealm.setMainChannel(mapperChannel.write(model.getMainChannel()));
        }

        // Null channels are skipped here, so a model list of [a, null, b] yields a RealmList of
        // two entries whose indices no longer line up with the source.
        if (model.getChannels() != null) {
            RealmList<ChannelRealm> channels = new RealmList<>();
            for (Channel channel : model.getChannels()) {
                if (channel != null) {
                    channels.add(mapperChannel.write(channel));
                }
            }
            articleRealm.setChannels(channels);
        }

        // Contacts and attachments are mapped one entry per input element, without the null skip
        // used for channels.
        if (model.getContacts() != null) {
            RealmList<ContactRealm> contacts = new RealmList<>();
            for (Contact contact : model.getContacts())
                contacts.add(mapperContact.write(contact));
            articleRealm.setContacts(contacts);
        }

        if (model.getAttachments() != null) {
            RealmList<AttachmentRealm> attachments = new RealmList<>();
            for (Attachment attachment : model.getAttachments())
                attachments.add(mapperAttachment.write(attachment));
            articleRealm.setAttachments(attachments);
        }

        // As with the main channel, a null event leaves the entity's event unset.
        if (model.getEvent() != null) {
            articleRealm.setEvent(mapperEvent.write(model.getEvent()));
        }

        return articleRealm;
    }
}
