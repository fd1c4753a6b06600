/*
 * Lets the user delete their account through LoginViewModel after proving ownership of a phone
 * number with a verification code. onCreateView wires the views first and then registers observers
 * on that view model. A successful getVerifyCode starts a main-thread countdown that blocks
 * further code requests. The state from deleteUser drives the loading overlay and the toasts, and
 * on success it triggers the listener callback and dismissal.
 */
package com.torrelin.photosai.ui.dialog

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseDialogFragment
import com.torrelin.photosai.base.livedata.StateData
import com.torrelin.photosai.databinding.DialogDeleteUserBinding
import com.torrelin.photosai.viewmodel.LoginViewModel

class DeleteUserDialog : BaseDialogFragment() {

    private lateinit var binding: DialogDeleteUserBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogDeleteUserBinding.inflate(inflater, container, false)
        initView()
        initData()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Returns early if no dialog exists. Assigning systemUiVisibility replaces any other flags
        // on the decor view. API 21–22 lack the light status bar flag, so those versions get a
        // white status bar instead.
        val dialog = dialog ?: return
        dialog.window?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                statusBarColor = Color.WHITE
            }
        }
    }

    interface OnDialogOnListener {
        fun onDeleteUserSuccess()
    }

    /**
     * Optional; when null, a successful deletion still shows its toast and dismisses the dialog.
     */
    private var onDialogOnListener: OnDialogOnListener? = null

    fun setOnDialogOnListener(onDialogOnListener: OnDialogOnListener?) {
        this.onDialogOnListener = onDialogOnListener
    }

    private val loginViewModel: LoginViewModel by viewModels()

    private fun initData() {
        // True arms the cooldown, resets the counter to 60 and posts the first tick at once; false
        // only shows a toast and leaves the button usable.
        loginViewModel.liveGetVerifyCodeState.observe(this) {
            if (it) {
                isCountDown = true
                ToastUtils.showShort(R.string.toast_get_verify_code_success)
                countDownTime = 60
                handler.post(countDown)
            } else {
                ToastUtils.showShort(R.string.toast_get_verify_code_fail)
            }
        }

        // ERROR and SUCCESS both hide the overlay, and other states are ignored; on SUCCESS the
        // listener is called before dismiss().
        loginViewModel.liveDeleteUserSuccessState.observe(this) {
            when (it.getState()) {
                StateData.State.LOADING -> {
                    binding.layoutLoading.visibility = View.VISIBLE
                }
                StateData.State.ERROR -> {
                    binding.layoutLoading.visibility = View.GONE
                    ToastUtils.showShort(R.string.toast_delete_user_fail)
                }
                StateData.State.SUCCESS -> {
                    binding.layoutLoading.visibility = View.GONE
                    ToastUtils.showShort(R.string.toast_delete_user_success)
                    this.onDialogOnListener?.onDeleteUserSuccess()
                    dismiss()
                }
                else -> {

                }
            }
        }

    }

    private var countDownTime = 60
    /**
     * Set on a successful code request and cleared by the final countdown tick; it gates the
     * verify-code button.
     */
    private var isCountDown = false
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    // Ticks once per second until the verify-code button can be used again
    private val countDown: Runnable by lazy {
        // Each tick shows the value, decrements it and reposts after 1000 ms. Starting from 60,
        // the label reads 60, 59 … 1, and on the tick that reaches 0 the text is at once replaced
        // by the button label, so the cooldown lasts about 60 seconds in all.
        Runnable label@{
            binding.tvGetVerifyCode.text = countDownTime.toString()
            if (countDownTime <= 0) {
                // Clears every pending message on this handler, not only this runnable.
                handler.removeCallbacksAndMessages(null)
                countDownTime = 0
                binding.tvGetVerifyCode.setText(R.string.dialog_phone_login_tv_get_verify_code)
                isCountDown = false
                return@label
            }
            --countDownTime
            handler.postDelayed(countDown, 1000L)
        }
    }

    private fun initView() {

        binding.ivBack.setOnClickListener {
            dismiss()
        }

        // Accepts one click per 1000 ms; during the cooldown a click is only logged, and an
        // invalid phone number stops before any request is made.
        ClickUtils.applySingleDebouncing(binding.tvGetVerifyCode, 1000L) {
            if (isCountDown) {
                Log.d(TAG, "initView: 获取验证码技能冷却中")
                return@applySingleDebouncing
            }

            val phone: String = binding.editPhone.text.toString()
            //验证手机号
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.showShort(R.string.toast_please_input_correct_phone)
                return@applySingleDebouncing
            }

            loginViewModel.getVerifyCode(phone)

        }

        binding.editVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
            }

            // Enables the delete button and swaps its background once the code has 6 or more
            // characters, and disables it again below that.
            override fun afterTextChanged(editable: Editable?) {
                editable?.apply {
                    if (length >= 6) {
                        binding.btnDeleteUser.isEnabled = true
                        binding.btnDeleteUser.setBackgroundResource(R.drawable.shape_btn_login_select)
                    } else {
                        binding.btnDeleteUser.isEnabled = false
                        binding.btnDeleteUser.setBackgroundResource(R.drawable.shape_btn_login_unselect)
                    }
                }
            }
        })

        // The phone field is not watched, so both fields are checked again here; a bad phone
        // number or a code under 6 characters shows a toast without calling deleteUser.
        ClickUtils.applySingleDebouncing(binding.btnDeleteUser, 1000L) {

            val phone: String = binding.editPhone.text.toString()
            val verifyCode: String = binding.editVerifyCode.text.toString()
            //验证手机号
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.showShort(R.string.toast_please_input_correct_phone)
                return@applySingleDebouncing
            }
            //验证验证码
            if (TextUtils.isEmpty(verifyCode) || verifyCode.length < 6) {
                ToastUtils.showShort(R.string.toast_please_input_correct_verify_code)
                return@applySingleDebouncing
            }

            loginViewModel.deleteUser(phone, verifyCode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending countdown tick so none runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val TAG = "DeleteUserDialog"
    }
}
