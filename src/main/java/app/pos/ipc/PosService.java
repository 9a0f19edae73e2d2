/*
 * Carries calls on the PosService contract between Android processes over Binder. A client passes
 * an IBinder to PosServiceStub.asInterface. If the service lives in the same process, the client
 * gets the service object itself. Otherwise it gets a PosServiceProxy, which writes the interface
 * token and the arguments into a Parcel, sends them under a fixed numeric transaction code, then
 * reads back an exception header and the result. On the service side, onTransact switches on that
 * code, checks the token, reads the arguments back in the same order, calls the abstract method
 * and writes the reply. When the remote side does not handle a code, a proxy can fall back to a
 * process-wide implementation registered once through setDefaultImpl. Default is a do-nothing
 * implementation that can fill that role.
 */
package app.pos.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * Extends IInterface, so each implementation hands out its binder through asBinder: the stub
 * returns itself, the proxy returns the remote binder and Default returns null. Every method
 * declares RemoteException because a caller may be holding a proxy, whose calls cross a process
 * boundary and can fail in transport or rethrow an exception reported by the service.
 */
public interface PosService extends IInterface {
    /**
     * Through the proxy, the bytes come back via createByteArray. A null array from the service
     * therefore reaches the caller as null, not as an empty array, so callers must check for null.
     */
    byte[] getKeyData() throws RemoteException;

    /**
     * Through the proxy, null comes back when the service writes the 0 presence marker instead of
     * a parcelled AidList. getPosInfo, getSessionInfo and getConnectionInfo use the same AidList
     * encoding under their own codes.
     */
    AidList getTerminalInfo() throws RemoteException;

    /**
     * The int travels unchanged in both directions. Default returns 0, so a caller using that
     * fallback cannot tell it from a real state of 0.
     */
    int getState() throws RemoteException;

    /**
     * Void and argument-free: the reply carries only the exception header. The proxy still reads
     * that header, so a failure inside the service surfaces here as an exception.
     */
    void resetDevice() throws RemoteException;

    void stopScan() throws RemoteException;

    /**
     * One of several argument-free getters (getBalance, getAuthResult, getReceipt, getOutput,
     * getSignature, getStatus, getResult, getLastError) that return a nullable ApduResponse. They
     * differ only in transaction code.
     */
    ApduResponse getLastResult() throws RemoteException;

    String getVersion() throws RemoteException;

    /**
     * Sent in the order pinType, length, pin, and the service reads them back in that order. The
     * int result is passed through without interpretation.
     */
    int verifyPin(int pinType, int length, String pin) throws RemoteException;

    /**
     * The only method of the contract that returns MagCardData. It takes a string and a single
     * byte, written with writeString and writeByte and read back with readString and readByte.
     */
    MagCardData openChannel(String field1, byte field2) throws RemoteException;

    /**
     * Wire order is string, byte, string. The reply uses the same nullable ApduResponse encoding
     * as the other ApduResponse methods.
     */
    ApduResponse runCommand(String field1, byte field2, String field3) throws RemoteException;

    /**
     * Six arguments in the order string, int, byte, byte, string, string. The two adjacent bytes
     * are written and read as separate values, so swapping field3 and field4 at a call site is not
     * caught by the types.
     */
    ApduResponse runCommandEx(String field1, int field2, byte field3, byte field4, String field5, String field6) throws RemoteException;

    /**
     * Five arguments in the order string, int, byte, string, string. This matches runCommandEx
     * without its second byte, which makes the two easy to confuse at a call site.
     */
    ApduResponse runSession(String field1, int field2, byte field3, String field4, String field5) throws RemoteException;

    /**
     * Both arrays travel only toward the service. The service receives its own copies from
     * createByteArray, and the proxy reads nothing back into either array, so changes the service
     * makes to response do not reach the caller.
     */
    ApduResponse exchangeData(byte[] command, byte[] response) throws RemoteException;

    ConfigInfo getConfig() throws RemoteException;

    /**
     * The listener crosses as a binder, so the service can call it back while or after producing
     * the list. The list itself is rebuilt on the client with createTypedArrayList.
     */
    List<EmvAppParams> queryRecords(int paramType, PosServiceListener listener) throws RemoteException;

    /**
     * The boolean travels as an int (1 for true, 0 for false), and the service side treats any
     * non-zero value as true.
     */
    void setFlag(int keyIndex, boolean index) throws RemoteException;

    void writeBlock(int index, byte[] data) throws RemoteException;

    /**
     * Takes an EventListener, not the PosServiceListener used by the callback methods. It is
     * unwrapped on the service side with EventListener.Stub.asInterface.
     */
    void registerListener(EventListener listener) throws RemoteException;

    void setReaderParams(EmvTermConfig config) throws RemoteException;

    /**
     * Request layout: token, a presence int with the nullable EmvTransData, then the listener
     * binder. resumeTransaction uses the same layout under a different code.
     */
    void startTransaction(EmvTransData transData, PosServiceListener listener) throws RemoteException;

    /**
     * Same layout as startTransaction with the timeout int appended last. The proxy writes the
     * timeout without checking or scaling it.
     */
    void startTransactionWithTimeout(EmvTransData transData, PosServiceListener listener, int timeout) throws RemoteException;

    void addCallback(PosServiceListener listener) throws RemoteException;

    /**
     * Wire order is string, int limit, int count. The two ints are adjacent and untyped on the
     * wire, so their order at the call site is what the service sees.
     */
    void setLimit(String index, int limit, int count) throws RemoteException;

    void setIndexes(int[] index) throws RemoteException;

    /**
     * Five arguments in the order int, int, byte array, int, byte array. The boolean result comes
     * back as an int, and any non-zero value counts as true.
     */
    boolean checkMac(int flag, int size, byte[] key, int keyIndex, byte[] data) throws RemoteException;

    /**
     * keyIndex is written first here, while checkBuffer writes its byte array before keyIndex.
     * Each side of the wire must keep its own method's order.
     */
    boolean verifyData(int keyIndex, String algorithm, byte[] data, int offset) throws RemoteException;

    boolean isAvailable(String card) throws RemoteException;

    boolean matches(String index, String arg) throws RemoteException;

    /**
     * Wire order is string, string, byte array, int. Despite its name, data is the trailing int.
     */
    boolean verifySignature(String card, String remarks, byte[] persons, int data) throws RemoteException;

    boolean checkBuffer(byte[] data, int keyIndex) throws RemoteException;

    /**
     * The string array is written with writeStringArray and read with createStringArray, so null
     * and element order survive the trip.
     */
    boolean checkRange(String[] values, int first, int second, int third) throws RemoteException;

    byte[] readBlock(int index) throws RemoteException;

    byte[] readData(int keyIndex, String algorithm, int offset) throws RemoteException;

    byte[] encryptData(int flag, String param, byte[] data) throws RemoteException;

    /**
     * The ByteArrayParcelable argument is nullable: it is preceded by a presence int, 1 with the
     * object or 0 alone.
     */
    byte[] getPayload(String card, ByteArrayParcelable data) throws RemoteException;

    int compare(String field1, String field2) throws RemoteException;

    CardInfo getCardInfo(int field1) throws RemoteException;

    /**
     * Shares startTransaction's request layout but uses its own code, so the service dispatches
     * the two separately.
     */
    void resumeTransaction(EmvTransData transData, PosServiceListener listener) throws RemoteException;

    void removeCallback(PosServiceListener listener) throws RemoteException;

    /**
     * sendData, sendPacket, writeCommand and setPayload all take one byte array and return
     * nothing. Only their transaction codes tell them apart on the wire.
     */
    void sendData(byte[] field1) throws RemoteException;

    void clearIndexes(int[] index) throws RemoteException;

    boolean checkItem(int checkType, String card) throws RemoteException;

    /**
     * Two single bytes followed by a byte array. The reply is a byte array that may be null.
     */
    byte[] calcMac(byte field1, byte field2, byte[] field3) throws RemoteException;

    byte[] decryptData(int flag, String param, byte[] data) throws RemoteException;

    ApduResponse loadItem(String card) throws RemoteException;

    ApduResponse queryItem(String card, String param) throws RemoteException;

    /**
     * No arguments and no result beyond the exception header.
     */
    void flush() throws RemoteException;

    void unregisterCallback(PosServiceListener listener) throws RemoteException;

    /**
     * Takes an int array and returns a byte array. Both are length-prefixed on the wire, and both
     * may be null.
     */
    byte[] packIndexes(int[] data) throws RemoteException;

    /**
     * cancel and abort have the same shape, no arguments and a void result, and differ only in
     * transaction code.
     */
    void cancel() throws RemoteException;

