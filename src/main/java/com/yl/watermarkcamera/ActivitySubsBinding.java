/*
 * Gathers the views of the subscription screen into one object. These are the product list, the
 * price, copy, intro and agreement texts, the privacy check, the slider, the PayFlashView and the
 * lifelong-offer row, which arrives as its own nested binding. All of them come in through the
 * constructor already found, and getRoot returns the outer LinearLayout.
 */
package com.yl.watermarkcamera;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.AutoScrollSlider;
import com.yl.watermarkcamera.ui.PayFlashView;

/**
 * Holds the views of the subscription screen (SubsActivity.initViewBinding looks them up).
 */
public final class ActivitySubsBinding implements ViewBinding {
    /**
     * Private, unlike the other fields, so it is read only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AutoScrollSlider slider;
    @NonNull
    public final FrameLayout privacyLayout;
    @NonNull
    public final FrameLayout backLayout;
    /**
     * A nested binding rather than a view: its countdown and icon are reached through its own
     * fields.
     */
    @NonNull
    public final CountDownLayoutBinding countDownLayout;
    @NonNull
    public final ImageView privacyCheckIcon;
    @NonNull
    public final ImageView promotionTagView;
    @NonNull
    public final PayFlashView payFlashView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView productList;
    @NonNull
    public final TextView copyWritingText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final TextView introText;

    /**
     * Stores the views exactly as given and does no lookup or check, so a wrong view passed here
     * only shows where it is used.
     */
    public ActivitySubsBinding(@NonNull LinearLayout rootView, @NonNull AutoScrollSlider slider,
            @NonNull FrameLayout privacyLayout, @NonNull FrameLayout backLayout,
            @NonNull CountDownLayoutBinding countDownLayout, @NonNull ImageView privacyCheckIcon,
            @NonNull ImageView promotionTagView, @NonNull PayFlashView payFlashView,
            @NonNull NestedScrollView scrollView, @NonNull RecyclerView productList,
            @NonNull TextView copyWritingText, @NonNull TextView priceText,
            @NonNull TextView agreementText, @NonNull TextView introText) {
        this.rootView = rootView;
        this.slider = slider;
        this.privacyLayout = privacyLayout;
        this.backLayout = backLayout;
        this.countDownLayout = countDownLayout;
        this.privacyCheckIcon = privacyCheckIcon;
        this.promotionTagView = promotionTagView;
        this.payFlashView = payFlashView;
        this.scrollView = scrollView;
        this.productList = productList;
        this.copyWritingText = copyWritingText;
        this.priceText = priceText;
        this.agreementText = agreementText;
        this.introText = introText;
    }

    /**
     * Declared as LinearLayout instead of View, so callers can use LinearLayout methods on the
     * root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
