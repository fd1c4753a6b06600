package com.torrelin.photosai.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelin.photosai.R

/**
 * The hints shown under the result previews, one text each.
 */
class PhotoResultPreviewHintAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_result_preview_hint) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_hint, item)
    }
}
