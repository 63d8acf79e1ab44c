package com.pelvevo.mazarsliveapp.backend.webservice.data;

import com.google.gson.annotations.SerializedName;

/**
 * Credentials for UserApi.postLogin: the address, the token of its confirmation link and the
 * device id.
 */
public class UserLoginBody {

    public String email;
    public String password;
    @SerializedName("device_id")
    public String deviceId;
}
