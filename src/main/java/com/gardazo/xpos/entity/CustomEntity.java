/*
 * Decodes one long hex query into a fixed-layout record: eleven numbered sets of four keys, two
 * standalone keys, four 264-byte blocks, the Mpos and transmit keys, nine six-field DUKPT entries,
 * and a length byte followed by a 128-byte string. decode reads the buffer in a single ascending
 * pass, re-encoding each subBytes slice as hex text and handing it to the matching setter. The
 * constructor runs decode at once, so the caller's data must match this layout, which ends at byte
 * 2853. Getters and setters only read and write fields, and toString lists them one per line.
 */
package com.gardazo.xpos.entity;

import android.text.TextUtils;

import com.gardazo.xpos.AppLog;
import com.gardazo.xpos.HexUtil2;

import java.util.ArrayList;

public class CustomEntity extends BaseEntity {

    //PIN KEY
    private String encrypKeyPink0;
    //MAC KEY
    private String encrypKeyMack0;
    //TRK KEY
    private String encrypKeyTrk0;
    //TMK KEY
    private String encrypKeyTmk0;

    /**
     * Set 1 occupies bytes 64–127 of the decoded buffer, 16 bytes per key in the order Pink, Mack,
     * Trk, Tmk, with the same order and width as set 0.
     */
    private String encrypKeyPink1;

    private String encrypKeyMack1;

    private String encrypKeyTrk1;

    private String encrypKeyTmk1;

    /**
     * Set 2 sits at bytes 128–191; each set n from 0 to 4 starts at 64 × n.
     */
    private String encrypKeyPink2;

    private String encrypKeyMack2;

    private String encrypKeyTrk2;

    private String encrypKeyTmk2;

    /**
     * Set 3 covers bytes 192–255; for example, Tmk3 starts at 192 + 48 = 240.
     */
    private String encrypKeyPink3;

    private String encrypKeyMack3;

    private String encrypKeyTrk3;

    private String encrypKeyTmk3;

    /**
     * Set 4 covers bytes 256–319, the last set before Tck and Magk.
     */
    private String encrypKeyPink4;

    private String encrypKeyMack4;

    private String encrypKeyTrk4;

    private String encrypKeyTmk4;

    /**
     * Bytes 320–335, right after set 4.
     */
    private String encrypKeyTck;

    /**
     * Bytes 336–351, the last 16-byte key before the four 264-byte blocks.
     */
    private String encrypKeyMagk;

    /**
     * The 264-byte block at 352–615; its getter and setter are named getEncrypRsaPosPuk and
     * setEncrypRsaPosPuk rather than after this field.
     */
    private String encrypKeyPosRsaPuk;

    /**
     * Bytes 616–879, reached through getEncrypRsaPosPrk and setEncrypRsaPosPrk.
     */
    private String encrypKeyPosRsaPrk;

    /**
     * Bytes 880–1143, reached through getEncrypRsaConfigPuk and setEncrypRsaConfigPuk.
     */
    private String encrypKeyConfigRsaPuk;

    /**
     * Bytes 1144–1407, the last 264-byte block; 352 + 4 × 264 = 1408 is where the Mpos keys begin.
     */
    private String encrypKeyMangeRsaPuk;

    /**
     * Bytes 1408–1423.
     */
    private String encrypKeyMposTek;

    /**
     * Bytes 1424–1439.
     */
    private String encrypKeyMposAuk;

    /**
     * Tsk0 to Tsk4 are five consecutive 16-byte keys at 1440–1519; Tsk k starts at 1440 + 16k, so
     * Tsk3 starts at 1488.
     */
    private String encrypKeyMposTsk0;

    private String encrypKeyMposTsk1;

    private String encrypKeyMposTsk2;

    private String encrypKeyMposTsk3;

    private String encrypKeyMposTsk4;

    /**
     * Two 16-byte parts at 1520–1535 and 1536–1551, stored as separate strings; nothing in this
     * class joins them.
     */
    private String encrypKeyTransmitPart1;

    private String encrypKeyTransmitPart2;

    /**
     * Sets 5 to 9 resume the four-key layout at 1552; set n starts at 1552 + 64 × (n − 5), so set
     * 7 begins at 1680.
     */
    private String encrypKeyPink5;

    private String encrypKeyMack5;

    private String encrypKeyTrk5;

    private String encrypKeyTmk5;

    /**
     * Set 6 covers bytes 1616–1679.
     */
    private String encrypKeyPink6;

    private String encrypKeyMack6;

    private String encrypKeyTrk6;

    private String encrypKeyTmk6;

    /**
     * Set 7 covers bytes 1680–1743.
     */
    private String encrypKeyPink7;

    private String encrypKeyMack7;

    private String encrypKeyTrk7;

    private String encrypKeyTmk7;

    /**
     * Set 8 covers bytes 1744–1807.
     */
    private String encrypKeyPink8;

    private String encrypKeyMack8;

    private String encrypKeyTrk8;

    private String encrypKeyTmk8;

