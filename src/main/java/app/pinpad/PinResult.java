/*
 * PIN-entry result holding an int code and an encrypted PIN block string. The fields are public
 * and also have getters and setters, so both routes change the same state.
 */
package app.pinpad;

public class PinResult {
    public int resultCode; //密码键盘返回结果
    public String pinblock; //加密后的pinblock值

    public void setResultCode(int value) {
        this.resultCode = value;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "PinResult{" +
                "resultCode=" + resultCode +
                ", pinblock='" + pinblock + '\'' +
                '}';
    }

    public String getPinblock() {
        return pinblock;
    }

    public void setPinblock(String value) {
        this.pinblock = value;
    }
}
