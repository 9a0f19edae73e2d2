package app.pos.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Event callback registered with the POS service through registerListener (binder interface).
 * The app registers none of its own, so it declares no calls; Stub turns a binder from the
 * service back into the interface.
 */
public interface EventListener extends IInterface {
    abstract class Stub extends Binder implements EventListener {
        private static final String DESCRIPTOR = "com.whty.smartpos.service.IEventListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static EventListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof EventListener) {
                return (EventListener) iin;
            }
            return () -> obj;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
