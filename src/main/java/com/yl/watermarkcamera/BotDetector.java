/*
 * Reads the "isBot" flag from a persistable bundle; a missing key yields false.
 */
package com.yl.watermarkcamera;

import android.os.PersistableBundle;

public final class BotDetector {
    public static boolean isBot(PersistableBundle persistableBundle) {
        return persistableBundle.getBoolean("isBot");
    }
}
