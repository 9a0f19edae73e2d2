/*
 * Prices the time a table is held under a price-group policy, either for a whole order or for one
 * order item whose JSON table-group object holds the policy id and the start and end times. A
 * constructor (or initForEditTime) loads the policy master from WorkWithDb, fills in the interval,
 * totals and rounding, and sets shouldCalGroupPrice, which calculate() checks first. calculate()
 * cuts the interval at day boundaries and prices each slice through calculatePriceGroup and
 * calculateByType. It then adds the tiered level-time rows over the whole span, raises the sum to
 * the minimum and reports it to the listener. Each nonzero charge is appended to three parallel
 * lists read by the getters; the lists are never cleared, so a second calculate() on the same
 * instance appends to them and adds onto mTotalPriceGroup.
 */
package vn.valbetia.servicehour.task.price_group_policy;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupDetailModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

public class CalPriceGroupTask {
    /**
     * Gap in calculate() between the last millisecond of one day slice and the first millisecond
     * of the next.
     */
    private static final long UNIT_NEXT_TIME = 1l;
    /**
     * 86,400,000 ms; calculate() divides the span between the two day boundaries by it to count
     * the whole days in the middle.
     */
    private static final double ONE_DAY_MS = 60 * 60 * 24 * 1000;
    /**
     * 3,600,000 ms; TYPE_HOURS charges the price times the duration divided by this.
     */
    public static final double ONE_HOURS_MS = 1000 * 60 * 60;
    //#################################################  TYPE ##############################################################################
    private static final int TYPE_HOURS = 1;
    /**
     * Calculator-type codes matched against a detail row's calculatortype in calculateByType; a
     * fixed row is charged at most once per calculation.
     */
    private static final int TYPE_FIXED = 2;
    /**
     * Bill rows charge a percentage of mTotal.
     */
    private static final int TYPE_BILL = 3;
    /**
     * Food rows charge the price times mQuantityOrderItem.
     */
    private static final int TYPE_FOOD = 4;
    /**
     * By-day rows ignore the hour window in calculatePriceGroup and are charged only for a full
     * day or for a slice that contains the row's cut-off time.
     */
    private static final int TYPE_BY_DAY = 5;
    //#################################################  TYPE  ##############################################################################
    private OnCalPriceGroupListener mListener;
    /**
     * Three parallel lists filled by addInfoShowDetail: index i holds the detail row, its period
     * label and its charged amount.
     */
    private ArrayList<PriceGroupDetailModel> listPriceGroupModel = new ArrayList<>();
    private ArrayList<String> listMark = new ArrayList<>();
    private ArrayList<Double> listTotalTemp = new ArrayList<>();
    /**
     * Order or item total; TYPE_BILL rows take their percentage of it.
     */
    public double mTotal = 0;
    /**
     * Floor that the final total is raised to, parsed from the master's minuteround value.
     */
    private double mTotalMin = 0;

