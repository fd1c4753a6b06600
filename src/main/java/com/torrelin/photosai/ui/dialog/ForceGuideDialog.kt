/*
 * Shows a guide dialog with a single next button. Tapping it records the guide as shown through
 * AppConfigModel, opens SelectPictureActivity with a fixed photoType extra, and then dismisses the
 * dialog. Each onCreateView reports a UI-open event and starts a pulse animation on that button.
 * show() is overridden to skip a second show of the same instance and to catch exceptions.
 */
package com.torrelin.photosai.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.torrelin.photosai.base.BaseDialogFragment
import com.torrelin.photosai.databinding.DialogForceGuideBinding
import com.torrelin.photosai.repo.model.AppConfigModel
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.activity.SelectPictureActivity
import com.torrelin.photosai.util.AnimationHelper

class ForceGuideDialog : BaseDialogFragment() {

    private lateinit var binding: DialogForceGuideBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogForceGuideBinding.inflate(inflater, container, false)
        initView()
        ThinkingReportProvider.uiOpen("force_guide_dialog-强制引导弹窗")
        AnimationHelper.pulseAnimator(binding.ivNext, 1.1f, 400L)
        return binding.root
    }




    private fun initView() {
        binding.ivNext.setOnClickListener {
            // The shown state is saved before the activity launch and the dismiss, all inside the
            // same click.
            AppConfigModel.saveShowForceGuideState()

            val intent = Intent(requireContext(), SelectPictureActivity::class.java)
            intent.putExtra("photoType", "老照片修复")
            startActivity(intent)

            dismiss()
        }
    }

    /**
     * Commits an empty transaction and runs all pending ones first, so a show() still queued from
     * an earlier call has already made isAdded true and the duplicate call returns. Any exception
     * is printed instead of propagating, which leaves the dialog unshown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.commitAllowingStateLoss()
            manager.executePendingTransactions()

            if (isAdded) {
                return
            }
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
