/*
 * Runnable that shows the spinner of a LoadingDialog, creating it lazily and non-cancelable on
 * first use. Each time it actually shows the dialog, it schedules message 1 on the dialog's
 * handler 10 seconds later.
 */
package com.yl.watermarkcamera;

public final class DialogShowTask implements Runnable {
    public final LoadingDialog loadingDialog;

    public DialogShowTask(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void run() {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog.dialog == null) {
            loadingDialog.dialog = loadingDialog.new SpinnerDialog(loadingDialog.context);
            loadingDialog.dialog.setCancelable(false);
        }
        try {
            // The isShowing check keeps a repeated run from showing the dialog twice or queuing a
            // second delayed message.
            if (!loadingDialog.dialog.isShowing()) {
                loadingDialog.dialog.show();
                loadingDialog.handler.sendEmptyMessageDelayed(1, 10000L);
            }
        } catch (Exception e) {
            LogUtil.logError(e);
        }
    }
}
