/*
 * Shows a confirmation step before account deletion. Confirming calls the optional listener's
 * onDeleteUser and then dismisses, while the cancel button or a tap on the root layout just
 * dismisses without notifying anyone.
 */
package com.torrelin.photosai.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrelin.photosai.base.BaseDialogFragment
import com.torrelin.photosai.databinding.DialogDeleteUserHintBinding

class DeleteUserHintDialog : BaseDialogFragment() {

    private lateinit var binding: DialogDeleteUserHintBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogDeleteUserHintBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    interface OnDialogOnListener {
        fun onDeleteUser()
    }

    /**
     * Null is allowed; in that case confirming only closes the dialog.
     */
    private var onDialogOnListener: OnDialogOnListener? = null

    fun setOnDialogOnListener(onDialogOnListener: OnDialogOnListener?) {
        this.onDialogOnListener = onDialogOnListener
    }

    private fun initView() {

        binding.consRoot.setOnClickListener {
            dismiss()
        }

        // The listener runs before dismiss(), so it can act while this dialog is still attached.
        binding.btnConfirmDelete.setOnClickListener {
            onDialogOnListener?.onDeleteUser()
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

    }
}
