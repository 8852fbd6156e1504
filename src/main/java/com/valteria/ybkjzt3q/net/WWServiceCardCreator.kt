/*
 * Builds a Gson-converting Retrofit the first time the object is used, with the common and logging
 * interceptors and OkHttp's default timeouts, and creates service proxies from it.
 */
package com.valteria.ybkjzt3q.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the WW services; its base URL is the setting ybkjzt3q.ww.url.
 */
object WWServiceCardCreator {

    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("ybkjzt3q.ww.url", "http://127.0.0.1:8090/ww/"))
        .client(OkHttpClient.Builder().addInterceptor(CommonInterceptor()).addInterceptor(LoggingInterceptor()).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T> create(serviceClass: Class<T>): T = retrofit.create(serviceClass)
}

/** No call of the WW services is made by the app. */
interface WWService

/**
 * Declares no calls, so a proxy of it has nothing to invoke.
 */
interface WWCodeService
