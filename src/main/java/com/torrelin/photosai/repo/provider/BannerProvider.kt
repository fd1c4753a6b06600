/*
 * Holds fixed banner lists that are built on first read and then reused. The home list pairs a
 * drawable with a feature name, the member-page list pairs a picture with a user comment, and the
 * top list holds two video URLs. Each URL joins the material_base_url string directly to a file
 * name, so that string must end with any separator the names need.
 */
package com.torrelin.photosai.repo.provider

import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseApplication
import com.torrelin.photosai.entity.HomeBanner

/**
 * Banners of the home page and the purchase page. A home banner's name is the feature its click
 * opens (HomePageFragment).
 */
object BannerProvider {

    /**
     * Nine entries. The third argument of each is the feature name that the class comment ties to
     * a click.
     */
    val bannerList: List<HomeBanner> by lazy {
        listOf(
            HomeBanner(R.drawable.dynamic_photo_show, "", "动态照片"),
            HomeBanner(R.drawable.disney_01, "", "卡通头像"),
            HomeBanner(R.drawable.cartoon_1, "", "卡通滤镜"),
            HomeBanner(R.drawable.sky_1, "", "天空替换"),
            HomeBanner(R.drawable.oilpainting_01, "", "油画滤镜"),
            HomeBanner(R.drawable.sketch_1, "", "素描滤镜"),
            HomeBanner(R.drawable.enhance_01, "", "老照片修复"),
            HomeBanner(R.drawable.colorize_01, "", "黑白上色"),
            HomeBanner(R.drawable.age_01, "", "年龄时光机"),
        )
    }

    /**
     * 会员页用户评价
     */
    val vipUserCommentBanner: List<HomeBanner> by lazy {
        listOf(
            HomeBanner(R.drawable.enhance_02, "", "老照片修复得很清晰"),
            HomeBanner(R.drawable.colorize_02, "", "黑白照片上色很自然"),
            HomeBanner(R.drawable.disney_02, "", "卡通头像很可爱"),
        )
    }

    /**
     * 会员页顶部视频, served by the material server (res/values/repo_settings.xml).
     */
    val vipTopBannerList: List<String> by lazy {
        // Read on first access, so appContext must already be set or the !! throws. A lazy
        // initializer that throws caches nothing, so the next read tries again.
        val materialUrl = BaseApplication.appContext!!.getString(R.string.material_base_url)
        listOf("${materialUrl}vip_top_banner_1.mp4", "${materialUrl}vip_top_banner_2.mp4")
    }
}
