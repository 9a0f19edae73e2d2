package vn.valbetia.servicehour.presentation.base_mvp;

/**
 * View side of the app's MVP screens; receives its presenter (views that create their presenter
 * themselves keep the empty default).
 */
public interface BaseView<T> {

    default void setPresenter(T presenter) {
    }
}
