/*
 * Shows a dialog with a hint title and a per-day price, and offers to open OpenVipActivity.
 * newInstance puts the hint and purchase type into the fragment arguments, and lazy properties
 * read them back. onCreateView inflates the binding, wires the views and then loads data. initData
 * observes the view model's product list before asking it to query. The try button passes the
 * purchase type to the activity, reports the click and dismisses.
 */
package com.torrelin.photosai.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.SizeUtils
import com.torrelin.photosai.base.BaseDialogFragment
import com.torrelin.photosai.databinding.DialogOpenVipHintBinding
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.activity.OpenVipActivity
import com.torrelin.photosai.viewmodel.OpenVipViewModel

class OpenVipHintDialog : BaseDialogFragment() {
    companion object {
        private const val ARG_KEY_HINT = "hint"
        private const val ARG_PURCHASE_TYPE = "purchaseType"

        fun newInstance(hint: String, purchaseType: String): OpenVipHintDialog {
            val args = Bundle()
            args.putString(ARG_KEY_HINT, hint)
            args.putString(ARG_PURCHASE_TYPE, purchaseType)
            val fragment = OpenVipHintDialog()
            fragment.arguments = args
            return fragment
        }

        private const val TAG = "OpenVipHintDialog"
    }

    private lateinit var binding: DialogOpenVipHintBinding

    private val openVipViewModel by viewModels<OpenVipViewModel>()

    /**
     * Read on first access, so arguments must already be set, as newInstance does; without
     * arguments the value is null.
     */
    private val hint by lazy { arguments?.getString(ARG_KEY_HINT, "") }

    private val purchaseType by lazy { arguments?.getString(ARG_PURCHASE_TYPE, "") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogOpenVipHintBinding.inflate(
            inflater,
            container,
            false
        )
        // Both calls use binding, so they must come after the inflate above or the lateinit access
        // throws.
        initView()
        initData()

        ThinkingReportProvider.uiOpen("open_vip_hint_dialog-开通VIP提示弹窗")
        return binding.root
    }

    private fun initData() {
        openVipViewModel.liveProductListState.observe(this) {
            Log.d(TAG, "initData: $it")
            // A null or empty product list leaves tvPrice as the layout set it.
            it.products?.takeIf { products -> products.isNotEmpty() }?.let { products ->
                val ps = products.filter { p -> p.days != 0 }
                // If every product has days equal to 0, the price is not updated.
                val data = ps.firstOrNull() ?: return@let
                val spannableString = SpannableStringBuilder("${data.everyDay}/天")
                // Only the everyDay characters are set to 33dp; for example "0.99" gives a span
                // from 0 to 4, so the suffix keeps the layout's size.
                spannableString.setSpan(
                    AbsoluteSizeSpan(
                        SizeUtils.dp2px(
                            33F
                        )
                    ), 0, data.everyDay.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                binding.tvPrice.text = spannableString
            }
        }
        // Called after the observer is registered.
        openVipViewModel.queryProductList()
    }

    private fun initView() {
        binding.btnTry.setOnClickListener {
            val intent = Intent(requireContext(), OpenVipActivity::class.java)
            // The extra uses the same key string as the fragment argument.
            intent.putExtra(ARG_PURCHASE_TYPE, purchaseType)
            startActivity(intent)
            ThinkingReportProvider.viewClick("click_open_vip_hint_dialog-开通vip提示弹窗", "try-试试看")
            dismiss()
        }

        binding.ivClose.setOnClickListener {
            ThinkingReportProvider.viewClick("click_open_vip_hint_dialog-开通vip提示弹窗", "close-关闭")
            dismiss()
        }

        binding.tvTitle.text = hint
    }
}
