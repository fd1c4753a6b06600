/*
 * Builds a mailto intent from the feedback_email string, with the app name as subject, and hands
 * it to ActivityUtils to start.
 */
package com.torrelin.photosai.repo.provider

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.torrelin.photosai.R
import com.torrelin.photosai.base.BaseApplication

/**
 * 联系我们: opens a mail to the feedback address (res/values/repo_settings.xml).
 */
object FeedbackProvider {

    fun openFeedback() {
        val context = BaseApplication.appContext!!
        // ACTION_SENDTO with a mailto URI narrows the handlers to mail apps.
        val intent = Intent(
            Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email))
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        ActivityUtils.startActivity(intent)
    }
}
