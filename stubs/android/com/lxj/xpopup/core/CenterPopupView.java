/*
 * Stand-in for XPopup's CenterPopupView: show() puts the popup's layout centred over the activity's
 * content, under a dim layer that takes the touches; dismiss() takes it away. onCreate runs once,
 * when the layout is first inflated.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

public class CenterPopupView extends FrameLayout {
    private View contentView;

    public CenterPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#66000000"));
        // The dim layer takes every touch outside the content and does nothing with it, so a tap
        // there never closes the popup, unlike XPopup, where outside touches dismiss it by
        // default.
        setClickable(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * getMaxWidth and getMaxHeight are never read in this stub, so a subclass's limits do not cap
     * the content as they do in XPopup.
     */
    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getAnimationDuration() {
        return 300;
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public View getPopupContentView() {
        return contentView;
    }

    protected void onCreate() {
    }

    public CenterPopupView show() {
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            int width = getPopupWidth() == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : getPopupWidth();
            addView(contentView, new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            onCreate();
        }
        if (getParent() == null) {
            Context context = getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
            root.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            PopupAnimator animator = getPopupAnimator();
            if (animator != null) {
                animator.animateShow();
            }
        }
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }
}
