/*
 * Common backend reply: code and message strings plus an optional list of switch entries.
 */
package com.valteria.ybkjzt3q.net

data class PlotBean(
    var code: String,
    var msg: String,
    var data: List<SwitchDataBean>? = null
)
