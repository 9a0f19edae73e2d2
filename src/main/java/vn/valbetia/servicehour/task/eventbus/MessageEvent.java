/*
 * Carries one event-bus event: an integer type, which defaults to 0 (REFRESH_TRANSACTION), plus an
 * optional payload object or a text message.
 */
package vn.valbetia.servicehour.task.eventbus;

public class MessageEvent {
    public static final int REFRESH_TRANSACTION = 0;
    public static final int REFRESH_TRANSACTION_ITEM = 1;
    public String mMessage;
    public Object data;
    public int typeEvent;

    public Object getData() {
        return data;
    }

    /**
     * Only this constructor sets the message; it leaves typeEvent at 0, so such an event also
     * reads as REFRESH_TRANSACTION.
     */
    public MessageEvent(String message) {
        mMessage = message;
    }

    public int getTypeEvent() {
        return typeEvent;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setTypeEvent(int typeEvent) {
        this.typeEvent = typeEvent;
    }

    /**
     * Both int constructors leave mMessage null.
     */
    public MessageEvent(int typeEvent) {
        this.typeEvent = typeEvent;
    }

    public MessageEvent(int typeEvent, Object data) {
        this.typeEvent = typeEvent;
        this.data = data;
    }

    public String getMessage() {
        return mMessage;
    }
}
