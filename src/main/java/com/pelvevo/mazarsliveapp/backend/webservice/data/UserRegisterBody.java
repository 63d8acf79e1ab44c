package com.pelvevo.mazarsliveapp.backend.webservice.data;

import com.google.gson.annotations.SerializedName;

/**
 * Registration of an address for a device through UserApi.postRegister.
 */
public class UserRegisterBody {

    public String email;
    @SerializedName("device_id")
    public String deviceId;
}
