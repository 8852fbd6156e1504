/*
 * Three OkHttp interceptors. CommonInterceptor rewrites each request with fixed Accept and
 * platform headers. LoggingInterceptor times the call around chain.proceed. ForwardedInterceptor
 * copies the socket's local address into a header.
 */
package com.valteria.ybkjzt3q.net

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Headers every request of the app carries. */
class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("platform", "android")
            .build()
    )
}

/** Logs each request with its status and time. */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        // The time covers everything after this interceptor in the chain, including later
        // interceptors and the network exchange.
        Log.d("http", "${request.method()} ${request.url()} -> ${response.code()} (${System.currentTimeMillis() - start} ms)")
        return response
    }
}

/** A network interceptor: tells the server the address the request is sent from. */
class ForwardedInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // connection() is null unless this runs as a network interceptor; in that case the request
        // goes on unchanged.
        val from = chain.connection()?.socket()?.localAddress?.hostAddress
            ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("X-Forwarded-For", from).build())
    }
}