    /**
     * Running result: it starts as the stored price (a nonzero stored price turns calculation off)
     * or as 0, and every slice and tier is added to it.
     */
    private double mTotalPriceGroup = 0;
    private long mTimeStart;
    private long mTimeEnd;
    /**
     * Gate checked first by calculate(); false means onNotCal and no pricing.
     */
    private boolean shouldCalGroupPrice = false;
    /**
     * Minutes that hourly durations are rounded up to; 0 leaves durations exact.
     */
    private long mRoundMinuteValue = 0;
    /**
     * Policy master id used to fetch detail rows; an empty id turns calculation off.
     */
    private String mIdPriceGroupMaster;
    /**
     * Detail ids of fixed-price rows already charged in this calculation; each initializer resets
     * it.
     */
    private Set<String> mDetailGroupPriceFixedCheck = new HashSet<>();
    /**
     * Number of order items, or 1 for a single item; TYPE_FOOD multiplies by it.
     */
    public long mQuantityOrderItem;
    /**
     * Counter that numbers the level-time labels "1) ", "2) " and so on.
     */
    private int mSerialCalByDistanceTime = 0;
    /**
     * Values compared, as strings, with a detail row's hoursflg: 1 limits the row to its
     * hourfrom–hourto window, and 2 marks tiered level-time rows.
     */
    public static final int HOURS_FLAG_OFF = 0;
    public static final int HOURS_FLAG_ON = 1;
    public static final int HOURS_FLAG_ON_BY_LEVEL_TIME = 2;
    /**
     * Loads pricing state from a whole order: the stored table price, the master policy, the order
     * total and item count, and an interval from the order's creation time to now. Calculation
     * stays on only when the order is non-null, the master is found and the stored table price
     * parses to 0. When the master is missing, the interval and totals keep their previous values,
     * but the empty id turns calculation off.
     */
    private void initByOrder(OrderModel item) {
        mDetailGroupPriceFixedCheck = new HashSet<>();
        mSerialCalByDistanceTime = 0;
        shouldCalGroupPrice = true;
        if (item == null) {
            shouldCalGroupPrice = false;
            return;
        }
        // A nonzero stored table price means the order already has its price.
        mTotalPriceGroup = GetDataToCommunicate.parseStringToDouble(item.getTablegroup_price());
        //get min price
        PriceGroupMasterModel pModel = WorkWithDb.getInstance().getPriceGroupMasterID(item.getTablegroup_price_id());
        if (pModel != null) {
            mTotal = item.getTotal();
            mTotalMin = GetDataToCommunicate.parseStringToDouble(pModel.getMinuteround());
            mTimeStart = getTimeStampe(item.getTimeCreated());
            // The interval of an order ends at the current time.
            mTimeEnd = Calendar.getInstance().getTimeInMillis();
            mQuantityOrderItem = item.getOrderItems().size();
            mIdPriceGroupMaster = item.getTablegroup_price_id();
            mRoundMinuteValue = pModel.getMinuteRound2();
        } else {
            mIdPriceGroupMaster = "";
        }

        if (isEmpty(mIdPriceGroupMaster)) {
            shouldCalGroupPrice = false;
        }
        if (mTotalPriceGroup != 0) {
            shouldCalGroupPrice = false;
        }
    }
    /**
     * Prepares this task to recalculate one order item after its times are edited. Unlike the
     * constructors, it accepts the item's table-group object whatever its status and always uses
     * the stored end time. Items with status 4, 5 or 7 are not priced.
     */
    public void initForEditTime(OrderItemModel item) {
        mDetailGroupPriceFixedCheck = new HashSet<>();
        mSerialCalByDistanceTime = 0;
        shouldCalGroupPrice = true;
        if (item == null) {
            shouldCalGroupPrice = false;
            return;
        }
        if (item.getStatus() == 4
                || item.getStatus() == 5
                || item.getStatus() == 7) {
            shouldCalGroupPrice = false;
            return;
        }

        // Gson returns null for a null or empty JSON string, so an item without a table-group
        // object takes the else branch, where its own price becomes the result.
        TableGroupPriceObject tableGroupPriceObject = new Gson().fromJson(item.getTableGroupPriceObject(), TableGroupPriceObject.class);
        boolean isHaveObjectTablegroup = tableGroupPriceObject != null;
            if (isHaveObjectTablegroup) {
                mTotalPriceGroup = 0;
                //get min price
                PriceGroupMasterModel pModel = WorkWithDb.getInstance().getPriceGroupMasterID(tableGroupPriceObject.getTableGroupPriceId());
                if (pModel != null) {
                    shouldCalGroupPrice = true;
                    mTotal = item.getTotalPrice();
                    mTotalMin = GetDataToCommunicate.parseStringToDouble(pModel.getMinuteround());
                    mTimeStart = tableGroupPriceObject.getTimeStart();
                    mTimeEnd = tableGroupPriceObject.getTimeEnd();
                    // A single item, so food rows are charged once.
                    mQuantityOrderItem = 1;
                    mIdPriceGroupMaster = tableGroupPriceObject.getTableGroupPriceId();
                    mRoundMinuteValue = pModel.getMinuteRound2();
                } else {
                    mIdPriceGroupMaster = "";
                }
            } else {
                mTotalPriceGroup = item.getPrice();
                mIdPriceGroupMaster = "";
            }

            if (isEmpty(mIdPriceGroupMaster)) {
                shouldCalGroupPrice = false;
            }
            if (mTotalPriceGroup != 0) {
                shouldCalGroupPrice = false;
            }
    }

