/*
 * A FrameLayout that inflates its ViewToastCheckReadBinding layout into itself when constructed
 * and keeps the binding, with no behaviour of its own.
 */
package com.torrelin.photosai.ui.view.toast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.torrelin.photosai.databinding.ViewToastCheckReadBinding

class ToastCheckReadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = ViewToastCheckReadBinding.inflate(LayoutInflater.from(context), this, true)
}
