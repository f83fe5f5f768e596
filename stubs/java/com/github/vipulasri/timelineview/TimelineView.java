// Stand-in for vipulasri's TimelineView (the library is not served): a view that draws a round
// marker in its centre, a line from the top edge down to the marker and one from the marker to the
// bottom edge. initLine leaves out the start line of the first row, the end line of the last row,
// or both for an only row; getTimeLineViewType gives a row's type from its position.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    private static final int NORMAL = 0;
    private static final int BEGIN = 1;
    private static final int END = 2;
    private static final int ONLYONE = 3;

    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float markerSize;
    private boolean startLine = true;
    private boolean endLine = true;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        markerSize = 20 * density;
        markerPaint.setColor(Color.parseColor("#FF4CAF50"));
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStrokeWidth(2 * density);
    }

    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return ONLYONE;
        }
        return position == 0 ? BEGIN : position == totalSize - 1 ? END : NORMAL;
    }

    public void initLine(int viewType) {
        startLine = viewType != BEGIN && viewType != ONLYONE;
        endLine = viewType != END && viewType != ONLYONE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = Math.min(markerSize, Math.min(getWidth(), getHeight())) / 2f;
        if (startLine) {
            canvas.drawLine(centerX, 0, centerX, centerY - radius, linePaint);
        }
        if (endLine) {
            canvas.drawLine(centerX, centerY + radius, centerX, getHeight(), linePaint);
        }
        canvas.drawCircle(centerX, centerY, radius, markerPaint);
    }
}
