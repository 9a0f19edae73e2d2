package com.galvevik.sdk;

/**
 * View side of the SDK's MVP screens; receives its presenter.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
