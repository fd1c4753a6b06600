/*
 * Shows one image per FreeTrial item in a rounded image view, loading the item's before value with
 * Glide and showing a placeholder drawable while the load runs.
 */
package com.torrelin.photosai.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelin.photosai.R
import com.torrelin.photosai.entity.FreeTrial
import com.makeramen.roundedimageview.RoundedImageView

class FreeTrialAdapter : BaseQuickAdapter<FreeTrial, BaseViewHolder>(R.layout.item_free_trial) {
    override fun convert(holder: BaseViewHolder, item: FreeTrial) {
        val roundedImageView = holder.getView<RoundedImageView>(R.id.iv_after)
        // Glide.with on the view ties the request to that view's lifecycle, and into() on a
        // recycled view replaces the load it had before.
        Glide.with(roundedImageView).load(item.before)
            .placeholder(R.drawable.free_placeholder_figure)
            .into(roundedImageView)
    }
}
