/*
 * Runs a non-cancelable prize-draw dialog with five red packets. When the view is created, a
 * Runnable on a main-thread Handler starts moving a highlight across the packets every 100 ms. A
 * tap on the draw button uses up one draw from UserModel, restarts that loop in countdown mode,
 * and then lands the highlight on a random packet whose result image depends on how many draws
 * remain. Once no draws remain, the same button opens OpenVipActivity instead. The shared flags
 * isLottery and isCirculation, plus the tick counter, decide what each run of the Runnable does.
 */
package com.torrelin.photosai.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseDialogFragment
import com.torrelin.photosai.databinding.DialogLotteryBinding
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.activity.OpenVipActivity

class LotteryDialog : BaseDialogFragment() {

    private lateinit var binding: DialogLotteryBinding
    /**
     * Tick counter that only ever grows; taking it modulo 5 picks which packet to highlight, so
     * the highlight cycles 0,1,2,3,4,0 and so on.
     */
    private var currentShowItem: Int = 0
    /**
     * True from a draw tap until the result is shown; while it is set, further taps only show a
     * toast.
     */
    private var isLottery = false
    /**
     * Starts true so the idle loop runs with no countdown; the first draw sets it false and
     * nothing sets it back, so after a result is shown the loop stays stopped until the next draw.
     */
    private var isCirculation = true
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Budget for one draw's animation, reset to 5000 by the Runnable once it runs out.
     */
    private var countDown: Int = 5000

    // Moves the highlight across the five packets; once a draw has started it counts down and then shows the result
    private val mLottery: Runnable by lazy {
        object : Runnable {
            override fun run() {
                // While circulating, this branch is skipped and the loop never ends on its own;
                // only removeCallbacksAndMessages stops it.
                if (!isCirculation) {
                    if (countDown <= 0) {
                        Log.d(TAG, "run: 倒计时时间结束")
                        isLottery = false
                        countDown = 5000
                        showLotteryResult()
                        // Returning without reposting ends the chain, so the result image stays on
                        // screen.
                        return
                    }
                    // Each tick subtracts 200 but ticks are 100 ms apart, so 5000 runs out after
                    // 25 highlight steps, about 2.5 s, and the 26th run shows the result.
                    countDown -= 200
                }
                val index = currentShowItem % 5
                Log.d(TAG, "run: $index")
                when (index) {
                    0 -> {
                        changeItem1(false)
                    }
                    1 -> {
                        changeItem2(false)
                    }
                    2 -> {
                        changeItem3(false)
                    }
                    3 -> {
                        changeItem4(false)
                    }
                    4 -> {
                        changeItem5(false)
                    }
                }
                currentShowItem++
                handler.postDelayed(this, 100)
            }
        }
    }

    companion object {
        private const val TAG = "LotteryDialog"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set here because the dialog exists by this point; back press and outside taps will not
        // close it, so the close icon or the purchase path are the ways out.
        dialog?.setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogLotteryBinding.inflate(inflater, container, false)
        initView()
        initLotteryNum()
        ThinkingReportProvider.uiOpen("new_user_dialog-新人大礼包弹窗")
        return binding.root
    }

    private fun initView() {
        // Starts the idle highlight loop as soon as the view is built, before any draw.
        handler.post(mLottery)
        binding.ivClose.setOnClickListener {
            ThinkingReportProvider.viewClick("click_new_user_dialog-新人大礼包弹窗","click_new_user_dialog_btn_close-关闭按钮")
            dismiss()
        }
        binding.ivBtnLottery.setOnClickListener {
            val lotteryNum = UserModel.getLotteryNum()
            // These events are keyed on the count before consuming it: 2 left means the first
            // draw, 1 left means the second, unless the first is still running.
            if (lotteryNum == 2){
                ThinkingReportProvider.viewClick("click_new_user_dialog-新人大礼包弹窗","click_new_user_dialog_start_lucky_draw1-第一次抽奖")
            }
            if (lotteryNum == 1 && !isLottery){
                ThinkingReportProvider.viewClick("click_new_user_dialog-新人大礼包弹窗","click_new_user_dialog_start_lucky_draw2-第二次抽奖")
            }
            // This runs before the isLottery check, so a tap while the last draw is still
            // spinning, when the count is already 0, also goes to the purchase screen.
            if (lotteryNum <= 0) {
                val intent = Intent(requireContext(), OpenVipActivity::class.java)
                intent.putExtra("purchaseType", "home_new_user_dialog-来自于首页新人大礼包")
                startActivity(intent)
                dismiss()
                ThinkingReportProvider.viewClick("click_new_user_dialog-新人大礼包弹窗","click_new_user_dialog_get_reward-领取奖励按钮")
                return@setOnClickListener
            }
            if (isLottery) {
                ToastUtils.showShort("抽奖进行中...")
            } else {
                // Switches the Runnable into countdown mode for this draw.
                isCirculation = false
                isLottery = true
                // The draw is used up at the tap, so the label and the later result image both see
                // the reduced count.
                UserModel.consumeLotteryNum()
                initLotteryNum()
                // Clears the pending idle-loop post; without this, two chains would run at once,
                // doubling the step rate and draining the countdown twice as fast.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(mLottery, 100)
                // Button image stays swapped while the draw runs and is restored in
                // showLotteryResult.
                binding.ivBtnLottery.setImageResource(R.drawable.button_close_lottery)
            }
        }
    }

