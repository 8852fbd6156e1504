package com.valteria.ybkjzt3q.sqlit

/**
 * A ringtone row: the ringtone service's fields, plus the list's open row flag and the collected and
 * downloaded states kept in the local store.
 */
class MusicDataBean(
    var id: String = "",
    var name: String = "",
    var singer: String = "",
    var url: String = "",
    var duration: Int = 0,
    var open: Boolean = false,
    var collect: Boolean = false,
    var download: Boolean = false,
)
