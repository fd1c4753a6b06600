package com.torrelin.photosai.repo.provider

import com.torrelin.photosai.R
import com.torrelin.photosai.entity.PhotoResult
import com.torrelin.photosai.entity.PhotoResultTemplate

/**
 * 动态照片. The template ids are PiKa's face-driven templates; 5 is 蚂蚁呀嘿.
 */
object DynamicTemplateProvider {

    /**
     * The template selected last, shared by the show and template screens.
     */
    var currentPosition: Int = 0

    /**
     * Index 0 is the 动态照片 sample and 1 the 蚂蚁呀嘿 sample (HomePageFragment's dynamicPhotoCode).
     */
    val dynamicPhotoList: List<PhotoResult> by lazy {
        listOf(
            PhotoResult(R.drawable.dynamic_photo_show, R.drawable.dynamic_photo_show, "", "动态照片"),
            PhotoResult(R.drawable.disney_01, R.drawable.disney_01, "", "蚂蚁呀嘿"),
        )
    }

    val dynamicPhotoHintList: List<String> by lazy {
        listOf("上传一张清晰的正脸照片", "选择一个动态模板", "照片中的人物就会动起来")
    }

    val dynamicTemplateList: List<PhotoResultTemplate> by lazy {
        listOf(
            PhotoResultTemplate(R.drawable.dynamic_photo_show, "", 1),
            PhotoResultTemplate(R.drawable.disney_01, "", 5),
            PhotoResultTemplate(R.drawable.enhance_01, "", 2),
            PhotoResultTemplate(R.drawable.colorize_01, "", 3),
            PhotoResultTemplate(R.drawable.age_01, "", 4),
        )
    }
}
