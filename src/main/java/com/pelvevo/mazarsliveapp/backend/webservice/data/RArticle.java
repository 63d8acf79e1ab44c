package com.pelvevo.mazarsliveapp.backend.webservice.data;

import com.google.gson.annotations.SerializedName;

/**
 * Article as the API sends it in lists: the fields of one article without its body, plus the
 * like count and the user's like, bookmark, view and open states.
 */
public class RArticle extends RArticleLite {

    public int likes;
    @SerializedName("is_liked")
    public boolean isLiked;
    @SerializedName("is_bookmarked")
    public boolean isBookmarked;
    @SerializedName("is_viewed")
    public boolean isViewed;
    @SerializedName("is_opened")
    public boolean isOpened;
}
