/*
 * Shows a title and a web page given as arguments, with a progress bar and a back button that
 * dismisses the dialog. newInstance must run before the dialog is shown, because initView reads
 * the url and title from the arguments while the view is created. Arguments survive fragment
 * recreation, so the title and page come back with it.
 */
package com.torrelin.photosai.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torrelin.photosai.base.BaseDialogFragment
import com.torrelin.photosai.databinding.DialogMenuDetailsBinding

/**
 * Shows a web page (user agreement, privacy policy) under a title, with a back button.
 */
class MenuDetailsDialog : BaseDialogFragment() {

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"
    }

    private lateinit var binding: DialogMenuDetailsBinding

    /**
     * Fills this instance's arguments and returns the same object, so it chains as
     * MenuDetailsDialog().newInstance(url, title).
     */
    fun newInstance(url: String, title: String): MenuDetailsDialog {
        arguments = Bundle().apply {
            putString(ARG_URL, url)
            putString(ARG_TITLE, title)
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogMenuDetailsBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            dismiss()
        }
        binding.tvTitle.text = arguments?.getString(ARG_TITLE)
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        binding.webService.webViewClient = WebViewClient()
        binding.webService.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progress.progress = newProgress
                // The bar hides at 100 and shows again if a later load reports lower progress.
                binding.progress.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        // With no url the WebView stays blank. A null title likewise shows as empty text.
        arguments?.getString(ARG_URL)?.let { binding.webService.loadUrl(it) }
    }
}
