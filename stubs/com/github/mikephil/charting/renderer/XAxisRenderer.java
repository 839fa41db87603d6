// Stand-in for MPAndroidChart (not served): only what this app calls, under the names it calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each bar's label below it. */
public class XAxisRenderer {

  protected final ViewPortHandler viewPortHandler;
  protected final XAxis xAxis;
  protected final Transformer transformer;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
    this.viewPortHandler = viewPortHandler;
    this.xAxis = xAxis;
    this.transformer = transformer;
  }

  public void renderAxisLabels(Canvas canvas, int entryCount) {
    paint.setColor(xAxis.textColor);
    paint.setTextSize(xAxis.textSize);
    paint.setTextAlign(Paint.Align.CENTER);
    for (int x = 0; x < entryCount; x++) {
      canvas.drawText(xAxis.valueFormatter.getFormattedValue(x, xAxis), transformer.toPixelX(x),
          viewPortHandler.contentRect.bottom + xAxis.textSize, paint);
    }
  }
}
