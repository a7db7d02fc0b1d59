/*
 * Runs the real-name identity check screen. initData reads the "isChild" and "isAuthed" intent
 * extras to choose a card. For a teenager or an already verified adult, it loads the stored name
 * and ID through LoginViewModel.queryBirthInfo and shows the ID masked. Otherwise it shows the
 * input card. initListener validates the typed name and ID, submits them through indulgeAuth, and
 * switches to the error or success card depending on the reply. checkIsEmpty enables the confirm
 * button only while both trimmed fields hold text; it runs once at start and on every edit of
 * either field. Every back or cancel button ends by finishing the activity.
 */
package com.nn.libminecenter.activity

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.nn.common.base.BaseActivity
import com.nn.libminecenter.R
import com.nn.common.data.viewmodel.LoginViewModel
import app.shared.common.config.AccountConfig
import app.shared.common.helper.DebounceClickListener
import com.nn.common.factory.RepositoryFactory
import app.shared.common.network.result.RequestContext
import app.modules.common.net.result.ResponseStatus
import com.nn.common.utils.DialogHelper
import app.shared.common.util.KeyboardHelper
import com.nn.common.utils.ToastUtils
import app.shared.common.util.ext.hide
import app.shared.common.util.ext.show
import app.shared.foundation.text.StringUtils
import app.module.minecenter.databinding.MineActivityIndulgeBinding
import kotlinx.coroutines.launch

@Route(path = "/mine/show/IndulgeActivity")
class IndulgeActivity : BaseActivity<MineActivityIndulgeBinding>() {
    /**
     * Built with RepositoryFactory's factory; the same instance serves both the birth-info query
     * and the authentication request.
     */
    private val loginViewModel: LoginViewModel by viewModels { RepositoryFactory.provideViewModelFactory(this) }

    override fun dataBinding(): MineActivityIndulgeBinding {
        // Inflates and attaches the layout in one step; the returned binding is what the rest of
        // this class uses as binding.
        return DataBindingUtil.setContentView(this, R.layout.mine_activity_indulge)
    }

    override fun initData() {
        setStatusBarLight(true)
        // Runs before any edit so the confirm button's enabled state already matches the fields as
        // laid out.
        checkIsEmpty()
        // A missing extra reads as 0, which sends control to the isAuthed check below.
        val isChild = intent.getIntExtra("isChild", 0)
        if (isChild == 1) {
            binding.cvInput.hide()
            binding.includeHasIndulgeTeenager.root.show()
            // This branch hides the input and success cards but leaves cvError as the layout sets
            // it.
            binding.cvSuccess.hide()
            lifecycleScope.launch(RequestContext.dispatcher) {
                val result = loginViewModel.queryBirthInfo()
                // Any status other than SUCCESS, or a null retData, leaves the card's name and ID
                // text as the layout has them.
                when (result.status) {
                    ResponseStatus.SUCCESS -> {
                        result.retData?.let {
                            binding.includeHasIndulgeTeenager.tvAuthName.text = it.authRealName
                            // Mask the ID number from the fourth character up to the last one
                            val maskedId = StringBuilder(it.idNumber)
                            // Every index from 3 up to the second-to-last becomes '*', so an
                            // 18-character ID keeps its first three and last character with 14
                            // stars between. An ID of 4 or fewer characters gives an empty range
                            // and is shown unmasked.
                            for (i in 3 until it.idNumber.length - 1) {
                                maskedId.replace(i, i + 1, "*")
                            }
                            binding.includeHasIndulgeTeenager.tvAuthCard.text = maskedId.toString()
                        }
                    }
                    else -> {
                    }
                }
            }
        } else {
            // Read only when isChild is not 1.
            val isAuthed = intent.getIntExtra("isAuthed", 0)
            if (isAuthed == 1) {
                binding.cvInput.hide()
                binding.cvError.hide()
                // Unlike the teenager branch, this hides cvError but not cvSuccess.
                binding.includeHasIndulgeAdult.root.show()

                lifecycleScope.launch(RequestContext.dispatcher) {
                    val result = loginViewModel.queryBirthInfo()
                    when (result.status) {
                        ResponseStatus.SUCCESS -> {
                            result.retData?.let {
                                binding.includeHasIndulgeAdult.tvAuthName.text = it.authRealName
                                // Mask the ID number from the fourth character up to the last one
                                val maskedId = StringBuilder(it.idNumber)
                                for (i in 3 until it.idNumber.length - 1) {
                                    maskedId.replace(i, i + 1, "*")
                                }
                                binding.includeHasIndulgeAdult.tvAuthCard.text = maskedId.toString()
                            }
                        }
                        else -> {
                        }
                    }
                }
            } else {
                // Neither flag is set to 1, so the form for entering a name and ID is shown.
                binding.cvInput.show()
                binding.cvError.hide()
                binding.cvSuccess.hide()
            }
        }
    }

