/*
 * Shows the result of one photo-processing job and decides whether the user may save or share it.
 * onCreate reads the job from intent extras, which are parsed lazily on first use. It then calls
 * initView to wire the buttons, initData to size and fill the preview, and initUser to set button
 * visibility and possibly record a try. Save and share pass through the same gate: free trial,
 * VIP, remaining usage count, an earlier paid action on this screen, then the per-type try state.
 * The last check reads beforeTryCount, which showVipState fills. Every analytics and try-count
 * call branches on the photoType label.
 */
package com.torrelin.photosai.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.databinding.ActivityPhotoDisposeSuccessBinding
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.model.AppConfigModel
import com.torrelin.photosai.repo.model.TryCountModel
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.dialog.AppScoreDialog
import com.torrelin.photosai.ui.dialog.BuyUseCountDialog
import com.torrelin.photosai.ui.dialog.OpenVipHintDialog
import com.torrelin.photosai.util.ShareUtils
import com.torrelin.photosai.viewmodel.PhotoDisposeSuccessViewModel
import kotlin.math.ceil

class PhotoDisposeSuccessActivity : BaseActivity() {
    private lateinit var binding: ActivityPhotoDisposeSuccessBinding
    /**
     * Set the first time a save or share passes through the usage-count branch.
     * UserModel.updateUsageCount() is therefore called at most once per screen instance, and later
     * save or share clicks pass even when isHaveUsageCount() no longer returns true.
     */
    private var isHaveSave = false

    private val photoDisposeSuccessViewModel: PhotoDisposeSuccessViewModel by viewModels()

    /**
     * Parsed from the JSON extra on first access. Its path is the processed image used for the
     * preview, save, share and contrast screen.
     */
    private val photoEditHistory: PhotoEditHistory by lazy {
        GsonUtils.fromJson(
            intent.getStringExtra("photoEditHistory"),
            PhotoEditHistory::class.java
        )
    }
    /**
     * The cropped input image. It sizes the preview for every type except the cartoon avatar, and
     * it is passed on to the preview view and the contrast screen.
     */
    private val cropPhotoPath: String? by lazy {
        intent.getStringExtra("cropPhotoPath")
    }

    /**
     * One of six fixed labels. Any other value falls to the else branches or to when blocks that
     * do nothing.
     */
    private val photoType: String? by lazy {
        intent.getStringExtra("photoType")
    }

    /**
     * Defaults to false when the extra is absent. When true, save and share skip every check, and
     * initUser hides both ivVipSave and consAgain.
     */
    private val isFreeTrial: Boolean by lazy {
        intent.getBooleanExtra("freeTrial", false)
    }

    /**
     * Evaluated on first access and then cached, so a change in VIP state later in this screen's
     * life does not change it.
     */
    private val isShowSavePurchase: Boolean by lazy {
        if (UserModel.isVip()) {
            false
        } else {
            AppConfigModel.isShowPurchase()
        }
    }

    /**
     * Filled only by showVipState. It stays 0 when initUser takes the free-trial, VIP, usage-count
     * or unknown-type branch.
     */
    private var beforeTryCount = 0

    companion object {

        private const val TAG = "PhotoDisposeContrastAct"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the content view so the window is treated as secure from the start. Android
        // then excludes it from screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = ActivityPhotoDisposeSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView runs before initUser so the listeners exist before visibility is decided.
        // initData's sizing is posted, so it finishes after initUser.
        initView()
        initData()
        initUser()
    }


