package com.torrelin.photosai.util

import android.graphics.Bitmap
import android.util.Log

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageUtil {

    private const val TAG = "ImageUtil"

    suspend fun imageCompress(path: String): String {
        return withContext(Dispatchers.IO) {
            var inputFilePath = path
            var fileLength = FileUtils.getFileLength(inputFilePath)
            // 6 MiB is 6,291,456 bytes; files at or below this come back at their own path
            // unchanged.
            val maxFileSize = 6 * 1024 * 1024
            var compressedFilePath: String
            var originalBitmap = ImageUtils.getBitmap(inputFilePath)
            Log.d(TAG, "imageCompress:$maxFileSize $fileLength ")
            while (fileLength > maxFileSize) {
                Log.d(TAG, "imageCompress: 进行压缩处理")
                // Scale applies to both width and height, so pixels shrink by its square: a 12 MiB
                // file gives 0.5 and a quarter of the pixels. A lossless PNG of a lossy photo can
                // come out larger than the cap, so it is scaled again from its own size until under.
                val scale: Float = (maxFileSize.toFloat()) / fileLength
                originalBitmap = ImageUtils.compressByScale(originalBitmap, scale, scale)
                val fileSavePath = PathUtils.getExternalAppFilesPath() + "/scale"
                FileUtils.createOrExistsDir(fileSavePath)
                compressedFilePath = fileSavePath + "/" + (System.currentTimeMillis()) + ".png"
                ImageUtils.save(originalBitmap, compressedFilePath, Bitmap.CompressFormat.PNG)
                inputFilePath = compressedFilePath
                fileLength = FileUtils.getFileLength(compressedFilePath)
                Log.d(TAG, "imageCompress: 压缩后的大小 $fileLength")
            }
            Log.d(
                TAG,
                "imageCompress: 压缩完毕 ${FileUtils.getSize(inputFilePath)} ${originalBitmap.width} ${originalBitmap.height}"
            )
            return@withContext inputFilePath
        }
    }

    fun saveImage(bitmap: Bitmap): Pair<Boolean, String> {
        Log.d(TAG, "saveImage: 保存图片")
        val savePath = PathUtils.getExternalAppFilesPath() + "/historyPhoto"
        FileUtils.createOrExistsDir(savePath)
        val filePath = savePath + "/" + (System.currentTimeMillis()) + ".png"
        val result: Boolean = ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.PNG)
        Log.d(TAG, "saveImage: 保存图片状态 $result")
        // The path is returned even when the save reports false.
        return Pair(result, filePath)
    }
}
