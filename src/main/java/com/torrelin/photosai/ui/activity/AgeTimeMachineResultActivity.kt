/*
 * Shows the result of an age transformation of a cropped photo and lets the user pick an age on a
 * seek bar, then save or share that version. In free-trial mode each seek bar position indexes a
 * fixed list of local images from FreeTrialProvider, and nothing is processed. Otherwise each tick
 * label is parsed as an age, and photoDisposeViewModel is asked for that age. Its SUCCESS state
 * caches the resulting path in agePhotoMap, and saved history records go into photoEditHistoryMap,
 * both keyed by age. Save and share are gated in order by trial mode, VIP, remaining usage count,
 * an earlier save in this screen, and the try count. initData may run again after a purchase, and
 * then it only updates the buttons.
 */
package com.torrelin.photosai.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.base.livedata.StateData
import com.torrelin.photosai.databinding.ActivityAgeTimeMachineResultBinding
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.model.AppConfigModel
import com.torrelin.photosai.repo.model.TryCountModel
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.FreeTrialProvider
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.dialog.BaseDisposeLoadingDialog
import com.torrelin.photosai.ui.dialog.BuyUseCountDialog
import com.torrelin.photosai.ui.dialog.OpenVipHintDialog
import com.torrelin.photosai.util.ShareUtils
import com.torrelin.photosai.viewmodel.AgeTimeMachineViewModel
import com.torrelin.photosai.viewmodel.PhotoDisposeViewModel
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import kotlin.math.max

/**
 * Caches are held only in this instance, so a recreated activity processes each age again.
 */
class AgeTimeMachineResultActivity : BaseActivity() {
    private lateinit var binding: ActivityAgeTimeMachineResultBinding

    private val ageTimeMachineViewModel by viewModels<AgeTimeMachineViewModel>()

    private val photoDisposeViewModel by viewModels<PhotoDisposeViewModel>()

    /**
     * Read once from the launching intent and may be null; every non-trial path dereferences it
     * with !!, so a non-trial launch must supply it.
     */
    private val cropPhotoPath: String? by lazy {
        intent.getStringExtra("cropPhotoPath")
    }
    /**
     * Defaults to false when the extra is absent, which selects the normal processing path.
     */
    private val isFreeTrial: Boolean by lazy {
        intent.getBooleanExtra("freeTrial", false)
    }

    //是否在保存和分享时呈现购买提示,会员不显示,否则由开关决定
    private val isShowSavePurchase: Boolean by lazy {
        // Evaluated once on first access, so a VIP change while this screen is open does not
        // change the result.
        val isVip = UserModel.isVip()
        if (isVip) {
            return@lazy false
        } else {
            return@lazy AppConfigModel.isShowPurchase()
        }
    }

    //各年龄对应的处理后照片路径
    private val agePhotoMap = mutableMapOf<Int, String>()

    //各年龄已保存的历史记录 未保存时为null
    private val photoEditHistoryMap = mutableMapOf<Int, PhotoEditHistory>()

    /**
     * Replaced on every LOADING state of either observer, so only the most recently created dialog
     * is dismissed later.
     */
    private var baseDisposeLoadingDialog: BaseDisposeLoadingDialog? = null

    /**
     * Captured when the activity object is constructed, before initData may call addAgeTriedCount,
     * and compared with TryCountModel.getAgeTryCount() when saving or sharing.
     */
    private var beforeTryCount = TryCountModel.getAgeTriedCount()

    /**
     * Set the first time a save or share consumes a usage count, so each visit to this screen
     * consumes at most one count; after that, save and share skip all further checks.
     */
    private var isHaveSave = false

    companion object {
        private const val TAG = "AgeTimeMachineResultAct"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = ActivityAgeTimeMachineResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Listeners and the usage-count observer are set up before initData starts the first
        // processing request.
        initView()
        initData()
        ThinkingReportProvider.uiOpen("age_time_machine_result-年龄时光机结果界面")
    }

