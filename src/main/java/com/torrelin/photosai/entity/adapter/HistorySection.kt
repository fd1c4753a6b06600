/*
 * Pairs a photo edit history record with a title for sectioned lists; isHeader overrides the
 * SectionEntity flag that marks header rows.
 */
package com.torrelin.photosai.entity.adapter

import com.chad.library.adapter.base.entity.SectionEntity
import com.torrelin.photosai.entity.dao.PhotoEditHistory
import com.google.gson.annotations.SerializedName

data class HistorySection(
    @SerializedName("photoEditHistory") val photoEditHistory: PhotoEditHistory,
    @SerializedName("titleHeader") val titleHeader: String,
    @SerializedName("isHeader") override var isHeader: Boolean) : SectionEntity
