/*
 * Gson reply body that holds only whether the user has opened the article.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.data;

import com.google.gson.annotations.SerializedName;

public class RArticleOpened {

    @SerializedName("is_opened")
    public boolean isOpened;
}
