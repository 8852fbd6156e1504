package com.valteria.ybkjzt3q

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.nio.file.Path

/** Points the app's three services at one stand-in server on this machine, started once. */
fun useStandInServer() {
    if (System.getProperty("ybkjzt3q.music.url") != null) return
    val server = StandInServer.start(0, Path.of("stubs/server/standin/standin-data.txt"))
    val base = "http://127.0.0.1:${server.address.port}/"
    System.setProperty("ybkjzt3q.backend.url", base)
    System.setProperty("ybkjzt3q.oil.url", base + "oilprice/")
    System.setProperty("ybkjzt3q.music.url", base + "music/")
    System.setProperty("ybkjzt3q.ww.url", base + "ww/")
}

/** Runs the main looper until done() holds: work posted from other threads arrives meanwhile. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
