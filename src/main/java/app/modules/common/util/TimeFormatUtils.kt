/*
 * Formats remaining seconds into three zero-padded fields and supplies the running-state text.
 */
package app.modules.common.util

import android.content.Context
import android.widget.TextView
import com.nn.common.R
import java.util.Locale

/** Remaining-time texts of the account page. */
object TimeFormatUtils {
    /** Splits [seconds] into two-digit hours, minutes and seconds; null or not positive shows zeros. */
    fun showRemainTime(seconds: Long?, hour: TextView, min: TextView, sec: TextView) {
        val left = if (seconds == null || seconds <= 0) 0L else seconds
        // For 3725 seconds: 3725/3600 gives 1 hour, 125/60 gives 2 minutes and 3725%60 gives 5
        // seconds, shown as 01 02 05. Hours above 99 keep all their digits.
        hour.text = twoDigits(left / 3600)
        min.text = twoDigits(left % 3600 / 60)
        sec.text = twoDigits(left % 60)
    }

    /** The status text of a running timer. */
    fun getRunningText(context: Context): CharSequence = context.getString(R.string.mine_state_running)

    /**
     * Locale.US keeps the digits ASCII whatever the device locale is.
     */
    private fun twoDigits(value: Long) = String.format(Locale.US, "%02d", value)
}
