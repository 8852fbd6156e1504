/*
 * Builds one Retrofit instance the first time the object is used and hands out service proxies
 * from it.
 */
package com.valteria.ybkjzt3q.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit for the ringtone service; its base URL is the setting ybkjzt3q.music.url.
 */
object MusicServiceCardCreator {

    /**
     * Milliseconds, so 20 seconds for connecting and again for reading.
     */
    private const val time = 20000L

    /**
     * The scalars converter is added first, so it handles String and primitive bodies and
     * everything else falls to Gson. The base URL must end in a slash or Retrofit refuses it.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("ybkjzt3q.music.url", "http://127.0.0.1:8090/music/"))
        .client(
            OkHttpClient.Builder().addInterceptor(CommonInterceptor()).addInterceptor(LoggingInterceptor())
                .connectTimeout(time, TimeUnit.MILLISECONDS)
                .readTimeout(time, TimeUnit.MILLISECONDS)
                .build()
        )
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T> create(serviceClass: Class<T>): T = retrofit.create(serviceClass)
}