    /**
     * Sets only the interval; shouldCalGroupPrice stays false, so calculate() only reports
     * onNotCal unless an initializer such as initForEditTime runs afterwards.
     */
    public CalPriceGroupTask(long timeStart, long timeEnd) {
        mTimeEnd = timeEnd;
        mTimeStart = timeStart;
    }

    /**
     * Prices one order item from its table-group JSON. The object is used when it is running, or
     * in any status when needCal is true; useCurrentTimeWithoutObject ends the interval now
     * instead of at the stored end time. Status 4, 5 or 7, a missing object, an unknown master or
     * a nonzero item price leave calculation off.
     */
    public CalPriceGroupTask(OrderItemModel item, boolean useCurrentTimeWithoutObject, boolean needCal) {
        mDetailGroupPriceFixedCheck = new HashSet<>();
        mSerialCalByDistanceTime = 0;
        shouldCalGroupPrice = false;
        if (item == null) {
            shouldCalGroupPrice = false;
            return;
        }
        if (item.getStatus() == 4
                || item.getStatus() == 5
                || item.getStatus() == 7) {
            shouldCalGroupPrice = false;
            return;
        }

        TableGroupPriceObject tableGroupPriceObject = new Gson().fromJson(item.getTableGroupPriceObject(), TableGroupPriceObject.class);
        // A STATUS_STOPPED object with needCal false falls to the else branch, so the item keeps
        // its own price and is not recalculated.
        boolean isHaveObjectTablegroup = tableGroupPriceObject != null && (tableGroupPriceObject.getStatus() == TableGroupPriceObject.STATUS_RUNNING || needCal);
            if (isHaveObjectTablegroup) {
                mTotalPriceGroup = 0;
                //get min price
                PriceGroupMasterModel pModel = WorkWithDb.getInstance().getPriceGroupMasterID(tableGroupPriceObject.getTableGroupPriceId());
                if (pModel != null) {
                    shouldCalGroupPrice = true;
                    mTotal = item.getTotalPrice();
                    mTotalMin = GetDataToCommunicate.parseStringToDouble(pModel.getMinuteround());
                    mTimeStart = tableGroupPriceObject.getTimeStart();
                    if (useCurrentTimeWithoutObject) {
                        mTimeEnd = Calendar.getInstance().getTimeInMillis();
                    } else {
                        mTimeEnd = tableGroupPriceObject.getTimeEnd();
                    }
                    mQuantityOrderItem = 1;
                    mIdPriceGroupMaster = tableGroupPriceObject.getTableGroupPriceId();
                    mRoundMinuteValue = pModel.getMinuteRound2();
                } else {
                    mIdPriceGroupMaster = "";
                }
            } else {
                mTotalPriceGroup = item.getPrice();
                mIdPriceGroupMaster = "";
            }

            if (isEmpty(mIdPriceGroupMaster)) {
                shouldCalGroupPrice = false;
            }
            if (mTotalPriceGroup != 0) {
                shouldCalGroupPrice = false;
            }
    }

