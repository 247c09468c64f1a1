// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here), a chart
// renderer that is not rebuilt: it draws nothing, keeps what it is given so that the screen can be read,
// and refreshes the marker with the highlighted entry, as the real chart does when it draws.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private LineData data;
    private MarkerView marker;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    /**
     * This stub ignores these settings, unlike MPAndroidChart, which applies them to drawing and
     * touch handling.
     */
    public void setNoDataTextColor(int color) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
    }

    public void setBorderColor(int color) {
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
    }

    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    /**
     * This stub refreshes the marker at once for each entry it finds, while MPAndroidChart stores
     * the highlights and refreshes the marker when the chart draws.
     */
    public void highlightValues(Highlight[] highlights) {
        if (data == null || marker == null) {
            return;
        }
        for (Highlight h : highlights) {
            Entry e = data.getDataSetByIndex(h.getDataSetIndex()).getEntryForXValue(h.getX(), h.getY());
            if (e != null) {
                marker.refreshContent(e, h);
            }
        }
    }
}
