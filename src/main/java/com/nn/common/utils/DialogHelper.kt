/*
 * Builds and shows alert dialogs, one builder chain per kind, with the shorter confirm and message
 * forms passing on to the fuller ones. Callers hear the answer only through the button callbacks:
 * a dialog closed by back or an outside tap calls none of them. A spinner dialog is kept in one
 * shared slot. showLoading fills the slot and replaces whatever was there, and dismissLoading
 * empties it.
 */
package com.nn.common.utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.nn.common.R

/**
 * The app's plain dialogs. The confirm forms report true for the confirm button and false for
 * cancel; the last Boolean before the callback is whether back and outside taps dismiss the dialog.
 * One loading dialog at a time, closed by [dismissLoading] or [hideLoading].
 */
object DialogHelper {
    /**
     * The last spinner from showLoading, or null once dismissed; it holds the dialog, and through
     * it its context, until dismissLoading clears it.
     */
    private var loadingDialog: Dialog? = null

    fun showConfirmDialog(
        context: Context, title: String?, content: String, confirmText: String, cancelable: Boolean,
        onResult: (Boolean) -> Unit,
    ) {
        // Fills in the localized cancel label and the two-button layout, so onResult gets false
        // from the cancel button.
        showConfirmDialog(context, title, content, false, context.getString(R.string.cancel), confirmText, cancelable, onResult)
    }

    /** [singleButton] leaves out the cancel button. */
    fun showConfirmDialog(
        context: Context, title: String?, content: String, singleButton: Boolean, cancelText: String,
        confirmText: String, cancelable: Boolean, onResult: (Boolean) -> Unit,
    ) {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(cancelable)
            .setPositiveButton(confirmText) { _, _ -> onResult(true) }
        // With no negative button the only callback left is onResult(true); back or an outside
        // tap, when cancelable, closes the dialog with no callback.
        if (!singleButton) {
            builder.setNegativeButton(cancelText) { _, _ -> onResult(false) }
        }
        builder.show()
    }

    /** A confirm dialog whose message carries a detail block under the content. */
    fun showDetailConfirmDialog(
        context: Context, title: String, content: String, detail: String, singleButton: Boolean,
        cancelText: String, confirmText: String, cancelable: Boolean, onResult: (Boolean) -> Unit,
    ) {
        // The double newline puts an empty line between the parts; example: "Delete?" and "Files
        // stay" give the message "Delete?\n\nFiles stay".
        showConfirmDialog(context, title, content + "\n\n" + detail, singleButton, cancelText, confirmText, cancelable, onResult)
    }

    fun showMessageDialog(context: Context, title: String, message: String, cancelable: Boolean, onOk: () -> Unit) {
        // Drops the returned Dialog, for callers that never close it themselves.
        showDismissibleMessageDialog(context, title, message, cancelable, onOk)
    }

    /** A one-button message; the dialog is returned so that the caller can close it. */
    fun showDismissibleMessageDialog(
        context: Context, title: String, message: String, cancelable: Boolean, onOk: () -> Unit,
    ): Dialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(android.R.string.ok) { _, _ -> onOk() }
        .show()

    /** A tip with an OK button, and a cancel button when [showCancel]; [onConfirm] may be null. */
    fun showTipDialog(
        context: Context, title: String, content: String, cancelable: Boolean, onConfirm: (() -> Unit)?,
        showCancel: Boolean,
    ) {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm?.invoke() }
        // A null listener makes the cancel button only close the dialog; onConfirm is not called.
        if (showCancel) builder.setNegativeButton(R.string.cancel, null)
        builder.show()
    }

    fun showLoading(context: Context, cancelable: Boolean): Dialog {
        // Runs first so that two showLoading calls in a row leave only the second spinner on
        // screen and in the slot.
        dismissLoading()
        val dialog = Dialog(context)
        // A bare Dialog whose whole content is a centered ProgressBar; no text or theme is set.
        dialog.setContentView(FrameLayout(context).apply {
            addView(ProgressBar(context), FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        })
        dialog.setCancelable(cancelable)
        dialog.show()
        // Stored only after show. The dialog is also returned, so a caller can dismiss it
        // directly, but then the slot still points at it until dismissLoading runs.
        loadingDialog = dialog
        return dialog
    }

    fun dismissLoading() {
        // An exception from dismiss is printed and not passed on, and the slot is still cleared
        // below, so a later showLoading starts from empty.
        try {
            loadingDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loadingDialog = null
    }

    /**
     * A second name for dismissLoading.
     */
    fun hideLoading() = dismissLoading()
}
