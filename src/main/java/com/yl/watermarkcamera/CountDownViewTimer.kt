/*
 * Drives a CountDownView from a platform CountDownTimer and refreshes its four digit boxes every
 * 50 ms.
 */
package com.yl.watermarkcamera

import android.os.CountDownTimer
import com.yl.watermarkcamera.ui.CountDownView

/** Counts [view] down from [millisInFuture]: hours, minutes, seconds and hundredths, then zeros. */
class CountDownViewTimer(private val view: CountDownView, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 50) {

    override fun onTick(millisUntilFinished: Long) {
        show(millisUntilFinished)
    }

    /**
     * The last tick can land before zero, so this sets every box to 00.
     */
    override fun onFinish() {
        show(0)
    }

    /**
     * For example, 3,723,456 ms shows as 01 02 03 45: 3723456/3600000 is 1, 3723456/60000 is 62
     * and 62 % 60 is 2, 3723 % 60 is 3, and 456/10 is 45. Hours are not wrapped, so 100 hours
     * shows as 100.
     */
    private fun show(millis: Long) {
        view.backgroundView1.text = "%02d".format(millis / 3_600_000)
        view.backgroundView2.text = "%02d".format(millis / 60_000 % 60)
        view.backgroundView3.text = "%02d".format(millis / 1000 % 60)
        view.backgroundView4.text = "%02d".format(millis % 1000 / 10)
    }
}
