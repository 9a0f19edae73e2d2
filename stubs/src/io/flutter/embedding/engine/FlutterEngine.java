// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngine (a host program, not rebuilt): an engine that
// runs no Dart and only carries the executor with the app's method channels.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
