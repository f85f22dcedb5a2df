/*
 * Reserves a strip under every item and paints one dot per adapter item centred in that strip.
 * getItemOffsets adds the strip's height below each child. onDrawOver then draws the dots after
 * the children, so they sit on top. All sizes are fixed dp values multiplied by the display
 * density.
 */
package decorations;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Page dots under a horizontal image list: one dot per image, the dot of the first visible image
 * filled, the others faint.
 */
public class DotsIndicatorDecoration extends RecyclerView.ItemDecoration {
    /**
     * Density comes from the system resources rather than the list's context, so every size is
     * fixed when the decoration is built.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final float radius = 3 * density;
    private final float spacing = 8 * density;
    private final int indicatorHeight = (int) (16 * density);
    private final Paint active = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactive = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotsIndicatorDecoration() {
        active.setColor(0xFFFFFFFF);
        inactive.setColor(0x66FFFFFF);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // With no adapter or a single item there is nothing to page through, so no dots are drawn.
        if (count < 2) {
            return;
        }
        int current = 0;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // findFirstVisibleItemPosition gives -1 when nothing is laid out, and the clamp turns
            // that into dot 0. Other layout managers always leave dot 0 active.
            current = Math.max(0, ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition());
        }
        float width = (count - 1) * spacing;
        // The row spans (count - 1) spacings between dot centres. For example, 5 items at density
        // 2 give 4 × 16 = 64 px, so on a 1080 px list the first dot is at x = 508 and the last at
        // 572.
        float x = (parent.getWidth() - width) / 2f;
        // This is the middle of the 16 dp strip reserved by getItemOffsets, so the dot centres sit
        // 8 dp above the list's bottom edge.
        float y = parent.getHeight() - indicatorHeight / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * spacing, y, radius, i == current ? active : inactive);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every child gets the same bottom offset, which leaves the strip free below each item for
        // the dots.
        outRect.bottom = indicatorHeight;
    }
}
