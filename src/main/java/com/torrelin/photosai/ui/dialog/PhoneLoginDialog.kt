/*
 * Runs a phone-number login dialog: the user requests an SMS verification code, types it and logs
 * in through LoginViewModel, with a clickable agreement checkbox that must be ticked first. Clicks
 * validate input locally before calling the view model. Results come back through two LiveData
 * observers, which drive a 60-second resend countdown on a main-thread Handler and a loading
 * overlay. A successful login notifies the optional OnDialogOnListener and then dismisses the
 * dialog. Each screen open and button tap is also reported through ThinkingReportProvider.
 */
package com.torrelin.photosai.ui.dialog

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseDialogFragment
import com.torrelin.photosai.base.livedata.StateData
import com.torrelin.photosai.databinding.DialogPhoneLoginBinding
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.view.toast.ToastCheckReadView
import com.torrelin.photosai.viewmodel.LoginViewModel
import android.graphics.Color

/**

 * 手机号登录Dialog

 */

class PhoneLoginDialog : BaseDialogFragment() {

    companion object {

        private const val TAG = "PhoneLoginDialog"

    }

    /**
     * Assigned in onCreateView; every init method and the countdown Runnable read it, so none may
     * run before inflation.
     */
    private lateinit var binding: DialogPhoneLoginBinding

    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * Lazy because requireContext() only works once the fragment is attached; it is built on the
     * first code request made without the agreement ticked.
     */
    private val toastCheckReadView : ToastCheckReadView by lazy {
        ToastCheckReadView(requireContext())
    }

    private var onDialogOnListener: OnDialogOnListener? = null

    /** 是否正在倒计时  */
    private var isCountDown = false

    /** 倒计时秒数  */
    private var countDownTime = 60
    /**
     * Bound to the main looper so the countdown Runnable can update views directly.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Posted once per second, showing the value and then decrementing it. From 60 the label reads
     * 60, 59, … 1; on the run where the value is 0, "0" is set and at once replaced by the
     * original label, and resending is unlocked.
     */
    private val countDown: Runnable by lazy {
        Runnable {
            binding.tvGetVerifyCode.text = countDownTime.toString()
            if (countDownTime <= 0) {
                // Clears any other pending ticks so only one countdown chain stays alive.
                handler.removeCallbacksAndMessages(null)
                countDownTime = 0
                binding.tvGetVerifyCode.setText(R.string.dialog_phone_login_tv_get_verify_code)
                isCountDown = false
            } else {
                countDownTime--
                handler.postDelayed(countDown, 1000)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // On API 23+ the status bar gets dark icons; on API 21–22 the bar is painted white
        // instead, as dark icons are unavailable there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR: 亮色状态栏,文字深色
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置状态栏颜色
            window.statusBarColor = Color.WHITE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,

        container: ViewGroup?,

        savedInstanceState: Bundle?,

    ): View {
        // The binding must exist before initView, initData and initLoginHint, since each touches
        // views.
        binding = DialogPhoneLoginBinding.inflate(inflater, container, false)
        initView()
        initData()
        initLoginHint()

        ThinkingReportProvider.uiOpen("login_phone-手机登录界面")

        return binding.root
    }

    private fun initData() {
        // A true value starts the countdown; false only shows a failure toast and leaves resending
        // allowed.
        loginViewModel.liveGetVerifyCodeState.observe(this) { sent ->
            if (sent) {
                isCountDown = true
                ToastUtils.showShort(R.string.toast_get_verify_code_success)
                // Reset before posting so every successful send counts down from a full 60
                // seconds.
                countDownTime = 60
                handler.post(countDown)
            } else {
                ToastUtils.showShort(R.string.toast_get_verify_code_fail)
            }
        }
        loginViewModel.liveMobileLoginSuccessState
            .observe(this, Observer<StateData<Boolean>> { stateData: StateData<Boolean> ->
                when(stateData.state) {
                    // LOADING, ERROR and SUCCESS each set the overlay's visibility, so it is
                    // hidden again once a request ends.
                    StateData.State.LOADING -> {
                        binding.layoutLoading.visibility = View.VISIBLE
                    }

                    StateData.State.ERROR -> {
                        binding.layoutLoading.visibility = View.GONE
                    }

                    StateData.State.SUCCESS -> {
                        binding.layoutLoading.visibility = View.GONE
                        ToastUtils.showShort(R.string.toast_mobile_login_success)
                        onDialogOnListener?.onLoginSuccess()
                        // The listener runs before dismiss(), while the dialog is still attached.
                        dismiss()
                    }
                }
            })
    }


    private fun initView() {
        binding.ivBack.setOnClickListener {
            dismiss()

            ThinkingReportProvider.viewClick("click_login_phone-手机登录界面","click_login_phone_back-点击返回按钮")
        }

        // Taps within 1000 ms of the last one are ignored. Checks run in order: cooldown active,
        // phone format, agreement ticked. Only when all pass is a code requested.
        ClickUtils.applySingleDebouncing(binding.tvGetVerifyCode, 1000) {
            if (isCountDown) {
                Log.d(TAG, "initView: 获取验证码技能冷却中")
                return@applySingleDebouncing
            }
            val phone = binding.editPhone.text.toString()
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.showShort(R.string.toast_please_input_correct_phone)
                return@applySingleDebouncing
            }
            if (!binding.checkRead.isChecked) {
                // Shows the custom toast view instead of a plain text message.
                ToastUtils.make().show(toastCheckReadView)
                return@applySingleDebouncing
            }
            //发送请求，获取验证码
            loginViewModel.getVerifyCode(phone)

            ThinkingReportProvider.viewClick("click_login_phone-手机登录界面","click_login_phone_get_code-点击获取验证码按钮")
        }

        binding.editVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Enables the login button only once the code has 6 or more characters, e.g. "12345"
            // keeps it disabled and "123456" enables it.
            override fun afterTextChanged(s: Editable?) {

                s?.let {
                    if (s.length >= 6) {
                        binding.btnLogin.isEnabled = true
                        binding.btnLogin.setBackgroundResource(R.drawable.shape_btn_login_select)
                    } else {
                        binding.btnLogin.isEnabled = false
                        binding.btnLogin.setBackgroundResource(R.drawable.shape_btn_login_unselect)
                    }
                }
            }

        })

