/*
 * Typed view references for R.layout.activity_oilsearch: an area label, an area button and six
 * more TextViews under a LinearLayout root, each looked up once by id.
 */
package com.valteria.ybkjzt3q.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valteria.ybkjzt3q.R;

/** View binding of R.layout.activity_oilsearch. */
public final class ActivityOilsearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvArea;
    public final TextView areaButton;
    public final TextView tvP92;
    public final TextView tvP95;
    public final TextView tvP98;
    public final TextView tvP0;
    public final TextView tvDate;
    public final TextView tvNextUpdate;

    private ActivityOilsearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup yields null if the layout lacks that id, and nothing here checks for it.
        tvArea = rootView.findViewById(R.id.tv_area);
        areaButton = rootView.findViewById(R.id.area_button);
        tvP92 = rootView.findViewById(R.id.tv_p92);
        tvP95 = rootView.findViewById(R.id.tv_p95);
        tvP98 = rootView.findViewById(R.id.tv_p98);
        tvP0 = rootView.findViewById(R.id.tv_p0);
        tvDate = rootView.findViewById(R.id.tv_date);
        tvNextUpdate = rootView.findViewById(R.id.tv_next_update);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityOilsearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOilsearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; a given parent only shapes the layout params.
        View root = inflater.inflate(R.layout.activity_oilsearch, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        // The cast requires the layout's top element to be a LinearLayout.
        return new ActivityOilsearchBinding((LinearLayout) root);
    }
}
