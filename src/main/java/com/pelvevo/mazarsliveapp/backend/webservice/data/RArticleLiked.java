/*
 * Gson reply body that holds only whether the user has liked the article.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.data;

import com.google.gson.annotations.SerializedName;

public class RArticleLiked {

    @SerializedName("is_liked")
    public boolean isLiked;
}
