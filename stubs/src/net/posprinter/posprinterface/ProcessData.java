// Stand-in for the Xprinter SDK's net.posprinter.posprinterface.ProcessData (no registry serves it): builds the
// command blocks of one job just before they are sent.
package net.posprinter.posprinterface;

import java.util.List;

public interface ProcessData {

    List<byte[]> processDataBeforeSend();
}
