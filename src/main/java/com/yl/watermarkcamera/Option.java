/*
 * Defines a named option keyed by a non-empty string, with an optional value and a hook that feeds
 * the option into a MessageDigest. Identity depends on the key alone: equals, hashCode and
 * toString ignore the value and the updater. Options built through of get an updater that leaves
 * the digest unchanged.
 */
package com.yl.watermarkcamera;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {
    // Updater that adds nothing to the digest.
    public static final DigestUpdater<Object> NO_OP_UPDATER = new DigestUpdater<Object>() {
        @Override
        public final void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
        }
    };
    public final T value;
    public final DigestUpdater<T> encoder;
    public final String key;
    public volatile byte[] keyBytes;

    public Option(@NonNull String key, @Nullable T value, @NonNull DigestUpdater<T> encoder) {
        // TextUtils.isEmpty is true for both null and "", so either one is rejected here.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.encoder = encoder;
    }

    @NonNull
    public static Option of(@NonNull Object value, @NonNull String key) {
        return new Option<>(key, value, NO_OP_UPDATER);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            // Two options with the same key but different values compare equal, so a map or set
            // keyed by Option keeps only one of them.
            return this.key.equals(((Option<?>) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Option{key='");
        sb.append(this.key);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    public interface DigestUpdater<T> {
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }
}