    /**
     * Behaves like the three-argument constructor with needCal false: only a running table-group
     * object is priced.
     */
    public CalPriceGroupTask(OrderItemModel item, boolean useCurrentTimeWithoutObject) {
        mDetailGroupPriceFixedCheck = new HashSet<>();
        mSerialCalByDistanceTime = 0;
        shouldCalGroupPrice = false;
        if (item == null) {
            shouldCalGroupPrice = false;
            return;
        }
        if (item.getStatus() == 4
                || item.getStatus() == 5
                || item.getStatus() == 7) {
            shouldCalGroupPrice = false;
            return;
        }

        TableGroupPriceObject tableGroupPriceObject = new Gson().fromJson(item.getTableGroupPriceObject(), TableGroupPriceObject.class);
        boolean isHaveObjectTablegroup = tableGroupPriceObject != null && tableGroupPriceObject.getStatus() == TableGroupPriceObject.STATUS_RUNNING;
            if (isHaveObjectTablegroup) {
                mTotalPriceGroup = 0;
                //get min price
                PriceGroupMasterModel pModel = WorkWithDb.getInstance().getPriceGroupMasterID(tableGroupPriceObject.getTableGroupPriceId());
                if (pModel != null) {
                    shouldCalGroupPrice = true;
                    mTotal = item.getTotalPrice();
                    mTotalMin = GetDataToCommunicate.parseStringToDouble(pModel.getMinuteround());
                    mTimeStart = tableGroupPriceObject.getTimeStart();
                    if (useCurrentTimeWithoutObject) {
                        mTimeEnd = Calendar.getInstance().getTimeInMillis();
                    } else {
                        mTimeEnd = tableGroupPriceObject.getTimeEnd();
                    }
                    mQuantityOrderItem = 1;
                    mIdPriceGroupMaster = tableGroupPriceObject.getTableGroupPriceId();
                    mRoundMinuteValue = pModel.getMinuteRound2();
                } else {
                    mIdPriceGroupMaster = "";
                }
            } else {
                mTotalPriceGroup = item.getPrice();
                mIdPriceGroupMaster = "";
            }

            if (isEmpty(mIdPriceGroupMaster)) {
                shouldCalGroupPrice = false;
            }
            if (mTotalPriceGroup != 0) {
                shouldCalGroupPrice = false;
            }
    }



    /**
     * True for null or zero-length text.
     */
    private boolean isEmpty(String value) {
        return !(value != null && value.length() > 0);
    }

    private long getTimeStampe(Date time) {
        Calendar cDate = Calendar.getInstance();
        cDate.setTime(time);
        return cDate.getTimeInMillis();
    }

    public CalPriceGroupTask(OrderModel orderModel) {
        initByOrder(orderModel);
    }

    public CalPriceGroupTask setOnCalPriceGroupListener(OnCalPriceGroupListener listener) {
        mListener = listener;
        return this;
    }

    public CalPriceGroupTask() {
    }

    /**
     * Looks the order up by server id or local id and prices it with totalTemp in place of its
     * stored total, so bill percentages use the caller's figure; totalTemp is narrowed to float
     * when stored. An unknown order leaves calculation off.
     */
    public CalPriceGroupTask(long idOrder, double totalTemp, String localId) {
        OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(idOrder, localId);
        if (orderModel != null) {
            orderModel.setTotal((float) totalTemp);
            initByOrder(orderModel);
        } else {
            shouldCalGroupPrice = false;
            return;
        }
    }

