/*
 * Typed view references for R.layout.activity_homesearch. The search row views, a
 * SmartRefreshLayout and a RecyclerView are found by id once, when inflate wraps the LinearLayout
 * root.
 */
package com.valteria.ybkjzt3q.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valteria.ybkjzt3q.R;

/** View binding of R.layout.activity_homesearch. */
public final class ActivityHomesearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout searchbg;
    public final TextView backBtn;
    public final EditText searchEdit;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private ActivityHomesearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
        searchbg = rootView.findViewById(R.id.searchbg);
        backBtn = rootView.findViewById(R.id.back_btn);
        searchEdit = rootView.findViewById(R.id.search_edit);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityHomesearchBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityHomesearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; a given parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_homesearch, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call fails.
            parent.addView(root);
        }
        return new ActivityHomesearchBinding((LinearLayout) root);
    }
}
