/*
 * With a null receiver, registerReceiver registers nothing and returns the latest sticky broadcast
 * matching the filter, or null if there is none.
 */
package com.yl.watermarkcamera;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverUtils {
    public static Intent registerReceiver(Context context, IntentFilter intentFilter) {
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_EXPORTED);
    }
}
