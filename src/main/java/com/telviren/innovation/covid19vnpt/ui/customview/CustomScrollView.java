/*
 * A ScrollView whose scrolling can be switched off. While enableScrolling is false, both touch
 * hooks return false, so the view neither takes touches from its children nor consumes its own,
 * and the touches go on to other views.
 */
package com.telviren.innovation.covid19vnpt.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    public boolean enableScrolling = true;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (enableScrolling)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (enableScrolling) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * The flag is read on every touch event, so a change applies from the next touch and leaves
     * the current scroll position as it is.
     */
    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }
}
