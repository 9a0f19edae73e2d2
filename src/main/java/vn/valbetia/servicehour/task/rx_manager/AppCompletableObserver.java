/*
 * Base CompletableObserver that registers each subscription with the shared DisposableManager so
 * it can be cleared later, ignores completion and prints any error's stack trace.
 */
package vn.valbetia.servicehour.task.rx_manager;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class AppCompletableObserver implements CompletableObserver {

    @Override
    public void onSubscribe( Disposable d) {
        DisposableManager.getInstance().add(d);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
