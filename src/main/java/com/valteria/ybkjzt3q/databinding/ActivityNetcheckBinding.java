/*
 * Typed view references for R.layout.activity_netcheck, looked up once by id when inflate wraps
 * the LinearLayout root. net1 to net3 are three separate ImageView fields rather than a list, so
 * code that treats them together must name each one.
 */
package com.valteria.ybkjzt3q.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valteria.ybkjzt3q.R;

/** View binding of R.layout.activity_netcheck. */
public final class ActivityNetcheckBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView scanRing;
    public final LinearLayout llList;
    public final ImageView net1;
    public final ImageView net2;
    public final ImageView net3;
    public final FrameLayout actionButton;
    /**
     * The label is a separate field from actionButton, so text changes go through this view rather
     * than the container.
     */
    public final TextView actionText;
    public final TextView noWifiTip;

    private ActivityNetcheckBinding(LinearLayout rootView) {
        this.rootView = rootView;
        scanRing = rootView.findViewById(R.id.scan_ring);
        llList = rootView.findViewById(R.id.ll_list);
        net1 = rootView.findViewById(R.id.net1);
        net2 = rootView.findViewById(R.id.net2);
        net3 = rootView.findViewById(R.id.net3);
        actionButton = rootView.findViewById(R.id.action_button);
        actionText = rootView.findViewById(R.id.action_text);
        noWifiTip = rootView.findViewById(R.id.no_wifi_tip);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNetcheckBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNetcheckBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_netcheck, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        // Fails with ClassCastException unless the top element is a LinearLayout.
        return new ActivityNetcheckBinding((LinearLayout) root);
    }
}
