/*
 * Calls the app's two network clients against the local HTTP server that useStandInServer starts
 * before each test, and checks the parsed replies. The backend calls and the oil request are
 * suspend calls, so they run inside runBlocking. The ringtone service is checked differently: each
 * reply text is fed to checkResponse, and every callback's code and data is collected in order for
 * the asserts. Every expected code, name and price comes from the server's data file, so editing
 * that file changes these tests.
 */
package com.valteria.ybkjzt3q

import com.valteria.ybkjzt3q.net.MusicRequest
import com.valteria.ybkjzt3q.net.MusicResponseDataBean
import com.valteria.ybkjzt3q.net.NetworkClient
import com.valteria.ybkjzt3q.net.NewNetworkClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    @Before
    fun setUp() = useStandInServer()

    @Test
    fun backendCallsReachTheServer() = runBlocking {
        val client = NetworkClient.getInstance()
        // The backend calls are expected to answer code "200", except validAppRequest below, which
        // must give "403". The switch identifiers must keep the server's order.
        assertEquals("200", client.customRegisterRequest().code)
        assertEquals("200", client.feedBackRequest("好用").code)
        assertEquals("200", client.uploadDataRequest(3).code)
        assertEquals(listOf("splash_ad", "insert_ad", "feedback"), client.appSwitchInfoListRequest().data!!.map { it.switchIden })
        assertEquals("403", client.validAppRequest().code)
    }

    @Test
    fun ringtoneServiceAnswersThroughCheckResponse() {
        val client = NewNetworkClient.getInstance()
        val answers = mutableListOf<Pair<Int, MusicResponseDataBean?>>()
        for (name in listOf("雨", "没有这首")) {
            // string() gives the reply text for a name, and checkResponse parses it and calls
            // back. The test expects code 1 for 雨, which has songs, and 0 for 没有这首, which has
            // none.
            client.checkResponse(MusicRequest(client, name, "1").string()) { code, data -> answers.add(code to data) }
        }
        // An empty reply and an HTML error page must both come back as code -1, so the codes end
        // as 1, 0, -1, -1.
        client.checkResponse("") { code, data -> answers.add(code to data) }
        client.checkResponse("<html>502 Bad Gateway</html>") { code, data -> answers.add(code to data) }
        assertEquals(listOf(1, 0, -1, -1), answers.map { it.first })
        assertEquals(2, answers[0].second!!.requestSucess)
        assertEquals(listOf("雨后彩虹", "夜空中的雨", "听雨", "雨的节奏", "春雨"), answers[0].second!!.realList!!.map { it.name })
        // With no songs the callback still runs, but its data is null.
        assertNull(answers[1].second)
    }

    @Test
    fun oilPricesByArea() = runBlocking {
        val known = NetworkClient.getInstance().appOilRequest("上海")
        assertEquals("1" to "7.85", known.status to known.data!!.p92)
        // An area the server has no price for gives status "0" and null data, not an exception.
        val unknown = NetworkClient.getInstance().appOilRequest("火星")
        assertEquals("0", unknown.status)
        assertNull(unknown.data)
    }
}
