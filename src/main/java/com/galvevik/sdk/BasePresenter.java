package com.galvevik.sdk;

/**
 * Presenter side of the SDK's MVP screens: start() runs once the view is ready.
 */
public interface BasePresenter {
    void start();
}
