/*
 * Shows a non-cancelable discount offer built from a product passed as JSON, with a five-minute
 * countdown ticking on the main thread. onCreateView wires the buttons and starts the countdown,
 * then fills the price fields from the parsed product. Quit and buy each notify the optional
 * listener, report a click and dismiss. onDestroy drops any pending tick so the runnable stops
 * touching the binding.
 */
package com.torrelin.photosai.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.GsonUtils
import com.torrelin.photosai.base.BaseDialogFragment
import com.torrelin.photosai.databinding.DialogQuitOpenVipHintBinding
import com.torrelin.photosai.entity.order.PayData
import com.torrelin.photosai.repo.provider.ThinkingReportProvider

class QuitOpenVipHintDialog : BaseDialogFragment() {

    companion object {
        private const val TAG = "QuitOpenVipHintDialog"
        private const val ARG_PRODUCT = "product"
        fun newInstance(product: String) =
            QuitOpenVipHintDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_PRODUCT, product)
                }
            }
    }


    internal lateinit var binding: DialogQuitOpenVipHintBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogQuitOpenVipHintBinding.inflate(inflater, container, false)
        initView()
        initData()


        ThinkingReportProvider.uiOpen("max_discount_dialog-内购界面返回最大折扣弹窗")

        return binding.root
    }

    private fun initData() {
        arguments?.apply {

            // The argument is a JSON string parsed into PayData.Product; the first two old-price
            // fields show originalPrice and the third shows actualPrice.
            val product = GsonUtils.fromJson(getString(ARG_PRODUCT), PayData.Product::class.java)
            binding.tvOldPriceOne.text = "¥${product.originalPrice}"
            binding.tvOldPriceTwo.text = "¥${product.originalPrice}"
            binding.tvOldPriceThree.text = "¥${product.actualPrice}"

            // The saving shown; for example, an original price of 68 and an actual price of 28
            // show 40.
            val spread = product.originalPrice - product.actualPrice
            binding.tvPriceSpread.text = "${spread}"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.consQuit.setOnClickListener {
            onDialogOnListener?.onQuit()
            ThinkingReportProvider.viewClick("click_max_discount_dialog-内购界面返回最大折扣弹窗","click_max_discount_dialog_give_up-点击放弃优惠按钮")
            dismiss()
        }

        binding.ivBuy.setOnClickListener {
            onDialogOnListener?.onBuy()
            ThinkingReportProvider.viewClick("click_max_discount_dialog-内购界面返回最大折扣弹窗","click_max_discount_dialog_purchase_buy-点击优惠购按钮")
            dismiss()
        }

        handler.post(mCountDown)
    }

    /**
     * Remaining time in milliseconds, starting at 300000 (five minutes); each tick subtracts 100
     * to match the 100 ms repost delay.
     */
    var countDown = (5 * 60 * 1000)
    val handler = Handler(Looper.getMainLooper())
    private val mCountDown by lazy {
        object : Runnable {
            override fun run() {
                // (0.50 + 0.50) * 100 is 100, so this removes one 100 ms tick.
                countDown -= ((0.50 + 0.50) * 100).toInt()
                /*1分钟等于
                            60秒
                            60000毫秒*/

                if (countDown <= 0) {
                    // Returning without reposting ends the loop and leaves the last shown value on
                    // screen.
                    return
                }

                // 用倒计时时间除1分钟得到分钟
                val minute = countDown / 60000
                // 得到秒数
                val second = (countDown / 1000) % 60
                // 得到毫秒数
                val msec = (countDown % 60000 / 100) % 10
                Log.d(TAG, "run: $msec ")
                binding.tvMinute.setText("0$minute")
                if (second < 10) {
                    binding.tvSecond.setText("0$second")
                } else {
                    binding.tvSecond.setText(second.toString())
                }

                // Only the first digit comes from the countdown; the second digit is random on
                // each tick.
                binding.tvMsec.setText("$msec${(0..9).random()}")

                Log.d(TAG, "run: $minute $second")


                handler.postDelayed(this, 100)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Passing null clears every callback and message on this handler, including the queued
        // countdown tick.
        handler.removeCallbacksAndMessages(null)
    }

    private var onDialogOnListener: OnDialogOnListener? = null

    interface OnDialogOnListener {
        fun onQuit()
        fun onBuy()
    }

    fun setOnDialogOnListener(onDialogOnListener: OnDialogOnListener?) {
        this.onDialogOnListener = onDialogOnListener
    }


}
