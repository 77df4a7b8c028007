/*
 * Counts down to an end time given as a UTC date string and writes the remaining time into an
 * optional TextView once a second. `start()` parses the date and either starts a `CountDownTimer`
 * for the remaining milliseconds or, when the date is unparseable or already past, notifies the
 * callback at once. `stop()` cancels the timer. The context is held weakly, and the callback and
 * the text updates are skipped once it has been collected.
 */
package com.mingle.twine.utils

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import com.mingle.VenezuelaCupid.R
import java.lang.ref.WeakReference
import java.util.Date

class TextCountDownHelper(private val wrContext: WeakReference<Context>, private val endDate: String, private val callBack: CallBack, private val tvCountDown: TextView?, private val prefixString: String? = null) {
    private var timer: CountDownTimer? = null

    interface CallBack {
        fun onFinished()
    }

    /**
     * The finish callback is dropped when the context is gone, so a screen that no longer exists
     * is not told the countdown ended.
     */
    private fun notifyCallBack() {
        if (wrContext.get() != null) {
            callBack.onFinished()
        }
    }

    private fun startCountDown(millisInFuture: Long) {
        val context = wrContext.get()
        context?.apply {
            // Cancel any earlier timer first, so calling `start()` twice does not leave two timers
            // writing to the same view.
            if (this@TextCountDownHelper.timer != null) {
                this@TextCountDownHelper.timer?.cancel()
            }
            this@TextCountDownHelper.timer = object : CountDownTimer(millisInFuture, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    try {
                        // A non-empty prefix is used as a format pattern that receives one
                        // argument, the formatted time.
                        if (prefixString.isNullOrEmpty().not()) {
                            tvCountDown?.text = String.format(prefixString!!, formatTime(context, millisUntilFinished))
                        } else {
                            tvCountDown?.text = formatTime(context, millisUntilFinished)
                        }
                    } catch (e: Exception) {
                        // Any failure while formatting or setting text stops further ticks instead
                        // of failing on every second.
                        cancel()
                    }
                }

                override fun onFinish() {
                    try {
                        notifyCallBack()
                    } catch (e: Exception) {
                        cancel()
                    }
                }
            }
            this@TextCountDownHelper.timer?.start()
        }
    }

    /**
     * Splits milliseconds into calendar units, with negative input treated as zero. Example:
     * 90,061,000 ms gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1 second.
     * Hours, minutes and seconds below 10 go through the `tw_time_holder` format. The day count is
     * only shown when at least one full day remains.
     */
    private fun formatTime(context: Context, millisUntilFinished: Long): String {
        // convert millis to day, hour, minute & second
        val day = if (millisUntilFinished < 0) 0L else millisUntilFinished / (1000 * 60 * 60 * 24)
        val hour = if (millisUntilFinished < 0) 0L else millisUntilFinished / (1000 * 60 * 60) % 24
        val minute = if (millisUntilFinished < 0) 0L else millisUntilFinished / (1000 * 60) % 60
        val second = if (millisUntilFinished < 0) 0L else millisUntilFinished / 1000 % 60

        val textDay = day.toString()
        val textHour = if (hour < 10) String.format(context.getString(R.string.tw_time_holder), hour) else hour.toString()
        val textMinute = if (minute < 10) String.format(context.getString(R.string.tw_time_holder), minute) else minute.toString()
        val textSecond = if (second < 10) String.format(context.getString(R.string.tw_time_holder), second) else second.toString()

        return if (day > 0) {
            context.getString(R.string.tw_time_count_down, textDay, textHour, textMinute, textSecond)
        } else {
            context.getString(R.string.tw_time_count_down_short, textHour, textMinute, textSecond)
        }
    }

    fun start() {
        val now = Date()
        // A null parse result is handled the same way as a date that has already passed.
        val endDate = TwineDateTimeUtil.parseUtcDate(this.endDate)
        if (endDate != null) {
            val diff = endDate.time - now.time

            // When the difference is zero or negative, no timer is created.
            if (diff > 0) {
                startCountDown(diff)
            } else {
                notifyCallBack()
            }
        } else {
            notifyCallBack()
        }
    }

    fun stop() {
        timer?.cancel()
    }
}
