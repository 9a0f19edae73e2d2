package app.update;

import android.content.Context;
import android.os.RemoteException;

import java.util.Arrays;

import app.crash.ByteUtils;
import app.pos.ipc.PosService;

/**
 * Checks and runs a child-app (secure processor application) update through the POS service for
 * ChildAppUpdater. The package is sent to the terminal in blocks, each of which must be answered
 * with status 9000:
 * step A opens the update, B sends the package length, C sends the package data, D sends the
 * signature and asks the terminal to verify it. The version of the package is the hex of its
 * bytes 4..8, after the 4-byte length; a version read from the device that differs from it means
 * an update is needed.
 */
public class UpdateChecker {
    private static final int BLOCK_SIZE = 240;
    private static final int SIGN_LENGTH = 256;
    private final UpdateCallback callback;
    private final Context context;
    private final ChildAppInfo info = new ChildAppInfo();
    private byte[] packet;

    public UpdateChecker(UpdateCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /** Splits the package into its length, version, signature flag, data and signature. */
    public void storeInfo(byte[] packet) {
        this.packet = packet;
        if (packet.length >= 9) {
            info.setAppLen(Arrays.copyOfRange(packet, 0, 4));
            info.setChildVer(Arrays.copyOfRange(packet, 4, 8));
            info.setSignFlag(Arrays.copyOfRange(packet, 8, 9));
        }
        if (packet.length > 9 + SIGN_LENGTH) {
            info.setSignData(Arrays.copyOfRange(packet, packet.length - SIGN_LENGTH, packet.length));
        }
    }

    /** Keeps the terminal's answer to the child-app selection. */
    public void storeResponse(byte[] response) {
        info.setResponse(response);
    }

    /** The channel can be used when the service is bound and the package was read. */
    public boolean initChannel(PosService service) {
        return service != null && info.getChildVer() != null;
    }

    public boolean checkChannel(PosService service) {
        return service != null && packet != null;
    }

    /**
     * True when the device version differs from the package's, so the update is needed. For the
     * child app (isChild) an equal version means nothing to do as well.
     */
    public boolean checkVersion(String deviceVersion, boolean isChild) {
        String packageVersion = ByteUtils.bytesToHex(info.getChildVer());
        return deviceVersion != null && !packageVersion.isEmpty() && !packageVersion.equalsIgnoreCase(deviceVersion);
    }

    /** True when the version reported after the update is the package's version. */
    public boolean matchVersion(String reportedVersion, boolean isChild) {
        String packageVersion = ByteUtils.bytesToHex(info.getChildVer());
        return reportedVersion != null && !packageVersion.isEmpty()
                && reportedVersion.toUpperCase().contains(packageVersion);
    }

    public boolean runStepA(byte step, PosService service) throws RemoteException {
        return send(step, service, new byte[]{(byte) 0x80, (byte) 0xE6, step, 0x00, 0x00});
    }

    public boolean runStepB(byte step, PosService service) throws RemoteException {
        byte[] len = info.getAppLen();
        return len != null && send(step, service, concat(new byte[]{(byte) 0x80, (byte) 0xE8, step, 0x01, (byte) len.length}, len));
    }

    public boolean runStepC(byte step, PosService service) throws RemoteException {
        if (packet == null) {
            return false;
        }
        int end = info.getSignData() == null ? packet.length : packet.length - SIGN_LENGTH;
        int total = Math.max(1, (end - 9 + BLOCK_SIZE - 1) / BLOCK_SIZE);
        int index = 0;
        for (int offset = 9; offset < end; offset += BLOCK_SIZE, index++) {
            byte[] block = Arrays.copyOfRange(packet, offset, Math.min(end, offset + BLOCK_SIZE));
            if (!send(step, service, concat(new byte[]{(byte) 0x80, (byte) 0xE8, step, 0x02, (byte) block.length}, block))) {
                return false;
            }
            callback.onStepProgress(step, (index + 1) * 100 / total);
        }
        return true;
    }

    public boolean runStepD(byte step, PosService service) throws RemoteException {
        byte[] sign = info.getSignData() == null ? new byte[0] : info.getSignData();
        byte[] lc = sign.length > 255
                ? new byte[]{0x00, (byte) (sign.length >> 8), (byte) sign.length}
                : new byte[]{(byte) sign.length};
        return send(step, service, concat(concat(new byte[]{(byte) 0x80, (byte) 0xE8, step, 0x03}, lc), sign));
    }

    private boolean send(byte step, PosService service, byte[] apdu) throws RemoteException {
        if (service == null) {
            callback.onStepDone(step, false);
            return false;
        }
        byte[] resp = service.processBlock(apdu);
        boolean ok = resp != null && resp.length >= 2
                && ByteUtils.bytesToInt(Arrays.copyOfRange(resp, resp.length - 2, resp.length)) == 0x9000;
        if (!ok) {
            callback.onMessage(StatusCodes.statusCode07 + " : " + ByteUtils.bytesToHex(resp));
        }
        return ok;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
