/*
 * Defers one of three SubsActivity actions behind a Runnable, choosing among them in run() by the
 * kind fixed at construction.
 */
package com.yl.watermarkcamera.subs;

public final class SubsCallTask implements Runnable {
    public final SubsActivity activity;
    public final int kind;

    public SubsCallTask(SubsActivity subsActivity, int kind) {
        this.kind = kind;
        this.activity = subsActivity;
    }

    @Override
    public final void run() {
        // Only 0 and 1 are matched explicitly; any other kind falls through to the loading-hide
        // and network-error path.
        switch (this.kind) {
            case 0:
                SubsActivity$initProductRecycleView$1.scrollToBottomOnSelect(this.activity);
                break;
            case 1:
                SubsActivity.scrollToBottom(this.activity);
                break;
            default:
                SubsActivity.hideLoadingAndShowNetworkError(this.activity);
                break;
        }
    }
}
