/*
 * Gson reply body that holds only whether the user has bookmarked the article.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.data;

import com.google.gson.annotations.SerializedName;

public class RArticleBookmarked {

    @SerializedName("is_bookmarked")
    public boolean isBookmarked;
}
