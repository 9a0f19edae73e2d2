/*
 * Receives the computed total with its end time, or a skipped-calculation notice.
 */
package vn.valbetia.servicehour.task.price_group_policy;

public interface OnCalPriceGroupListener {
    void onCalDone(double mTotalPriceGroup, long mTimeEnd);

    void onNotCal();
}
