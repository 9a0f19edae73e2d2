package app.pos.ipc;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * Finds the POS service binder, which the terminal's system service registers with the Android
 * service manager under {@link #SERVICE_NAME}. Gives null when the service is not running, or on a
 * device that is not the terminal.
 */
public class PosServiceHelper {
    /** Name under which the terminal registers the POS service with the service manager. */
    public static final String SERVICE_NAME = "posservice";

    public static PosService getPosService() {
        try {
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method getService = serviceManager.getMethod("getService", String.class);
            IBinder binder = (IBinder) getService.invoke(null, SERVICE_NAME);
            return binder == null ? null : PosService.PosServiceStub.asInterface(binder);
        } catch (Exception e) {
            return null;
        }
    }
}
