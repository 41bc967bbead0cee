/*
 * Turns a ViewPager's page swiping off on demand: while the flag is false, touches are neither
 * intercepted from children nor handled, so pages change only through code.
 */
package com.quatezo.quatezo.views.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swipe can be switched off, so only the tab bar changes pages.
 */
public class NoSwipePager extends ViewPager {

    /**
     * Starts true, so the pager swipes like a plain ViewPager until told otherwise.
     */
    private boolean enabled = true;

    public NoSwipePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return enabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return enabled && super.onInterceptTouchEvent(event);
    }
}
