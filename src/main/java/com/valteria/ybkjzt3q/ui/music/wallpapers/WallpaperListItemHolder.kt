/*
 * Holds one grid cell's ImageView, which is found once when the holder is created. bindImage shows
 * the given drawable id in that view directly from resources.
 */
package com.valteria.ybkjzt3q.ui.music.wallpapers

import android.app.Activity
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.valteria.ybkjzt3q.R

class WallpaperListItemHolder(showView: View,val activity: Activity) : RecyclerView.ViewHolder(showView) {
    private var image : ImageView = showView.findViewById(R.id.image)

    fun bindImage(image:Int,position:Int){
         RequestOptions.bitmapTransform(RoundedCorners(10))
        this.image.setImageResource(image)

    }

}
