/*
 * Shows PhotoResultTemplate thumbnails through Glide with 12dp rounded corners and marks one
 * selected row. The image comes from templateImagePath when it is non-empty, otherwise from
 * templateImage. currentPosition holds the selection, and onSelectPosition moves it by rebinding
 * just the previous and new rows, so convert redraws the iv_select marker on each.
 */
package com.torrelin.photosai.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelin.photosai.R
import com.torrelin.photosai.entity.PhotoResultTemplate
import com.makeramen.roundedimageview.RoundedImageView

class PhotoResultTemplateAdapter : BaseQuickAdapter<PhotoResultTemplate, BaseViewHolder>(R.layout.item_photo_result_template) {
    /**
     * Selected row index, 0 until onSelectPosition is first called.
     */
    private var currentPosition = 0

    override fun convert(helper: BaseViewHolder, item: PhotoResultTemplate) {
        val ivSelect = helper.getView<RoundedImageView>(R.id.iv_select)
        val ivPhoto = helper.getView<ImageView>(R.id.iv_photo)
        // A null or empty path falls back to templateImage. Both branches apply the same corner
        // transform, with 12dp converted to pixels for the screen density.
        if (TextUtils.isEmpty(item.templateImagePath)) {
            Glide.with(ivPhoto).load(item.templateImage).apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(12f)))).into(ivPhoto)
        } else {
            Glide.with(ivPhoto).load(item.templateImagePath).apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(12f)))).into(ivPhoto)
        }
        if (currentPosition == helper.adapterPosition) {
            ivSelect.visibility = View.VISIBLE
        } else {
            ivSelect.visibility = View.GONE
        }
    }

    fun onSelectPosition(position: Int) {
        val lastPos = currentPosition
        currentPosition = position
        notifyItemChanged(lastPos)
        // Rebinding both rows clears the old marker and shows the new one.
        notifyItemChanged(currentPosition)
    }

    companion object {
        private const val TAG = "DynamicTemplateAdapter"
    }
}
