/*
 * Shows a gray-release invitation that cannot be cancelled and reports the user's choice through
 * Callback. The text is set with setContent. Tapping "try it now" keeps the dialog open in
 * progress mode, and from then on only setProgress changes what it shows. "Next time" and close
 * call dismiss() first and then notify, so those callbacks run with the dialog already closed.
 */
package lib.core.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.nn.common.R
import com.nn.common.databinding.CommonDialogGrayBinding

/**
 * The invitation to try a gray-release version: its text, "next time", "try it now" and a close
 * button. "Try it now" swaps the buttons for a download progress bar fed by [setProgress]; the
 * other two close the dialog. The choice goes to [callback].
 */
class GrayDialog(context: Context, private val callback: Callback) : Dialog(context) {
    /**
     * Inflated at construction with no parent, so setContent and setProgress work before show().
     * onCreate attaches the root later.
     */
    private val binding: CommonDialogGrayBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_dialog_gray, null, false)

    interface Callback {
        /** "Try it now": the download starts. */
        fun onExperienceNow()

        /** The close button. */
        fun onFinish()

        /** "Next time". */
        fun onNextTime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A transparent window background replaces the default dialog background, so only the
        // layout's own drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Neither the back key nor an outside tap closes it, so it ends only through its buttons
        // or a dismiss() call from outside.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The swap hides the close button too, so once the download starts no view in the dialog
        // can close it. The bar is reset to 0 before the callback so an old value never shows.
        binding.tvExperience.setOnClickListener {
            binding.llButtons.visibility = View.GONE
            binding.ivClose.visibility = View.GONE
            binding.llProgress.visibility = View.VISIBLE
            setProgress(0)
            callback.onExperienceNow()
        }
        binding.tvNextTime.setOnClickListener {
            dismiss()
            callback.onNextTime()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
            callback.onFinish()
        }
    }

    fun setContent(content: String) {
        binding.tvContent.text = content
    }

    /** Shows the download at [progress] percent (0..100). */
    fun setProgress(progress: Int) {
        binding.progressBar.progress = progress
        // Values are not clamped here; whatever integer arrives goes to both the bar and the
        // formatted label.
        binding.tvProgress.text = context.getString(R.string.common_gray_progress, progress)
    }
}
