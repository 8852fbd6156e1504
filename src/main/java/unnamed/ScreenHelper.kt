/*
 * Sizes popups from the screen height. Multiplying by 4 before dividing by 5 keeps integer math
 * from collapsing to zero, so 1920 pixels give 1536.
 */
package unnamed

import android.content.Context

object ScreenHelper {
    /** A popup may take up to four fifths of the screen's height. */
    fun getPopupMaxHeight(context: Context): Int = context.resources.displayMetrics.heightPixels * 4 / 5
}
