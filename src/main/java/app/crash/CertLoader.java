/*
 * Pulls certificate data from the device through DeviceApi.transceive and stores each certificate
 * as a raw-byte file under /data/system/ named prefix_index.der, with index 0 to 2. loadCerts
 * calls the app store, app and transport loaders in that order. The three loaders follow the same
 * steps and differ only in one digit of their commands (0, 1 or 2) and in the file prefix. Each
 * loader sends a first command, reads a length header from the hex text of the reply, fetches the
 * rest with numbered follow-up commands, joins the replies and splits the text into one to three
 * certificates by their length fields. When the first reply does not end in 9000 the loader
 * deletes indices 0 to 2 of its prefix; after a successful split, deleteStaleCerts removes the
 * indices above the new count and the rest are rewritten.
 */
package app.crash;

import android.content.Context;
import android.util.Log;

import com.whty.smartpos.posservice.DeviceApi;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Holds only the constructor arguments; every loader call reads the device afresh and rebuilds its
 * files from local variables, so nothing carries over between calls.
 */
public class CertLoader
{
    private String TAG = CertLoader.class.getSimpleName();
    /**
     * Channel for every command. No loader checks it for null, so a null value becomes an
     * exception inside each loader's try block.
     */
    private DeviceApi deviceApi;
    private Context context;
    /**
     * Paths are built by plain string concatenation, so the trailing slash is needed for the file
     * names to land inside this directory.
     */
    private static final String CERT_DIR = "/data/system/";

    /**
     * Only stores the two references; nothing is sent to the device until a loader is called, and
     * a null DeviceApi is accepted here.
     */
    public CertLoader(Context context, DeviceApi deviceApi)
    {
        Log.e(TAG, "----CertLoadUtils init-----");
        this.deviceApi = deviceApi;
        this.context = context;
    }

    /**
     * 加载证书
     */
    public void loadCerts()
    {
        // Each loader catches its own exceptions, so a failure in one never stops the ones after
        // it.
        Log.e(TAG, "----loadCert execute-----");

        // The check only logs and does not return. With a null deviceApi each loader throws inside
        // its try, logs the exception and leaves its files as they were.
        if (deviceApi == null)
        {
            Log.e(TAG, "loadAppStoreCert deviceApi is null!");
        }

        //应用商店证书
        loadAppStoreCert();
        //应用证书
        loadAppCert();
        //传输证书
        loadTransCert();
    }

