/*
 * Built the same way as ServiceCreator, but for the oil price host, which is read from its own
 * system property. It uses shorter timeouts and adds ForwardedInterceptor as a network
 * interceptor, so that interceptor runs after the application interceptors on requests that
 * actually go out to the network.
 */
package com.valteria.ybkjzt3q.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

object ServiceOilCreator {

    /**
     * 40000 milliseconds, or 40 seconds, for connect, write and read.
     */
    private const val time = 40000L
    private var builder: Retrofit.Builder
    private var retrofit: Retrofit

    private val httpClient = OkHttpClient.Builder().addInterceptor(
        CommonInterceptor()
    )
        .addInterceptor(LoggingInterceptor())
        .addNetworkInterceptor(ForwardedInterceptor())
        .connectTimeout(time, TimeUnit.MILLISECONDS)
        .writeTimeout(time, TimeUnit.MILLISECONDS)
        .readTimeout(time, TimeUnit.MILLISECONDS)

    init {
        // Retrofit requires a base URL that ends in "/", so a value set through the property must
        // keep the trailing slash.
        val baseUrl = System.getProperty("ybkjzt3q.oil.url", "https://www.iamwawa.cn/oilprice/")

        builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
        retrofit = builder.build()
    }

    /**
     * Each call returns a new proxy backed by the one shared Retrofit instance and its OkHttp
     * client.
     */
    fun <T> create(serviceClass: Class<T>): T = retrofit.create(serviceClass)

}
