/*
 * Shows a pausable-time countdown and an auto-switch toggle in a full-width dialog without a
 * title. A tap on the toggle's row does not flip it: it passes the current value to the owner's
 * callback. The shown state changes only through setAutoSwitch, which keeps the field and the
 * switch view in step. The binding is inflated at construction, so setRemainTime and setAutoSwitch
 * work even before the dialog is shown.
 */
package app.modules.account.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import app.module.minecenter.databinding.MineDlgRemainTimeMoreBinding
import app.modules.common.util.TimeFormatUtils

/**
 * The pausable time left and the auto-switch setting. A tap on the setting reports its current
 * state to [onAutoSwitch]; the switch changes only when the owner confirms with [setAutoSwitch].
 */
class RemainTimeMoreDialog(context: Context, private val onAutoSwitch: (Boolean) -> Unit) : AppCompatDialog(context) {
    private val binding = MineDlgRemainTimeMoreBinding.inflate(layoutInflater)
    private var autoSwitch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, because window features must be set before content is
        // added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.layoutAutoSwitch.setOnClickListener { onAutoSwitch(autoSwitch) }
        binding.tvClose.setOnClickListener { dismiss() }
    }

    fun setRemainTime(typeface: Typeface, seconds: Long) {
        binding.tvRemainHour.typeface = typeface
        binding.tvRemainMin.typeface = typeface
        binding.tvRemainSec.typeface = typeface
        TimeFormatUtils.showRemainTime(seconds, binding.tvRemainHour, binding.tvRemainMin, binding.tvRemainSec)
    }

    fun setAutoSwitch(on: Boolean) {
        autoSwitch = on
        binding.switchAuto.isChecked = on
    }
}
