/*
 * Base class for view-binding fragments. onCreateView asks the subclass for its binding, keeps it
 * in binding and returns its root, so binding is set by the time onViewCreated runs.
 */
package com.valteria.ybkjzt3q.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Creates the page's binding in onCreateView and shows its root.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    protected VB binding;

    protected abstract VB createBinding(LayoutInflater inflater, ViewGroup container);

    public VB getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container lets the subclass inflate with the parent's layout params without
        // attaching the view to it.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }
}
