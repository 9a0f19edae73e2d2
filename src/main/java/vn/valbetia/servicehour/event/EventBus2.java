/*
 * Keeps one listener list per int code in a SparseArray behind a lazily created singleton.
 * Registration and removal lock the bus; dispatch copies the list while holding the lock and calls
 * the listeners after releasing it.
 */
package vn.valbetia.servicehour.event;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * An in-process event bus: listeners register for an event code and receive each event
 * dispatched with that code, on the dispatching thread.
 */
public class EventBus2 {

    private static EventBus2 instance;

    private final SparseArray<List<EventListener>> listeners = new SparseArray<>();

    public static synchronized EventBus2 getInstance() {
        if (instance == null) {
            instance = new EventBus2();
        }
        return instance;
    }

    public synchronized void addListener(int code, EventListener listener) {
        List<EventListener> list = listeners.get(code);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(code, list);
        }
        // Duplicates are detected with equals, so adding the same listener twice for code 5 leaves
        // one entry, and that listener gets one call per event.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(int code, EventListener listener) {
        List<EventListener> list = listeners.get(code);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void dispatchEvent(int code, Object... data) {
        List<EventListener> targets;
        synchronized (this) {
            List<EventListener> list = listeners.get(code);
            // Copying lets a listener add or remove listeners inside onEvent without a
            // ConcurrentModificationException. A code with no list yields an empty copy, so
            // nothing is called.
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        // A listener that throws ends this loop, and the later listeners in the copy miss that
        // event.
        for (EventListener listener : targets) {
            listener.onEvent(code, data);
        }
    }
}
