/*
 * Draws a stroked circle outline centered in the view, using a paint colored from
 * ColorRes.color_blue that each constructor builds once.
 */
package com.telviren.idg.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.resource.drawable.ColorRes;

public class CircleBorderBlueView extends View {

    public Paint paint;

    public Path path = new Path();

    public CircleBorderBlueView(Context context) {
        super(context);
        initPaint();
    }

    public CircleBorderBlueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleBorderBlueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(ColorRes.color_blue));
        // The ten-pixel stroke straddles the circle's edge, so five pixels fall outside the
        // radius.
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // The radius is 45% of the canvas height; at 400 high it is 180, and the stroke's outer
        // edge reaches 185 from the center. A view narrower than 90% of its height cuts the ring
        // off at the sides.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, (float) (canvas.getHeight() * 0.9 / 2), paint);
    }
}
