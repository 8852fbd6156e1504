/*
 * Wraps R.layout.activity_wallpaper, which has a RecyclerView at the top level, plus a reference
 * found by the recycler_view id.
 */
package com.valteria.ybkjzt3q.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valteria.ybkjzt3q.R;

/** View binding of R.layout.activity_wallpaper. */
public final class ActivityWallpaperBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView recyclerView;

    private ActivityWallpaperBinding(RecyclerView rootView) {
        this.rootView = rootView;
        // Matches the root itself if the root has this id, because findViewById checks the view it
        // is called on first.
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static ActivityWallpaperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWallpaperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; any parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException unless the top element is a RecyclerView.
        return new ActivityWallpaperBinding((RecyclerView) root);
    }
}
