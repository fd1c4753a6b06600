/*
 * Supplies fixed sample data for six photo effects. Each effect has a list of three PhotoChange
 * pairs, built from drawable resource IDs, and a list of hint strings for display. Every property
 * is a lazy delegate, so its list is built on first read and then reused. The default lazy mode
 * synchronizes that first build across threads. Nothing is shared between properties, and no call
 * order is required.
 */
package com.torrelin.photosai.repo.provider

import com.torrelin.photosai.R
import com.torrelin.photosai.entity.PhotoChange

object PhotoChangeProvider {
    private const val TAG = "PhotoChangeProvider"

    /**
     * Each PhotoChange takes two drawables with consecutive suffixes: 1 with 2, 3 with 4, and 5
     * with 6. The other five pair lists follow the same pattern.
     */
    val photoRepairList: List<PhotoChange> by lazy {
        listOf(
            PhotoChange(R.drawable.enhance_1, R.drawable.enhance_2),
            PhotoChange(R.drawable.enhance_3, R.drawable.enhance_4),
            PhotoChange(R.drawable.enhance_5, R.drawable.enhance_6),
        )
    }

    /**
     * This hint list holds four strings, but others hold two to four, so hint lists do not line up
     * index for index with the three-entry pair lists. The last hint in each list states the
     * accepted image size.
     */
    val photoRepairHintList: List<String> by lazy {
        listOf(
            "修复破损老旧照片，还原家人当年容颜",
            "适用于低分辨率和模糊的照片",
            "对照片中的噪点自动AI消除",
            "图片最短边至少10像素,最长边最大5000像素"
        )
    }

    val photoTinTingList: List<PhotoChange> by lazy {
        listOf(
            PhotoChange(R.drawable.colorize_1, R.drawable.colorize_2),
            PhotoChange(R.drawable.colorize_3, R.drawable.colorize_4),
            PhotoChange(R.drawable.colorize_5, R.drawable.colorize_6),
        )
    }

    val photoTinTingHintList: List<String> by lazy {
        listOf(
            "为黑白照片智能上色，焕发光彩",
            "对照片中的噪点自动AI消除",
            "图片最短边至少10像素,最长边最大5000像素"
        )
    }

    val oilPaintingList: List<PhotoChange> by lazy {
        listOf(
            PhotoChange(R.drawable.oilpainting_1, R.drawable.oilpainting_2),
            PhotoChange(R.drawable.oilpainting_3, R.drawable.oilpainting_4),
            PhotoChange(R.drawable.oilpainting_5, R.drawable.oilpainting_6),
        )
    }

    val oilPaintingHintList: List<String> by lazy {
        listOf(
            "照片变油画，艺术感满满",
            "适用于艺术风格的照片",
            "最好使用高分辨率的照片,效果更佳",
            "图片最短边至少10像素,最长边最大5000像素"
        )
    }


    val photoSketchList: List<PhotoChange> by lazy {
        listOf(
            PhotoChange(R.drawable.sketch_1, R.drawable.sketch_2),
            PhotoChange(R.drawable.sketch_3, R.drawable.sketch_4),
            PhotoChange(R.drawable.sketch_5, R.drawable.sketch_6),
        )
    }

    val photoSketchHintList: List<String> by lazy {
        listOf(
            "素描头像情侣照，纪念美好时光",
            "适用于艺术风格的照片",
            "最好使用高分辨率的照片,效果更佳",
            "图片最短边至少10像素,最长边最大5000像素"
        )
    }

    val photoCartoonList: List<PhotoChange> by lazy {
        listOf(
            PhotoChange(R.drawable.cartoon_1, R.drawable.cartoon_2),
            PhotoChange(R.drawable.cartoon_3, R.drawable.cartoon_4),
            PhotoChange(R.drawable.cartoon_5, R.drawable.cartoon_6),
        )
    }

    val photoCartoonHintList: List<String> by lazy {
        listOf(
            "卡通滤镜,唯美梦幻,清新日系写真即刻拥有",
            "适用于艺术风、可爱的照片",
            "最好使用高分辨率的照片,效果更佳",
            "图片最短边至少10像素,最长边最大5000像素"
        )
    }

    val photoSkyChangeList: List<PhotoChange> by lazy {
        listOf(
            PhotoChange(R.drawable.sky_1, R.drawable.sky_2),
            PhotoChange(R.drawable.sky_3, R.drawable.sky_4),
            PhotoChange(R.drawable.sky_5, R.drawable.sky_6),
        )
    }

    /**
     * Unlike the other effects, the size hint here allows 50 to 3000 pixels rather than 10 to
     * 5000.
     */
    val photoSkyChangeHintList: List<String> by lazy {
        listOf(
            "替换照片中的天空,让你的照片更出彩",
            "图片最短边至少50像素,最长边最大3000像素"
        )
    }
}
