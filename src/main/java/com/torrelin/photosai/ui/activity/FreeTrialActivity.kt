/*
 * Shows a three-column grid of sample photos for one effect, chosen by the "photoType" extra, and
 * starts a download through FreeTrialViewModel when a sample is tapped. initView wires the grid
 * and the click handler, then initData fills the list and subscribes to two LiveData streams. Both
 * streams share one loading dialog: LOADING shows it, ERROR dismisses it and shows a toast, and
 * SUCCESS dismisses it and opens a result screen with "freeTrial" set to true. The "年龄时光机" type
 * calls downloadAgeImage, and every other type calls downloadImage with the tapped item.
 */
package com.torrelin.photosai.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.base.livedata.StateData
import com.torrelin.photosai.databinding.ActivityFreeTrialBinding
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.torrelin.photosai.repo.provider.FreeTrialProvider
import com.torrelin.photosai.ui.adapter.FreeTrialAdapter
import com.torrelin.photosai.ui.dialog.BaseDisposeLoadingDialog
import com.torrelin.photosai.viewmodel.FreeTrialViewModel

/**
 * 免费体验界面
 */
class FreeTrialActivity : BaseActivity() {

    companion object {
        private const val TAG = "FreeTrialActivity"
    }

    private lateinit var binding: ActivityFreeTrialBinding
    /**
     * Read once on first use. When the extra is absent this is null, so no list branch matches and
     * taps take the downloadImage path.
     */
    private val photoType: String? by lazy {
        intent.getStringExtra("photoType")
    }

    // 免费体验ViewModel
    private val freeTrialViewModel: FreeTrialViewModel by viewModels()

    private val freeTrialAdapter: FreeTrialAdapter by lazy {
        FreeTrialAdapter()
    }
    /**
     * Null until the first LOADING, so ERROR and SUCCESS use ?. to dismiss it. Each LOADING builds
     * a new dialog and overwrites this reference, so only the latest one can be dismissed from
     * here.
     */
    private var baseDisposeLoadingDialog: BaseDisposeLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFreeTrialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView attaches the adapter to the grid before initData gives it a list.
        initView()
        initData()
    }


    private fun initData() {
        Log.d(TAG, "initData: $photoType")
        // Any other value, including null, matches no branch and leaves the grid empty.
        when (photoType) {
            "卡通滤镜" -> {
                freeTrialAdapter.setList(FreeTrialProvider.cartoonList)
            }
            "油画滤镜" -> {
                freeTrialAdapter.setList(FreeTrialProvider.oilList)
            }
            "素描滤镜" -> {
                freeTrialAdapter.setList(FreeTrialProvider.sketchList)
            }
            "老照片修复" -> {
                freeTrialAdapter.setList(FreeTrialProvider.enhanceList)
            }
            "黑白上色" -> {
                freeTrialAdapter.setList(FreeTrialProvider.colorizeList)
            }
            "年龄时光机" -> {
                freeTrialAdapter.setList(FreeTrialProvider.ageList)
            }
        }

        // Tied to this activity's lifecycle, so updates stop once it is destroyed.
        freeTrialViewModel.liveDownloadPhotoState.observe(this) {
            when (it.state) {
                StateData.State.LOADING -> {
                    baseDisposeLoadingDialog = BaseDisposeLoadingDialog()
                    baseDisposeLoadingDialog!!.show(supportFragmentManager, "BaiDuDisposeLoadingDialog")
                }
                StateData.State.ERROR -> {
                    baseDisposeLoadingDialog?.dismiss()
                    ToastUtils.showShort(R.string.toast_photo_dispose_fail)

                }
                StateData.State.SUCCESS -> {
                    baseDisposeLoadingDialog?.dismiss()
                    // The dialog is already dismissed here, so null data just ends the update
                    // without navigating. first is stored in the history record and second is
                    // passed on as "cropPhotoPath".
                    val cropPhotoPath = it.data ?: return@observe
                    // currentTimeMillis is called three separate times, so the three time values
                    // can differ by a few milliseconds.
                    val photoEditHistory = PhotoEditHistory(
                        System.currentTimeMillis(), System.currentTimeMillis().toString(), cropPhotoPath.first,
                        PhotoEditHistory.Type.PHOTO.name, photoType, System.currentTimeMillis(), 0, "", ""
                    )
                    val intent = Intent(this, PhotoDisposeSuccessActivity::class.java)
                    // The record is passed as a JSON string, so the receiving screen must parse it
                    // back with a matching shape.
                    intent.putExtra("photoEditHistory", GsonUtils.toJson(photoEditHistory))
                    intent.putExtra("cropPhotoPath", cropPhotoPath.second)
                    intent.putExtra("photoType", photoType)
                    intent.putExtra("freeTrial", true)
                    startActivity(intent)
                }
            }
        }
        freeTrialViewModel.liveDownloadImageState.observe(this) {
            when (it.state) {
                StateData.State.LOADING -> {
                    baseDisposeLoadingDialog = BaseDisposeLoadingDialog()
                    baseDisposeLoadingDialog!!.show(supportFragmentManager, "BaiDuDisposeLoadingDialog")
                }
                StateData.State.ERROR -> {
                    baseDisposeLoadingDialog?.dismiss()
                    ToastUtils.showShort(R.string.toast_photo_dispose_fail)

                }
                StateData.State.SUCCESS -> {
                    baseDisposeLoadingDialog?.dismiss()
                    // Only checked for null. Its value is not used, and the result screen always
                    // gets FreeTrialProvider.ageBefore.
                    it.data ?: return@observe
                    val intent = Intent(this, AgeTimeMachineResultActivity::class.java)
                    intent.putExtra("cropPhotoPath", FreeTrialProvider.ageBefore)
                    intent.putExtra("freeTrial", true)
                    startActivity(intent)

                }
            }
        }


    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.recyclerTemplate.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerTemplate.adapter = freeTrialAdapter
        // For "年龄时光机" the tapped position is ignored, so every cell starts the same
        // downloadAgeImage call.
        freeTrialAdapter.setOnItemClickListener { _, _, position ->
            if (photoType == "年龄时光机") {
                freeTrialViewModel.downloadAgeImage()
            } else {
                val freeTrial = freeTrialAdapter.getItem(position)
                freeTrialViewModel.downloadImage(freeTrial)
            }
        }
    }
}
