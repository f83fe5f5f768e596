/*
 * Paints the area outside a centered circle with ColorRes.md_blue, leaving a round window through
 * which views underneath stay visible. onDraw rebuilds an inverse-filled circle path on every
 * pass, draws it with the two paints prepared in initPaints, then clips to it before filling.
 */
package com.telviren.idg.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.resource.drawable.ColorRes;

public class CircleFocusView extends View {

    public Paint strokePaint;
    public Paint fillPaint;

    public Path maskPath = new Path();

    public CircleFocusView(Context context) {
        super(context);
        initPaints();
    }

    public CircleFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CircleFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        strokePaint = new Paint();
        strokePaint.setColor(getResources().getColor(ColorRes.transparent));
        strokePaint.setStrokeWidth(10);
        fillPaint = new Paint();
        fillPaint.setColor(getResources().getColor(ColorRes.transparent));
        fillPaint.setStrokeWidth(10);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        maskPath.reset();
        // The radius is 42.5% of the height, so a 400-pixel-tall view gets a 170-pixel hole
        // centered in the canvas.
        maskPath.addCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, (float) (canvas.getHeight() * 0.85 / 2), Path.Direction.CW);
        // With the inverse even-odd fill, the path covers everything outside the circle, so the
        // clip below excludes the hole.
        maskPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, (float) (canvas.getHeight() * 0.85 / 2), strokePaint);
        canvas.drawPath(maskPath, fillPaint);
        canvas.clipPath(maskPath);
        // Because of the clip, this color reaches only pixels outside the circle.
        canvas.drawColor(getResources().getColor(ColorRes.md_blue));
    }
}
