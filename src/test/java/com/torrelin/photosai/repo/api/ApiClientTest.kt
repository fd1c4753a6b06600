/*
 * Sends one request to each remote AI service through ApiClient, against the server from
 * StubServerRule, whose before() points every base URL at it. Photos go in as an 8×8 red PNG: as
 * Base64 text, as a multipart file, or as a URL returned by the upload helper. Results come back
 * as Base64 or as a URL that download fetches, and pixel samples their centre so the assertions
 * check colour channels. The last test checks that server errors surface as retrofit HttpException
 * with code 501.
 */
package com.torrelin.photosai.repo.api

import com.torrelin.photosai.StubServerRule
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/**
 * One call of each AI service family through ApiClient and its interceptor, on a plain red photo.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * An 8×8 RGB image filled with 0xff0000 and encoded as PNG into the byte array.
     */
    private val red: ByteArray = ByteArrayOutputStream().also {
        val image = BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 8) for (y in 0 until 8) image.setRGB(x, y, 0xff0000)
        ImageIO.write(image, "png", it)
    }.toByteArray()

    /**
     * Reads pixel (4, 4) and masks off the alpha byte, so results compare as plain 0xRRGGBB.
     */
    private fun pixel(png: ByteArray): Int =
        ImageIO.read(ByteArrayInputStream(png)).getRGB(4, 4) and 0xffffff

    /**
     * Posts red as a multipart file to ApiClient.uploadUrl, which before() sets to the server URL
     * plus "upload". Returns the url field of the JSON reply.
     */
    private fun upload(): String {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "red.png", red.toRequestBody("image/*".toMediaType())).build()
        val request = Request.Builder().url(ApiClient.uploadUrl).post(body).build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getString("url") }
    }

    private fun download(url: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    @Test
    fun baiDuPencilStyleTurnsThePhotoGrey() = runBlocking {
        val token = ApiClient.baiDuApi.getAccessToken("client_credentials", "id", "secret").accessToken
        // The form part carries the Base64 text of the PNG rather than its raw bytes, and it has
        // no file name.
        val image = MultipartBody.Part.createFormData(
            "image", null, Base64.getEncoder().encodeToString(red).toRequestBody("image/*".toMediaType())
        )
        val result = ApiClient.baiDuApi.photoFilter(token, image, "pencil".toRequestBody())
        val grey = pixel(Base64.getDecoder().decode(result.image))
        // All three channels at 0x4c mean the red input came back grey.
        assertEquals(0x4c4c4c, grey)
    }

    @Test
    fun blueCatEnhanceAnswersWithTheUrlOfTheEnhancedPhoto() = runBlocking {
        val result = ApiClient.blueCatJavaApi.enhanceFace(upload(), "com.test.id")
        // Only the red channel is checked: it must still be 0xff after enhancement.
        assertEquals(0xff0000, pixel(download(result.imageURL)) and 0xff0000)
        val age = ApiClient.blueCatApi.changeAgePic(
            JSONObject().put("img_data", Base64.getEncoder().encodeToString(red)).put("age", 100)
                .toString().toRequestBody("application/json;charset=utf-8".toMediaType())
        )
        val old = pixel(Base64.getDecoder().decode(age.resultImage))
        // old shr 16 and 255 is the red component and old and 255 is the blue. They must be equal,
        // which pure red, with blue at 0, is not.
        assertEquals(old shr 16 and 255, old and 255)
    }

    @Test
    fun piKaCartoonSelfieAnswersWithTheCartoonOfThePhoto() = runBlocking {
        val file = MultipartBody.Part.createFormData("file", "red.png", red.toRequestBody("image/*".toMediaType()))
        val result = ApiClient.piKaApi.cartoonAvatarDispose(1, file)
        val cartoon = pixel(Base64.getDecoder().decode(result.imageBase64))
        // Infix shr and and bind tighter than > and ==, so this asks for red above 0xc0 and for
        // green and blue both at 0x2a.
        assertTrue(cartoon shr 16 > 0xc0 && cartoon and 0xffff == 0x2a2a)
    }

    @Test
    fun httpFailureAndBaiDuErrorFailTheCall() = runBlocking {
        val enhance = runCatching { ApiClient.blueCatJavaApi.enhanceFace("http://unknown/", "com.test.id") }
        // Only failure is asserted for this call; it is not among the calls whose code is checked
        // below.
        val filter = runCatching { ApiClient.baiDuApi.photoFilter("not-a-token", null, null) }
        assertTrue(enhance.isFailure && filter.isFailure)
        // A BaiDu error and a reply that is not JSON too: the call fails with its HTTP error, whose text reads.
        val baiDuError = runCatching { ApiClient.baiDuApi.photoFilter("not-a-token", null, "pencil".toRequestBody()) }
        // Under files/ the server has nothing for these API paths; the assertions below show it
        // answers 501 with the body "not found". StubServerRule.before() restores every base URL
        // before the next test.
        ApiClient.userBaseUrl = stub.server.url() + "files/"
        ApiClient.piKaBaseUrl = ApiClient.userBaseUrl
        ApiClient.baiDuBaseUrl = ApiClient.userBaseUrl
        val user = runCatching { ApiClient.userApi.getConfig("{}".toRequestBody()) }
        val piKa = runCatching { ApiClient.piKaApi.photoDisposeState(1) }
        val baiDu = runCatching { ApiClient.baiDuApi.photoFilter("token", null, "pencil".toRequestBody()) }
        // The cast fails if any of the five calls failed with something other than HttpException.
        for (call in listOf(enhance, baiDuError, user, piKa, baiDu)) assertEquals(501, (call.exceptionOrNull() as HttpException).code())
        assertEquals("not found", (user.exceptionOrNull() as HttpException).response()!!.errorBody()!!.string())
    }
}
