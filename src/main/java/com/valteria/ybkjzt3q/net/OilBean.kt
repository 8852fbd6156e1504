/*
 * Top-level oil price reply: a status string and the price data, which is null when absent.
 */
package com.valteria.ybkjzt3q.net

data class OilBean(
    var status: String,
    var data: OilDataBean? = null
)
