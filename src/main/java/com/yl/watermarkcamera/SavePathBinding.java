/*
 * Hands the save path screen its eight views as final fields: the root, two tap areas, two lists
 * and three text views. The class only stores what its constructor receives; the caller inflates
 * the layout and finds each view.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the save path screen (activity_save_path), bound by SavePathActivity.
 */
public final class SavePathBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout backLayout;
    @NonNull
    public final FrameLayout newFolderLayout;
    @NonNull
    public final RecyclerView horizontalList;
    @NonNull
    public final RecyclerView verticalList;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TextView resetButton;
    @NonNull
    public final TextView pathText;

    /**
     * Seven of the eight parameters share a type with another: two FrameLayouts, two RecyclerViews
     * and three TextViews. Only position tells backLayout from newFolderLayout, horizontalList
     * from verticalList and the buttons from pathText, and a swap still compiles.
     */
    public SavePathBinding(@NonNull LinearLayout root, @NonNull FrameLayout backLayout, @NonNull FrameLayout newFolderLayout,
                           @NonNull RecyclerView horizontalList, @NonNull RecyclerView verticalList, @NonNull TextView backButton,
                           @NonNull TextView resetButton, @NonNull TextView pathText) {
        this.root = root;
        this.backLayout = backLayout;
        this.newFolderLayout = newFolderLayout;
        this.horizontalList = horizontalList;
        this.verticalList = verticalList;
        this.backButton = backButton;
        this.resetButton = resetButton;
        this.pathText = pathText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
