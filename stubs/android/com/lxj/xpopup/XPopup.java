/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the builder that places a
 * popup under a view. Only the members the app calls.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;

public class XPopup {

    public static class Builder {

        private View anchor;
        private boolean centerHorizontal;

        public Builder(Context context) {
        }

        /** the view the popup opens under */
        public Builder atView(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /** centred under the view rather than at its left edge */
        public Builder isCenterHorizontal(boolean centerHorizontal) {
            this.centerHorizontal = centerHorizontal;
            return this;
        }

        public AttachPopupView asCustom(AttachPopupView popup) {
            popup.attach(anchor, centerHorizontal);
            return popup;
        }
    }
}