    private fun initData() {

        binding.tvTitle.text = photoType


        // Posted so it runs after the first layout pass, when width and height hold measured
        // values rather than 0.
        binding.viewPhotoDisposeShow.post {

            // 控件宽度
            val width = binding.viewPhotoDisposeShow.width
            // 控件高度
            val height = binding.viewPhotoDisposeShow.height

            val disposeBitmapWidth: Int
            val disposeBitmapHeight: Int

            // The cartoon avatar is measured from the processed image, other types from the
            // cropped input. If the bitmap cannot be decoded, the whole block returns: nothing is
            // resized or loaded.
            if (photoType == "卡通头像") {
                val bitmap = ImageUtils.getBitmap(photoEditHistory.path) ?: return@post
                disposeBitmapWidth = bitmap.width
                disposeBitmapHeight = bitmap.height
            } else {
                val bitmap = ImageUtils.getBitmap(cropPhotoPath) ?: return@post
                disposeBitmapWidth = bitmap.width
                disposeBitmapHeight = bitmap.height
            }

            // 图片相对控件的缩小倍数，用于后续计算
            val scale = (disposeBitmapWidth / width.toFloat())
                .coerceAtLeast(disposeBitmapHeight / height.toFloat())

            // 图片的新宽高
            val newWidth = ceil((disposeBitmapWidth / scale).toDouble()).toInt()
            // Dividing by the larger ratio fits the image inside the view while keeping its aspect
            // ratio, and ceil rounds up. Example: view 1000x800, bitmap 2000x1000 gives ratios 2.0
            // and 1.25, so scale is 2.0 and the new size is 1000x500. A smaller bitmap, 500x400,
            // gives scale 0.5 and is enlarged to 1000x800.
            val newHeight = ceil((disposeBitmapHeight / scale).toDouble()).toInt()

            // The container and ivPhoto get the same size so the two overlaid views line up.
            val layoutParams = binding.viewPhotoDisposeShow.layoutParams
            layoutParams.width = newWidth
            layoutParams.height = newHeight
            Log.d(TAG, "initMediaPlayer: " + newWidth + newHeight)
            binding.viewPhotoDisposeShow.layoutParams = layoutParams
            binding.viewPhotoDisposeShow.requestLayout()

            val photoLayoutParams = binding.ivPhoto.layoutParams
            photoLayoutParams.width = newWidth
            photoLayoutParams.height = newHeight
            Log.d(TAG, "initMediaPlayer: " + newWidth + newHeight)
            binding.ivPhoto.layoutParams = photoLayoutParams
            binding.ivPhoto.requestLayout()


            // For the cartoon avatar the custom view is made INVISIBLE, which keeps its space, and
            // ivPhoto shows the processed image via Glide. onShowLocalPhoto below still runs for
            // this type.
            if (photoType == "卡通头像") {
                binding.viewPhotoDisposeShow.visibility = View.INVISIBLE
                binding.ivPhoto.visibility = View.VISIBLE
                Glide.with(binding.ivPhoto).load(photoEditHistory.path).into(binding.ivPhoto)
                binding.tvTitle.text = "卡通头像"
            }


            binding.viewPhotoDisposeShow.onShowLocalPhoto(photoEditHistory.path, cropPhotoPath!!)
        }

        // Sends one screen-open event per onCreate. Labels outside the six send nothing.
        when (photoType) {
            "卡通头像" -> {
                ThinkingReportProvider.uiOpen("cartoon_avatar_result-卡通头像界面")
            }

            "卡通滤镜" -> {
                ThinkingReportProvider.uiOpen("cartoon_result-卡通漫画界面")
            }

            "油画滤镜" -> {
                ThinkingReportProvider.uiOpen("oilpainting_result-油画界面")
            }

            "素描滤镜" -> {
                ThinkingReportProvider.uiOpen("sketch_result-素描画界面")
            }

            "老照片修复" -> {
                ThinkingReportProvider.uiOpen("enhance_result-修复效果界面")
            }

            "黑白上色" -> {
                ThinkingReportProvider.uiOpen("colorize_result-AI上色界面")
            }
        }

    }

