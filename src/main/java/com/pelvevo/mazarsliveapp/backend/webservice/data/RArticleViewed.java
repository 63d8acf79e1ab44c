/*
 * Gson reply body that holds only whether the user has viewed the article.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.data;

import com.google.gson.annotations.SerializedName;

public class RArticleViewed {

    @SerializedName("is_viewed")
    public boolean isViewed;
}
