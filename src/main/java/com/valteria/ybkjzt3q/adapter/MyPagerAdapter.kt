/*
 * Serves a fixed list of fragments, already built, to a ViewPager2. The page count is the list
 * size, and page n is the list's nth fragment.
 */
package com.valteria.ybkjzt3q.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a ViewPager2, one fragment each, in list order.
 */
class MyPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount() = fragments.size

    /**
     * Returns the existing instance at this position rather than building a new one.
     */
    override fun createFragment(position: Int) = fragments[position]
}
