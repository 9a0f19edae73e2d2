/*
 * Holds an int result code and two byte arrays, field55 and field39. It sends the code first and
 * then each array as a length followed by its bytes one at a time, and it reads them back in that
 * order through the setters.
 */
package app.pos.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;

import app.crash.ByteUtils;

/*
    联机报文回复
 */
public class Iso8583Response implements Parcelable {
    private int resultCode;
    private byte[] field55;
    private byte[] field39;

    // 写字节长度+字节内容
    private void writeByteArray(Parcel parcel, byte[] bytes) {
        // A null array is sent as length 0, the same as an empty one.
        if (bytes == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(bytes.length);
            for (int i = 0; i < bytes.length; i++) {
                parcel.writeByte(bytes[i]);
            }
        }
    }

    // 读取字节长度+字节内容
    private static byte[] readByteArray(Parcel parcel) {
        // Every array read back is non-null: a length of 0, from either null or empty input,
        // yields a zero-length array, while a negative length makes ByteBuffer.allocate throw.
        int len = parcel.readInt();
        ByteBuffer buffer = ByteBuffer.allocate(len);
        for (int i = 0; i < len; i++) {
            buffer.put(parcel.readByte());
        }
        return buffer.array();
    }

    public void setResultCode(int code) {
        String a = "resultCode:" + code;
        resultCode = code;
    }

    public void setField39(byte[] resp) {
        String a = "field39:" + ByteUtils.bytesToHex(resp);
        field39 = resp;
    }

    public byte[] getField39() {
        return field39;
    }

    public void setField55(byte[] resp) {
        String a = "field55:" + ByteUtils.bytesToHex(resp);
        field55 = resp;
    }

    public byte[] getField55() {
        return field55;
    }

    public int getResultCode() {
        return resultCode;
    }

    public static final Parcelable.Creator<Iso8583Response> CREATOR = new Parcelable.Creator<Iso8583Response>() {

        @Override
        public Iso8583Response createFromParcel(Parcel in) {
            Iso8583Response response = new Iso8583Response();
            response.setResultCode(in.readInt());
            response.setField55(readByteArray(in));
            response.setField39(readByteArray(in));
            return response;
        }

        @Override
        public Iso8583Response[] newArray(int size) {
            return new Iso8583Response[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel data, int i) {
        // field55 is written before field39, and createFromParcel reads them in that same order.
        data.writeInt(resultCode);
        writeByteArray(data, field55);
        writeByteArray(data, field39);
    }

}
