package app.device;

import android.content.Context;

import app.pos.callback.ActivityCallback;
import app.device.beep.ProgressListener;
import app.callback.ConfirmCallback;
import app.device.card.CardReader;
import app.emv.transaction.EmvTerminal;
import pos.device.impl.PosDeviceImpl;
import app.pinpad.PinpadApi;
import app.printer.Printer2;
import app.device2.TerminalDevice;

public abstract class DeviceManager implements TerminalDevice, CardReader, EmvTerminal, ConfirmCallback, PinpadApi, Printer2, ProgressListener, ActivityCallback {
    private static final Object sLock = new Object();
    private static DeviceManager sInstance;

    public abstract void addItem(DeviceListener listener);

    /**
     * Creates the single PosDeviceImpl lazily under sLock. Only the context from the first call
     * reaches the constructor; later contexts are ignored.
     */
    public static DeviceManager getInstance(Context context) {
        synchronized (sLock) {
            if (sInstance == null) {
                sInstance = new PosDeviceImpl(context);
            }
        }
        return sInstance;
    }
}