    /**
     * Returns false after onNotCal when the gate is off. Otherwise it prices the interval, applies
     * the minimum, calls onCalDone with the total and end time, and returns true. A start after
     * the end skips slicing and only applies the minimum to the current total.
     */
    public boolean calculate() {
        if (!shouldCalGroupPrice) {
            if (mListener != null) {
                mListener.onNotCal();
            }
            return false;
        }
        if (!isValidTime(mTimeStart, mTimeEnd)) {
            if (mTotalPriceGroup < mTotalMin) {
                mTotalPriceGroup = mTotalMin;
            }
            if (mListener != null) {
                mListener.onCalDone(mTotalPriceGroup, mTimeEnd);
            }
            return true;
        }
        // End of the start day and beginning of the end day
        Calendar cTimeStart = Calendar.getInstance();
        cTimeStart.setTimeInMillis(mTimeStart);
        cTimeStart.set(Calendar.HOUR_OF_DAY, cTimeStart.getMaximum(Calendar.HOUR_OF_DAY));
        cTimeStart.set(Calendar.MINUTE, cTimeStart.getMaximum(Calendar.MINUTE));
        cTimeStart.set(Calendar.SECOND, cTimeStart.getMaximum(Calendar.SECOND));
        cTimeStart.set(Calendar.MILLISECOND, cTimeStart.getMaximum(Calendar.MILLISECOND));

        Calendar cTimeEnd = Calendar.getInstance();
        cTimeEnd.setTimeInMillis(mTimeEnd);
        cTimeEnd.set(Calendar.HOUR_OF_DAY, cTimeEnd.getMinimum(Calendar.HOUR_OF_DAY));
        cTimeEnd.set(Calendar.MINUTE, cTimeEnd.getMinimum(Calendar.MINUTE));
        cTimeEnd.set(Calendar.SECOND, cTimeEnd.getMinimum(Calendar.SECOND));
        cTimeEnd.set(Calendar.MILLISECOND, cTimeEnd.getMinimum(Calendar.MILLISECOND));

        // Negative only when both times fall on the same date: 10:00 to 14:00 on one day gives
        // 00:00 minus 23:59:59.999 of that day, about −1 day, so one slice is priced. For
        // consecutive dates the difference is +1 ms.
        double numDayCal = (cTimeEnd.getTimeInMillis() - cTimeStart.getTimeInMillis());
        // Same day: calculate mTimeStart -> mTimeEnd at once.
        // Otherwise: first day, each day in between, then last day.
        if (numDayCal < 0) {
            mTotalPriceGroup = mTotalPriceGroup + calculatePriceGroup(mTimeStart, mTimeEnd);
        } else {
            //cal hour first day
            mTotalPriceGroup = mTotalPriceGroup + calculatePriceGroup(mTimeStart, cTimeStart.getTimeInMillis());

            //cal for day to day
            double timeFirst = cTimeStart.getTimeInMillis();
            // For a start on day D and an end on D+3 this is 2 days + 1 ms, so totalDay is just
            // over 2 and maxDay is 2, giving the slices D+1 00:00–23:59:59.999 and D+2
            // 00:00–23:59:59.999. For D and D+1, maxDay is 0, so only the first and last slices
            // are priced.
            double timeDayBetw = cTimeEnd.getTimeInMillis() - cTimeStart.getTimeInMillis();
            double totalDay = (timeDayBetw / ONE_DAY_MS);
            long timeStart = cTimeStart.getTimeInMillis();

            final int maxDay = (int) totalDay;
            for (int i = 0; i < maxDay; i++) {
                // Each slice starts 1 ms past the previous slice's end and runs about one day.
                timeStart = timeStart + UNIT_NEXT_TIME;
                timeFirst = (i == totalDay - 1)
                        ? (timeFirst + ONE_DAY_MS - UNIT_NEXT_TIME)
                        : (timeFirst + ONE_DAY_MS);
                // Each middle slice is priced with the weekday of its own start date.
                mTotalPriceGroup = mTotalPriceGroup + calculatePriceGroup(timeStart, (long) timeFirst);
                timeStart = (long) timeFirst;
            }

            //cal hour last day
            mTotalPriceGroup = mTotalPriceGroup + calculatePriceGroup(cTimeEnd.getTimeInMillis(), mTimeEnd);
        }

        // Level-time tiers are priced once over the whole span, not per day, and use the start
        // date's weekday.
        mTotalPriceGroup += calculatePriceGroupByLevelsTime(mTimeStart, mTimeEnd);

        // Example: a computed 30,000 with a minimum of 50,000 is reported as 50,000.
        if (mTotalPriceGroup < mTotalMin) {
            mTotalPriceGroup = mTotalMin;
        }
        if (mListener != null) {
            mListener.onCalDone(mTotalPriceGroup, mTimeEnd);
        }
        return true;
    }

    /**
     * Zero charges are left out, so the lists show only rows that cost something; the three lists
     * grow together and stay index-aligned.
     */
    private void addInfoShowDetail(PriceGroupDetailModel item, long timeStart, long timeEnd, double value) {
        if (value == 0)
            return;
        listPriceGroupModel.add(item);
        listMark.add(getStringPeriod(timeStart, timeEnd, item));
        listTotalTemp.add(value);
    }

