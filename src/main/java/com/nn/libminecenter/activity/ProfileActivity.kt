/*
 * Has no initData: everything shown comes from LoginViewModel's userBean and is redrawn on each
 * change.
 */
package com.nn.libminecenter.activity

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.module.minecenter.databinding.MineActivityProfileBinding
import com.nn.common.base.BaseActivity
import com.nn.common.data.viewmodel.LoginViewModel
import com.nn.common.factory.RepositoryFactory
import com.nn.libminecenter.R

/** The signed-in user's profile: avatar, nickname and user id. */
class ProfileActivity : BaseActivity<MineActivityProfileBinding>() {
    private val loginViewModel: LoginViewModel by viewModels { RepositoryFactory.provideViewModelFactory(this) }

    override fun dataBinding(): MineActivityProfileBinding =
        DataBindingUtil.setContentView(this, R.layout.mine_activity_profile)

    override fun isTitleBarEnabled(): Boolean = true

    override fun initObserver() {
        loginViewModel.userBean.observe(this) { user ->
            binding.tvNickName.text = user?.nickName ?: getString(R.string.mine_page_signed_out)
            // A null user or user id shows a dash.
            binding.tvUserId.text = user?.userId?.toString() ?: "-"
            // The avatar is asked to refresh on every change, whether the user is null or not.
            binding.ivUserIcon.refreshIcon()
        }
    }
}
