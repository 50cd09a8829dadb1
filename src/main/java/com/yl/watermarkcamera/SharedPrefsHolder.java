/*
 * Supplies the install-settings SharedPreferences lazily through a PrefsSupplier whose init
 * expects a Context as its first argument.
 */
package com.yl.watermarkcamera;

import android.content.Context;

public final class SharedPrefsHolder {
    public static PrefsSupplier prefsSupplier = new PrefsSupplier(2) {
        @Override
        public final Object init(Object... args) {
            // args[0] must be a Context; any other type throws ClassCastException.
            return PreferenceUtils.getPreferences((Context) args[0], "ug_install_settings_pref");
        }
    };
    public static boolean initialized = false;
}
