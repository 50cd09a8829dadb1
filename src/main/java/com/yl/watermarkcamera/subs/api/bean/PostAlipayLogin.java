/*
 * Carries tk and an auth code, set only through the constructor and read back through no getter.
 */
package com.yl.watermarkcamera.subs.api.bean;

public class PostAlipayLogin {
    private String tk;
    private String authCode;

    public PostAlipayLogin(String tk, String authCode) {
        this.tk = tk;
        this.authCode = authCode;
    }
}
