/*
 * One switch entry: its identifier and show flag, both nullable and defaulted so the bean can be
 * built empty.
 */
package com.valteria.ybkjzt3q.net

data class SwitchDataBean(
    var switchIden: String? = null,
    var showFlag: Int? = 0
)
