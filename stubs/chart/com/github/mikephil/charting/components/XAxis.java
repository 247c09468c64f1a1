// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here), a chart
// renderer that is not rebuilt: it draws nothing, keeps what it is given so that the screen can be read.
// This one: the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Only BOTTOM; the real enum has five positions.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }
}
