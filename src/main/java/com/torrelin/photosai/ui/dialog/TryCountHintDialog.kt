/*
 * Inflates a dialog layout through view binding and returns its root as the dialog content;
 * initView and initData run in between but contain no statements.
 */
package com.torrelin.photosai.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrelin.photosai.base.BaseDialogFragment
import com.torrelin.photosai.databinding.DialogTryCountHintBinding

class TryCountHintDialog : BaseDialogFragment() {
    private lateinit var binding: DialogTryCountHintBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned before the setup calls, because it is lateinit and cannot be read
        // earlier.
        binding = DialogTryCountHintBinding.inflate(inflater, container, false)
        initView()
        initData()

        return binding.root

    }

    private fun initData() {

    }

    private fun initView() {

    }

}
