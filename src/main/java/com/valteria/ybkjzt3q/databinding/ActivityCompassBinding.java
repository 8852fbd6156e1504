/*
 * Holds typed references to the views of R.layout.activity_compass, found once by id when the
 * binding is made. Callers get an instance through inflate, which inflates the layout, optionally
 * adds it to a parent and wraps the root.
 */
package com.valteria.ybkjzt3q.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valteria.ybkjzt3q.R;

/** View binding of R.layout.activity_compass. */
public final class ActivityCompassBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView compassDial;
    public final TextView directionText;
    public final TextView pressureText;
    public final TextView latitudeText;
    public final TextView longitudeText;
    public final TextView altitudeText;
    public final TextView addressText;
    public final LinearLayout lockButton;
    public final ImageView lockIcon;
    public final TextView lockText;
    public final TextView locateButton;

    private ActivityCompassBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null when the layout has no view with that id. A missing id leaves
        // the field null rather than failing here.
        compassDial = rootView.findViewById(R.id.compass_dial);
        directionText = rootView.findViewById(R.id.direction_text);
        pressureText = rootView.findViewById(R.id.pressure_text);
        latitudeText = rootView.findViewById(R.id.latitude_text);
        longitudeText = rootView.findViewById(R.id.longitude_text);
        altitudeText = rootView.findViewById(R.id.altitude_text);
        addressText = rootView.findViewById(R.id.address_text);
        lockButton = rootView.findViewById(R.id.lock_button);
        lockIcon = rootView.findViewById(R.id.lock_icon);
        lockText = rootView.findViewById(R.id.lock_text);
        locateButton = rootView.findViewById(R.id.locate_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCompassBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    public static ActivityCompassBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The platform call always gets false for attaching. The parent only supplies layout
        // params, and attaching is done below instead.
        View root = inflater.inflate(R.layout.activity_compass, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's top element is not a LinearLayout.
        return new ActivityCompassBinding((LinearLayout) root);
    }
}
