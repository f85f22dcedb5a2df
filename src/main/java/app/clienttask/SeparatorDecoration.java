/*
 * Draws one divider under the adapter's first item. getItemOffsets reserves the divider's height
 * below that item, and onDraw paints the drawable into that gap.
 */
package app.clienttask;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SeparatorDecoration extends RecyclerView.ItemDecoration {

    Drawable divider;
    public SeparatorDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // divider height
        int position = parent.getChildAdapterPosition(view);
        // Only adapter position 0 gets the extra bottom space; other rows get none.
        if(position == 0) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // draw divider below the first item
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight();

        // Only the first laid-out child is checked, so the divider is drawn only while item 0 is
        // the top child on screen.
        View view = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(view);
        if(position == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The divider starts below the item's bottom margin; with a bottom of 120, a margin of
            // 8 and a 2-pixel divider, it spans 128 to 130.
            int paddingTop = view.getBottom() + params.bottomMargin;
            int paddingBottom = paddingTop + divider.getIntrinsicHeight();

            divider.setBounds(paddingLeft, paddingTop, paddingRight, paddingBottom);
            divider.draw(c);
        }
    }
}
