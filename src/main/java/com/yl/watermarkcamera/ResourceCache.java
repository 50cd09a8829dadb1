/*
 * Holds a shared NO_PATH sentinel, an ArrayMap from EngineKey to DecodePath, and an
 * AtomicReference holding one EngineKey.
 */
package com.yl.watermarkcamera;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ResourceCache {
    public static final DecodePath<?, ?, ?> NO_PATH;
    public final ArrayMap<EngineKey, DecodePath<?, ?, ?>> cache = new ArrayMap<>();
    public final AtomicReference<EngineKey> keyRef = new AtomicReference<>();

    static {
        // NO_PATH is built once, using Object for every type argument, an empty decoder list and a
        // fresh Options2, around that single LoadPath; being one static instance, it can be
        // identified by reference comparison.
        Class objectClass = Object.class;
        List emptyList = Collections.emptyList();
        LoadPath loadPath = new LoadPath<>(objectClass, objectClass, objectClass, emptyList, new Options2(), null);
        List loadPaths = Collections.singletonList(loadPath);
        NO_PATH = new DecodePath<>(objectClass, objectClass, objectClass, loadPaths, null);
    }
}
