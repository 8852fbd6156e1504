/*
 * Typed view references for R.layout.activity_wallpaper_set: one ImageView and one TextView under
 * a LinearLayout root, both found once by id.
 */
package com.valteria.ybkjzt3q.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valteria.ybkjzt3q.R;

/** View binding of R.layout.activity_wallpaper_set. */
public final class ActivityWallpaperSetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView image;
    public final TextView setButton;

    private ActivityWallpaperSetBinding(LinearLayout rootView) {
        this.rootView = rootView;
        image = rootView.findViewById(R.id.image);
        setButton = rootView.findViewById(R.id.set_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWallpaperSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWallpaperSetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_wallpaper_set, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails at this call.
            parent.addView(root);
        }
        // The cast requires a LinearLayout as the layout's top element.
        return new ActivityWallpaperSetBinding((LinearLayout) root);
    }
}