    /**
     * Label for a detail line. Level-time rows (hoursflg "2") get a numbered duration: timeEnd is
     * then the tier length, so the text spans from now to now plus that length. Hourly rows show
     * the slice's start date when the slice lasts exactly ONE_DAY_MS, and a short "start ~ end"
     * time range otherwise; other types show the start date.
     */
    private String getStringPeriod(long timeStart, long timeEnd, PriceGroupDetailModel item) {
        String stringPeriod;
        int typeCal = GetDataToCommunicate.parseStringToInt(item.getCalculatortype());
        if (GetDataToCommunicate.convertObjectToString(item.getHoursflg()).equalsIgnoreCase("2")) {
            Calendar timeStart1 = Calendar.getInstance();
            Calendar timeEnd1 = Calendar.getInstance();
            timeEnd1.add(Calendar.MILLISECOND, (int) timeEnd);
            stringPeriod = ++mSerialCalByDistanceTime + ") " + GetDataToCommunicate.calculateDateTime(timeEnd1.getTime(), timeStart1.getTime(), MyApp.getAppContext(), false);
        } else {
            if (typeCal == TYPE_HOURS) {
                if (timeEnd - timeStart == ONE_DAY_MS) {
                    stringPeriod = StringDateFormat.formatDateBySetting(new Date(timeStart));
                } else {
                    DateFormat shortDateTime = DateFormat.getTimeInstance(DateFormat.SHORT);
                    stringPeriod = shortDateTime.format(new Date(timeStart)) + " ~ " + shortDateTime.format(new Date(timeEnd));
                }
            } else {
                stringPeriod = StringDateFormat.formatDateBySetting(new Date(timeStart));
            }
        }
        return stringPeriod;
    }

    /**
     * Sums every non-level-time detail row that applies to the weekday of the slice's start. Rows
     * with hoursflg 1 (except by-day rows) are clipped to their hourfrom–hourto window on the
     * slice's date and skipped when there is no overlap; all other rows are priced over the whole
     * slice. Example: a slice of 10:00–23:59:59.999 and an hourly row for 18:00–22:00 price
     * 18:00–22:00, which is four hours.
     */
    private double calculatePriceGroup(long timeStart, long timeEnd) {
        Calendar cTimeStart = Calendar.getInstance();
        cTimeStart.setTimeInMillis(timeStart);
        List<PriceGroupDetailModel> listTableGr = WorkWithDb.getInstance().getPriceGroupDetailByMasterIdExcludeLevelTime(mIdPriceGroupMaster);
        // With no detail rows the slice adds 0.
        if (CollectionUtils.isEmpty(listTableGr))
            return 0;
        double totalCal = 0;
        for (PriceGroupDetailModel item : listTableGr) {

            if (isInDayOfWeek(item, cTimeStart)) {
                double cal = 0;
                if (item.getHoursflg().equalsIgnoreCase(HOURS_FLAG_ON + "") && !(GetDataToCommunicate.convertObjectToString(item.getCalculatortype())).equalsIgnoreCase(TYPE_BY_DAY + "")) {
                    Calendar cHourStart = Calendar.getInstance();
                    Calendar cHourEnd = Calendar.getInstance();
                    cHourStart.setTimeInMillis(timeStart);
                    cHourEnd.setTimeInMillis(timeStart);
                    setValueTimeStringToCalendar(cHourStart, item.getHourfrom());
                    setValueTimeStringToCalendar(cHourEnd, item.getHourto());
                    if (isInHoursFromAndTo(timeStart, timeEnd, cHourStart, cHourEnd)) {
                        // Clips to the window, taking the later of the two starts and the earlier
                        // of the two ends.
                        long timeStartCal = timeStart < cHourStart.getTimeInMillis() ? cHourStart.getTimeInMillis() : timeStart;
                        long timeEndCal = timeEnd > cHourEnd.getTimeInMillis() ? cHourEnd.getTimeInMillis() : timeEnd;
                        cal = calculateByType(item, timeStartCal, timeEndCal);
                        totalCal = totalCal + cal;
                        addInfoShowDetail(item, timeStartCal, timeEndCal, cal);
                    } else {
                        cal = 0;
                    }
                } else {
                    cal = calculateByType(item, timeStart, timeEnd);
                    totalCal = totalCal + cal;
                    addInfoShowDetail(item, timeStart, timeEnd, cal);
                }

            }
        }
        return totalCal;
    }
    /**
     * Charges tiered rows (hoursflg 2) against the whole duration in the order the database
     * returns them. Each tier takes up to its distanceTime milliseconds, and the remainder moves
     * on to the next tier. Example: 150 minutes over three 60-minute tiers charges 60, 60 and then
     * 30 minutes and stops. Rows for other weekdays or with distanceTime ≤ 0 are skipped, and time
     * left after the last tier is not charged.
     */
    private double calculatePriceGroupByLevelsTime(long timeStart, long timeEnd) {
        Calendar cTimeStart = Calendar.getInstance();
        cTimeStart.setTimeInMillis(timeStart);
        List<PriceGroupDetailModel> listTableGr = WorkWithDb.getInstance().getPriceGroupDetailByMasterIdAndHoursFlag(mIdPriceGroupMaster, HOURS_FLAG_ON_BY_LEVEL_TIME + "");
        double totalCal = 0;
        long timeChecking = timeEnd - timeStart;
        for (PriceGroupDetailModel item : listTableGr) {
            if (!isInDayOfWeek(item, cTimeStart))
                continue;
            long level = item.getDistanceTime();
            if (level <= 0)
                continue;
            long temp = timeChecking - level;
            // The remaining time fits in this tier (or ends exactly at its edge), so it is charged
            // in full and no later tier applies.
            if (temp <= 0) {
                double cal = calculateByType(item, 0, timeChecking);
                totalCal = totalCal + cal;
                addInfoShowDetail(item, 0, timeChecking, cal);
                break;
            } else {
                double cal = calculateByType(item, 0, level);
                totalCal = totalCal + cal;
                addInfoShowDetail(item, 0, level, cal);
                timeChecking = temp;
            }
        }
        return totalCal;
    }


