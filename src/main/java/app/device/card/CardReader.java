/*
 * Declares card reader operations: polling and presence checks, key verification and update,
 * sector and block reads and writes, encryption, command exchange, slot selection and power
 * control. Results come back as int codes, OperationResult status and data pairs, CardInfo objects
 * or raw bytes.
 */
package app.device.card;

import app.device.OperationResult;

public interface CardReader {
    int pollCard();

    boolean isCardPresent();

    int verifyKey(String keyType, String key);

    int readSector(int sectorIndex, byte[] data);

    OperationResult decryptData(byte[] encryptedData);

    int writeSector(int sectorIndex, byte[] data);

    int updateKey(int keyType, byte[] newKey);

    /**
     * Returns only an int, unlike DeviceManager.readBlock, which returns an OperationResult;
     * readRawData is the call here that returns bytes.
     */
    int readBlock(int blockIndex, int blockAddr, int length);

    int writeBlock(int blockIndex, int blockAddr, byte[] data);

    OperationResult encryptData(byte[] data);

    OperationResult processCommand(byte[] command);

    int transceiveCommand(int commandType, int timeout, int dataLength);

    int transceiveData(int commandType, int timeout, byte[] data);

    CardInfo readCardInfo(Object... args);

    OperationResult getFirmwareVersion();

    int getLastError();

    int resetReader();

    int selectSlot(int slot);

    OperationResult getSlotInfo(int slot);

    OperationResult powerOn(int voltage);

    CardInfo readCard(String data, String extraData, byte mode, byte option, Object... args);

    OperationResult getErrorCode(int errorCode);

    int getCardCount();

    int getStatus2();

    OperationResult sendData(int commandType, byte[] data);

    int configureReader(boolean readBlockData, boolean readCardType, boolean autoBeep, int timeout);

    void setPollingOptions(boolean useMifare, boolean usePreloadedKey, boolean useAnyKey);

    OperationResult readValueResult(int address, int blockIndex);

    byte[] readRawData(int address, int length);
}
