/*
 * Outlines each ML Kit face's bounding box on a GraphicOverlay. draw copies every face's box into
 * a new RectF and passes it to drawBox, which maps the edges with translateX and translateY and
 * strokes the result in green, or in red when the mapped left edge is beyond screenWidth or below
 * -500.
 */
package fenbevia.co.in.sensephone.ui_ocr;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import java.util.List;

public class FaceBlinkGraphic extends GraphicOverlay.Graphic {
    private int screenWidth;
    private final Paint boxPaint;
    private final Paint textPaint;
    private final Paint fillPaint;

    private final List<com.google.mlkit.vision.face.Face> items;

    public FaceBlinkGraphic(GraphicOverlay overlay, List<com.google.mlkit.vision.face.Face> items,int width) {
        super(overlay);

        this.items = items;


        boxPaint = new Paint();
        boxPaint.setColor(Color.GREEN);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(4.0f);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(54.0f);

        fillPaint = new Paint();
        fillPaint.setColor(Color.GREEN);
        fillPaint.setStyle(Paint.Style.FILL);

        this.screenWidth = width;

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

        Log.i("FaceDetectionBlinkGraphic","left-> "+box.left+" top-> "+box.top+" right-> "+box.right+" bottom-> "+box.bottom+"screenWidth-> "+screenWidth);

        // Boxes beyond the screen width or far left of it are drawn red
        if(box.left>screenWidth){

            boxPaint.setColor(Color.RED);
        }else if(box.left<-500){
            boxPaint.setColor(Color.RED);
        }else {
            // boxPaint is shared by all faces, so its colour is set again for each box; without
            // this branch one red box would turn every later box red. With screenWidth 1080, a
            // left edge of 1200 or -600 is drawn red and 300 is drawn green.
            boxPaint.setColor(Color.GREEN);
        }

        canvas.drawRect(box, boxPaint);

    }

    @Override
    public void draw(Canvas canvas) {
        for (com.google.mlkit.vision.face.Face item : items) {
            RectF rect = new RectF(item.getBoundingBox());
            drawBox(String.valueOf(item.getTrackingId()), rect, 54.0f, canvas);
        }
    }
}
