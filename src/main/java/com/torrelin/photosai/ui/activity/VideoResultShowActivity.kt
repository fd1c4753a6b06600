/*
 * Shows a generated dynamic-photo video in a VideoView scaled to the screen width, and gates
 * saving and sharing it behind VIP status, paid usage counts or a free trial. onCreate secures the
 * window, wires the controls in initView, then runs initVideo, which may record one trial use and
 * sets the VIP badges on the buttons. The save and share handlers check the same things in the
 * same order: VIP, remaining usage counts, an earlier charge on this screen, then the trial count
 * captured in beforeTryCount. If none of these allow it, the VIP hint dialog opens, and each save
 * or share sends an analytics click event.
 */
package com.torrelin.photosai.ui.activity

import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.databinding.ActivityVideoResultShowBinding
import com.torrelin.photosai.repo.model.AppConfigModel
import com.torrelin.photosai.repo.model.TryCountModel
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.dialog.OpenVipHintDialog
import com.torrelin.photosai.util.ShareUtils
import kotlin.math.ceil

class VideoResultShowActivity : BaseActivity() {

    companion object {
        private const val TAG = "VideoResultShowActivity"
    }

    private lateinit var binding: ActivityVideoResultShowBinding
    /**
     * Set by the first save or share that spends a usage count, so later saves and shares on this
     * screen are not charged again; saving then sharing spends one count, not two, and still works
     * once the counts reach zero.
     */
    private var isHaveSave = false

    private val videoPath by lazy {
        intent.getStringExtra("videoPath")
    }

    // Opened from the history list: the video was already paid for by the try or count that made it.
    private val isHistory by lazy {
        intent.getBooleanExtra("isHistory", false)
    }
    /**
     * Evaluated once, on first use; VIP users never get the purchase gate, while others follow
     * AppConfigModel.isShowPurchase().
     */
    private val isShowSavePurchase by lazy {
        if (UserModel.isVip()) {
            false
        } else {
            AppConfigModel.isShowPurchase()
        }
    }

    /**
     * Read when the activity object is built, before initVideo may call addDynamicPhotoTriedCount,
     * so the handlers compare against the tried count as it was before this visit's increment.
     */
    private var beforeTryCount = TryCountModel.getDynamicPhotoTriedCount()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure
        // displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = ActivityVideoResultShowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initVideo()

        ThinkingReportProvider.uiOpen("faceplay_result-动态照片界面")
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The checks run from most to least privileged, and the first one that allows the action
        // returns.
        binding.consSave.setOnClickListener {
            if (UserModel.isVip()) {
                saveVideo()
                return@setOnClickListener
            }
            if (UserModel.isHaveUsageCount()) {
                saveVideo()
                if (!isHaveSave) {
                    isHaveSave = true
                    UserModel.updateUsageCount()
                }
                return@setOnClickListener
            }
            if (isHaveSave) {
                saveVideo()
                return@setOnClickListener
            }
            // Reached only without VIP, usage counts or an earlier charge; e.g. with 1 allowed try
            // and 0 tried before this visit, 0 < 1 marks this video as the trial result, which
            // saves freely unless the purchase gate is on.
            if (beforeTryCount < TryCountModel.getDynamicPhotoTryCount()) {
                if (isShowSavePurchase) {
                    showOpenVipHintDialog()
                } else {
                    saveVideo()
                }
            } else {
                showOpenVipHintDialog()
            }
        }

        // Shares the save button's gating and its isHaveSave flag, so a single usage-count charge
        // covers both actions.
        binding.consShare.setOnClickListener {
            if (UserModel.isVip()) {
                shareVideo()
                return@setOnClickListener
            }
            if (UserModel.isHaveUsageCount()) {
                shareVideo()
                if (!isHaveSave) {
                    isHaveSave = true
                    UserModel.updateUsageCount()
                }
                return@setOnClickListener
            }
            if (isHaveSave) {
                shareVideo()
                return@setOnClickListener
            }
            if (beforeTryCount < TryCountModel.getDynamicPhotoTryCount()) {
                if (isShowSavePurchase) {
                    showOpenVipHintDialog()
                } else {
                    shareVideo()
                }
            } else {
                showOpenVipHintDialog()
            }
        }

        binding.ivPlay.setOnClickListener {
            binding.videoView.start()
            binding.ivStop.visibility = View.VISIBLE
            binding.ivPlay.visibility = View.GONE
        }
        binding.ivStop.setOnClickListener {
            binding.videoView.pause()
            binding.ivStop.visibility = View.GONE
            binding.ivPlay.visibility = View.VISIBLE
        }

