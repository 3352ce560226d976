// Stand-in for Material's SideSheetBehavior (material 1.2.1 on the build has none), with the members a merged runnable uses.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/** A side sheet's state and the drag helper that settles it. */
public class SideSheetBehavior {
    public static final int STATE_SETTLING = 2;

    /** Moves the sheet; null until the sheet is laid out. */
    public ViewDragHelper i;
    /** The sheet's state. */
    public int h;

    public void z(int state) {
        h = state;
    }

    /** Keeps the sheet settling towards a target state, one animation frame at a time. */
    public static final class c_2 {
        public final SideSheetBehavior this$0;
        private final View sheet;
        private final Runnable settle;
        /** The state the sheet settles into. */
        public int a;
        /** Whether a settle step is posted. */
        public boolean b;

        public c_2(SideSheetBehavior behavior, View sheet, Runnable settle) {
            this.this$0 = behavior;
            this.sheet = sheet;
            this.settle = settle;
        }

        /** Posts the next settle step towards the state, unless one is posted already. */
        public void a(int targetState) {
            a = targetState;
            if (!b) {
                sheet.postOnAnimation(settle);
                b = true;
            }
        }
    }
}
