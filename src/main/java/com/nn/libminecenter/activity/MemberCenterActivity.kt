/*
 * Shows data from two sources: the remaining time is read once from the intent in initData, while
 * the user name follows LoginViewModel's userBean for the screen's life.
 */
package com.nn.libminecenter.activity

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.module.minecenter.databinding.ActivityMemberCenterBinding
import app.modules.common.util.TimeFormatUtils
import com.nn.common.base.BaseActivity
import com.nn.common.data.viewmodel.LoginViewModel
import com.nn.common.factory.RepositoryFactory
import com.nn.libminecenter.R

/**
 * The member center: the signed-in user and the pausable time left, from the extra "remain_time"
 * in seconds (-1 or absent: not known yet, shown as dashes).
 */
class MemberCenterActivity : BaseActivity<ActivityMemberCenterBinding>() {
    /**
     * Built by RepositoryFactory's factory; the view model survives configuration changes.
     */
    private val loginViewModel: LoginViewModel by viewModels { RepositoryFactory.provideViewModelFactory(this) }

    override fun dataBinding(): ActivityMemberCenterBinding =
        DataBindingUtil.setContentView(this, R.layout.activity_member_center)

    override fun isTitleBarEnabled(): Boolean = true

    override fun initData() {
        val remainTime = intent.getLongExtra("remain_time", -1L)
        // Any negative value shows dashes, not only -1.
        if (remainTime < 0) {
            binding.tvRemainHour.text = "-"
            binding.tvRemainMin.text = "-"
            binding.tvRemainSec.text = "-"
        } else {
            // Hands the seconds to TimeFormatUtils to fill the three views.
            TimeFormatUtils.showRemainTime(remainTime, binding.tvRemainHour, binding.tvRemainMin, binding.tvRemainSec)
        }
    }

    override fun initObserver() {
        // A null user shows the signed-out text; the observer is removed when the activity is
        // destroyed.
        loginViewModel.userBean.observe(this) { user ->
            binding.tvUserName.text = user?.nickName ?: getString(R.string.mine_page_signed_out)
        }
    }
}
