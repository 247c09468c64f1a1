// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here), a chart
// renderer that is not rebuilt: it draws nothing, keeps what it is given so that the screen can be read.
// This one: the series of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    /**
     * An out-of-range index throws; the real one returns null.
     */
    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }
}
