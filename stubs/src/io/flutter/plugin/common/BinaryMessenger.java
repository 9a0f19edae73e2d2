// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (a host program, not rebuilt). No Dart runs
// here, so calls carry objects rather than encoded bytes: the app registers a handler a channel, and whoever
// plays the Dart side (a run or a test) sends calls to it.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /**
     * Sets, or with null removes, the handler of the channel.
     */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /**
     * Delivers call to the channel's handler; with no handler the result is told notImplemented.
     */
    void send(String channel, MethodCall call, MethodChannel.Result result);
}
