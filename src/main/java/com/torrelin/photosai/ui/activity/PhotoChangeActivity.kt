/*
 * Shows a before/after preview screen for one photo effect, picked by the photoType intent extra,
 * which holds one of six Chinese feature names. initData fills a three-column sample grid and a
 * hint list from PhotoChangeProvider and shows the first sample pair in viewPhotoDisposeShow.
 * Tapping a sample swaps the pair on show. The action button sends VIP users, or users who still
 * have a trial or a usage count, to SelectPictureActivity and everyone else to OpenVipActivity,
 * then closes this screen. Each branch also sends an analytics event through
 * ThinkingReportProvider, keyed by the same photoType strings, so adding a feature means adding a
 * branch to every when block here.
 */
package com.torrelin.photosai.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.databinding.ActivityPhotoChangeBinding
import com.torrelin.photosai.repo.model.AppConfigModel
import com.torrelin.photosai.repo.model.TryCountModel
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.PhotoChangeProvider
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.adapter.PhotoChangeAdapter
import com.torrelin.photosai.ui.adapter.PhotoResultPreviewHintAdapter

class PhotoChangeActivity : BaseActivity() {
    private lateinit var binding: ActivityPhotoChangeBinding
    /**
     * Starts false for each new instance and is set on the first sample tap, so the switch-effect
     * event is reported at most once per screen.
     */
    private var isSwitchEffect = false // 是否切换效果,第一次资料埋点需要

    /**
     * Read once on first use. It may be null if the caller omitted the extra; then no when branch
     * matches, nothing is reported and the lists stay empty.
     */
    private val photoType by lazy {
        intent.getStringExtra("photoType")
    }

    private val photoChangeAdapter by lazy {
        PhotoChangeAdapter()
    }

    private val photoResultPreviewHintAdapter by lazy {
        PhotoResultPreviewHintAdapter()
    }


