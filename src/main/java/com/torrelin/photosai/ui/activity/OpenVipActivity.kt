/*
 * Shows the VIP purchase screen, where the user picks a plan, sees its price after any coupon, and
 * pays through the WeChat SDK; the screen closes once the payment is confirmed and the user info
 * is refreshed. onCreate wires the views and the banner, then initData attaches every LiveData
 * observer before asking the view model for the product list. The list fills the plan grid, and
 * updatePayInfo sets the shared paymentAmount. Tapping the buy button calls createOrder, whose
 * order state launches WeChat pay. The WeChat result arrives through LiveDataManager, which leads
 * to a server-side payment check, then a user refresh, then finish.
 */
package com.torrelin.photosai.ui.activity

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.base.livedata.StateData
import com.torrelin.photosai.databinding.ActivityOpenVipBinding
import com.torrelin.photosai.entity.order.OrderState
import com.torrelin.photosai.entity.order.PayData
import com.torrelin.photosai.repo.LiveDataManager
import com.torrelin.photosai.repo.model.AppConfigModel
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.BannerProvider
import com.torrelin.photosai.repo.provider.DeviceProvider
import com.torrelin.photosai.repo.provider.OpenVipReportProvider
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.repo.provider.TimeLimitDiscountsProvider
import com.torrelin.photosai.ui.adapter.BaseBannerAdapter
import com.torrelin.photosai.ui.adapter.VipSetMealAdapter
import com.torrelin.photosai.ui.dialog.PhoneLoginDialog
import com.torrelin.photosai.ui.dialog.QuitOpenVipHintDialog
import com.torrelin.photosai.ui.view.TimeLimitDiscountsView
import com.torrelin.photosai.util.WeixinUtils
import com.torrelin.photosai.viewmodel.OpenVipViewModel
import com.tencent.mm.opensdk.modelpay.PayReq

class OpenVipActivity : BaseActivity() {
    private lateinit var binding: ActivityOpenVipBinding

    /**
     * Amount charged for the selected plan, in the units of product.actualPrice minus any coupon.
     * It stays 0 until a product is loaded; updatePayInfo and its coupon callback write it, and
     * order creation and every purchase report read it.
     */
    private var paymentAmount = 0
    private val openVipViewModel: OpenVipViewModel by viewModels()

    private val pageBannerAdapter by lazy { BaseBannerAdapter(emptyList(), false) }
    private val vipSetMealAdapter by lazy { VipSetMealAdapter() }
    /**
     * Source tag sent with reports and orders. It comes from the launching intent, and the
     * back-press dialog's buy path replaces it.
     */
    private var purchaseType = ""

    companion object {
        private const val TAG = "OpenVipActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOpenVipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both providers observe this lifecycle before initData calls
        // OpenVipReportProvider.setSourceFrom.
        lifecycle.addObserver(OpenVipReportProvider)
        lifecycle.addObserver(TimeLimitDiscountsProvider)

        initView()
        initBanner()
        initData()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
        // Runs on every return to the foreground, including the first start, so the pager
        // refreshes its current page each time.
        binding.viewPagerBanner.refreshCurrent()
    }


    private fun initBanner() {
        binding.bannerUserComment.setAdapter(pageBannerAdapter)
        pageBannerAdapter.setDatas(BannerProvider.vipUserCommentBanner)
        binding.bannerUserComment.addBannerLifecycleObserver(this)
        binding.bannerUserComment.isAutoLoop(true)
        binding.bannerUserComment.setLoopTime(5000)
    }

    private fun initView() {

        // Only visibility depends on the config; updatePayInfo still calls showPrice on this view
        // when it is hidden.
        if (AppConfigModel.isShowCoupon()) {
            binding.viewTimeLimitDiscounts.visibility = View.VISIBLE
        } else {
            binding.viewTimeLimitDiscounts.visibility = View.GONE
        }

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        //   region 套餐
        binding.recyclerSetMeal.apply {
            // Three columns, one per plan. Removing the item animator keeps setActivePosition
            // changes from running change animations.
            layoutManager = GridLayoutManager(this@OpenVipActivity, 3)
            adapter = vipSetMealAdapter
            itemAnimator = null
        }
        // Matches the position-0 label, because the first loaded product starts out selected.
        binding.tvBuyPeopleNumber.text = "73.2%的用户购买"
        vipSetMealAdapter.setOnItemClickListener { adapter, view, position ->
            vipSetMealAdapter.setActivePosition(position)
            val product = vipSetMealAdapter.getItem(position)
            // The buyer-share label follows the grid index, not the product; a tap on any index
            // above 2 leaves the previous text.
            when (position) {
                0 -> {
                    binding.tvBuyPeopleNumber.text = "73.2%的用户购买"
                }

                1 -> {
                    binding.tvBuyPeopleNumber.text = "22.6%的用户购买"
                }

                2 -> {
                    binding.tvBuyPeopleNumber.text = "4.2%的用户购买"
                }
            }
            // Recomputes paymentAmount and the coupon price for the tapped plan.
            updatePayInfo(product)
        }

        //    endregion


        binding.consBank.setOnClickListener {
            ToastUtils.showShort("暂不支持银行卡支付")
            ThinkingReportProvider.viewClick("purchase-内购界面", "purchase_bank_card-银行卡支付按钮点击")
        }


        binding.btnOpenBuy.setOnClickListener {
            createOrder()
        }

    }

