/*
 * Supplies the cartoon-avatar screen's data: two sample results, three step hints and six style
 * templates. Unlike the lazy lists in the other providers, each function builds a new list on
 * every call.
 */
package com.torrelin.photosai.repo.provider

import com.torrelin.photosai.R
import com.torrelin.photosai.entity.PhotoResult
import com.torrelin.photosai.entity.PhotoResultTemplate

/**
 * 卡通头像. Template 4 is the 3D avatar (upload, then BlueCat); every other id is PiKa's
 * cartoonType.
 */
object CartoonAvatarProvider {

    fun getCartoonAvatarShowList(): List<PhotoResult> = listOf(
        PhotoResult(R.drawable.disney_01, R.drawable.disney_01, "", "卡通头像"),
        PhotoResult(R.drawable.disney_02, R.drawable.disney_02, "", "3D头像"),
    )

    fun getCartoonAvatarHintList(): List<String> =
        listOf("上传一张清晰的正脸照片", "选择喜欢的卡通风格", "一键生成专属卡通头像")

    /**
     * Ids run 1 to 6 in display order, and id 4 reuses the disney_02 picture of the 3D sample.
     */
    fun getCartoonAvatarTemplateList(): List<PhotoResultTemplate> = listOf(
        PhotoResultTemplate(R.drawable.cartoon_1, "", 1),
        PhotoResultTemplate(R.drawable.cartoon_2, "", 2),
        PhotoResultTemplate(R.drawable.cartoon_3, "", 3),
        PhotoResultTemplate(R.drawable.disney_02, "", 4),
        PhotoResultTemplate(R.drawable.cartoon_4, "", 5),
        PhotoResultTemplate(R.drawable.cartoon_5, "", 6),
    )
}
