/*
 * Callbacks a player fires on start, pause, resume and completion, each passing the player itself.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.player;

public interface IMPlayListener {

    void onStart(IMPlayer player);

    void onPause(IMPlayer player);

    void onResume(IMPlayer player);

    void onComplete(IMPlayer player);
}
