/*
 * Asks the user to confirm deleting history, showing a file count in the title. newInstance puts
 * the count in the arguments bundle, and initView reads it back into the title. Cancel only
 * dismisses the dialog. Delete calls the registered listener, then dismisses.
 */
package com.torrelin.photosai.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseDialogFragment
import com.torrelin.photosai.databinding.DialogDeleteHistoryHintBinding

/**
 * 删除历史记录提示弹窗
 */
class DeleteHistoryHintDialog : BaseDialogFragment() {

    companion object {
        private const val TAG = "DeleteHistoryHintDialog"
        private const val ARG_FILE_NUM = "fileNum"

        /**
         * Use this instead of the constructor so the count lives in arguments, where initView
         * reads it.
         */
        @JvmStatic
        fun newInstance(fileNum: Int): DeleteHistoryHintDialog {
            val dialog = DeleteHistoryHintDialog()
            val args = Bundle()
            args.putInt(ARG_FILE_NUM, fileNum)
            dialog.arguments = args
            return dialog
        }
    }


    private lateinit var binding: DialogDeleteHistoryHintBinding

    /**
     * Kept as a plain field, not in arguments; when null, tapping delete only dismisses.
     */
    private var onDialogOnListener: OnDialogOnListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDeleteHistoryHintBinding.inflate(inflater, container, false)

        initView()

        return binding.root
    }

    private fun initView() {
        val bundle = arguments
        if (bundle != null) {
            // If the key is absent, getInt yields 0, so the title then shows 0.
            val fileNum = bundle.getInt(ARG_FILE_NUM)
            binding.tvTitle.text = getString(R.string.dialog_delete_history_tv_title, fileNum)
        }
        //取消
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        //删除
        binding.tvDelete.setOnClickListener {
            // The callback runs before dismiss, so the caller reacts while the dialog is still
            // attached.
            onDialogOnListener?.onDelete()
            dismiss()
        }
    }

    fun setDialogOnListener(onDialogOnListener: OnDialogOnListener?) {
        this.onDialogOnListener = onDialogOnListener
    }

    interface OnDialogOnListener {
        /**
         * 删除
         */
        fun onDelete()
    }


}
