/*
 * Shows a fixed set of wallpaper images in a three-column grid and opens WallpaperSetActivity for
 * the one tapped. onCreate sets the binding's root as the content view, sets the title and then
 * builds the list. The adapter calls back into listItemClick with the tapped position and its
 * drawable id.
 */
package com.valteria.ybkjzt3q.ui.music.wallpapers

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.valteria.ybkjzt3q.R
import com.valteria.ybkjzt3q.base.BaseActivity
import com.valteria.ybkjzt3q.databinding.ActivityWallpaperBinding

class WallpaperActivity : BaseActivity<ActivityWallpaperBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)


        initTitleBar();
        setTitleText("壁纸")
        setupRecyclerView()

    }

    override fun createBinding(): ActivityWallpaperBinding {
        return ActivityWallpaperBinding.inflate(layoutInflater)
    }


    fun setupRecyclerView() {
        // Thirty-six drawable ids in display order. At three per row the grid has twelve rows, and
        // the position handed back on a tap indexes this list.
        val data = listOf(R.drawable.wall1,R.drawable.wall2,R.drawable.wall3,R.drawable.wall4,R.drawable.wall5,R.drawable.wall6,R.drawable.wall7,R.drawable.wall8,R.drawable.wall9,R.drawable.wall10,R.drawable.wall11,R.drawable.wall12,R.drawable.wall13,R.drawable.wall14,R.drawable.wall15,R.drawable.wall16,R.drawable.wall17,R.drawable.wall18,R.drawable.wall19,R.drawable.wall20,R.drawable.wall21,R.drawable.wall22,R.drawable.wall23,R.drawable.wall24,R.drawable.wall25,R.drawable.wall26,R.drawable.wall27,R.drawable.wall28,R.drawable.wall29,R.drawable.wall30,R.drawable.wall31,R.drawable.wall32,R.drawable.wall33,R.drawable.wall34,R.drawable.wall35,R.drawable.wall36)
        val layoutManager = GridLayoutManager(this, 3)
        // The member reference is passed as a KFunction, which the adapter invokes with (position,
        // image), so listItemClick must keep its (Int, Int) parameters in that order.
        val adapter = WallpaperListAdapter(data,this,::listItemClick)
        getBinding().recyclerView.setAdapter(adapter)
        getBinding().recyclerView.setLayoutManager(layoutManager)
    }


    private fun listItemClick(position: Int, image: Int) {
        val intent = Intent(this, WallpaperSetActivity::class.java)
        // Only the drawable id is sent, under the "image" key; the position is not passed on.
        intent.putExtra("image",image)
        startActivity(intent)
    }


}
