package app.pos.sdk.ipc;

import pos.sdk.app.model.EcBalance;

/**
 * Stand-in for the smart-POS vendor SDK's electronic-cash balance returned by the POS service
 * (DeviceManager.queryEcBalance); app.pos.ipc.CardInfo is the service's parcel of it.
 */
public class EcBalanceInfo extends EcBalance {
}
