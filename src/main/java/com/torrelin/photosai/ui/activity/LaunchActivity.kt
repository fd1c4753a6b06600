/*
 * Runs the launch screen. After a one-second delay it asks once for agreement to the warm prompt,
 * initialises the SDKs and requests storage permission unless a refusal was saved earlier. It then
 * shows a splash ad and finally opens the guidance or main screen. Control passes from onCreate
 * through initView, checkPermission and loadAd, and the ad callbacks and the denial path end in
 * next(). The canJump flag is shared between the lifecycle callbacks and next(), so navigation is
 * held back while the screen is paused and replayed on the next resume.
 */
package com.torrelin.photosai.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdListener
import com.anythink.splashad.api.IATSplashEyeAd
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.databinding.ActivityLaunchBinding
import com.torrelin.photosai.repo.model.PermissionModel
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.BaseSdkProvider
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.dialog.WarmPromptDialog

/**
 * The activity is itself the splash ad listener, so the ad created in loadAd reports load, show,
 * click, dismiss, timeout and error events straight back to the overrides below.
 */
class LaunchActivity : BaseActivity(), ATSplashAdListener {
    private lateinit var binding: ActivityLaunchBinding

    /**
     * Set only in loadAd; onAdLoaded dereferences it with !!, so it relies on loadAd having run
     * first.
     */
    private var splashAd: ATSplashAd? = null

    /**
     * Main-looper handler used only for the delayed initView call, which lets onDestroy drop that
     * pending call.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * False before the first resume and while paused, true while in the foreground; next() reads
     * it to decide whether to navigate now or wait for onResume.
     */
    private var canJump = false

    companion object {
        private const val TAG = "LaunchActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLaunchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // From API 28 the window may draw into the display cutout on the short edges, so the
        // full-screen launch layout also covers the notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        // initView is deferred by 1000 ms, so the launch layout stays alone on screen for at least
        // a second before any dialog or permission request.
        handler.postDelayed({
            initView()
        }, 1000)
        ThinkingReportProvider.uiOpen("launcher-启动界面")
    }

    override fun onResume() {
        super.onResume()
        // A true flag here means next() was called while paused and set it, so calling next()
        // again performs the held-back navigation. Example: permission is denied while the system
        // dialog covers the screen, onPause has left canJump false, next() sets it true and
        // returns, and this resume then navigates.
        if (canJump) {
            next()
        }
        canJump = true
    }

    override fun onPause() {
        super.onPause()
        canJump = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // A screen left within its first second does not start the prompt flow afterwards.
        handler.removeCallbacksAndMessages(null)
    }

    private fun initView() {
        // The prompt dialog appears only until the user agrees once; choosing not to agree closes
        // the launch screen with no further step.
        if (!UserModel.isAgreeWarmPrompt()) {
            val warmPromptDialog = WarmPromptDialog()
            warmPromptDialog.show(supportFragmentManager, "warmPromptDialog")
            warmPromptDialog.setDialogOnListener(object : WarmPromptDialog.DialogOnListener {
                override fun onAgree() {
                    // 保存同意默认协议
                    UserModel.saveAgreeWarmPrompt()
                    checkPermission()
                    ThinkingReportProvider.uiOpen("permission_sys-权限授予")
                }

                override fun onNoAgree() {
                    finish()
                }

            })
        } else {
            checkPermission()
        }
    }

