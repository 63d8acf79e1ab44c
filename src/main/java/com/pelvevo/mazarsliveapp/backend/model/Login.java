package com.pelvevo.mazarsliveapp.backend.model;

/**
 * Tokens of a login or reconnect; expiresIn is in seconds.
 */
public class Login extends Model {

    public String accessToken;
    public long expiresIn;
    public String refreshToken;
    public String tokenType;

    public Login() {
    }
}