    /**
     * Prices one detail row over timeStart..timeEnd from its calculatortype and price. It reads
     * the task's mTotal, mQuantityOrderItem, mRoundMinuteValue and fixed-row set, so it needs an
     * initialized instance. A non-numeric calculatortype makes Integer.valueOf throw
     * NumberFormatException, and unknown codes give 0.
     */
    public double calculateByType(PriceGroupDetailModel currentItem, long timeStart, long timeEnd) {
        int type = Integer.valueOf(currentItem.getCalculatortype());
        double cal = GetDataToCommunicate.parseStringToDouble(currentItem.getPrice());
        switch (type) {
            case TYPE_HOURS:
                long diff = (timeEnd - timeStart);
                if (mRoundMinuteValue != 0) {
                    // round the duration up to the next multiple of the rounding minutes
                    long numRound = mRoundMinuteValue * 60 * 1000;
                    // Example: with rounding of 15 min and 50 min of use, 50 is not a multiple of
                    // 15, so diff becomes (3 + 1) × 15 = 60 min, and a price of 20,000 per hour
                    // gives 20,000.
                    if (diff % numRound != 0) {
                        diff = (diff / numRound + 1) * numRound;
                    }
                }
                cal = cal * (((double) diff) / ONE_HOURS_MS);
                break;
            case TYPE_FIXED:
                // Only the first call for a detail id in this calculation charges the price; later
                // slices of the same row add 0, so a fixed fee that spans several days is taken
                // once.
                if (!mDetailGroupPriceFixedCheck.contains(currentItem.getDetail_id() + "")) {
                    mDetailGroupPriceFixedCheck.add(currentItem.getDetail_id());
                } else {
                    cal = 0;
                }
                break;
            case TYPE_BILL:
                // The price is a percentage: 10 with an mTotal of 500,000 gives 50,000.
                cal = mTotal * cal / 100;
                break;
            case TYPE_BY_DAY:
                // 86,399,000 ms is one second short of a day, so a full middle slice from
                // calculate(), which lasts 24 h minus 1 ms, gets the whole day price.
                if (((timeEnd - timeStart) >= 8.6399E07)) {
                    // a whole day is charged the full day price
                } else {
                    Calendar cTimeFree = Calendar.getInstance();
                    Calendar cTimeStart = Calendar.getInstance();
                    Calendar cTimeEnd = Calendar.getInstance();
                    cTimeStart.setTimeInMillis(timeStart);
                    cTimeEnd.setTimeInMillis(timeEnd);
                    cTimeFree.setTimeInMillis(timeStart);
                    setValueTimeStringToCalendar(cTimeFree, currentItem.getTimeCountDayPrice());
                    // A partial slice is charged only when it starts at or before the row's
                    // cut-off time on the start date and ends after it. With a 12:00 cut-off,
                    // 10:00–23:59:59.999 is charged and 13:00–23:59:59.999 is not.
                    boolean canCal = cTimeStart.getTimeInMillis() <= cTimeFree.getTimeInMillis()
                            && cTimeEnd.getTimeInMillis() > cTimeFree.getTimeInMillis();
                    if (!canCal) {
                        cal = 0;
                    }
                }

                break;
            case TYPE_FOOD:
                // Example: a price of 5,000 with 3 order items gives 15,000.
                cal = mQuantityOrderItem * cal;
                break;
            default:
                cal = 0;
                break;
        }
        return cal;
    }

