/*
 * Binds each Menu to item_menu with its icon, name and detail text. The detail color depends on
 * the name: the one label matched in the code gets a distinct color, and every other label gets a
 * neutral one.
 */
package com.torrelin.photosai.ui.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelin.photosai.R
import com.torrelin.photosai.entity.Menu

class MenuAdapter : BaseQuickAdapter<Menu, BaseViewHolder>(R.layout.item_menu) {
    override fun convert(holder: BaseViewHolder, item: Menu) {
        val ivMenu = holder.getView<ImageView>(R.id.iv_menu)
        val tvMenu = holder.getView<TextView>(R.id.tv_menu)
        val tvMenuDetail = holder.getView<TextView>(R.id.tv_menu_detail)
        ivMenu.setImageResource(item.menuIcon)
        tvMenu.text = item.menuName
        tvMenuDetail.text = item.menuDetail
        // Both branches set a color so that a recycled row never keeps the highlight from another
        // item.
        if (item.menuName == "剩余可保存次数") {
            tvMenuDetail.setTextColor(Color.parseColor("#FF6F6F"))
        } else {
            tvMenuDetail.setTextColor(Color.parseColor("#AFAFB7"))
        }
    }
}
