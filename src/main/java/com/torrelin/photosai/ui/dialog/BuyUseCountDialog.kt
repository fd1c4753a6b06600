/*
 * A purchase dialog for a pack of usage counts, paid for through Weixin. It queries the product
 * list, shows the first product whose days is 0, and on the buy tap asks the view model to create
 * an order. The flow is a chain of LiveData observers: the created order starts a Weixin pay
 * request, and a successful pay result triggers checkPayState. A good check refreshes the user
 * info, which then saves the product's usage count, and a good save calls onBuySuccess and
 * dismisses. A failure at any step shows a toast and stops the chain.
 */
package com.torrelin.photosai.ui.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseDialogFragment
import com.torrelin.photosai.base.livedata.StateData
import com.torrelin.photosai.databinding.DialogBuyUseCountBinding
import com.torrelin.photosai.entity.order.OrderState
import com.torrelin.photosai.entity.order.PayData
import com.torrelin.photosai.repo.LiveDataManager
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.DeviceProvider
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.util.WeixinUtils
import com.torrelin.photosai.viewmodel.OpenVipViewModel
import com.tencent.mm.opensdk.modelpay.PayReq

class BuyUseCountDialog : BaseDialogFragment() {
    /**
     * Set by the host through setOnDialogOnListener; onBuySuccess fires only after the save step
     * succeeds, onClose only from the close icon.
     */
    private var onDialogOnListener: OnDialogOnListener? = null
    private val openVipViewModel: OpenVipViewModel by viewModels()
    /**
     * Read from the arguments that newInstance fills; it is an empty string when the key is
     * absent.
     */
    private val purchaseType by lazy { arguments?.getString(ARG_PURCHASE_TYPE, "") }
    /**
     * Stays null until the product list arrives, which is why the buy click checks it first.
     */
    private var currentProduct: PayData.Product? = null

    private lateinit var binding: DialogBuyUseCountBinding

    fun setOnDialogOnListener(onDialogOnListener: OnDialogOnListener?) {
        this.onDialogOnListener = onDialogOnListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initView and initData run, since both read it.
        binding = DialogBuyUseCountBinding.inflate(inflater, container, false)
        initView()
        initData()
        ThinkingReportProvider.uiOpen("buy_use_count_dialog-购买使用次数弹窗")
        return binding.root
    }