    /**
     * 获取应用商店证书
     */
    public void loadAppStoreCert()
    {
        // Fetches the certificate data in chunks, splits it into one to three certificates, and
        // mirrors them into appstore_N.der files, or clears those files when the first reply does
        // not end in 9000.
        Log.e(TAG, "----loadAppStoreCert execute-----");

        try
        {
            String[] cers = null;

            String preCertApdu = "F068000000";
            String result = ByteUtils.bytesToHex(deviceApi.transceive(ByteUtils.hexToBytes(preCertApdu)));
            // Any other ending leaves cers null, which deletes appstore_0 to appstore_2 below. A
            // reply that does end in 9000 but is shorter than 22 hex characters throws in the
            // substrings below and keeps the files.
            if (result.endsWith("9000"))
            {
                // Two hex characters make one byte: a 2-byte tag, then a 1-byte cert tag. Tag
                // values here and below are only logged, never compared.
                String tag = result.substring(0, 4);
                Log.e(TAG, "loadAppStoreCert tag: " + tag);
                String certTag = result.substring(4, 6);
                Log.e(TAG, "loadAppStoreCert certTag: " + certTag);
                String certNumStr = result.substring(6, 8);
                Log.e(TAG, "loadAppStoreCert certNumStr: " + certNumStr);
                // Parsed in base 10, unlike the lengths, so a count such as 0A throws and the
                // catch ends this loader.
                int certNum = Integer.parseInt(certNumStr);

                //证书总长度
                String allLenStr = result.substring(8, 12);
                // Read as a 2-byte big-endian hex number, so 0300 gives 768.
                int allLen = Integer.parseInt(allLenStr, 16);
                Log.e(TAG, "loadAppStoreCert allLenStr: " + allLenStr + ", allLen: " + allLen);

                String firstCertTag = result.substring(12, 14);
                Log.e(TAG, "loadAppStoreCert firstCertTag: " + firstCertTag);
                String firstCertLenStr = result.substring(14, 18);
                // Length in bytes of the first certificate's data. It is doubled below to index
                // hex characters.
                int firstCertLen = Integer.parseInt(firstCertLenStr, 16);
                Log.e(TAG, "loadAppStoreCert firstCertLenStr: " + firstCertLenStr + ", firstCertLen: " + firstCertLen);

                int base = 0x100;
                // Number of follow-up commands, the ceiling of (allLen + 4 - 256) / 256. For
                // allLen 768 the value is 516 with remainder 4, so 2 + 1 = 3 commands; for allLen
                // 508 it is exactly 256, so one command.
                int packageNum = (allLen + 4 - base) % base == 0 ? (allLen + 4 - base) / base : (allLen + 4 - base) / base + 1;
                Log.e(TAG, "loadAppStoreCert packageNum: " + packageNum);

                StringBuilder certsbuffer = new StringBuilder();

                // The buffer starts with everything after the first certificate's length field,
                // minus the last two bytes. It may already run past the first certificate into the
                // next entry.
                String firstCert = result.substring(18);
                firstCert = firstCert.substring(0, firstCert.length() - 4);
                certsbuffer.append(firstCert);
                // Replies are appended in request order, so the buffer holds the first
                // certificate's data followed by the other entries back to back.
                for (int i = 1; i <= packageNum; i++)
                {
                    // i is appended as one hex byte, so i = 1 gives F068000100.
                    String apdu = "F0680" + "0" + String.format("%02X", i) + "00";

                    // A reply shorter than four hex characters makes the next substring throw,
                    // ending the loader with its files untouched.
                    result = ByteUtils.bytesToHex(deviceApi.transceive(ByteUtils.hexToBytes(apdu)));
                    //去除9000
                    result = result.substring(0, result.length() - 4);
                    certsbuffer.append(result);
                }

                String allCert = certsbuffer.toString();
                // For firstCertLen 256 the first certificate ends at hex index 512.
                int firstCerEndIndex = firstCertLen * 2;
                Log.e(TAG, "loadAppStoreCert firstCerEndIndex: " + firstCerEndIndex);
                Log.e(TAG, "loadAppStoreCert data len: " + allCert.length());
                // Three outcomes follow: a short buffer throws, an exact fit yields one
                // certificate, and any surplus is read as a second entry.
                if (allCert.length() < firstCerEndIndex)
                {
                    Log.e(TAG, "loadAppStoreCert first cert len error!");
                    throw new RuntimeException("loadAppStoreCert first Cert Len error!");
                }
                else if (allCert.length() == firstCerEndIndex)
                {
                    Log.e(TAG, "loadAppStoreCert firstCert: " + allCert);
                    cers = new String[]{allCert};
                }
                else
                {
                    firstCert = allCert.substring(0, firstCerEndIndex);
                    Log.e(TAG, "loadAppStoreCert firstCert: " + firstCert);

                    int secondCerTagStartIndex = firstCerEndIndex;
                    int secondCerTagEndIndex = secondCerTagStartIndex + 2;
                    // The second entry has a 1-byte tag (2 hex characters) and then a 2-byte
                    // length (4 hex characters), so its data starts 6 characters after
                    // firstCerEndIndex.
                    String secondCerTag = allCert.substring(secondCerTagStartIndex, secondCerTagEndIndex);
                    Log.e(TAG, "loadAppStoreCert secondCerTag: " + secondCerTag);

                    //Tag,Len(2byte)
                    int secondCerLenStartIndex = secondCerTagEndIndex;
                    int secondCerLenEndIndex = secondCerLenStartIndex + 4;
                    String secondCerLenStr = allCert.substring(secondCerLenStartIndex, secondCerLenEndIndex);
                    Log.e(TAG, "loadAppStoreCert secondCerLenStr: " + secondCerLenStr);
                    int secondCerLen = Integer.parseInt(secondCerLenStr, 16);
                    Log.e(TAG, "loadAppStoreCert secondCerLen: " + secondCerLen);

                    //Tag,Len(2byte),cer(secondCerLen*2)
                    int secondCerEndIndex = (6 + secondCerLen * 2 + firstCerEndIndex);
                    Log.e(TAG, "loadAppStoreCert secondCerEndIndex: " + secondCerEndIndex);
                    Log.e(TAG, "loadAppStoreCert data len: " + allCert.length());
                    if (allCert.length() < secondCerEndIndex)
                    {
                        Log.e(TAG, "loadAppStoreCert second cert len error!");
                        throw new RuntimeException("loadAppStoreCert second Cert Len error!");
                    }
                    else if (allCert.length() == secondCerEndIndex)
                    {
                        // On an exact fit the rest of the text after the length field is the
                        // second certificate, characters 518 to 774 in the example.
                        String secondCert = allCert.substring(secondCerLenEndIndex);
                        Log.e(TAG, "loadAppStoreCert secondCert: " + secondCert);
                        cers = new String[]{firstCert, secondCert};
                    }
                    else if (allCert.length() > secondCerEndIndex)
                    {
                        // Surplus text is taken as a third entry. It starts right after the second
                        // certificate's data, which is the same index as secondCerEndIndex.
                        String secondCert = allCert.substring(secondCerLenEndIndex, secondCerLenEndIndex + secondCerLen * 2);

                        int thirdTagStartIndex = secondCerLenEndIndex + secondCerLen * 2;
                        int thirdTagEndIndex = thirdTagStartIndex + 2;
                        String thirdCerTag = allCert.substring(thirdTagStartIndex, thirdTagEndIndex);
                        Log.e(TAG, "loadAppStoreCert thirdCerTag: " + thirdCerTag);

                        int thirdCerLenStartIndex = thirdTagEndIndex;
                        int thirdCerLenEndIndex = thirdCerLenStartIndex + 4;
                        String thirdCerLenStr = allCert.substring(thirdCerLenStartIndex, thirdCerLenEndIndex);
                        Log.e(TAG, "loadAppStoreCert thirdCerLenStr: " + thirdCerLenStr);
                        int thirdCerLen = Integer.parseInt(thirdCerLenStr, 16);
                        Log.e(TAG, "loadAppStoreCert thirdCerLen: " + thirdCerLen);

                        // The third entry must end exactly at the end of the text. Anything
                        // shorter or longer throws, so a fourth certificate is never accepted and
                        // the old files stay.
                        int thirdCerEndIndex = (6 + thirdCerLen * 2 + secondCerEndIndex);
                        Log.e(TAG, "loadAppStoreCert thirdCerEndIndex: " + thirdCerEndIndex);
                        Log.e(TAG, "loadAppStoreCert data len: " + allCert.length());
                        if (allCert.length() == thirdCerEndIndex)
                        {
                            String thirdCert = allCert.substring(thirdCerLenEndIndex);
                            Log.e(TAG, "loadAppStoreCert thirdCert: " + thirdCert);
                            cers = new String[]{firstCert, secondCert, thirdCert};
                        }
                        else
                        {
                            Log.e(TAG, "loadAppStoreCert third cert len error!");
                            throw new RuntimeException("loadAppStoreCert third Cert Len error!");
                        }
                    }
                }
            }

            Log.e(TAG, "----loadAppStoreCert cers: " + cers);
            // cers is null only when the first reply lacked 9000, because every parse path either
            // assigns it or throws.
            if (cers == null)
            {
                // Index 0 is removed here, and indices 1 and 2 by deleteStaleCerts.
                deleteStaleCerts("appstore_", 1);
                File file = new File(CERT_DIR + "appstore_0.der");
                if (file.exists())
                {
                    //可能不存在或者已经失效就删除证书
                    file.delete();
                    Log.e(TAG, "----loadAppStoreCert device has no cert, der file exist and delete---");
                }
            }
            else
            {
                // Files are written in index order. An exception partway through leaves the
                // earlier indices new and the later ones from the previous run. Higher indices
                // beyond the new count are removed first.
                deleteStaleCerts("appstore_", cers.length);
                // Element i of cers becomes appstore_i.der, so the order in the device data is the
                // order on disk.
                for (int i = 0; i < cers.length; i++)
                {
                    String filename = "appstore_" + i + ".der";
                    String hexString = cers[i];

                    File file = new File(CERT_DIR + filename);
                    // An existing file is deleted and created again before writing. Any
                    // IOException here or in the write goes to the catch and skips the remaining
                    // indices.
                    if (file.exists())
                    {
                        file.delete();
                        file.createNewFile();
                    }
                    else
                    {
                        file.createNewFile();
                    }
                    // With ownerOnly false, read permission is granted to every user, not only the
                    // owner. The returned flag is not checked.
                    file.setReadable(true, false);
                    FileOutputStream writer = new FileOutputStream(file);
                    // The hex text is turned back into bytes, so each file holds the certificate
                    // bytes rather than their hex form.
                    writer.write(ByteUtils.hexToBytes(hexString));
                    writer.flush();
                    writer.close();
                }
            }

        }
        catch (Exception e)
        {
            // Catching here keeps a failure from reaching loadCerts. Parse errors are thrown
            // before any file is touched, while write errors can leave old and new files side by
            // side.
            e.printStackTrace();
            Log.e(TAG, "----loadAppStoreCert Exception: " + e.getMessage());
        }

        Log.e(TAG, "----loadAppStoreCert execute end---");
    }