        // Re-checks phone and code on click because the button state only tracks the code length,
        // not the phone number.
        ClickUtils.applySingleDebouncing(binding.btnLogin,1000) {
            val phone = binding.editPhone.text.toString()
            val verifyCode = binding.editVerifyCode.text.toString()
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.showShort(R.string.toast_please_input_correct_phone)
                return@applySingleDebouncing
            }
            if (TextUtils.isEmpty(verifyCode) || verifyCode.length < 6) {
                ToastUtils.showShort(R.string.toast_please_input_correct_verify_code)
                return@applySingleDebouncing
            }
            //发送请求，校验验证码，然后登录
            loginViewModel.mobileLogin(phone, verifyCode)

            ThinkingReportProvider.viewClick("click_login_phone-手机登录界面","click_login_phone_login-点击登录按钮")
        }
    }

    /**
     * Styles two ranges of the checkbox text as coloured, non-underlined links that open the user
     * agreement and the privacy policy.
     */
    private fun initLoginHint() {
        val loginHintStr = binding.checkRead.text.toString()
        val style = SpannableStringBuilder(loginHintStr)
        //设置颜色
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FF6F6F"))
        // The fixed offsets 7–13 and 14–20 assume the label text places the two link titles at
        // those positions; text shorter than 20 characters would make setSpan throw.
        style.setSpan(foregroundColorSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            // Overrides the default link look: fixed colour and no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FF6F6F")
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                Log.d(TAG, "onClick: 用户协议")
                // Any exception from creating or showing the detail dialog is swallowed, so a
                // failed open just does nothing.
                try {
                    // Shown with childFragmentManager so the detail dialog belongs to this dialog.
                    MenuDetailsDialog().newInstance(
                        "http://policies.example/licence.html", "用户协议"
                    ).show(childFragmentManager, "MenuDetailsDialog")

                    ThinkingReportProvider.uiOpen("user_terms-用户协议")
                } catch (ignore: Exception) {
                }
            }
        }
        style.setSpan(clickableSpan1, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置颜色
        style.setSpan(foregroundColorSpan, 14, 20, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FF6F6F")
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                Log.d(TAG, "onClick: 隐私政策")
                try {
                    MenuDetailsDialog().newInstance(
                        "http://policies.example/privacy.html", "隐私政策"
                    ).show(childFragmentManager, "MenuDetailsDialog")

                    ThinkingReportProvider.uiOpen("privacy_policy-隐私政策")
                } catch (ignore: Exception) {
                }
            }
        }
        style.setSpan(clickableSpan2, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.checkRead.text = style
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.checkRead.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending countdown tick so it cannot touch the views after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Callback for the host, invoked only after a SUCCESS login state.
     */
    interface OnDialogOnListener{
        fun onLoginSuccess()
    }

    /**
     * Accepts null, which removes the listener so success only shows the toast and dismisses.
     */
    fun setOnDialogOnListener(onDialogOnListener : OnDialogOnListener?){
        this.onDialogOnListener = onDialogOnListener
    }
}
