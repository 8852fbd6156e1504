/*
 * Base class for the app's screens. onCreate builds the subclass's view binding and installs its
 * root, so binding stays null until super.onCreate returns, and subclasses must call it before
 * touching views. The title-bar helpers act on the platform ActionBar and do nothing when the
 * window has none.
 */
package com.valteria.ybkjzt3q.base;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Creates the screen's binding and sets its root as content. The title bar is the platform action
 * bar: initTitleBar gives it a back arrow that closes the screen.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends FragmentActivity {
    /**
     * Null until onCreate runs createBinding.
     */
    protected VB binding;

    protected abstract VB createBinding();

    public VB getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createBinding runs after super.onCreate, so layoutInflater and the window are ready when
        // the subclass inflates.
        binding = createBinding();
        setContentView(binding.getRoot());
    }

    protected void initTitleBar() {
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void setTitleText(String title) {
        // Sets the activity title, which the action bar shows when one exists.
        setTitle(title);
    }

    /** A dark title bar for a screen that draws its own background under it. */
    protected void applyTitleBarStyle() {
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1B2A4A")));
        }
    }

    protected void applyDefaultTitleBarStyle() {
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    /** Hook for screens whose views follow state kept elsewhere; nothing to redraw by default. */
    protected void refreshUi() {
    }

    /** Hook called when a request starts; the screen's own dialog, if any, is DialogUtil's. */
    protected void showLoading() {
    }

    /** A tap on view hides the soft keyboard. */
    protected void showTouchFreeKeyBoardDismiss(View view) {
        // Replaces any click listener the view already had.
        view.setOnClickListener(v -> {
            View focus = getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // When no view has focus there is nothing to hide, so the call is skipped.
            if (focus != null && imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the action bar gives its up arrow.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Other items go to the platform handler, which returns false when nothing handles them.
        return super.onOptionsItemSelected(item);
    }
}
