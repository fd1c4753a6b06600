/*
 * Holds the result image string, read from the capitalized JSON key ResultImage.
 */
package com.torrelin.photosai.entity.api

import com.google.gson.annotations.SerializedName

data class TencentTaskResult(@SerializedName("ResultImage") val resultImage: String)
