/*
 * Loads data from Uris with file, content or android.resource schemes. Each nested factory plays
 * two roles: as a LoaderFactory it builds a UriLoader around itself, and as a FetcherFactory it
 * builds the fetcher for a given Uri. The result type can be an AssetFileDescriptor, a
 * ParcelFileDescriptor or an InputStream.
 */
package com.yl.watermarkcamera;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriLoader<Data> implements Loader<Uri, Data> {
    /**
     * The set is unmodifiable, and a Uri without a scheme yields null, which it never contains.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("file", "content", "android.resource")));
    public final FetcherFactory<Data> fetcherFactory;

    public UriLoader(FetcherFactory<Data> factory) {
        this.fetcherFactory = factory;
    }

    @Override  // Loader
    public final Loader.Result<Data> load(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        Uri uri2 = uri;
        return new Loader.Result<>(new ModelKey(uri2), this.fetcherFactory.buildFetcher(uri2));
    }

    @Override  // Loader
    public final boolean handles(@NonNull Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    public static final class AssetFileDescriptorFactory implements LoaderFactory<Uri, AssetFileDescriptor>, FetcherFactory<AssetFileDescriptor> {
        public final ContentResolver resolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override  // UriLoader.FetcherFactory
        public final Fetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            return new AssetFileDescriptorFetcher(this.resolver, uri);
        }

        @Override  // LoaderFactory
        public final Loader<Uri, AssetFileDescriptor> build(MultiLoaderFactory multiFactory) {
            // The multi-loader argument is not used, because this factory is already the fetcher
            // source.
            return new UriLoader<>(this);
        }
    }

    public static final class ParcelFileDescriptorFactory implements LoaderFactory<Uri, ParcelFileDescriptor>, FetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override  // UriLoader.FetcherFactory
        public final Fetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            return new ParcelFileDescriptorFetcher(this.contentResolver, uri);
        }

        @Override  // LoaderFactory
        @NonNull
        public final Loader<Uri, ParcelFileDescriptor> build(MultiLoaderFactory multiFactory) {
            // Like the other factories, this passes itself as the fetcher factory, so the loader
            // and the fetchers share one ContentResolver.
            return new UriLoader<>(this);
        }
    }

    public static final class InputStreamFactory implements LoaderFactory<Uri, InputStream>, FetcherFactory<InputStream> {
        public final ContentResolver resolver;

        public InputStreamFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override  // UriLoader.FetcherFactory
        public final Fetcher<InputStream> buildFetcher(Uri uri) {
            return new InputStreamFetcher(this.resolver, uri);
        }

        @Override  // LoaderFactory
        @NonNull
        public final Loader<Uri, InputStream> build(MultiLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }
    }

    /**
     * Implemented by each nested factory, which lets one UriLoader class serve every data type.
     */
    public interface FetcherFactory<Data> {
        Fetcher<Data> buildFetcher(Uri uri);
    }
}
