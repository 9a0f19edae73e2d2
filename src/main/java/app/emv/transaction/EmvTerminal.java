/*
 * Interface to an EMV kernel: read or set the terminal config, load the application list and start
 * a transaction. The transaction reports its progress through a TransactionCallback, after which
 * tag values and records can be read back.
 */
package app.emv.transaction;

import app.pos.ipc.CardInfo;
import app.pos.ipc.EmvAppParams;
import app.pos.ipc.EmvTermConfig;
import app.pos.ipc.EmvTransData;

import java.util.List;

public interface EmvTerminal {

    /**
     * 获取终端配置
     */
    EmvTermConfig getConfig();
    /**
     * 设置终端配置
     */
    boolean setConfig(EmvTermConfig config);

    //获取EMV的版本信息
    String getVersion();

    /**
     * Takes a list of tag ids and returns a single byte array.
     */
    byte[] packTags(int[] tagIDs);

    //获取卡片信息
    CardInfo getCardInfo(int type);

    //加载应用列表
    List<EmvAppParams> loadAppList(int appNum,TransactionCallback callback);

    boolean checkSignature(byte[] pin);

    public int writeData(int id,byte[] Data);

    public List<byte[]> listAids();
    //开始交易
    void startTransaction(EmvTransData emvTrans,TransactionCallback callback);
    //获取数据
    public byte[] getTagValue(int id);
    public byte[] readKey(int key);
    public List<byte[]> getRecords(int tag);
    boolean isReady2();
    boolean isSupported2(int MODE);
    /**
     * The trailing byte arrays are varargs, so a caller may pass none, one or several buffers.
     */
    String sendCommand(int action,int status,byte[]... txData);
    String sendApdu(int ids[],int action,byte[]... txData);
    String sendRawCommand(int actionn,int tags,byte[]...dats);
    /**
     * Returns only a boolean, so the cause of a failed check is not reported.
     */
    boolean verifyMac(byte[] securBuff,int securID);
}
