/*
 * Unannotated integer pair, so Gson would use the property names as keys.
 */
package com.torrelin.photosai.entity

data class DynamicTemplate(
    val templateImage: Int,
    val templateId: Int
)
