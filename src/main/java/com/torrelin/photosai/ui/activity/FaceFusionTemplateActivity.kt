/*
 * Inflates the face fusion template layout and wires only its back button, which finishes the
 * activity.
 */
package com.torrelin.photosai.ui.activity

import android.os.Bundle
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.databinding.ActivityFaceFusionTemplateBinding

class FaceFusionTemplateActivity : BaseActivity() {
    companion object {
        /**
         * Log tag, kept within the 23-character limit older Android versions enforce on tags.
         */
        private const val TAG = "FaceFusionTemplateActiv"
    }

    private lateinit var binding: ActivityFaceFusionTemplateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaceFusionTemplateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener { finish() }
    }
}
