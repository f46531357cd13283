/*
 * Layout behavior for a scrolling view placed under an AppBarLayout. It does the usual positioning
 * below the bar, then sets the view's bottom padding to the bar's total scroll range plus its top.
 * The padding therefore shrinks as the bar scrolls away.
 */
package com.cytera.material.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {
  private AppBarLayout anchorLayout;

  public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
    // The first dependency is cached, and the cast requires it to be an AppBarLayout.
    if (anchorLayout == null) {
      anchorLayout = (AppBarLayout) dependency;
    }
    boolean changed = super.onDependentViewChanged(parent, child, dependency);
    // With a scroll range of 200 and a bar top of -50, the offset is 150.
    int headerOffset = getHeaderOffset(anchorLayout);
    // Padding is set and layout requested only when the value actually differs, so unchanged
    // callbacks cost nothing.
    boolean needOffset = headerOffset != child.getPaddingBottom();
    if (needOffset) {
      child.setPadding(child.getPaddingLeft(), child.getPaddingTop(),
          child.getPaddingRight(), headerOffset);
      child.requestLayout();
    }
    // A padding change counts as a change even when the base positioning reported none.
    return needOffset || changed;
  }

  private int getHeaderOffset(AppBarLayout appbarLayout) {
    return appbarLayout.getTotalScrollRange() + appbarLayout.getTop();
  }
}
