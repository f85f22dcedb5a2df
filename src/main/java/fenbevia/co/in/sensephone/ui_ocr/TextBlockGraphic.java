/*
 * Outlines each ML Kit face's bounding box in white on a GraphicOverlay. draw copies every face's
 * box into a new RectF and hands it to drawBox, which maps the edges through translateX and
 * translateY and strokes the rectangle with boxPaint, whose colour never changes after
 * construction.
 */
package fenbevia.co.in.sensephone.ui_ocr;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

public class TextBlockGraphic extends GraphicOverlay.Graphic {

    private final Paint boxPaint;
    private final Paint textPaint;
    private final Paint fillPaint;

    private final List<com.google.mlkit.vision.face.Face> items;

    public TextBlockGraphic(GraphicOverlay overlay, List<com.google.mlkit.vision.face.Face> items) {
        super(overlay);

        this.items = items;


        boxPaint = new Paint();
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(4.0f);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(54.0f);

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        postInvalidate();
    }

    private void drawBox(String label, RectF box, float height, Canvas canvas) {

        final float left = translateX(box.left);
        final float right = translateX(box.right);
        // Min and max keep left at or below right, whatever order translateX returns the two edges
        // in.
        box.left = Math.min(left, right);
        box.right = Math.max(left, right);

        box.top = translateY(box.top);
        box.bottom = translateY(box.bottom);

        canvas.drawRect(box, boxPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        for (com.google.mlkit.vision.face.Face item : items) {
            // A new RectF per face is needed because drawBox overwrites the rectangle's edges in
            // place.
            RectF rect = new RectF(item.getBoundingBox());
            drawBox(String.valueOf(item.getTrackingId()), rect, 54.0f, canvas);
        }
    }
}
