/*
 * Typed view references for R.layout.activity_security: a FrameLayout root holding a SurfaceView
 * and a plain View, each found once by id.
 */
package com.valteria.ybkjzt3q.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.valteria.ybkjzt3q.R;

/** View binding of R.layout.activity_security. */
public final class ActivitySecurityBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * SecurityActivity registers its SurfaceHolder callback on this view's holder and sends the
     * camera preview there.
     */
    public final SurfaceView preview;
    /**
     * Typed only as View, and SecurityActivity does not touch it in code.
     */
    public final View redFilter;

    private ActivitySecurityBinding(FrameLayout rootView) {
        this.rootView = rootView;
        preview = rootView.findViewById(R.id.preview);
        redFilter = rootView.findViewById(R.id.red_filter);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySecurityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySecurityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast fails unless the top element is a FrameLayout.
        return new ActivitySecurityBinding((FrameLayout) root);
    }
}
