/*
 * Typed view references for R.layout.fragment_mine: two TextViews and a RecyclerView under a
 * LinearLayout root, looked up once by id.
 */
package com.valteria.ybkjzt3q.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valteria.ybkjzt3q.R;

/** View binding of R.layout.fragment_mine. */
public final class FragmentMineBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tabCollect;
    public final TextView tabDownload;
    public final RecyclerView recyclerView;

    private FragmentMineBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tabCollect = rootView.findViewById(R.id.tab_collect);
        tabDownload = rootView.findViewById(R.id.tab_download);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; a given parent only supplies layout params, leaving the attaching
        // to the caller.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        // The cast requires the layout's top element to be a LinearLayout.
        return new FragmentMineBinding((LinearLayout) root);
    }
}
