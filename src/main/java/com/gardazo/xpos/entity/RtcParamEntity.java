/*
 * Turns a hex-encoded parameter block into named hex-string fields. The constructor hands the text
 * to parse, which converts it to bytes, cuts fixed-width slices at fixed offsets and stores each
 * slice as hex through a public setter. The block ends in a table of nine entries of three
 * three-byte parts, kept as a list of string arrays. Getters expose the parsed values, and
 * toString prints every field, including the table, one per line.
 */
package com.gardazo.xpos.entity;

import android.text.TextUtils;

import com.gardazo.xpos.AppLog;
import com.gardazo.xpos.HexUtil2;

import java.util.ArrayList;
import java.util.Arrays;

public class RtcParamEntity extends BaseEntity{
    private String usedFlag;
    private String mkey;
    private String trackKsnPart;
    private String emvKsnPart;
    private String trackIpekPart;
    private String pinKsnPart;
    private String emvIpekPart;
    private String pinIpekPart;
    private String reserved1Part;
    /**
     * After parsing this holds nine arrays of three elements; each element is the hex of one
     * three-byte slice of the trailing table.
     */
    private ArrayList<String[]>ksnParts;


    public RtcParamEntity(String param){
        // the raw block carries key material, so it is not logged
        AppLog.d("RTCPARAMEntity");
        // parse runs inside the constructor, so if it throws, the caller gets no instance.
        parse(param);
    }


    // Reads the fields from their fixed offsets in the hex-encoded parameter block
    private void parse(String param){
        // TextUtils.isEmpty is true for both null and "", so either input ends construction with
        // this exception before any field is set.
        if (TextUtils.isEmpty(param)){
            throw new NullPointerException("param is null");
        }
        byte[] buffer=HexUtil2.hexStringToBytes(param);

        // Slices are given as offset then length; mkey covers bytes 5 to 12, and the next slice
        // begins at 13.
        setUsedFlag(HexUtil2.bytesToHexString(subBytes(buffer,0,4)));
        setMkey(HexUtil2.bytesToHexString(subBytes(buffer,5,8)));

        setTrackKsnPart(HexUtil2.bytesToHexString(subBytes(buffer,13,3)));
        setEmvKsnPart(HexUtil2.bytesToHexString(subBytes(buffer,16,3)));
        setTrackIpekPart(HexUtil2.bytesToHexString(subBytes(buffer,19,8)));
        setPinKsnPart(HexUtil2.bytesToHexString(subBytes(buffer,27,3)));
        // Each of the three eight-byte slices here starts where the previous one ended: 30 to 37,
        // 38 to 45, then reserved1Part from 46 to 53.
        setEmvIpekPart(HexUtil2.bytesToHexString(subBytes(buffer,30,8)));
        setPinIpekPart(HexUtil2.bytesToHexString(subBytes(buffer,38,8)));
        setReserved1Part(HexUtil2.bytesToHexString(subBytes(buffer,46,8)));

        // 9 entries of three 3-byte parts each
        byte[] ksn_param=subBytes(buffer,66,9*9);
        // offset walks the copied table, not the whole buffer, in steps of 3 from 0 to 81; entry
        // i, part j starts at 9*i + 3*j, so entry 2 part 1 starts at 21, which is byte 87 of the
        // block.
        int offset=0;

        ArrayList<String[]> lists=new ArrayList<>();

        for (int i=0;i<9;i++){
            String[] strings=new String[3];
            for (int j=0;j<strings.length;j++) {
                strings[j] = HexUtil2.bytesToHexString(subBytes(ksn_param, offset, 3));
                offset += 3;
            }
            lists.add(strings);
        }
        setKsnParts(lists);
    }


    public void setUsedFlag(String usedFlag){
        this.usedFlag=usedFlag;
    }



    public String getUsedFlag(){return usedFlag;}
    public String getMkey(){return mkey;}
    public String getTrackKsnPart(){return trackKsnPart;}
    public String getEmvKsnPart(){return emvKsnPart;}
    public String getTrackIpekPart(){return trackIpekPart;}
    public String getPinKsnPart(){return pinKsnPart;}
    public String getEmvIpekPart(){return emvIpekPart;}
    public String getPinIpekPart(){return pinIpekPart;}


    @Override
    public String toString() {
        // lineSeparator is inherited from BaseEntity; Arrays.deepToString prints the contents of
        // each inner String[] rather than array identities, and a null list prints as null.
        return lineSeparator +"RTCPARAMEntity{" + lineSeparator +
                "rtc_para_used_flag='" + usedFlag + "'" + lineSeparator +
                ", rtc_para_mkey='" + mkey + "'" + lineSeparator +
                ", rtc_para_track_ksn_part='" + trackKsnPart + "'" + lineSeparator +
                ", rtc_para_emv_ksn_part='" + emvKsnPart + "'" + lineSeparator +
                ", rtc_para_track_ipek_part='" + trackIpekPart + "'" + lineSeparator +
                ", rtc_para_pin_ksn_part='" + pinKsnPart + "'" + lineSeparator +
                ", rtc_para_emv_ipek_part='" + emvIpekPart + "'" + lineSeparator +
                ", rtc_para_pin_ipek_part='" + pinIpekPart + "'" + lineSeparator +
                ", rtc_para_reserved1_part='" + reserved1Part + "'" + lineSeparator +
                ", Param_Ksn_Part_t=" + (ksnParts == null ? null : Arrays.deepToString(ksnParts.toArray())) + lineSeparator +
                '}';
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this
     * entity's table.
     */
    public ArrayList<String[]> getKsnParts() {
        return ksnParts;
    }

    public void setMkey(String mkey){
        this.mkey=mkey;
    }
    public void setTrackKsnPart(String trackKsnPart){
        this.trackKsnPart=trackKsnPart;
    }
    public void setEmvKsnPart(String emvKsnPart){
        this.emvKsnPart=emvKsnPart;
    }

    public void setTrackIpekPart(String trackIpekPart){
        this.trackIpekPart=trackIpekPart;
    }
    public void setPinKsnPart(String pinKsnPart){
        this.pinKsnPart=pinKsnPart;
    }
    public void setEmvIpekPart(String emvIpekPart){
        this.emvIpekPart=emvIpekPart;
    }

    public void setPinIpekPart(String pinIpekPart){
        this.pinIpekPart=pinIpekPart;
    }
    public void setReserved1Part(String reserved1Part){
        this.reserved1Part=reserved1Part;
    }
    /**
     * Keeps the caller's list reference as given, so later changes to that list show through here.
     */
    public void setKsnParts(ArrayList<String[]> ksnParts){this.ksnParts=ksnParts;}

    public String getReserved1Part() {
        return reserved1Part;
    }
}
