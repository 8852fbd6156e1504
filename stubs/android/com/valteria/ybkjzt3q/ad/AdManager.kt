/*
 * Stand-in for the ad network behind AdManager, which is not rebuilt here: no ad loads or shows,
 * each "after the ad" callback runs at once, and there is no advertising device id.
 */
package com.valteria.ybkjzt3q.ad

import android.app.Activity

object AdManager {
    fun preloadInsertAd(key: String, activity: Activity) {}

    fun loadSplashAd() {}

    fun loadBannerAd(activity: Activity) {}

    fun showAd(key: String, activity: Activity) {}

    fun showInterstitial(key: String, activity: Activity) {}

    fun showInterstitialThen(key: String, activity: Activity, then: () -> Unit) = then()

    fun showInsertAd(key: String, activity: Activity, onClose: () -> Unit) = onClose()

    fun deviceId(): String? = null
}
