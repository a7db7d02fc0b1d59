/*
 * Reads the remaining time once from the intent and follows the signed-in user through
 * LoginViewModel's userBean.
 */
package com.nn.libminecenter.activity

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.module.minecenter.databinding.ActivityMemberUpdateBinding
import app.modules.common.util.TimeFormatUtils
import com.nn.common.base.BaseActivity
import com.nn.common.data.viewmodel.LoginViewModel
import com.nn.common.factory.RepositoryFactory
import com.nn.libminecenter.R

/** The membership upgrade page: the signed-in user and the pausable time left, from the extra "remain_time" in seconds. */
class MemberUpdateActivity : BaseActivity<ActivityMemberUpdateBinding>() {
    /**
     * Built by RepositoryFactory's factory, scoped to this activity.
     */
    private val loginViewModel: LoginViewModel by viewModels { RepositoryFactory.provideViewModelFactory(this) }

    override fun dataBinding(): ActivityMemberUpdateBinding =
        DataBindingUtil.setContentView(this, R.layout.activity_member_update)

    override fun isTitleBarEnabled(): Boolean = true

    override fun initData() {
        // Defaults to 0, so a missing extra shows as no time left instead of dashes as in
        // MemberCenterActivity; negative values are passed on as they are.
        val remainTime = intent.getLongExtra("remain_time", 0L)
        TimeFormatUtils.showRemainTime(remainTime, binding.tvRemainHour, binding.tvRemainMin, binding.tvRemainSec)
    }

    override fun initObserver() {
        // Each userBean change rewrites the name; null shows the signed-out text.
        loginViewModel.userBean.observe(this) { user ->
            binding.tvUserName.text = user?.nickName ?: getString(R.string.mine_page_signed_out)
        }
    }
}
