package vn.valbetia.servicehour.presentation.customview;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Slice labels of the report pies: the percentage with one decimal, and no label on an empty
 * slice.
 */
public class PercentCustom extends PercentFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (value == 0f) {
            return "";
        }
        return super.getFormattedValue(value, entry, dataSetIndex, viewPortHandler);
    }
}
