/*
 * Shows the result of replacing the sky in a cropped photo and lets the user try other sky
 * backgrounds, then save or share the result. Picking a background starts a chain of LiveData
 * observers. The background check starts an upload, the upload result starts the server-side sky
 * processing, and the processed image is cached in backgroundChangeMap under the background's
 * name. Save and share only work on cached results, and save records each history entry in
 * photoEditHistoryMap so it is not saved twice. Each action is gated by VIP status, usage counts
 * and try counts, and a purchase made from the back-press dialog runs initData again to refresh
 * the buttons.
 */
package com.torrelin.photosai.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.base.livedata.StateData.State.ERROR
import com.torrelin.photosai.base.livedata.StateData.State.LOADING
import com.torrelin.photosai.base.livedata.StateData.State.SUCCESS
import com.torrelin.photosai.databinding.ActivitySkyChangeResultBinding
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.model.AppConfigModel
import com.torrelin.photosai.repo.model.TryCountModel
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.ALiUserFileUploadProvider
import com.torrelin.photosai.repo.provider.SkyChangeProvider
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.adapter.SkyChangePreviewAdapter
import com.torrelin.photosai.ui.dialog.BaseDisposeLoadingDialog
import com.torrelin.photosai.ui.dialog.BuyUseCountDialog
import com.torrelin.photosai.ui.dialog.OpenVipHintDialog
import com.torrelin.photosai.util.ShareUtils
import com.torrelin.photosai.viewmodel.PhotoDisposeViewModel
import com.torrelin.photosai.viewmodel.SkyChangePreviewViewModel
import kotlin.math.ceil

class SkyChangeResultActivity : BaseActivity() {

    companion object {
        /**
         * Tag for every Log.d call in this class.
         */
        private const val TAG = "SkyChangePreviewActivit"
    }

    private lateinit var binding: ActivitySkyChangeResultBinding

    /**
     * Activity-scoped view model that handles the background check and saving of edit history.
     */
    private val skyChangePreviewViewModel by viewModels<SkyChangePreviewViewModel>()

    /**
     * Activity-scoped view model that holds the upload state and the sky processing state.
     */
    private val photoDisposeViewModel by viewModels<PhotoDisposeViewModel>()

    /**
     * Lazy, so initView and initData share one adapter; getItem(currentPosition) gives the
     * background name used as the key in both maps.
     */
    private val skyChangePreviewAdapter by lazy { SkyChangePreviewAdapter() }

    /**
     * Intent extras are read once on first access; getStringExtra returns null when an extra is
     * absent, and the later `!!` uses then throw.
     */
    private val imageUrl by lazy { intent.getStringExtra("photoServerPath") }
    private val cropPhotoPath by lazy { intent.getStringExtra("cropPhotoPath") }
    private val photoType by lazy { intent.getStringExtra("photoType") }

    //是否展示保存订阅弹窗
    private val isShowSavePurchase by lazy {
        // Computed once on first access and kept for this screen, so a VIP purchase made here does
        // not recompute it.
        if (UserModel.isVip()) false else AppConfigModel.isShowPurchase()
    }

    //选中的天空背景
    private var currentPosition = 0

    //天空背景样式和对应处理后图片路径key-value
    private val backgroundChangeMap = mutableMapOf<String, String>()

    //天空背景样式和对应图片编辑历史key-value
    private val photoEditHistoryMap = mutableMapOf<String, PhotoEditHistory>()

    //加载弹窗
    private var baseDisposeLoadingDialog: BaseDisposeLoadingDialog? = null

    //预览前次数
    private var beforeTryCount = TryCountModel.getSkyChangeTriedCount()

    //是否保存过
    private var isHaveSave = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE stops screenshots and screen recording of this window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = ActivitySkyChangeResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView must run first, because it fills the adapter with setList; initData then reads
        // item 0 from it.
        initView()
        initData()

