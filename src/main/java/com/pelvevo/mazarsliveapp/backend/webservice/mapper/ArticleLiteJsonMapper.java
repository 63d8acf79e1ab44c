/*
 * Copies an RArticleLite field by field into a new Article, turning each channel payload into a
 * Channel through ChannelLiteJsonMapper. ArticleJsonMapper calls this mapper first and then sets
 * its extra fields on the result.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.mapper;

import com.google.gson.Gson;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleLite;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RChannelLite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Maps a single article with its body, which is kept as the JSON array of its content blocks
 * (read back by ArticleFragment). The user's states and like count are not in this payload.
 * Null input gives null.
 */
public class ArticleLiteJsonMapper {

    /**
     * One instance is reused for the channel list and the main channel of every article this
     * mapper maps.
     */
    private final ChannelLiteJsonMapper channelMapper = new ChannelLiteJsonMapper();

    public Article map(RArticleLite model) {
        if (model == null) return null;

        final Article article = new Article();

        article.setId(model.id);
        article.setTitle(model.title);
        article.setSubtitle(model.subtitle);
        article.setImageUrl(model.imageUrl);
        article.setDate(model.date);
        article.setCreatedAt(model.createdAt);
        article.setUpdatedAt(model.updatedAt);
        article.setSticky(model.sticky);
        article.setLikable(model.isLikable);
        article.setFastRead(model.isFastRead);
        article.setProtected(model.isProtected);
        article.setWebview(model.isWebview);
        article.setLink(model.link);
        article.setAttachments(model.attachments);
        article.setContacts(model.contacts);
        article.setEvent(model.event);
        // The null check keeps a missing body null; Gson would otherwise write the text "null" for
        // it.
        article.setBody(model.body != null ? new Gson().toJson(model.body) : null);
        // Stamped with the time of mapping on this device, not a time from the server.
        article.setLastLocalUpdate(new Date());

        // Without a channel list the setter is never called. A null entry maps to null and stays
        // in the list.
        if (model.channels != null) {
            List<Channel> channels = new ArrayList<>();
            for (RChannelLite rChannel : model.channels)
                channels.add(channelMapper.map(rChannel));
            article.setChannels(channels);
        }
        // A null main channel maps to null.
        article.setMainChannel(channelMapper.map(model.mainChannel));

        return article;
    }
}
