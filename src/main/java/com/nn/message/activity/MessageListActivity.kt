/*
 * Maps the type from the intent to a title and hosts one MessageListFragment, which gets the same
 * type through its arguments under the same key.
 */
package com.nn.message.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.modules.message.databinding.MessageActivityListBinding
import com.nn.common.base.BaseActivity
import com.nn.common.bean.message.MessageType
import com.nn.message.R
import com.nn.message.fragment.MessageListFragment

/** One message list (system notices, feedback, programs...): the type comes in the intent extra [messageTypeKey]. */
class MessageListActivity : BaseActivity<MessageActivityListBinding>() {

    override fun dataBinding(): MessageActivityListBinding =
        DataBindingUtil.setContentView(this, R.layout.message_activity_list)

    override fun isTitleBarEnabled(): Boolean = true

    override fun initView() {
        // A missing extra means the system list.
        val type = intent.getIntExtra(messageTypeKey(), MessageType.SYSTEM.value)
        // Any unknown type value also gets the system title.
        binding.tvTitle.setText(
            when (type) {
                MessageType.APPOINTMENT.value -> R.string.message_type_appointment
                MessageType.FEEDBACK.value -> R.string.common_my_feedback
                MessageType.PROGRAM.value -> R.string.message_type_program
                else -> R.string.message_type_system
            }
        )
        // After recreation the fragment manager restores the old fragment, so a new one is added
        // only the first time.
        if (supportFragmentManager.findFragmentById(R.id.fl_message_list) == null) {
            val fragment = MessageListFragment()
            fragment.arguments = Bundle().apply { putInt(messageTypeKey(), type) }
            // commitNow attaches it before initView returns.
            supportFragmentManager.beginTransaction().add(R.id.fl_message_list, fragment).commitNow()
        }
    }

    companion object {
        /**
         * One key names the type in both the activity intent and the fragment arguments.
         */
        fun messageTypeKey(): String = "message_type"
    }
}