        ThinkingReportProvider.uiOpen(
            "sky_change_result-天空替换结果界面"
        )
    }

    /**
     * Called from onCreate and again from onBuySuccess; only the visibility block runs on every
     * call, and the observers and first processing run once.
     */
    private fun initData() {
        // Branch order matters: a non-VIP user with tries left takes the try branch and uses a
        // try, even if they also have usage counts.
        when {
            //VIP
            UserModel.isVip() -> {
                binding.ivVipSave.visibility = View.GONE
                binding.consAgain.visibility = View.VISIBLE
            }
            //免费用户，还有预览次数
            TryCountModel.isTrySkyChange() -> {
                binding.consAgain.visibility = View.GONE
                if (isShowSavePurchase) {
                    binding.ivVipSave.visibility = View.VISIBLE
                } else {
                    binding.ivVipSave.visibility = View.GONE
                }
                //预览计数+1
                TryCountModel.addSkyChangeTriedCount()
            }
            //免费用户，还有使用次数
            UserModel.isHaveUsageCount() -> {
                binding.ivVipSave.visibility = View.GONE
                binding.consAgain.visibility = View.VISIBLE
            }
            else -> {
                //如果没有预览次数，或者预览次数使用完了，且没有使用次数了，那么展示开通VIP动作图片
                binding.ivVipSave.visibility = View.VISIBLE
                binding.consAgain.visibility = View.GONE
            }
        }
        // Run again after a purchase, only the buttons above change: the photo, its processing and
        // the observers below are already set up.
        if (skyChangePreviewViewModel.liveCheckBackgroundLocalState.hasObservers()) return


        //默认选中第一个背景
        val backgroundFileName = skyChangePreviewAdapter.getItem(currentPosition)
        // currentPosition is still 0 here, so the first list entry starts the check, upload and
        // processing chain without any entitlement check.
        skyChangePreviewViewModel.checkBackgroundLocal(backgroundFileName)

        //展示裁剪后图片
        binding.viewPhotoDisposeShow.onShowLocalPhoto(cropPhotoPath, cropPhotoPath)

        //根据裁剪尺寸调整预览画面尺寸
        window.decorView.post {
            // Posting defers this until after layout, so framePhoto has its measured size instead
            // of 0.
            val width: Int = binding.framePhoto.width
            val height: Int = binding.framePhoto.height
            Log.d(TAG, "initView: $width $height")
            // Decodes the whole file only to read its pixel dimensions.
            val bitmap = ImageUtils.getBitmap(cropPhotoPath)
            if (bitmap == null) {
                ToastUtils.showShort("未获取到当前图片内容信息")
                return@post
            }
            val rotateDegree = ImageUtils.getRotateDegree(cropPhotoPath)
            Log.d(TAG, "initView: 图片旋转角度 $rotateDegree")
            //获取图片原始尺寸信息
            var picWidth: Int
            var picHeight: Int
            // A 90 or 270 degree EXIF rotation is sideways, so width and height are swapped to
            // match how the picture is displayed.
            if (rotateDegree == 90 || rotateDegree == 270) {
                picWidth = bitmap.height
                picHeight = bitmap.width
            } else {
                picWidth = bitmap.width
                picHeight = bitmap.height
            }
            Log.d(TAG, "initView: $picWidth $picHeight")

            //缩放尺寸信息
            var resizeWidth: Int
            var resizeHeight: Int

            //按照比例缩小图片尺寸,向上取整
            val widthScale = picWidth / width.toFloat()
            val heightScale = picHeight / height.toFloat()
            val scale = widthScale.coerceAtLeast(heightScale)
            resizeWidth = ceil(picWidth / scale).toInt()
            resizeHeight = ceil(picHeight / scale).toInt()

            val layoutParams = binding.viewPhotoDisposeShow.layoutParams
            layoutParams.width = resizeWidth
            layoutParams.height = resizeHeight
            Log.d(TAG, "initMediaPlayer: $resizeWidth $resizeHeight")

            binding.viewPhotoDisposeShow.layoutParams = layoutParams
        }

        skyChangePreviewViewModel.liveCheckBackgroundLocalState.observe(this) {
            when (it.state) {
                LOADING -> {
                    // Each LOADING makes a new dialog and overwrites the reference, so later
                    // dismiss calls act on the newest one.
                    baseDisposeLoadingDialog = BaseDisposeLoadingDialog()
                    baseDisposeLoadingDialog?.show(
                        supportFragmentManager,
                        "BaiDuDisposeLoadingDialog"
                    )
                }

                SUCCESS -> {
                    val backgroundLocal = it.data ?: return@observe
                    // Uploads the local background file and posts the result into
                    // liveALiUploadState, which the next observer handles.
                    ALiUserFileUploadProvider.fileUpload(
                        backgroundLocal,
                        photoType!!,
                        photoDisposeViewModel.liveALiUploadState
                    )
                }

                ERROR -> {
                    // On a failed check, the dialog shown at LOADING is closed.
                    baseDisposeLoadingDialog?.dismiss()
                }

                else -> {}
            }
        }

        photoDisposeViewModel.liveALiUploadState.observe(this) {
            when (it.state) {
                SUCCESS -> {
                    val backgroundServerPath = it.data ?: return@observe
                    // Sends the photo's server URL and the uploaded background's server path for
                    // processing; the result arrives in liveSkyChangeDisposeState.
                    photoDisposeViewModel.disposeSkyChange(
                        imageUrl!!, backgroundServerPath, photoType!!
                    )
                }

                ERROR -> {
                    // A failed upload ends the chain here, so the dialog from the check step must
                    // be dismissed.
                    baseDisposeLoadingDialog?.dismiss()
                    ToastUtils.showShort(R.string.toast_photo_upload_fail)
                }

                else -> {}
            }
        }

        photoDisposeViewModel.liveSkyChangeDisposeState.observe(this) {
            when (it.state) {
                SUCCESS -> {
                    baseDisposeLoadingDialog?.dismiss()
                    val photoEditHistory = it.data ?: return@observe
                    // Keyed by the background currentPosition points to when the result arrives,
                    // and this is the path that later taps, save and share reuse.
                    backgroundChangeMap[skyChangePreviewAdapter.getItem(currentPosition)] =
                        photoEditHistory.path
                    //显示处理后的图片
                    binding.viewPhotoDisposeShow.onShowLocalPhoto(photoEditHistory.path, cropPhotoPath)
                }

                ERROR -> {
                    baseDisposeLoadingDialog?.dismiss()
                    ToastUtils.showShort(R.string.toast_photo_dispose_fail)
                }

                else -> {}
            }
        }

        // Save results are stored per background so savePhoto can report an existing history entry
        // instead of saving again.
        skyChangePreviewViewModel.liveSavePhotoEditHistoryState.observe(this) {
            when (it.state) {
                LOADING -> {
                    baseDisposeLoadingDialog = BaseDisposeLoadingDialog()
                    baseDisposeLoadingDialog?.show(
                        supportFragmentManager,
                        "BaiDuDisposeLoadingDialog"
                    )
                }

                SUCCESS -> {
                    baseDisposeLoadingDialog?.dismiss()
                    val photoEditHistory = it.data ?: return@observe
                    ToastUtils.showShort(R.string.toast_save_history_success)
                    // Keyed by the background at currentPosition when the save result arrives.
                    photoEditHistoryMap[skyChangePreviewAdapter.getItem(currentPosition)] =
                        photoEditHistory
                }

                ERROR -> {
                    baseDisposeLoadingDialog?.dismiss()
                }

                else -> {}
            }
        }
    }

    private fun initView() {

        //返回
        binding.ivBack.setOnClickListener {
            // Goes through the onBackPressed override, so a free user without usage counts may get
            // the purchase dialog instead of leaving.
            onBackPressed()
        }

        binding.consAgain.setOnClickListener {
            ThinkingReportProvider.viewClick(
                "sky_change_result-天空替换结果界面",
                "sky_change_result_again-再来一张"
            )
            // finishToActivity with false closes the activities above SelectPictureActivity but
            // keeps that activity open.
            ActivityUtils.finishToActivity(SelectPictureActivity::class.java, false)
        }

        //天空列表
        val linearLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerSky.layoutManager = linearLayoutManager
        binding.recyclerSky.adapter = skyChangePreviewAdapter
        // SkyChangeProvider's list supplies the background names used as keys throughout this
        // screen.
        skyChangePreviewAdapter.setList(SkyChangeProvider.skyChangeBackgroundList)
        //取消动画防止刷新时变暗
        (binding.recyclerSky.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // A cached result is shown at once with no network call or entitlement check; only
        // uncached backgrounds are gated and processed.
        skyChangePreviewAdapter.setOnItemClickListener { _, _, position ->
            //每次点开新背景,刷新选中效果
            currentPosition = position
            val backgroundFileName = skyChangePreviewAdapter.getItem(currentPosition)
            //判断该背景是否已存在,如果存在使用已存在的图片
            val localBackgroundPath = backgroundChangeMap[backgroundFileName]
            // Both branches update the highlight with onSelectPosition only when an image is shown
            // or processing starts.
            if (localBackgroundPath != null) {
                Log.d(TAG, "initView: 已存在 直接替换 $localBackgroundPath")
                //直接展示背景
                binding.viewPhotoDisposeShow.onShowLocalPhoto(localBackgroundPath, cropPhotoPath)
                skyChangePreviewAdapter.onSelectPosition(currentPosition)
            }
            if (localBackgroundPath == null) {
                Log.d(TAG, "initView: 不存在 上传背景")
                //限制用户
                if (!UserModel.isVip() && !TryCountModel.isTrySkyChange()) {
                    // A non-VIP user with no tries left goes to the VIP page, and the highlight
                    // stays on the previous background.
                    val intent = Intent(this, OpenVipActivity::class.java)
                    intent.putExtra(
                        "purchaseType",
                        "sky_change-来自于天空替换功能"
                    )
                    startActivity(intent)
                    return@setOnItemClickListener
                }
                // Starts the same check, upload and processing chain used for the first background
                // in initData.
                skyChangePreviewViewModel.checkBackgroundLocal(backgroundFileName)
                skyChangePreviewAdapter.onSelectPosition(currentPosition)
            }
        }

        //保存
        binding.consSave.setOnClickListener {
            // Save rules in order: VIP saves freely, and usage counts save but spend one count on
            // the first save or share only. After that, an earlier save or share allows saving;
            // otherwise the decision depends on the try count from entry.
            if (UserModel.isVip()) {
                savePhoto()
                return@setOnClickListener
            }
            if (UserModel.isHaveUsageCount()) {
                savePhoto()
                //第一次点击使用次数
                if (!isHaveSave) {
                    isHaveSave = true
                    // updateUsageCount feeds liveUpdateUsageCountState, which the toast observer
                    // at the end of initView displays.
                    UserModel.updateUsageCount()
                }
                return@setOnClickListener
            }
            //非第一次保存，直接保存
            if (isHaveSave) {
                savePhoto()
                return@setOnClickListener
            }
            // beforeTryCount holds getSkyChangeTriedCount from when the activity was built, before
            // initData added one, so this compares the count on entry with getSkyChangeTryCount.
            if (beforeTryCount < TryCountModel.getSkyChangeTryCount()) {
                if (isShowSavePurchase) {
                    showOpenVipHintDialog()
                } else {
                    savePhoto()
                }
            } else {
                showOpenVipHintDialog()
            }
        }

        //分享
        binding.ivShare.setOnClickListener {
            // Share follows the same rules as save and uses the same isHaveSave flag, so one spent
            // count covers both actions.
            if (UserModel.isVip()) {
                sharePhoto()
                return@setOnClickListener
            }
            if (UserModel.isHaveUsageCount()) {
                sharePhoto()
                if (!isHaveSave) {
                    isHaveSave = true
                    UserModel.updateUsageCount()
                }
                return@setOnClickListener
            }
            //非第一次保存，直接分享
            if (isHaveSave) {
                sharePhoto()
                return@setOnClickListener
            }
            if (beforeTryCount < TryCountModel.getSkyChangeTryCount()) {
                if (isShowSavePurchase) {
                    showOpenVipHintDialog()
                } else {
                    sharePhoto()
                }
            } else {
                showOpenVipHintDialog()
            }
        }

        // Registered once per activity in initView, so each count update shows a single toast.
        UserModel.liveUpdateUsageCountState.observe(this@SkyChangeResultActivity) {
            ToastUtils.showShort("已消耗1次使用次数，剩余${it}次")
        }

    }

    /**
     * 增加对应背景的历史记录
     */
    private fun savePhoto() {
        // Three outcomes: an existing history entry gives a toast, a cached processed image is
        // saved, and no processed image gives a failure toast.
        val backgroundFileName = skyChangePreviewAdapter.getItem(currentPosition)
        //判断该背景是否已存在保存记录
        val localPhotoEditHistory = photoEditHistoryMap[backgroundFileName]
        if (localPhotoEditHistory != null) {
            Log.d(TAG, "initView: 已保存")
            ToastUtils.showShort(R.string.toast_have_history)
        }
        if (localPhotoEditHistory == null) {
            Log.d(TAG, "initView: 未保存")
            val backgroundLocalPath = backgroundChangeMap[backgroundFileName]
            if (backgroundLocalPath != null) {
                Log.d(TAG, "initView: 已存在 保存背景 $backgroundLocalPath")
                // The result arrives in the liveSavePhotoEditHistoryState observer, which fills
                // photoEditHistoryMap.
                skyChangePreviewViewModel.saveSkyChangeHistory(backgroundLocalPath, photoType!!)
                ThinkingReportProvider.viewClick(
                    "sky_change_result-天空替换结果界面",
                    "sky_change_result_save-保存"
                )
            }
            if (backgroundLocalPath == null) {
                Log.d(TAG, "initView: 不存在")
                ToastUtils.showShort(R.string.toast_save_history_fail)
            }
        }
    }

    /**
     * 分享对应背景的照片
     */
    private fun sharePhoto() {
        // Without a processed image for the current background, this starts processing again
        // instead of sharing, so the user must tap share once more.
        val backgroundFileName = skyChangePreviewAdapter.getItem(currentPosition)
        val backgroundLocalPath = backgroundChangeMap[backgroundFileName]
        if (backgroundLocalPath != null) {
            Log.d(TAG, "initView: 已存在 直接分享 $backgroundLocalPath")
            ShareUtils.shareFile(this, backgroundLocalPath, false)
            // The share event is reported only when a file was actually passed to ShareUtils.
            ThinkingReportProvider.viewClick(
                "sky_change_result-天空替换结果界面",
                "sky_change_result_share-分享"
            )
        }
        if (backgroundLocalPath == null) {
            Log.d(TAG, "initView: 不存在 上传背景")
            skyChangePreviewViewModel.checkBackgroundLocal(backgroundFileName)
        }
    }

    override fun onBackPressed() {
        // Leaving is free for VIP users or users with usage counts; other users see the purchase
        // dialog only when isShowSinglePurchase allows it.
        if (UserModel.isVip() || UserModel.isHaveUsageCount()) {
            finish()
        } else {
            if (AppConfigModel.isShowSinglePurchase()) {
                //展示购买弹窗
                showBuyUseCountDialog()
            } else {
                finish()
            }
        }
    }

    /**
     * 显示购买使用次数弹窗
     */
    private fun showBuyUseCountDialog() {
        val buyUseCountDialog =
            BuyUseCountDialog.newInstance(
                "sky_change-来自于天空替换功能"
            )
        // The listener is attached right after show, on the same dialog instance.
        buyUseCountDialog.show(supportFragmentManager, "BuyUseCountDialog")
        buyUseCountDialog.setOnDialogOnListener(object : BuyUseCountDialog.OnDialogOnListener {
            override fun onBuySuccess() {
                // Running initData again recalculates button visibility for the new balance.
                initData()
            }

            override fun onClose() {
                // Closing the purchase dialog without buying also closes this screen.
                finish()
            }
        })
    }

    /**
     * 开通VIP提示弹窗
     */
    private fun showOpenVipHintDialog() {
        // Only shows the hint with its message and source tag; this screen handles no result from
        // it.
        val openVipHintDialog =
            OpenVipHintDialog.newInstance(
                "成为VIP可保存,不限次使用,年末限时活动中,低至", "sky_change-来自于天空替换功能"
            )
        openVipHintDialog.show(supportFragmentManager, "OpenVipHintDialog")
    }

}
