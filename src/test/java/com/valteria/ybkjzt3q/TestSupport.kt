package com.valteria.ybkjzt3q

import android.app.Activity
import android.app.AppOpsManager
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.sun.net.httpserver.HttpServer
import standin.StandInServer
import java.nio.file.Path

private lateinit var server: HttpServer

/** Runs block while the stand-in server is down, then starts it again on its port. */
fun whileServerDown(block: () -> Unit) {
    val port = server.address.port
    server.stop(0)
    try {
        block()
    } finally {
        server = StandInServer.start(port, Path.of("stubs/server/standin/standin-data.txt"))
    }
}

/** Points the app's three services at one stand-in server on this machine, started once. */
fun useStandInServer() {
    if (System.getProperty("ybkjzt3q.music.url") != null) return
    server = StandInServer.start(0, Path.of("stubs/server/standin/standin-data.txt"))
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

/** Lays the list out and gives row i's view. */
fun row(list: RecyclerView, i: Int): View {
    list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
    list.layout(0, 0, 480, 2000)
    return list.findViewHolderForAdapterPosition(i)!!.itemView
}

fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()

fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

/** Takes back the grant to write system settings, which Robolectric's app has by default. */
fun denyWriteSettings() {
    val app = RuntimeEnvironment.getApplication()
    app.getSystemService(AppOpsManager::class.java)
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
}

/** The popup shown last: the top view over the activity's content. */
fun popup(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }
