/*
 * Holds the result image URL, read from the JSON key imageURL.
 */
package com.torrelin.photosai.entity.api

import com.google.gson.annotations.SerializedName

data class AliTaskResult(
    @SerializedName("imageURL") val imageURL: String
)
