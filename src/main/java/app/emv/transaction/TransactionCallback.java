/*
 * Hooks an EMV transaction calls to ask the app for application choice, certificate or card-number
 * confirmation, PIN entry and an online reply, and to report PIN checks and the final result.
 */
package app.emv.transaction;

import app.pos.ipc.Iso8583Response;
import app.pos.ipc.PinResult;

import java.util.List;

public interface TransactionCallback {
    //选择应用
    int onWaitAppSelect(List<String> appNames,boolean firstSelect);//应用选择请求 firstSelect 是否首次应用选择
    //联机交易
    int onCertVerfiy(String certType, String certNumber);
    /**
     * The returned response carries the outcome of the online step back into the transaction.
     */
    Iso8583Response onOnlineProc();
    int onConfirmCardNo(String cardno2Confirm);//卡号确认
    PinResult onCardHolderPwd(boolean isOnlinePin, int retryTimes);//请输入密码
    //结束交易
    void onTransResult(int code, String description);
    void onOffLinePinLastTimeVerify(int code);//剩余离线密码次数
    void onOffLinePinVerify(boolean Verfiy);
    int onConfirmEC();//电子现金确认
}