    /**
     * initView runs before initData so the adapters are attached to their RecyclerViews before
     * initData hands them lists. The two model refreshes run afterwards, so the VIP and usage
     * checks in the action button can see fresher values on later taps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoChangeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initData()
        UserModel.refreshUserInfo()
        AppConfigModel.refreshUserConfig(null)
    }

    private fun initView() {
        // Reports a back click under the current feature's page name, then always finishes. An
        // unknown photoType skips the report but still closes the screen.
        binding.ivBack.setOnClickListener {
            when (photoType) {
                "卡通滤镜" -> {
                    ThinkingReportProvider.viewClick(
                        "cartoon-卡通漫画预览界面", "cartoon_back-点击返回按钮"
                    )
                }

                "油画滤镜" -> {
                    ThinkingReportProvider.viewClick(
                        "oilpainting-油画预览界面", "oilpainting_back-点击返回按钮"
                    )
                }

                "素描滤镜" -> {
                    ThinkingReportProvider.viewClick(
                        "sketch-素描画预览界面", "sketch_back-点击返回按钮"
                    )
                }

                "老照片修复" -> {
                    ThinkingReportProvider.viewClick(
                        "enhance-修复效果预览界面", "enhance_back-点击返回按钮"
                    )
                }

                "黑白上色" -> {
                    ThinkingReportProvider.viewClick(
                        "colorize-AI上色预览界面", "colorize_back-点击返回按钮"
                    )
                }

                "天空替换" -> {
                    ThinkingReportProvider.viewClick(
                        "sky_change_preview-天空替换预览界面", "sky_change_preview_back-点击返回按钮"
                    )

                }
            }
            finish()
        }

        // Forwards photoType to FreeTrialActivity and reports the click afterwards. This screen
        // stays open, unlike after the action button.
        binding.btnFreeTrial.setOnClickListener {
            val intent = Intent(this, FreeTrialActivity::class.java)
            intent.putExtra("photoType", photoType)
            startActivity(intent)

            reportClickBtnFreeTrial()
        }

        // Chooses the next screen, reports the click and then finishes, so pressing back from the
        // next screen does not return here.
        binding.btnUser.setOnClickListener {
            Log.d(TAG, "initView: 使用")



            // VIP users skip the per-feature check and always go to picture selection.
            if (UserModel.isVip()) {
                val intent = Intent(this,SelectPictureActivity::class.java)
                intent.putExtra("photoType", photoType)
                startActivity(intent)
            } else {
                // Each branch checks that feature's own TryCountModel flag together with the
                // shared usage count. Only when both are false does the user get OpenVipActivity,
                // tagged with a purchaseType string naming the feature.
                val intent  = when (photoType) {
                    "卡通滤镜" -> {
                        // Worked case: a non-VIP user on "卡通滤镜" whose isTryCartoonFilter() returns
                        // false and whose isHaveUsageCount() returns false goes to OpenVipActivity
                        // with "cartoon-来自于卡通功能". If either call returns true, they go to
                        // SelectPictureActivity with photoType.
                        if (!TryCountModel.isTryCartoonFilter() && !UserModel.isHaveUsageCount()) {
                            Intent(this, OpenVipActivity::class.java).apply {
                                putExtra("purchaseType", "cartoon-来自于卡通功能")
                            }
                        } else {
                            Intent(this,SelectPictureActivity::class.java).apply {
                                putExtra("photoType", photoType)
                            }
                        }
                    }
                    "油画滤镜" -> {
                        if (!TryCountModel.isTryOil() && !UserModel.isHaveUsageCount()) {
                            Intent(this, OpenVipActivity::class.java).apply {
                                putExtra("purchaseType", "oilpaining-来自于油画功能")
                            }
                        } else {
                            Intent(this,SelectPictureActivity::class.java).apply {
                                putExtra("photoType", photoType)
                            }
                        }
                    }
                    "素描滤镜" -> {
                        if (!TryCountModel.isTrySketch() && !UserModel.isHaveUsageCount()) {
                            Intent(this, OpenVipActivity::class.java).apply {
                                putExtra("purchaseType", "sketch-来自于素描画功能")
                            }
                        } else {
                            Intent(this,SelectPictureActivity::class.java).apply {
                                putExtra("photoType", photoType)
                            }
                        }
                    }
                    "老照片修复" -> {
                        if (!TryCountModel.isTryRepair() && !UserModel.isHaveUsageCount()) {
                            Intent(this, OpenVipActivity::class.java).apply {
                                putExtra("purchaseType", "enhance-来自于照片修复功能")
                            }
                        } else {
                            Intent(this,SelectPictureActivity::class.java).apply {
                                putExtra("photoType", photoType)
                            }
                        }
                    }
                    "黑白上色" -> {
                        if (!TryCountModel.isTryColorize() && !UserModel.isHaveUsageCount()) {
                            Intent(this, OpenVipActivity::class.java).apply {
                                putExtra("purchaseType", "colorize-来自于AI上色功能")
                            }
                        } else {
                            Intent(this,SelectPictureActivity::class.java).apply {
                                putExtra("photoType", photoType)
                            }
                        }
                    }
                    "天空替换" -> {
                        if (!TryCountModel.isTrySkyChange() && !UserModel.isHaveUsageCount()) {
                            Intent(this, OpenVipActivity::class.java).apply {
                                putExtra("purchaseType", "sky_change-来自于天空替换功能")
                            }
                        } else {
                            Intent(this,SelectPictureActivity::class.java).apply {
                                putExtra("photoType", photoType)
                            }
                        }
                    }
                    else -> null
                }
                startActivity(intent)
            }

            // Sent after startActivity, on every path through the handler, VIP or not.
            reportClickBtnUser()

            finish()
        }

        // Sample effects are shown three per row. The hint list below is a plain vertical list.
        binding.recyclerPhotoChange.layoutManager = GridLayoutManager(this, 3)
        // The cast below relies on the RecyclerView's default item animator being a
        // SimpleItemAnimator. Turning off change animations lets an item that is rebound in place,
        // such as one changing its selected state, redraw without a cross-fade.
        binding.recyclerPhotoChange.adapter = photoChangeAdapter
        (binding.recyclerPhotoChange.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        binding.recyclerPhotoChangeHint.layoutManager = LinearLayoutManager(this)
        // Same setup as the grid: the cast to SimpleItemAnimator relies on the default animator,
        // and change animations are turned off.
        binding.recyclerPhotoChangeHint.adapter = photoResultPreviewHintAdapter
        (binding.recyclerPhotoChangeHint.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false


        // Marks the tapped item as selected in the adapter, then shows that item's before and
        // after photos. Every tap updates the preview, but only the first tap reaches the report
        // below.
        photoChangeAdapter.setOnItemClickListener { _, _, position ->
            photoChangeAdapter.onSelectPosition(position)
            binding.viewPhotoDisposeShow.onShowPhoto(

                photoChangeAdapter.getItem(position).beforePhoto,
                photoChangeAdapter.getItem(position).afterPhoto

            )

            // 只在第一次切换效果时上报
            if (isSwitchEffect) return@setOnItemClickListener

            isSwitchEffect = true
            // Page names here match the back-button events. The event name adds a per-feature
            // "_switch_effect" suffix.
            when (photoType) {
                "卡通滤镜" -> {
                    ThinkingReportProvider.viewClick(
                        "cartoon-卡通漫画预览界面", "cartoon_switch_effect-点击切换效果按钮"
                    )
                }

                "油画滤镜" -> {
                    ThinkingReportProvider.viewClick(
                        "oilpainting-油画预览界面", "oilpainting_switch_effect-点击切换效果按钮"
                    )
                }

                "素描滤镜" -> {
                    ThinkingReportProvider.viewClick(
                        "sketch-素描画预览界面", "sketch_switch_effect-点击切换效果按钮"
                    )
                }

                "老照片修复" -> {
                    ThinkingReportProvider.viewClick(
                        "enhance-修复效果预览界面", "enhance_switch_effect-点击切换效果按钮"
                    )
                }

                "黑白上色" -> {
                    ThinkingReportProvider.viewClick(
                        "colorize-AI上色预览界面", "colorize_switch_effect-点击切换效果按钮"
                    )
                }

                "天空替换" -> {
                    ThinkingReportProvider.viewClick(
                        "sky_change_preview-天空替换预览界面", "sky_change_preview_switch_effect-点击切换效果按钮"
                    )
                }
            }
        }
    }

    /**
     * Sets the title to the raw photoType, then loads the sample and hint lists for that feature,
     * shows its first sample and reports the page open.
     */
    private fun initData() {
        binding.tvTitle.text = photoType

        // Each branch reads element 0 of its sample list, so every PhotoChangeProvider sample list
        // used here must hold at least one item or the screen throws while it opens.
        when (photoType) {
            "老照片修复" -> {
                // The same list object goes to the grid adapter and supplies the first comparison,
                // so the preview opens on the item in the grid's first cell.
                val photoRepairList = PhotoChangeProvider.photoRepairList
                photoChangeAdapter.setList(photoRepairList)
                //显示第一套数据的比较
                binding.viewPhotoDisposeShow.onShowPhoto(
                    photoRepairList[0].beforePhoto, photoRepairList[0].afterPhoto
                )

                //提示
                val photoRepairHintList = PhotoChangeProvider.photoRepairHintList
                // Hints are display-only. No click listener is set on this adapter.
                photoResultPreviewHintAdapter.setList(photoRepairHintList)

                ThinkingReportProvider.uiOpen("enhance-修复效果预览界面")
            }

            "卡通滤镜" -> {
                val photoCartoonList = PhotoChangeProvider.photoCartoonList
                photoChangeAdapter.setList(photoCartoonList)
                //显示第一套数据的比较
                binding.viewPhotoDisposeShow.onShowPhoto(
                    photoCartoonList[0].beforePhoto, photoCartoonList[0].afterPhoto
                )

                //提示
                val photoCartoonHintList = PhotoChangeProvider.photoCartoonHintList
                photoResultPreviewHintAdapter.setList(photoCartoonHintList)

                ThinkingReportProvider.uiOpen("cartoon-卡通漫画预览界面")
            }

            "素描滤镜" -> {
                val photoSketchList = PhotoChangeProvider.photoSketchList
                photoChangeAdapter.setList(photoSketchList)
                //显示第一套数据的比较
                binding.viewPhotoDisposeShow.onShowPhoto(
                    photoSketchList[0].beforePhoto, photoSketchList[0].afterPhoto
                )

                //提示
                val photoSketchHintList = PhotoChangeProvider.photoSketchHintList
                photoResultPreviewHintAdapter.setList(photoSketchHintList)

                ThinkingReportProvider.uiOpen("sketch-素描画预览界面")
            }

            "油画滤镜" -> {
                val oilPaintingList = PhotoChangeProvider.oilPaintingList
                photoChangeAdapter.setList(oilPaintingList)
                //显示第一套数据的比较
                binding.viewPhotoDisposeShow.onShowPhoto(
                    oilPaintingList[0].beforePhoto, oilPaintingList[0].afterPhoto
                )

                //提示
                val oilPaintingHintList = PhotoChangeProvider.oilPaintingHintList
                photoResultPreviewHintAdapter.setList(oilPaintingHintList)

                ThinkingReportProvider.uiOpen("oilpainting-油画预览界面")
            }

            "黑白上色" -> {
                val photoTinTingList = PhotoChangeProvider.photoTinTingList
                photoChangeAdapter.setList(photoTinTingList)
                //显示第一套数据的比较
                binding.viewPhotoDisposeShow.onShowPhoto(
                    photoTinTingList[0].beforePhoto, photoTinTingList[0].afterPhoto
                )

                //提示
                val photoTinTingHintList = PhotoChangeProvider.photoTinTingHintList
                photoResultPreviewHintAdapter.setList(photoTinTingHintList)

                ThinkingReportProvider.uiOpen("colorize-AI上色预览界面")
            }

            "天空替换" -> {
                // The sky-replacement branch works like the others, except that it also hides the
                // free-trial button, so that button cannot be pressed for this feature.
                val photoSkyChangeList = PhotoChangeProvider.photoSkyChangeList
                photoChangeAdapter.setList(photoSkyChangeList)
                //显示第一套数据的比较
                binding.viewPhotoDisposeShow.onShowPhoto(
                    photoSkyChangeList[0].beforePhoto, photoSkyChangeList[0].afterPhoto
                )

                //提示
                val photoSkyChangeHintList = PhotoChangeProvider.photoSkyChangeHintList
                photoResultPreviewHintAdapter.setList(photoSkyChangeHintList)

                //隐藏免费体验 按钮
                binding.btnFreeTrial.visibility = View.GONE

                // The page-open name here reads "sky_change-…", while the click events for this
                // feature use "sky_change_preview-…".
                ThinkingReportProvider.uiOpen("sky_change-天空替换预览界面")
            }

        }
    }

