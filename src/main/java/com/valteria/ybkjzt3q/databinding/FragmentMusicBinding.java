/*
 * View references for R.layout.fragment_music, used by MusicFragment. It holds the two entry
 * TextViews, the categoryTabs row that MusicFragment fills with tab views in code, and the
 * ViewPager2 of category pages.
 */
package com.valteria.ybkjzt3q.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.valteria.ybkjzt3q.R;

/** View binding of R.layout.fragment_music. */
public final class FragmentMusicBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView searchEntry;
    public final TextView wallpaperEntry;
    /**
     * MusicFragment reads children 0 to 3 of this row as its tabs. That holds only while the
     * layout adds no children of its own here.
     */
    public final LinearLayout categoryTabs;
    public final ViewPager2 musicPager;

    private FragmentMusicBinding(LinearLayout rootView) {
        this.rootView = rootView;
        searchEntry = rootView.findViewById(R.id.search_entry);
        wallpaperEntry = rootView.findViewById(R.id.wallpaper_entry);
        categoryTabs = rootView.findViewById(R.id.category_tabs);
        musicPager = rootView.findViewById(R.id.music_pager);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMusicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // MusicFragment calls this with attachToParent false, so the fragment machinery does the
        // attaching.
        View root = inflater.inflate(R.layout.fragment_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast fails unless the layout's top element is a LinearLayout.
        return new FragmentMusicBinding((LinearLayout) root);
    }
}
