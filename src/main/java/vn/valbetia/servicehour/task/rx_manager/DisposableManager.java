/*
 * Process-wide holder of one CompositeDisposable that collects subscriptions from the app
 * observers. clear() disposes the collected ones but keeps the container usable, while dispose()
 * ends it, so the next getInstance() builds a new manager with a fresh container.
 */
package vn.valbetia.servicehour.task.rx_manager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableManager {
    private static DisposableManager disposableManager;
    /**
     * Static, so each new instance replaces the container for every caller.
     */
    private static CompositeDisposable compositeDisposable;

    private DisposableManager() {
        compositeDisposable = new CompositeDisposable();
    }

    public static DisposableManager getInstance() {
        // A disposed CompositeDisposable disposes anything added to it at once, so a new manager
        // is built in that case.
        if (disposableManager == null || disposableManager.isDipose()) {
            synchronized (DisposableManager.class) {
                if (disposableManager == null || disposableManager.isDipose()) {
                    disposableManager = new DisposableManager();
                }
            }
        }
        return disposableManager;
    }

    public void add(Disposable d) {
        compositeDisposable.add(d);
    }

    public void clear(){
        compositeDisposable.clear();
    }

    public void dispose() {
        compositeDisposable.dispose();
    }

    public boolean isDipose() {
        return compositeDisposable.isDisposed();
    }
}
