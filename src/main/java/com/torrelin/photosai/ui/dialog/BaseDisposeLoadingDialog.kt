/*
 * Shows a processing dialog that the back key cannot cancel. It inflates its layout and reports an
 * open event when the view is created, then turns off cancelling once the host activity is
 * created. Nothing in this class dismisses it.
 */
package com.torrelin.photosai.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrelin.photosai.base.BaseDialogFragment
import com.torrelin.photosai.databinding.DialogBaiduDisposeLoadingBinding
import com.torrelin.photosai.repo.provider.ThinkingReportProvider

/**
 * Description: 图片处理中弹窗
 */
class BaseDisposeLoadingDialog: BaseDialogFragment(){

    private lateinit var binding: DialogBaiduDisposeLoadingBinding

    companion object{
        private val TAG = "PhotoDisposeLoadingDial"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //不可取消
        dialog?.run {
            setCancelable(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBaiduDisposeLoadingBinding.inflate(inflater,container,false)
        ThinkingReportProvider.uiOpen("processing_dialog-正在执行界面弹窗")
        return binding.root
    }

}
