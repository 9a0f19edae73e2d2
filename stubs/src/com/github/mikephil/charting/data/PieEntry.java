// Stand-in for MPAndroidChart 3.0.0-beta1 (no registry serves it): one pie slice, a value and its label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    /**
     * A slice with no label that carries data.
     */
    public PieEntry(float value, Object data) {
        super(0f, value, data);
        this.label = null;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
