/*
 * Pairs a work-time screen with its presenter. The presenter loads all entries and sends new,
 * edited or deleted entries. The screen receives the loaded list, load start and end signals, and
 * attention messages.
 */
package vn.valbetia.servicehour.presentation.view.activity.staff_work_time;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.StaffWorkTimeModel;
import vn.valbetia.servicehour.presentation.base_mvp.BasePresenter;
import vn.valbetia.servicehour.presentation.base_mvp.BaseView;

public interface SetWorkTimeContact {

    interface View extends BaseView<Presenter> {

    void onLoaded(List<StaffWorkTimeModel> staffWorkTimeList);

    void onStartLoad();

    void onEndLoad();

    void showAttention(String message);
  }

  interface Presenter extends BasePresenter {

    void getAllTimeWork();

    /**
     * Each send method is declared to throw, so callers must handle a failure.
     */
    void sendDataToServer(StaffWorkTimeModel currentTime) throws Exception;

    void editDataToServer(StaffWorkTimeModel staffWorkTimeModel) throws Exception;

    void deleteDataToServer(StaffWorkTimeModel staffWorkTimeModel) throws Exception;
  }
}