    private fun initView() {

        // Routed through onBackPressed so the back button gets the same purchase-dialog gating as
        // the system back action.
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.consAgain.setOnClickListener {
            againReport()
            // Finishes the activities above SelectPictureActivity and keeps that activity open,
            // which is what the false argument selects.
            ActivityUtils.finishToActivity(SelectPictureActivity::class.java, false)
        }

        // Debounced at 1000 ms, and the checks run in this order. Example: a non-VIP user with no
        // usage count and no earlier save reaches checkTryState. Even when a try is allowed, they
        // see the VIP dialog if isShowSavePurchase is true.
        ClickUtils.applySingleDebouncing(binding.consSave, 1000L) {
            if (isFreeTrial) {
                savePhoto()
                return@applySingleDebouncing
            }

            if (UserModel.isVip()) {
                savePhoto()
                return@applySingleDebouncing
            }

            // The photo is saved first, and one usage is consumed only on the first paid action on
            // this screen.
            if (UserModel.isHaveUsageCount()) {
                savePhoto()
                if (!isHaveSave) {
                    isHaveSave = true
                    UserModel.updateUsageCount()
                }
                return@applySingleDebouncing
            }

            // Reached once usage count has run out but this screen has already consumed one, so
            // the user is not charged again.
            if (isHaveSave) {
                savePhoto()
                return@applySingleDebouncing
            }

            if (checkTryState()) {
                if (isShowSavePurchase) {
                    showOpenVipHintDialog()
                } else {
                    savePhoto()
                }
            } else {
                showOpenVipHintDialog()
            }
        }

        // Mirrors the save gate and shares isHaveSave with it, so a save that consumed a use also
        // unlocks share, and the reverse.
        ClickUtils.applySingleDebouncing(binding.ivShare, 1000L) {

            if (isFreeTrial) {
                sharePhoto()
                return@applySingleDebouncing
            }

            if (UserModel.isVip()) {
                sharePhoto()
                return@applySingleDebouncing
            }

            if (UserModel.isHaveUsageCount()) {
                sharePhoto()
                if (!isHaveSave) {
                    isHaveSave = true
                    UserModel.updateUsageCount()
                }
                return@applySingleDebouncing
            }

            if (isHaveSave) {
                sharePhoto()
                return@applySingleDebouncing
            }


            if (checkTryState()) {
                if (isShowSavePurchase) {
                    showOpenVipHintDialog()
                } else {
                    sharePhoto()
                }
            } else {
                showOpenVipHintDialog()
            }
        }

        // The contrast screen receives both the input and the processed paths.
        binding.ivContrast.setOnClickListener {
            val intent = Intent(this, PhotoDisposeContrastActivity::class.java)
            intent.putExtra("cropPhotoPath", cropPhotoPath)
            intent.putExtra("disposePhotoPath", photoEditHistory.path)
            startActivity(intent)
        }


        // Lives as long as this activity. It toasts the remaining count carried in each emitted
        // value.
        UserModel.liveUpdateUsageCountState.observe(this) {
            ToastUtils.showShort("已消耗1次使用次数，剩余${it}次")
        }


    }

    private fun initUser() {
        // The first matching branch wins. Only the usage-count branch, and showVipState, set
        // ivContrast; the others leave it as inflated.
        if (isFreeTrial) {
            binding.ivVipSave.isVisible = false
            binding.consAgain.isVisible = false
        } else if (UserModel.isVip()) {
            binding.ivVipSave.isVisible = false
            binding.consAgain.isVisible = true
        } else if (UserModel.isHaveUsageCount()) {
            binding.ivVipSave.isVisible = false
            binding.consAgain.isVisible = true
            binding.ivContrast.isVisible = true
        } else {
            // Reached with no free trial, no VIP and no usage count, so the per-type try state
            // decides the buttons.
            when (photoType) {
                "卡通头像" -> {
                    showVipState(TryCountModel.isTryCartoonFace())
                }

                "卡通滤镜" -> {
                    showVipState(TryCountModel.isTryCartoonFilter())
                }

                "油画滤镜" -> {
                    showVipState(TryCountModel.isTryOil())
                }

                "素描滤镜" -> {
                    showVipState(TryCountModel.isTrySketch())
                }

                "老照片修复" -> {
                    showVipState(TryCountModel.isTryRepair())
                }

                "黑白上色" -> {
                    showVipState(TryCountModel.isTryColorize())
                }

                else -> {
                    // Unknown labels skip showVipState, so beforeTryCount stays as it was and
                    // checkTryState returns false.
                    binding.ivVipSave.isVisible = true
                    binding.consAgain.isVisible = false
                }
            }
        }

        // Run again after a purchase, only the buttons above change: the score dialog is set up once.
        if (photoDisposeSuccessViewModel.liveShowAppScoreDialog.hasObservers()) return
        photoDisposeSuccessViewModel.liveShowAppScoreDialog.observe(this) {
            AppScoreDialog().show(supportFragmentManager, "AppScoreDialog")
        }

        // The guard above lets this run only on the first call, so the 5 s timer is posted once.
        // The posted value triggers the AppScoreDialog observer.
        if (photoType == "老照片修复") {
            binding.root.postDelayed({
                photoDisposeSuccessViewModel.liveShowAppScoreDialog.postValue(true)
            }, 5000L)
        }
    }

    /**
     * Maps photoType to its page and share event names. Unknown labels send nothing.
     */
    private fun shareReport() {
        when (photoType) {
            "卡通头像" -> {
                ThinkingReportProvider.viewClick(
                    "cartoon_avatar_result-卡通头像界面",
                    "cartoon_avatar_result_share-分享"
                )
            }

            "卡通滤镜" -> {
                ThinkingReportProvider.viewClick(
                    "cartoon_result-卡通漫画界面",
                    "cartoon_result_share-分享"
                )
            }

            "油画滤镜" -> {
                ThinkingReportProvider.viewClick(
                    "oilpainting_result-油画界面",
                    "oilpainting_result_share-分享"
                )
            }

            "素描滤镜" -> {
                ThinkingReportProvider.viewClick(
                    "sketch_result-素描画界面",
                    "sketch_result_share-分享"
                )
            }

            "老照片修复" -> {
                ThinkingReportProvider.viewClick(
                    "enhance_result-修复效果界面",
                    "enhance_result_share-分享"
                )
            }

            "黑白上色" -> {
                ThinkingReportProvider.viewClick(
                    "colorize_result-AI上色界面",
                    "colorize_result_share-分享"
                )
            }
        }
    }

