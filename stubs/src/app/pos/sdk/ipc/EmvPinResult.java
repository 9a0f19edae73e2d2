package app.pos.sdk.ipc;

import app.pos.ipc.PinResult;

/**
 * Stand-in for the smart-POS vendor SDK's EMV PIN result: the PIN result returned to the EMV
 * kernel from TransactionCallback.onCardHolderPwd.
 */
public class EmvPinResult extends PinResult {
}