    ApduResponse findItem(String card) throws RemoteException;

    EmvTermConfig getReaderParams() throws RemoteException;

    /**
     * setCallback, addCallback, removeCallback and unregisterCallback each send a single listener
     * binder. The service can match repeated calls with the same listener object because that
     * object maps to the same binder.
     */
    void setCallback(PosServiceListener listener) throws RemoteException;

    boolean checkEquals(String field1, String field2) throws RemoteException;

    byte[] processBlock(byte[] package1) throws RemoteException;

    String getAlias(String index) throws RemoteException;

    byte[] readKey(int index) throws RemoteException;

    ApduResponse fetchItem(String card) throws RemoteException;

    /**
     * The argument-free counterpart of queryRecords: it sends only paramType and no listener.
     */
    List<EmvAppParams> listRecords(int paramType) throws RemoteException;

    AidList getPosInfo() throws RemoteException;

    boolean hasFeature(String feature) throws RemoteException;

    /**
     * The reply is written with writeStringArray, so a null array from the service comes back to
     * the caller as null.
     */
    String[] listNames(int paramType) throws RemoteException;

    ApduResponse getStatus() throws RemoteException;

    ApduResponse getEntry(String card) throws RemoteException;

    void sendPacket(byte[] data) throws RemoteException;

    String getSerial() throws RemoteException;

    void setPayload(byte[] param) throws RemoteException;

    boolean containsKey(String card) throws RemoteException;

    AidList getSessionInfo() throws RemoteException;

    void writeCommand(byte[] data) throws RemoteException;

    boolean isValid(String card) throws RemoteException;

    ApduResponse openFile(String card) throws RemoteException;

    /**
     * Unlike the other getters, the result is an ErrorInfo. It is encoded with the same presence
     * int before the object.
     */
    ErrorInfo getStatusInfo() throws RemoteException;

    ApduResponse getResult() throws RemoteException;

    String getParam(String field1) throws RemoteException;

    String getModel() throws RemoteException;

    String getProperty(String index) throws RemoteException;

    AidList getConnectionInfo() throws RemoteException;

    boolean isReady() throws RemoteException;

    void ping() throws RemoteException;

    ApduResponse getLastError() throws RemoteException;

    void abort() throws RemoteException;

    /**
     * The result type is DeviceInfo2. It uses the lowest transaction code in the contract, 1004.
     */
    DeviceInfo2 getDeviceInfo() throws RemoteException;

    ApduResponse getOutput() throws RemoteException;

    String getFirmware() throws RemoteException;

    ApduResponse getBalance() throws RemoteException;

    ApduResponse getAuthResult() throws RemoteException;

    ApduResponse getSignature() throws RemoteException;

    byte[] getRandom() throws RemoteException;

    ApduResponse getReceipt() throws RemoteException;

    /**
     * Service-side base class. A concrete service extends it, implements the PosService methods,
     * and returns it from its onBind. The Binder superclass delivers incoming calls to onTransact,
     * which decodes them into calls on those methods.
     */
    public abstract class PosServiceStub extends Binder implements PosService {
        /**
         * The transaction codes are fixed numbers rather than offsets from FIRST_CALL_TRANSACTION.
         * The proxy methods below repeat them as literals, so changing a constant here without
         * changing the matching transact call makes client and service dispatch to different
         * methods.
         */
        static final int TRANSACTION_verifyPin = 2002;
        static final int TRANSACTION_compare = 2003;
        static final int TRANSACTION_calcMac = 2004;
        static final int TRANSACTION_getConfig = 2006;
        static final int TRANSACTION_unregisterCallback = 2007;
        static final int TRANSACTION_addCallback = 2008;
        static final int TRANSACTION_removeCallback = 2009;
        static final int TRANSACTION_getRandom = 2010;
        static final int TRANSACTION_getKeyData = 2011;
        static final int TRANSACTION_getBalance = 2013;
        static final int TRANSACTION_findItem = 2014;
        static final int TRANSACTION_getLastResult = 2015;
        /**
         * The interface token is checked by enforceInterface on each call and returned for
         * INTERFACE_TRANSACTION. The constructor, asInterface and the proxy's getDescriptor repeat
         * the same literal instead of using this constant, so all four must stay identical.
         */
        private static final String DESCRIPTOR = "com.whty.smartpos.service.IPosService";
        static final int TRANSACTION_getEntry = 2104;
        static final int TRANSACTION_getAlias = 1216;
        static final int TRANSACTION_openFile = 2101;
        static final int TRANSACTION_getParam = 1215;
        static final int TRANSACTION_setPayload = 2604;
        static final int TRANSACTION_fetchItem = 2102;
        static final int TRANSACTION_getFirmware = 1209;
        static final int TRANSACTION_getSessionInfo = 2605;
        static final int TRANSACTION_getTerminalInfo = 1045;
        static final int TRANSACTION_loadItem = 2103;
        static final int TRANSACTION_getModel = 1210;
        static final int TRANSACTION_resumeTransaction = 1035;
        static final int TRANSACTION_getState = 1231;
        static final int TRANSACTION_writeCommand = 1041;
        static final int TRANSACTION_getVersion = 1212;
        static final int TRANSACTION_getAuthResult = 2109;
        static final int TRANSACTION_getConnectionInfo = 2602;
        static final int TRANSACTION_packIndexes = 1037;
        static final int TRANSACTION_getSignature = 2112;
        static final int TRANSACTION_startTransactionWithTimeout = 1049;
        static final int TRANSACTION_getStatus = 2113;
        static final int TRANSACTION_readKey = 1038;
        static final int TRANSACTION_getResult = 2114;
        static final int TRANSACTION_queryRecords = 1050;
        static final int TRANSACTION_runCommandEx = 2115;
        static final int TRANSACTION_getProperty = 2403;
        static final int TRANSACTION_registerListener = 2501;
        static final int TRANSACTION_setCallback = 2202;
        static final int TRANSACTION_getPosInfo = 1042;
        static final int TRANSACTION_getLastError = 2302;
        static final int TRANSACTION_readData = 1057;
        static final int TRANSACTION_checkItem = 1058;
        static final int TRANSACTION_listNames = 1059;
        static final int TRANSACTION_containsKey = 1060;
        static final int TRANSACTION_getPayload = 1061;
        static final int TRANSACTION_getCardInfo = 1039;
        static final int TRANSACTION_decryptData = 1062;
        static final int TRANSACTION_encryptData = 1063;
        static final int TRANSACTION_checkBuffer = 1066;
        static final int TRANSACTION_setFlag = 1090;
        static final int TRANSACTION_checkMac = 1117;
        static final int TRANSACTION_hasFeature = 1201;
        static final int TRANSACTION_checkRange = 1204;
        static final int TRANSACTION_getStatusInfo = 1205;
        static final int TRANSACTION_cancel = 1207;
        static final int TRANSACTION_isReady = 1208;
        /**
         * The codes fall in clusters between 1004 and 2607, with gaps. A code in a gap reaches the
         * default branch of onTransact.
         */
        static final int TRANSACTION_getDeviceInfo = 1004;
        static final int TRANSACTION_sendPacket = 1044;
        static final int TRANSACTION_writeBlock = 1036;
        static final int TRANSACTION_verifyData = 1056;
        static final int TRANSACTION_getSerial = 1211;
        static final int TRANSACTION_runCommand = 2105;
        static final int TRANSACTION_readBlock = 1048;
        static final int TRANSACTION_startTransaction = 2407;
        static final int TRANSACTION_exchangeData = 2303;
        static final int TRANSACTION_setLimit = 1054;
        static final int TRANSACTION_flush = 2408;
        static final int TRANSACTION_checkEquals = 2402;
        static final int TRANSACTION_isValid = 2406;
        static final int TRANSACTION_setReaderParams = 1031;
        static final int TRANSACTION_queryItem = 2107;
        static final int TRANSACTION_clearIndexes = 2405;
        static final int TRANSACTION_matches = 2409;
        static final int TRANSACTION_getReaderParams = 1032;
        static final int TRANSACTION_setIndexes = 2607;
        static final int TRANSACTION_sendData = 2601;
        static final int TRANSACTION_verifySignature = 1055;
        static final int TRANSACTION_resetDevice = 2603;
        static final int TRANSACTION_openChannel = 2106;
        static final int TRANSACTION_ping = 2606;
        static final int TRANSACTION_runSession = 2108;
        static final int TRANSACTION_isAvailable = 2404;
        static final int TRANSACTION_processBlock = 1214;
        static final int TRANSACTION_getOutput = 2111;
        static final int TRANSACTION_listRecords = 1040;
        static final int TRANSACTION_stopScan = 1043;
        static final int TRANSACTION_abort = 1046;
        static final int TRANSACTION_getReceipt = 2110;

