/*
 * Base SingleObserver that registers each subscription with the shared DisposableManager so it can
 * be cleared later, ignores the success value and prints any error's stack trace.
 */
package vn.valbetia.servicehour.task.rx_manager;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class AppSingleObserver<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe( Disposable d) {
            DisposableManager.getInstance().add(d);
    }

    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