    /**
     * Set 9 covers bytes 1808–1871, directly before the DUKPT block at 1872.
     */
    private String encrypKeyPink9;

    private String encrypKeyMack9;

    private String encrypKeyTrk9;

    private String encrypKeyTmk9;

    /**
     * Holds nine entries in buffer order, each a String[6] of hex text: indexes 0–2 come from
     * 11-byte slices and indexes 3–5 from 17-byte slices.
     */
    private ArrayList<String[]> dukptGroup;

    /**
     * Set 10 keeps the Pink, Mack, Trk, Tmk order, but each key is 24 bytes wide, covering bytes
     * 2628–2723.
     */
    private String encrypKeyPink10;

    private String encrypKeyMack10;

    private String encrypKeyTrk10;

    private String encrypKeyTmk10;

    /**
     * A single byte at 2724, kept as hex text rather than a number; decode does not use it to size
     * encrypRsaStr.
     */
    private String encrypRsaStrLen;

    /**
     * Always the 128 bytes at 2725–2852, whatever the length byte holds.
     */
    private String encrypRsaStr;

    public CustomEntity(String query) {
        // the raw data holds key material, so it is not logged
        AppLog.debug("CUSTOMEEntity");
        decode(query);
    }

    /**
     * Reads every slice at a fixed offset, so adding or widening a field means shifting every
     * later offset by hand; the decoded buffer must hold at least 2853 bytes, and extra bytes are
     * ignored.
     */
    private void decode(String query) {
        // A null or empty query throws NullPointerException before any field is set.
        if (TextUtils.isEmpty(query)) {
            throw new NullPointerException("param is null");
        }
        // Every later slice indexes into this array; if it is shorter than a slice's end,
        // System.arraycopy inside subBytes throws, and the exception leaves the constructor, so no
        // entity is returned.
        byte[] bytes = HexUtil2.hexStringToBytes(query);
        setEncrypKeyPink0(HexUtil2.bytesToHexString(subBytes(bytes, 0, 16)));
        setEncrypKeyMack0(HexUtil2.bytesToHexString(subBytes(bytes, 16, 16)));
        setEncrypKeyTrk0(HexUtil2.bytesToHexString(subBytes(bytes, 32, 16)));
        setEncrypKeyTmk0(HexUtil2.bytesToHexString(subBytes(bytes, 48, 16)));

        // Set 1 uses the same four 16-byte keys as set 0, shifted by 64.
        setEncrypKeyPink1(HexUtil2.bytesToHexString(subBytes(bytes, 64, 16)));
        setEncrypKeyMack1(HexUtil2.bytesToHexString(subBytes(bytes, 80, 16)));
        setEncrypKeyTrk1(HexUtil2.bytesToHexString(subBytes(bytes, 96, 16)));
        setEncrypKeyTmk1(HexUtil2.bytesToHexString(subBytes(bytes, 112, 16)));

        setEncrypKeyPink2(HexUtil2.bytesToHexString(subBytes(bytes, 128, 16)));
        setEncrypKeyMack2(HexUtil2.bytesToHexString(subBytes(bytes, 144, 16)));
        setEncrypKeyTrk2(HexUtil2.bytesToHexString(subBytes(bytes, 160, 16)));
        setEncrypKeyTmk2(HexUtil2.bytesToHexString(subBytes(bytes, 176, 16)));

        setEncrypKeyPink3(HexUtil2.bytesToHexString(subBytes(bytes, 192, 16)));
        setEncrypKeyMack3(HexUtil2.bytesToHexString(subBytes(bytes, 208, 16)));
        setEncrypKeyTrk3(HexUtil2.bytesToHexString(subBytes(bytes, 224, 16)));
        setEncrypKeyTmk3(HexUtil2.bytesToHexString(subBytes(bytes, 240, 16)));

        setEncrypKeyPink4(HexUtil2.bytesToHexString(subBytes(bytes, 256, 16)));
        setEncrypKeyMack4(HexUtil2.bytesToHexString(subBytes(bytes, 272, 16)));
        setEncrypKeyTrk4(HexUtil2.bytesToHexString(subBytes(bytes, 288, 16)));
        setEncrypKeyTmk4(HexUtil2.bytesToHexString(subBytes(bytes, 304, 16)));

        // Two standalone 16-byte keys follow set 4, at 320 and 336.
        setEncrypKeyTck(HexUtil2.bytesToHexString(subBytes(bytes, 320, 16)));
        setEncrypKeyMagk(HexUtil2.bytesToHexString(subBytes(bytes, 336, 16)));

        // Four 264-byte blocks sit back to back; each setter name here differs from the field it
        // fills, e.g. setEncrypRsaPosPuk fills encrypKeyPosRsaPuk.
        setEncrypRsaPosPuk(HexUtil2.bytesToHexString(subBytes(bytes, 352, 264)));
        setEncrypRsaPosPrk(HexUtil2.bytesToHexString(subBytes(bytes, 616, 264)));

        setEncrypRsaConfigPuk(HexUtil2.bytesToHexString(subBytes(bytes, 880, 264)));

        setEncrypKeyMangeRsaPuk(HexUtil2.bytesToHexString(subBytes(bytes, 1144, 264)));

        // The Mpos keys start right after the last block: 1144 + 264 = 1408.
        setEncrypKeyMposTek(HexUtil2.bytesToHexString(subBytes(bytes, 1408, 16)));
        setEncrypKeyMposAuk(HexUtil2.bytesToHexString(subBytes(bytes, 1424, 16)));

        // Five 16-byte Tsk keys, at offsets 1440 + 16k for k = 0..4.
        setEncrypKeyMposTsk0(HexUtil2.bytesToHexString(subBytes(bytes, 1440, 16)));
        setEncrypKeyMposTsk1(HexUtil2.bytesToHexString(subBytes(bytes, 1456, 16)));
        setEncrypKeyMposTsk2(HexUtil2.bytesToHexString(subBytes(bytes, 1472, 16)));
        setEncrypKeyMposTsk3(HexUtil2.bytesToHexString(subBytes(bytes, 1488, 16)));
        setEncrypKeyMposTsk4(HexUtil2.bytesToHexString(subBytes(bytes, 1504, 16)));

        // Two transmit parts of 16 bytes each, ending at 1552.
        setEncrypKeyTransmitPart1(HexUtil2.bytesToHexString(subBytes(bytes, 1520, 16)));
        setEncrypKeyTransmitPart2(HexUtil2.bytesToHexString(subBytes(bytes, 1536, 16)));

        // Sets 5 to 9 repeat the set 0–4 pattern, starting at 1552 instead of 0.
        setEncrypKeyPink5(HexUtil2.bytesToHexString(subBytes(bytes, 1552, 16)));
        setEncrypKeyMack5(HexUtil2.bytesToHexString(subBytes(bytes, 1568, 16)));
        setEncrypKeyTrk5(HexUtil2.bytesToHexString(subBytes(bytes, 1584, 16)));
        setEncrypKeyTmk5(HexUtil2.bytesToHexString(subBytes(bytes, 1600, 16)));

        setEncrypKeyPink6(HexUtil2.bytesToHexString(subBytes(bytes, 1616, 16)));
        setEncrypKeyMack6(HexUtil2.bytesToHexString(subBytes(bytes, 1632, 16)));
        setEncrypKeyTrk6(HexUtil2.bytesToHexString(subBytes(bytes, 1648, 16)));
        setEncrypKeyTmk6(HexUtil2.bytesToHexString(subBytes(bytes, 1664, 16)));

        setEncrypKeyPink7(HexUtil2.bytesToHexString(subBytes(bytes, 1680, 16)));
        setEncrypKeyMack7(HexUtil2.bytesToHexString(subBytes(bytes, 1696, 16)));
        setEncrypKeyTrk7(HexUtil2.bytesToHexString(subBytes(bytes, 1712, 16)));
        setEncrypKeyTmk7(HexUtil2.bytesToHexString(subBytes(bytes, 1728, 16)));

        setEncrypKeyPink8(HexUtil2.bytesToHexString(subBytes(bytes, 1744, 16)));
        setEncrypKeyMack8(HexUtil2.bytesToHexString(subBytes(bytes, 1760, 16)));
        setEncrypKeyTrk8(HexUtil2.bytesToHexString(subBytes(bytes, 1776, 16)));
        setEncrypKeyTmk8(HexUtil2.bytesToHexString(subBytes(bytes, 1792, 16)));

        setEncrypKeyPink9(HexUtil2.bytesToHexString(subBytes(bytes, 1808, 16)));
        setEncrypKeyMack9(HexUtil2.bytesToHexString(subBytes(bytes, 1824, 16)));
        setEncrypKeyTrk9(HexUtil2.bytesToHexString(subBytes(bytes, 1840, 16)));
        setEncrypKeyTmk9(HexUtil2.bytesToHexString(subBytes(bytes, 1856, 16)));

        // 9 DUKPT entries, each three 11-byte fields followed by three 17-byte fields
        byte[] dukptBytes = subBytes(bytes, 1872, 756);
        // This local shadows the field of the same name; setDukptGroup below is what stores it.
        ArrayList<String[]> dukptGroup = new ArrayList<>();
        // index walks dukptBytes continuously across entries and is never reset, so entry i begins
        // at 84 × i, since each entry spans 3 × 11 + 3 × 17 = 84 bytes.
        int index = 0;
        // Nine entries × 84 bytes = 756, exactly the slice taken above, so the last read ends at
        // the slice's end.
        for (int i = 0; i < 9; i++) {
            String[] dukptKey = new String[6];
            for (int j = 0; j < dukptKey.length; j++) {
                // Worked example: for entry 1, field 3 starts at 84 + 33 = 117 in dukptBytes,
                // which is 1872 + 117 = 1989 in the full buffer, and runs 17 bytes.
                if (j < 3) {
                    dukptKey[j] = HexUtil2.bytesToHexString(subBytes(dukptBytes, index, 11));
                    index += 11;
                } else {
                    dukptKey[j] = HexUtil2.bytesToHexString(subBytes(dukptBytes, index, 17));
                    index += 17;
                }
            }
            // Each entry gets its own new array, so list elements never share storage.
            dukptGroup.add(dukptKey);
        }
        setDukptGroup(dukptGroup);

        // Set 10 begins right after the DUKPT block (1872 + 756 = 2628) and uses 24-byte keys.
        setEncrypKeyPink10(HexUtil2.bytesToHexString(subBytes(bytes, 2628, 24)));
        setEncrypKeyMack10(HexUtil2.bytesToHexString(subBytes(bytes, 2652, 24)));
        setEncrypKeyTrk10(HexUtil2.bytesToHexString(subBytes(bytes, 2676, 24)));
        setEncrypKeyTmk10(HexUtil2.bytesToHexString(subBytes(bytes, 2700, 24)));

        // The length byte is stored but never read back by decode; the next slice is fixed at 128
        // bytes.
        setEncrypRsaStrLen(HexUtil2.bytesToHexString(subBytes(bytes, 2724, 1)));
        // Ends at 2725 + 128 = 2853, the minimum decoded length for the whole query.
        setEncrypRsaStr(HexUtil2.bytesToHexString(subBytes(bytes, 2725, 128)));
    }

