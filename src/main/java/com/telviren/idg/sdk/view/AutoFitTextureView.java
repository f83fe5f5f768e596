/*
 * Shrinks a TextureView's measured size so it fits a requested width-to-height ratio inside the
 * space its parent offers.
 */
package com.telviren.idg.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A {@link TextureView} that can be adjusted to a specified aspect ratio.
 */
public class AutoFitTextureView extends TextureView {
    /**
     * Callers set the ratio terms directly; if either is zero, fitting is off, and assigning them
     * does not request a new layout.
     */
    public int ratioWidth = 0;
    public int ratioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // This is the width the ratio needs at full height. For example, 1920 tall at 3:4
            // needs 1440, which is more than the 1080 offered, so the width-limited branch
            // measures 1080 by 1440.
            int zoomedWidth = height * ratioWidth / ratioHeight;
            if (width < zoomedWidth) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension(zoomedWidth, height);
            }
        }
    }

}
