/*
 * Draws an elevation profile as a filled line chart inside the view's padding. setElevationData
 * and setProfileLength store the samples and the length label, and draw reads both on every pass.
 * draw finds the lowest and highest sample and prints them on the left in metres or feet,
 * depending on MapsActivity.isMetric. It then draws a 5 by 5 grid, the start and end distance
 * labels along the bottom, and the closed profile path. While elevationData is non-null,
 * profileLength must be set and must hold a space, because draw splits it.
 */
package com.evdeza.measure;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ElevationView extends View {
    public final Paint textPaint;
    public final Paint fillPaint;
    public final Paint linePaint;
    /**
     * Null means draw paints only the background; a non-null array must hold at least one sample,
     * since draw reads index 0.
     */
    public float[] elevationData;
    /**
     * Expected as "<number> <unit>", for example "2.5 km"; the unit word builds the start label "0
     * km", and the whole string is the end label.
     */
    public String profileLength;

    public ElevationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();
        textPaint.setTextSize(20);
        textPaint.setStrokeWidth(2);
        textPaint.setColor(Color.argb(150,0x1a,0x1a,0x1a)); // teks warna hitam
        fillPaint = new Paint();
        fillPaint.setColor(Color.argb(32,128,128,128)); // isi warna abu
        fillPaint.setStyle(Paint.Style.FILL);
        linePaint = new Paint();
        linePaint.setColor(Color.BLACK); // garis hitam
        linePaint.setStrokeWidth(2);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * No invalidate is called here, so new data shows on the next draw pass.
     */
    public void setElevationData(float[] elevationData) {
        this.elevationData = elevationData;
    }
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Step 1: Retrieve the elevation data
        float[] elevationData = this.elevationData;
        if (elevationData == null) {
            return;
        }

        // Step 2: Find the minimum and maximum elevation values
        float minElevation = elevationData[0];
        float maxElevation = elevationData[0];
        // Both bounds start at the first sample, so the else-if cannot miss a value: anything
        // below min cannot also be above max.
        for (float elevation : elevationData) {
            if (elevation < minElevation) {
                minElevation = elevation;
            } else if (elevation > maxElevation) {
                maxElevation = elevation;
            }
        }


        String minText; String maxText;
        Rect bounds = new Rect();
        // Only the labels are converted; the curve is scaled on the raw values. Example: 100 m /
        // 0.3048 = 328.08, truncated to "328ft".
        if (MapsActivity.isMetric) {
            minText = String.valueOf((int) minElevation) + "m";
            maxText = String.valueOf((int) maxElevation) + "m";
        } else {
            minText = String.valueOf((int) (minElevation/0.3048F)) + "ft";
            maxText = String.valueOf((int) (maxElevation/0.3048F)) + "ft";
        }
        // bounds is reused, so after the second call it holds the max label's box, whose height
        // sets textHeight below; leftOffset takes the wider label so the grid starts right of
        // both.
        textPaint.getTextBounds(minText, 0, minText.length(), bounds);
        int minTextWidth = bounds.width();
        textPaint.getTextBounds(maxText, 0, maxText.length(), bounds);
        int maxTextWidth = bounds.width();
        int leftTextWidth = Math.max(minTextWidth, maxTextWidth);
        int leftOffset = leftTextWidth + getPaddingLeft();

        // Step 3: Measure the view and draw the elevation labels
        int width = getWidth();
        int height = getHeight();
        int rightOffset = getPaddingRight();
        int topOffset = getPaddingTop();
        int bottomOffset = getPaddingBottom();
        final int margin = 4;
        // Reserves a bottom strip for the distance labels: label height plus bottom padding plus 4
        // px. The chart baseline sits at height - textHeight.
        int textHeight = bounds.height() + bottomOffset + margin;
        canvas.drawText(minText, getPaddingLeft(), height - textHeight, textPaint);
        canvas.drawText(maxText, getPaddingLeft(), topOffset + bounds.height(), textPaint);



        // Integer division, so the last vertical line can fall up to 3 px short of the right edge;
        // for example, a 403 px plot gives 100 px steps, and the last line lands at leftOffset +
        // 400.
        int graphicsWidth = (width - leftOffset - rightOffset) / 4;

        canvas.drawLine(leftOffset, topOffset, leftOffset, height - textHeight, textPaint);
        canvas.drawLine(leftOffset + graphicsWidth, topOffset, leftOffset + graphicsWidth, height - textHeight, textPaint);
        canvas.drawLine(leftOffset + graphicsWidth * 2, topOffset, leftOffset + graphicsWidth * 2, height - textHeight, textPaint);
        canvas.drawLine(leftOffset + graphicsWidth * 3, topOffset, leftOffset + graphicsWidth * 3, height - textHeight, textPaint);
        canvas.drawLine(leftOffset + graphicsWidth * 4, topOffset, leftOffset + graphicsWidth * 4, height - textHeight, textPaint);
        String tempStr = profileLength.split(" ")[0];
        // The start label reuses the unit from profileLength, so "2.5 km" gives "0 km".
        String startStr = "0"+" "+profileLength.split(" ")[1];
        canvas.drawText(startStr, getPaddingStart(), height - getPaddingBottom(), textPaint);
        // The end label starts 4 × graphicsWidth from the view's left edge.
        canvas.drawText(profileLength, graphicsWidth * 4, height - getPaddingBottom(), textPaint);
        // Quarter of the plot height; the five horizontal lines run from topOffset down to the
        // baseline.
        int horizontal_margin = (height - getPaddingTop() - textHeight) / 4;
        canvas.drawLine(leftOffset, topOffset, width - getPaddingRight(), topOffset, textPaint);
        canvas.drawLine(leftOffset, topOffset + horizontal_margin, width - getPaddingRight(), topOffset + horizontal_margin, textPaint);
        canvas.drawLine(leftOffset, topOffset + horizontal_margin * 2, width - getPaddingRight(), topOffset + horizontal_margin * 2, textPaint);
        canvas.drawLine(leftOffset, topOffset + horizontal_margin * 3, width - getPaddingRight(), topOffset + horizontal_margin * 3, textPaint);
        canvas.drawLine(leftOffset, topOffset + horizontal_margin * 4, width - getPaddingRight(), topOffset + horizontal_margin * 4, textPaint);


        int graphWidth = width - leftOffset - rightOffset;
        int graphHeight = height - textHeight - topOffset;
        // A flat profile has no range; it is drawn along the baseline.
        float elevationRange = maxElevation > minElevation ? maxElevation - minElevation : 1;

        // Step 4: Calculate the x and y position to draw the graph
        int xStart = leftOffset;
        int yStart = height - textHeight;
        int xEnd = graphWidth + leftOffset;

        // Step 5: Draw the graph
        Path path = new Path();
        // Y is flipped because canvas y grows downward: the lowest sample lands at topOffset +
        // graphHeight, the highest at topOffset.
        path.moveTo(xStart, graphHeight - (elevationData[0] - minElevation) / elevationRange * graphHeight + topOffset);
        for (int i = 1; i < elevationData.length; i++) {
            // Samples are spaced evenly across graphWidth: with 5 samples and graphWidth 400,
            // sample 2 lands at xStart + 200. With a single sample the loop never runs, so the
            // divisor n - 1 is never zero.
            float xCoord = (float) i / (elevationData.length - 1) * graphWidth + xStart;
            // Example: min 100, max 200, graphHeight 300, topOffset 10; a sample of 150 gives 300
            // - 0.5 × 300 + 10 = 160.
            float yCoord = graphHeight - (elevationData[i] - minElevation) / elevationRange * graphHeight + topOffset;
            path.lineTo(xCoord, yCoord);
        }
        // Closes the shape down to the baseline corners and back to the first point, so the fill
        // covers the area under the curve; the stroke also traces the baseline and the left edge.
        path.lineTo(xEnd, yStart);
        path.lineTo(xStart, yStart);
        path.lineTo(xStart, graphHeight - (elevationData[0] - minElevation) / elevationRange * graphHeight + topOffset);
        canvas.drawPath(path, fillPaint); // draw the filled path
        canvas.drawPath(path, linePaint); // draw the line path
    }

    public void setProfileLength(String profileLength) {
        this.profileLength = profileLength;
    }
}
