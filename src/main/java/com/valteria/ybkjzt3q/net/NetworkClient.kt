/*
 * Wraps Retrofit service interfaces behind suspend functions: one service built by ServiceCreator
 * for backend calls, one by ServiceOilCreator for oil price lookups, and two public services from
 * WWServiceCardCreator that callers use directly. Each request builds its service call, and the
 * private await extension then enqueues it and suspends until Retrofit's callback resumes the
 * coroutine with the body or an exception. One lazily created instance is shared through
 * getInstance.
 */
package com.valteria.ybkjzt3q.net

import com.valteria.ybkjzt3q.ad.AdManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class NetworkClient {

    private val apiService = ServiceCreator.create(ApiService::class.java)
    private val oilService = ServiceOilCreator.create(ApiService::class.java)

    val wwIpService = WWServiceCardCreator.create(WWService::class.java)
    val wwCodeService = WWServiceCardCreator.create(WWCodeService::class.java)


    companion object {
        // The getter creates the client on first read, using double-checked locking on the class
        // object so concurrent first callers receive the same instance.
        private var network: NetworkClient? = null; get() {
            if (field == null) {
                synchronized(NetworkClient::class.java) {
                    if (field == null) {
                        field = NetworkClient()
                    }
                }
            }
            return field!!;
        }

        fun getInstance(): NetworkClient {
            return network!!
        }
    }

    /**
     * Bridges Retrofit's callback API to coroutines. A response with a null body, which includes
     * error responses where Retrofit leaves the body null, becomes a RuntimeException. Transport
     * failures are rethrown to the suspended caller.
     */
    private suspend fun <T> Call<T>.await(): T {
        return suspendCoroutine { continuation ->
            enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val body = response.body()
                    if (body != null) continuation.resume(body)
                    else continuation.resumeWithException(
                        RuntimeException("response body is null")
                    )
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
        }
    }


    suspend fun appOilRequest(area: String): OilBean = oilService.OilRequest(area).await()

    suspend fun appSwitchInfoListRequest(): PlotBean = apiService.getOpenInfoListRequest().await()


    /**
     * Sends a registration map stamped with the current local time in "yyyy-MM-dd HH:mm:ss" form.
     * A fresh SimpleDateFormat is made per call, so no formatter is shared across threads. When
     * AdManager returns no device id, a fixed fallback string is sent in its place.
     */
    suspend fun customRegisterRequest(): PlotBean {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return apiService.customRegisterRequest(
            mapOf(
                "appId" to "com.zitify23angb3daqi.ybkjzt3q",
                "registerVersion" to "1.0.0",
                "registerChannel" to "vivo",
                "registerTime" to dateFormat.format(Date()),
                "deviceId" to (AdManager.deviceId() ?: "ceshiabc")
            )
        ).await()
    }


    /**
     * Unlike registration, a missing device id is sent here as an empty string.
     */
    suspend fun feedBackRequest(remark: String): PlotBean {
        return apiService.feedBackRequest(
            mapOf(
                "appId" to "com.zitify23angb3daqi.ybkjzt3q",
                "deviceId" to (AdManager.deviceId() ?: ""),
                "registerChannel" to "vivo",
                "concats" to "",
                "remark" to remark,
            )
        ).await()
    }


    /**
     * The map mixes value types, with adCount as an Int and the other values as Strings, and
     * lastTime stamps the current local time.
     */
    suspend fun uploadDataRequest(adCount: Int): PlotBean {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return apiService.uploadDataRequest(
            mapOf(
                "appId" to "com.zitify23angb3daqi.ybkjzt3q",
                "registerChannel" to "vivo",
                "lastTime" to dateFormat.format(Date()),
                "deviceId" to (AdManager.deviceId() ?: "ceshiabc"),
                "adCount" to adCount,
            )
        ).await()
    }

    suspend fun validAppRequest(): PlotBean {
        return apiService.validAppRequest(
            mapOf(
                "appId" to "com.zitify23angb3daqi.ybkjzt3q",
                "appVersion" to "1.0.0",
            )
        ).await()
    }
}
