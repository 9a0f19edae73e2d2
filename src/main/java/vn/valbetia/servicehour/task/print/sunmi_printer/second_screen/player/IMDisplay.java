/*
 * Lets a player draw into a view's surface holder while also receiving its playback events.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.player;

import android.view.SurfaceHolder;
import android.view.View;

public interface IMDisplay extends IMPlayListener{

    View getDisplayView();

    SurfaceHolder getHolder();

}
