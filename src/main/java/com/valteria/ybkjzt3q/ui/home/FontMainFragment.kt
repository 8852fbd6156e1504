/*
 * Lets the user pick one of six font sizes and writes the chosen scale to the global FONT_SCALE
 * system setting. A tap stores the option index in fontIndex and then checks the write-settings
 * permission. If it is granted, the scale is applied at once. Otherwise an interstitial ad runs,
 * followed by a tip popup whose callback leads to the system permission screen. The scales are
 * built, largest first, from a min–max range read by reflection.
 */
package com.valteria.ybkjzt3q.ui.home

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.XPopup
import com.valteria.ybkjzt3q.ad.AdManager
import com.valteria.ybkjzt3q.base.BaseFragment
import com.valteria.ybkjzt3q.util.DialogUtil
import com.valteria.ybkjzt3q.databinding.FragmentWecomhomeBinding
import com.valteria.ybkjzt3q.ui.home.tip.AuthTipFragment
import java.math.RoundingMode

class FontMainFragment : BaseFragment<FragmentWecomhomeBinding>() {
    /**
     * Index of the last tapped option, read later by applyFontScale, possibly after the permission
     * round trip; 0 picks the largest scale and 5 the smallest.
     */
    private var fontIndex = 0
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWecomhomeBinding {
        return FragmentWecomhomeBinding.inflate(inflater, container, false)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fontOption0.setOnClickListener { selectFontOption(0) }
        binding.fontOption1.setOnClickListener { selectFontOption(1) }
        binding.fontOption2.setOnClickListener { selectFontOption(2) }
        binding.fontOption3.setOnClickListener { selectFontOption(3) }
        binding.fontOption4.setOnClickListener { selectFontOption(4) }
        binding.fontOption5.setOnClickListener { selectFontOption(5) }
    }

    fun selectFontOption(index: Int) {
        fontIndex=index
        requestWritePermissionThenApply()
    }

    fun applyFont() {
        applyFontScale()
    }

    private fun applyFontScale() {
        val (min, max) = getFontScaleRange(requireContext())
        val fontScales = buildFontScales(min, max)
        try {
            // Any exception from this lookup or from the settings write shows the failure toast
            // instead of propagating.
            val selectedFontScale = fontScales[fontIndex]
            Settings.System.putFloat(
                requireActivity().contentResolver, Settings.System.FONT_SCALE, selectedFontScale
            )
            DialogUtil.showToast(requireContext(), "字体大小已应用")
            AdManager.showInterstitial("sucess_homeinsert",requireActivity())
        } catch (e: Exception) {
            DialogUtil.showToast(requireContext(), "字体大小应用失败，请重试")
        }
    }

    fun getFontScaleRange(context: Context): Pair<Float, Float> {
        // Reads the hidden framework limits; falls back to defaults when they are not accessible
        return try {
            val minField = Settings.System::class.java.getDeclaredField("FONT_SCALE_MIN_VALUE")
            val maxField = Settings.System::class.java.getDeclaredField("FONT_SCALE_MAX_VALUE")
            minField.isAccessible = true
            maxField.isAccessible = true
            // getFloat(null) works because the fields are static; a missing field or blocked
            // access throws and falls through to the defaults.
            val min = minField.getFloat(null)
            val max = maxField.getFloat(null)
            min to max
        } catch (e: Exception) {
            0.85f to 1.3f
        }
    }

    fun buildFontScales(min: Float, max: Float): List<Float> {
        // An empty or inverted range yields a single scale, so only index 0 finds an entry.
        if (min >= max) return listOf(max)
        // Six evenly spaced values from max down to min, rounded to two decimals; e.g. 0.85 to 1.3
        // gives step 0.09 and 1.3, 1.21, 1.12, 1.03, 0.94, 0.85.
        val step = (max - min) / 5f
        val fontScales = mutableListOf<Float>()
        for (i in 0..5) {
            val value = (max - step * i).toBigDecimal().setScale(2, RoundingMode.HALF_UP).toFloat()
            fontScales.add(value)
        }

        // Rounding can move the last value off min, for example when min has three decimals, so it
        // is replaced with the exact min.
        if (fontScales.last() != min) {
            return fontScales.dropLast(1) + min
        }

        return fontScales
    }
    /**
     * 申请权限
     */
    fun requestWritePermissionThenApply() {
        // canWrite exists only from API 23; below that, the font is applied without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            !Settings.System.canWrite(requireContext())
        ) {
            // The tip popup opens only from the ad's completion callback, so it always follows the
            // ad.
            AdManager.showInterstitialThen("auth_homeinsert",requireActivity()
            ) {
                showAuthTip()
            }
        } else {
            applyFont()
        }
    }

    private fun showAuthTip() {
        val pop = AuthTipFragment(requireContext(),2,FontSettingsAuthCallback(this))
        // The popup cannot be dismissed by back press or outside touch, so the user must respond
        // to it; asCustom binds this config to pop before show.
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(pop)
        pop.show()
    }

    fun applyFontIfPermitted() {
        // Checks the permission again instead of assuming it, and applies only when it is granted.
        if (Settings.System.canWrite(requireContext())) {
            applyFont()
        } else {
            DialogUtil.showToast(requireContext(), "没有修改字体权限")
        }
    }
}