    /**
     * Getters return the hex strings decode stored; the field comments give each one's byte range.
     */
    public String getEncrypKeyPink0() {
        return encrypKeyPink0;
    }

    public String getEncrypKeyMack0() {
        return encrypKeyMack0;
    }

    public String getEncrypKeyTrk0() {
        return encrypKeyTrk0;
    }

    public String getEncrypKeyTmk0() {
        return encrypKeyTmk0;
    }

    public String getEncrypKeyPink1() {
        return encrypKeyPink1;
    }

    public String getEncrypKeyMack1() {
        return encrypKeyMack1;
    }

    public String getEncrypKeyTrk1() {
        return encrypKeyTrk1;
    }

    public String getEncrypKeyTmk1() {
        return encrypKeyTmk1;
    }

    public String getEncrypKeyPink2() {
        return encrypKeyPink2;
    }

    public String getEncrypKeyMack2() {
        return encrypKeyMack2;
    }

    public String getEncrypKeyTrk2() {
        return encrypKeyTrk2;
    }

    public String getEncrypKeyTmk2() {
        return encrypKeyTmk2;
    }

    public String getEncrypKeyPink3() {
        return encrypKeyPink3;
    }

    public String getEncrypKeyMack3() {
        return encrypKeyMack3;
    }

    public String getEncrypKeyTrk3() {
        return encrypKeyTrk3;
    }

