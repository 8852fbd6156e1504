/*
 * Cancels horizontal page motion by resetting each transformed page's translationX to zero
 * whenever ViewPager2 applies its transformer.
 */
package com.valteria.ybkjzt3q.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class DisablePageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = 0f // 禁用平移动画
    }
}
