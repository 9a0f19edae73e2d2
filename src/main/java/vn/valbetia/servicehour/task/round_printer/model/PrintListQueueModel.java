/*
 * Serializable holder for the whole array of print queues, so they can be encoded and stored as
 * one object; PrintRoundQueue expects at least seven entries.
 */
package vn.valbetia.servicehour.task.round_printer.model;

import java.io.Serializable;

public class PrintListQueueModel implements Serializable{
    PrintQueueModel[] printQueueModels;

    public PrintListQueueModel(PrintQueueModel[] printQueueModels) {
        this.printQueueModels = printQueueModels;
    }

    public PrintQueueModel[] getPrintQueueModels() {
        return printQueueModels;
    }

    public void setPrintQueueModels(PrintQueueModel[] printQueueModels) {
        this.printQueueModels = printQueueModels;
    }
}
