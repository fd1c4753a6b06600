/*
 * Adapts the banner library to a list of HomeBanner items, each shown as a full-size,
 * center-cropped ImageView loaded by Glide. onCreateHolder builds that view in code, with no
 * layout file. onBindView picks the image source and, when the adapter was built with
 * roundedCorner true, rounds the image corners. Binding is skipped when the view's activity cannot
 * be found or is finishing or destroyed, so no load is started for an activity that is going away.
 */
package com.torrelin.photosai.ui.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.torrelin.photosai.entity.HomeBanner
import com.youth.banner.adapter.BannerAdapter

class BaseBannerAdapter(bannerList: List<HomeBanner>, roundedCorner: Boolean) :
    BannerAdapter<HomeBanner, BaseBannerAdapter.BannerViewHolder>(bannerList) {
    /**
     * Fixed at construction; on every bind it decides whether the rounded-corner transform is
     * applied.
     */
    private var isRoundedCorner = roundedCorner

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.layoutParams = params
        // CENTER_CROP fills the whole banner area and crops the overflow instead of leaving empty
        // bands.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: HomeBanner, position: Int, size: Int) {
        Log.d(TAG, "onBindView: 显示banner页面")
        // When this check fails, the holder keeps whatever image it already had.
        if (!isActivityDestroy(holder.imageView.context)) {
            if (isRoundedCorner) {
                // TextUtils.isEmpty is true for null or zero length, so bannerPath is used
                // whenever it has text and banner is the fallback otherwise.
                if (TextUtils.isEmpty(data.bannerPath)) {
                    // dp2px scales 12dp by screen density, for example about 36px at density 3.
                    // The transform rounds the bitmap itself.
                    Glide.with(holder.imageView)
                        .load(data.banner)
                        .apply(
                            RequestOptions.bitmapTransform(
                                RoundedCorners(
                                    SizeUtils.dp2px(12f)
                                )
                            )
                        )
                        .into(holder.imageView)
                } else {
                    Glide.with(holder.imageView)
                        .load(data.bannerPath)
                        .apply(
                            RequestOptions.bitmapTransform(
                                RoundedCorners(
                                    SizeUtils.dp2px(12f)
                                )
                            )
                        )
                        .into(holder.imageView)
                }
            } else {
                if (TextUtils.isEmpty(data.bannerPath)) {
                    Glide.with(holder.imageView)
                        .load(data.banner)
                        .into(holder.imageView)
                } else {
                    Glide.with(holder.imageView)
                        .load(data.bannerPath)
                        .into(holder.imageView)
                }
            }
        }
    }

    /**
     * A null context, or one that ActivityUtils cannot resolve to an activity, counts as
     * destroyed, so the caller skips loading.
     */
    private fun isActivityDestroy(context: Context?): Boolean {
        if (context == null) {
            return true
        }
        val activity = ActivityUtils.getActivityByContext(context)
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    class BannerViewHolder(var imageView: ImageView) :
        RecyclerView.ViewHolder(imageView)

    companion object {
        private val TAG: String = "RecommendBannerAdapter"
    }
}
