/*
 * Binds the six font option entries of R.layout.fragment_wecomhome to typed fields. inflate builds
 * the view tree, then the private constructor looks each option up by id once. Callers then read
 * the fields and getRoot().
 */
package com.valteria.ybkjzt3q.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valteria.ybkjzt3q.R;

/** View binding of R.layout.fragment_wecomhome. */
public final class FragmentWecomhomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView fontOption0;
    public final TextView fontOption1;
    public final TextView fontOption2;
    public final TextView fontOption3;
    public final TextView fontOption4;
    public final TextView fontOption5;

    /**
     * Each findViewById result is stored as it is, so an id the layout lacks leaves that field
     * null.
     */
    private FragmentWecomhomeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        fontOption0 = rootView.findViewById(R.id.font_option_0);
        fontOption1 = rootView.findViewById(R.id.font_option_1);
        fontOption2 = rootView.findViewById(R.id.font_option_2);
        fontOption3 = rootView.findViewById(R.id.font_option_3);
        fontOption4 = rootView.findViewById(R.id.font_option_4);
        fontOption5 = rootView.findViewById(R.id.font_option_5);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentWecomhomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWecomhomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that parent only supplies the LayoutParams, and
        // adds the view here instead. Passing attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_wecomhome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast holds only while the layout's root element is a LinearLayout.
        return new FragmentWecomhomeBinding((LinearLayout) root);
    }
}
