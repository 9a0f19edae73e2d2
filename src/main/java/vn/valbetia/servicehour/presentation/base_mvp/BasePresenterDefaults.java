package vn.valbetia.servicehour.presentation.base_mvp;

/**
 * The default bodies of BasePresenter, for presenters that call them directly.
 */
public final class BasePresenterDefaults {

    private BasePresenterDefaults() {
    }

    /**
     * A presenter without subscriptions of its own has nothing to dispose.
     */
    public static void $default$onDispose(BasePresenter presenter) {
    }
}
