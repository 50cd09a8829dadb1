/*
 * Holds a device id and an auth code, set either by the constructor or by the setters.
 */
package com.yl.watermarkcamera.subs.api.bean;

public class PostLoginAlipay {
    private String authCode;
    private String deviceId;

    /**
     * The argument order is device id first, then auth code, the reverse of the field
     * declarations, so callers must pass them in that order.
     */
    public PostLoginAlipay(String deviceId, String authCode) {
        this.deviceId = deviceId;
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