    private fun checkPermission() {
        // SDK initialisation runs only after the prompt has been agreed to, now or on an earlier
        // launch, and before either the ad or the permission step.
        BaseSdkProvider.init()

        // A refusal saved on an earlier launch skips the permission request and goes straight to
        // the splash ad.
        if (PermissionModel.isDeclinePermission()) {
            // 已经选择拒绝
            loadAd()
            return
        }

        PermissionUtils.permission(PermissionConstants.STORAGE)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(granted: MutableList<String>) {
                    Log.d(TAG, "onGranted: 同意权限")
                    loadAd()
                    ThinkingReportProvider.viewClick(
                        "permission_sys-权限授予",
                        "permission_sys_grant-授权文件管理权限"
                    )
                }

                // A denial saves the refusal and leaves through next() without loading an ad on
                // this launch; later launches take the early branch above and do load one.
                override fun onDenied(
                    deniedForever: MutableList<String>,
                    denied: MutableList<String>
                ) {
                    Log.d(TAG, "onDenied: 拒绝权限 $denied $deniedForever")
                    PermissionModel.saveDeclinePermission()
                    // 用户已拒绝，或者用户永远不同意授权
                    ThinkingReportProvider.viewClick(
                        "permission_sys-权限授予",
                        "permission_sys_deny-拒绝文件管理权限"
                    )
                    next()
                }
            }).request()
    }

    private fun loadAd() {


        // 广告容器View的尺寸按屏幕方向设置
        val splashParams = binding.splashAdContainer.layoutParams

        // The ad container is sized to the full display width and height. In landscape the
        // orientation is also fixed to either landscape direction for this screen, while portrait
        // and other orientations leave it unspecified.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                splashParams.width = resources.displayMetrics.widthPixels * 1
                splashParams.height = resources.displayMetrics.heightPixels
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                splashParams.width = resources.displayMetrics.widthPixels
                splashParams.height = resources.displayMetrics.heightPixels * 1
            }
            else -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                splashParams.width = resources.displayMetrics.widthPixels
                splashParams.height = resources.displayMetrics.heightPixels * 1
            }
        }

        /*
           * 1. 创建广告请求实例
           * Create Ad Request instance
           *
           * 参数1：Context
           * Param 1: Context
           *
           * 参数2：广告位id
           * Param 2: unit id
           *
           * 参数3：广告加载事件回调
           * Param 3: ad load event callback
           *
           * 参数4：广告加载超时时间(毫秒)
           * Param 4: time out ms of ad loading
           */
        splashAd = ATSplashAd(this, "b61b065e28e589", null, this, 5000)

        /*
           *2. 将额外参数添加到Local Extra。
           *2. Add extra parameters to Local Extra.
           */
        val localExtra = mutableMapOf<String, Any?>()

        // The extras pass the app screen width and height and turn on click confirmation; they are
        // attached before either show() or loadAd() is called.
        localExtra.apply {
            put("key_width", ScreenUtils.getAppScreenWidth())
            put("key_height", ScreenUtils.getAppScreenHeight())
            put("ad_click_confirm_status", true) // 开启开屏广告点击确认功能
        }


        // The 5000 ms given to the constructor bounds the load: once it passes, onAdLoadTimeout
        // leaves through next(), and a later onAdLoaded arrives with isTimeout true.
        splashAd!!.setLocalExtra(localExtra)

        // 3. 判断开屏广告是否存在可显示状态, Determine whether SplashAd isAdReady to show.
        if (splashAd!!.isAdReady) {
            // An ad that is already ready is shown at once, and no request event is reported for
            // it.
            Log.d(TAG, "loadAd: SplashAd is ready to show.")
            splashAd!!.show(this, binding.splashAdContainer)
        } else {
            Log.d(TAG, "loadAd: SplashAd isn't ready to show, start to request.")
            // 4. 开始请求开屏广告，在onAdLoaded回调中展示
            // Start to request SplashAd, it is shown in onAdLoaded callback.
            splashAd!!.loadAd()
            // Only this fresh-request branch reports a request event; the ad itself is shown later
            // from onAdLoaded.
            ThinkingReportProvider.reportAd(
                "app_splash-app开屏广告",
                "on_ad_request-广告请求",
                null,
                null,
                null
            )

        }
    }

    /**
     * AT广告加载成功回调
     *
     * @param isTimeout: 广告加载成功时，是否超过fetchAdTimeout指定时间
     */
    override fun onAdLoaded(isTimeout: Boolean) {
        Log.d(
            TAG,
            "onAdLoaded: 广告加载成功回调 isTimeout=" + isTimeout + "：广告加载成功时，是否超过fetchAdTimeout指定时间"
        )

        // An ad loaded after the timeout is not shown: onAdLoadTimeout has already left the screen.
        if (!isTimeout) splashAd!!.show(this, binding.splashAdContainer)
        // The loaded event is reported whether or not the ad was shown, so late loads after a
        // timeout are counted too.
        ThinkingReportProvider.reportAd(
            "app_splash-app开屏广告",
            "on_ad_loaded-广告load成功",
            null,
            null,
            null
        )

    }

    /**
     * AT广告加载超时回调
     * splashAd load timeout
     */
    override fun onAdLoadTimeout() {
        Log.d(TAG, "onAdLoadTimeout: 广告加载超时回调，可在此处进行开屏广告加载超时处理")
        // 加载超时，离开开屏页面
        next()
    }

    /**
     * AT广告加载失败回调
     *
     * @param error: error code & error msg
     */
    override fun onNoAdError(error: AdError) {
        Log.d(
            TAG,
            "onNoAdError: 告加载失败回调，可通过AdError.getFullErrorInfo()获取全部错误信息，" +
                    "请参考 https://docs.toponad.com/#/zh-cn/android/android_doc/android_test?id=aderror"
        )
        // This callback receives no ATAdInfo, so the error is reported without network, eCPM or
        // revenue values.
        ThinkingReportProvider.reportAd(
            "app_splash-app开屏广告",
            "on_ad_error-广告请求失败",
            null,
            null,
            null
        )

        // 加载失败，离开开屏页面
        next()
    }

    /**
     * AT广告展示回调
     * splashAd shown callback
     *
     * @param atAdInfo: AdInfo by Ad Shown
     */
    override fun onAdShow(atAdInfo: ATAdInfo?) {
        Log.d(TAG, "onAdShow: 广告展示回调 $atAdInfo")
        // If atAdInfo is null, networkFirmId.toString() yields the string "null" rather than null,
        // while ecpm and publisherRevenue pass on as null.
        ThinkingReportProvider.reportAd(
            "app_splash-app开屏广告",
            "on_ad_show-展示广告",
            atAdInfo?.networkFirmId.toString(),
            atAdInfo?.ecpm,
            atAdInfo?.publisherRevenue
        )
    }

    /**
     * AT广告点击回调
     *
     * @param atAdInfo: AdInfo by Ad Clicked
     */
    override fun onAdClick(atAdInfo: ATAdInfo?) {
        Log.d(TAG, "onAdClick: 广告点击回调 $atAdInfo")
        // A click is only reported; it does not leave the screen, which happens on dismissal.
        ThinkingReportProvider.reportAd(
            "app_splash-app开屏广告",
            "on_ad_click-点击广告",
            atAdInfo?.networkFirmId.toString(),
            atAdInfo?.ecpm,
            atAdInfo?.publisherRevenue
        )
    }

    /**
     * AT广告关闭回调
     *
     * @param atAdInfo: AdInfo by Ad Dismissed
     * @param splashEyeAd: eye-splash ad
     */
    override fun onAdDismiss(atAdInfo: ATAdInfo?, splashEyeAd: IATSplashEyeAd?) {
        Log.d(TAG, "onAdDismiss: 广告关闭回调")
        ThinkingReportProvider.reportAd(
            "app_splash-app开屏广告",
            "on_ad_dismiss-广告关闭",
            atAdInfo?.networkFirmId.toString(),
            atAdInfo?.ecpm,
            atAdInfo?.publisherRevenue
        )
        // Dismissal is the exit after a shown ad; if the activity is paused when the ad closes,
        // next() only sets canJump and the move happens on return.
        next()
    }

    /**
     * Navigates only while the activity is in the foreground; otherwise it just sets canJump true
     * so onResume repeats the call. When UserModel.isShowGuidance() is true it opens MainActivity,
     * otherwise GuidanceActivity, and in both cases the launch screen then finishes.
     */
    private fun next() {
        if (!canJump) {
            canJump = true
            return
        }
        if (UserModel.isShowGuidance()) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            startActivity(Intent(this, GuidanceActivity::class.java))
        }
        finish()
    }
}
