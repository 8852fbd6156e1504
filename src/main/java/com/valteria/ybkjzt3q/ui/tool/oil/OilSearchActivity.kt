/*
 * Shows fuel prices for one area, fetched over the network on the main dispatcher, and lets the
 * user pick another area through OilAreaListActivity. On start it shows the saved area, or else
 * the first in the list, and loads its prices. The chosen area comes back through onActivityResult
 * with the "area" extra and is loaded through loadPrices. Only a successful load writes the area
 * and all the price texts, so the screen never shows one area's name over another's prices.
 */
package com.valteria.ybkjzt3q.ui.tool.oil

import android.content.Intent
import android.os.Bundle
import com.valteria.ybkjzt3q.base.BaseActivity
import com.valteria.ybkjzt3q.databinding.ActivityOilsearchBinding
import com.valteria.ybkjzt3q.net.NetworkClient
import com.valteria.ybkjzt3q.tool.OilAreaSource
import com.valteria.ybkjzt3q.util.DialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The current area's oil prices; the area button picks another area from OilAreaListActivity.
 */
class OilSearchActivity : BaseActivity<ActivityOilsearchBinding>() {
    /**
     * Request code that tells this screen's area pick apart from other results in
     * onActivityResult.
     */
    private val areaRequest = 1

    override fun createBinding() = ActivityOilsearchBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar()
        setTitleText("油价查询")
        binding.areaButton.setOnClickListener {
            startActivityForResult(Intent(this, OilAreaListActivity::class.java), areaRequest)
        }
        // With no saved area, the first area from getAreas() is used, so that list must not be
        // empty here.
        val area = OilAreaSource.area ?: OilAreaSource.getAreas()[0]
        binding.tvArea.text = area
        loadPrices(area)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val area = data?.getStringExtra("area")
        // A cancelled pick, a missing extra or another request code does nothing, and the current
        // prices stay shown.
        if (requestCode == areaRequest && resultCode == RESULT_OK && area != null) {
            loadPrices(area)
        }
    }

    /** A failure keeps the prices shown, and their area. */
    fun loadPrices(area: String) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val bean = NetworkClient.getInstance().appOilRequest(area)
                val prices = bean.data
                // Both a "1" status and non-null data are needed. Otherwise the user gets a
                // message naming the area, and the earlier area and prices stay on screen.
                if (bean.status != "1" || prices == null) {
                    DialogUtil.showMessage(this@OilSearchActivity, "暂无${area}的油价")
                    return@launch
                }
                // The area text changes only here, after a good answer, so a failed load for a
                // newly picked area leaves the old name beside the old prices.
                binding.tvArea.text = area
                binding.tvP92.text = "92号汽油：${prices.p92}元/升"
                binding.tvP95.text = "95号汽油：${prices.p95}元/升"
                binding.tvP98.text = "98号汽油：${prices.p98}元/升"
                binding.tvP0.text = "0号柴油：${prices.p0}元/升"
                binding.tvDate.text = "更新日期：${prices.date}"
                binding.tvNextUpdate.text = "下次调价：${prices.next_update_time}"
            } catch (e: Exception) {
                DialogUtil.showMessage(this@OilSearchActivity, "油价获取失败，请稍后重试")
            }
        }
    }
}