    companion object {
        /**
         * Used only as the tag for the debug log in the action button handler.
         */
        private const val TAG = "OldPhotoRepairActivity"
    }

    /**
     * 点击免费体验按钮运营上报
     */
    private fun reportClickBtnFreeTrial() {
        // Has no "天空替换" branch. initData hides the free-trial button for that feature, so in the
        // normal flow this method is not reached with that value.
        when (photoType) {
            "卡通滤镜" -> {
                ThinkingReportProvider.viewClick(
                    "cartoon-卡通漫画预览界面", "cartoon_free_experience-免费体验"
                )
            }

            "油画滤镜" -> {
                ThinkingReportProvider.viewClick(
                    "oilpainting-油画预览界面", "oilpainting_free_experience-免费体验"
                )
            }

            "素描滤镜" -> {
                ThinkingReportProvider.viewClick(
                    "sketch-素描画预览界面", "sketch_free_experience-免费体验"
                )
            }

            "老照片修复" -> {
                ThinkingReportProvider.viewClick(
                    "enhance-修复效果预览界面", "enhance_free_experience-免费体验"
                )
            }

            "黑白上色" -> {
                ThinkingReportProvider.viewClick(
                    "colorize-AI上色预览界面", "colorize_free_experience-免费体验"
                )
            }
        }
    }

