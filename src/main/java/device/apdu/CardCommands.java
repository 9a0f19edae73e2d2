/*
 * Builds card-reader command bytes and sends them through a PosService remote, turning each reply
 * into an ApduResponse or a plain result. Most commands go through the private transceive helper,
 * which hex-decodes the command and calls processBlock. It takes the last two reply bytes as the
 * status word and keeps the bytes before them as data only on 0x9000; callers then often re-encode
 * that data as hex or as a String. Some methods call processBlock directly and set only the
 * status, while others call named PosService methods for channels, keys and configuration. The
 * only shared state is the device reference; when it is null no remote call is made and each
 * method falls through to its default result.
 */
package device.apdu;

import android.os.RemoteException;
import android.util.Log;

import app.pos.ipc.ApduResponse;
import app.pos.ipc.ConfigInfo;
import app.pos.ipc.PosService;
import app.crash.ByteUtils;

import java.util.Arrays;

public class CardCommands {
    /**
     * Remote every command goes through, set once by the constructor; each method checks it for
     * null before calling it.
     */
    private PosService device;
    private final String tag = CardCommands.class.getSimpleName();

    public CardCommands(PosService remote) {
        this.device = remote;
    }

    /**
     * Returns 0 whether checkEquals succeeds, the device is null or a RemoteException is caught,
     * so the return value never reports an outcome.
     */
    public int forward(String first, String second) {
        try {
            if (device != null) {
                device.checkEquals(first, second);
                return 0;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    // ── identity reads ────────────────────────────────────────────────────────

    public ApduResponse readDeviceInfo() {
        ApduResponse resp = transceive("F0A400FF00");
        // Only a 0x9000 reply carries data from transceive, so only then is the byte[] replaced by
        // its hex text; other statuses return the response unchanged.
        if (resp.getStatus() == 0x9000) {
            resp.setData(ByteUtils.bytesToHex((byte[]) resp.getData()));
        }
        return resp;
    }

    public ApduResponse readTerminalId() {
        ApduResponse resp = transceive("FE01010900");
        if (resp.getStatus() == 0x9000) {
            byte[] data = (byte[]) resp.getData();
            byte tag = data[0];
            byte len = data[1];
            // The reply body is read as a tag byte, a length byte and then the value, and the
            // value is taken as everything after the first two bytes. For example, a 10-byte body
            // gives an 8-byte string, decoded with the platform default charset.
            byte[] value = Arrays.copyOfRange(data, 2, data.length);
            resp.setData(new String(value));
        }
        return resp;
    }

    public ApduResponse readMerchantId() {
        // Same tag, length and value layout as readTerminalId; only the fourth command byte
        // differs.
        ApduResponse resp = transceive("FE01010300");
        if (resp.getStatus() == 0x9000) {
            byte[] data = (byte[]) resp.getData();
            byte tag = data[0];
            byte len = data[1];
            byte[] value = Arrays.copyOfRange(data, 2, data.length);
            resp.setData(new String(value));
        }
        return resp;
    }

    /**
     * Reads the serial number from the remote config rather than with a card command, returning
     * null when the device or config is null or any exception is thrown.
     */
    public String getSerialNumber() {
        try {
            if (device != null) {
                ConfigInfo info = device.getConfig();
                return info != null ? info.getSerialNumber() : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ApduResponse readVersion() {
        ApduResponse resp = transceive("F0B0010000");
        if (resp.getStatus() == 0x9000) {
            resp.setData(new String((byte[]) resp.getData()));
        }
        return resp;
    }

    public ApduResponse readUid() {
        ApduResponse resp = transceive("fe84000008");
        if (resp.getStatus() == 0x9000) {
            resp.setData(ByteUtils.bytesToHex((byte[]) resp.getData()));
        }
        return resp;
    }

    /**
     * Calls processBlock directly rather than transceive, so only the status is set and no data is
     * kept. A null or empty reply leaves the response at its defaults.
     */
    public ApduResponse haltCard() {
        ApduResponse resp = new ApduResponse();
        try {
            byte[] r = null;
            if (device != null) {
                r = device.processBlock(ByteUtils.hexToBytes("FB35000000"));
            }
            if (r != null && r.length > 0) {
                String t1 = "halt res: " + ByteUtils.bytesToHex(r);
                // The status is the last two reply bytes converted by bytesToInt, the same pair
                // transceive compares against 0x90 0x00.
                resp.setStatus(ByteUtils.bytesToInt(Arrays.copyOfRange(r, r.length - 2, r.length)));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return resp;
    }

    public ApduResponse readCardStatus() {
        ApduResponse resp = transceive("FB28000000");
        if (resp.getStatus() == 0x9000) {
            resp.setData(ByteUtils.bytesToHex((byte[]) resp.getData()));
        }
        return resp;
    }

    public ApduResponse transceiveBytes(byte[] d) {
        // transceive only accepts hex text, so the bytes are encoded to hex here and decoded again
        // before sending.
        return transceive(ByteUtils.bytesToHex(d));
    }

    public ApduResponse selectFile(int fileId, String... name) {
        byte[] tmpl = ByteUtils.hexToBytes("f05e000000");
        // The header is f0 5e 00 P2 Lc, and the (byte) cast keeps only the low 8 bits of fileId
        // for P2.
        tmpl[3] = (byte)fileId;
        // Only ids 1 and 3 carry a name, and for them at least one name must be passed. name[0] is
        // hex-decoded, its length goes into Lc, and its bytes follow the header. For example,
        // fileId 1 with name "A000000003" gives f0 5e 00 01 05 A0 00 00 00 03. Other ids send the
        // 5-byte header with Lc 0 and ignore any names.
        if (fileId == 1 || fileId == 3) {
            byte[] nameBytes = ByteUtils.hexToBytes(name[0]);
            tmpl[4] = (byte)nameBytes.length;
            tmpl = Arrays.copyOf(tmpl, tmpl.length + nameBytes.length);
            System.arraycopy(nameBytes, 0, tmpl, 5, nameBytes.length);
        }
        return transceive(ByteUtils.bytesToHex(tmpl));
    }

    public ApduResponse readFile(String data) {
        byte[] tmpl = ByteUtils.hexToBytes("f05e010000");
        byte[] dataBytes = ByteUtils.hexToBytes(data);
        // Lc is a single byte, so the payload length is cast to its low 8 bits before the payload
        // is appended after the 5-byte header.
        tmpl[4] = (byte)dataBytes.length;
        byte[] ret = Arrays.copyOf(tmpl, tmpl.length + dataBytes.length);
        System.arraycopy(dataBytes, 0, ret, 5, dataBytes.length);
        return transceive(ByteUtils.bytesToHex(ret));
    }

    /**
     * Same direct processBlock pattern as haltCard: a null device, an empty reply or a
     * RemoteException leaves the default response with no data.
     */
    public ApduResponse checkCardExists() {
        ApduResponse resp = new ApduResponse();
        try {
            byte[] r = null;
            if (device != null) {
                r = device.processBlock(ByteUtils.hexToBytes("FB22000000"));
            }
            if (r != null && r.length > 0) {
                String t1 = "isCardExists res: " + ByteUtils.bytesToHex(r);
                resp.setStatus(ByteUtils.bytesToInt(Arrays.copyOfRange(r, r.length - 2, r.length)));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Direct processBlock call like haltCard; only the trailing status word is copied into the
     * response.
     */
    public ApduResponse powerOff() {
        ApduResponse resp = new ApduResponse();
        try {
            byte[] r = null;
            if (device != null) {
                r = device.processBlock(ByteUtils.hexToBytes("FB29000000"));
            }
            if (r != null && r.length > 0) {
                String t1 = "powerOff res: " + ByteUtils.bytesToHex(r);
                resp.setStatus(ByteUtils.bytesToInt(Arrays.copyOfRange(r, r.length - 2, r.length)));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Direct processBlock call like haltCard; only the trailing status word is copied into the
     * response.
     */
    public ApduResponse activate() {
        ApduResponse resp = new ApduResponse();
        try {
            byte[] r = null;
            if (device != null) {
                r = device.processBlock(ByteUtils.hexToBytes("FB36000000"));
            }
            if (r != null && r.length > 0) {
                String t1 = "active res: " + ByteUtils.bytesToHex(r);
                resp.setStatus(ByteUtils.bytesToInt(Arrays.copyOfRange(r, r.length - 2, r.length)));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Opens the requested channels in the order magnetic, IC, NFC, each through a different remote
     * getter. The first reply whose status is not 0x9000 closes all three channels and returns
     * false, and so does a RemoteException. A null reply counts as success, so a null device makes
     * this return true.
     */
    public boolean openChannels(boolean mag, boolean ic, boolean nfc) {
        ApduResponse pr = null;
        try {
            if (mag) {
                if (device != null) {
                    pr = device.getAuthResult();
                    String t1 = "打开磁条卡通道:" + (pr == null ? "null" : Integer.valueOf(pr.getStatus()));
                }
                // pr is shared across the three steps. When the device is null, pr keeps its
                // earlier value, so this check may look at a previous step's reply.
                if (pr != null && pr.getStatus() != 0x9000) {
                    closeChannels(true, true, true);
                    return false;
                }
            }
            if (ic) {
                if (device != null) {
                    pr = device.getOutput();
                    String t2 = "打开IC卡通道:" + (pr == null ? "null" : Integer.valueOf(pr.getStatus()));
                }
                if (pr != null && pr.getStatus() != 0x9000) {
                    closeChannels(true, true, true);
                    return false;
                }
            }
            if (nfc) {
                if (device != null) {
                    pr = device.getStatus();
                    String t3 = "打开NFC通道:" + (pr == null ? "null" : Integer.valueOf(pr.getStatus()));
                }
                if (pr != null && pr.getStatus() != 0x9000) {
                    closeChannels(true, true, true);
                    return false;
                }
            }
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            closeChannels(true, true, true);
        }
        return false;
    }

    /**
     * Closes the requested channels in the order magnetic, IC, NFC and logs each failed close. A
     * successful NFC close returns true at once. Otherwise the result is true if the magnetic or
     * IC close succeeded. For example, magnetic ok, IC failed and nfc not requested gives true,
     * while a RemoteException gives false.
     */
    public boolean closeChannels(boolean mag, boolean ic, boolean nfc) {
        ApduResponse pr = null;
        boolean ok = false;
        boolean result = false;
        try {
            if (mag) {
                if (device != null) {
                    pr = device.getReceipt();
                    String t1 = "关闭磁条卡通道:" + (pr == null ? "null" : Integer.valueOf(pr.getStatus()));
                }
                // ok is only ever set to true, so one successful close is enough for a true result
                // even if a later one fails.
                if (pr != null && pr.getStatus() == 0x9000) {
                    ok = true;
                } else {
                    Log.e(this.tag, "关闭磁条卡通道失败");
                }
            }
            if (ic) {
                if (device != null) {
                    pr = device.getSignature();
                    String t2 = "关闭IC卡通道:" + (pr == null ? "null" : Integer.valueOf(pr.getStatus()));
                }
                if (pr != null && pr.getStatus() == 0x9000) {
                    ok = true;
                } else {
                    Log.e(this.tag, "关闭IC卡通道失败");
                }
            }
            if (nfc) {
                if (device != null) {
                    pr = device.getResult();
                    String t3 = "关闭NFC通道:" + (pr == null ? "null" : Integer.valueOf(pr.getStatus()));
                }
                if (pr != null && pr.getStatus() == 0x9000) {
                    return true;
                }
                Log.e(this.tag, "关闭非接卡通道失败");
            }
            // only reached when no exception occurred
            result = ok;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Chains four commands, sending each only after the previous one returned 0x9000, and returns
     * the response of the first failing command or of the last one. The second command is an ISO
     * 7816 SELECT by name with Lc 0x0D, a 13-byte name.
     */
    public ApduResponse initPaymentApp(String data) {
        ApduResponse resp = transceive("f0b1000100");
        if (resp.getStatus() == 0x9000) {
            resp = transceive("00A404000D51444F4E452D5041592D303031");
            if (resp.getStatus() == 0x9000) {
                byte[] hdr = ByteUtils.hexToBytes("80D40B0000");
                // Lc = number of bytes in the hex payload
                hdr[hdr.length-1] = (byte)(data.length()/2);
                // data must be an even-length hex string. For example, "0102AB" gives Lc 3 and is
                // appended directly after the header.
                resp = transceive(ByteUtils.bytesToHex(hdr) + data);
                if (resp.getStatus() == 0x9000) {
                    resp = transceive("f0b2000100");
                }
            }
        }
        return resp;
    }

    /**
     * Passes data to getProperty and discards the result; null is returned on every path.
     */
    public String writeRaw(String data) {
        try {
            if (device != null) {
                device.getProperty(data);
                return null;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds F0 F8 00 00, then Lc, then both IDs converted to hex by asciiToHex. Either ID may be
     * null and is then left out of both the length and the payload. Any exception, including one
     * from encoding, leaves the default response.
     */
    public ApduResponse updateTerminalAndMerchantNo(String terminalNo, String merchantNo) {
        ApduResponse resp = new ApduResponse();
        try {
            int len = 0;
            String hex = null;
            StringBuffer sb = new StringBuffer();
            sb.append("F0F80000");
            // Lc counts characters because asciiToHex produces one byte per character. For
            // example, an 8-character terminal number and a 15-character merchant number give 23,
            // which intToHex renders as 17.
            if (terminalNo != null) len += terminalNo.length();
            if (merchantNo != null) len += merchantNo.length();
            hex = ByteUtils.intToHex(len, 2);
            sb.append(hex);
            if (terminalNo != null) {
                terminalNo = ByteUtils.asciiToHex(terminalNo);
                sb.append(terminalNo);
            }
            if (merchantNo != null) {
                merchantNo = ByteUtils.asciiToHex(merchantNo);
                sb.append(merchantNo);
            }
            String cmd = sb.toString();
            String t1 = "updateTerminNoAndMerchNo command: " + cmd;
            byte[] r = null;
            if (device != null) {
                r = device.processBlock(ByteUtils.hexToBytes(cmd));
            }
            if (r != null && r.length > 0) {
                resp.setStatus(ByteUtils.bytesToInt(Arrays.copyOfRange(r, r.length - 2, r.length)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * The inputs are already hex text, so they are appended unchanged. Lc is the total hex length
     * divided by 2: 16 plus 30 characters gives 23 bytes. An odd total loses its half byte to the
     * integer division.
     */
    public ApduResponse updateTerminalAndMerchantNoHex(String terminalNo, String merchantNo) {
        ApduResponse resp = new ApduResponse();
        try {
            int len = 0;
            StringBuffer sb = new StringBuffer();
            sb.append("F0A401FF");
            if (terminalNo != null) len += terminalNo.length();
            if (merchantNo != null) len += merchantNo.length();
            sb.append(ByteUtils.intToHex(len / 2, 2));
            if (terminalNo != null) sb.append(terminalNo);
            if (merchantNo != null) sb.append(merchantNo);
            String cmd = sb.toString();
            String t1 = "updateTerminNoAndMerchNo command: " + cmd;
            byte[] r = null;
            if (device != null) {
                r = device.processBlock(ByteUtils.hexToBytes(cmd));
            }
            if (r != null && r.length > 0) {
                resp.setStatus(ByteUtils.bytesToInt(Arrays.copyOfRange(r, r.length - 2, r.length)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resp;
    }

    public ApduResponse getKeyVersion(int idx) {
        // idx goes into P1 and Lc stays 0; on 0x9000 the reply bytes are decoded as a String with
        // the default charset.
        byte[] tmpl = ByteUtils.hexToBytes("f0ec000000");
        tmpl[2] = (byte)idx;
        ApduResponse resp = transceive(ByteUtils.bytesToHex(tmpl));
        if (resp.getStatus() == 0x9000) {
            resp.setData(new String((byte[]) resp.getData()));
        }
        return resp;
    }

    public ApduResponse selectKeyGroup(int idx) {
        ApduResponse resp = new ApduResponse();
        try {
            // Unlike the 5-byte templates, this packet has Lc 1 and a single data byte, which is
            // overwritten with the low 8 bits of idx.
            byte[] pkt = ByteUtils.hexToBytes("f05800000100");
            pkt[5] = (byte)idx;
            byte[] r = null;
            if (device != null) {
                r = device.processBlock(pkt);
            }
            if (r != null && r.length > 0) {
                String t1 = "selectKeyGroup res: " + ByteUtils.bytesToHex(r);
                resp.setStatus(ByteUtils.bytesToInt(Arrays.copyOfRange(r, r.length - 2, r.length)));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return resp;
    }

    public ApduResponse setKeyData(int idx, String key) {
        // Same first two bytes as getKeyVersion but with P2 1. A null or empty key sends the bare
        // header with Lc 0. Otherwise the key's default-charset bytes are appended and their count
        // is put in Lc.
        byte[] tmpl = ByteUtils.hexToBytes("f0ec000100");
        tmpl[2] = (byte)idx;
        if (key != null && key.length() > 0) {
            byte[] keyBytes = key.getBytes();
            tmpl[4] = (byte)keyBytes.length;
            tmpl = Arrays.copyOf(tmpl, tmpl.length+keyBytes.length);
            System.arraycopy(keyBytes, 0, tmpl, 5, keyBytes.length);
        }
        ApduResponse resp = transceive(ByteUtils.bytesToHex(tmpl));
        return resp;
    }

    public ApduResponse closePsamCard(int slots) {
        ApduResponse resp = new ApduResponse();
        try {
            // The template already has P2 0x08, so slot 1 and any value other than 2 or 3 send the
            // same command; slots 2 and 3 switch P2 to 0x10 and 0x20.
            byte[] tmpl = ByteUtils.hexToBytes("FB5D010800");
            if (slots == 0x01) tmpl[3] = 0x08;
            if (slots == 0x02) tmpl[3] = 0x10;
            if (slots == 0x03) tmpl[3] = 0x20;
            byte[] r = null;
            if (device != null) {
                r = device.processBlock(tmpl);
            }
            if (r != null && r.length > 0) {
                String t1 = "closePSAMCard res: " + ByteUtils.bytesToHex(r);
                resp.setStatus(ByteUtils.bytesToInt(Arrays.copyOfRange(r, r.length - 2, r.length)));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return resp;
    }

    public ApduResponse setPsamSlot(int slots) {
        // Uses the same slot-to-P2 mapping as closePsamCard but with P1 0. Any slot other than 1,
        // 2 or 3 passes null to transceive, and any exception from that is caught there, returning
        // the default response.
        ApduResponse resp = transceive(slots == 0x03 ? "FB5D002000" : (slots == 0x02 ? "FB5D001000" : (slots == 0x01 ? "FB5D000800" : null)));
        if (resp.getStatus() == 0x9000) {
            resp.setData(ByteUtils.bytesToHex((byte[]) resp.getData()));
        }
        return resp;
    }

    /**
     * Sends a hex command; the last two response bytes become the status,
     * and on 0x9000 the remaining bytes become the data.
     */
    private ApduResponse transceive(String s) {
        // Catches every Exception, so bad hex, a remote failure or a one-byte reply (whose status
        // range would start at -1) all return the default response. Any reply of two or more bytes
        // sets the status, even when no data is kept.
        ApduResponse resp = new ApduResponse();
        byte[] r = null;
        try {
            if (device != null) {
                r = device.processBlock(ByteUtils.hexToBytes(s));
            }
            if (r != null && r.length > 0) {
                String out = "transceive res: " + ByteUtils.bytesToHex(r);
                byte[] sta = Arrays.copyOfRange(r, r.length - 2, r.length);
                resp.setStatus(ByteUtils.bytesToInt(sta));
                if (sta[0] == (byte) 0x90 && sta[1] == 0x00) {
                    byte[] body = Arrays.copyOfRange(r, 0, r.length - 2);
                    resp.setData(body);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resp;
    }

    public ApduResponse initValue(int v, int idx, int val) {
        // val is written as 8 hex digits, i.e. 4 bytes; for example, 100 gives 00 00 00 64 with Lc
        // 4. v and idx fill P1 and P2 with their low 8 bits.
        String amt = ByteUtils.intToHex(val, 8);
        byte[] data = ByteUtils.hexToBytes(amt);
        byte[] tmpl = ByteUtils.hexToBytes("FBA5000000");
        tmpl[2] = (byte)v;
        tmpl[3] = (byte)idx;
        tmpl[4] = (byte)data.length;
        tmpl = Arrays.copyOf(tmpl, tmpl.length + data.length);
        System.arraycopy(data, 0, tmpl, 5, data.length);
        ApduResponse resp = transceive(ByteUtils.bytesToHex(tmpl));
        if (resp.getStatus() == 0x9000) {
            resp.setData(ByteUtils.bytesToHex((byte[]) resp.getData()));
        }
        return resp;
    }

    public ApduResponse increaseValue(int v, int idx, int val) {
        // Same 4-byte value layout as initValue, sent with instruction byte A6 instead of A5.
        String amt = ByteUtils.intToHex(val, 8);
        byte[] data = ByteUtils.hexToBytes(amt);
        byte[] tmpl = ByteUtils.hexToBytes("FBA6000000");
        tmpl[2] = (byte)v;
        tmpl[3] = (byte)idx;
        tmpl[4] = (byte)data.length;
        tmpl = Arrays.copyOf(tmpl, tmpl.length + data.length);
        System.arraycopy(data, 0, tmpl, 5, data.length);
        ApduResponse resp = transceive(ByteUtils.bytesToHex(tmpl));
        if (resp.getStatus() == 0x9000) {
            resp.setData(ByteUtils.bytesToHex((byte[]) resp.getData()));
        }
        return resp;
    }

    /**
     * Appends data after the header with its length in Lc, so data must be non-null and at most
     * 255 bytes to fit the one-byte field. The parameter order (v, data, i) differs from
     * writeRecord and writeCardData.
     */
    public ApduResponse writeData(int v, byte[] data, int i) {
        byte[] tmpl = ByteUtils.hexToBytes("FBA0000000");
        tmpl[2] = (byte)v;
        tmpl[3] = (byte)i;
        tmpl[4] = (byte)data.length;
        tmpl = Arrays.copyOf(tmpl, tmpl.length + data.length);
        System.arraycopy(data, 0, tmpl, 5, data.length);
        ApduResponse resp = transceive(ByteUtils.bytesToHex(tmpl));
        if (resp.getStatus() == 0x9000) {
            resp.setData(ByteUtils.bytesToHex((byte[]) resp.getData()));
        }
        return resp;
    }

    /**
     * Same layout as writeData with instruction byte A3: v in P1, i in P2, then Lc and data.
     */
    public ApduResponse writeRecord(int v, int i, byte[] data) {
        byte[] tmpl = ByteUtils.hexToBytes("FBA3000000");
        tmpl[2] = (byte)v;
        tmpl[3] = (byte)i;
        tmpl[4] = (byte)data.length;
        tmpl = Arrays.copyOf(tmpl, tmpl.length + data.length);
        System.arraycopy(data, 0, tmpl, 5, data.length);
        ApduResponse resp = transceive(ByteUtils.bytesToHex(tmpl));
        if (resp.getStatus() == 0x9000) {
            resp.setData(ByteUtils.bytesToHex((byte[]) resp.getData()));
        }
        return resp;
    }

    /**
     * Only P2 is set from idx; P1 stays 0 from the template.
     */
    public ApduResponse writeSector(int idx, byte[] data) {
        byte[] tmpl = ByteUtils.hexToBytes("FBA8000000");
        tmpl[3] = (byte)idx;
        tmpl[4] = (byte)data.length;
        tmpl = Arrays.copyOf(tmpl, tmpl.length + data.length);
        System.arraycopy(data, 0, tmpl, 5, data.length);
        ApduResponse resp = transceive(ByteUtils.bytesToHex(tmpl));
        if (resp.getStatus() == 0x9000) {
            resp.setData(ByteUtils.bytesToHex((byte[]) resp.getData()));
        }
        return resp;
    }

    /**
     * Same layout as writeRecord with instruction byte A2.
     */
    public ApduResponse writeCardData(int v, int i, byte[] data) {
        byte[] tmpl = ByteUtils.hexToBytes("FBA2000000");
        tmpl[2] = (byte)v;
        tmpl[3] = (byte)i;
        tmpl[4] = (byte)data.length;
        tmpl = Arrays.copyOf(tmpl, tmpl.length + data.length);
        System.arraycopy(data, 0, tmpl, 5, data.length);
        ApduResponse resp = transceive(ByteUtils.bytesToHex(tmpl));
        if (resp.getStatus() == 0x9000) {
            resp.setData(ByteUtils.bytesToHex((byte[]) resp.getData()));
        }
        return resp;
    }

    /**
     * With a check value, the key and the check value are concatenated and passed to openFile.
     * Without one, the value is built from two ByteUtils.crypt calls over fixed 32-hex-digit
     * constants, with the first 8 hex characters of the second result appended. Returns null if
     * the device is null or an exception is thrown.
     */
    public ApduResponse updateMainKey(String key, String checkValue) {
        String v = "";
        if (checkValue != null) {
            v = key + checkValue;
        } else {
            v = ByteUtils.crypt("ffffffffffffffffffffffffffffffff", key, 0);
            v = v + ByteUtils.crypt(key, "00000000000000000000000000000000", 0).substring(0, 8);
        }
        ApduResponse r = null;
        try {
            if (device != null) {
                r = device.openFile(v);
            }
            if (r != null) {
                Log.e(this.tag, "update main key response code:" + ByteUtils.intToHex(r.getStatus(), 4));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    public ApduResponse updateWorkKey(int type, String key, String checkValue) {
        // Plain string concatenation, so a null checkValue is appended as the text "null".
        String v = key + checkValue;
        ApduResponse r = null;
        try {
            if (device != null) {
                // Type 2 uses loadItem, 0 uses getEntry and 1 uses fetchItem. Any other type
                // leaves r null, and null is returned.
                if (type == 0x02)
                    r = device.loadItem(v);
                if (type == 0x00)
                    r = device.getEntry(v);
                if (type == 0x01)
                    r = device.fetchItem(v);
            }
            if (r != null) {
                Log.e(this.tag, "update work key response code:" + ByteUtils.intToHex(r.getStatus(), 4));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return r;
    }

    public ApduResponse loadKey(int v, byte[] data, int i, byte[]... seqno) {
        byte[] tmpl = ByteUtils.hexToBytes("f0bb000000");
        tmpl[2] = (byte)v;
        tmpl[3] = (byte)i;
        // For P2 2 or 3 with a seqno, the instruction byte becomes bc and the payload becomes
        // seqno followed by data, in a buffer sized for an 8-byte seqno. For example, 16 data
        // bytes give a 24-byte payload with Lc 0x18. A shorter seqno leaves zero bytes at the end,
        // and a longer one makes arraycopy throw before anything is sent. Only the first seqno is
        // used.
        if (i == 0x02 || i == 0x03) {
            if (seqno != null && seqno.length > 0) {
                tmpl[1] = (byte)0xbc;
                byte[] SeqNo = seqno[0];
                byte[] d1 = new byte[8+data.length];
                System.arraycopy(SeqNo, 0, d1, 0, SeqNo.length);
                System.arraycopy(data, 0, d1, SeqNo.length, data.length);
                data = d1;
            }
        }
        tmpl[4] = (byte)data.length;
        tmpl = Arrays.copyOf(tmpl, tmpl.length + data.length);
        System.arraycopy(data, 0, tmpl, 5, data.length);
        ApduResponse resp = transceive(ByteUtils.bytesToHex(tmpl));
        if (resp.getStatus() == 0x9000) {
            resp.setData(ByteUtils.bytesToHex((byte[]) resp.getData()));
        }
        return resp;
    }
}
