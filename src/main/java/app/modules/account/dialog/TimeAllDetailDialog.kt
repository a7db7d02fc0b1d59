/*
 * Shows three hours-minutes-seconds countdowns in a full-width dialog without a title. Each pool
 * has one private show method that writes its three text views through TimeFormatUtils. The set
 * methods fill the starting values, and the countdown methods are per-tick entry points that route
 * to the same writers. A null super or CDKey time shows as all zeros.
 */
package app.modules.account.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import app.module.minecenter.databinding.DialogTimeAllDetailBinding
import app.modules.common.util.TimeFormatUtils

/** The three time pools of the account (super, pausable common and CDKey time), ticking with their countdowns. */
class TimeAllDetailDialog(context: Context) : AppCompatDialog(context) {
    /**
     * Inflated when the dialog is constructed, so the setters can run before the first show.
     */
    private val binding = DialogTimeAllDetailBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.tvClose.setOnClickListener { dismiss() }
    }

    fun setSuperTime(seconds: Long?) = showSuper(seconds)

    fun setCommonTime(seconds: Long) = showCommon(seconds)

    fun setCdKeyTime(seconds: Long?) = showCdKey(seconds)

    /**
     * The PC countdown drives the common pool's row; the dialog has no separate PC row.
     */
    fun onPcCountdown(seconds: Long) = showCommon(seconds)

    fun onSuperCountdown(seconds: Long) = showSuper(seconds)

    fun onCdKeyCountdown(seconds: Long) = showCdKey(seconds)

    private fun showSuper(seconds: Long?) =
        TimeFormatUtils.showRemainTime(seconds, binding.tvSuperHour, binding.tvSuperMin, binding.tvSuperSec)

    private fun showCommon(seconds: Long?) =
        TimeFormatUtils.showRemainTime(seconds, binding.tvCommonHour, binding.tvCommonMin, binding.tvCommonSec)

    private fun showCdKey(seconds: Long?) =
        TimeFormatUtils.showRemainTime(seconds, binding.tvCdKeyHour, binding.tvCdKeyMin, binding.tvCdKeySec)
}