    /**
     * 点击下一步使用上报
     */
    private fun reportClickBtnUser() {
        // Covers all six features, including sky replacement. A photoType outside these six sends
        // no event, but the action button handler still finishes the activity.
        when (photoType) {
            "卡通滤镜" -> {
                ThinkingReportProvider.viewClick(
                    "cartoon-卡通漫画预览界面", "cartoon_next-点击下一步按钮"
                )
            }

            "油画滤镜" -> {
                ThinkingReportProvider.viewClick(
                    "oilpainting-油画预览界面", "oilpainting_next-点击下一步按钮"
                )
            }

            "素描滤镜" -> {
                ThinkingReportProvider.viewClick(
                    "sketch-素描画预览界面", "sketch_next-点击下一步按钮"
                )
            }

            "老照片修复" -> {
                ThinkingReportProvider.viewClick(
                    "enhance-修复效果预览界面", "enhance_next-点击下一步按钮"
                )
            }

            "黑白上色" -> {
                ThinkingReportProvider.viewClick(
                    "colorize-AI上色预览界面", "colorize_next-点击下一步按钮"
                )
            }

            "天空替换" -> {
                ThinkingReportProvider.viewClick(
                    "sky_change_preview-天空替换预览界面", "sky_change_preview_next-点击下一步按钮"
                )
            }
        }
    }
}