    /**
     * 获取应用证书数据并写入磁盘
     */
    public void loadAppCert()
    {
        // Same protocol and file handling as loadAppStoreCert, with 1 in the commands (F068010000)
        // and the app_ prefix.
        Log.e(TAG, "----loadAppCert execute-----");

        try
        {
            String[] cers = null;

            String preCertApdu = "F068010000";
            String result = ByteUtils.bytesToHex(deviceApi.transceive(ByteUtils.hexToBytes(preCertApdu)));
            // A reply not ending in 9000 leaves cers null, so the app_ files are deleted.
            if (result.endsWith("9000"))
            {
                String tag = result.substring(0, 4);
                Log.e(TAG, "loadAppCert tag: " + tag);
                String certTag = result.substring(4, 6);
                Log.e(TAG, "loadAppCert certTag: " + certTag);
                String certNumStr = result.substring(6, 8);
                Log.e(TAG, "loadAppCert certNumStr: " + certNumStr);
                // Base 10 here as well, so a hex letter in the count throws.
                int certNum = Integer.parseInt(certNumStr);

                //证书总长度
                String allLenStr = result.substring(8, 12);
                int allLen = Integer.parseInt(allLenStr, 16);
                Log.e(TAG, "loadAppCert allLenStr: " + allLenStr + ", allLen: " + allLen);

                String firstCertTag = result.substring(12, 14);
                Log.e(TAG, "loadAppCert firstCertTag: " + firstCertTag);
                String firstCertLenStr = result.substring(14, 18);
                int firstCertLen = Integer.parseInt(firstCertLenStr, 16);
                Log.e(TAG, "loadAppCert firstCertLenStr: " + firstCertLenStr + ", firstCertLen: " + firstCertLen);

                int base = 0x100;
                // allLen 0200 (512) gives 260 with remainder 4, so 1 + 1 = 2 follow-up commands.
                int packageNum = (allLen + 4 - base) % base == 0 ? (allLen + 4 - base) / base : (allLen + 4 - base) / base + 1;
                Log.e(TAG, "loadAppCert packageNum: " + packageNum);

                StringBuilder certsbuffer = new StringBuilder();

                String firstCert = result.substring(18);
                firstCert = firstCert.substring(0, firstCert.length() - 4);
                certsbuffer.append(firstCert);
                for (int i = 1; i <= packageNum; i++)
                {
                    // i is appended as one hex byte, so i = 1 gives F068010100.
                    String apdu = "F0680" + "1" + String.format("%02X", i) + "00";

                    result = ByteUtils.bytesToHex(deviceApi.transceive(ByteUtils.hexToBytes(apdu)));
                    //去除9000
                    result = result.substring(0, result.length() - 4);
                    certsbuffer.append(result);
                }

                String allCert = certsbuffer.toString();
                // The split is the same as for the app store: one certificate on an exact fit,
                // otherwise a tag, a 2-byte length and data for a second entry and possibly a
                // third.
                int firstCerEndIndex = firstCertLen * 2;
                Log.e(TAG, "loadAppCert firstCerEndIndex: " + firstCerEndIndex);
                Log.e(TAG, "loadAppCert data len: " + allCert.length());
                if (allCert.length() < firstCerEndIndex)
                {
                    Log.e(TAG, "loadAppCert first cert len error!");
                    throw new RuntimeException("loadAppCert first Cert Len error!");
                }
                else if (allCert.length() == firstCerEndIndex)
                {
                    Log.e(TAG, "loadAppCert firstCert: " + allCert);
                    cers = new String[]{allCert};
                }
                else
                {
                    firstCert = allCert.substring(0, firstCerEndIndex);
                    Log.e(TAG, "loadAppCert firstCert: " + firstCert);

                    int secondCerTagStartIndex = firstCerEndIndex;
                    int secondCerTagEndIndex = secondCerTagStartIndex + 2;
                    String secondCerTag = allCert.substring(secondCerTagStartIndex, secondCerTagEndIndex);
                    Log.e(TAG, "loadAppCert secondCerTag: " + secondCerTag);

                    //Tag,Len(2byte)
                    int secondCerLenStartIndex = secondCerTagEndIndex;
                    int secondCerLenEndIndex = secondCerLenStartIndex + 4;
                    String secondCerLenStr = allCert.substring(secondCerLenStartIndex, secondCerLenEndIndex);
                    Log.e(TAG, "loadAppCert secondCerLenStr: " + secondCerLenStr);
                    int secondCerLen = Integer.parseInt(secondCerLenStr, 16);
                    Log.e(TAG, "loadAppCert secondCerLen: " + secondCerLen);

                    //Tag,Len(2byte),cer(secondCerLen*2)
                    int secondCerEndIndex = (6 + secondCerLen * 2 + firstCerEndIndex);
                    Log.e(TAG, "loadAppCert secondCerEndIndex: " + secondCerEndIndex);
                    Log.e(TAG, "loadAppCert data len: " + allCert.length());
                    if (allCert.length() < secondCerEndIndex)
                    {
                        Log.e(TAG, "loadAppCert second cert len error!");
                        throw new RuntimeException("loadAppCert second Cert Len error!");
                    }
                    else if (allCert.length() == secondCerEndIndex)
                    {
                        String secondCert = allCert.substring(secondCerLenEndIndex);
                        Log.e(TAG, "loadAppCert secondCert: " + secondCert);
                        cers = new String[]{firstCert, secondCert};
                    }
                    else if (allCert.length() > secondCerEndIndex)
                    {
                        String secondCert = allCert.substring(secondCerLenEndIndex, secondCerLenEndIndex + secondCerLen * 2);

                        // The third entry begins where the second's data ends, at the same index
                        // as secondCerEndIndex.
                        int thirdTagStartIndex = secondCerLenEndIndex + secondCerLen * 2;
                        int thirdTagEndIndex = thirdTagStartIndex + 2;
                        String thirdCerTag = allCert.substring(thirdTagStartIndex, thirdTagEndIndex);
                        Log.e(TAG, "loadAppCert thirdCerTag: " + thirdCerTag);

                        int thirdCerLenStartIndex = thirdTagEndIndex;
                        int thirdCerLenEndIndex = thirdCerLenStartIndex + 4;
                        String thirdCerLenStr = allCert.substring(thirdCerLenStartIndex, thirdCerLenEndIndex);
                        Log.e(TAG, "loadAppCert thirdCerLenStr: " + thirdCerLenStr);
                        int thirdCerLen = Integer.parseInt(thirdCerLenStr, 16);
                        Log.e(TAG, "loadAppCert thirdCerLen: " + thirdCerLen);

                        int thirdCerEndIndex = (6 + thirdCerLen * 2 + secondCerEndIndex);
                        Log.e(TAG, "loadAppCert thirdCerEndIndex: " + thirdCerEndIndex);
                        Log.e(TAG, "loadAppCert data len: " + allCert.length());
                        // Only an exact end accepts three certificates. Anything else throws and
                        // leaves the app_ files from the previous run.
                        if (allCert.length() == thirdCerEndIndex)
                        {
                            String thirdCert = allCert.substring(thirdCerLenEndIndex);
                            Log.e(TAG, "loadAppCert thirdCert: " + thirdCert);
                            cers = new String[]{firstCert, secondCert, thirdCert};
                        }
                        else
                        {
                            Log.e(TAG, "loadAppCert third cert len error!");
                            throw new RuntimeException("loadAppCert third Cert Len error!");
                        }
                    }
                }
            }

            // Reached with null only when the first reply lacked 9000.
            if (cers == null)
            {
                // Index 0 is removed here, and indices 1 and 2 by deleteStaleCerts.
                deleteStaleCerts("app_", 1);
                File file = new File(CERT_DIR + "app_0.der");
                if (file.exists())
                {
                    //可能不存在或者已经失效就删除证书
                    file.delete();
                    Log.e(TAG, "----loadAppCert device has no cert, der file exist and delete---");
                }
            }
            else
            {
                // With two certificates this removes app_2.der, then rewrites app_0.der and
                // app_1.der.
                deleteStaleCerts("app_", cers.length);
                for (int i = 0; i < cers.length; i++)
                {
                    String filename = "app_" + i + ".der";
                    String hexString = cers[i];

                    File file = new File(CERT_DIR + filename);
                    if (file.exists())
                    {
                        file.delete();
                        file.createNewFile();
                    }
                    else
                    {
                        file.createNewFile();
                    }
                    // Readable by every user, as with the app store files.
                    file.setReadable(true, false);
                    FileOutputStream writer = new FileOutputStream(file);
                    writer.write(ByteUtils.hexToBytes(hexString));
                    writer.flush();
                    writer.close();
                }
            }

        }
        catch (Exception e)
        {
            // loadTransCert still runs after a failure here, because loadCerts calls it next
            // either way.
            e.printStackTrace();
            Log.e(TAG, "----loadAppCert Exception: " + e.getMessage());
        }

        Log.e(TAG, "----loadAppCert execute end---");
    }