    /**
     * Copies the processed file into DCIM under a millisecond timestamp with a .png name, whatever
     * the source format. A media scan is then requested so galleries list it.
     */
    private fun savePhoto() {
        FileUtils.createOrExistsDir(PathUtils.getExternalDcimPath())
        val path = "${PathUtils.getExternalDcimPath()}/${System.currentTimeMillis()}.png"
        if (FileUtils.copy(photoEditHistory.path, path)) {
            ToastUtils.showShort(com.torrelin.photosai.R.string.toast_save_success)
            FileUtils.notifySystemToScan(path)
        } else {
            ToastUtils.showShort(com.torrelin.photosai.R.string.toast_save_fail)
        }
        // Runs whether the copy succeeded or failed.
        saveReport()
    }

    private fun sharePhoto() {
        // Shares the processed image, then records the share event.
        ShareUtils.shareFile(this, photoEditHistory.path, false)
        shareReport()
    }

    /**
     * Same label-to-event mapping as shareReport, with save event names.
     */
    private fun saveReport() {
        when (photoType) {
            "卡通头像" -> {
                ThinkingReportProvider.viewClick(
                    "cartoon_avatar_result-卡通头像界面",
                    "cartoon_avatar_result_save-保存"
                )
            }

            "卡通滤镜" -> {
                ThinkingReportProvider.viewClick(
                    "cartoon_result-卡通漫画界面",
                    "cartoon_result_save-保存"
                )
            }

            "油画滤镜" -> {
                ThinkingReportProvider.viewClick(
                    "oilpainting_result-油画界面",
                    "oilpainting_result_save-保存"
                )
            }

            "素描滤镜" -> {
                ThinkingReportProvider.viewClick(
                    "sketch_result-素描画界面",
                    "sketch_result_save-保存"
                )
            }

            "老照片修复" -> {
                ThinkingReportProvider.viewClick(
                    "enhance_result-修复效果界面",
                    "enhance_result_save-保存"
                )
            }

            "黑白上色" -> {
                ThinkingReportProvider.viewClick(
                    "colorize_result-AI上色界面",
                    "colorize_result_save-保存"
                )
            }
        }
    }

    /**
     * Same mapping again, for the "again" button.
     */
    private fun againReport() {
        when (photoType) {
            "卡通头像" -> {
                ThinkingReportProvider.viewClick(
                    "cartoon_avatar_result-卡通头像界面",
                    "cartoon_avatar_result_again-再来一张"
                )
            }

            "卡通滤镜" -> {
                ThinkingReportProvider.viewClick(
                    "cartoon_result-卡通漫画界面",
                    "cartoon_result_again-再来一张"
                )
            }

            "油画滤镜" -> {
                ThinkingReportProvider.viewClick(
                    "oilpainting_result-油画界面",
                    "oilpainting_result_again-再来一张"
                )
            }

            "素描滤镜" -> {
                ThinkingReportProvider.viewClick(
                    "sketch_result-素描画界面",
                    "sketch_result_again-再来一张"
                )
            }

            "老照片修复" -> {
                ThinkingReportProvider.viewClick(
                    "enhance_result-修复效果界面",
                    "enhance_result_again-再来一张"
                )
            }

            "黑白上色" -> {
                ThinkingReportProvider.viewClick(
                    "colorize_result-AI上色界面",
                    "colorize_result_again-再来一张"
                )
            }
        }
    }


    /**
     * VIP, free-trial and usage-count users leave at once. Otherwise, when single purchase is
     * enabled, the buy dialog is shown and the screen stays open until the dialog closes.
     */
    override fun onBackPressed() {
        if (UserModel.isVip()) {
            finish()
            return
        }

        if (isFreeTrial) {
            finish()
            return
        }

        if (UserModel.isHaveUsageCount()) {
            finish()
            return
        }

        if (AppConfigModel.isShowSinglePurchase()) {
            showBuyUseCountDialog()
        } else {
            finish()
        }

    }

