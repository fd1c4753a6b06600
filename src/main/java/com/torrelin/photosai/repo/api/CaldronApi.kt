/*
 * One POST to open/task/create sending a caller-built body; any response body is discarded.
 */
package com.torrelin.photosai.repo.api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface CaldronApi {

    @POST("open/task/create")
    suspend fun enhanceFace(
        @Body body: RequestBody
    )

}
