/*
 * Shows a preview screen for the cartoon avatar effect: a large rounded main image, a five-column
 * grid of samples and a vertical list of hints, all filled from CartoonAvatarProvider. Tapping a
 * grid cell marks it selected and loads that sample's large image into the main view. The next
 * button uses UserModel and TryCountModel to choose between photo selection and the membership
 * purchase screen. Each of these actions is reported through ThinkingReportProvider.
 */
package com.torrelin.photosai.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.databinding.ActivityCartoonAvatarPreviewBinding
import com.torrelin.photosai.repo.model.AppConfigModel
import com.torrelin.photosai.repo.model.TryCountModel
import com.torrelin.photosai.repo.model.UserModel
import com.torrelin.photosai.repo.provider.CartoonAvatarProvider
import com.torrelin.photosai.repo.provider.ThinkingReportProvider
import com.torrelin.photosai.ui.adapter.PhotoResultPreviewAdapter
import com.torrelin.photosai.ui.adapter.PhotoResultPreviewHintAdapter

class CartoonAvatarPreviewActivity: BaseActivity() {
    private lateinit var binding: ActivityCartoonAvatarPreviewBinding

    /**
     * Set on the first grid tap and never cleared, so the switch-effect event is reported at most
     * once per activity instance, however many samples are tapped.
     */
    private var isSwitchEffect = false
    private val cartoonAvatarPreviewAdapter by lazy {
        PhotoResultPreviewAdapter()
    }
    private val cartoonAvatarPreviewHintAdapter by lazy {
        PhotoResultPreviewHintAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCartoonAvatarPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()

        UserModel.refreshUserInfo() //刷新当前用户信息
        AppConfigModel.refreshUserConfig(null) //更新用户的一些自定义配置

        //埋点
        ThinkingReportProvider.uiOpen("cartoon_avatar-卡通头像预览界面")
    }

    private fun initData() {
        // Shows the first sample as the default main image, so the show list must hold at least
        // one entry because index 0 is read directly. Corners are rounded by 12 dp, converted to
        // pixels for the device density.
        Glide.with(binding.ivPhoto)
            .load(CartoonAvatarProvider.getCartoonAvatarShowList()[0].large)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(12f))))
            .into(binding.ivPhoto)
        cartoonAvatarPreviewAdapter.setList(CartoonAvatarProvider.getCartoonAvatarShowList())
        cartoonAvatarPreviewHintAdapter.setList(CartoonAvatarProvider.getCartoonAvatarHintList())
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            ThinkingReportProvider.viewClick("cartoon_avatar_preview-卡通头像预览界面", "cartoon_avatar_preview_back-点击下一步按钮")
            finish()
        }

        //主功能效果效果照片
        binding.recyclerCartoonAvatar.layoutManager = GridLayoutManager(this, 5)
        // Change animations are turned off on the next line so that cells rebound after a
        // selection change redraw in place instead of cross-fading.
        binding.recyclerCartoonAvatar.adapter = cartoonAvatarPreviewAdapter
        (binding.recyclerCartoonAvatar.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        //主功能效果效果提示
        binding.recyclerCartoonAvatarHint.layoutManager = LinearLayoutManager(this)
        binding.recyclerCartoonAvatarHint.adapter = cartoonAvatarPreviewHintAdapter
        (binding.recyclerCartoonAvatarHint.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        //这里是点击效果切换监听
        cartoonAvatarPreviewAdapter.setOnItemClickListener { adapter, view, position ->
            cartoonAvatarPreviewAdapter.onSelectPosition(position)
            // The main image is reloaded on every tap, before the guard below, so only the
            // analytics call is limited to once.
            Glide.with(binding.ivPhoto)
                .load(cartoonAvatarPreviewAdapter.getItem(position).large)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(12f))))
                .into(binding.ivPhoto)
            if (isSwitchEffect) return@setOnItemClickListener
            isSwitchEffect = true
            ThinkingReportProvider.viewClick("cartoon_avatar_preview-卡通头像预览界面", "cartoon_avatar_preview_switch_effect-点击切换效果按钮")
        }

        //下一步
        binding.btnUser.setOnClickListener {

            // There are three outcomes: a VIP goes straight to photo selection; a non-VIP with
            // neither an unused cartoon face trial nor a remaining usage count goes to the
            // purchase screen; anyone else, for example a user whose trial is unused but whose
            // usage count is zero, also goes to photo selection.
            if (UserModel.isVip()) {
                //是vip直接跳转至选择照片页面
                val intent = Intent(this, SelectPictureActivity::class.java)
                // The photoType extra tells SelectPictureActivity which feature started it, and
                // the fallback branch below sends the same value.
                intent.putExtra("photoType", "卡通头像")
                startActivity(intent)
            } else if (!TryCountModel.isTryCartoonFace() && !UserModel.isHaveUsageCount()) {
                //不是vip，并且当前使用次数不足，跳转到开通会员页面
                val intent = Intent(this, OpenVipActivity::class.java)
                intent.putExtra("purchaseType", "cartoon_avatar-来自于卡通头像功能")
                startActivity(intent)
            } else {
                //不是vip，但是还有免费次数或者还有使用次数，跳转至选择照片页面
                val intent = Intent(this, SelectPictureActivity::class.java)
                intent.putExtra("photoType", "卡通头像")
                startActivity(intent)
            }
            // This is reported on every tap after navigation starts, whichever branch ran.
            ThinkingReportProvider.viewClick("cartoon_avatar_preview-卡通头像预览界面", "cartoon_avatar_preview_next-点击返回按钮")
        }

    }
}
