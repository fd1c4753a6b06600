/*
 * Reads every video row from the device media store, keeps those with a title, positive size and
 * positive duration, and returns them newest-modified first. getVideoAlbumList is the entry point:
 * on the IO dispatcher it locks the shared videoAlbumList, rebuilds it through initVideo, and
 * hands back a copy. initVideo turns each row's byte size into a megabyte string through
 * videoSizeFormatConvert and sorts the list in place once all rows are read. initVideo clears and
 * refills the shared list, so it must only run while that lock is held.
 */
package com.torrelin.photosai.repo.provider

import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.torrelin.photosai.base.BaseApplication
import com.torrelin.photosai.entity.VideoAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VideoProvider {

    private const val TAG = "VideoProvider"

    /**
     * Rebuilt from scratch on every getVideoAlbumList call and also used as that call's lock
     * object.
     */
    private val videoAlbumList = mutableListOf<VideoAlbum>()

    private fun initVideo() {
        videoAlbumList.clear()
        // Throws if the application context has not been set.
        val context = BaseApplication.appContext!!
        val contentResolver = context.contentResolver!!
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // A null projection returns all columns, so each value below is found by name with
        // getColumnIndexOrThrow, which throws if a column is absent.
        val cursor = contentResolver.query(uri, null, null, null, null)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))

                // 标题，这里是视频名字
                val title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE))
                val album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM))
                // 歌手
                val artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST))

                // 视频文件名称
                val displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                // 视频格式, video/mp4
                val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE))

                // 视频的地址
                val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))

                // 时长
                val duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)).toLong()
                // 修改时间
                val updateTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED))
                // 大小，需要转换
                val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))

                // An entry with an empty title, 0 bytes or a 0 duration is dropped, so
                // videoSizeFormatConvert only ever sees positive sizes from here.
                if (!TextUtils.isEmpty(title) && size > 0 && duration > 0) {
                    val sizeStr = videoSizeFormatConvert(size)
                    // A missing album name is stored as an empty string.
                    var albumName = album
                    if (albumName == null) {
                        albumName = ""
                    }
                    val video = VideoAlbum(title, albumName, sizeStr, path, duration, updateTime)
                    Log.d(TAG, "initVideo: video album: ${GsonUtils.toJson(video)}")
                    videoAlbumList.add(video)
                }
            }
            cursor.close()
        }

        videoAlbumList.let { videos ->
            if (videos.size <= 0) {
                Log.d(TAG, "initVideo: cursor == null")
                return@let
            }

            // 最新的视频在最上方排列
            videos.sortByDescending {
                it.updateTime
            }
            videos.forEach {
                Log.d(TAG, "initVideo: " + TimeUtils.millis2String(it.updateTime, "yyyy-MM-dd"))
            }
        }
    }

    private fun videoSizeFormatConvert(size: Long): String {
        return if (size > 0) {
            // Bytes are divided by 1024 twice: 5,242,880 bytes gives 5.00MB. String.format uses
            // the default locale, so the decimal separator can differ by device.
            String.format("%.2fMB", size / 1024F / 1024F)
        } else {
            "0.00MB"
        }
    }

    /**
     * Queries on the IO dispatcher and returns a copy, so a later rebuild cannot change the
     * caller's list. One caller at a time rebuilds and copies the shared list.
     */
    suspend fun getVideoAlbumList(): List<VideoAlbum> {
        return withContext(Dispatchers.IO) {
            // The rebuild and the copy happen under one lock, so the returned list matches the
            // rebuild just done, even if another call is waiting to run.
            synchronized(videoAlbumList) {
                initVideo()
                val temp = mutableListOf<VideoAlbum>()
                temp.addAll(videoAlbumList)
                temp
            }
        }
    }
}
