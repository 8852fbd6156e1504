/*
 * Prices per fuel grade, all kept as strings, along with the date and next update time as
 * received.
 */
package com.valteria.ybkjzt3q.net

data class OilDataBean(
    var p98: String,
    var p95: String,
    var p92: String,
    var p0: String,
    var date: String,
    var next_update_time: String,
)
