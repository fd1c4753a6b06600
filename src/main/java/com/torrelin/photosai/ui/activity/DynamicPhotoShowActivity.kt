/*
 * Shows a large preview of one dynamic photo template, with a grid of all templates and a list of
 * hints, both read from DynamicTemplateProvider. The starting index comes from the
 * "dynamicPhotoCode" extra. initData loads that item, fills both lists and marks it selected. Each
 * grid tap reloads the preview and writes the tapped index to
 * DynamicTemplateProvider.currentPosition, which is shared state. The next button sends the user
 * to SelectPictureActivity or OpenVipActivity, depending on membership, trial and usage checks.
 */
package com.torrelin.photosai.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.databinding.ActivityDynamicPhotoShowBinding
import com.torrelin.photosai.repo.model.AppConfigModel
import com.torrelin.photosai.repo.model.TryCountModel
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.DynamicTemplateProvider
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.adapter.PhotoResultPreviewAdapter
import com.torrelin.photosai.ui.adapter.PhotoResultPreviewHintAdapter

class DynamicPhotoShowActivity : BaseActivity() {
    private lateinit var binding: ActivityDynamicPhotoShowBinding

    /**
     * Set on the first grid tap so the switch-effect event is sent at most once per activity
     * instance; it is a plain field, so it starts false again if the activity is recreated.
     */
    private var isSwitchEffect = false
    private val photoResultPreviewAdapter by lazy { PhotoResultPreviewAdapter() }
    private val photoResultPreviewHintAdapter by lazy { PhotoResultPreviewHintAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDynamicPhotoShowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
        // User info and app config are refreshed each time the screen is created; the next
        // button's membership and usage checks read UserModel.
        ThinkingReportProvider.uiOpen("faceplay-动态照片预览界面")
        UserModel.refreshUserInfo()
        AppConfigModel.refreshUserConfig(null)
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
            ThinkingReportProvider.viewClick("faceplay-动态照片预览界面", "faceplay_back-点击返回按钮")
        }

        // Five-column grid of template thumbnails.
        binding.recyclerDynamicPhoto.layoutManager = GridLayoutManager(this, 5)
        // Change animations are turned off on both lists, so selection updates redraw in place
        // without the default crossfade.
        binding.recyclerDynamicPhoto.adapter = photoResultPreviewAdapter
        (binding.recyclerDynamicPhoto.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        binding.recyclerDynamicPhotoHint.layoutManager = LinearLayoutManager(this)
        binding.recyclerDynamicPhotoHint.adapter = photoResultPreviewHintAdapter
        (binding.recyclerDynamicPhotoHint.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Marks the tapped item selected and records its index in the shared provider. It then
        // loads that item's large image with 12dp rounded corners, using largePath when it is
        // non-empty and falling back to large otherwise.
        photoResultPreviewAdapter.setOnItemClickListener { _, _, position ->
            photoResultPreviewAdapter.onSelectPosition(position)
            DynamicTemplateProvider.currentPosition = position
            if (!TextUtils.isEmpty(photoResultPreviewAdapter.getItem(position).largePath)) {
                Glide.with(binding.ivPhoto).load(photoResultPreviewAdapter.getItem(position).largePath)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(12f))))
                    .into(binding.ivPhoto)
            } else {
                Glide.with(binding.ivPhoto).load(photoResultPreviewAdapter.getItem(position).large)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(12f))))
                    .into(binding.ivPhoto)
            }
            // Report the switch-effect click only once per screen
            if (isSwitchEffect) return@setOnItemClickListener
            isSwitchEffect = true
            ThinkingReportProvider.viewClick("faceplay-动态照片预览界面", "faceplay_switch_effect-点击切换效果按钮")
        }

        binding.btnUser.setOnClickListener {
            // Members go straight to picture selection. Non-members also go there if they have an
            // unused dynamic-photo trial or remaining usage count; otherwise they are sent to the
            // purchase screen with the purchase source attached. The click is reported in every
            // branch.
            if (UserModel.isVip()) {
                val intent = Intent(this, SelectPictureActivity::class.java)
                intent.putExtra("photoType", "动态照片")
                startActivity(intent)
            } else if (TryCountModel.isTryDynamicPhoto() || UserModel.isHaveUsageCount()) {
                val intent = Intent(this, SelectPictureActivity::class.java)
                intent.putExtra("photoType", "动态照片")
                startActivity(intent)
            } else {
                val intent = Intent(this, OpenVipActivity::class.java)
                intent.putExtra("purchaseType", "faceplay-来自于照片动态功能")
                startActivity(intent)
            }
            ThinkingReportProvider.viewClick("faceplay-动态照片预览界面", "faceplay_next-点击下一步按钮")
        }
    }

    private fun initData() {
        // Defaults to 0 when the extra is absent. The index is used directly on dynamicPhotoList,
        // so the list must already hold an item at that index, or the lookup throws an
        // out-of-bounds exception.
        val position = intent.getIntExtra("dynamicPhotoCode", 0)
        // Same image rule as a tap, checked the other way round: large is used when largePath is
        // empty, otherwise largePath.
        if (TextUtils.isEmpty(DynamicTemplateProvider.dynamicPhotoList[position].largePath)) {
            Glide.with(binding.ivPhoto).load(DynamicTemplateProvider.dynamicPhotoList[position].large)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(12f))))
                .into(binding.ivPhoto)
        } else {
            Glide.with(binding.ivPhoto).load(DynamicTemplateProvider.dynamicPhotoList[position].largePath)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(12f))))
                .into(binding.ivPhoto)
        }
        photoResultPreviewAdapter.setList(DynamicTemplateProvider.dynamicPhotoList)
        photoResultPreviewHintAdapter.setList(DynamicTemplateProvider.dynamicPhotoHintList)
        // Selection is applied after both lists are set, matching what a tap does, and
        // currentPosition mirrors it in the shared provider.
        photoResultPreviewAdapter.onSelectPosition(position)
        DynamicTemplateProvider.currentPosition = position
    }

}
