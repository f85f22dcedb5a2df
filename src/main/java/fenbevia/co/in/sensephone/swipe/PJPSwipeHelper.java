/*
 * A swipe callback with no drag directions and a left swipe only. While a left swipe is under way,
 * onChildDraw records the row and its offset in two fields, and onDraw, which the screen calls,
 * reads them to paint the uncovered strip. onSwiped clears the row so that nothing stays painted,
 * then reports the row's adapter position. Removing the item is left entirely to the listener.
 */
package fenbevia.co.in.sensephone.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.HolidayRange;
import fenbevia.co.in.sensephone.model.PJP;

/**
 * Swipe-left-to-remove for the older list screens (expense summaries, leave ranges, PJP entries:
 * the screen hands in the list its rows come from). A row swiped off hands its position to the
 * listener; while a row is being swiped, {@link #onDraw(Canvas)} paints the uncovered part red
 * under it (the screen calls it from an item decoration).
 */
public class PJPSwipeHelper extends ItemTouchHelper.SimpleCallback {

    private final SwipeActionListener listener;
    private final Paint paint = new Paint();
    /**
     * The row currently being swiped left, or null when no red strip should be drawn; onChildDraw
     * writes it and onDraw reads it.
     */
    private View swipedView;
    /**
     * The row's horizontal offset, which is negative while the row moves left.
     */
    private float swipedBy;

    public PJPSwipeHelper(Context context, List<ExpenseSummary> summaries, List<?> items,
                          List<HolidayRange> holidayRanges, List<PJP> pjps, SwipeActionListener listener) {
        // A drag flag of 0 means rows are never dragged, so onMove is not reached; LEFT is the
        // only swipe direction.
        super(0, ItemTouchHelper.LEFT);
        this.listener = listener;
        paint.setColor(ContextCompat.getColor(context, R.color.red));
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Cleared first so that the next onDraw paints nothing for a row that is on its way out.
        swipedView = null;
        listener.onAction(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // A rightward offset (dX >= 0), or any state other than swiping, such as the row settling
        // back, clears the row.
        boolean swiping = actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0;
        swipedView = swiping ? viewHolder.itemView : null;
        swipedBy = dX;
        // The superclass moves the row by dX; this class only paints the background behind it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /** Paints the part of the list a row being swiped has uncovered. */
    public void onDraw(Canvas c) {
        if (swipedView != null) {
            // Example: a row whose right edge is at 1080, swiped by -300, gets red from x 780 to
            // 1080, which is the strip the row has left bare.
            c.drawRect(swipedView.getRight() + swipedBy, swipedView.getTop(), swipedView.getRight(), swipedView.getBottom(), paint);
        }
    }
}
