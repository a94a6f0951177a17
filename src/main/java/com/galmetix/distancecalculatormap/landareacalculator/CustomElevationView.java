/*
 * Draws an elevation profile as a filled line chart from the heights passed to setElevationData.
 * Each draw pass finds the lowest and highest values and labels them on the left, in metres or,
 * when Map.metric is false, in feet. It then plots each value evenly spaced across the remaining
 * width. The closed path is painted twice, first with the translucent fill paint and then with the
 * black outline paint.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class CustomElevationView extends View {

    /**
     * Black paint for the min and max labels and for the vertical axis.
     */
    public final  Paint labelPaint = new Paint();

    public final Paint fillPaint = new Paint();
    public final Paint linePaint = new Paint();
    public float[] elevations;

    public CustomElevationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.labelPaint.setTextSize(28.0f);
        this.labelPaint.setStrokeWidth(2.0f);
        this.labelPaint.setColor(Color.BLACK);
        this.fillPaint.setColor(Color.argb(32, 30, 136, 229));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.linePaint.setColor(Color.BLACK);
        this.linePaint.setStrokeWidth(2.0f);
        this.linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (this.elevations != null) {
            int i;
            // Both bounds start at the first value, so the array must hold at least one element.
            // The else-if is enough because one value cannot be both a new minimum and a new
            // maximum.
            float elevationMin = this.elevations[0];
            float elevationMax = this.elevations[0];
            float[] fArr = this.elevations;
            int length = fArr.length;
            int i2 = 0;
            while (true) {
                i = 1;
                if (i2 >= length) {
                    break;
                }
                float elevation = fArr[i2];
                if (elevation < elevationMin) {
                    elevationMin = elevation;
                } else if (elevation > elevationMax) {
                    elevationMax = elevation;
                }
                i2++;
            }
            // Shown values are the raw numbers when metric, so they are treated as metres;
            // dividing by 0.3048 gives feet, and the int cast drops the fraction (100 shows as
            // 328).
            String labelMin = String.valueOf((int) (Map.metric ? elevationMin : (elevationMin / 0.3048f)));
            String labelMax = String.valueOf((int) (Map.metric ? elevationMax : (elevationMax / 0.3048f)));
            // A flat profile gets a range of one, so its line lies along the bottom.
            if (elevationMax == elevationMin) {
                elevationMax = elevationMin + 1;
            }
            int maxTextBoundsWidth;
            Rect rect = new Rect();
            this.labelPaint.getTextBounds(labelMin, 0, labelMin.length(), rect);
            int minTextBoundsWidth = rect.width();
            this.labelPaint.getTextBounds(labelMax, 0, labelMax.length(), rect);
            maxTextBoundsWidth = rect.width();
            int minTextBoundsWidth2 = minTextBoundsWidth;
            if (maxTextBoundsWidth > minTextBoundsWidth2) {
                minTextBoundsWidth2 = maxTextBoundsWidth;
            }
            // The plot starts to the right of the wider label plus 5 px, so the labels sit left of
            // the axis.
            int graphLeft = (getPaddingLeft() + minTextBoundsWidth2) + 5;
            minTextBoundsWidth2 = getWidth();
            int height = getHeight();

            canvas.drawLine((float) graphLeft, (float) getPaddingTop(), (float) graphLeft, (float) (height - getPaddingBottom()), this.labelPaint);
            canvas.drawText(labelMin, (float) getPaddingLeft(), (float) (height - getPaddingBottom()), this.labelPaint);
            // rect still holds the bounds of labelMax, so its height puts that label's baseline
            // just below the top padding.
            canvas.drawText(labelMax, (float) getPaddingLeft(), (float) (getPaddingTop() + rect.height()), this.labelPaint);
            int width = (minTextBoundsWidth2 - graphLeft) - getPaddingRight();
            int graphHeight = (height - getPaddingBottom()) - getPaddingTop();
            Path path = new Path();
            // Y maps a height into the plot box, measured down from the top padding. With min 100,
            // max 200, height 150, graphHeight 400 and top padding 10, y = 400 - 200 + 10 = 210,
            // half way down.
            path.moveTo((float) graphLeft, ((float) graphHeight) - ((this.elevations[0] - elevationMin) / (elevationMax - elevationMin)) * ((float) graphHeight) + ((float) getPaddingTop()));


            while (true) {
                float[] fArr2 = this.elevations;
                if (i >= fArr2.length) {
                    break;
                }
                // X spaces the points evenly: point i sits at i / (n - 1) of the width, so the
                // last one lands on the right edge. With a single value this loop does not run.
                path.lineTo((((float) i) / ((float) (fArr2.length - 1))) * ((float) width) + ((float) graphLeft), ((float) graphHeight) - ((fArr2[i] - elevationMin) / (elevationMax - elevationMin)) * ((float) graphHeight) + ((float) getPaddingTop()));
                i++;
            }
            i2 = width;
            // Drops to the bottom right, runs along the bottom and returns to the first point,
            // closing the area under the line for the fill.
            path.lineTo((float) (graphLeft + i2), (float) (height - getPaddingBottom()));
            path.lineTo((float) graphLeft, (float) (height - getPaddingBottom()));
            path.lineTo((float) graphLeft, ((float) graphHeight) - ((this.elevations[0] - elevationMin) / (elevationMax - elevationMin)) * ((float) graphHeight) + ((float) getPaddingTop()));
            canvas.drawPath(path, this.fillPaint);
            canvas.drawPath(path, this.linePaint);
        }
    }

    /**
     * Keeps the given array itself, which the next draw pass reads.
     */
    public void setElevationData(float[] mElevatations) {
        this.elevations = mElevatations;
    }
}
