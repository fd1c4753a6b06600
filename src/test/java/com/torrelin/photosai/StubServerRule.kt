package com.torrelin.photosai

import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.torrelin.photosai.repo.api.ApiClient
import java.io.File
import java.nio.file.Files
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import standin.server.HostsServer
import standin.server.StubServer

/**
 * Test helper: the stand-in server (stubs/standin/server) runs in this JVM on a free port, with the
 * stand-in for the https hosts the code names on port 443, and
 * before each test the app's server settings (ApiClient's base URLs) point at it, billing is
 * unpaid again and the app's preferences are empty as on a first start (utilcode's SPUtils keeps
 * its preferences object from one Robolectric test to the next). Use as `@get:Rule val stub = StubServerRule()`; `stub.server` sets paid or reads
 * a sign-in code.
 */
class StubServerRule : ExternalResource() {

    val server: StubServer get() = shared

    override fun before() {
        server.setPaid(false)
        SPUtils.getInstance().clear()
        ApiClient.userBaseUrl = server.url()
        ApiClient.piKaBaseUrl = server.url()
        ApiClient.blueCatBaseUrl = server.url()
        ApiClient.baiDuBaseUrl = server.url()
        ApiClient.weixinBaseUrl = server.url()
        ApiClient.uploadUrl = server.url() + "upload"
    }

    companion object {
        private val shared: StubServer by lazy {
            HostsServer.startOnce(File("stubs/standin/server/hosts.p12"))
            StubServer(0, Files.createTempDirectory("stub-server").toFile()).start()
        }

        /**
         * Runs the main looper until [done] holds (work on other threads posts back to it), or
         * fails after [timeoutMillis].
         */
        fun waitFor(timeoutMillis: Long = 10_000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMillis
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }
}
