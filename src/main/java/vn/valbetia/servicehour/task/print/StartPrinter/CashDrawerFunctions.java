package vn.valbetia.servicehour.task.print.StartPrinter;

import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;

/**
 * Builds the Star command that kicks the cash drawer wired to a printer's peripheral port.
 */
public class CashDrawerFunctions {

    public static byte[] createData(StarIoExt.Emulation emulation, ICommandBuilder.PeripheralChannel channel) {
        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);
        builder.beginDocument();
        builder.appendPeripheral(channel);
        builder.endDocument();
        return builder.getCommands();
    }
}