    private fun initData() {
        // Last link of the chain, reached from the refresh observer's saveUserInfo call.
        openVipViewModel.liveSaveUserInfoState.observe(this, { result ->
            binding.layoutLoading.visibility = View.GONE
            if (result) {
                Log.d(TAG, "initData: 检查用户信息成功")
                onDialogOnListener?.onBuySuccess()
                dismiss()
            } else {
                binding.layoutLoading.visibility = View.GONE
                ToastUtils.showShort(R.string.toast_save_user_info_fail)
            }
        })
        // On success, saves the bought product's usageCount; if currentProduct is null, nothing is
        // saved and the loading view stays as it is.
        openVipViewModel.liveRefreshUserInfoState.observe(this, { result ->
            if (result) {
                Log.d(TAG, "initData: 检查用户信息成功")
                currentProduct?.let {
                    openVipViewModel.saveUserInfo(it.extra.usageCount)
                }
            } else {
                binding.layoutLoading.visibility = View.GONE
                ToastUtils.showShort(R.string.toast_check_user_info_fail)
            }
        })
        // Reached after checkPayState; a good result moves on to refreshUserInfo.
        openVipViewModel.liveCheckPayResultState.observe(this, { result ->
            if (result) {
                Log.d(TAG, "initData: 支付成功")
                openVipViewModel.refreshUserInfo()
            } else {
                ToastUtils.showShort(R.string.toast_pay_fail)
            }
        })
        // An app-wide LiveData fed by the Weixin pay callback, so this dialog only sees it while
        // its lifecycle is active.
        LiveDataManager.liveWeixinPayResult.observe(this, { result ->
            if (result) {
                openVipViewModel.checkPayState(0)
                ThinkingReportProvider.purchase(purchaseType!!, "success-支付成功", currentProduct!!.actualPrice)
            } else {
                binding.layoutLoading.visibility = View.GONE
                ToastUtils.showShort(R.string.toast_unfinished_pay)
                ThinkingReportProvider.purchase(purchaseType!!, "failed-支付失败", currentProduct!!.actualPrice)
                ThinkingReportProvider.purchaseType("use_count-使用次数支付", "取消支付")
            }
        })
        // Runs in three phases: LOADING shows the spinner, while SUCCESS and ERROR both hide it.
        openVipViewModel.liveCreateOrderState.observe(this, { data ->
            when (data.state) {
                StateData.State.SUCCESS -> {
                    Log.d(TAG, "initData: 创建订单成功，拉起微信")
                    binding.layoutLoading.visibility = View.GONE
                    (data.data as OrderState?)?.let {
                        val orderInfo = it.orderInfo
                        // Every field except the package value is copied from the server's order
                        // info, so the request matches the prepay order created on the server.
                        val weixinParam = PayReq()
                        weixinParam.appId = orderInfo.appId
                        weixinParam.partnerId = orderInfo.mchId
                        weixinParam.prepayId = orderInfo.prepayId
                        weixinParam.nonceStr = orderInfo.nonceStr
                        weixinParam.timeStamp = orderInfo.timeStamp
                        weixinParam.packageValue = "Sign=WXPay"
                        weixinParam.sign = orderInfo.sign

                        // If weixinApi is null, no pay request is sent and no pay result will come
                        // back.
                        WeixinUtils.weixinApi?.sendReq(weixinParam)
                    }
                    ThinkingReportProvider.purchase(purchaseType!!, "begin-开始支付", currentProduct!!.actualPrice)
                }
                StateData.State.ERROR -> {
                    binding.layoutLoading.visibility = View.GONE
                    ToastUtils.showShort("创建订单失败")
                    ThinkingReportProvider.purchaseType("use_count-使用次数支付", "创建订单失败")
                }
                StateData.State.LOADING -> {
                    binding.layoutLoading.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        })
        // Fills currentProduct and the price hint; an empty or null product list leaves both
        // unchanged.
        openVipViewModel.liveProductListState.observe(this, { data ->
            Log.d(TAG, "initData: $data")
            if (!data.products.isNullOrEmpty()) {
                // Only products with days equal to 0 are kept, and the first one is used.
                val set = data.products.filter {
                    it.days == 0
                }
                currentProduct = set[0]
                Log.d(TAG, "initData: $currentProduct ")
                // For example, a usageCount of 10 and a price of 6 give text that starts with
                // "10"; the span below then ends at index 3, covering "10" and the character after
                // it.
                val stringBuilder = SpannableStringBuilder("${currentProduct?.extra?.usageCount}" + "次高清图片下载/￥" + currentProduct?.actualPrice)
                val absoluteSizeSpan = AbsoluteSizeSpan(SizeUtils.dp2px(24f))
                // Enlarge the usage count and the character right after it
                stringBuilder.setSpan(absoluteSizeSpan, 0, ("" + currentProduct?.extra?.usageCount).length + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                binding.tvPriceHint.text = stringBuilder
            }
        })
        // The query runs only after every observer is registered, so its result reaches the
        // product-list observer.
        openVipViewModel.queryProductList()
    }

    private fun initView() {
        binding.ivClose.setOnClickListener {
            onDialogOnListener?.onClose()
            ThinkingReportProvider.viewClick("buy_use_count_dialog-购买使用次数弹窗", "close-关闭按钮")
            dismiss()
        }
        binding.ivBuy.setOnClickListener {
            if (currentProduct == null) {
                ToastUtils.showShort("还未获得价格信息")
                return@setOnClickListener
            }
            // On the oppo and vivo channels, a user without a saved phone number gets the phone
            // login dialog instead of an order.
            if (DeviceProvider.getChannel() == "oppo" || DeviceProvider.getChannel() == "vivo") {
                if (TextUtils.isEmpty(UserModel.getUserPhone())) {
                    val phoneLoginDialog = PhoneLoginDialog()
                    phoneLoginDialog.show(
                        childFragmentManager,
                        PhoneLoginDialog::class.java.simpleName
                    )
                    return@setOnClickListener
                }
            }
            // Creates the order whose state the liveCreateOrderState observer handles.
            openVipViewModel.createOrder(currentProduct!!, purchaseType!!, 0f)
            ThinkingReportProvider.viewClick("buy_use_count_dialog-购买使用次数弹窗", "buy-购买按钮")
        }

    }

    /**
     * Callbacks for the host: one after the purchase and the save finish, one when the user closes
     * the dialog.
     */
    interface OnDialogOnListener {
        fun onBuySuccess()
        fun onClose()
    }

    companion object {
        private const val TAG = "BuySavePhotoNumberDialo"
        private const val ARG_PURCHASE_TYPE = "purchaseType"

        /**
         * Stores purchaseType in the arguments so that the lazy property can read it after the
         * fragment is recreated.
         */
        fun newInstance(purchaseType: String): BuyUseCountDialog {
            val fragment = BuyUseCountDialog()
            val bundle = Bundle()
            bundle.putString(ARG_PURCHASE_TYPE, purchaseType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
