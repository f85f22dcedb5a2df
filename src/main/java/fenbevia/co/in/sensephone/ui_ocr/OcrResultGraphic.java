/*
 * Strokes white rectangles on a GraphicOverlay for entries of a vi.a_2 result. With blockMode off,
 * draw walks result.b(), then each entry's d() list and that list's d() lists, boxing every c_2
 * whose d() string is not empty and whose a() is not null. With blockMode on, it boxes only the
 * first e_2 whose whole e() string is four or more digits, then returns. drawBox maps the edges
 * through translateX and translateY before drawing.
 */
package fenbevia.co.in.sensephone.ui_ocr;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.AppUtils;

public class OcrResultGraphic extends GraphicOverlay.Graphic {

    private final Paint boxPaint;
    private final Paint textPaint;
    private final Paint fillPaint;

    private final vi.a_2 result;
    private final Boolean blockMode;
    private final Boolean showLabels;

    public OcrResultGraphic(GraphicOverlay overlay, vi.a_2 result, boolean blockMode, boolean showLabels) {
        super(overlay);

        this.result = result;
        this.blockMode = blockMode;
        this.showLabels = showLabels;

        boxPaint = new Paint();
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(4.0f);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(54.0f);

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.STROKE);

        postInvalidate();
    }


    private void drawBox(String label, RectF box, float height, Canvas canvas) {

        final float left = translateX(box.left);
        final float right = translateX(box.right);
        box.left = Math.min(left, right);
        // Min and max keep left at or below right whatever order translateX returns the edges in;
        // the RectF is changed in place, so each caller passes a fresh copy.
        box.right = Math.max(left, right);

        box.top = translateY(box.top);
        box.bottom = translateY(box.bottom);

        canvas.drawRect(box, boxPaint);
    }

    @Override
    public void draw(Canvas canvas) {

        for (vi.a_2.e_2 block : result.b()) {

            if (!blockMode) {
                for (vi.a_2.b_2 line : block.d()) {
                    String lineText;
                    if (showLabels) {
                        lineText = String.format("%s:%s", line.b(), line.e());
                    } else {
                        lineText = line.e();
                    }

                    for (vi.a_2.a_3 element : line.d()) {
                        for (vi.a_2.c_2 symbol : element.d()) {
                            if (AppUtils.isNotEmpty(symbol.d()) && symbol.a() != null) {
                                drawBox(symbol.d(), new RectF(symbol.a()), 62.0f, canvas);
                            }
                        }
                    }
                }

            } else {

                String lineText;
                if (showLabels) {
                    lineText = String.format("%s:%s", block.b(), block.e());
                } else {
                    lineText = block.e();
                }

                // Only the first block made of four or more digits is outlined
                Pattern pattern = Pattern.compile("\\d{4,}");
                Matcher matcher = pattern.matcher(block.e());
                // matches() needs the whole string to be digits: "12345" is boxed, but "123" is
                // too short and "KM 12345" has other characters, so neither is boxed.
                if (matcher.matches()) {
                    drawBox(block.e(), new RectF(block.a()), 54.0f * block.d().size() + 8.0f, canvas);
                    // Returning here ends draw at the first match, so later blocks are never
                    // checked or boxed.
                    return;
                }
            }
        }
    }
}
