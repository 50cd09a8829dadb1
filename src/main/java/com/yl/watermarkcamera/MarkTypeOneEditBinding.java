/*
 * Inflates the type-one edit dialog layout and looks up its views by id, so the dialog gets all
 * its views from one inflate call. Creation goes only through inflate, which builds the root and
 * hands it to the private constructor. The constructor then resolves every other view through
 * find, which throws at once if an id is missing. The views form six items (remark, project name,
 * construction workers, construction content, construction address and time), each with a row, a
 * text, a switch FrameLayout and its ImageView.
 */
package com.yl.watermarkcamera;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yl.watermarkcamera.ui.CustomDateTextView;

/** Holds the views of the type-one edit dialog's layout; llContent is the root itself. */
public final class MarkTypeOneEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final FrameLayout flClose;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final LinearLayout llRemark;
    @NonNull
    public final TextView tvRemark;
    @NonNull
    public final FrameLayout flRemarkSwitch;
    @NonNull
    public final ImageView ivRemarkSwitch;
    @NonNull
    public final LinearLayout llProjectName;
    @NonNull
    public final TextView tvProjectName;
    @NonNull
    public final FrameLayout flProjectNameSwitch;
    @NonNull
    public final ImageView ivProjectNameSwitch;
    @NonNull
    public final LinearLayout llConstructionWorkers;
    @NonNull
    public final TextView tvConstructionWorkers;
    @NonNull
    public final FrameLayout flConstructionWorkersSwitch;
    @NonNull
    public final ImageView ivConstructionWorkersSwitch;
    @NonNull
    public final LinearLayout llConstructionContent;
    @NonNull
    public final TextView tvConstructionContent;
    @NonNull
    public final FrameLayout flConstructionContentSwitch;
    @NonNull
    public final ImageView ivConstructionContentSwitch;
    @NonNull
    public final LinearLayout llConstructionAddress;
    @NonNull
    public final TextView tvConstructionAddress;
    @NonNull
    public final FrameLayout flConstructionAddressSwitch;
    @NonNull
    public final ImageView ivConstructionAddressSwitch;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    public final CustomDateTextView tvTime;
    @NonNull
    public final FrameLayout flTimeSwitch;
    @NonNull
    public final ImageView ivTimeSwitch;

    /**
     * Private, so every binding comes from inflate and has a root built from the expected layout.
     */
    private MarkTypeOneEditBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.llContent = root;
        // Each find call throws on the first id it cannot find, so an incomplete layout fails here
        // during construction and not later at first use.
        this.flClose = find(root, R.id.fl_close);
        this.tvSave = find(root, R.id.tv_save);
        this.llRemark = find(root, R.id.ll_remark);
        this.tvRemark = find(root, R.id.tv_remark);
        this.flRemarkSwitch = find(root, R.id.fl_remark);
        this.ivRemarkSwitch = find(root, R.id.iv_remark);
        this.llProjectName = find(root, R.id.ll_project_name);
        this.tvProjectName = find(root, R.id.tv_project_name);
        this.flProjectNameSwitch = find(root, R.id.fl_project_name);
        this.ivProjectNameSwitch = find(root, R.id.iv_project_name);
        this.llConstructionWorkers = find(root, R.id.ll_construction_workers);
        this.tvConstructionWorkers = find(root, R.id.tv_construction_workers);
        this.flConstructionWorkersSwitch = find(root, R.id.fl_construction_workers);
        this.ivConstructionWorkersSwitch = find(root, R.id.iv_construction_workers);
        this.llConstructionContent = find(root, R.id.ll_construction_content);
        this.tvConstructionContent = find(root, R.id.tv_construction_content);
        this.flConstructionContentSwitch = find(root, R.id.fl_construction_content);
        this.ivConstructionContentSwitch = find(root, R.id.iv_construction_content);
        this.llConstructionAddress = find(root, R.id.ll_construction_address);
        this.tvConstructionAddress = find(root, R.id.tv_construction_address);
        this.flConstructionAddressSwitch = find(root, R.id.fl_construction_address);
        this.ivConstructionAddressSwitch = find(root, R.id.iv_construction_address);
        this.llTime = find(root, R.id.ll_time);
        // The time text is a CustomDateTextView; if the view with id tv_time has another class,
        // the unchecked cast from find fails here with ClassCastException.
        this.tvTime = find(root, R.id.tv_time);
        this.flTimeSwitch = find(root, R.id.fl_time);
        this.ivTimeSwitch = find(root, R.id.iv_time);
    }

    @NonNull
    public static MarkTypeOneEditBinding inflate(@NonNull LayoutInflater inflater) {
        return new MarkTypeOneEditBinding((LinearLayout) inflater.inflate(R.layout.dialog_mark_type_one_edit, null, false));
    }

    /**
     * Looks up id among the views below root via ViewBindings.findChildViewById and returns it as
     * whatever type the receiving field needs. The cast is unchecked, so a view of the wrong class
     * fails at the caller's assignment, not here.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the full package:id/name form, so the exception shows which id
            // is absent.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
