/*
 * Pairs a required primary Key2 with an optional secondary Key, both fixed at construction; it
 * adds no listener methods of its own.
 */
package com.yl.watermarkcamera;

import androidx.annotation.Nullable;

public final class LoadKey implements LoadRegistry.Listener {
    public final Key2 primaryKey;
    @Nullable
    public final Key secondaryKey;

    public LoadKey(Key2 primaryKey, @Nullable Key secondaryKey) {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
    }
}
