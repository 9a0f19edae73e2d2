/*
 * PIN pad interface: bind with a Context and a mode, configure it through a Bundle, run PIN entry
 * and key operations, then close. Most queries and commands return an OperationResult, while key
 * queries return ints.
 */
package app.pinpad;

import android.content.Context;
import android.os.Bundle;

import app.device.OperationResult;

public interface PinpadApi {
    /**
     * 初始化和绑定密码键盘
     */
    void bind(Context ctx, int mode);

    /**
     * 关闭和解绑密码键盘
     */
    void close();

    /**
     * 设置参数
     */
    boolean setParams(Bundle params);

    OperationResult getConfig(String category, String key);

    /**
     * 设置密钥
     */
    int setKey(String category, String value);

    int getPinState(int minPinLen);

    /**
     * Returns an int status, while the detailed outcome is read through getResult or
     * getLastResponse.
     */
    int startPinEntry(int slot, String toHex, String cardInfo);

    OperationResult getResult(int methodId, int extra);

    OperationResult getLastResponse();

    /**
     * The trailing byte arrays are varargs, so zero or more extra buffers may follow the mixNumber
     * argument.
     */
    OperationResult encryptPin(int slot, byte[] cryptedBigBlob, int mixNumber, byte[]... txData);
    OperationResult runCommand(int action, String... values);
    OperationResult invokeMethod(byte[] securBuff, int securID, Object... txData);

    int queryKey(String s);

    int getKeyType(String value);
    int getKeyLength(String value);
}
