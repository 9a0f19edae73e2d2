// Stand-in for the Xprinter SDK's net.posprinter.posprinterface.IMyBinder (no registry serves it): the calls the
// bound PosprinterService offers.
package net.posprinter.posprinterface;

import android.content.Context;

public interface IMyBinder {

    void connectNetPort(String ip, int port, UiExecute execute);

    void connectUsbPort(Context context, String usbPathName, UiExecute execute);

    void disconnectCurrentPort(UiExecute execute);

    void disconnetNetPort(UiExecute execute);

    void write(byte[] data, UiExecute execute);

    void writeDataByYouself(UiExecute execute, ProcessData processData);
}
