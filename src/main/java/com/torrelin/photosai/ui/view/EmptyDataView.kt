/*
 * A frame view that inflates its own layout and toggles between a retry text and a loading
 * indicator. Tapping the retry text switches to loading and asks the registered listener to
 * reload. The caller must call loadingEnd to bring the retry text back.
 */
package com.torrelin.photosai.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torrelin.photosai.databinding.ViewEmptyDataBinding

class EmptyDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Declared above the init block, so the binding already exists when init() wires the click
     * listener.
     */
    private val binding = ViewEmptyDataBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init()
    }

    /**
     * This initializer runs after init(), but init() only reads the field lazily inside the click
     * lambda, so a listener set later is still seen.
     */
    private var onViewInteraction: OnViewInteraction? = null

    interface OnViewInteraction {
        fun onLoadData()
    }

    private fun init() {
        binding.tvLoadEmptyData.setOnClickListener {
            Log.d(TAG, "init: 点击重新获取数据 ")
            // With no listener the tap only logs, and the view stays on the retry text rather than
            // showing loading.
            onViewInteraction?.let {
                showLoading()
                it.onLoadData()
            }
        }
    }

    /**
     * 显示加载中
     */
    fun showLoading() {
        binding.linearLoading.visibility = VISIBLE
        binding.tvLoadEmptyData.visibility = GONE
    }

    /**
     * 加载结束
     */
    fun loadingEnd() {
        binding.linearLoading.visibility = GONE
        binding.tvLoadEmptyData.visibility = VISIBLE
    }

    fun setOnViewInteraction(onViewInteraction: OnViewInteraction?) {
        this.onViewInteraction = onViewInteraction
    }

    companion object {
        private const val TAG = "EmptyDataView"
    }
}
