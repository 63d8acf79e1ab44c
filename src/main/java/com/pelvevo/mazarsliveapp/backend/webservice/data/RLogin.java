/*
 * Gson maps the snake_case token keys onto these fields, and SyncProcess copies them into a Login.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.data;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token reply. expiresIn is in seconds.
 */
public class RLogin {

    @SerializedName("access_token")
    public String accessToken;
    /**
     * An int here, widened to long when copied into Login.
     */
    @SerializedName("expires_in")
    public int expiresIn;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("token_type")
    public String tokenType;
}
