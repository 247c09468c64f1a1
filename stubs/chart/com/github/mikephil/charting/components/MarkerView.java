// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here), a chart
// renderer that is not rebuilt: it draws nothing, keeps what it is given so that the screen can be read.
// This one: the view shown over the highlighted point, made from the given layout.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void refreshContent(Entry e, Highlight highlight) {
    }

    /**
     * Always (0,0) here, unlike the real settable offset.
     */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }
}
