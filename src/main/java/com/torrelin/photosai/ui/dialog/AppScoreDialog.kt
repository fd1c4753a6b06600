/*
 * Shows a three-choice rating dialog. Creating the view inflates the binding, wires the click
 * handlers, calls UserModel.saveShowAppScoreState and reports the open event. Each choice checks
 * its own icon and clears the other two. It then sends a click report with its option label, shows
 * a thank-you toast and dismisses. The close icon only dismisses.
 */
package com.torrelin.photosai.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseDialogFragment
import com.torrelin.photosai.databinding.DialogAppScoreBinding
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.ThinkingReportProvider

/**
 * Description: App评分弹窗
 */
class AppScoreDialog: BaseDialogFragment() {

    /**
     * Assigned in onCreateView before initView runs; reading it earlier would throw because it is
     * lateinit.
     */
    private lateinit var binding: DialogAppScoreBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAppScoreBinding.inflate(inflater, container, false)
        // Must follow the inflate, since every handler is attached to a view of the binding.
        initView()
        // Saved when the view is created, before any choice, so a dialog closed with the close
        // icon is recorded the same way as one that was rated.
        UserModel.saveShowAppScoreState()
        ThinkingReportProvider.uiOpen("app_score_dialog-App效果弹窗")
        return binding.root
    }

    private fun initView() {
        //点击：很满意
        binding.linearNice.setOnClickListener {
            // The icon change is applied just before dismiss in the same handler, so it shows only
            // until the dialog closes.
            binding.ivSelectNice.setImageResource(R.drawable.history_check)
            binding.ivSelectJustSo.setImageResource(R.drawable.history_uncheck)
            binding.ivSelectBad.setImageResource(R.drawable.history_uncheck)
            // The first argument is the same for all three choices; only the second label tells
            // the choices apart in the report.
            ThinkingReportProvider.viewClick("click_app_score_dialog-App效果弹窗", "nice-很满意")
            ToastUtils.showShort(R.string.toast_thank_you_score)
            dismiss()
        }

        //点击：一般般
        binding.linearJustSo.setOnClickListener {
            binding.ivSelectNice.setImageResource(R.drawable.history_uncheck)
            binding.ivSelectJustSo.setImageResource(R.drawable.history_check)
            binding.ivSelectBad.setImageResource(R.drawable.history_uncheck)
            ThinkingReportProvider.viewClick("click_app_score_dialog-App效果弹窗", "just_so_so-一般般")
            ToastUtils.showShort(R.string.toast_thank_you_score)
            dismiss()
        }

        //点击：不满意
        binding.linearBad.setOnClickListener {
            binding.ivSelectNice.setImageResource(R.drawable.history_uncheck)
            binding.ivSelectJustSo.setImageResource(R.drawable.history_uncheck)
            binding.ivSelectBad.setImageResource(R.drawable.history_check)
            ThinkingReportProvider.viewClick("click_app_score_dialog-App效果弹窗", "bad-不满意")
            ToastUtils.showShort(R.string.toast_thank_you_score)
            dismiss()
        }

        //点击：关闭
        binding.ivClose.setOnClickListener {
            // Unlike the three choices, closing sends no click report and shows no toast.
            dismiss()
        }
    }

}
