/*
 * Pairs an item id with tk, both fixed at construction and read back through no getter.
 */
package com.yl.watermarkcamera.subs.api.bean;

public class PostAlipayPay {
    private int itemId;
    private String tk;

    public PostAlipayPay(int itemId, String tk) {
        this.itemId = itemId;
        this.tk = tk;
    }
}