    /**
     * 获取传输证书数据并写入磁盘
     */
    public void loadTransCert()
    {
        // Transport certificates use 2 in the commands (F068020000) and the trans_ prefix. Parsing
        // and writing match the other two loaders.
        Log.e(TAG, "----loadTransCert execute-----");

        try
        {
            String[] cers = null;

            String preCertApdu = "F068020000";
            String result = ByteUtils.bytesToHex(deviceApi.transceive(ByteUtils.hexToBytes(preCertApdu)));
            // A reply not ending in 9000 leaves cers null, so the trans_ files are deleted.
            if (result.endsWith("9000"))
            {
                String tag = result.substring(0, 4);
                Log.e(TAG, "loadTransCert tag: " + tag);
                String certTag = result.substring(4, 6);
                Log.e(TAG, "loadTransCert certTag: " + certTag);
                String certNumStr = result.substring(6, 8);
                Log.e(TAG, "loadTransCert certNumStr: " + certNumStr);
                int certNum = Integer.parseInt(certNumStr);

                //证书总长度
                String allLenStr = result.substring(8, 12);
                int allLen = Integer.parseInt(allLenStr, 16);
                Log.e(TAG, "loadTransCert allLenStr: " + allLenStr + ", allLen: " + allLen);

                String firstCertTag = result.substring(12, 14);
                Log.e(TAG, "loadTransCert firstCertTag: " + firstCertTag);
                String firstCertLenStr = result.substring(14, 18);
                int firstCertLen = Integer.parseInt(firstCertLenStr, 16);
                Log.e(TAG, "loadTransCert firstCertLenStr: " + firstCertLenStr + ", firstCertLen: " + firstCertLen);

                int base = 0x100;
                // allLen 0100 (256) gives 4 with remainder 4, so 0 + 1 = one follow-up command.
                int packageNum = (allLen + 4 - base) % base == 0 ? (allLen + 4 - base) / base : (allLen + 4 - base) / base + 1;
                Log.e(TAG, "loadTransCert packageNum: " + packageNum);

                StringBuilder certsbuffer = new StringBuilder();

                String firstCert = result.substring(18);
                firstCert = firstCert.substring(0, firstCert.length() - 4);
                certsbuffer.append(firstCert);
                for (int i = 1; i <= packageNum; i++)
                {
                    // i is appended as one hex byte, so i = 1 gives F068020100.
                    String apdu = "F0680" + "2" + String.format("%02X", i) + "00";

                    result = ByteUtils.bytesToHex(deviceApi.transceive(ByteUtils.hexToBytes(apdu)));
                    //去除9000
                    result = result.substring(0, result.length() - 4);
                    certsbuffer.append(result);
                }

                String allCert = certsbuffer.toString();
                int firstCerEndIndex = firstCertLen * 2;
                Log.e(TAG, "loadTransCert firstCerEndIndex: " + firstCerEndIndex);
                Log.e(TAG, "loadTransCert data len: " + allCert.length());
                // On an exact fit the whole buffer becomes the single transport certificate.
                if (allCert.length() < firstCerEndIndex)
                {
                    Log.e(TAG, "loadTransCert first cert len error!");
                    throw new RuntimeException("loadTransCert first Cert Len error!");
                }
                else if (allCert.length() == firstCerEndIndex)
                {
                    Log.e(TAG, "loadTransCert firstCert: " + allCert);
                    cers = new String[]{allCert};
                }
                else
                {
                    firstCert = allCert.substring(0, firstCerEndIndex);
                    Log.e(TAG, "loadTransCert firstCert: " + firstCert);

                    int secondCerTagStartIndex = firstCerEndIndex;
                    int secondCerTagEndIndex = secondCerTagStartIndex + 2;
                    String secondCerTag = allCert.substring(secondCerTagStartIndex, secondCerTagEndIndex);
                    Log.e(TAG, "loadTransCert secondCerTag: " + secondCerTag);

                    //Tag,Len(2byte)
                    int secondCerLenStartIndex = secondCerTagEndIndex;
                    int secondCerLenEndIndex = secondCerLenStartIndex + 4;
                    String secondCerLenStr = allCert.substring(secondCerLenStartIndex, secondCerLenEndIndex);
                    Log.e(TAG, "loadTransCert secondCerLenStr: " + secondCerLenStr);
                    int secondCerLen = Integer.parseInt(secondCerLenStr, 16);
                    Log.e(TAG, "loadTransCert secondCerLen: " + secondCerLen);

                    //Tag,Len(2byte),cer(secondCerLen*2)
                    int secondCerEndIndex = (6 + secondCerLen * 2 + firstCerEndIndex);
                    Log.e(TAG, "loadTransCert secondCerEndIndex: " + secondCerEndIndex);
                    Log.e(TAG, "loadTransCert data len: " + allCert.length());
                    if (allCert.length() < secondCerEndIndex)
                    {
                        Log.e(TAG, "loadTransCert second cert len error!");
                        throw new RuntimeException("loadTransCert second Cert Len error!");
                    }
                    else if (allCert.length() == secondCerEndIndex)
                    {
                        String secondCert = allCert.substring(secondCerLenEndIndex);
                        Log.e(TAG, "loadTransCert secondCert: " + secondCert);
                        cers = new String[]{firstCert, secondCert};
                    }
                    else if (allCert.length() > secondCerEndIndex)
                    {
                        String secondCert = allCert.substring(secondCerLenEndIndex, secondCerLenEndIndex + secondCerLen * 2);

                        int thirdTagStartIndex = secondCerLenEndIndex + secondCerLen * 2;
                        int thirdTagEndIndex = thirdTagStartIndex + 2;
                        String thirdCerTag = allCert.substring(thirdTagStartIndex, thirdTagEndIndex);
                        Log.e(TAG, "loadTransCert thirdCerTag: " + thirdCerTag);

                        int thirdCerLenStartIndex = thirdTagEndIndex;
                        int thirdCerLenEndIndex = thirdCerLenStartIndex + 4;
                        String thirdCerLenStr = allCert.substring(thirdCerLenStartIndex, thirdCerLenEndIndex);
                        Log.e(TAG, "loadTransCert thirdCerLenStr: " + thirdCerLenStr);
                        int thirdCerLen = Integer.parseInt(thirdCerLenStr, 16);
                        Log.e(TAG, "loadTransCert thirdCerLen: " + thirdCerLen);

                        int thirdCerEndIndex = (6 + thirdCerLen * 2 + secondCerEndIndex);
                        Log.e(TAG, "loadTransCert thirdCerEndIndex: " + thirdCerEndIndex);
                        Log.e(TAG, "loadTransCert data len: " + allCert.length());
                        // Three is the most accepted; a longer or shorter buffer throws here.
                        if (allCert.length() == thirdCerEndIndex)
                        {
                            String thirdCert = allCert.substring(thirdCerLenEndIndex);
                            Log.e(TAG, "loadTransCert thirdCert: " + thirdCert);
                            cers = new String[]{firstCert, secondCert, thirdCert};
                        }
                        else
                        {
                            Log.e(TAG, "loadTransCert third cert len error!");
                            throw new RuntimeException("loadTransCert third Cert Len error!");
                        }
                    }
                }
            }

            // Every parse path assigns cers or throws, so null here means the first reply lacked
            // 9000.
            if (cers == null)
            {
                // Index 0 is removed here, and indices 1 and 2 by deleteStaleCerts.
                deleteStaleCerts("trans_", 1);
                File file = new File(CERT_DIR + "trans_0.der");
                if (file.exists())
                {
                    //可能不存在或者已经失效就删除证书
                    file.delete();
                    Log.e(TAG, "----loadTransCert device has no cert, der file exist and delete---");
                }
            }
            else
            {
                // With one certificate this removes trans_1.der and trans_2.der before trans_0.der
                // is rewritten.
                deleteStaleCerts("trans_", cers.length);
                for (int i = 0; i < cers.length; i++)
                {
                    String filename = "trans_" + i + ".der";
                    String hexString = cers[i];

                    File file = new File(CERT_DIR + filename);
                    if (file.exists())
                    {
                        file.delete();
                        file.createNewFile();
                    }
                    else
                    {
                        file.createNewFile();
                    }
                    // Readable by every user, as with the other two prefixes.
                    file.setReadable(true, false);
                    FileOutputStream writer = new FileOutputStream(file);
                    writer.write(ByteUtils.hexToBytes(hexString));
                    writer.flush();
                    writer.close();
                }
            }

        }
        catch (Exception e)
        {
            // Parse failures land here before any trans_ file changes; write failures may leave
            // some indices rewritten.
            e.printStackTrace();
            Log.e(TAG, "----loadTransCert Exception: " + e.getMessage());
        }

        Log.e(TAG, "----loadTransCert execute end---");
    }

    /**
     * Deletes prefix_index.der files for indices from "from" up to 2.
     */
    private void deleteStaleCerts(String prefix, int from)
    {
        // Index 2 is the highest a loader writes, since at most three certificates are parsed. A
        // from of 3 or more deletes nothing, and missing files are skipped.
        for (int i = from; i < 3; i++)
        {
            File file = new File(CERT_DIR + prefix + i + ".der");
            if (file.exists())
            {
                file.delete();
            }
        }
    }
}
