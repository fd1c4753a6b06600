/*
 * Holds version settings that Gson reads from JSON, with each @SerializedName giving the exact key
 * a field is bound to. The outer class only wraps the version_config object. The nested class
 * carries coupon values, Int flags, display rates, one trial count per home-screen feature and two
 * ad switches, and each of these has a fallback value.
 */
package com.torrelin.photosai.entity.user

import com.google.gson.annotations.SerializedName

/**
 * versionConfig has no default, so any construction from Kotlin code must pass one.
 */
data class UserConfig(
    @SerializedName("version_config")
    val versionConfig: VersionConfig
) {
    /**
     * Every parameter here has a default, so Kotlin also emits a no-arg constructor and Gson can
     * use it; keys missing from the JSON then keep these defaults. For example, a payload holding
     * only coupon_money 50 gives couponMoney 50, couponLimit 100, every try count 1, both flags 0,
     * every rate 100 and both ad switches true.
     */
    data class VersionConfig(

        /**
         * 劵钱数
         */
        @SerializedName("coupon_money")
        val couponMoney: Int = 30,

        /**
         * 福利劵有效时间
         */
        @SerializedName("coupon_limit")
        val couponLimit: Int = 100,

        /**
         * 商店按钮展示概率
         */
        @SerializedName("coupon_show_rate")
        val couponShowRate: Int = 100,

        /**
         * 是否免费
         */
        @SerializedName("free_use_flag")
        val freeUseFlag: Int = 0,

        /**
         * 是否隐藏蚂蚁雅黑
         */
        @SerializedName("hidden_mayiyahei_flag")
        val hiddenMaYiYaHeiFlag: Int = 0,

        /**
         * 首页动画自拍试用
         */
        @SerializedName("home_cartoon_face_try_count")
        val cartoonFaceTryCount: Int = 1,

        /**
         * 首页更换天空试用
         */
        @SerializedName("home_sky_try_count")
        val skyTryCount: Int = 1,

        /**
         *首页智能上色 试用
         */
        @SerializedName("home_colorize_try_count")
        val homeColorizeTryCount: Int = 1,

        /**
         *首页智能修复 试用
         */
        @SerializedName("home_repair_try_count")
        val homeRepairTryCount: Int = 1,

        /**
         *首页一键抠图 试用
         */
        @SerializedName("home_sketch_try_count")
        val homeSketchTryCount: Int = 1,

        /**
         *首页动漫滤镜  试用
         */
        @SerializedName("home_cartoon_filter_try_count")
        val homeCartoonFilterTryCount: Int = 1,

        /**
         *首页油画  试用
         */
        @SerializedName("home_oil_try_count")
        val homeOilTryCount: Int = 1,

        /**
         *首页模拟年龄  试用
         */
        @SerializedName("home_age_try_count")
        val homeAgeTryCount: Int = 1,

        /**
         *首页动态老照片  试用
         */
        @SerializedName("home_dynamic_photo_try_count")
        val homeDynamicPhotoTryCount: Int = 1,


        /**
         *强制vip引导展示比例
         */
        @SerializedName("force_guide_rate")
        val forceGuideRate: Int = 100,


        /**
         *保存时显示购买的比例
         */
        @SerializedName("save_show_purchase_rate")
        val saveShowPurchaseRate: Int = 100,

        /**
         *显示单张买断的比例
         */
        @SerializedName("show_single_photo_purchase_rate")
        val showSinglePhotoPurchaseRate: Int = 100,

        /**
         *展示tt广告
         */
        @SerializedName("tt_ad")
        val ttAd: Boolean = true,

        /**
         *展示快手广告
         */
        @SerializedName("kuaishou_ad")
        val kuaiShouAd: Boolean = true,
    )
}