    public String getEncrypKeyTmk3() {
        return encrypKeyTmk3;
    }

    public String getEncrypKeyPink4() {
        return encrypKeyPink4;
    }

    public String getEncrypKeyMack4() {
        return encrypKeyMack4;
    }

    public String getEncrypKeyTrk4() {
        return encrypKeyTrk4;
    }

    /**
     * Lists every field on its own line in layout order, except that dukpt_group uses ArrayList's
     * own formatting, where each String[] element prints as an array reference rather than as its
     * six hex strings.
     */
    @Override
    public String toString() {
        return lineSeparator + "CUSTOMEEntity{" + lineSeparator +
                "encryp_key_pink_0='" + encrypKeyPink0 + '\'' + lineSeparator +
                ", encryp_key_mack_0='" + encrypKeyMack0 + '\'' + lineSeparator +
                ", encryp_key_trk_0='" + encrypKeyTrk0 + '\'' + lineSeparator +
                ", encryp_key_tmk_0='" + encrypKeyTmk0 + '\'' + lineSeparator +

                ", encryp_key_pink_1='" + encrypKeyPink1 + '\'' + lineSeparator +
                ", encryp_key_mack_1='" + encrypKeyMack1 + '\'' + lineSeparator +
                ", encryp_key_trk_1='" + encrypKeyTrk1 + '\'' + lineSeparator +
                ", encryp_key_tmk_1='" + encrypKeyTmk1 + '\'' + lineSeparator +

                ", encryp_key_pink_2='" + encrypKeyPink2 + '\'' + lineSeparator +
                ", encryp_key_mack_2='" + encrypKeyMack2 + '\'' + lineSeparator +
                ", encryp_key_trk_2='" + encrypKeyTrk2 + '\'' + lineSeparator +
                ", encryp_key_tmk_2='" + encrypKeyTmk2 + '\'' + lineSeparator +

                ", encryp_key_pink_3='" + encrypKeyPink3 + '\'' + lineSeparator +
                ", encryp_key_mack_3='" + encrypKeyMack3 + '\'' + lineSeparator +
                ", encryp_key_trk_3='" + encrypKeyTrk3 + '\'' + lineSeparator +
                ", encryp_key_tmk_3='" + encrypKeyTmk3 + '\'' + lineSeparator +

                ", encryp_key_pink_4='" + encrypKeyPink4 + '\'' + lineSeparator +
                ", encryp_key_mack_4='" + encrypKeyMack4 + '\'' + lineSeparator +
                ", encryp_key_trk_4='" + encrypKeyTrk4 + '\'' + lineSeparator +
                ", encryp_key_tmk_4='" + encrypKeyTmk4 + '\'' + lineSeparator +

                ", encryp_key_tck='" + encrypKeyTck + '\'' + lineSeparator +
                ", encryp_key_magk='" + encrypKeyMagk + '\'' + lineSeparator +

                ", encryp_key_pos_rsa_puk='" + encrypKeyPosRsaPuk + '\'' + lineSeparator +
                ", encryp_key_pos_rsa_prk='" + encrypKeyPosRsaPrk + '\'' + lineSeparator +
                ", encryp_key_config_rsa_puk='" + encrypKeyConfigRsaPuk + '\'' + lineSeparator +
                ", encryp_key_mange_rsa_puk='" + encrypKeyMangeRsaPuk + '\'' + lineSeparator +

                ", encryp_key_mpos_tek='" + encrypKeyMposTek + '\'' + lineSeparator +
                ", encryp_key_mpos_auk='" + encrypKeyMposAuk + '\'' + lineSeparator +

                ", encryp_key_mpos_tsk_0='" + encrypKeyMposTsk0 + '\'' + lineSeparator +
                ", encryp_key_mpos_tsk_1='" + encrypKeyMposTsk1 + '\'' + lineSeparator +
                ", encryp_key_mpos_tsk_2='" + encrypKeyMposTsk2 + '\'' + lineSeparator +
                ", encryp_key_mpos_tsk_3='" + encrypKeyMposTsk3 + '\'' + lineSeparator +
                ", encryp_key_mpos_tsk_4='" + encrypKeyMposTsk4 + '\'' + lineSeparator +

                ", encryp_key_transmit_part_1='" + encrypKeyTransmitPart1 + '\'' + lineSeparator +
                ", encryp_key_transmit_part_2='" + encrypKeyTransmitPart2 + '\'' + lineSeparator +

                ", encryp_key_pink_5='" + encrypKeyPink5 + '\'' + lineSeparator +
                ", encryp_key_mack_5='" + encrypKeyMack5 + '\'' + lineSeparator +
                ", encryp_key_trk_5='" + encrypKeyTrk5 + '\'' + lineSeparator +
                ", encryp_key_tmk_5='" + encrypKeyTmk5 + '\'' + lineSeparator +


                ", encryp_key_pink_6='" + encrypKeyPink6 + '\'' + lineSeparator +
                ", encryp_key_mack_6='" + encrypKeyMack6 + '\'' + lineSeparator +
                ", encryp_key_trk_6='" + encrypKeyTrk6 + '\'' + lineSeparator +
                ", encryp_key_tmk_6='" + encrypKeyTmk6 + '\'' + lineSeparator +


                ", encryp_key_pink_7='" + encrypKeyPink7 + '\'' + lineSeparator +
                ", encryp_key_mack_7='" + encrypKeyMack7 + '\'' + lineSeparator +
                ", encryp_key_trk_7='" + encrypKeyTrk7 + '\'' + lineSeparator +
                ", encryp_key_tmk_7='" + encrypKeyTmk7 + '\'' + lineSeparator +


                ", encryp_key_pink_8='" + encrypKeyPink8 + '\'' + lineSeparator +
                ", encryp_key_mack_8='" + encrypKeyMack8 + '\'' + lineSeparator +
                ", encryp_key_trk_8='" + encrypKeyTrk8 + '\'' + lineSeparator +
                ", encryp_key_tmk_8='" + encrypKeyTmk8 + '\'' + lineSeparator +


                ", encryp_key_pink_9='" + encrypKeyPink9 + '\'' + lineSeparator +
                ", encryp_key_mack_9='" + encrypKeyMack9 + '\'' + lineSeparator +
                ", encryp_key_trk_9='" + encrypKeyTrk9 + '\'' + lineSeparator +
                ", encryp_key_tmk_9='" + encrypKeyTmk9 + '\'' + lineSeparator +
                ", dukpt_group=" + dukptGroup + lineSeparator +

                ", encryp_key_pink_10='" + encrypKeyPink10 + '\'' + lineSeparator +
                ", encryp_key_mack_10='" + encrypKeyMack10 + '\'' + lineSeparator +
                ", encryp_key_trk_10='" + encrypKeyTrk10 + '\'' + lineSeparator +
                ", encryp_key_tmk_10='" + encrypKeyTmk10 + '\'' + lineSeparator +

                ", encryp_rsa_str_len='" + encrypRsaStrLen + '\'' + lineSeparator +
                ", encryp_rsa_str='" + encrypRsaStr + '\'' + lineSeparator +
                '}';
    }

