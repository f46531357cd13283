/*
 * A single-line text view that scrolls overflowing text as a marquee. It reports focus as always
 * held and hides focus loss from TextView, so the scrolling keeps running without real focus.
 */
package com.norbelia.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
   
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setSingleLine(true);
    }
     
   // Always report focus so the marquee keeps scrolling
   @Override
   public boolean isFocused() {
       return true;
   }
    
   @Override
   protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
       // Only focus gains reach TextView; a loss is dropped so the marquee is never stopped.
       if (focused) super.onFocusChanged(focused, direction, previouslyFocusedRect);
   }
    
   @Override
   public void onWindowFocusChanged(boolean focused) {
       // Window focus loss is swallowed for the same reason.
       if (focused) super.onWindowFocusChanged(focused);
   }
   
}
