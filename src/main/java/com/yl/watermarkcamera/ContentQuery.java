/*
 * Abstracts a content lookup that returns a Cursor for a Uri.
 */
package com.yl.watermarkcamera;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQuery {
    Cursor query(Uri uri);
}