    /**
     * Returns the 16 bytes at 1424–1439.
     */
    public String getEncrypKeyMposAuk() {
        return encrypKeyMposAuk;
    }

    public String getEncrypKeyMposTsk0() {
        return encrypKeyMposTsk0;
    }

    public String getEncrypKeyMposTsk1() {
        return encrypKeyMposTsk1;
    }

    public String getEncrypKeyMposTsk2() {
        return encrypKeyMposTsk2;
    }

    public String getEncrypKeyMposTsk3() {
        return encrypKeyMposTsk3;
    }

    public String getEncrypKeyMposTsk4() {
        return encrypKeyMposTsk4;
    }

    public String getEncrypKeyTransmitPart1() {
        return encrypKeyTransmitPart1;
    }

    public String getEncrypKeyTransmitPart2() {
        return encrypKeyTransmitPart2;
    }

    public String getEncrypKeyPink5() {
        return encrypKeyPink5;
    }

    public String getEncrypKeyMack5() {
        return encrypKeyMack5;
    }

    public String getEncrypKeyTrk5() {
        return encrypKeyTrk5;
    }

    public String getEncrypKeyTmk5() {
        return encrypKeyTmk5;
    }

    public String getEncrypKeyPink6() {
        return encrypKeyPink6;
    }

    public String getEncrypKeyMack6() {
        return encrypKeyMack6;
    }