    /**
     * True when the count recorded before this screen is below the per-type limit. Example:
     * beforeTryCount 0 with limit 1 gives true, and 1 with limit 1 gives false. Unknown labels
     * always give false.
     */
    private fun checkTryState(): Boolean {
        return when (photoType) {
            "卡通头像" -> {
                beforeTryCount < TryCountModel.getCartoonFaceTryCount()
            }

            "卡通滤镜" -> {
                beforeTryCount < TryCountModel.getCartoonFilterTryCount()
            }

            "油画滤镜" -> {
                beforeTryCount < TryCountModel.getOilTryCount()
            }

            "素描滤镜" -> {
                beforeTryCount < TryCountModel.getSketchTryCount()
            }

            "老照片修复" -> {
                beforeTryCount < TryCountModel.getRepairTryCount()
            }

            "黑白上色" -> {
                beforeTryCount < TryCountModel.getColorizeTryCount()
            }

            else -> {
                false
            }
        }
    }

    private fun showVipState(isTry: Boolean) {
        // Read before addTriedCount runs, so beforeTryCount holds the count from before this
        // result was shown.
        beforeTryCount = TryCountModel.getBeforeCount(photoType!!)
        // When a try is allowed, the buttons depend on isShowSavePurchase, and this view is
        // counted as one try.
        if (isTry) {
            binding.consAgain.isVisible = false
            if (isShowSavePurchase) {
                binding.ivVipSave.isVisible = true
                binding.ivContrast.isVisible = false
            } else {
                binding.ivVipSave.isVisible = false
                binding.ivContrast.isVisible = true
            }
            addTriedCount()
        } else {
            // No try left, so only the VIP save image is shown.
            binding.ivVipSave.isVisible = true
            binding.consAgain.isVisible = false
            binding.ivContrast.isVisible = false
        }
    }


    /**
     * Increments the per-type tried count. Unknown labels change nothing.
     */
    private fun addTriedCount() {
        when (photoType) {
            "卡通头像" -> {
                TryCountModel.addCartoonFaceTriedCount()
            }

            "卡通滤镜" -> {
                TryCountModel.addCartoonFilterTriedCount()
            }

            "油画滤镜" -> {
                TryCountModel.addOilTriedCount()
            }

            "素描滤镜" -> {
                TryCountModel.addSketchTriedCount()
            }

            "老照片修复" -> {
                TryCountModel.addRepairTriedCount()
            }

            "黑白上色" -> {
                TryCountModel.addColorizeTriedCount()
            }

        }
    }

    private fun showBuyUseCountDialog() {
        // The repair origin is the default, so it also covers the repair label and any unknown
        // label.
        var open = "enhance-来自于照片修复功能"
        when (photoType) {
            "卡通头像" -> {
                open = "cartoon_avatar-来自于卡通头像功能"
            }

            "卡通滤镜" -> {
                open = "cartoon-来自于卡通功能"
            }

            "油画滤镜" -> {
                open = "oilpaining-来自于油画功能"
            }

            "素描滤镜" -> {
                open = "sketch-来自于素描画功能"
            }

            "黑白上色" -> {
                open = "colorize-来自于AI上色功能"
            }
        }
        val dialog = BuyUseCountDialog.newInstance(open)
        dialog.show(supportFragmentManager, "BuyUseCountDialog")
        // The listener is attached after show. A purchase reruns initUser to refresh the buttons,
        // and closing the dialog ends this screen.
        dialog.setOnDialogOnListener(object : BuyUseCountDialog.OnDialogOnListener {
            override fun onBuySuccess() {
                initUser()
            }

            override fun onClose() {
                finish()
            }
        })
    }

    /**
     * Uses the same origin mapping as showBuyUseCountDialog. No listener is attached, so the
     * screen stays open whatever the user picks.
     */
    private fun showOpenVipHintDialog() {
        var open = "enhance-来自于照片修复功能"
        when (photoType) {
            "卡通头像" -> {
                open = "cartoon_avatar-来自于卡通头像功能"
            }

            "卡通滤镜" -> {
                open = "cartoon-来自于卡通功能"
            }

            "油画滤镜" -> {
                open = "oilpaining-来自于油画功能"
            }

            "素描滤镜" -> {
                open = "sketch-来自于素描画功能"
            }

            "黑白上色" -> {
                open = "colorize-来自于AI上色功能"
            }
        }
        val dialog = OpenVipHintDialog.newInstance(
            "成为VIP可保存,不限次使用,年末限时活动中,低至",
            open
        )
        dialog.show(supportFragmentManager, "OpenVipHintDialog")
    }


}
