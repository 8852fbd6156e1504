/*
 * Declares the Retrofit endpoints: one GET taking an area query and answering OilBean, one GET
 * listing switches, and four POSTs that send a map as the request body and answer PlotBean.
 */
package com.valteria.ybkjzt3q.net

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The backend's calls (ServiceCreator) and the oil price call (ServiceOilCreator).
 */
interface ApiService {
    @GET("api")
    fun OilRequest(@Query("area") area: String): Call<OilBean>

    @GET("app/switch/list")
    fun getOpenInfoListRequest(): Call<PlotBean>

    @POST("app/register")
    fun customRegisterRequest(@Body body: Map<String, @JvmSuppressWildcards Any>): Call<PlotBean>

    @POST("app/feedback")
    fun feedBackRequest(@Body body: Map<String, @JvmSuppressWildcards Any>): Call<PlotBean>

    @POST("app/upload")
    fun uploadDataRequest(@Body body: Map<String, @JvmSuppressWildcards Any>): Call<PlotBean>

    @POST("app/valid")
    fun validAppRequest(@Body body: Map<String, @JvmSuppressWildcards Any>): Call<PlotBean>
}
