/*
 * Declares the ringtone service's two paged GETs. Both answer a raw ResponseBody so the caller can
 * tell the JSON rows from the plain no-match text. The file also holds MusicResponseDataBean for
 * the JSON form and a blocking search helper.
 */
package com.valteria.ybkjzt3q.net

import com.valteria.ybkjzt3q.sqlit.MusicDataBean
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The ringtone service: a name search and a category, page by page. Rows come as JSON
 * (MusicResponseDataBean), no match as plain text beginning "搜索不到".
 */
interface MusicService {
    @GET("search")
    fun search(@Query("name") name: String, @Query("page") page: String): Call<ResponseBody>

    @GET("category")
    fun category(@Query("category") category: String, @Query("page") page: String): Call<ResponseBody>
}

/**
 * MusicTool.MusicFileList reads these fields and takes realList only when requestSucess is 2.
 */
data class MusicResponseDataBean(
    var requestSucess: Int = 0,
    var realList: List<MusicDataBean>? = null
)

/** Runs the search on the calling thread; a failed status gives an empty body. */
fun MusicRequest(client: NewNetworkClient, name: String, page: String): ResponseBody =
    client.musicServer.search(name, page).execute().body() ?: ResponseBody.create(null, "")
