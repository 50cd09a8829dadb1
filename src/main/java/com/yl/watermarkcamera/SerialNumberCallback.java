/*
 * SettingStore callback for the "serial_number" entry: it reads and writes that key as a String,
 * compares values with StringUtils.isEqual, and counts a value as valid only when it is neither
 * empty nor "unknown".
 */
package com.yl.watermarkcamera;

import android.text.TextUtils;

public final class SerialNumberCallback implements SettingStore.Callback {

    public final SettingStore store;

    public SerialNumberCallback(SettingStore settingStore) {
        this.store = settingStore;
    }

    @Override
    public final boolean isEqual(Object obj, Object obj2) {
        return StringUtils.isEqual((String) obj, (String) obj2);
    }

    @Override
    public final Object read() {
        return this.store.get("serial_number");
    }

    @Override
    public final void write(Object obj) {
        String str = (String) obj;
        this.store.put("serial_number", str);
    }

    @Override
    public final boolean isValid(Object obj) {
        String str = (String) obj;
        // TextUtils.isEmpty is true for null, so a null value is invalid too.
        return !TextUtils.isEmpty(str) && !TextUtils.equals(str, "unknown");
    }

    @Override
    public final Object resolve(Object obj, Object obj2, Resolver resolver) {
        // The resolver is passed as the store of a fresh callback, which the constructor's
        // SettingStore parameter permits only because Resolver is a SettingStore.
        return (String) resolver.resolve((String) obj, (String) obj2, new SerialNumberCallback(resolver));
    }
}
