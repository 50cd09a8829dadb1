/*
 * Contract for cache keys that write their identity into a MessageDigest and must define equals
 * and hashCode by value.
 */
package com.yl.watermarkcamera;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {

    /**
     * Interface fields are implicitly static, so this one UTF-8 charset is shared by every
     * implementation.
     */
    public final Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(@NonNull MessageDigest messageDigest);

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();
}