        /**
         * attachInterface records this object as the local implementation for the descriptor.
         * queryLocalInterface on this binder within the same process then returns it, which is
         * what lets asInterface skip marshalling for in-process callers.
         */
        public PosServiceStub() {
            this.attachInterface(this, "com.whty.smartpos.service.IPosService");
        }

        /**
         * Worked cases: a null binder gives null. A binder from this process whose attached
         * interface is a PosService gives that object itself. Any other binder, including one from
         * another process, is wrapped in a new PosServiceProxy on each call, so callers that want
         * a single proxy should keep the result.
         */
        public static PosService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.whty.smartpos.service.IPosService");
                // The instanceof test keeps a local interface registered under the same descriptor
                // by a class that is not a PosService from being cast. Such a binder is wrapped in
                // a proxy instead.
                return iin != null && iin instanceof PosService ? (PosService) iin : new PosServiceProxy(obj);
            }
        }

        /**
         * First registration wins: only the first non-null impl is stored, and the call returns
         * true. Later calls, and calls with null, return false and leave the stored value in
         * place, so a registered fallback cannot be replaced through this method.
         */
        public static boolean setDefaultImpl(PosService impl) {
            if (PosServiceProxy.DEFAULT_IMPL == null && impl != null) {
                PosServiceProxy.DEFAULT_IMPL = impl;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Each proxy call reads this after transact returns. A null result means there is no
         * fallback, and the proxy then decodes the reply as usual.
         */
        public static PosService getDefaultImpl() {
            return PosServiceProxy.DEFAULT_IMPL;
        }

        /**
         * The stub is itself the Binder, so it returns this. Passing it to another process hands
         * over this very object as the remote endpoint.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Apart from INTERFACE_TRANSACTION, each case first consumes and checks the token with
         * enforceInterface. It then reads the arguments in the order the proxy wrote them, calls
         * the method, and writes the zero exception header before any result, so the proxy's
         * readException finds it before the value. Returning true tells Binder the code was
         * handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // A leading int of 0 stands for a null config. Any non-zero value makes CREATOR
                // rebuild the EmvTermConfig from the bytes that follow, matching the proxy's
                // writeInt(1) followed by writeToParcel.
                case TRANSACTION_setReaderParams:
                    data.enforceInterface(DESCRIPTOR);
                    setReaderParams(data.readInt() != 0 ? EmvTermConfig.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                // Reply layout: the exception header, then either 1 and the parcelled config or 0
                // alone for null. The proxy's readInt test decodes exactly this.
                case TRANSACTION_getReaderParams: {
                    data.enforceInterface(DESCRIPTOR);
                    EmvTermConfig _result = getReaderParams();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the Parcelable it is being written
                        // as a method result rather than an argument. The proxy's argument writes
                        // pass 0 instead.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Java evaluates call arguments left to right, so createStringArray and the three
                // readInt calls consume the parcel in the proxy's write order. For example, values
                // {"a"} with 1, 2, 3 arrive as first=1, second=2, third=3.
                case TRANSACTION_checkRange: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = checkRange(data.createStringArray(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    // The boolean goes out as 1 or 0, and the proxy turns any non-zero value back
                    // into true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Same nullable encoding as the other parcelable results, here carrying ErrorInfo.
                // A null return from the service becomes a lone 0 in the reply.
                case TRANSACTION_getStatusInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    ErrorInfo _result = getStatusInfo();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The DeviceInfo2 result is written with the presence marker. The proxy rebuilds
                // it with DeviceInfo2.CREATOR from the same reply.
                case TRANSACTION_getDeviceInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    DeviceInfo2 _result = getDeviceInfo();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Reads the nullable EmvTransData first and the listener binder second, the order
                // the proxy wrote them. Reading them the other way round would make
                // readStrongBinder parse transaction bytes as a binder.
                case TRANSACTION_resumeTransaction:
                    data.enforceInterface(DESCRIPTOR);
                    resumeTransaction(data.readInt() != 0 ? EmvTransData.CREATOR.createFromParcel(data) : null,
                            PosServiceListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // The int index is read before the array. createByteArray returns null when the
                // proxy wrote a null array, so the service must accept a null data argument.
                case TRANSACTION_writeBlock:
                    data.enforceInterface(DESCRIPTOR);
                    writeBlock(data.readInt(), data.createByteArray());
                    reply.writeNoException();
                    return true;
                // An int array in and a byte array out. writeByteArray writes a -1 length for
                // null, which the proxy's createByteArray turns back into null.
                case TRANSACTION_packIndexes: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = packIndexes(data.createIntArray());
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // One int argument and a nullable byte array reply, the same wire shape as
                // readBlock under a different code.
                case TRANSACTION_readKey: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = readKey(data.readInt());
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // The single int argument is passed straight to getCardInfo. A null CardInfo is
                // answered with the 0 marker alone.
                case TRANSACTION_getCardInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    CardInfo _result = getCardInfo(data.readInt());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // writeTypedList writes an element count and then each element, or -1 for a null
                // list. The proxy rebuilds the list with createTypedArrayList and
                // EmvAppParams.CREATOR.
                case TRANSACTION_listRecords: {
                    data.enforceInterface(DESCRIPTOR);
                    List<EmvAppParams> _result = listRecords(data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                // A void call with one byte array. The reply holds only the exception header, so
                // the proxy learns of success or failure and nothing else.
                case TRANSACTION_writeCommand:
                    data.enforceInterface(DESCRIPTOR);
                    writeCommand(data.createByteArray());
                    reply.writeNoException();
                    return true;
                // Same AidList encoding as getTerminalInfo, reached through its own code.
                case TRANSACTION_getPosInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    AidList _result = getPosInfo();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Neither arguments nor result, but the exception header is still written so the
                // proxy's readException can tell success from a reported failure.
                case TRANSACTION_stopScan:
                    data.enforceInterface(DESCRIPTOR);
                    stopScan();
                    reply.writeNoException();
                    return true;
                // One byte array and a void result, differing from sendData, writeCommand and
                // setPayload only by code.
                case TRANSACTION_sendPacket:
                    data.enforceInterface(DESCRIPTOR);
                    sendPacket(data.createByteArray());
                    reply.writeNoException();
                    return true;
                // The AidList result is written with the presence marker, so a null return reaches
                // the client as null.
                case TRANSACTION_getTerminalInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    AidList _result = getTerminalInfo();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Same shape as cancel: no arguments and an empty reply apart from the exception
                // header.
                case TRANSACTION_abort:
                    data.enforceInterface(DESCRIPTOR);
                    abort();
                    reply.writeNoException();
                    return true;
                // The array is read before keyIndex, the reverse of verifyData's order. Each case
                // must keep its own order to match its proxy method.
                case TRANSACTION_checkBuffer: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = checkBuffer(data.createByteArray(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // The second int becomes the boolean: any non-zero value is true. The proxy sends
                // only 1 or 0.
                case TRANSACTION_setFlag:
                    data.enforceInterface(DESCRIPTOR);
                    setFlag(data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                // Five reads in order: int, int, array, int, array. A mismatch in any position
                // shifts every later read, because parcel reads are positional.
                case TRANSACTION_checkMac: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = checkMac(data.readInt(), data.readInt(), data.createByteArray(), data.readInt(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // One string in and a boolean out, sent back as 1 or 0.
                case TRANSACTION_hasFeature: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = hasFeature(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // The int result is written raw, with no presence marker, because an int cannot be
                // null.
                case TRANSACTION_getState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getState();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // openFile, fetchItem, loadItem, getEntry and findItem share one shape: a string
                // in and a nullable ApduResponse out. Only the code and the method called differ.
                case TRANSACTION_openFile: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = openFile(data.readString());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Decoded exactly like openFile, but dispatched to fetchItem.
                case TRANSACTION_fetchItem: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = fetchItem(data.readString());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Decoded exactly like openFile, but dispatched to loadItem.
                case TRANSACTION_loadItem: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = loadItem(data.readString());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Decoded exactly like openFile, but dispatched to getEntry.
                case TRANSACTION_getEntry: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = getEntry(data.readString());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // readByte pairs with the proxy's writeByte, and the reads run string, byte,
                // string in left-to-right argument order.
                case TRANSACTION_runCommand: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = runCommand(data.readString(), data.readByte(), data.readString());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The only case that writes a MagCardData result. It uses the same 1-or-0 presence
                // marker as the other parcelable replies.
                case TRANSACTION_openChannel: {
                    data.enforceInterface(DESCRIPTOR);
                    MagCardData _result = openChannel(data.readString(), data.readByte());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Two strings read in order. Either may be null, since writeString and readString
                // carry null.
                case TRANSACTION_queryItem: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = queryItem(data.readString(), data.readString());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Five reads in the order string, int, byte, string, string, followed by the
                // nullable ApduResponse reply.
                case TRANSACTION_runSession: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = runSession(data.readString(), data.readInt(), data.readByte(), data.readString(), data.readString());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // No arguments. The reply is the nullable ApduResponse, as with the other
                // argument-free ApduResponse getters.
                case TRANSACTION_getAuthResult: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = getAuthResult();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The same argument-free ApduResponse shape as getAuthResult, under its own code.
                case TRANSACTION_getReceipt: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = getReceipt();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The same argument-free ApduResponse shape, dispatched to getOutput.
                case TRANSACTION_getOutput: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = getOutput();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The same argument-free ApduResponse shape, dispatched to getSignature.
                case TRANSACTION_getSignature: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = getSignature();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The same argument-free ApduResponse shape, dispatched to getStatus, not to
                // getStatusInfo, which returns ErrorInfo.
                case TRANSACTION_getStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = getStatus();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The same argument-free ApduResponse shape, dispatched to getResult.
                case TRANSACTION_getResult: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = getResult();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Six reads in the order string, int, byte, byte, string, string. The two readByte
                // calls take field3 and then field4.
                case TRANSACTION_runCommandEx: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = runCommandEx(data.readString(), data.readInt(), data.readByte(), data.readByte(), data.readString(), data.readString());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The listener binder is wrapped with PosServiceListener.Stub.asInterface before
                // setCallback sees it, so the service calls it as a PosServiceListener.
                case TRANSACTION_setCallback:
                    data.enforceInterface(DESCRIPTOR);
                    setCallback(PosServiceListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // An argument-free ApduResponse getter with the usual presence marker.
                case TRANSACTION_getLastError: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = getLastError();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Both arrays are read as fresh copies. Nothing is written back into them, so the
                // reply carries only the ApduResponse.
                case TRANSACTION_exchangeData: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = exchangeData(data.createByteArray(), data.createByteArray());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Two strings in and a boolean out, sent as 1 or 0.
                case TRANSACTION_checkEquals: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = checkEquals(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // The String result is written with writeString, which also carries null, so no
                // presence marker is needed.
                case TRANSACTION_getProperty: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getProperty(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // One string in and a boolean out.
                case TRANSACTION_isAvailable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isAvailable(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // An int array in, with no result. createIntArray returns null for a null array
                // from the proxy.
                case TRANSACTION_clearIndexes:
                    data.enforceInterface(DESCRIPTOR);
                    clearIndexes(data.createIntArray());
                    reply.writeNoException();
                    return true;
                // One string in and a boolean out, the same shape as isAvailable and containsKey.
                case TRANSACTION_isValid: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isValid(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Same decoding as resumeTransaction: a nullable EmvTransData and then the
                // listener binder, here dispatched to startTransaction.
                case TRANSACTION_startTransaction:
                    data.enforceInterface(DESCRIPTOR);
                    startTransaction(data.readInt() != 0 ? EmvTransData.CREATOR.createFromParcel(data) : null,
                            PosServiceListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // No arguments and an empty reply apart from the exception header.
                case TRANSACTION_flush:
                    data.enforceInterface(DESCRIPTOR);
                    flush();
                    reply.writeNoException();
                    return true;
                // Two strings in order, then the boolean reply as 1 or 0.
                case TRANSACTION_matches: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = matches(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Uses EventListener.Stub rather than PosServiceListener.Stub. The proxy must send
                // a binder of that kind for the service to call it correctly.
                case TRANSACTION_registerListener:
                    data.enforceInterface(DESCRIPTOR);
                    registerListener(EventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // One byte array and a void result.
                case TRANSACTION_sendData:
                    data.enforceInterface(DESCRIPTOR);
                    sendData(data.createByteArray());
                    reply.writeNoException();
                    return true;
                // Same AidList encoding as getTerminalInfo, under the connection-info code.
                case TRANSACTION_getConnectionInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    AidList _result = getConnectionInfo();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // No arguments and an empty reply apart from the exception header.
                case TRANSACTION_resetDevice:
                    data.enforceInterface(DESCRIPTOR);
                    resetDevice();
                    reply.writeNoException();
                    return true;
                // One byte array and a void result, like sendData and sendPacket.
                case TRANSACTION_setPayload:
                    data.enforceInterface(DESCRIPTOR);
                    setPayload(data.createByteArray());
                    reply.writeNoException();
                    return true;
                // Same AidList encoding, dispatched to getSessionInfo.
                case TRANSACTION_getSessionInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    AidList _result = getSessionInfo();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // No arguments and no result. A normal return proves the service accepted the
                // token and that ping() returned without throwing.
                case TRANSACTION_ping:
                    data.enforceInterface(DESCRIPTOR);
                    ping();
                    reply.writeNoException();
                    return true;
                // An int array in and no result, the counterpart of clearIndexes under its own
                // code.
                case TRANSACTION_setIndexes:
                    data.enforceInterface(DESCRIPTOR);
                    setIndexes(data.createIntArray());
                    reply.writeNoException();
                    return true;
                // Answers the framework's descriptor query without enforceInterface or
                // writeNoException, because that query carries no token and its reply is just the
                // descriptor string.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // One int argument and a nullable byte array reply.
                case TRANSACTION_readBlock: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = readBlock(data.readInt());
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // The timeout int is read last, after the binder, matching the proxy, which writes
                // it after the listener.
                case TRANSACTION_startTransactionWithTimeout:
                    data.enforceInterface(DESCRIPTOR);
                    startTransactionWithTimeout(data.readInt() != 0 ? EmvTransData.CREATOR.createFromParcel(data) : null,
                            PosServiceListener.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    return true;
                // The int is read before the listener binder. The result list is written with
                // writeTypedList for the proxy's createTypedArrayList.
                case TRANSACTION_queryRecords: {
                    data.enforceInterface(DESCRIPTOR);
                    List<EmvAppParams> _result = queryRecords(data.readInt(), PosServiceListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                // Reads a string, then limit, then count, in the proxy's write order.
                case TRANSACTION_setLimit:
                    data.enforceInterface(DESCRIPTOR);
                    setLimit(data.readString(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                // Four reads in the order string, string, byte array, int, then a boolean reply.
                case TRANSACTION_verifySignature: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = verifySignature(data.readString(), data.readString(), data.createByteArray(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Four reads in the order int, string, byte array, int. The boolean reply is 1 or
                // 0.
                case TRANSACTION_verifyData: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = verifyData(data.readInt(), data.readString(), data.createByteArray(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Reads int, string, int, and replies with a nullable byte array.
                case TRANSACTION_readData: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = readData(data.readInt(), data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // An int and then a string, replied to with a boolean.
                case TRANSACTION_checkItem: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = checkItem(data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // writeStringArray carries null as well as the elements, so a null result reaches
                // the proxy as null.
                case TRANSACTION_listNames: {
                    data.enforceInterface(DESCRIPTOR);
                    String[] _result = listNames(data.readInt());
                    reply.writeNoException();
                    reply.writeStringArray(_result);
                    return true;
                }
                // One string in and a boolean out.
                case TRANSACTION_containsKey: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = containsKey(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // The ByteArrayParcelable argument follows the string and is present only when its
                // leading int is non-zero. Otherwise getPayload receives null.
                case TRANSACTION_getPayload: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = getPayload(data.readString(),
                            data.readInt() != 0 ? ByteArrayParcelable.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // Reads int, string, byte array, then returns a nullable byte array. encryptData
                // uses the identical layout under another code.
                case TRANSACTION_decryptData: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = decryptData(data.readInt(), data.readString(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // Identical layout to decryptData, dispatched to encryptData.
                case TRANSACTION_encryptData: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = encryptData(data.readInt(), data.readString(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // No arguments and an empty reply apart from the exception header.
                case TRANSACTION_cancel:
                    data.enforceInterface(DESCRIPTOR);
                    cancel();
                    reply.writeNoException();
                    return true;
                // No arguments and a boolean reply.
                case TRANSACTION_isReady: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isReady();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // getFirmware, getModel, getSerial and getVersion each return a String with no
                // arguments. Only the code differs.
                case TRANSACTION_getFirmware: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getFirmware();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // An argument-free String getter, dispatched to getModel.
                case TRANSACTION_getModel: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getModel();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // An argument-free String getter, dispatched to getSerial.
                case TRANSACTION_getSerial: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getSerial();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // An argument-free String getter, dispatched to getVersion.
                case TRANSACTION_getVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // One byte array in and a nullable byte array out.
                case TRANSACTION_processBlock: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = processBlock(data.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // One string in and one string out. getAlias has the same layout.
                case TRANSACTION_getParam: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getParam(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Same layout as getParam, dispatched to getAlias.
                case TRANSACTION_getAlias: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getAlias(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Two ints and a string are read in order, and the int result is written raw.
                case TRANSACTION_verifyPin: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = verifyPin(data.readInt(), data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Two strings in and a raw int out.
                case TRANSACTION_compare: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = compare(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Two readByte calls and then an array, matching the proxy's writeByte, writeByte,
                // writeByteArray.
                case TRANSACTION_calcMac: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = calcMac(data.readByte(), data.readByte(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // The ConfigInfo result uses the presence marker. A null return is sent as 0
                // alone.
                case TRANSACTION_getConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    ConfigInfo _result = getConfig();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The listener binder arrives wrapped by PosServiceListener.Stub.asInterface
                // before unregisterCallback sees it.
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterCallback(PosServiceListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // Same listener decoding as unregisterCallback, dispatched to addCallback.
                case TRANSACTION_addCallback:
                    data.enforceInterface(DESCRIPTOR);
                    addCallback(PosServiceListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // Same listener decoding, dispatched to removeCallback.
                case TRANSACTION_removeCallback:
                    data.enforceInterface(DESCRIPTOR);
                    removeCallback(PosServiceListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // No arguments and a nullable byte array reply.
                case TRANSACTION_getRandom: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = getRandom();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // No arguments and a nullable byte array reply, under the key-data code.
                case TRANSACTION_getKeyData: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = getKeyData();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // An argument-free ApduResponse getter with the presence marker.
                case TRANSACTION_getBalance: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = getBalance();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // One string in and a nullable ApduResponse out, the same shape as openFile.
                case TRANSACTION_findItem: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = findItem(data.readString());
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // An argument-free ApduResponse getter under the last-result code.
                case TRANSACTION_getLastResult: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduResponse _result = getLastResult();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Codes not listed here go to Binder.onTransact. It handles framework codes and
                // returns false for the rest, and a false result is what lets a proxy's transact
                // report the code as unhandled and consult the default implementation.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class PosServiceProxy implements PosService {
            /**
             * A process-wide fallback used when the remote side does not handle a code. It is null
             * until setDefaultImpl stores one, and all proxy instances share it.
             */
            public static PosService DEFAULT_IMPL;
            /**
             * The binder every call is sent through. It is set once in the constructor and
             * returned by asBinder, so the proxy can be passed on or wrapped again.
             */
            private IBinder remote;

            PosServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Written first into each request. It must equal the stub's descriptor, or
             * enforceInterface on the service side rejects the call.
             */
            public String getDescriptor() {
                return "com.whty.smartpos.service.IPosService";
            }

            /**
             * Nullable parcelable getter: transact sends only the token. If the code was handled,
             * or no fallback exists, the reply is decoded: readException rethrows a failure
             * reported by the service, then a 0 marker gives null and a non-zero marker gives a
             * DeviceInfo2.
             */
            public DeviceInfo2 getDeviceInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                DeviceInfo2 _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(1004, _data, _reply, 0);
                    // The fallback is taken only when transact returned false, meaning the code
                    // went unhandled, and a default exists. In every other case the reply is
                    // decoded here.
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DeviceInfo2.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    // Reached only for an unhandled code with a registered fallback. The
                    // fallback's result is returned once finally has recycled the Parcels.
                    _result = PosService.PosServiceStub.getDefaultImpl().getDeviceInfo();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when
                    // readException or createFromParcel throws. Neither may be used afterwards,
                    // which is why the result is fully built before this point.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Void-call pattern: the fallback runs only for an unhandled code with a default
             * registered. Otherwise readException is still called, because the exception header is
             * the only reply content and skipping it would hide a failure reported by the service.
             */
            public void setReaderParams(EmvTermConfig config) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    // A null config is sent as 0 alone. Otherwise 1 is followed by the object's
                    // own fields, written with flag 0 because this is an argument, not a return
                    // value.
                    if (config != null) {
                        _data.writeInt(1);
                        config.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    boolean _status = this.remote.transact(1031, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().setReaderParams(config);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Decodes a nullable EmvTermConfig in the same way as getDeviceInfo. The reply marker
             * decides between CREATOR and null.
             */
            public EmvTermConfig getReaderParams() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                EmvTermConfig _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(1032, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = EmvTermConfig.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getReaderParams();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Request layout: the token, a presence int with the optional EmvTransData, then the
             * listener's binder. Incoming callbacks through that binder run on this process's
             * Binder threads, not on the thread that made this call.
             */
            public void startTransaction(EmvTransData data, PosServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // A null listener is sent as a null binder instead of failing here. The
                    // service then receives a null listener.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.remote.transact(2407, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().startTransaction(data, listener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Same request layout as startTransaction, with code 1035 in place of 2407, so the
             * service dispatches it to resumeTransaction.
             */
            public void resumeTransaction(EmvTransData data, PosServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.remote.transact(1035, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().resumeTransaction(data, listener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * _index is written before data, matching the service's readInt followed by
             * createByteArray. writeByteArray records a null array as length -1.
             */
            public void writeBlock(int _index, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeInt(_index);
                    _data.writeByteArray(data);
                    boolean _status = this.remote.transact(1036, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().writeBlock(_index, data);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Array-returning pattern with the test inverted: the fallback check comes first. The
             * outcome is the same as in the parcelable getters: the fallback runs only when
             * transact returns false and a default exists, and otherwise the reply is decoded.
             */
            public byte[] packIndexes(int[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                byte[] _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeIntArray(data);
                    boolean _status = this.remote.transact(1037, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        _result = PosService.PosServiceStub.getDefaultImpl().packIndexes(data);
                        return _result;
                    }

                    _reply.readException();
                    // createByteArray returns a new array of the length the service wrote, or null
                    // when the service wrote a null array.
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * One int argument. The reply is a nullable byte array decoded with createByteArray.
             */
            public byte[] readKey(int _index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                byte[] _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeInt(_index);
                    boolean _status = this.remote.transact(1038, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        _result = PosService.PosServiceStub.getDefaultImpl().readKey(_index);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * cardType fills the interface's field1 slot. Only its position on the wire matters,
             * and the service reads it as the sole int.
             */
            public CardInfo getCardInfo(int cardType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                CardInfo _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeInt(cardType);
                    boolean _status = this.remote.transact(1039, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = CardInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getCardInfo(cardType);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * createTypedArrayList builds a new list from the service's count and elements. A -1
             * count from a null list gives null, not an empty list.
             */
            public List<EmvAppParams> listRecords(int paramType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List<EmvAppParams> _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeInt(paramType);
                    boolean _status = this.remote.transact(1040, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.createTypedArrayList(EmvAppParams.CREATOR);
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().listRecords(paramType);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends one byte array. The void reply carries only the exception header.
             */
            public void writeCommand(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeByteArray(data);
                    boolean _status = this.remote.transact(1041, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().writeCommand(data);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Decodes a nullable AidList with the presence marker, under code 1042.
             */
            public AidList getPosInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                AidList _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(1042, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = AidList.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getPosInfo();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * No arguments. A handled call still reads the exception header so that a service
             * failure is rethrown here.
             */
            public void stopScan() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(1043, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().stopScan();
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends one byte array under code 1044. On the wire this differs from sendData only by
             * that code.
             */
            public void sendPacket(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeByteArray(data);
                    boolean _status = this.remote.transact(1044, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().sendPacket(data);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Decodes a nullable AidList under code 1045.
             */
            public AidList getTerminalInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                AidList _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(1045, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = AidList.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getTerminalInfo();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * No arguments. The void reply is checked only through readException.
             */
            public void abort() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(1046, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().abort();
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * One int argument and a nullable byte array reply, under code 1048.
             */
            public byte[] readBlock(int _index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                byte[] _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeInt(_index);
                    boolean _status = this.remote.transact(1048, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        _result = PosService.PosServiceStub.getDefaultImpl().readBlock(_index);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The timeout is written last, after the listener binder, and is not checked. For
             * example, 30 is sent as the int 30 and the service alone decides its unit.
             */
            public void startTransactionWithTimeout(EmvTransData transData, PosServiceListener listener, int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    if (transData != null) {
                        _data.writeInt(1);
                        transData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    _data.writeInt(timeout);
                    boolean _status = this.remote.transact(1049, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().startTransactionWithTimeout(transData, listener, timeout);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Writes the int before the listener binder, then rebuilds the EmvAppParams list from
             * the reply. A fallback receives the same listener object.
             */
            public List<EmvAppParams> queryRecords(int paramType, PosServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List<EmvAppParams> _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeInt(paramType);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.remote.transact(1050, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.createTypedArrayList(EmvAppParams.CREATOR);
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().queryRecords(paramType, listener);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Writes the string, then limit, then count, the order the service reads them back in.
             */
            public void setLimit(String _index, int limit, int count) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(_index);
                    _data.writeInt(limit);
                    _data.writeInt(count);
                    boolean _status = this.remote.transact(1054, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().setLimit(_index, limit, count);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Writes string, string, byte array, int. The result is true for any non-zero reply
             * int.
             */
            public boolean verifySignature(String card, String remarks, byte[] persons, int data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(card);
                    _data.writeString(remarks);
                    _data.writeByteArray(persons);
                    _data.writeInt(data);
                    boolean _status = this.remote.transact(1055, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().verifySignature(card, remarks, persons, data);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * keyIndex goes first and offset last, with the algorithm string and data array
             * between them.
             */
            public boolean verifyData(int keyIndex, String algorithm, byte[] data, int offset) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeInt(keyIndex);
                    _data.writeString(algorithm);
                    _data.writeByteArray(data);
                    _data.writeInt(offset);
                    boolean _status = this.remote.transact(1056, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().verifyData(keyIndex, algorithm, data, offset);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Writes int, string, int, and decodes a nullable byte array. A fallback receives the
             * three arguments unchanged.
             */
            public byte[] readData(int keyIndex, String algorithm, int offset) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                byte[] _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeInt(keyIndex);
                    _data.writeString(algorithm);
                    _data.writeInt(offset);
                    boolean _status = this.remote.transact(1057, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        _result = PosService.PosServiceStub.getDefaultImpl().readData(keyIndex, algorithm, offset);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Writes the int before the string, then reads the boolean as any non-zero int.
             */
            public boolean checkItem(int checkType, String card) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeInt(checkType);
                    _data.writeString(card);
                    boolean _status = this.remote.transact(1058, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().checkItem(checkType, card);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * createStringArray rebuilds the array the service wrote, or returns null if the
             * service wrote a null array.
             */
            public String[] listNames(int paramType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String[] _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeInt(paramType);
                    boolean _status = this.remote.transact(1059, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.createStringArray();
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().listNames(paramType);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * One string in and a boolean out, under code 1060.
             */
            public boolean containsKey(String card) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(card);
                    boolean _status = this.remote.transact(1060, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().containsKey(card);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The string is written before the optional ByteArrayParcelable. That parcelable is
             * preceded by 1, or replaced by 0 alone when null.
             */
            public byte[] getPayload(String card, ByteArrayParcelable data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                byte[] _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(card);
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    boolean _status = this.remote.transact(1061, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        _result = PosService.PosServiceStub.getDefaultImpl().getPayload(card, data);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Writes flag, param, data in order and reads back a nullable byte array, using code
             * 1062.
             */
            public byte[] decryptData(int flag, String param, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                byte[] _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeInt(flag);
                    _data.writeString(param);
                    _data.writeByteArray(data);
                    boolean _status = this.remote.transact(1062, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        _result = PosService.PosServiceStub.getDefaultImpl().decryptData(flag, param, data);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Identical layout to decryptData, but code 1063 sends it to encryptData on the
             * service.
             */
            public byte[] encryptData(int flag, String param, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                byte[] _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeInt(flag);
                    _data.writeString(param);
                    _data.writeByteArray(data);
                    boolean _status = this.remote.transact(1063, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        _result = PosService.PosServiceStub.getDefaultImpl().encryptData(flag, param, data);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The array goes before keyIndex, the reverse of verifyData. The reply is decoded as a
             * boolean.
             */
            public boolean checkBuffer(byte[] data, int keyIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeByteArray(data);
                    _data.writeInt(keyIndex);
                    boolean _status = this.remote.transact(1066, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().checkBuffer(data, keyIndex);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * true is sent as 1 and false as 0. For example, setFlag(3, true) writes 3 and then 1.
             */
            public void setFlag(int keyIndex, boolean index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeInt(keyIndex);
                    _data.writeInt(index ? 1 : 0);
                    boolean _status = this.remote.transact(1090, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().setFlag(keyIndex, index);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Five writes in the order int, int, byte array, int, byte array. Any non-zero reply
             * int counts as true.
             */
            public boolean checkMac(int flag, int size, byte[] key, int keyIndex, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeInt(flag);
                    _data.writeInt(size);
                    _data.writeByteArray(key);
                    _data.writeInt(keyIndex);
                    _data.writeByteArray(data);
                    boolean _status = this.remote.transact(1117, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().checkMac(flag, size, key, keyIndex, data);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * One string in and a boolean out, under code 1201.
             */
            public boolean hasFeature(String feature) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(feature);
                    boolean _status = this.remote.transact(1201, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().hasFeature(feature);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * writeStringArray records the element count first, or -1 for null, followed by the
             * three ints in order.
             */
            public boolean checkRange(String[] values, int first, int second, int third) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeStringArray(values);
                    _data.writeInt(first);
                    _data.writeInt(second);
                    _data.writeInt(third);
                    boolean _status = this.remote.transact(1204, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().checkRange(values, first, second, third);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Unlike the other parcelable getters, _status is declared outside try and the
             * fallback is tested first. The effect is the same: the ErrorInfo is decoded unless
             * the code went unhandled and a fallback exists.
             */
            public ErrorInfo getStatusInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _status;
                ErrorInfo _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _status = this.remote.transact(1205, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        _result = PosService.PosServiceStub.getDefaultImpl().getStatusInfo();
                        return _result;
                    }

                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = ErrorInfo.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * No arguments. A handled call reads the exception header, so a failure reported by
             * the service surfaces here.
             */
            public void cancel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(1207, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().cancel();
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * No arguments. The boolean is any non-zero reply int.
             */
            public boolean isReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(1208, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().isReady();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * An argument-free String getter. readString returns null if the service wrote null.
             */
            public String getFirmware() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(1209, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getFirmware();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * An argument-free String getter under code 1210.
             */
            public String getModel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(1210, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getModel();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * An argument-free String getter under code 1211.
             */
            public String getSerial() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(1211, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getSerial();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * An argument-free String getter under code 1212.
             */
            public String getVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(1212, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getVersion();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * One byte array in and a nullable byte array out, under code 1214.
             */
            public byte[] processBlock(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                byte[] _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeByteArray(data);
                    boolean _status = this.remote.transact(1214, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        _result = PosService.PosServiceStub.getDefaultImpl().processBlock(data);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * One string in and one string out, under code 1215. The parameter name _index does
             * not affect the wire.
             */
            public String getParam(String _index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(_index);
                    boolean _status = this.remote.transact(1215, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getParam(_index);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Same layout as getParam, with code 1216.
             */
            public String getAlias(String _index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(_index);
                    boolean _status = this.remote.transact(1216, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getAlias(_index);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Code 1231. No arguments; the int state is returned as is.
             */
            public int getState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(1231, _data, _reply, 0);
                    // A handled call, or one with no fallback, yields the raw reply int. An
                    // unhandled code with a fallback returns the fallback's value instead.
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getState();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Writes pinType, length and the string in order. The int result is read raw, with no
             * marker.
             */
            public int verifyPin(int pinType, int length, String item) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeInt(pinType);
                    _data.writeInt(length);
                    _data.writeString(item);
                    boolean _status = this.remote.transact(2002, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().verifyPin(pinType, length, item);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Two strings in and a raw int out. The parameter names do not affect what the service
             * receives.
             */
            public int compare(String _index, String count) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(_index);
                    _data.writeString(count);
                    boolean _status = this.remote.transact(2003, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().compare(_index, count);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Two single bytes are written with writeByte, then the array. A nullable byte array
             * comes back.
             */
            public byte[] calcMac(byte field1, byte field2, byte[] field3) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                byte[] _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeByte(field1);
                    _data.writeByte(field2);
                    _data.writeByteArray(field3);
                    boolean _status = this.remote.transact(2004, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        _result = PosService.PosServiceStub.getDefaultImpl().calcMac(field1, field2, field3);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Decodes a nullable ConfigInfo with the presence marker, under code 2006.
             */
            public ConfigInfo getConfig() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ConfigInfo _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2006, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ConfigInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getConfig();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends the listener's binder. Because the same local object maps to the same binder
             * on the other side, the service can match it against an earlier registration.
             */
            public void unregisterCallback(PosServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.remote.transact(2007, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().unregisterCallback(listener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends the listener's binder under code 2008. A null listener goes as a null binder.
             */
            public void addCallback(PosServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.remote.transact(2008, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().addCallback(listener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends the listener's binder under code 2009, so the service can identify the same
             * listener that was added earlier.
             */
            public void removeCallback(PosServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.remote.transact(2009, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().removeCallback(listener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * No arguments and a nullable byte array reply, under code 2010.
             */
            public byte[] getRandom() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                byte[] _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2010, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.createByteArray();
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getRandom();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * No arguments and a nullable byte array reply, under code 2011.
             */
            public byte[] getKeyData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                byte[] _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2011, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.createByteArray();
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getKeyData();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * An argument-free getter decoding a nullable ApduResponse with ApduResponse.CREATOR.
             */
            public ApduResponse getBalance() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2013, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getBalance();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * One string in and a nullable ApduResponse out, under code 2014.
             */
            public ApduResponse findItem(String card) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(card);
                    boolean _status = this.remote.transact(2014, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().findItem(card);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * An argument-free ApduResponse getter under code 2015.
             */
            public ApduResponse getLastResult() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2015, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getLastResult();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends an EventListener binder, which the service unwraps with EventListener.Stub
             * rather than PosServiceListener.Stub.
             */
            public void registerListener(EventListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.remote.transact(2501, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().registerListener(listener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * One string in and a nullable ApduResponse out, under code 2101.
             */
            public ApduResponse openFile(String card) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(card);
                    boolean _status = this.remote.transact(2101, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().openFile(card);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * One string in and a nullable ApduResponse out, under code 2102.
             */
            public ApduResponse fetchItem(String card) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(card);
                    boolean _status = this.remote.transact(2102, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().fetchItem(card);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * One string in and a nullable ApduResponse out, under code 2103.
             */
            public ApduResponse loadItem(String card) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(card);
                    boolean _status = this.remote.transact(2103, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().loadItem(card);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * One string in and a nullable ApduResponse out, under code 2104.
             */
            public ApduResponse getEntry(String card) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(card);
                    boolean _status = this.remote.transact(2104, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getEntry(card);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Writes string, byte, string. The service's readString, readByte, readString consume
             * them in that order.
             */
            public ApduResponse runCommand(String field1, byte field2, String field3) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(field1);
                    _data.writeByte(field2);
                    _data.writeString(field3);
                    boolean _status = this.remote.transact(2105, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().runCommand(field1, field2, field3);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Writes a string and a byte, and decodes a nullable MagCardData with
             * MagCardData.CREATOR.
             */
            public MagCardData openChannel(String field1, byte field2) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                MagCardData _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(field1);
                    _data.writeByte(field2);
                    boolean _status = this.remote.transact(2106, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = MagCardData.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().openChannel(field1, field2);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Two strings in order, then a nullable ApduResponse.
             */
            public ApduResponse queryItem(String card, String param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(card);
                    _data.writeString(param);
                    boolean _status = this.remote.transact(2107, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().queryItem(card, param);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Writes string, int, byte, string, string, and decodes a nullable ApduResponse.
             */
            public ApduResponse runSession(String field1, int field2, byte field3, String field4, String field5) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(field1);
                    _data.writeInt(field2);
                    _data.writeByte(field3);
                    _data.writeString(field4);
                    _data.writeString(field5);
                    boolean _status = this.remote.transact(2108, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().runSession(field1, field2, field3, field4, field5);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * An argument-free ApduResponse getter under code 2109.
             */
            public ApduResponse getAuthResult() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2109, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getAuthResult();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * An argument-free ApduResponse getter under code 2110.
             */
            public ApduResponse getReceipt() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2110, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getReceipt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * An argument-free ApduResponse getter under code 2111.
             */
            public ApduResponse getOutput() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2111, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getOutput();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * An argument-free ApduResponse getter under code 2112.
             */
            public ApduResponse getSignature() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2112, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getSignature();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * An argument-free ApduResponse getter under code 2113. It is distinct from
             * getStatusInfo, which uses 1205.
             */
            public ApduResponse getStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2113, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getStatus();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * An argument-free ApduResponse getter under code 2114.
             */
            public ApduResponse getResult() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2114, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getResult();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Writes string, int, byte, byte, string, string. The two writeByte calls must keep
             * field3 before field4.
             */
            public ApduResponse runCommandEx(String field1, int field2, byte field3, byte field4, String field5, String field6) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(field1);
                    _data.writeInt(field2);
                    _data.writeByte(field3);
                    _data.writeByte(field4);
                    _data.writeString(field5);
                    _data.writeString(field6);
                    boolean _status = this.remote.transact(2115, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().runCommandEx(field1, field2, field3, field4, field5, field6);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends the listener binder under code 2202. The void reply is checked only through
             * readException.
             */
            public void setCallback(PosServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.remote.transact(2202, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().setCallback(listener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * An argument-free ApduResponse getter under code 2302.
             */
            public ApduResponse getLastError() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2302, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getLastError();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Writes command and then response as separate arrays. Neither is read back from the
             * reply, which holds only the ApduResponse.
             */
            public ApduResponse exchangeData(byte[] command, byte[] response) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ApduResponse _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeByteArray(command);
                    _data.writeByteArray(response);
                    boolean _status = this.remote.transact(2303, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ApduResponse.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().exchangeData(command, response);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Two strings in order and a boolean out.
             */
            public boolean checkEquals(String field1, String field2) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(field1);
                    _data.writeString(field2);
                    boolean _status = this.remote.transact(2402, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().checkEquals(field1, field2);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * One string in and one string out, under code 2403.
             */
            public String getProperty(String _index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(_index);
                    boolean _status = this.remote.transact(2403, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getProperty(_index);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * One string in and a boolean out, under code 2404.
             */
            public boolean isAvailable(String card) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(card);
                    boolean _status = this.remote.transact(2404, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().isAvailable(card);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Writes the int array, with length -1 for null. The void reply carries only the
             * exception header.
             */
            public void clearIndexes(int[] index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeIntArray(index);
                    boolean _status = this.remote.transact(2405, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().clearIndexes(index);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * One string in and a boolean out, under code 2406.
             */
            public boolean isValid(String card) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(card);
                    boolean _status = this.remote.transact(2406, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().isValid(card);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Two strings in order and a boolean out, under code 2409.
             */
            public boolean matches(String _index, String arg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeString(_index);
                    _data.writeString(arg);
                    boolean _status = this.remote.transact(2409, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().matches(_index, arg);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * No arguments. A handled call reads the exception header under code 2408.
             */
            public void flush() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2408, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().flush();
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends one byte array under code 2601.
             */
            public void sendData(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeByteArray(data);
                    boolean _status = this.remote.transact(2601, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().sendData(data);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Decodes a nullable AidList under code 2602.
             */
            public AidList getConnectionInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                AidList _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2602, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = AidList.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getConnectionInfo();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * No arguments, under code 2603. A handled call still checks the exception header.
             */
            public void resetDevice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2603, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().resetDevice();
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends one byte array under code 2604.
             */
            public void setPayload(byte[] param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeByteArray(param);
                    boolean _status = this.remote.transact(2604, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().setPayload(param);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Decodes a nullable AidList under code 2605.
             */
            public AidList getSessionInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                AidList _result;
                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2605, _data, _reply, 0);
                    if (_status || PosService.PosServiceStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = AidList.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }

                        return _result;
                    }

                    _result = PosService.PosServiceStub.getDefaultImpl().getSessionInfo();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * No arguments and no result. A normal return confirms the round trip through code
             * 2606.
             */
            public void ping() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    boolean _status = this.remote.transact(2606, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().ping();
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends one int array under code 2607, the highest code in the contract.
             */
            public void setIndexes(int[] index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(this.getDescriptor());
                    _data.writeIntArray(index);
                    boolean _status = this.remote.transact(2607, _data, _reply, 0);
                    if (!_status && PosService.PosServiceStub.getDefaultImpl() != null) {
                        PosService.PosServiceStub.getDefaultImpl().setIndexes(index);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * A do-nothing PosService: its getters return null, 0 or false, and its void methods return at
     * once. An instance can be registered with setDefaultImpl as a fallback that answers unhandled
     * codes with empty results. As a member of an interface it is implicitly public and static.
     */
    class Default implements PosService {
        @Override
        public byte[] getKeyData() throws RemoteException {
            // Returns null, the same value a caller sees when the service writes a null array.
            return null;
        }

        @Override
        public AidList getTerminalInfo() throws RemoteException {
            return null;
        }

        @Override
        public int getState() throws RemoteException {
            // Returns 0, which a caller cannot tell apart from a real state of 0.
            return 0;
        }

        @Override
        public void resetDevice() throws RemoteException {}

        @Override
        public void stopScan() throws RemoteException {}

        @Override
        public ApduResponse getLastResult() throws RemoteException {
            return null;
        }

        @Override
        public String getVersion() throws RemoteException {
            return null;
        }

        @Override
        public int verifyPin(int pinType, int length, String pin) throws RemoteException {
            // Returns 0 without looking at its arguments, so a caller relying on this fallback
            // cannot tell it from a service that returned 0.
            return 0;
        }

        @Override
        public MagCardData openChannel(String field1, byte field2) throws RemoteException {
            return null;
        }

        @Override
        public ApduResponse runCommand(String field1, byte field2, String field3) throws RemoteException {
            return null;
        }

        @Override
        public ApduResponse runCommandEx(String field1, int field2, byte field3, byte field4, String field5, String field6) throws RemoteException {
            return null;
        }

        @Override
        public ApduResponse runSession(String field1, int field2, byte field3, String field4, String field5) throws RemoteException {
            return null;
        }

        @Override
        public ApduResponse exchangeData(byte[] command, byte[] response) throws RemoteException {
            return null;
        }

        @Override
        public ConfigInfo getConfig() throws RemoteException {
            return null;
        }

        @Override
        public List<EmvAppParams> queryRecords(int paramType, PosServiceListener listener) throws RemoteException {
            // Returns null, not an empty list, so callers iterating the result must check for null
            // first.
            return null;
        }

        @Override
        public void setFlag(int keyIndex, boolean index) throws RemoteException {}

        @Override
        public void writeBlock(int index, byte[] data) throws RemoteException {}

        @Override
        public void registerListener(EventListener listener) throws RemoteException {}

        @Override
        public void setReaderParams(EmvTermConfig config) throws RemoteException {}

        @Override
        public void startTransaction(EmvTransData transData, PosServiceListener listener) throws RemoteException {}

        @Override
        public void startTransactionWithTimeout(EmvTransData transData, PosServiceListener listener, int timeout) throws RemoteException {}

        @Override
        public void addCallback(PosServiceListener listener) throws RemoteException {}

        @Override
        public void setLimit(String index, int limit, int count) throws RemoteException {}

        @Override
        public void setIndexes(int[] index) throws RemoteException {}

        @Override
        public boolean checkMac(int flag, int size, byte[] key, int keyIndex, byte[] data) throws RemoteException {
            // Returns false without examining any argument.
            return false;
        }

        @Override
        public boolean verifyData(int keyIndex, String algorithm, byte[] data, int offset) throws RemoteException {
            return false;
        }

        @Override
        public boolean isAvailable(String card) throws RemoteException {
            return false;
        }

        @Override
        public boolean matches(String index, String arg) throws RemoteException {
            return false;
        }

        @Override
        public boolean verifySignature(String card, String remarks, byte[] persons, int data) throws RemoteException {
            return false;
        }

        @Override
        public boolean checkBuffer(byte[] data, int keyIndex) throws RemoteException {
            return false;
        }

        @Override
        public boolean checkRange(String[] values, int first, int second, int third) throws RemoteException {
            return false;
        }

        @Override
        public byte[] readBlock(int index) throws RemoteException {
            return null;
        }

        @Override
        public byte[] readData(int keyIndex, String algorithm, int offset) throws RemoteException {
            return null;
        }

        @Override
        public byte[] encryptData(int flag, String param, byte[] data) throws RemoteException {
            return null;
        }

        @Override
        public byte[] getPayload(String card, ByteArrayParcelable data) throws RemoteException {
            return null;
        }

        /**
         * It has no binder, so a Default instance cannot be sent to another process or wrapped by
         * asInterface. It works only as an in-process object.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public int compare(String field1, String field2) throws RemoteException {
            // Returns 0 for any pair of strings.
            return 0;
        }

        @Override
        public CardInfo getCardInfo(int field1) throws RemoteException {
            return null;
        }

        @Override
        public void resumeTransaction(EmvTransData transData, PosServiceListener listener) throws RemoteException {}

        @Override
        public void removeCallback(PosServiceListener listener) throws RemoteException {}

        @Override
        public void sendData(byte[] field1) throws RemoteException {}

        @Override
        public void clearIndexes(int[] index) throws RemoteException {}

        @Override
        public boolean checkItem(int checkType, String card) throws RemoteException {
            return false;
        }

        @Override
        public byte[] calcMac(byte field1, byte field2, byte[] field3) throws RemoteException {
            return null;
        }

        @Override
        public byte[] decryptData(int flag, String param, byte[] data) throws RemoteException {
            return null;
        }

        @Override
        public ApduResponse loadItem(String card) throws RemoteException {
            return null;
        }

        @Override
        public ApduResponse queryItem(String card, String param) throws RemoteException {
            return null;
        }

        @Override
        public void flush() throws RemoteException {}

        @Override
        public void unregisterCallback(PosServiceListener listener) throws RemoteException {}

        @Override
        public byte[] packIndexes(int[] data) throws RemoteException {
            return null;
        }

        @Override
        public void cancel() throws RemoteException {}

        @Override
        public ApduResponse findItem(String card) throws RemoteException {
            return null;
        }

        @Override
        public EmvTermConfig getReaderParams() throws RemoteException {
            return null;
        }

        @Override
        public void setCallback(PosServiceListener listener) throws RemoteException {}

        @Override
        public boolean checkEquals(String field1, String field2) throws RemoteException {
            return false;
        }

        @Override
        public byte[] processBlock(byte[] package1) throws RemoteException {
            return null;
        }

        @Override
        public String getAlias(String index) throws RemoteException {
            return null;
        }

        @Override
        public byte[] readKey(int index) throws RemoteException {
            return null;
        }

        @Override
        public ApduResponse fetchItem(String card) throws RemoteException {
            return null;
        }

        @Override
        public List<EmvAppParams> listRecords(int paramType) throws RemoteException {
            return null;
        }

        @Override
        public AidList getPosInfo() throws RemoteException {
            return null;
        }

        @Override
        public boolean hasFeature(String feature) throws RemoteException {
            return false;
        }

        @Override
        public String[] listNames(int paramType) throws RemoteException {
            return null;
        }

        @Override
        public ApduResponse getStatus() throws RemoteException {
            return null;
        }

        @Override
        public ApduResponse getEntry(String card) throws RemoteException {
            return null;
        }

        @Override
        public void sendPacket(byte[] data) throws RemoteException {}

        @Override
        public String getSerial() throws RemoteException {
            return null;
        }

        @Override
        public void setPayload(byte[] param) throws RemoteException {}

        @Override
        public boolean containsKey(String card) throws RemoteException {
            return false;
        }

        @Override
        public AidList getSessionInfo() throws RemoteException {
            return null;
        }

        @Override
        public void writeCommand(byte[] data) throws RemoteException {}

        @Override
        public boolean isValid(String card) throws RemoteException {
            return false;
        }

        @Override
        public ApduResponse openFile(String card) throws RemoteException {
            return null;
        }

        @Override
        public ErrorInfo getStatusInfo() throws RemoteException {
            return null;
        }

        @Override
        public ApduResponse getResult() throws RemoteException {
            return null;
        }

        @Override
        public String getParam(String field1) throws RemoteException {
            return null;
        }

        @Override
        public String getModel() throws RemoteException {
            return null;
        }

        @Override
        public String getProperty(String index) throws RemoteException {
            return null;
        }

        @Override
        public AidList getConnectionInfo() throws RemoteException {
            return null;
        }

        @Override
        public boolean isReady() throws RemoteException {
            return false;
        }

        @Override
        public void ping() throws RemoteException {}

        @Override
        public ApduResponse getLastError() throws RemoteException {
            return null;
        }

        @Override
        public void abort() throws RemoteException {}

        @Override
        public DeviceInfo2 getDeviceInfo() throws RemoteException {
            return null;
        }

        @Override
        public ApduResponse getOutput() throws RemoteException {
            return null;
        }

        @Override
        public String getFirmware() throws RemoteException {
            return null;
        }

        @Override
        public ApduResponse getBalance() throws RemoteException {
            return null;
        }

        @Override
        public ApduResponse getAuthResult() throws RemoteException {
            return null;
        }

        @Override
        public ApduResponse getSignature() throws RemoteException {
            return null;
        }

        @Override
        public byte[] getRandom() throws RemoteException {
            return null;
        }

        @Override
        public ApduResponse getReceipt() throws RemoteException {
            return null;
        }
    }
}
