/*
 * Binds the five tool entries of R.layout.fragment_toolmain to typed fields. inflate builds the
 * view tree, then the private constructor looks each entry up by id once. Callers then read the
 * fields and getRoot().
 */
package com.valteria.ybkjzt3q.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valteria.ybkjzt3q.R;

/** View binding of R.layout.fragment_toolmain. */
public final class FragmentToolmainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView compassItem;
    public final TextView lightItem;
    public final TextView securityItem;
    public final TextView oilItem;
    public final TextView netCheckItem;

    /**
     * Each findViewById result is stored as it is, so an id the layout lacks leaves that field
     * null.
     */
    private FragmentToolmainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        compassItem = rootView.findViewById(R.id.compass_item);
        lightItem = rootView.findViewById(R.id.light_item);
        securityItem = rootView.findViewById(R.id.security_item);
        oilItem = rootView.findViewById(R.id.oil_item);
        netCheckItem = rootView.findViewById(R.id.net_check_item);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentToolmainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentToolmainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that parent only supplies the LayoutParams, and
        // adds the view to parent here instead. Passing attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_toolmain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast holds only while the layout's root element is a LinearLayout.
        return new FragmentToolmainBinding((LinearLayout) root);
    }
}
