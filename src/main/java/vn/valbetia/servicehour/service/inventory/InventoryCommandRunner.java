/*
 * Performs one inventory upload: it builds the request from the given form map and enqueues it
 * with an InventoryCommandCallback, which reads the service and master back from this runner's
 * fields.
 */
package vn.valbetia.servicehour.service.inventory;

import java.util.Map;

import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionMasterModel;
import vn.valbetia.servicehour.presentation.server_interface.inventory.OnTransactionInventory;

class InventoryCommandRunner implements Runnable {
    final    InventoryService service;
    /**
     * Raw map of string form fields built by InventoryService, including indexed items[i][...]
     * keys.
     */
    final Map map;
    final   InventoryTransactionMasterModel model;

    InventoryCommandRunner(InventoryService service, Map map, InventoryTransactionMasterModel model) {
        this.service = service;
        this.map = map;
        this.model = model;
    }

    @Override
    public void run() {
        OnTransactionInventory onTransactionInventory = new OnTransactionInventory();
        onTransactionInventory.executeCommand(map);
        onTransactionInventory.getCallback().enqueue(new InventoryCommandCallback(this));
    }
}
