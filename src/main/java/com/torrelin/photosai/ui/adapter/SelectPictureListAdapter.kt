/*
 * Lists photo albums, each row showing the album thumbnail (with a placeholder while it loads),
 * the album name and how many photos it holds.
 */
package com.torrelin.photosai.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelin.photosai.R
import com.torrelin.photosai.entity.PhotoAlbum

class SelectPictureListAdapter : BaseQuickAdapter<PhotoAlbum, BaseViewHolder>(R.layout.item_select_prcture_list) {

    override fun convert(helper: BaseViewHolder, item: PhotoAlbum) {
        val ivAlbum = helper.getView<ImageView>(R.id.image_list)
        Glide.with(ivAlbum).load(item.albumThumb)
            .placeholder(R.drawable.free_placeholder_figure)
            .into(ivAlbum)
        helper.setText(R.id.tv_name, item.albumName)
        // The count is converted to a string, because passing a bare Int to setText would be read
        // as a string resource id.
        helper.setText(R.id.tv_number, item.photoItems.size.toString())
    }
}
