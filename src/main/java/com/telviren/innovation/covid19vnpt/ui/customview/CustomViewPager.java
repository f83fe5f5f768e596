/*
 * A ViewPager whose swipe paging can be turned off through setPagingEnabled. While pagingEnabled
 * is false, it neither intercepts nor handles touches.
 */
package com.telviren.innovation.covid19vnpt.ui.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        // Returning false lets the touch reach the child views instead of starting a swipe.
        return false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setPagingEnabled(boolean b) {
        this.pagingEnabled = b;
    }
}
