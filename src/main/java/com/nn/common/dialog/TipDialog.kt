/*
 * Shows the boost-time explanation as a dialog. The layout is inflated when the dialog is
 * constructed and set as its content in onCreate, and the confirm button dismisses it.
 */
package com.nn.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.nn.common.R
import com.nn.common.databinding.CommonDialogDurationBinding

/** Explains the boost-time details page: which kinds of time there are and how they are used. */
class TipDialog(context: Context) : Dialog(context) {
    private val binding: CommonDialogDurationBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_dialog_duration, null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A transparent window background keeps the platform's default dialog background from
        // showing behind the inflated layout.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.tvConfirm.setOnClickListener { dismiss() }
    }
}
