/*
 * Wraps the LinearLayout root of R.layout.activity_netresult and exposes no child views, so
 * callers reach inner views only through getRoot.
 */
package com.valteria.ybkjzt3q.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.valteria.ybkjzt3q.R;

/** View binding of R.layout.activity_netresult. */
public final class ActivityNetresultBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ActivityNetresultBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNetresultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNetresultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; a given parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_netresult, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        // The cast requires a LinearLayout as the layout's top element.
        return new ActivityNetresultBinding((LinearLayout) root);
    }
}
