/*
 * Helpers shared by the Robolectric tests. They start one local HTTP server, point the app's
 * service URLs at it through system properties, give the device a location and an address, and run
 * the main looper until asynchronous work has landed. useStandInServer returns early once the URLs
 * are set, so the server starts once per JVM and later tests reuse its port. whileServerDown
 * depends on that port staying fixed, since the URLs in the properties are never rewritten.
 */
package com.valteria.ybkjzt3q

import android.app.Activity
import android.app.AppOpsManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import com.sun.net.httpserver.HttpServer
import standin.StandInServer
import java.nio.file.Path
import java.time.Duration
import java.util.Locale

/** The stand-in server, kept in the JVM's properties: every Robolectric sandbox sees the one. */
private var server: HttpServer
    get() = System.getProperties()["ybkjzt3q.standin"] as HttpServer
    set(value) {
        System.getProperties()["ybkjzt3q.standin"] = value
    }

/** Runs block while the stand-in server is down, then starts it again on its port. */
fun whileServerDown(block: () -> Unit) {
    // The port is read before stopping, so the restart binds the same one and the URLs already in
    // the properties stay valid.
    val port = server.address.port
    // A delay of 0 stops at once, without waiting for exchanges in progress.
    server.stop(0)
    try {
        block()
    } finally {
        // In finally, so the server comes back even when block throws (for example when idleUntil
        // times out), and later tests still reach it.
        server = StandInServer.start(port, Path.of("stubs/server/standin/standin-data.txt"))
    }
}

/** Geocoder in the tests that install it: the address set here, whatever the instance. */
@Implements(Geocoder::class)
class GeocoderShadow {
    companion object {
        /**
         * Companion field, so it applies to every Geocoder created. Null makes getFromLocation
         * return an empty list.
         */
        var address: Address? = null
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = listOfNotNull(address)
}

/** Gives the device a last known fix, and GeocoderShadow its address. */
fun locateAt(latitude: Double, longitude: Double, altitude: Double, line: String, province: String) {
    val fix = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        this.altitude = altitude
        // Stamped with the current time, so the location client, which keeps the newest last-known
        // fix, prefers it over older ones.
        time = System.currentTimeMillis()
    }
    // Only the GPS provider gets a fix.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    GeocoderShadow.address = Address(Locale.CHINA).apply {
        setAddressLine(0, line)
        adminArea = province
    }
}

/** Points the app's three services at one stand-in server on this machine, started once. */
fun useStandInServer() {
    if (System.getProperty("ybkjzt3q.music.url") != null) return
    // Port 0 lets the system pick a free port, which is then read back for the URLs.
    server = StandInServer.start(0, Path.of("stubs/server/standin/standin-data.txt"))
    val base = "http://127.0.0.1:${server.address.port}/"
    System.setProperty("ybkjzt3q.backend.url", base)
    System.setProperty("ybkjzt3q.oil.url", base + "oilprice/")
    System.setProperty("ybkjzt3q.music.url", base + "music/")
    System.setProperty("ybkjzt3q.ww.url", base + "ww/")
}

/** Runs the main looper, its clock moving 20 ms a turn, until done() holds; work from other threads arrives meanwhile. */
fun idleUntil(done: () -> Boolean) {
    // The wait is capped at 10 seconds of wall time; check then throws IllegalStateException with
    // "timed out".
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // idleFor moves the looper's clock 20 ms and runs the tasks due by then, so delayed posts
        // fire too. The sleep gives background threads real time to post their replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Lays the list out and gives row i's view. */
fun row(list: RecyclerView, i: Int): View {
    // A fixed 480 by 5000 px layout creates the rows that fit. A position below that height has no
    // view holder, and the !! throws.
    list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY))
    list.layout(0, 0, 480, 5000)
    return list.findViewHolderForAdapterPosition(i)!!.itemView
}

fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()

fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

/** Takes back the grant to write system settings, which Robolectric's app has by default. */
fun denyWriteSettings() {
    val app = RuntimeEnvironment.getApplication()
    // MODE_ERRORED makes the write-settings check fail for this app.
    app.getSystemService(AppOpsManager::class.java)
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
}

/** The popup shown last: the top view over the activity's content. */
fun popup(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }
