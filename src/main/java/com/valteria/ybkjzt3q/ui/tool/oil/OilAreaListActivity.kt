/*
 * Presents the area names from OilAreaSource as a tappable single-column list and returns the
 * chosen one to the screen that launched it. showListView builds the adapter with listItemClick as
 * its callback. A tap puts the name under the "area" extra, sets RESULT_OK and finishes.
 */
package com.valteria.ybkjzt3q.ui.tool.oil

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.valteria.ybkjzt3q.base.BaseActivity
import com.valteria.ybkjzt3q.databinding.ActivityOillistBinding
import com.valteria.ybkjzt3q.tool.OilAreaSource

class OilAreaListActivity :  BaseActivity<ActivityOillistBinding>() {
    override fun createBinding() = ActivityOillistBinding.inflate(layoutInflater)

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        initTitleBar()
        setTitleText("选择地区")
        showListView()

    }

    /**
     * 当用户选择一个地区时，将所选地区回传并关闭页面
     */
    private fun listItemClick(position: Int, area: String) {
        val resultIntent = Intent()
        resultIntent.putExtra("area", area)
        setResult(RESULT_OK, resultIntent)
        finish()
    }
    /**
     * 显示列表视图
     * 初始化适配器并设置布局管理器
     */
    fun showListView(): Unit {
        val areas: List<String> = OilAreaSource.getAreas();
        //区域
        val adapter = OilAreaListAdapter(areas, ::listItemClick);
        // A span count of 1, with every item spanning 1, lays the grid out as one column with one
        // area per row.
        val gridLayoutManager = GridLayoutManager(this, 1);
        gridLayoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            };
        binding.areaList.setAdapter(adapter);
        binding.areaList.setLayoutManager(gridLayoutManager);
    }

}
