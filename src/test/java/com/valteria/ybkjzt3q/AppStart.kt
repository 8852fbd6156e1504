/*
 * Renders MainActivity's first screen with Robolectric's native graphics, so that drawing produces
 * real pixels. The run reports what a user would see, both as joined text on standard output and
 * as a PNG.
 */
package com.valteria.ybkjzt3q

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valteria.ybkjzt3q.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app (README: mvn -B test -Dtest=AppStart; left out of the test run): MainActivity in
 * Robolectric against the stand-in server, prints the first screen's texts, saves it as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        useStandInServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling the main looper lets posted work, such as the first page's loads, finish before
        // the views are read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        fun texts(view: View): List<String> = when {
            // Views that are hidden or clipped fully off screen add nothing, so inactive pages do
            // not leak their texts into the output.
            !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
            view is TextView -> listOf(view.text.toString())
            // The walk is depth-first in child order, so the texts come out in layout order, and
            // blanks are filtered afterwards.
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        println("First screen: " + texts(root).filter { it.isNotBlank() }.joinToString(" | "))
        // The bitmap takes the decor view's measured size, so layout must have run in setup before
        // this point.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value 100 has no effect. The target directory must
        // already exist for the write to succeed.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/start-screen.png")
    }
}