        // Restores the play icon when playback ends, so the next tap restarts the video.
        binding.videoView.setOnCompletionListener {
            binding.ivStop.visibility = View.GONE
            binding.ivPlay.visibility = View.VISIBLE
        }

        // Bound to this activity's lifecycle; it shows the remaining count after each charge.
        UserModel.liveUpdateUsageCountState.observe(this) { remainder ->
            ToastUtils.showShort("已消耗1次使用次数，剩余${remainder}次")
        }
    }

    private fun initVideo() {
        if (UserModel.isVip()) {
            binding.ivVipSave.visibility = View.GONE
            binding.ivVipShare.visibility = View.GONE
        } else if (UserModel.isHaveUsageCount()) {
            binding.ivVipSave.visibility = View.GONE
            binding.ivVipShare.visibility = View.GONE
        } else if (!isHistory && TryCountModel.isTryDynamicPhoto()) {
            TryCountModel.addDynamicPhotoTriedCount()
            if (isShowSavePurchase) {
                binding.ivVipSave.visibility = View.VISIBLE
                binding.ivVipShare.visibility = View.VISIBLE
            } else {
                binding.ivVipSave.visibility = View.GONE
                binding.ivVipShare.visibility = View.GONE
            }
        } else {
            binding.ivVipSave.visibility = View.VISIBLE
            binding.ivVipShare.visibility = View.VISIBLE
        }
        //初始化videoview
        binding.videoView.setVideoPath(videoPath)
        // Fits the video to the screen width while keeping its aspect ratio; e.g. a 720x1280 video
        // on a 1080-wide screen gives scaleX 0.667, so the view becomes 1080x1920.
        binding.videoView.setOnPreparedListener(MediaPlayer.OnPreparedListener { mp ->
            val rawWidth = mp.videoWidth
            val rawHeight = mp.videoHeight
            Log.d(TAG, "initMediaPlayer: $rawWidth $rawHeight")

            val screenWidth = ScreenUtils.getScreenWidth()
            val scaleX = rawWidth / (screenWidth * 1F)

            //宽高适配
            val layoutParams = binding.videoView.layoutParams
            val newWidth = ceil((rawWidth / scaleX).toDouble()).toInt()
            val newHeight = ceil((rawHeight / scaleX).toDouble()).toInt()
            layoutParams.width = newWidth
            layoutParams.height = newHeight
            Log.d(TAG, "initMediaPlayer: $newWidth$newHeight")

            binding.videoView.setLayoutParams(layoutParams)
            // Puts the player at the start once it is prepared, so playback begins from the first
            // frame.
            binding.videoView.seekTo(0)
        })
    }

    private fun saveVideo() {
        // The millisecond timestamp gives each saved copy a new file name, so repeated saves do
        // not overwrite each other.
        val dir: String = PathUtils.getExternalDcimPath()
        val savePath =
            "$dir/" + System.currentTimeMillis() + ".mp4"
        if (FileUtils.copy(videoPath!!, savePath)) {
            ToastUtils.showShort(R.string.toast_save_success)
            // The media scan is what makes the copied file show up in gallery apps.
            FileUtils.notifySystemToScan(savePath)
        } else {
            ToastUtils.showShort(R.string.toast_save_fail)
        }
        // Sent whether or not the copy succeeded.
        ThinkingReportProvider.viewClick(
            "faceplay_resultl-动态照片界面",
            "faceplay_result_save-保存"
        )
    }

    private fun shareVideo() {
        // A null videoPath extra throws here, as it does in saveVideo.
        ShareUtils.shareFile(this, videoPath!!, true)
        ThinkingReportProvider.viewClick(
            "purchase-内购界面",
            "purchase_start_purchase-立即开通按钮"
        )
        ThinkingReportProvider.viewClick(
            "faceplay_resultl-动态照片界面",
            "faceplay_result_share-分享"
        )
    }

    private fun showOpenVipHintDialog() {
        // The second argument is the source tag that the dialog is given.
        val openVipHintDialog = OpenVipHintDialog.newInstance(
            "成为VIP可保存,不限次使用,年末限时活动中,低至", "faceplay-来自于照片动态功能"
        )
        openVipHintDialog.show(supportFragmentManager, "OpenVipHintDialog")
    }
}
