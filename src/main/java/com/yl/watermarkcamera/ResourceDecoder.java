/*
 * Generic contract from a source T to a result Z: method a returns a nullable Resource of Z from a
 * T, two ints and Options, and b returns a boolean for a T and Options.
 */
package com.yl.watermarkcamera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResourceDecoder<T, Z> {
    @Nullable
    Resource<Z> a(@NonNull T t, int i, int i2, @NonNull Options options);

    boolean b(@NonNull T t, @NonNull Options options);
}
