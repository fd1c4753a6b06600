/*
 * Shows a product's price breakdown with a time-limited coupon, a countdown and a claim button.
 * showPrice stores the product and listener, fills in the original, promotion and actual prices,
 * then calls updateDiscountsPrice. That method reads the claimed state from
 * TimeLimitDiscountsModel and the coupon amount and threshold from the user config, picks the
 * coupon text and total, and reports the deducted amount through OnViewListener. The listener
 * registered in init lets TimeLimitDiscountsProvider drive showCountDown, timerEnd and the
 * claimed-state switch.
 */
package com.torrelin.photosai.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.SizeUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.databinding.ViewTimeLimitDiscountsBinding
import com.torrelin.photosai.entity.order.PayData
import com.torrelin.photosai.repo.model.AppConfigModel
import com.torrelin.photosai.repo.model.OpenVipModel
import com.torrelin.photosai.repo.model.TimeLimitDiscountsModel
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.repo.provider.TimeLimitDiscountsProvider
import com.torrelin.photosai.util.AnimationHelper
import java.util.Locale

class TimeLimitDiscountsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this FrameLayout.
     */
    private val binding: ViewTimeLimitDiscountsBinding

    init {
        binding = ViewTimeLimitDiscountsBinding.inflate(LayoutInflater.from(context), this, true)

        // The claimed state is saved first so that the following updateDiscountsPrice sees
        // isGetDiscounts as true and applies the coupon.
        binding.tvFlashSale.setOnClickListener {

            TimeLimitDiscountsModel.saveGetDiscountsState()

            updateDiscountsPrice()

            ThinkingReportProvider.viewClick("purchase-内购界面", "purchase_receive_coupon-领取优惠券按钮")
        }

        // 初始化特权额度
        initPreferentialQuota()

        TimeLimitDiscountsProvider.setOnClockListener(object :
            TimeLimitDiscountsProvider.OnCountDownListener {
            override fun onUpdateTime(currentTotalSecond: Int) {
                showCountDown(currentTotalSecond)
            }

            override fun onCountDownFinish() {
                timerEnd()
            }

            override fun onGetDiscounts() {
                updateGetDiscountsState()
            }
        })

        // Scales the discount block to 1.05, with 2000 ms passed to AnimationHelper.
        AnimationHelper.pulseAnimator(binding.consTimeLimitDiscounts, 1.05f, 2000L)
    }

    /**
     * Set by showPrice. Once a coupon is claimed and a user config exists, updateDiscountsPrice
     * dereferences it with !!, so showPrice must run before that path, including a tap on the
     * claim button.
     */
    private var currentProduct: PayData.Product? = null

    private var onViewListener: OnViewListener? = null

    fun showPrice(product: PayData.Product, onViewListener: OnViewListener) {

        this.currentProduct = product

        this.onViewListener = onViewListener

        binding.tvOriginalPriceNumber.text = product.originalPrice.toString()

        // The promotion is the difference between the two prices: an original price of 68 and an
        // actual price of 30 show "- ¥38".
        binding.tvPromotionNumber.text = "- ¥" + (product.originalPrice - product.actualPrice)

        binding.tvTotalPriceNumber.text = product.actualPrice.toString()

        updateDiscountsPrice()
    }

    /**
     * When getUserConfig returns null, only the claimed-state switch can happen. The coupon row
     * and total keep their last values and the listener is not called.
     */
    private fun updateDiscountsPrice() {

        // For a claimed coupon, this hides the countdown and shows the claimed badge before the
        // prices are refreshed.
        if (TimeLimitDiscountsModel.isGetDiscounts()) {
            updateGetDiscountsState()
        }

        AppConfigModel.getUserConfig()?.let { userConfig ->

            // 优惠券金额
            val couponMoney = userConfig.versionConfig.couponMoney
            // 优惠券门槛金额
            val couponLimit = userConfig.versionConfig.couponLimit

            binding.viewTimeLimitDiscounts.showPrice(couponMoney)

            binding.tvTimeLimitDiscountsDetail.text = context.getString(
                R.string.activity_open_vip_tv_time_limit_discounts_detail, couponLimit
            )

            // The coupon applies only when the actual price reaches the threshold. With
            // couponLimit 20 and couponMoney 5, a price of 30 shows a total of 25 and reports 5,
            // while a price of 15 stays at 15 and reports 0.
            if (TimeLimitDiscountsModel.isGetDiscounts()) {
                // 已领取优惠券

                if (currentProduct!!.actualPrice >= couponLimit) {
                    // 可使用的优惠券
                    binding.tvUseCouponState.text = "- ¥" + couponMoney
                    binding.tvUseCouponState.setTextColor(Color.parseColor("#E1311B"))

                    binding.tvTotalPriceNumber.text =
                        (currentProduct?.actualPrice?.minus(couponMoney)).toString()

                    // 优惠券金额
                    onViewListener?.onCouponMoney(couponMoney)

                } else {
                    // 暂无可用优惠券
                    binding.tvUseCouponState.text = "暂无可用优惠券"
                    binding.tvUseCouponState.setTextColor(Color.parseColor("#BBBBBB"))

                    binding.tvTotalPriceNumber.text = currentProduct?.actualPrice.toString()

                    // 优惠券金额
                    onViewListener?.onCouponMoney(0)
                }
            } else {
                // 待领取
                binding.tvUseCouponState.text = "待领取"
                binding.tvUseCouponState.setTextColor(Color.parseColor("#E1311B"))

                binding.tvTotalPriceNumber.text = currentProduct?.actualPrice.toString()

                // 优惠券金额
                onViewListener?.onCouponMoney(0)
            }
        }
    }

    fun showCountDown(showTotalSecond: Int) {
        // The input is treated as milliseconds, and hours are split off and never shown. For
        // example, 3,725,000 gives 3725 s, which is hour 1 with 125 s left, so min is 2 and sec is
        // 5, displayed as "02" and "05".
        var time = showTotalSecond / 1000

        val hour = time / 3600
        time -= hour * 3600

        val min = time / 60
        val sec = time % 60

        binding.tvMinuteNumber.text = String.format(Locale.getDefault(), "%02d", min)
        binding.tvSecondNumber.text = String.format(Locale.getDefault(), "%02d", sec)
    }

    private fun updateGetDiscountsState() {

        // Swaps the countdown for the claimed-coupon image, then tells the provider the coupon is
        // claimed.
        binding.consCountDown.visibility = View.GONE
        binding.ivGetCoupon.visibility = View.VISIBLE

        TimeLimitDiscountsProvider.setGetDiscounts()
    }

    /**
     * Runs when the provider's countdown finishes. INVISIBLE hides the timer but keeps its space
     * while the hint shows, and the claim button is disabled.
     */
    fun timerEnd() {
        binding.consTimer.visibility = View.INVISIBLE
        binding.tvTimerHint.visibility = View.VISIBLE

        binding.tvFlashSale.isEnabled = false
        binding.tvFlashSale.text = "明天再来"
    }

    // 初始化特权额度
    private fun initPreferentialQuota() {

        context.getString(
            R.string.activity_open_vip_tv_preferential_quota, OpenVipModel.getPreferentialQuota()
        ).let {

            // Both spans cover characters 2 and 3 of the formatted text, so that text must be at
            // least four characters long or setSpan throws.
            SpannableStringBuilder(it).apply {

                // 数字部分的颜色
                ForegroundColorSpan(Color.parseColor("#FFFFFF")).also { span ->
                    setSpan(span, 2, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                //数字部分的字号
                AbsoluteSizeSpan(SizeUtils.dp2px(13f)).also { span ->
                    setSpan(span, 2, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                binding.tvPreferentialQuota.text = this
            }
        }
    }

    interface OnViewListener {

        /**
         * Receives the amount taken off the total, or 0 when no coupon has been claimed or the
         * price is below the threshold.
         */
        fun onCouponMoney(couponMoney: Int)
    }
}
