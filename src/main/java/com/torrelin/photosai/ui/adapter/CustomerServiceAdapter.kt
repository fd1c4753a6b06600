/*
 * Binds each Menu to the item_menu layout, setting the icon from the menuIcon drawable resource
 * and the label from menuName. Unlike MenuAdapter, it leaves the detail text view as the layout
 * defines it.
 */
package com.torrelin.photosai.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelin.photosai.R
import com.torrelin.photosai.entity.Menu

class CustomerServiceAdapter : BaseQuickAdapter<Menu, BaseViewHolder>(R.layout.item_menu) {
    override fun convert(holder: BaseViewHolder, item: Menu) {
        val ivMenu = holder.getView<ImageView>(R.id.iv_menu)
        val tvMenu = holder.getView<TextView>(R.id.tv_menu)
        ivMenu.setImageResource(item.menuIcon)
        tvMenu.text = item.menuName
    }
}