    private fun initData() {

        // A missing extra gives null, and toString() turns it into the text "null", which is then
        // sent as the source.
        purchaseType = intent.getStringExtra("purchaseType").toString()
        OpenVipReportProvider.setSourceFrom(purchaseType)

        // Last step of the pay flow: the loading layer hides either way, a successful refresh
        // closes the screen, and a failed one leaves it open.
        openVipViewModel.liveRefreshUserInfoState.observe(this) { refresh ->
            binding.layoutLoading.visibility = View.GONE
            if (refresh)
            {
                Log.d(TAG, "initData: 检查用户信息成功")
                finish()
            } else {
                ToastUtils.showShort(R.string.toast_check_user_info_fail)
            }
        }


        // The loading layer stays visible on success and is hidden only when the user refresh
        // reports back.
        openVipViewModel.liveCheckPayResultState.observe(this) { result ->
            if (result) {
                Log.d(TAG, "initData: 支付成功")
                openVipViewModel.refreshUserInfo()
            } else {
                ToastUtils.showShort(R.string.toast_pay_fail)
            }

        }


        //支付结果
        LiveDataManager.liveWeixinPayResult.observe(this) { result ->
            if (result) {
                openVipViewModel.checkPayState(paymentAmount)
                ThinkingReportProvider.purchase(purchaseType, "success-支付成功", paymentAmount)
            } else {
                binding.layoutLoading.visibility = View.GONE
                ToastUtils.showShort(R.string.toast_unfinished_pay)
                ThinkingReportProvider.purchase(purchaseType, "failed-支付失败", paymentAmount)

                // Positions 0, 1 and 2 are reported as forever, year and month, so this relies on
                // the products arriving in that order.
                when (vipSetMealAdapter.currentPosition) {
                    0 -> {
                        ThinkingReportProvider.purchaseType("forever-永久支付", "取消支付")
                    }

                    1 -> {
                        ThinkingReportProvider.purchaseType("year-按年支付", "取消支付")
                    }

                    2 -> {
                        ThinkingReportProvider.purchaseType("month-按月支付", "取消支付")
                    }
                }

            }
        }

        //创建订单
        openVipViewModel.liveCreateOrderState.observe(this) { orderData ->
            when (orderData.state) {
                StateData.State.LOADING -> {
                    binding.layoutLoading.visibility = View.VISIBLE

                }

                StateData.State.SUCCESS -> {
                    Log.d(TAG, "initData: 创建订单成功，拉起微信")
                    binding.layoutLoading.visibility = View.GONE
                    // A null payload sends nothing, but loading has already been hidden.
                    val orderState = orderData.data as OrderState?
                    orderState?.let {
                        val orderInfo = it.orderInfo

                        val req = PayReq()
                        req.appId = orderInfo.appId
                        req.partnerId = orderInfo.mchId
                        req.prepayId = orderInfo.prepayId
                        req.nonceStr = orderInfo.nonceStr
                        req.timeStamp = orderInfo.timeStamp
                        // Fixed package value that WeChat app-pay requests carry; the other fields
                        // come straight from the server's order info.
                        req.packageValue = "Sign=WXPay"
                        req.sign = orderInfo.sign
                        // When weixinApi is null the request is skipped, yet the begin event below
                        // is still reported.
                        WeixinUtils.weixinApi?.sendReq(req)
                        ThinkingReportProvider.purchase(purchaseType, "begin-开始支付", paymentAmount)
                    }


                }

                StateData.State.ERROR -> {
                    binding.layoutLoading.visibility = View.GONE
                    ToastUtils.showShort("创建订单失败")

                    when (vipSetMealAdapter.currentPosition) {
                        0 -> {
                            ThinkingReportProvider.purchaseType("forever-永久支付", "创建订单失败")
                        }

                        1 -> {
                            ThinkingReportProvider.purchaseType("year-按年支付", "创建订单失败")
                        }

                        2 -> {
                            ThinkingReportProvider.purchaseType("month-按月支付", "创建订单失败")
                        }
                    }
                }
            }
        }

        //请求价格列表
        openVipViewModel.liveProductListState.observe(this) { productData ->
            Log.d(TAG, "initData: $productData")
            // An empty response leaves the grid as it was. Products with 0 days are dropped, and
            // the first remaining one sets the initial price, matching the position-0 label.
            if (productData.products.isNotEmpty()) {
                val products = productData.products.filter { product ->
                    product.days != 0
                }
                vipSetMealAdapter.setList(products)
                updatePayInfo(products[0])
            }
        }

        // Issued only after all observers are attached.
        openVipViewModel.queryProductList()
    }


