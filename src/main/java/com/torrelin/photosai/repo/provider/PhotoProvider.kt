/*
 * Builds gallery albums from the device's image media store and lists PNG files from an
 * app-specific Autograph folder. listPhotoAlbums calls queryAllPhotos once, then makes a leading
 * all-photos album and one album per bucket id from that same list, so each photo appears twice:
 * once in the combined album and once in its bucket's album. Both kinds of album keep the query's
 * newest-modified-first order, so the first item of each list serves as its cover.
 * getAutoGraphImagePath works on its own, reading one directory and filtering names through
 * checkIsImageFile.
 */
package com.torrelin.photosai.repo.provider

import android.provider.MediaStore
import android.util.Log
import com.blankj.utilcode.util.PathUtils
import com.torrelin.photosai.base.BaseApplication
import com.torrelin.photosai.entity.PhotoAlbum
import java.io.File

object PhotoProvider {

    private const val TAG = "PhotoProvider"

    fun listPhotoAlbums(): List<PhotoAlbum> {
        val albums = ArrayList<PhotoAlbum>(50)
        val allPhotos = queryAllPhotos()
        if (allPhotos.isEmpty()) {
            return albums
        }
        // The query sorts by modification date descending, so index 0 is the newest photo, which
        // becomes the cover of the combined album.
        val allPhotoCoverUrl = allPhotos[0].path
        val totalCount = allPhotos.size
        val allPhotoAlbum = PhotoAlbum("Camera Roll", totalCount, allPhotoCoverUrl, allPhotos)
        albums.add(allPhotoAlbum)

        // 按目录分组
        val groupByAlbum = allPhotos.groupBy { it.bucketId }
        // groupBy keeps keys in first-seen order and items in their original order, so bucket
        // albums follow the combined album starting with the bucket of the newest photo, and each
        // cover is that bucket's newest photo.
        groupByAlbum.keys.forEach { bucketId ->
            val photos = groupByAlbum[bucketId]
            if (photos.isNullOrEmpty()) {
                return@forEach
            }
            val coverPhotoItem = photos[0]
            val bucketName = coverPhotoItem.bucketName
            Log.d(TAG, "listPhotoAlbums: $bucketName")
            val coverPath = coverPhotoItem.path
            val photoCount = photos.size
            val photoAlbum = PhotoAlbum(bucketName, photoCount, coverPath, photos)
            albums.add(photoAlbum)
        }

        return albums
    }

    private fun queryAllPhotos(): List<PhotoAlbum.PhotoItem> {
        val all = ArrayList<PhotoAlbum.PhotoItem>(100)
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projections = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.SIZE
        )
        // Only JPEG and PNG rows are returned; the two ? placeholders are filled in order from
        // selectionArgs.
        val selection = MediaStore.Images.Media.MIME_TYPE + "=? or " +
                MediaStore.Images.Media.MIME_TYPE + "=?"
        val selectionArgs = arrayOf("image/jpeg", "image/png")
        // 最新的在最上面
        val sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc"
        // If the application context or its resolver is null, or the query returns null, nothing
        // is read and an empty list is returned, which makes listPhotoAlbums return no albums.
        val cursor = BaseApplication.appContext?.contentResolver?.query(
                uri, projections, selection, selectionArgs, sortOrder)
        cursor?.let {
            while (it.moveToNext()) {
                // Indexes 0 to 4 follow the order of projections, so reordering that array means
                // changing these reads too.
                val id = it.getLong(0)
                val path = it.getString(1)
                val bucketId = it.getString(2)
                val bucketName = it.getString(3)
                val size = it.getLong(4)
                Log.d(TAG, "queryAllPhotos: $bucketName")
                // Rows reporting a size of 0 are dropped and never reach any album.
                if (size > 0) {
                    val photoItem = PhotoAlbum.PhotoItem(id, path, bucketId, "$bucketName")
                    all.add(photoItem)
                }
            }
            it.close()
        }
        return all
    }

    fun getAutoGraphImagePath(): List<String> {
        val list: MutableList<String> = ArrayList()
        val autographDirPath = PathUtils.getExternalAppFilesPath() + "/Autograph/"
        val dir = File(autographDirPath)
        // listFiles returns null when the folder is missing or cannot be read, and an empty list
        // is returned then.
        val files = dir.listFiles() ?: return list
        for (file in files) {
            val path = file.path
            // checkIsImageFile takes the text after the last dot, in any case, and accepts only
            // png: sign.PNG is listed, sign.jpg is not.
            if (checkIsImageFile(path)) {
                list.add(file.path)
            }
        }
        return list
    }

    // 判断文件是否是图片
    private fun checkIsImageFile(fName: String): Boolean {
        /* 取得扩展名 */
        val end = fName.substring(fName.lastIndexOf(".") + 1, fName.length).lowercase()

        /* 按扩展名判断是否为png */
        if ("png" == end) {
            return true
        }
        return false
    }

}
