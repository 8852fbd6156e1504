/*
 * Shows a menu of five tool screens, where each item opens its own activity and also shows an ad
 * under the "tooldetailinsert" placement. createBinding supplies the inflated layout to the base
 * class, and onViewCreated connects each item's click listener to one private handler. Every
 * handler calls requireActivity, so a click is handled only while the fragment is attached to an
 * activity.
 */
package com.valteria.app.ui.tool

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valteria.ybkjzt3q.ad.AdManager
import com.valteria.ybkjzt3q.base.BaseFragment
import com.valteria.ybkjzt3q.databinding.FragmentToolmainBinding
import com.valteria.app.ui.tool.compass.CompassActivity
import com.valteria.ybkjzt3q.ui.tool.light.LightActivity
import com.valteria.ybkjzt3q.ui.tool.net.NetCheckActivity
import com.valteria.ybkjzt3q.ui.tool.oil.OilSearchActivity
import com.valteria.app.ui.tool.security.SecurityActivity

/**
 * Each handler ignores the View it is given and uses only the host activity to launch its screen.
 */
class TranToolFragment : BaseFragment<FragmentToolmainBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentToolmainBinding {
        return FragmentToolmainBinding.inflate(inflater, container, false)
    }
    /**
     * The compass and security handlers show the ad before starting their activity. The light, oil
     * and net-check handlers start the activity first and show the ad afterwards.
     */
    private fun onCompassClick(v: View) {
        AdManager.showAd("tooldetailinsert", requireActivity() )
        requireActivity().startActivity(Intent(requireActivity(), CompassActivity::class.java))
    }

    private fun onLightClick(v: View) {
        requireActivity().startActivity(Intent(requireActivity(), LightActivity::class.java))
        AdManager.showAd("tooldetailinsert", requireActivity() )
    }

    private fun onSecurityClick(v: View) {
        AdManager.showAd("tooldetailinsert", requireActivity() )
        requireActivity().startActivity(Intent(requireActivity(), SecurityActivity::class.java))
    }

    private fun onOilClick(v: View) {
        requireActivity().startActivity(Intent(requireActivity(), OilSearchActivity::class.java))
        AdManager.showAd("tooldetailinsert", requireActivity() )
    }

    private fun onNetCheckClick(v: View) {
        requireActivity().startActivity(Intent(requireActivity(), NetCheckActivity::class.java))
        AdManager.showAd("tooldetailinsert", requireActivity() )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * One lambda per item forwards the clicked view to its handler, and each item uses the same ad
     * placement.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.compassItem.setOnClickListener { onCompassClick(it) }
        binding.lightItem.setOnClickListener { onLightClick(it) }
        binding.securityItem.setOnClickListener { onSecurityClick(it) }
        binding.oilItem.setOnClickListener { onOilClick(it) }
        binding.netCheckItem.setOnClickListener { onNetCheckClick(it) }
    }
}