    private fun initLotteryNum() {
        // Reads the count fresh each time, so calling this after consumeLotteryNum shows the new
        // value.
        binding.tvLotteryNum.text = "剩余抽奖次数：${UserModel.getLotteryNum()}"
    }

    private fun showLotteryResult() {
        binding.ivBtnLottery.setImageResource(R.drawable.button)
        // The winning packet is chosen independently of where the highlight stopped.
        val random = (0..4).random()
        when (random) {
            0 -> {
                changeItem1(true)
            }
            1 -> {
                changeItem2(true)
            }
            2 -> {
                changeItem3(true)
            }
            3 -> {
                changeItem4(true)
            }
            4 -> {
                changeItem5(true)
            }
        }
        // Overrides the image set above once no draws remain, marking that the next tap goes to
        // the purchase screen.
        if (UserModel.getLotteryNum() <= 0) binding.ivBtnLottery.setImageResource(R.drawable.button2)
    }

    /**
     * Clears the other four packets and sets packet 1 either to the moving highlight or to a
     * result image; changeItem2 to changeItem5 do the same for their own packet.
     */
    private fun changeItem1(showLotteryResult: Boolean) {
        binding.ivItem2.setImageResource(R.drawable.red_packet_unchecked)
        binding.ivItem3.setImageResource(R.drawable.red_packet_unchecked)
        binding.ivItem4.setImageResource(R.drawable.red_packet_unchecked)
        binding.ivItem5.setImageResource(R.drawable.red_packet_unchecked)
        if (showLotteryResult) {
            // Uses the count left after the draw was consumed: with 2 draws at the start, the
            // first result sees 1 and shows red_result1, and the second sees 0 and shows
            // red_result2.
            if (UserModel.getLotteryNum() >= 1) {
                binding.ivItem1.setImageResource(R.drawable.red_result1)
            } else {
                binding.ivItem1.setImageResource(R.drawable.red_result2)
            }
        } else {
            binding.ivItem1.setImageResource(R.drawable.red_packet_checked)
        }
    }

    private fun changeItem2(showLotteryResult: Boolean) {
        binding.ivItem1.setImageResource(R.drawable.red_packet_unchecked)
        binding.ivItem3.setImageResource(R.drawable.red_packet_unchecked)
        binding.ivItem4.setImageResource(R.drawable.red_packet_unchecked)
        binding.ivItem5.setImageResource(R.drawable.red_packet_unchecked)
        if (showLotteryResult) {
            if (UserModel.getLotteryNum() >= 1) {
                binding.ivItem2.setImageResource(R.drawable.red_result1)
            } else {
                binding.ivItem2.setImageResource(R.drawable.red_result2)
            }
        } else {
            binding.ivItem2.setImageResource(R.drawable.red_packet_checked)
        }
    }

    private fun changeItem3(showLotteryResult: Boolean) {
        binding.ivItem1.setImageResource(R.drawable.red_packet_unchecked)
        binding.ivItem2.setImageResource(R.drawable.red_packet_unchecked)
        binding.ivItem4.setImageResource(R.drawable.red_packet_unchecked)
        binding.ivItem5.setImageResource(R.drawable.red_packet_unchecked)
        if (showLotteryResult) {
            if (UserModel.getLotteryNum() >= 1) {
                binding.ivItem3.setImageResource(R.drawable.red_result1)
            } else {
                binding.ivItem3.setImageResource(R.drawable.red_result2)
            }
        } else {
            binding.ivItem3.setImageResource(R.drawable.red_packet_checked)
        }
    }

    private fun changeItem4(showLotteryResult: Boolean) {
        binding.ivItem1.setImageResource(R.drawable.red_packet_unchecked)
        binding.ivItem2.setImageResource(R.drawable.red_packet_unchecked)
        binding.ivItem3.setImageResource(R.drawable.red_packet_unchecked)
        binding.ivItem5.setImageResource(R.drawable.red_packet_unchecked)
        if (showLotteryResult) {
            if (UserModel.getLotteryNum() >= 1) {
                binding.ivItem4.setImageResource(R.drawable.red_result1)
            } else {
                binding.ivItem4.setImageResource(R.drawable.red_result2)
            }
        } else {
            binding.ivItem4.setImageResource(R.drawable.red_packet_checked)
        }
    }

    private fun changeItem5(showLotteryResult: Boolean) {
        binding.ivItem1.setImageResource(R.drawable.red_packet_unchecked)
        binding.ivItem2.setImageResource(R.drawable.red_packet_unchecked)
        binding.ivItem3.setImageResource(R.drawable.red_packet_unchecked)
        binding.ivItem4.setImageResource(R.drawable.red_packet_unchecked)
        if (showLotteryResult) {
            if (UserModel.getLotteryNum() >= 1) {
                binding.ivItem5.setImageResource(R.drawable.red_result1)
            } else {
                binding.ivItem5.setImageResource(R.drawable.red_result2)
            }
        } else {
            binding.ivItem5.setImageResource(R.drawable.red_packet_checked)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending Runnable so the loop does not keep posting or touch the binding after
        // the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
