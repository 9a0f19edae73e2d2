package vn.valbetia.servicehour.presentation.base_mvp;

/**
 * Presenter side of the app's MVP screens: start loads the first data, onDispose drops what is
 * still running (nothing by default).
 */
public interface BasePresenter {

    void start();

    default void onDispose() {
        BasePresenterDefaults.$default$onDispose(this);
    }
}
