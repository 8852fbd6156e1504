/*
 * Holds a lazily created shared music service and sorts raw text responses into status codes that
 * are passed to a callback.
 */
package com.valteria.ybkjzt3q.net

import com.google.gson.Gson
import com.google.gson.JsonParseException

open class NewNetworkClient {

    val musicServer = MusicServiceCardCreator.create(MusicService::class.java)


    companion object {
        private var network: NewNetworkClient? = null; get() {
            if (field == null) {
                synchronized(NewNetworkClient::class.java) {
                    if (field == null) {
                        field = NewNetworkClient()
                    }
                }
            }
            return field!!;
        }

        fun getInstance(): NewNetworkClient {
            return network!!
        }
    }


    /**
     * Reports -1 for an empty body or for text that Gson cannot parse. It reports 0 when the text
     * starts with the fixed not-found prefix, and otherwise 1 together with the parsed result. The
     * callback runs at most once per call.
     */
    fun checkResponse(string: String, completion: (Int, MusicResponseDataBean?) -> Unit) {
        if (string.length == 0) {
            //无返回
            completion(-1, null)
        } else if (string.startsWith("搜索不到")) {
            completion(0, null)
        } else {
            val musicResponseDataBean = try {
                Gson().fromJson(string, MusicResponseDataBean::class.java)
            } catch (e: JsonParseException) {
                //返回的不是数据，如错误页
                completion(-1, null)
                // Returns early so the success callback below does not also fire.
                return
            }
            completion(1, musicResponseDataBean)
        }


    }
}
