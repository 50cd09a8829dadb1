/*
 * Inflates the settings layout and finds its views by id in one step, unlike the bindings that are
 * handed ready views. The constructor is private, so inflate is the only way in: it builds the
 * view tree, and the constructor looks up the nine other views under that root and keeps them in
 * final fields for the screen to read.
 */
package com.yl.watermarkcamera;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the settings screen (SettingsActivity): the back button, the six rows, the
 * unread badge of the notices row and the text of the account row.
 */
public final class SettingsActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout backLayout;
    @NonNull
    public final LinearLayout savePathLayout;
    @NonNull
    public final LinearLayout noticeLayout;
    @NonNull
    public final TextView unreadCountText;
    @NonNull
    public final LinearLayout customerServiceLayout;
    @NonNull
    public final LinearLayout aboutLayout;
    @NonNull
    public final LinearLayout accountLayout;
    @NonNull
    public final TextView accountText;
    @NonNull
    public final LinearLayout cancelAccountLayout;

    /**
     * Each findViewById searches only this root's tree, so every id must be in activity_settings,
     * since findViewById returns null for an id it cannot find.
     */
    private SettingsActivityBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.backLayout = root.findViewById(R.id.fl_back);
        this.savePathLayout = root.findViewById(R.id.ll_save_path);
        this.noticeLayout = root.findViewById(R.id.ll_notice);
        this.unreadCountText = root.findViewById(R.id.tv_unread_count);
        this.customerServiceLayout = root.findViewById(R.id.ll_customer_service);
        this.aboutLayout = root.findViewById(R.id.ll_about);
        this.accountLayout = root.findViewById(R.id.ll_account);
        this.accountText = root.findViewById(R.id.tv_account);
        this.cancelAccountLayout = root.findViewById(R.id.ll_cancel_account);
    }

    @NonNull
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach set to false, the root comes back detached and its XML
        // layout params are not applied. The cast requires the layout's root element to be a
        // LinearLayout and throws ClassCastException otherwise.
        return new SettingsActivityBinding((LinearLayout) inflater.inflate(R.layout.activity_settings, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
