/*
 * Shared toasts, acknowledge-only alert dialogs and a single tracked progress dialog that every
 * screen reaches through this one object.
 */
package com.valteria.ybkjzt3q.util

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast

/**
 * Toasts and dialogs shared by the screens. One loading dialog at a time: showLoading replaces the
 * previous one, dismissLoading closes it.
 */
object DialogUtil {
    /**
     * Holds the only progress dialog dismissLoading can close. It is null when none is showing.
     */
    private var loading: ProgressDialog? = null

    fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    fun showTip(activity: Activity, text: String) = showToast(activity, text)

    fun showMessage(activity: Activity, text: String) {
        AlertDialog.Builder(activity).setMessage(text).setPositiveButton("知道了", null).show()
    }

    fun showLoading(activity: Activity, text: String) {
        // Closing the old dialog first keeps it from being orphaned on screen once the field is
        // overwritten, since nothing could dismiss it after that.
        dismissLoading()
        loading = ProgressDialog.show(activity, null, text, true)
    }

    fun dismissLoading() {
        loading?.dismiss()
        // Clearing the field makes a second dismissLoading call do nothing.
        loading = null
    }
}
