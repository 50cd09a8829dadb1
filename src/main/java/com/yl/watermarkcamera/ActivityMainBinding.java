/*
 * Inflates activity_main and looks up the camera screen's views once, into final fields. inflate
 * is the only way to build one: it creates the view tree, and the private constructor then
 * searches that tree by id. That search wraps each included watermark and notice block in its own
 * binding and keeps only the root of the loading block. Nothing here checks that a lookup
 * succeeded, so a plain view field holds null and an include binding is handed null when its id is
 * absent from the layout.
 */
package com.yl.watermarkcamera;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.CountdownTextView;
import com.yl.watermarkcamera.ui.DragConstraintLayout;

/**
 * Views of activity_main.xml, the camera screen. llContent is the drag layout and
 * ivWatermarkBgLayout the watermark it drags, which holds one include per type; type 5 shows
 * includedAltitude over the whole preview instead of includedWaterType5.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PreviewView viewFinder;
    public final DragConstraintLayout llContent;
    public final LinearLayout ivWatermarkBgLayout;
    public final MainMarkType0Binding includedWaterType;
    public final MainMarkType1Binding includedWaterType1;
    public final MainMarkType2Binding includedWaterType2;
    public final MainMarkType3Binding includedWaterType3;
    public final MainMarkType4Binding includedWaterType4;
    public final MainMarkAltitudeBinding includedWaterType5;
    public final MainMarkType6Binding includedWaterType6;
    public final MainMarkType7Binding includedWaterType7;
    public final MainMarkAltitudeBinding includedAltitude;
    public final FrameLayout flSettings;
    public final FrameLayout flFlash;
    public final ImageView ivDarkLight;
    public final FrameLayout flTimeCountDown;
    public final ImageView ivCountdown;
    public final FrameLayout flRevert;
    public final TextView btnCrown;
    public final FrameLayout flFromPhoto;
    public final FrameLayout flTakePhoto;
    public final FrameLayout flWaterMark;
    public final CountdownTextView countdownText;
    public final LayoutCameraNoticeBinding cameraNotice;
    public final LayoutLocationNoticeBinding locationNotice;
    /** The base layout dialog_progress_loading: its root alone is used. */
    public final ViewBinding loadingContainer;
    public final FrameLayout guideView;
    public final ImageView ivGuide;

    /**
     * Every field below is filled by findViewById on this one root, and no lookup depends on
     * another, so their order does not matter.
     */
    private ActivityMainBinding(View root) {
        // Throws ClassCastException if the root element of activity_main is not a
        // ConstraintLayout.
        this.root = (ConstraintLayout) root;
        // findViewById casts its result to the field's type, so an id that names a view of another
        // class fails here with ClassCastException.
        viewFinder = root.findViewById(R.id.view_finder);
        llContent = root.findViewById(R.id.ll_content);
        ivWatermarkBgLayout = root.findViewById(R.id.iv_watermark_bg_layout);
        // The include is found by the id set on its include tag, and that view is then wrapped in
        // the binding class of the included layout.
        includedWaterType = new MainMarkType0Binding(root.findViewById(R.id.included_water_type));
        includedWaterType1 = new MainMarkType1Binding(root.findViewById(R.id.included_water_type1));
        includedWaterType2 = new MainMarkType2Binding(root.findViewById(R.id.included_water_type2));
        includedWaterType3 = new MainMarkType3Binding(root.findViewById(R.id.included_water_type3));
        includedWaterType4 = new MainMarkType4Binding(root.findViewById(R.id.included_water_type4));
        // Type 5 and the altitude overlay use the same binding class but are two includes with two
        // ids, so they are separate views and text set on one does not show on the other.
        includedWaterType5 = new MainMarkAltitudeBinding(root.findViewById(R.id.included_water_type5));
        includedWaterType6 = new MainMarkType6Binding(root.findViewById(R.id.included_water_type6));
        includedWaterType7 = new MainMarkType7Binding(root.findViewById(R.id.included_water_type7));
        includedAltitude = new MainMarkAltitudeBinding(root.findViewById(R.id.included_altitude));
        flSettings = root.findViewById(R.id.fl_settings);
        flFlash = root.findViewById(R.id.fl_flash);
        ivDarkLight = root.findViewById(R.id.iv_dark_light);
        flTimeCountDown = root.findViewById(R.id.fl_time_count_down);
        ivCountdown = root.findViewById(R.id.iv_countdown);
        flRevert = root.findViewById(R.id.fl_revert);
        btnCrown = root.findViewById(R.id.btn_crown);
        flFromPhoto = root.findViewById(R.id.fl_from_photo);
        flTakePhoto = root.findViewById(R.id.fl_take_photo);
        flWaterMark = root.findViewById(R.id.fl_water_mark);
        countdownText = root.findViewById(R.id.countdown_text);
        cameraNotice = new LayoutCameraNoticeBinding(root.findViewById(R.id.camera_notice));
        locationNotice = new LayoutLocationNoticeBinding(root.findViewById(R.id.location_notice));
        // Only the root of the loading include is kept; this local is captured by the lambda
        // below.
        View loading = root.findViewById(R.id.loading_container);
        // ViewBinding declares the single method getRoot, so this lambda is a binding whose
        // getRoot returns the loading view.
        loadingContainer = () -> loading;
        guideView = root.findViewById(R.id.guide_view);
        ivGuide = root.findViewById(R.id.iv_guide);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's own layout_ attributes are not
        // turned into layout params; the caller must attach getRoot itself.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
