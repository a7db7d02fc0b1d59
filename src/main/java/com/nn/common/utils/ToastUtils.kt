/*
 * Shows a toast directly on the main thread and posts it to the main looper from any other thread.
 * It always uses the application context, so no activity is held.
 */
package com.nn.common.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.nn.common.base.BaseApplication

/** Short toasts on the application context, from any thread. Empty text shows nothing. */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun show(@StringRes resId: Int) {
        show(BaseApplication.getContext().getString(resId))
    }

    fun show(text: CharSequence?) {
        // Null and empty text return before any thread switch.
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show()
        } else {
            // The text is captured now and the toast is made later on the main thread.
            mainHandler.post { Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show() }
        }
    }

    fun showText(text: String) = show(text)

    fun showRes(@StringRes resId: Int) = show(resId)

    fun showResource(@StringRes resId: Int) = show(resId)

    fun showMessage(text: String?) = show(text)

    fun showToast(text: String) = show(text)
}
