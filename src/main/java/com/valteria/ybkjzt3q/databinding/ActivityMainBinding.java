/*
 * Typed view references for R.layout.activity_main: a ViewPager2 and four tab groups, each a
 * FrameLayout with an ImageView and a TextView, all found once by id. The fields are final, so the
 * references stay the same for the binding's whole life.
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
import androidx.viewpager2.widget.ViewPager2;
import com.valteria.ybkjzt3q.R;

/** View binding of R.layout.activity_main. */
public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager2 viewPagers;
    /**
     * Each tabBack field is followed by the icon and label of the same group, in both declaration
     * order and lookup order.
     */
    public final FrameLayout tabBack1;
    public final ImageView ivHome;
    public final TextView tvHome;
    public final FrameLayout tabBack2;
    public final ImageView ivMusic;
    public final TextView tvMusic;
    public final FrameLayout tabBack3;
    public final ImageView ivTool;
    public final TextView tvTool;
    public final FrameLayout tabBack4;
    public final ImageView ivMine;
    public final TextView tvMine;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        viewPagers = rootView.findViewById(R.id.view_pagers);
        tabBack1 = rootView.findViewById(R.id.tab_back_1);
        ivHome = rootView.findViewById(R.id.iv_home);
        tvHome = rootView.findViewById(R.id.tv_home);
        tabBack2 = rootView.findViewById(R.id.tab_back_2);
        ivMusic = rootView.findViewById(R.id.iv_music);
        tvMusic = rootView.findViewById(R.id.tv_music);
        tabBack3 = rootView.findViewById(R.id.tab_back_3);
        ivTool = rootView.findViewById(R.id.iv_tool);
        tvTool = rootView.findViewById(R.id.tv_tool);
        tabBack4 = rootView.findViewById(R.id.tab_back_4);
        ivMine = rootView.findViewById(R.id.iv_mine);
        tvMine = rootView.findViewById(R.id.tv_mine);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only provides layout params; attaching is done separately.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here.
            parent.addView(root);
        }
        // The cast requires a LinearLayout as the layout's top element.
        return new ActivityMainBinding((LinearLayout) root);
    }
}
