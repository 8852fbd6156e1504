/*
 * Builds the music tab once its view exists. Two entry views start the search and wallpaper
 * screens. A row of text tabs is added in code from categories, and a ViewPager2 gets one
 * HomeListFragment page per category in the same order. Tabs and pages are linked only by index: a
 * tab tap moves the pager to that position, and every page change recolors all tabs from the new
 * position.
 */
package app.ui.music

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.valteria.ybkjzt3q.adapter.MyPagerAdapter
import com.valteria.ybkjzt3q.base.BaseFragment
import com.valteria.ybkjzt3q.databinding.FragmentMusicBinding
import com.valteria.ybkjzt3q.ui.music.search.HomeSearchActivity
import com.valteria.ybkjzt3q.ui.music.wallpapers.WallpaperActivity

/**
 * Music tab: one HomeListFragment page per ringtone category, "最热" first, with the entries to the
 * search and the wallpapers.
 */
class MusicFragment : BaseFragment<FragmentMusicBinding>() {
    /**
     * This order fixes both the tab order and the page order, and index 0 is the first page shown.
     */
    val categories = listOf("最热", "流行", "经典", "纯音乐")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentMusicBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchEntry.setOnClickListener { startActivity(Intent(requireContext(), HomeSearchActivity::class.java)) }
        binding.wallpaperEntry.setOnClickListener { startActivity(Intent(requireContext(), WallpaperActivity::class.java)) }
        // A width of 0 with weight 1 splits the row equally, so with four categories each tab
        // takes a quarter of it.
        categories.forEachIndexed { position, category ->
            binding.categoryTabs.addView(TextView(requireContext()).apply {
                text = category
                gravity = Gravity.CENTER
                // The jump has no smooth scroll, so a tap from tab 0 to tab 3 does not pass
                // through pages 1 and 2.
                setOnClickListener { binding.musicPager.setCurrentItem(position, false) }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        // childFragmentManager and this fragment's lifecycle host the pages. The page list is
        // built once here, with one fragment per category name.
        binding.musicPager.adapter = MyPagerAdapter(childFragmentManager, categories.map { HomeListFragment(it) }, lifecycle)
        binding.musicPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // This loop relies on categoryTabs holding exactly the added TextViews, at the
                // same indices as categories. Any other child placed before them breaks the index
                // match or the TextView cast.
                for (i in categories.indices) {
                    (binding.categoryTabs.getChildAt(i) as TextView).setTextColor(Color.parseColor(if (i == position) "#1A1A1A" else "#C3C5CD"))
                }
            }
        })
    }
}
