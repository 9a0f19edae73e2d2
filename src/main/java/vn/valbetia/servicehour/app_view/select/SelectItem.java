/*
 * Pairs a stored value with the label shown for it in a selection list, along with an optional
 * timestamp and position; toString returns the label, so rendering the item as a string shows the
 * label.
 */
package vn.valbetia.servicehour.app_view.select;

import androidx.annotation.NonNull;

public class SelectItem {
    public SelectItem(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public void setPosition(int position){
        this.position = position;
    }
    String value;
    String label;
    long timestamp;
    /**
     * Stays 0 unless it is set through the label-and-position constructor or setPosition.
     */
    int position = 0;

    public String getLabel() {
        return label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getPosition() {
        return position;
    }

    @NonNull
    @Override
    public String toString() {
        return this.label;
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public SelectItem(String value, String label, long timestamp) {
        this.value = value;
        this.label = label;
        this.timestamp = timestamp;
    }

    /**
     * Leaves value null and timestamp 0, so getValue returns null for items built this way.
     */
    public SelectItem(String label, int position) {
        this.label = label;
        this.position = position;
    }
}
