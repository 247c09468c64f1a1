// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here), a chart
// renderer that is not rebuilt: it draws nothing, keeps what it is given so that the screen can be read.
// This one: the look of a chart part, which it does not draw.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class ComponentBase {

    /**
     * Ignored; real parts stop being drawn.
     */
    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTypeface(Typeface typeface) {
    }
}
