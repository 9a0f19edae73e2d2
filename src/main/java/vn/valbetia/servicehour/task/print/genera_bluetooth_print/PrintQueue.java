/*
 * Keeps one shared buffer of raw byte arrays for a Bluetooth printer and sends them through a
 * BtMachine. Both add methods append to the buffer and then call print(). print() either starts a
 * connection to the stored address, or writes every queued array in order, empties the buffer and
 * broadcasts a success action. After a connect attempt the bytes stay queued until print() runs
 * again. disconnect() drops the machine and adapter, so the next print() builds new ones.
 */
package vn.valbetia.servicehour.task.print.genera_bluetooth_print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

public class PrintQueue {

    private BluetoothAdapter mAdapter;

    private ArrayList<byte[]> mQueue;

    /**
     * Static like mAddress and mContext, so every caller in the process shares one queue, one
     * target address and one context.
     */
    private static PrintQueue mInstance;
    private static String mAddress;
    private BtMachine mBtMachine;

    private static Context mContext;

    private PrintQueue() {

    }

    /**
     * The context is stored only while none is held, so later calls keep the first one given.
     */
    public static PrintQueue getQueue(Context context) {
        if (mInstance == null) {
            mInstance = new PrintQueue();
        }
        if (mContext == null) {
            mContext = context;
        }
        return mInstance;
    }

    public synchronized void add(byte[] bytes) {
        if (mQueue == null) {
            mQueue = new ArrayList<>();
        }

        if (bytes != null) {
            mQueue.add(bytes);
        }

        print();
    }

    public void disconnect(){
        try {
            if(mBtMachine!=null){
                mBtMachine.stop();
                mBtMachine = null;
            }
            if(mAdapter!=null) mAdapter = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void print() {
        try {
            if (mQueue == null || mQueue.size() <= 0) {
                return;
            }
            if (mAdapter == null) {
                mAdapter = BluetoothAdapter.getDefaultAdapter();
            }
            if (mBtMachine == null) {
                mBtMachine = new BtMachine(mContext);
            }
            // state 3: connected
            if (mBtMachine.getState()!=3&&!TextUtils.isEmpty(mAddress)) {
                BluetoothDevice device = mAdapter.getRemoteDevice(mAddress);
                mBtMachine.connect(device);
            }else {
                // Each array is written before it is removed from the head. If write throws, that
                // array and all after it stay queued for the next print(), and no success
                // broadcast is sent.
                while (mQueue.size()>0){
                    byte[] bytes = mQueue.get(0);
                    mBtMachine.write(bytes);
                    mQueue.remove(0);
                }
                Intent intent = new Intent().setAction("vn.valbetia.servicehour.payment.PAYMENT_PRINT_SERVICE_SUCCESS");
                mContext.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void add(ArrayList<byte[]> bytes, String address) {
        if (mQueue == null) {
            mQueue = new ArrayList<>();
        }

        if (bytes != null) {
            mQueue.addAll(bytes);
        }
        // The address is replaced on every call, including with null or empty.
        mAddress = address;
        print();
    }
}
