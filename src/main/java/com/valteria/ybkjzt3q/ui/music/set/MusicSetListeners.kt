/*
 * Interfaces that MusicSetAuthTipFragment and MusicSetTipFragment call to hand a button press, or
 * the chosen kind, back to whoever opened them.
 */
package com.valteria.ybkjzt3q.ui.music.set

/** MusicSetAuthTipFragment's two buttons. */
interface MusicSetAuthListener {
    fun onPositive()
    fun onNegative()
}

/** MusicSetTipFragment's confirm, with the kind chosen: 0 call, 1 notification, 2 alarm. */
interface MusicSetSelectListener {
    fun sureSelectMusicSetType(type: Int)
}
