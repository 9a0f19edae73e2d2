package com.galvevik.sdk.core.mposinterface;

import app.pinpad.PinResult;

/**
 * Events of the built-in SP01 terminal that MyP20LListener forwards to LibP20L: the end of a card
 * search (trade response) and the PIN entry result.
 */
public interface MposP20lListener {
    void onTradeResponse(int result);

    void onGetPinResult(PinResult pinResult);
}
