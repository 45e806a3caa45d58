// Stand-in for the MPAndroidChart library (not served by any registry here): only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws the entries of its data as lines with dots and value labels, and the limit lines of its
 * left axis, scaled to that axis' range; without entries it draws its no-data text.
 */
public class LineChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.BLACK;
    private int maxVisibleValueCount = 100;
    /**
     * These flags, the marker and the highlights are only stored: there is no touch handling and
     * onDraw reads none of them, unlike MPAndroidChart, which reacts to drag, scale and tap
     * gestures and draws borders, grid background, marker and highlights.
     */
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean highlightPerDragEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private MarkerView marker;
    private Highlight[] highlighted;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setNoDataTextColor(int noDataTextColor) {
        this.noDataTextColor = noDataTextColor;
    }

    /** Value labels are drawn only while the chart holds fewer entries than this. */
    public void setMaxVisibleValueCount(int maxVisibleValueCount) {
        this.maxVisibleValueCount = maxVisibleValueCount;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public void setHighlightPerDragEnabled(boolean highlightPerDragEnabled) {
        this.highlightPerDragEnabled = highlightPerDragEnabled;
    }

    public void setHighlightPerTapEnabled(boolean highlightPerTapEnabled) {
        this.highlightPerTapEnabled = highlightPerTapEnabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void highlightValues(Highlight[] highlighted) {
        this.highlighted = highlighted;
        invalidate();
    }

    /** The stand-in does not animate: the chart is drawn at once. */
    public void animateX(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /** Lets the parent scroll again while the chart is touched. */
    public void enableScroll() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Takes the smallest entry x over all data sets (0 without entries) and ignores the x axis,
     * unlike MPAndroidChart, which returns the x axis' computed minimum.
     */
    public float getXChartMin() {
        return getX(true);
    }

    public float getXChartMax() {
        return getX(false);
    }

    /** The whole chart is always visible. */
    public float getLowestVisibleX() {
        return getXChartMin();
    }

    public float getHighestVisibleX() {
        return getXChartMax();
    }

    /**
     * Reads only the left axis, unlike MPAndroidChart, which takes the lower of the left and right
     * axis minimum, and the higher maximum for getYChartMax.
     */
    public float getYChartMin() {
        return axisLeft.getAxisMinimum();
    }

    public float getYChartMax() {
        return axisLeft.getAxisMaximum();
    }

    private float getX(boolean min) {
        float result = 0f;
        boolean first = true;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    float x = set.getEntryForIndex(i).getX();
                    if (first || (min ? x < result : x > result)) {
                        result = x;
                        first = false;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Draws only left-axis limit lines, data lines, circles and value labels; there are no axes,
     * grid, legend or description, unlike MPAndroidChart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setPathEffect(null);
        if (data == null || data.getEntryCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noDataTextColor);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float padding = 16 * density;
        for (LimitLine limitLine : axisLeft.getLimitLines()) {
            float y = toPixelY(limitLine.getLimit(), padding);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(limitLine.getLineColor());
            paint.setStrokeWidth(limitLine.getLineWidth() * density);
            float[] dash = limitLine.getDashedLine();
            paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
            canvas.drawLine(padding, y, getWidth() - padding, y, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(limitLine.getTextColor());
            paint.setTextSize(limitLine.getTextSize() * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(limitLine.getLabel(), getWidth() - padding, y - 4 * density, paint);
        }
        boolean drawValues = data.getEntryCount() < maxVisibleValueCount;
        float minX = getXChartMin();
        float maxX = getXChartMax();
        for (int setIndex = 0; setIndex < data.getDataSets().size(); setIndex++) {
            ILineDataSet set = data.getDataSets().get(setIndex);
            float[] xs = new float[set.getEntryCount()];
            float[] ys = new float[set.getEntryCount()];
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                xs[i] = toPixelX(entry.getX(), minX, maxX, padding);
                ys[i] = toPixelY(entry.getY(), padding);
                if (i == 0) {
                    path.moveTo(xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[i], ys[i], set.getCircleRadius() * density, paint);
                if (drawValues && set.isDrawValuesEnabled()) {
                    String text = set.getValueFormatter() == null ? String.valueOf(entry.getY())
                            : set.getValueFormatter().getFormattedValue(entry.getY(), entry, setIndex, null);
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(set.getValueTextSize() * density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, xs[i], ys[i] - (set.getCircleRadius() + 4) * density, paint);
                }
            }
        }
    }

    private float toPixelX(float x, float minX, float maxX, float padding) {
        float range = maxX - minX;
        float share = range == 0 ? 0.5f : (x - minX) / range;
        return padding + share * (getWidth() - 2 * padding);
    }

    private float toPixelY(float y, float padding) {
        float range = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        float share = range == 0 ? 0.5f : (y - axisLeft.getAxisMinimum()) / range;
        return getHeight() - padding - share * (getHeight() - 2 * padding);
    }
}
