/*
 * One no-argument callback for a confirmed delete, with nothing returned.
 */
package app.ui.music

/** MusicDeleteTipFragment's confirm. */
interface DeleteCallback {
    fun sureDelete()
}
