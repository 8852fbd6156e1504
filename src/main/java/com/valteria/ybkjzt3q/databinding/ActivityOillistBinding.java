/*
 * Wraps R.layout.activity_oillist, whose top element is a RecyclerView, and keeps a second
 * reference found by the area_list id.
 */
package com.valteria.ybkjzt3q.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valteria.ybkjzt3q.R;

/** View binding of R.layout.activity_oillist. */
public final class ActivityOillistBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView areaList;

    private ActivityOillistBinding(RecyclerView rootView) {
        this.rootView = rootView;
        // findViewById checks the root's own id first, so when the root is area_list, both fields
        // point to the same RecyclerView.
        areaList = rootView.findViewById(R.id.area_list);
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static ActivityOillistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOillistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only provides layout params; attaching is done below.
        View root = inflater.inflate(R.layout.activity_oillist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast fails unless the layout's top element is a RecyclerView.
        return new ActivityOillistBinding((RecyclerView) root);
    }
}
