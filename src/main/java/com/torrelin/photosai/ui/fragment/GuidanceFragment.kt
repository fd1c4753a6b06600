/*
 * Shows one guidance page: a before/after photo comparison plus a hint line, all read from the
 * arguments Bundle that newInstance fills. onCreateView inflates the binding and then binds those
 * arguments in initView.
 */
package com.torrelin.photosai.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.torrelin.photosai.databinding.FragmentGuidanceBinding

/**
 * 使用指引 Fragment
 */
class GuidanceFragment : Fragment() {

    /**
     * Set in onCreateView before initView reads it.
     */
    private lateinit var binding: FragmentGuidanceBinding

    companion object {
        private const val TAG = "GuidanceFragment"

        private const val ARG_BEFORE_PHOTO = "beforePhoto"
        private const val ARG_AFTER_PHOTO = "afterPhoto"
        private const val ARG_HINT = "hint"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @return A new instance of fragment GuidanceFragment.
         */
        @JvmStatic
        fun newInstance(beforePhoto: Int, afterPhoto: Int, hint: String): GuidanceFragment {
            // The values go into arguments rather than fields, so they survive when the system
            // recreates the fragment.
            val fragment = GuidanceFragment()
            val args = Bundle()
            args.putInt(ARG_BEFORE_PHOTO, beforePhoto)
            args.putInt(ARG_AFTER_PHOTO, afterPhoto)
            args.putString(ARG_HINT, hint)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGuidanceBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    /**
     * When arguments are null nothing is bound; a missing photo key reads as 0 and a missing hint
     * as null.
     */
    private fun initView() {
        arguments?.let { bundle ->
            val beforePhoto: Int = bundle.getInt(ARG_BEFORE_PHOTO)
            val afterPhoto: Int = bundle.getInt(ARG_AFTER_PHOTO)
            val hint = bundle.getString(ARG_HINT)
            // Corners are hidden before the two photo resources are passed to the comparison view.
            binding.viewPhotoDisposeShow.hideRoundedCorner()
            binding.viewPhotoDisposeShow.onShowPhoto(beforePhoto, afterPhoto)
            binding.tvHint.text = hint
        }
    }
}