    public String getEncrypKeyTrk6() {
        return encrypKeyTrk6;
    }

    public String getEncrypKeyTmk6() {
        return encrypKeyTmk6;
    }

    public String getEncrypKeyPink7() {
        return encrypKeyPink7;
    }

    public String getEncrypKeyMack7() {
        return encrypKeyMack7;
    }

    public String getEncrypKeyTrk7() {
        return encrypKeyTrk7;
    }

    public String getEncrypKeyTmk7() {
        return encrypKeyTmk7;
    }

    public String getEncrypKeyPink8() {
        return encrypKeyPink8;
    }

    public String getEncrypKeyMack8() {
        return encrypKeyMack8;
    }

    public String getEncrypKeyTrk8() {
        return encrypKeyTrk8;
    }

    public String getEncrypKeyTmk8() {
        return encrypKeyTmk8;
    }

    public String getEncrypKeyPink9() {
        return encrypKeyPink9;
    }

    public String getEncrypKeyMack9() {
        return encrypKeyMack9;
    }

    public String getEncrypKeyTrk9() {
        return encrypKeyTrk9;
    }

    /**
     * Returns the 16 bytes at 1856–1871, the last key before the DUKPT block.
     */
    public String getEncrypKeyTmk9() {
        return encrypKeyTmk9;
    }

    /**
     * Returns the 264-byte block read at offset 1144.
     */
    public String getEncrypKeyMangeRsaPuk() {

        return encrypKeyMangeRsaPuk;
    }

    public String getEncrypKeyMposTek() {
        return encrypKeyMposTek;
    }

    /**
     * Returns the Tmk key of set 4, bytes 304–319.
     */
    public String getEncrypKeyTmk4() {
        return encrypKeyTmk4;
    }

    public String getEncrypKeyTck() {
        return encrypKeyTck;
    }

    public String getEncrypKeyMagk() {
        return encrypKeyMagk;
    }

    /**
     * Although named after RsaPos, this returns encrypKeyPosRsaPuk, the block read at offset 352.
     */
    public String getEncrypRsaPosPuk() {
        return encrypKeyPosRsaPuk;
    }

    /**
     * Returns encrypKeyPosRsaPrk, the block read at offset 616.
     */
    public String getEncrypRsaPosPrk() {
        return encrypKeyPosRsaPrk;
    }

