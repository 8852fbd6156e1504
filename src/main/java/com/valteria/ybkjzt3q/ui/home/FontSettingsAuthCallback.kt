/*
 * Opens the system screen where the user grants this app write-settings permission, when the tip
 * popup's callback asks for it.
 */
package com.valteria.ybkjzt3q.ui.home

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.valteria.ybkjzt3q.ui.home.tip.AuthTipCallback

class FontSettingsAuthCallback(private val fragment: FontMainFragment) : AuthTipCallback {
    override fun openWriteSettings() {
        val intent = Intent(
            Settings.ACTION_MANAGE_WRITE_SETTINGS,
            Uri.parse("package:" + fragment.requireActivity().packageName) //注意就是"package",不用改成自己的包名
        )
        // The result is delivered to the activity's onActivityResult, not to the fragment's.
        fragment.requireActivity().startActivityForResult(intent, 1092)

    }
}
