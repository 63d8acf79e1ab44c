package com.pelvevo.mazarsliveapp.backend.webservice.mapper;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticle;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RChannelLite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Maps an article of a list: no body, with the like count and the user's states, which the server
 * has confirmed, so no dirty flag is set. Null input gives null.
 */
public class ArticleJsonMapper {

    private final ChannelLiteJsonMapper channelMapper = new ChannelLiteJsonMapper();

    public Article map(RArticle model) {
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
        article.setLikes(model.likes);
        article.setLiked(model.isLiked);
        article.setBookmarked(model.isBookmarked);
        article.setViewed(model.isViewed);
        article.setOpened(model.isOpened);
        article.setLastLocalUpdate(new Date());

        if (model.channels != null) {
            List<Channel> channels = new ArrayList<>();
            for (RChannelLite rChannel : model.channels)
                channels.add(channelMapper.map(rChannel));
            article.setChannels(channels);
        }
        article.setMainChannel(channelMapper.map(model.mainChannel));

        return article;
    }
}
