/*
 * Single-method interface whose implementations answer isAvailable with a boolean.
 */
package com.yl.watermarkcamera;

public interface Validator {
    boolean isAvailable();
}