    override fun initView() {}

    override fun isImmersive(): Boolean = true

    override fun initListener() {
        binding.tvSure.setOnClickListener(object : DebounceClickListener() {
            override fun onDebounceClick(v: View?) {
                KeyboardHelper.hideKeyboard(this@IndulgeActivity)
                // Runs on lifecycleScope, so the coroutine is cancelled once the activity is
                // destroyed.
                lifecycleScope.launch {
                    val name = binding.etName.text.toString().trim()
                    val idNumber = binding.etId.text.toString().trim()
                    // Checks run name first, then ID. The first failure focuses that field, shows
                    // a toast and ends the click without any request.
                    if (StringUtils.isEmpty(name)) {
                        binding.etName.requestFocus()
                        ToastUtils.showRes(R.string.common_indulge_name_error)
                        return@launch
                    }
                    val idNumberLength = idNumber.length
                    // After trimming, the length must be exactly 15 or 18. The input filter limits
                    // the characters, but no checksum is checked here.
                    if (StringUtils.isEmpty(idNumber) || !(idNumberLength == 18 || idNumberLength == 15)) {
                        binding.etId.requestFocus()
                        ToastUtils.showRes(R.string.common_indulge_id_error)
                        return@launch
                    }
                    val loadingDialog = DialogHelper.showLoading(this@IndulgeActivity, true)
                    // Dismissed however the request ends, also when the screen is closing, unless
                    // the screen is already destroyed (its windows are gone then).
                    val result = try {
                        loginViewModel.indulgeAuth(name, idNumber, true)
                    } finally {
                        if (loadingDialog.isShowing && !isDestroyed) {
                            loadingDialog.dismiss()
                        }
                    }
                    // These codes show the error card instead of a toast
                    if ("umid_50005" == result.retCode || "umid_50009" == result.retCode) {
                        // This path shows no toast and does not set the authed flag in
                        // AccountConfig.
                        binding.cvInput.visibility = View.GONE
                        binding.cvError.visibility = View.VISIBLE
                        binding.cvSuccess.visibility = View.GONE
                    } else {
                        // A null success counts as failure. The server's retMsg is toasted on
                        // success and on failure alike.
                        if (result.success != null && result.success!!) {
                            binding.cvInput.visibility = View.GONE
                            binding.cvError.visibility = View.GONE
                            binding.cvSuccess.visibility = View.VISIBLE
                            // Records the verified state in AccountConfig.
                            AccountConfig.setIndulgeAuthed(true)
                        }
                        ToastUtils.show(result.retMsg)
                    }
                }
            }
        })
        binding.tvCancel.setOnClickListener(object : DebounceClickListener() {
            override fun onDebounceClick(v: View?) {
                // Cancel goes through logout, which only finishes this screen.
                logout()
            }
        })
        binding.tvBack.setOnClickListener(object : DebounceClickListener() {
            override fun onDebounceClick(v: View?) {
                finish()
            }
        })
        binding.includeHasIndulgeAdult.tvBack.setOnClickListener(object : DebounceClickListener() {
            override fun onDebounceClick(v: View?) {
                finish()
            }
        })
        binding.includeHasIndulgeTeenager.tvBack.setOnClickListener(object :
            DebounceClickListener() {
            override fun onDebounceClick(v: View?) {
                finish()
            }
        })
        binding.etId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Re-evaluates the confirm button on each change to the ID text.
                checkIsEmpty()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same re-evaluation for the name field, so either field going blank disables the
                // button.
                checkIsEmpty()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Keeps only digits and X in the ID number
        val inputFilter = InputFilter { source, start, end, _, _, _ ->
            val accepted = StringBuilder()
            for (i in start until end) {
                val ch = source[i]
                if (ch in '0'..'9' || ch == 'x' || ch == 'X') {
                    accepted.append(ch)
                }
            }
            accepted
        }
        // Appends to any filters the field already has, such as ones from the layout, instead of
        // replacing them, so all of them still apply.
        if (binding.etId.filters != null && binding.etId.filters.isNotEmpty()) {
            binding.etId.filters = binding.etId.filters.plus(inputFilter)
        } else {
            binding.etId.filters = arrayOf(inputFilter)
        }
    }


    fun checkIsEmpty() {
        val name = binding.etName.text.toString().trim()
        val idNumber = binding.etId.text.toString().trim()
        // Both values are trimmed first, so surrounding spaces alone do not count as text.
        binding.tvSure.isEnabled = !StringUtils.isEmpty(name) && !StringUtils.isEmpty(idNumber)
    }

    fun logout() {
        // Only closes this screen; nothing else is cleared here.
        finish()
    }
}