    /**
     * Equal times count as valid and are sliced; only a start after the end skips slicing.
     */
    private boolean isValidTime(long mTimeStart, long mTimeEnd) {
        return mTimeStart <= mTimeEnd;
    }


    /**
     * The overlap test fails only when the slice lies wholly before hourfrom or wholly after
     * hourto. Touching an edge counts; it yields a zero-length clip, a charge of 0 and no detail
     * line for hourly rows.
     */
    private boolean isInHoursFromAndTo(long timeStart, long timeEnd, Calendar cHourStart, Calendar cHourEnd) {
        return !(timeStart < cHourStart.getTimeInMillis() && timeEnd < cHourStart.getTimeInMillis())
                && !(timeStart > cHourEnd.getTimeInMillis() && timeEnd > cHourEnd.getTimeInMillis());
    }

    /**
     * Moves the calendar, keeping its date, to the time of day in text such as "18:30" or
     * "18:30:15"; the seconds change only when a third part is given. Null or empty text, or text
     * with fewer than two colon-separated parts, sets midnight.
     */
    private void setValueTimeStringToCalendar(Calendar cTimeFree, String timeCountDayPrice) {
        String[] splited = null;
        if (timeCountDayPrice != null && timeCountDayPrice.length() > 0) {
            splited = timeCountDayPrice.split(":");
        }
        if (splited != null && splited.length >= 2) {
            cTimeFree.set(Calendar.HOUR_OF_DAY, GetDataToCommunicate.parseStringToIntDefaultZero(splited[0]));
            cTimeFree.set(Calendar.MINUTE, GetDataToCommunicate.parseStringToIntDefaultZero(splited[1]));
            if (splited.length > 2) {
                cTimeFree.set(Calendar.SECOND, GetDataToCommunicate.parseStringToIntDefaultZero(splited[2]));
            }
            cTimeFree.set(Calendar.MILLISECOND, cTimeFree.getMinimum(Calendar.MILLISECOND));
        } else {
            cTimeFree.set(Calendar.HOUR_OF_DAY, cTimeFree.getMinimum(Calendar.HOUR_OF_DAY));
            cTimeFree.set(Calendar.MINUTE, cTimeFree.getMinimum(Calendar.MINUTE));
            cTimeFree.set(Calendar.SECOND, cTimeFree.getMinimum(Calendar.SECOND));
            cTimeFree.set(Calendar.MILLISECOND, cTimeFree.getMinimum(Calendar.MILLISECOND));
        }

    }

    /**
     * Matches the weekday against the row's comma-separated dayofweek codes: Saturday is "1",
     * Sunday "2" and any other day "0". Example: "0,1" applies Monday to Saturday but not Sunday.
     * Codes must match exactly, so spaces around them prevent a match.
     */
    private boolean isInDayOfWeek(PriceGroupDetailModel item, Calendar cTimeStart) {
        boolean inDay = false;
        String dayWeek = "";
        int valueCheck = 0;
        if (cTimeStart.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            valueCheck = 1;
        } else if (cTimeStart.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            valueCheck = 2;
        } else {
            valueCheck = 0;
        }
        dayWeek = item.getDayofweek();
        List<String> listDayWeek = Arrays.asList(dayWeek.split(","));
        inDay = listDayWeek.contains(valueCheck + "");
        return inDay;
    }

    /**
     * Detail rows charged, index-aligned with getListMark and getListTotalTemp; calculate() fills
     * them.
     */
    public ArrayList<PriceGroupDetailModel> getListPriceGroupModel() {
        return listPriceGroupModel;
    }

    public ArrayList<String> getListMark() {
        return listMark;
    }

    public ArrayList<Double> getListTotalTemp() {
        return listTotalTemp;
    }

    /**
     * Result of the last calculate(), or the initial value that an initializer set before it runs.
     */
    public double getTotalPriceGroup() {
        return mTotalPriceGroup;
    }
}
