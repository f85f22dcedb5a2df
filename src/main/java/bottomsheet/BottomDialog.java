/*
 * Settings gather in the builder and are applied only by build, so setters may come in any order
 * and each build makes a fresh dialog. The view becomes the content, optionally wrapped in a
 * NestedScrollView, and the flags go to the dialog and its BottomSheetBehavior.
 */
package bottomsheet;

import android.content.Context;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet holding one custom view, built with {@link BottomDialogBuilder}.
 */
public class BottomDialog extends BottomSheetDialog {

    /**
     * Package-private, so outside this package dialogs come only from the builder.
     */
    BottomDialog(Context context) {
        super(context);
    }

    public static class BottomDialogBuilder {
        private final Context context;
        private View view;
        private boolean wrapInScrollView;
        /**
         * Cancel, drag, outside touch and swipe-to-hide all default to true, so an untouched
         * builder gives a sheet that back, outside touch and swipe all close.
         */
        private boolean cancelable = true;
        private boolean draggable = true;
        private boolean outsideTouchable = true;
        private boolean autoDismiss = true;

        public BottomDialogBuilder(Context context) {
            this.context = context;
        }

        /** The sheet's content, inside a scroll view when {@code wrapInScrollView}. */
        public BottomDialogBuilder setView(View view, boolean wrapInScrollView) {
            this.view = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public BottomDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether the sheet can be dragged down. */
        public BottomDialogBuilder setDraggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        /** Whether a touch outside the sheet closes it. */
        public BottomDialogBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /** Whether a swipe down may close the sheet; without it only the sheet's own code closes it. */
        public BottomDialogBuilder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public BottomDialog build() {
            BottomDialog dialog = new BottomDialog(context);
            // Without a view the dialog gets no content.
            if (view != null) {
                if (wrapInScrollView) {
                    NestedScrollView scroll = new NestedScrollView(context);
                    // A view already inside a parent makes addView, like setContentView below,
                    // throw, so one view can't serve two built dialogs.
                    scroll.addView(view);
                    dialog.setContentView(scroll);
                } else {
                    dialog.setContentView(view);
                }
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(outsideTouchable);
            dialog.getBehavior().setDraggable(draggable);
            // Hideable is only ever turned off here; with autoDismiss true the behavior keeps its
            // own default.
            if (!autoDismiss) {
                // Stops swipe-to-hide only; back and outside touch still follow the cancelable and
                // outside-touch flags.
                dialog.getBehavior().setHideable(false);
            }
            return dialog;
        }
    }
}