    /**
     * Returns encrypKeyConfigRsaPuk, the block read at offset 880.
     */
    public String getEncrypRsaConfigPuk() {
        return encrypKeyConfigRsaPuk;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to the list or its
     * arrays show up in this entity.
     */
    public ArrayList<String[]> getDukptGroup() {
        return dukptGroup;
    }

    /**
     * Returns the 24 bytes at 2628–2651.
     */
    public String getEncrypKeyPink10() {
        return encrypKeyPink10;
    }

    public String getEncrypKeyMack10() {
        return encrypKeyMack10;
    }

    public String getEncrypKeyTrk10() {
        return encrypKeyTrk10;
    }

    public String getEncrypKeyTmk10() {
        return encrypKeyTmk10;
    }

    /**
     * Returns the byte read at 2724, as hex text.
     */
    public String getEncrypRsaStrLen() {
        return encrypRsaStrLen;
    }

    /**
     * Returns the fixed 128-byte slice starting at 2725.
     */
    public String getEncrypRsaStr() {
        return encrypRsaStr;
    }

    /**
     * Setters assign the given value as is, with no length or hex check, so a later call can put a
     * string of any width into a field that decode sized exactly.
     */
    public void setEncrypKeyMack9(String encrypKeyMack9) {
        this.encrypKeyMack9 = encrypKeyMack9;
    }

    public void setEncrypKeyTrk9(String encrypKeyTrk9) {
        this.encrypKeyTrk9 = encrypKeyTrk9;
    }

    public void setEncrypKeyTmk9(String encrypKeyTmk9) {
        this.encrypKeyTmk9 = encrypKeyTmk9;
    }

    /**
     * Set 10 fields are 24 bytes wide when decoded, wider than the 16-byte keys of sets 0–9.
     */
    public void setEncrypKeyPink10(String encrypKeyPink10) {
        this.encrypKeyPink10 = encrypKeyPink10;
    }

    public void setEncrypKeyMack10(String encrypKeyMack10) {
        this.encrypKeyMack10 = encrypKeyMack10;
    }

    public void setEncrypKeyTrk10(String encrypKeyTrk10) {
        this.encrypKeyTrk10 = encrypKeyTrk10;
    }

    public void setEncrypKeyTmk10(String encrypKeyTmk10) {
        this.encrypKeyTmk10 = encrypKeyTmk10;
    }

    public void setEncrypKeyTrk1(String encrypKeyTrk1) {
        this.encrypKeyTrk1 = encrypKeyTrk1;
    }

    public void setEncrypKeyTmk1(String encrypKeyTmk1) {
        this.encrypKeyTmk1 = encrypKeyTmk1;
    }

    public void setEncrypKeyPink2(String encrypKeyPink2) {
        this.encrypKeyPink2 = encrypKeyPink2;
    }

    public void setEncrypKeyMack2(String encrypKeyMack2) {
        this.encrypKeyMack2 = encrypKeyMack2;
    }

    public void setEncrypKeyTrk2(String encrypKeyTrk2) {
        this.encrypKeyTrk2 = encrypKeyTrk2;
    }

    public void setEncrypKeyTmk2(String encrypKeyTmk2) {
        this.encrypKeyTmk2 = encrypKeyTmk2;
    }

    public void setEncrypKeyPink3(String encrypKeyPink3) {
        this.encrypKeyPink3 = encrypKeyPink3;
    }

    public void setEncrypKeyMack3(String encrypKeyMack3) {
        this.encrypKeyMack3 = encrypKeyMack3;
    }

    public void setEncrypKeyTrk3(String encrypKeyTrk3) {
        this.encrypKeyTrk3 = encrypKeyTrk3;
    }

    public void setEncrypKeyTmk3(String encrypKeyTmk3) {
        this.encrypKeyTmk3 = encrypKeyTmk3;
    }

    public void setEncrypKeyPink4(String encrypKeyPink4) {
        this.encrypKeyPink4 = encrypKeyPink4;
    }

    public void setEncrypKeyMack4(String encrypKeyMack4) {
        this.encrypKeyMack4 = encrypKeyMack4;
    }

    public void setEncrypKeyTrk4(String encrypKeyTrk4) {
        this.encrypKeyTrk4 = encrypKeyTrk4;
    }

    public void setEncrypKeyTmk4(String encrypKeyTmk4) {
        this.encrypKeyTmk4 = encrypKeyTmk4;
    }

    public void setEncrypKeyTck(String encrypKeyTck) {
        this.encrypKeyTck = encrypKeyTck;
    }

    public void setEncrypKeyMagk(String encrypKeyMagk) {
        this.encrypKeyMagk = encrypKeyMagk;
    }

    /**
     * Fills encrypKeyPosRsaPuk despite the method name; decode calls it with the block at offset
     * 352.
     */
    public void setEncrypRsaPosPuk(String encrypKeyPosRsaPuk) {
        this.encrypKeyPosRsaPuk = encrypKeyPosRsaPuk;
    }

    /**
     * Fills encrypKeyPosRsaPrk; decode calls it with the block at offset 616.
     */
    public void setEncrypRsaPosPrk(String encrypKeyPosRsaPrk) {
        this.encrypKeyPosRsaPrk = encrypKeyPosRsaPrk;
    }

    /**
     * Fills encrypKeyConfigRsaPuk; decode calls it with the block at offset 880.
     */
    public void setEncrypRsaConfigPuk(String encrypKeyConfigRsaPuk) {
        this.encrypKeyConfigRsaPuk = encrypKeyConfigRsaPuk;
    }

    public void setEncrypKeyMangeRsaPuk(String encrypKeyMangeRsaPuk) {
        this.encrypKeyMangeRsaPuk = encrypKeyMangeRsaPuk;
    }

    /**
     * decode passes bytes 0–15 here, the first slice of the buffer.
     */
    public void setEncrypKeyPink0(String encrypKeyPink0) {
        this.encrypKeyPink0 = encrypKeyPink0;
    }


    /**
     * Stores the list reference without copying it, so the caller and this entity share the same
     * list.
     */
    public void setDukptGroup(ArrayList<String[]> dukptGroup) {
        this.dukptGroup = dukptGroup;
    }

    public void setEncrypKeyMposTek(String encrypKeyMposTek) {
        this.encrypKeyMposTek = encrypKeyMposTek;
    }

    public void setEncrypKeyMack0(String encrypKeyMack0) {
        this.encrypKeyMack0 = encrypKeyMack0;
    }

    public void setEncrypKeyMposAuk(String encrypKeyMposAuk) {
        this.encrypKeyMposAuk = encrypKeyMposAuk;
    }

    public void setEncrypKeyTrk0(String encrypKeyTrk0) {
        this.encrypKeyTrk0 = encrypKeyTrk0;
    }

    /**
     * decode passes bytes 1440–1455 here, the first of the five Tsk slices.
     */
    public void setEncrypKeyMposTsk0(String encrypKeyMposTsk0) {
        this.encrypKeyMposTsk0 = encrypKeyMposTsk0;
    }

    public void setEncrypKeyTmk0(String encrypKeyTmk0) {
        this.encrypKeyTmk0 = encrypKeyTmk0;
    }

    public void setEncrypKeyMposTsk1(String encrypKeyMposTsk1) {
        this.encrypKeyMposTsk1 = encrypKeyMposTsk1;
    }

    public void setEncrypKeyPink1(String encrypKeyPink1) {
        this.encrypKeyPink1 = encrypKeyPink1;
    }

    public void setEncrypKeyMposTsk2(String encrypKeyMposTsk2) {
        this.encrypKeyMposTsk2 = encrypKeyMposTsk2;
    }

    public void setEncrypKeyMack1(String encrypKeyMack1) {
        this.encrypKeyMack1 = encrypKeyMack1;
    }

    public void setEncrypKeyMposTsk3(String encrypKeyMposTsk3) {
        this.encrypKeyMposTsk3 = encrypKeyMposTsk3;
    }

    public void setEncrypKeyMposTsk4(String encrypKeyMposTsk4) {
        this.encrypKeyMposTsk4 = encrypKeyMposTsk4;
    }

    /**
     * decode passes bytes 1520–1535 here.
     */
    public void setEncrypKeyTransmitPart1(String encrypKeyTransmitPart1) {
        this.encrypKeyTransmitPart1 = encrypKeyTransmitPart1;
    }

    /**
     * Stores only this text; encrypRsaStr keeps its own value and is not trimmed or resized to
     * match.
     */
    public void setEncrypRsaStrLen(String encrypRsaStrLen) {
        this.encrypRsaStrLen = encrypRsaStrLen;
    }

    public void setEncrypKeyTransmitPart2(String encrypKeyTransmitPart2) {
        this.encrypKeyTransmitPart2 = encrypKeyTransmitPart2;
    }

    /**
     * Accepts any string; decode passes the 128-byte slice.
     */
    public void setEncrypRsaStr(String encrypRsaStr) {
        this.encrypRsaStr = encrypRsaStr;
    }

    /**
     * The setters for sets 5 to 9 receive slices from 1552 onward, 16 bytes each.
     */
    public void setEncrypKeyPink5(String encrypKeyPink5) {
        this.encrypKeyPink5 = encrypKeyPink5;
    }

    public void setEncrypKeyMack5(String encrypKeyMack5) {
        this.encrypKeyMack5 = encrypKeyMack5;
    }

    public void setEncrypKeyTrk5(String encrypKeyTrk5) {
        this.encrypKeyTrk5 = encrypKeyTrk5;
    }

    public void setEncrypKeyTmk5(String encrypKeyTmk5) {
        this.encrypKeyTmk5 = encrypKeyTmk5;
    }

    public void setEncrypKeyPink6(String encrypKeyPink6) {
        this.encrypKeyPink6 = encrypKeyPink6;
    }

    public void setEncrypKeyMack6(String encrypKeyMack6) {
        this.encrypKeyMack6 = encrypKeyMack6;
    }

    public void setEncrypKeyTrk6(String encrypKeyTrk6) {
        this.encrypKeyTrk6 = encrypKeyTrk6;
    }

    public void setEncrypKeyTmk6(String encrypKeyTmk6) {
        this.encrypKeyTmk6 = encrypKeyTmk6;
    }

    public void setEncrypKeyPink7(String encrypKeyPink7) {
        this.encrypKeyPink7 = encrypKeyPink7;
    }

    public void setEncrypKeyMack7(String encrypKeyMack7) {
        this.encrypKeyMack7 = encrypKeyMack7;
    }

    public void setEncrypKeyTrk7(String encrypKeyTrk7) {
        this.encrypKeyTrk7 = encrypKeyTrk7;
    }

    public void setEncrypKeyTmk7(String encrypKeyTmk7) {
        this.encrypKeyTmk7 = encrypKeyTmk7;
    }

    public void setEncrypKeyPink8(String encrypKeyPink8) {
        this.encrypKeyPink8 = encrypKeyPink8;
    }

    public void setEncrypKeyMack8(String encrypKeyMack8) {
        this.encrypKeyMack8 = encrypKeyMack8;
    }

    public void setEncrypKeyTrk8(String encrypKeyTrk8) {
        this.encrypKeyTrk8 = encrypKeyTrk8;
    }

    public void setEncrypKeyTmk8(String encrypKeyTmk8) {
        this.encrypKeyTmk8 = encrypKeyTmk8;
    }

    /**
     * decode calls this with the 16 bytes at 1808, the first key of set 9.
     */
    public void setEncrypKeyPink9(String encrypKeyPink9) {
        this.encrypKeyPink9 = encrypKeyPink9;
    }


}