    override fun onBackPressed() {
        // No plans were ever loaded, so there is nothing to offer and back closes at once.
        if (vipSetMealAdapter.data == null || vipSetMealAdapter.data.isEmpty()) {
            Log.d(TAG, "onBackPressed: 价格列表为null")
            finish()
            return
        }

        // With no user info, back neither closes the screen nor shows the dialog.
        if (UserModel.getUserInfo() != null) {
            if (UserModel.isVip()) {
                ThinkingReportProvider.viewClick("purchase-内购界面", "purchase_btn_back-返回按钮")
                finish()
            } else {
                // Non-VIP users are offered the plan at index 1, the year slot in the position
                // mapping. It is passed to the dialog as JSON, so this path needs at least two
                // loaded products.
                val product = vipSetMealAdapter.data[1]
                val productJson = GsonUtils.toJson(product)

                val dialog = QuitOpenVipHintDialog.newInstance(productJson)
                dialog.show(supportFragmentManager, "QuitOpenVipHintDialog")
                dialog.setOnDialogOnListener(object : QuitOpenVipHintDialog.OnDialogOnListener {
                    override fun onQuit() {
                        finish()
                    }

                    // Buying from the dialog retags the source, selects index 1, recomputes the
                    // price, reports the click, and then goes through the same createOrder path as
                    // the buy button.
                    override fun onBuy() {
                        purchaseType = "purchase_back-来自于内购界面返回弹窗"
                        OpenVipReportProvider.setSourceFrom(purchaseType)

                        vipSetMealAdapter.setActivePosition(1)
                        updatePayInfo(product)

                        when (vipSetMealAdapter.currentPosition) {
                            0 -> {
                                ThinkingReportProvider.viewClick("purchase-内购界面", "purchase_vip_forever-按终身按钮")
                            }

                            1 -> {
                                ThinkingReportProvider.viewClick("purchase-内购界面", "purchase_vip_year-按年按钮")
                            }

                            2 -> {
                                ThinkingReportProvider.viewClick("purchase-内购界面", "purchase_vip_month-按月按钮")

                            }
                        }


                        createOrder()

                    }
                })
            }
        }

    }

    private fun createOrder() {

        // Login here means a non-empty stored phone number. On the oppo and vivo channels an
        // unlogged user only gets the phone login dialog, no order is created, and the buy button
        // must be tapped again.
        val isLogin = !TextUtils.isEmpty(UserModel.getUserPhone())
        if ((DeviceProvider.getChannel() == "oppo" || DeviceProvider.getChannel() == "vivo") && !isLogin) {
            val phoneLoginDialog = PhoneLoginDialog()
            phoneLoginDialog.show(supportFragmentManager, "PhoneLoginDialog")
        } else {
            // Without plans, the list is requested again and the order waits for the next tap.
            if (vipSetMealAdapter.data == null || vipSetMealAdapter.data.isEmpty()) {
                ToastUtils.showShort("您还未获取价格列表，请重试")
                openVipViewModel.queryProductList()
                return
            }
            // The order carries the coupon-adjusted paymentAmount as a float, not the product's
            // listed price.
            openVipViewModel.createOrder(vipSetMealAdapter.getCurrentProduct(), purchaseType, paymentAmount.toFloat())
            ThinkingReportProvider.viewClick("purchase-内购界面", "purchase_start_purchase-立即开通按钮")
        }
    }

    private fun updatePayInfo(product: PayData.Product) {
        //原价
        binding.tvOriginal.text = product.originalPrice.toString()
        // OR-ing the flag keeps the view's other paint flags, and repeating it on every selection
        // changes nothing more.
        binding.tvOriginal.paintFlags = binding.tvOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // The base amount is set first, so it stands whenever the discount view never calls back;
        // tvBuyPrice changes only inside that callback.
        paymentAmount = product.actualPrice

        binding.viewTimeLimitDiscounts.showPrice(product, object : TimeLimitDiscountsView.OnViewListener {
            override fun onCouponMoney(couponMoney: Int) {
                Log.d(TAG, "onCouponMoney: $couponMoney")
                // For example, actualPrice 98 with couponMoney 10 gives a paymentAmount of 88,
                // which is displayed and later charged.
                paymentAmount = product.actualPrice - couponMoney
                binding.tvBuyPrice.text = paymentAmount.toString()
            }
        })


    }
}
