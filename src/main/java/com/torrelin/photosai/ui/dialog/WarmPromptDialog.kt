/*
 * Shows a consent dialog whose hint text, built from the app name, has two tappable ranges that
 * each open a page in a nested MenuDetailsDialog. onCreateView inflates the binding, wires the
 * text and buttons in initView, and reports an open event. The agree and decline buttons call the
 * optional DialogOnListener, report a click and dismiss. show adds the fragment itself through a
 * transaction that tolerates state loss.
 */
package com.torrelin.photosai.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseDialogFragment
import com.torrelin.photosai.databinding.DialogWarmPromptBinding
import com.torrelin.photosai.repo.provider.ThinkingReportProvider

class WarmPromptDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws because the property is lateinit.
     */
    private lateinit var warmPromptBinding: DialogWarmPromptBinding

    /**
     * Stays null until setDialogOnListener is called; the safe calls in the button handlers then
     * skip the callback and only report and dismiss.
     */
    private var dialogOnListener: DialogOnListener? = null


    companion object {
        private const val TAG = "WarmPromptDialog"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        warmPromptBinding = DialogWarmPromptBinding.inflate(inflater, container, false)
        initView()
        ThinkingReportProvider.uiOpen("user_agree_dialog-用户协议和隐私政策弹框")
        return warmPromptBinding.root
    }

    private fun initView() {
        val appName = getString(R.string.app_name)
        warmPromptBinding.tvServiceAgreementHint.text = getString(
            R.string.dialog_warm_prompt_tv_service_agreement_hint, appName
        )

        // The text is read back after formatting, so the span offsets below index the final
        // string, which already contains the app name.
        val text = warmPromptBinding.tvServiceAgreementHint.text.toString()
        val spannableStringBuilder = SpannableStringBuilder(text)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FF6F6F"))
        // The offsets shift by the app name length because the name is inserted ahead of this
        // range; with a four-character name the range is 49 to 55.
        spannableStringBuilder.setSpan(
            colorSpan,
            45 + appName.length,
            51 + appName.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Draws the range in the same red without an underline, and on tap opens the agreement
        // page in a child dialog and reports it.
        val userAgreeClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FF6F6F") //设置文字颜色
                ds.isUnderlineText = false //设置下划线
            }

            override fun onClick(widget: View) {
                Log.d(TAG, "onClick: 用户协议")
                val menuDetailsDialog = MenuDetailsDialog().newInstance(
                    "http://permissions.example/licence.html",
                    "用户协议"
                )
                // childFragmentManager ties the page dialog to this dialog's lifecycle.
                menuDetailsDialog.show(childFragmentManager, "MenuDetailsDialog")
                ThinkingReportProvider.uiOpen("user_terms-用户协议")
            }
        }
        spannableStringBuilder.setSpan(
            userAgreeClickableSpan, 45 + appName.length, 51 + appName.length, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The second range, for the privacy link, starts one character after the first one ends;
        // with a four-character name it is 56 to 62.
        spannableStringBuilder.setSpan(
            colorSpan,
            52 + appName.length,
            58 + appName.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FF6F6F") //设置文字颜色
                ds.isUnderlineText = false //设置下划线

            }

            override fun onClick(widget: View) {
                Log.d(TAG, "onClick: 隐私条款")
                val menuDetailsDialog = MenuDetailsDialog().newInstance(
                    "http://permissions.example/privacy.html",
                    "隐私政策"
                )
                menuDetailsDialog.show(childFragmentManager, "MenuDetailsDialog")
                ThinkingReportProvider.uiOpen("privacy_policy-隐私政策")
            }
        }
        spannableStringBuilder.setSpan(
            privacyClickableSpan, 52 + appName.length, 58 + appName.length, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A semi-transparent red is shown on a range while it is pressed.
        warmPromptBinding.tvServiceAgreementHint.highlightColor =
            Color.parseColor("#80FF6F6F") //设置点击后的高亮颜色
        warmPromptBinding.tvServiceAgreementHint.text = spannableStringBuilder
        warmPromptBinding.tvServiceAgreementHint.movementMethod =
            LinkMovementMethod.getInstance() //没有这句话，点击超链接没有反应
        // The listener runs before dismiss, so it fires while the dialog is still attached.
        warmPromptBinding.tvAgree.setOnClickListener {
            dialogOnListener?.onAgree()
            ThinkingReportProvider.viewClick("photo_detail-用户协议与隐私政策弹窗", "user_agree_dialog_agree-同意")
            dismiss()
        }
        warmPromptBinding.tvNoAgree.setOnClickListener {
            dialogOnListener?.onNoAgree()
            ThinkingReportProvider.viewClick("photo_detail-用户协议与隐私政策弹窗", "user_agree_dialog_exit-退出")
            dismiss()
        }
    }

    interface DialogOnListener {
        fun onNoAgree()
        fun onAgree()
    }

    fun setDialogOnListener(dialogOnListener: DialogOnListener?) {
        this.dialogOnListener = dialogOnListener
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state;
     * any exception is swallowed, and then the dialog is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }
}
