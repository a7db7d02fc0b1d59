/*
 * Builds a two-button confirmation for starting or pausing PC time. setAction picks the mode and
 * returns the same dialog for chaining. show reads the mode once to choose the title, message and
 * positive label, then calls back into the fragment only when the user confirms; cancel just
 * closes the dialog.
 */
package app.modules.account.dialog

import androidx.appcompat.app.AlertDialog
import com.nn.libminecenter.R
import com.nn.libminecenter.fragment.MineFragment

/**
 * Asks before the PC time is started or paused; the confirm button hands the request to
 * [fragment] (MineFragment.startPcTime or stopPcTime).
 */
class PcTimeDialog(private val fragment: MineFragment) {
    /**
     * Defaults to starting, so calling show without setAction asks to start.
     */
    private var action = Action.PC_START

    enum class Action { PC_START, PC_STOP }

    fun setAction(action: Action): PcTimeDialog {
        this.action = action
        return this
    }

    fun show() {
        val starting = action == Action.PC_START
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(if (starting) R.string.mine_pc_start_title else R.string.mine_pc_stop_title)
            .setMessage(if (starting) R.string.mine_pc_start_content else R.string.mine_pc_stop_content)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(if (starting) R.string.mine_start else R.string.common_stop) { _, _ ->
                if (starting) fragment.startPcTime() else fragment.stopPcTime()
            }
            .show()
    }
}
