/*
 * Runs a three-stage scanning screen on timers, then sends the user on based on the Wi-Fi state.
 * onCreate starts an endlessly spinning ring and calls advanceCheck(0). Each stage spins one row
 * icon, and a main-thread coroutine waits a random delay before calling advanceCheck with the next
 * step, which swaps the finished icon for a check mark. At step 3 checkFinished is set and the
 * button is relabelled; only after that does a click reach onCheckComplete. onCheckComplete opens
 * NetResultActivity on Wi-Fi, or otherwise shows a tip and closes after two seconds.
 */
package com.valteria.ybkjzt3q.ui.tool.net

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import com.valteria.ybkjzt3q.R
import com.valteria.ybkjzt3q.base.BaseActivity
import com.valteria.ybkjzt3q.databinding.ActivityNetcheckBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

class NetCheckActivity  : BaseActivity<ActivityNetcheckBinding>()  {

    override fun createBinding() = ActivityNetcheckBinding.inflate(layoutInflater)

    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initTitleBar()
        setTitleText("网络安全检测")

        val listView:LinearLayout = findViewById(R.id.ll_list)


        listView.setBackgroundColor(Color.TRANSPARENT)

        applyTitleBarStyle()

        // 无限旋转动画
        val animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 1000
        animation.interpolator = LinearInterpolator()

        // The ring spins until step 3 cancels it or the screen is destroyed.
        animation.repeatCount = Animation.INFINITE
        binding.scanRing.startAnimation(animation)


        // Clicks before step 3 are ignored by onRetryClick, because checkFinished is still false
        // until then.
        binding.actionButton.setOnClickListener((this::onRetryClick))
        advanceCheck(0)

    }


    private fun onRetryClick(view: View) {
        if (checkFinished) {
            onActionButtonClick()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the animations on icons still listed in animatedViews and cancels the pending step
        // coroutine, so advanceCheck does not run after the screen is gone.
        animatedViews.forEach { it.clearAnimation() }
        job?.cancel()
    }

    /**
     * Holds the row icons that are spinning now: startSpinning adds each one, and advanceCheck
     * removes it when its stage completes.
     */
    private val animatedViews = mutableListOf<ImageView>()
    private var checkFinished = false

    fun startSpinning(img: ImageView) {
        val animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 1000
        animation.interpolator = LinearInterpolator()

        animation.repeatCount = Animation.INFINITE

        img.startAnimation(animation)
        animatedViews.add(img)
    }


    /**
     * Expects steps in order from 0, because steps 1 to 3 cancel the animation that the previous
     * step started on net1, net2 or net3.
     */
    fun advanceCheck(step: Int) {
        if (step == 3) {
            checkFinished = true
            binding.net3.animation.cancel()
            binding.net3.setImageResource(R.drawable.ic_check)
            binding.actionText.text = "查看报告"
            binding.scanRing.animation.cancel()

            animatedViews.remove(binding.scanRing)
            animatedViews.remove(binding.net3)
            return
        }


        when(step) {
            0 -> startSpinning(binding.net1)
            1 -> {
                binding.net1.animation.cancel()
                animatedViews.remove(binding.net1)
                binding.net1.setImageResource(R.drawable.ic_check)
                startSpinning(binding.net2)
            }
            2 -> {
                binding.net2.animation.cancel()
                animatedViews.remove(binding.net2)
                binding.net2.setImageResource(R.drawable.ic_check)
                startSpinning(binding.net3)
            }
        }

        // nextInt(5) yields 0 to 4, so the wait runs from 5×480 = 2400 ms to 9×480 = 4320 ms; for
        // example, 2 gives 7×480 = 3360 ms.
        val time = (5 + Random.nextInt(5)) * 480L
        // Each step's coroutine schedules the next one, so at most one is pending and job refers
        // to it for cancellation.
        job = CoroutineScope(Dispatchers.Main).launch {
            delay(time)
            advanceCheck(step + 1)
        }
    }




    /**
     * 点击操作按钮，调用onCheckComplete()方法
     */
    fun onActionButtonClick() {
        onCheckComplete()
    }


    /**
     * 检查是否已连接到Wi-Fi
     */
    fun isWifiAvailable(): Boolean {
        return isConnectedToWifi()
    }

    /**
     * 检查是否已连接到Wi-Fi
     * 如果未连接，则调用finishAfterDelay()方法
     * 如果已连接，则打开NetResultActivity
     */
    fun onCheckComplete() {
        if (!isWifiAvailable()) {
            // 显示无网络连接的处理逻辑
            finishAfterDelay()
        } else {
            finish() // 销毁当前Activity
            startActivity(Intent(this, NetResultActivity::class.java))
        }
    }


    fun finishAfterDelay() {
        // The tip stays visible for the two seconds before the screen closes.
        binding.noWifiTip.visibility = View.VISIBLE

        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            finish()
        }
    }




    /**
     * 检查当前是否已连接到Wi-Fi
     */
    fun isConnectedToWifi(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val netInfo = connectivityManager.activeNetworkInfo
        // True only when an active network exists, is connected and is of Wi-Fi type; mobile data
        // or no network gives false.
        return netInfo != null && netInfo.isConnected && netInfo.type == android.net.ConnectivityManager.TYPE_WIFI
    }


}
