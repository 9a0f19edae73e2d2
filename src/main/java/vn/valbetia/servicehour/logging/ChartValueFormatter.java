package vn.valbetia.servicehour.logging;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.AxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Labels of a revenue axis in the report's unit: each value divided by the divisor (1,000,000,
 * i.e. millions, unless set), with one decimal at most.
 */
public class ChartValueFormatter implements AxisValueFormatter {

    private final DecimalFormat format = new DecimalFormat("#,##0.#");
    private double divisor = 1000000;

    public void setDivisor(double divisor) {
        this.divisor = divisor;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value / divisor);
    }

    @Override
    public int getDecimalDigits() {
        return 1;
    }
}
