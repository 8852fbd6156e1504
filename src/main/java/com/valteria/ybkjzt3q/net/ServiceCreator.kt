/*
 * Builds one Retrofit instance, on first use of the object, for the backend. Its base URL comes
 * from a system property with a built-in default. It hands out service proxies from that instance.
 * Requests pass through the common interceptor and then the logging interceptor, with the timeouts
 * set below.
 */
package com.valteria.ybkjzt3q.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

object ServiceCreator {

    /**
     * 6000 * 10 = 60000 milliseconds, or 60 seconds, used for connect, write and read.
     */
    private const val time = 6000 * 10L
    private var builder: Retrofit.Builder
    private var retrofit: Retrofit
    private val httpClient = OkHttpClient.Builder().addInterceptor(
        CommonInterceptor()
    )
        .addInterceptor(LoggingInterceptor())
        .connectTimeout(time, TimeUnit.MILLISECONDS)
        .writeTimeout(time, TimeUnit.MILLISECONDS)
        .readTimeout(time, TimeUnit.MILLISECONDS)


    init {
        val baseUrl = System.getProperty("ybkjzt3q.backend.url", "http://203.0.113.10:8888/")

        builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
        retrofit = builder.build()
    }

    fun <T> create(serviceClass: Class<T>): T = retrofit.create(serviceClass)

}
