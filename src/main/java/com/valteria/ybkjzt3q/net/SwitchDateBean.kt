package com.valteria.ybkjzt3q.net

data class SwitchDateBean(
    var switchIden: String? = null,
    var showFlag: Int? = 0
)
