/*
 * Shows a non-cancelable dialog with a photo loaded from a path argument and two panels, a loading
 * one and a failure one, only one of which is visible at a time. The host builds it through
 * newInstance, may register a listener, and later calls showLoading or showFail to switch panels;
 * the check-result button calls that listener before dismissing.
 */
package com.torrelin.photosai.ui.dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.torrelin.photosai.base.BaseDialogFragment
import com.torrelin.photosai.databinding.DialogPhotoDisposeLoadingBinding
import com.torrelin.photosai.repo.provider.ThinkingReportProvider

class PhotoDisposeLoadingDialog : BaseDialogFragment() {

    companion object {
        private const val TAG = "PhotoDisposeLoadingDial"
        private const val ARG_KEY_PHOTO = "photo"

        /**
         * The path is kept in the fragment arguments, so it is still there when the framework
         * recreates the fragment; a null path is stored as is.
         */
        fun newInstance(photoPath: String?) =
            PhotoDisposeLoadingDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_PHOTO, photoPath)
                }
            }
    }


    private lateinit var binding: DialogPhotoDisposeLoadingBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so the dialog already exists; with cancel turned off, back
        // presses and outside taps do not close it, and only the two buttons do.
        dialog?.setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPhotoDisposeLoadingBinding.inflate(inflater, container, false)
        initView()

        ThinkingReportProvider.uiOpen("view_history_dialog-faceplay处理中查看弹窗界面")

        return binding.root
    }


    private fun initView() {
        arguments?.apply {
            val photoPath = get(ARG_KEY_PHOTO)
            Glide.with(binding.ivPhoto)
                .load(photoPath)
                .into(binding.ivPhoto)
        }

        binding.btnOk.setOnClickListener {
            Log.d(TAG, "initView: ")
            dismiss()
        }

        binding.btnCheckResult.setOnClickListener {
            Log.d(TAG, "initView: 查看结果")

            // With no listener set, this button only dismisses.
            onDialogOnListener?.onCheckResult()
            dismiss()
        }

        // Every new view starts in the loading state; showLoading and showFail use binding, so
        // calling either before onCreateView throws for the uninitialized property.
        showLoading()
    }

    fun showLoading(){
        binding.consDisposeLoading.visibility = View.VISIBLE
        binding.consDisposeFail.visibility = View.GONE
    }

    fun showFail(){
        binding.consDisposeLoading.visibility = View.GONE
        binding.consDisposeFail.visibility = View.VISIBLE
    }

    private var onDialogOnListener: OnDialogOnListener? = null
    interface OnDialogOnListener {
        fun onCheckResult()
    }
    fun setDialogOnListener(onDialogOnListener: OnDialogOnListener) {
        this.onDialogOnListener = onDialogOnListener
    }


}
