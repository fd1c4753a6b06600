/*
 * Shares through the WX open SDK or through the system share sheet. Each WX method reads
 * WeixinUtils.weixinApi and does nothing when it is null. When the app isn't installed it shows a
 * toast and stops. Otherwise it sends a WXMediaMessage with a launcher-icon thumbnail inside a
 * SendMessageToWX.Req, whose scene picks a chat or the timeline. shareFile instead puts a file in
 * an ACTION_SEND intent and opens a chooser. bmpToByteArray crops the icon to a square JPEG for
 * the video thumbnail.
 */
package com.torrelin.photosai.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseApplication
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.io.ByteArrayOutputStream
import java.io.File

object ShareUtils {

    private const val TAG = "ShareUtils"
    private const val shareDescription = "一键增强照片质量"
    private const val shareUrl = "http://share.example/"

    /**
     * Sends a webpage card with the fixed title, description and share link to a single chat
     * (WXSceneSession).
     */
    fun weChatShareAppInfo(context: Context) {
        val api = WeixinUtils.weixinApi
        api?.let {
            // Because let is inline, this return leaves the whole function, so no request is
            // built.
            if (!api.isWXAppInstalled) {
                ToastUtils.showShort(R.string.toast_we_chat_installed)
                return
            }
            val webPage = WXWebpageObject()
            webPage.webpageUrl = shareUrl
            val message = WXMediaMessage(webPage)
            message.title = "AI修复，立等可取"
            message.description = shareDescription
            // The thumbnail is decoded from the launcher icon again on every call.
            val bmp = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
            message.setThumbImage(bmp) //利用WXMediaMessage设置参数
            val req = SendMessageToWX.Req()
            req.transaction = "webpage"
            req.message = message
            req.scene = SendMessageToWX.Req.WXSceneSession //微信朋友
            api.sendReq(req)
        }
    }

    /**
     * Same as weChatShareAppInfo except for the scene, which posts the card to the timeline
     * instead of a chat.
     */
    fun timelineShareAppInfo(context: Context) {
        val api = WeixinUtils.weixinApi
        api?.let {
            if (!api.isWXAppInstalled) {
                ToastUtils.showShort(R.string.toast_we_chat_installed)
                return
            }
            val webPage = WXWebpageObject()
            webPage.webpageUrl = shareUrl
            val message = WXMediaMessage(webPage)
            message.title = "AI修复，立等可取"
            message.description = shareDescription
            val bmp = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
            message.setThumbImage(bmp) //利用WXMediaMessage设置参数
            val req = SendMessageToWX.Req()
            req.transaction = "webpage"
            req.message = message
            req.scene = SendMessageToWX.Req.WXSceneTimeline //朋友圈
            api.sendReq(req)
        }
    }


    fun shareAppInfoToQQ(){



    }


    /**
     * 分享文件
     * @param context context
     * @param filePath 文件路径
     * @param isVideo Boolean 视频or图片
     */
    fun shareFile(context: Context, filePath: String, isVideo: Boolean) {

        Log.d(TAG, "shareFile: ")

        val file = File(filePath)
        val intent = Intent(Intent.ACTION_SEND)
        // The chooser below carries NEW_TASK too, which lets a non-Activity context start it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val uri = FileProvider.getUriForFile(
                context,
                "com.torrelin.photosai.fileprovider",
                file
            )
            intent.putExtra(Intent.EXTRA_STREAM, uri)
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        }

        // isVideo picks "video/mp4" whatever the file's real format; otherwise any image type is
        // declared.
        if (isVideo)
            intent.type = "video/mp4"
        else
            intent.type = "image/*"

        context.startActivity(Intent.createChooser(intent, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * 分享视频到微信
     */
    fun shareVideoToWeChat(videoPath: String, videoName: String, isWeChatShare: Boolean) {

        val api = WeixinUtils.weixinApi

        api?.let {
            if (!api.isWXAppInstalled) {
                ToastUtils.showShort(R.string.toast_we_chat_installed)
                return
            }

            val video = WXVideoObject()
            video.videoUrl = videoPath
            val msg = WXMediaMessage(video)
            msg.title = videoName
            msg.description = "视频描述"

            // If appContext is null the message is still sent, only without a thumbnail.
            BaseApplication.appContext?.run {
                val bmp = BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher)
                // The icon is cropped and JPEG-encoded by bmpToByteArray, then decoded back into a
                // Bitmap for the message.
                msg.setThumbImage(ImageUtils.bytes2Bitmap(bmpToByteArray(bmp)))
            }


            val req = SendMessageToWX.Req()
            req.transaction = "video"
            req.message = msg
            if (isWeChatShare) {
                req.scene = SendMessageToWX.Req.WXSceneSession // weChat ,WXSceneTimeline: circle of friends
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline
            }
            api.sendReq(req)
        }
    }

    private fun bmpToByteArray(bmp: Bitmap): ByteArray {

        val bmpWidth = bmp.width
        val bmpHeight = bmp.height
        var width = 0
        var height = 0
        // The square's side is the shorter dimension. For a 192x144 icon, width and height both
        // become 144.
        if (bmpHeight > bmpWidth) {
            width = bmpWidth
            height = bmpWidth
        } else {
            width = bmpHeight
            height = bmpHeight
        }

        // RGB_565 has no alpha channel, so the thumbnail is opaque.
        val thumbBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(thumbBmp)
        val dstRect = Rect(0, 0, width, height)
        // Source and destination rects are the same, so the top-left square is copied without
        // scaling; the rest of a non-square icon is dropped.
        val srcRect = Rect(0, 0, width, height)
        canvas.drawBitmap(bmp, srcRect, dstRect, null)
        // The input bitmap is recycled here, so callers must not use bmp after this call.
        bmp.recycle()

        val output = ByteArrayOutputStream()
        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, output)
        // Only the JPEG bytes outlive this method; the cropped bitmap is freed right after
        // compressing.
        thumbBmp.recycle()
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e : Exception){
            // closing a ByteArrayOutputStream has no effect
        }

        return result
    }


}
