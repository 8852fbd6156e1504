/*
 * Typed view references for R.layout.activity_flashlight, with a RelativeLayout root. Each view is
 * looked up once, when the binding is constructed, so callers reach the seek bar and images
 * without repeated lookups.
 */
package com.valteria.ybkjzt3q.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.viewbinding.ViewBinding;
import com.valteria.ybkjzt3q.R;

/** View binding of R.layout.activity_flashlight. */
public final class ActivityFlashlightBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout rootLayout;
    public final SeekBar seekBar;
    public final ImageView ivBlink;
    public final ImageView ivSteady;
    public final ImageView ivStrobe;
    public final ImageView ivLightEffect;
    public final ImageView ivBase;
    public final ImageView ivPower;

    private ActivityFlashlightBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        // findViewById also matches the view it is called on, so if the root itself carries
        // root_layout, this field is the root.
        rootLayout = rootView.findViewById(R.id.root_layout);
        seekBar = rootView.findViewById(R.id.seek_bar);
        ivBlink = rootView.findViewById(R.id.iv_blink);
        ivSteady = rootView.findViewById(R.id.iv_steady);
        ivStrobe = rootView.findViewById(R.id.iv_strobe);
        ivLightEffect = rootView.findViewById(R.id.iv_light_effect);
        ivBase = rootView.findViewById(R.id.iv_base);
        ivPower = rootView.findViewById(R.id.iv_power);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityFlashlightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFlashlightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Any given parent only shapes the layout params here; adding the view happens separately
        // below.
        View root = inflater.inflate(R.layout.activity_flashlight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast fails unless the layout's top element is a RelativeLayout.
        return new ActivityFlashlightBinding((RelativeLayout) root);
    }
}
