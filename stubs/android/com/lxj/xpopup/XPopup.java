/*
 * Stand-in for the XPopup library (com.lxj.xpopup), not served by a registry: the Builder calls
 * the app makes. The options (back press, outside touch, status bar, offsets) are accepted and not
 * applied: popups here close only through their own buttons.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

public class XPopup {
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            return this;
        }

        public Builder f(boolean option) {
            return this;
        }

        public Builder h(boolean option) {
            return this;
        }

        public Builder i(int offset) {
            return this;
        }

        public CenterPopupView asCustom(CenterPopupView popup) {
            return popup;
        }
    }
}
