/*
 * Checked exception that carries an integer code for card reader errors, matching one of the
 * ERROR_ constants from 0 to 7 and read back through getType; the no-argument constructor leaves
 * the code at 0, which equals ERROR_NOT_CONNECT_DEVICE.
 */
package com.galvevik.sdk.core.control;

public class MyAudioException extends Exception {

    private static final long serialVersionUID = -7835502585833699082L;

    public static final int ERROR_NOT_CONNECT_DEVICE = 0;
    public static final int ERROR_BATTERY_DEVICE = 1;
    public static final int ERROR_WAIT_CARD = 2;
    public static final int ERROR_CARD_INFO = 3;
    public static final int ERROR_CARD_DATA = 4;
    public static final int ERROR_EMV_PROCESS = 5;
    public static final int ERROR_POWER_OF_DEVICE = 6;
    public static final int ERROR_NOT_SUPPORT_CARD_RFID = 7;
    
    int type;

    public int getType(){
        return type;
    }
    public MyAudioException(int type){
        this.type = type;
    }
    public MyAudioException(){}
}
