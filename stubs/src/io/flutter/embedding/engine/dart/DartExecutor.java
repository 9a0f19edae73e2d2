// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor (a host program, not rebuilt): no Dart code
// runs; it holds the messenger through which the app's channels are reached.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor {

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    private final BinaryMessenger messenger = new BinaryMessenger() {
        @Override
        public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
            synchronized (handlers) {
                if (handler == null) {
                    handlers.remove(channel);
                } else {
                    handlers.put(channel, handler);
                }
            }
        }

        @Override
        public void send(String channel, MethodCall call, MethodChannel.Result result) {
            MethodChannel.MethodCallHandler handler;
            synchronized (handlers) {
                handler = handlers.get(channel);
            }
            if (handler == null) {
                result.notImplemented();
            } else {
                // The handler runs at once on the sending thread, while in the library calls from
                // Dart reach handlers on the Android main thread.
                handler.onMethodCall(call, result);
            }
        }
    };

    public BinaryMessenger getBinaryMessenger() {
        return messenger;
    }
}
