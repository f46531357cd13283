/*
 * GridView that measures itself tall enough to hold every row, so an enclosing container can show
 * the whole grid.
 */
package com.cytera.material.dialog.color;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ColorDialogGridView extends GridView {

  public ColorDialogGridView(Context context) {
    super(context);
  }

  public ColorDialogGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ColorDialogGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Let the grid take the full height of its content instead of scrolling
    int expandSpec = MeasureSpec.makeMeasureSpec(
      Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    // Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec's size bits, and AT_MOST
    // lets the grid use only what its rows need.
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
