package vn.valbetia.servicehour.event;

/**
 * Receives the events of EventBus2 it is registered for.
 */
public interface EventListener {

    void onEvent(int code, Object... data);
}
