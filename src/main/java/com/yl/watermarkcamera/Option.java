package com.yl.watermarkcamera;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * Options are identified by key alone: equals and hashCode ignore the value and the encoder, so
 * two options with one key count as the same.
 */
public final class Option<T> {
    // Updater that adds nothing to the digest.
    public static final DigestUpdater<Object> NO_OP_UPDATER = new DigestUpdater<Object>() {
        @Override
        public final void update(@NonNull byte[] bytes, @NonNull Object obj, @NonNull MessageDigest digest) {
        }
    };
    public final T value;
    public final DigestUpdater<T> encoder;
    public final String key;
    public volatile byte[] keyBytes;

    /**
     * A null or empty key is rejected, since TextUtils.isEmpty treats null as empty.
     */
    public Option(@NonNull String key, @Nullable T obj, @NonNull DigestUpdater<T> digestUpdater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = obj;
        this.encoder = digestUpdater;
    }

    @NonNull
    public static Option of(@NonNull Object t, @NonNull String key) {
        return new Option<>(key, t, NO_OP_UPDATER);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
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
        StringBuilder z = new StringBuilder("Option{key='");
        z.append(this.key);
        z.append('\'');
        z.append('}');
        return z.toString();
    }

    public interface DigestUpdater<T> {
        void update(@NonNull byte[] bArr, @NonNull T t, @NonNull MessageDigest messageDigest);
    }
}
