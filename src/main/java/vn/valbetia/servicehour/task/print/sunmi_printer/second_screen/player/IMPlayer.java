/*
 * Contract for a media player: set a source path and type, play, pause, follow the host's
 * lifecycle, and render to an attached display.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.player;

public interface IMPlayer {

    void setSource(String path, int type) throws MPlayerException;

    void play() throws MPlayerException;

    void pause();

    void onPause();

    void onResume();

    void onDestroy();

    void setDisplay(IMDisplay display);

}