    private fun initView() {
        binding.apply {
            ivBack.setOnClickListener {
                // Routed through onBackPressed so the back arrow gets the same purchase prompt as
                // the system back key.
                onBackPressed()
            }
            consAgain.setOnClickListener {
                ThinkingReportProvider.viewClick(
                    "age_time_machine_result-年龄时光机结果界面",
                    "age_time_machine_result_again-再来一张"
                )
                // With false, SelectPictureActivity itself stays open and every activity above it,
                // including this one, is finished.
                ActivityUtils.finishToActivity(SelectPictureActivity::class.java, false)
            }
            consSave.setOnClickListener {
                // Trial saves use the list entry at the seek bar index directly, with no VIP or
                // count checks and no history record.
                if (isFreeTrial) {
                    //免费试用保存本地
                    val showPhotoPath =
                        FreeTrialProvider.ageShowList[rangeSeekBarAge.getLeftSeekBar().progress.toInt()]
                    ageTimeMachineViewModel.savePhoto(showPhotoPath)
                    return@setOnClickListener
                }
                // Checks run from the most to the least privileged: VIP, then remaining usage
                // count, then an earlier save, then the try count.
                if (UserModel.isVip()) {
                    savePhoto()
                    return@setOnClickListener
                }
                //存在使用次数
                if (UserModel.isHaveUsageCount()) {
                    savePhoto()
                    //未操作过才更新和显示
                    if (!isHaveSave) {
                        isHaveSave = true
                        // The remaining count shown to the user comes from
                        // liveUpdateUsageCountState, which the observer set in initView turns into
                        // a toast.
                        UserModel.updateUsageCount()
                    }
                    return@setOnClickListener
                }
                //保存过后无论是否还有次数都直接保存
                if (isHaveSave) {
                    savePhoto()
                    return@setOnClickListener
                }
                //获取当前可使用次数 选择是否呈现购买试用
                if (beforeTryCount < TryCountModel.getAgeTryCount()) {
                    // Example: a non-VIP user with no usage count who has not saved yet gets the
                    // photo saved only when beforeTryCount is below getAgeTryCount() and the
                    // purchase switch is off; any other case opens the VIP hint instead.
                    if (isShowSavePurchase) {
                        showOpenVipHintDialog()
                    } else {
                        savePhoto()
                    }
                } else {
                    showOpenVipHintDialog()
                }
            }
            ivShare.setOnClickListener {
                // Mirrors the save handler branch for branch, including consuming a usage count,
                // but ends in sharePhoto.
                if (isFreeTrial) {
                    //免费试用分享本地
                    val showPhotoPath =
                        FreeTrialProvider.ageShowList[rangeSeekBarAge.getLeftSeekBar().progress.toInt()]
                    ShareUtils.shareFile(this@AgeTimeMachineResultActivity, showPhotoPath, false)
                    return@setOnClickListener
                }
                if (UserModel.isVip()) {
                    sharePhoto()
                    return@setOnClickListener
                }
                //存在使用次数
                if (UserModel.isHaveUsageCount()) {
                    sharePhoto()
                    //未操作过才更新和显示
                    if (!isHaveSave) {
                        isHaveSave = true
                        UserModel.updateUsageCount()
                    }
                    return@setOnClickListener
                }
                //保存过后无论是否还有次数都直接保存
                if (isHaveSave) {
                    sharePhoto()
                    return@setOnClickListener
                }
                //获取当前可使用次数 选择是否呈现购买试用
                if (beforeTryCount < TryCountModel.getAgeTryCount()) {
                    if (isShowSavePurchase) {
                        showOpenVipHintDialog()
                    } else {
                        sharePhoto()
                    }
                } else {
                    showOpenVipHintDialog()
                }
            }

            //滑动结束后发出请求
            rangeSeekBarAge.setOnRangeChangedListener(object : OnRangeChangedListener {
                // Left empty so that dragging across ticks starts nothing; work happens only when
                // the finger is lifted.
                override fun onRangeChanged(
                    view: RangeSeekBar?,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {

                }

                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

                }

                // Runs once per completed drag and acts on whichever tick the left thumb ended on.
                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    view?.let {
                        Log.d(
                            TAG,
                            "onStopTrackingTouch: ${it.getLeftSeekBar().progress.toInt()}"
                        )
                        // Free trial just swaps to the precomputed local image for that position.
                        if (isFreeTrial) {
                            val showPhotoPath =
                                FreeTrialProvider.ageShowList[view.getLeftSeekBar().progress.toInt()]
                            binding.viewPhotoDisposeShow.onShowLocalPhoto(
                                showPhotoPath,
                                cropPhotoPath
                            )
                        } else {
                            //处理年龄滑动 已存在则直接显示 否则去处理
                            val tickMarkTextArray = it.getTickMarkTextArray().toList()
                            // The progress is used as an index into the tick labels, and the label
                            // text must parse as an Int. For example, with labels ["20","40","60"]
                            // and progress 1, the age is 40; a non-numeric label throws
                            // NumberFormatException.
                            val tickIndex = it.getLeftSeekBar().progress.toInt()
                            val age = tickMarkTextArray[tickIndex].toString().toInt()
                            Log.d(
                                TAG, "onStopTrackingTouch: $tickMarkTextArray $tickIndex $age"
                            )
                            // On a cache hit the stored path is shown at once. On a miss,
                            // processing starts and the image appears later through the observer
                            // registered in initData.
                            val agePhotoPath = agePhotoMap[age]
                            agePhotoPath?.let {
                                Log.d(TAG, "onStopTrackingTouch: 已存在 直接展示")
                                binding.viewPhotoDisposeShow.onShowLocalPhoto(
                                    it,
                                    cropPhotoPath
                                )
                            }
                            if (agePhotoPath == null) {
                                Log.d(TAG, "onStopTrackingTouch: 不存在 去处理")
                                // The result is not returned here; it arrives as a StateData in
                                // liveAgeTimeMachineDisposeState.
                                photoDisposeViewModel.disposeAgeTimeMachine(
                                    cropPhotoPath!!,
                                    age
                                )
                            }
                        }
                    }
                }

            })

            // Registered once with this activity as lifecycle owner, so toasts stop when the
            // activity is destroyed.
            UserModel.liveUpdateUsageCountState.observe(this@AgeTimeMachineResultActivity) {
                ToastUtils.showShort("已消耗1次使用次数，剩余${it}次")
            }
        }
    }

    private fun initData() {
        // Sets which buttons are shown: "again" appears only for VIP users or users with a usage
        // count, and the VIP save badge appears for users who have neither.
        if (isFreeTrial) {
            //免费试用进入时不显示再来一张和不显示保存
            binding.consAgain.visibility = View.GONE
            binding.ivVipSave.visibility = View.GONE
        } else {
            if (UserModel.isVip()) {
                binding.ivVipSave.visibility = View.GONE
                binding.consAgain.visibility = View.VISIBLE
            } else {
                //存在使用次数
                if (UserModel.isHaveUsageCount()) {
                    binding.ivVipSave.visibility = View.GONE
                    binding.consAgain.visibility = View.VISIBLE
                } else {
                    //获取当前可使用次数 选择是否呈现购买试用
                    if (TryCountModel.isTryAge()) {
                        // Counts a trial use every time initData takes this branch, before the
                        // user has saved anything.
                        TryCountModel.addAgeTriedCount()
                        binding.consAgain.visibility = View.GONE
                        if (isShowSavePurchase) {
                            binding.ivVipSave.visibility = View.VISIBLE
                        } else {
                            binding.ivVipSave.visibility = View.GONE
                        }
                    } else {
                        binding.consAgain.visibility = View.GONE
                        binding.ivVipSave.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Run again after a purchase, only the buttons above change: the photo, its processing and
        // the observers below are already set up.
        if (photoDisposeViewModel.liveAgeTimeMachineDisposeState.hasObservers()) return

        if (isFreeTrial) {
            // Posted so the view is attached and laid out before the first trial image, index 0,
            // is drawn.
            binding.viewPhotoDisposeShow.post {
                binding.viewPhotoDisposeShow.onShowLocalPhoto(
                    FreeTrialProvider.ageShowList[0],
                    cropPhotoPath
                )
            }
        } else {
            // The crop is shown at first as both images, and processing starts right away for
            // whatever tick the seek bar starts on.
            binding.viewPhotoDisposeShow.onShowLocalPhoto(cropPhotoPath, cropPhotoPath)

            //获取当前需要处理照片的属性
            //处理的属性 将其添加到Map中存储并保存 下次滑动时显示
            val tickMarkTextArray = binding.rangeSeekBarAge.getTickMarkTextArray().toList()
            val tickIndex = binding.rangeSeekBarAge.getLeftSeekBar().progress.toInt()
            photoDisposeViewModel.disposeAgeTimeMachine(
                cropPhotoPath!!,
                tickMarkTextArray[tickIndex].toString().toInt()
            )
        }

        // Posted to the decor view so framePhoto has its measured width and height; read earlier,
        // they would be zero.
        window.decorView.post {
            val viewWidth = binding.framePhoto.width
            val viewHeight = binding.framePhoto.height
            Log.d(TAG, "initView: $viewWidth $viewHeight")
            val bitmap = ImageUtils.getBitmap(cropPhotoPath) ?: run {
                ToastUtils.showShort("未获取到当前图片内容信息")
                return@post
            }
            // The EXIF rotation decides which bitmap side counts as width once the image is
            // displayed.
            val rotateDegree = ImageUtils.getRotateDegree(cropPhotoPath)
            Log.d(TAG, "initView: 图片旋转角度 $rotateDegree")
            val bitmapWidth: Int
            val bitmapHeight: Int
            // With a 90 or 270 degree rotation, width and height are swapped so the fit uses the
            // photo as it is displayed.
            if (rotateDegree == 90 || rotateDegree == 270) {
                bitmapHeight = bitmap.width
                bitmapWidth = bitmap.height
            } else {
                bitmapHeight = bitmap.height
                bitmapWidth = bitmap.width
            }
            Log.d(TAG, "initView: $bitmapWidth $bitmapHeight")
            // The larger of the two scale factors fits the whole photo inside the frame with its
            // aspect ratio kept. Example: a 3000x4000 bitmap in a 1000x1000 frame gives ratios 3
            // and 4; 4 is used, giving 750x1000.
            val ratio =
                max(bitmapWidth.toFloat() / viewWidth, bitmapHeight.toFloat() / viewHeight)
            // Rounded up so the view never ends up a pixel short of the scaled image.
            val layoutWidth = Math.ceil((bitmapWidth / ratio).toDouble()).toInt()
            val layoutHeight = Math.ceil((bitmapHeight / ratio).toDouble()).toInt()
            val layoutParams: ViewGroup.LayoutParams = binding.viewPhotoDisposeShow.layoutParams
            layoutParams.width = layoutWidth
            layoutParams.height = layoutHeight
            Log.d(TAG, "initMediaPlayer: $layoutWidth $layoutHeight")
            binding.viewPhotoDisposeShow.layoutParams = layoutParams
        }

        // One observer serves the initial request, seek bar requests and share-triggered requests
        // alike.
        photoDisposeViewModel.liveAgeTimeMachineDisposeState.observe(this) {
            when (it.state) {
                StateData.State.SUCCESS -> {
                    baseDisposeLoadingDialog?.dismiss()
                    // A SUCCESS with null data only closes the dialog; nothing is cached or shown.
                    val saveDisposePhotoPath = it.data
                    saveDisposePhotoPath?.let {
                        val tickMarkTextArray = binding.rangeSeekBarAge.getTickMarkTextArray().toList()
                        // The age key is read from the seek bar as it is when the state arrives,
                        // not passed along with the request.
                        val age = tickMarkTextArray[binding.rangeSeekBarAge.getLeftSeekBar().progress.toInt()].toString()
                            .toInt()
                        agePhotoMap[age] = it
                        binding.viewPhotoDisposeShow.onShowLocalPhoto(
                            it,
                            cropPhotoPath
                        )
                    }
                }
                StateData.State.LOADING -> {
                    // A fresh dialog is created for each LOADING state and replaces the stored
                    // reference.
                    baseDisposeLoadingDialog = BaseDisposeLoadingDialog()
                    baseDisposeLoadingDialog!!.show(supportFragmentManager, "BaiDuDisposeLoadingDialog")
                }
                StateData.State.ERROR -> {
                    baseDisposeLoadingDialog?.dismiss()
                    // On failure nothing is cached, so the next stop on this age or the next share
                    // of it requests processing again.
                    ToastUtils.showShort(R.string.toast_photo_dispose_fail)
                }
                else -> {

                }
            }
        }

        //添加历史记录
        ageTimeMachineViewModel.liveSavePhotoEditHistoryState.observe(this) {
            // Delivers the outcome of saveAgeTimeMachineHistory, called from savePhoto.
            when (it.state) {
                StateData.State.SUCCESS -> {
                    baseDisposeLoadingDialog?.dismiss()
                    val photoEditHistory = it.data
                    // Null data closes the loading dialog without a toast or a record, so a later
                    // save of this age tries again.
                    if (photoEditHistory == null) return@observe
                    ToastUtils.showShort(R.string.toast_save_history_success)
                    val tickMarkTextArray = binding.rangeSeekBarAge.getTickMarkTextArray().toList()
                    val age = tickMarkTextArray[binding.rangeSeekBarAge.getLeftSeekBar().progress.toInt()].toString()
                        .toInt()
                    // Recording the history here is what makes a repeated save of the same age
                    // show the already-saved toast in savePhoto.
                    photoEditHistoryMap[age] = photoEditHistory
                }
                StateData.State.LOADING -> {
                    baseDisposeLoadingDialog = BaseDisposeLoadingDialog()
                    baseDisposeLoadingDialog!!.show(supportFragmentManager, "BaiDuDisposeLoadingDialog")
                }
                StateData.State.ERROR -> {
                    baseDisposeLoadingDialog?.dismiss()
                }
                else -> {

                }
            }
        }
    }

    /**
     * Saves only an age that is already processed and not yet recorded. An unprocessed age shows a
     * failure toast and does not start processing, unlike sharePhoto.
     */
    private fun savePhoto() {
        val tickMarkTextArray = binding.rangeSeekBarAge.getTickMarkTextArray().toList()
        val tickIndex = binding.rangeSeekBarAge.getLeftSeekBar().progress.toInt()
        val age = tickMarkTextArray[tickIndex].toString().toInt()
        if (photoEditHistoryMap[age] != null) {
            //已保存
            Log.d(TAG, "initView: 已保存")
            ToastUtils.showShort(R.string.toast_have_history)
        }
        if (photoEditHistoryMap[age] == null) {
            Log.d(TAG, "initView: 未保存")
            //未保存
            val agePhotoPath = agePhotoMap[age]
            agePhotoPath?.let {
                Log.d(TAG, "initView: 已存在 保存背景 $it")
                // The history record is created asynchronously; photoEditHistoryMap is filled only
                // when its SUCCESS state arrives.
                ageTimeMachineViewModel.saveAgeTimeMachineHistory(
                    it,
                    "年龄时光机"
                )
                ThinkingReportProvider.viewClick(
                    "age_time_machine_result-年龄时光机结果界面",
                    "age_time_machine_result_save-保存"
                )
            }
            if (agePhotoPath == null) {
                Log.d(TAG, "initView: 不存在")
                ToastUtils.showShort(R.string.toast_save_history_fail)
            }
        }
    }

    /**
     * Shares the cached result for the current age. If there is none, it starts processing
     * instead, so the user must tap share again once the image has appeared. Sharing never creates
     * a history record.
     */
    private fun sharePhoto() {
        val tickMarkTextArray = binding.rangeSeekBarAge.getTickMarkTextArray().toList()
        val tickIndex = binding.rangeSeekBarAge.getLeftSeekBar().progress.toInt()
        val age = tickMarkTextArray[tickIndex].toString().toInt()
        val agePhotoPath = agePhotoMap[age]
        agePhotoPath?.let {
            Log.d(TAG, "initView: 已存在 直接分享 $it")
            ShareUtils.shareFile(this@AgeTimeMachineResultActivity, it, false)
            ThinkingReportProvider.viewClick(
                "age_time_machine_result-年龄时光机结果界面",
                "age_time_machine_result_share-分享"
            )

        }
        if (agePhotoPath == null) {
            Log.d(TAG, "initView: 不存在 上传背景")
            photoDisposeViewModel.disposeAgeTimeMachine(
                cropPhotoPath!!,
                age
            )
        }
    }

    /**
     * VIP, trial and usage-count users leave directly; the others see the buy-count dialog only
     * when isShowSinglePurchase is on. finish() is called instead of super, so the default back
     * handling does not run.
     */
    override fun onBackPressed() {
        if (UserModel.isVip() || isFreeTrial || UserModel.isHaveUsageCount()) {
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
     * The listener is attached after show(). Closing the dialog finishes this activity, and a
     * purchase reruns initData, which then only updates the button visibility because of the
     * hasObservers guard.
     */
    private fun showBuyUseCountDialog() {
        val buyUseCountDialog =
            BuyUseCountDialog.newInstance("age_time_machine-来自于年龄时光机功能")
        buyUseCountDialog.show(supportFragmentManager, "BuyUseCountDialog")
        buyUseCountDialog.setOnDialogOnListener(object :
            BuyUseCountDialog.OnDialogOnListener {
            override fun onBuySuccess() {
                //购买成功后重新初始化数据
                initData()
            }

            override fun onClose() {
                finish()
            }

        })
    }

    /**
     * No listener is attached here, so nothing in this activity reacts when the hint closes.
     */
    private fun showOpenVipHintDialog() {
        val openVipDialog =
            OpenVipHintDialog.newInstance("成为VIP可保存,不限次使用,年末限时活动中,低至", "age_time_machine-来自于年龄时光机功能")
        openVipDialog.show(supportFragmentManager, "OpenVipHintDialog")
    }
}
