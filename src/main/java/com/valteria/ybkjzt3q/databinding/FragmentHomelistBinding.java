/*
 * Wraps R.layout.fragment_homelist, whose top element is a RecyclerView. The three-argument
 * inflate fits BaseFragment.createBinding, which receives the container.
 */
package com.valteria.ybkjzt3q.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valteria.ybkjzt3q.R;

/** View binding of R.layout.fragment_homelist. */
public final class FragmentHomelistBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView recyclerView;

    private FragmentHomelistBinding(RecyclerView rootView) {
        this.rootView = rootView;
        // If the root carries this id, the field is the root itself, because findViewById checks
        // the calling view first.
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentHomelistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomelistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the container only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_homelist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast fails unless the top element is a RecyclerView.
        return new FragmentHomelistBinding((RecyclerView) root);
    }
}
