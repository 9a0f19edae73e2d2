/*
 * Serializable wrapper around a single deque of print tasks, which starts as an empty LinkedList
 * and can be swapped out through setQueue.
 */
package vn.valbetia.servicehour.task.round_printer.model;

import java.io.Serializable;
import java.util.Deque;
import java.util.LinkedList;

public class PrintQueueModel implements Serializable {
    Deque<PrintTaskModel> queue = new LinkedList<>();

    public PrintQueueModel() {
    }

    public Deque<PrintTaskModel> getQueue() {
        return queue;
    }

    public void setQueue(Deque<PrintTaskModel> queue) {
        this.queue = queue;
    }

}
