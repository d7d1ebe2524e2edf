// Stand-in for the colour picker library's view: it shows the range of hues from left to right
// and a touch picks the colour under the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
  private final Paint paint = new Paint();
  private int selectedColor = Color.WHITE;

  public ColorPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private int colorAt(float x) {
    float hue = 360f * Math.max(0f, Math.min(x, getWidth() - 1)) / Math.max(1, getWidth());
    return Color.HSVToColor(new float[] {hue, 1f, 1f});
  }

  @Override
  protected void onDraw(Canvas canvas) {
    for (int x = 0; x < getWidth(); x++) {
      paint.setColor(colorAt(x));
      canvas.drawRect(x, 0, x + 1, getHeight(), paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    selectedColor = colorAt(event.getX());
    invalidate();
    return true;
  }

  public int getSelectedColor() {
    return selectedColor;
  }
}
