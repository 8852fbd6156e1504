/*
 * Shows the report screen that NetCheckActivity opens once the check finishes on Wi-Fi; it only
 * inflates its binding and sets up the title bar and title text.
 */
package com.valteria.ybkjzt3q.ui.tool.net

import android.os.Bundle
import com.valteria.ybkjzt3q.base.BaseActivity
import com.valteria.ybkjzt3q.databinding.ActivityNetresultBinding

class NetResultActivity : BaseActivity<ActivityNetresultBinding>() {
    override fun createBinding() = ActivityNetresultBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initTitleBar()
        setTitleText("检测报告")
        applyDefaultTitleBarStyle()
    }




}
