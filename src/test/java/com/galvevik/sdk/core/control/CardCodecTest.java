package com.galvevik.sdk.core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.galvevik.sdk.core.model.BaseObjJson;
import com.galvevik.sdk.core.model.DataError;
import com.galvevik.sdk.core.model.PrefLibTV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.crash.TlvCodec;
import app.crash.TlvItem;

/**
 * The card reader's codecs as the terminal and SDK code call them: EMV TLV records (EmvTermConfig
 * builds them), AES blocks (Tr31Utils), the server's JSON error part (JsonParser) and the void
 * permission that MposTransactions checks before it sends a void.
 */
@RunWith(RobolectricTestRunner.class) // org.json and TextUtils
public class CardCodecTest {

    @Test
    public void tlvRecordsComeBackAsTheyWereBuilt() {
        // 5F2A is a two-byte tag (low bits of 5F all set); an odd value is padded to a whole byte
        String tlv = TlvCodec.buildTlv("5F2A", "704") + TlvCodec.buildTlv("9F35", "22");
        assertEquals("5F2A0207049F350122", tlv);
        List<TlvItem> items = TlvCodec.parseTlvs(tlv);
        assertEquals(2, items.size());
        assertEquals("5F2A", items.get(0).getTag());
        assertEquals(2, items.get(0).getLength());
        assertEquals("0704", items.get(0).getValue());
        assertEquals("9F35", items.get(1).getTag());
        assertEquals("22", items.get(1).getValue());
        // a repeated tag keeps its last value
        Map<Integer, byte[]> map = TlvCodec.parseTlvMap("9F3501229F350125");
        assertEquals(1, map.size());
        assertEquals(0x25, map.get(0x9F35)[0]);
    }

    @Test
    public void lengthsOverOneByteUseTheLongForm() {
        byte[] name = new byte[200];
        Arrays.fill(name, (byte) 0xAB);
        String tlv = TlvCodec.buildTlv("9F4E", name);
        assertEquals("9F4E81C8", tlv.substring(0, 8)); // 0x81, then 200 = 0xC8
        TlvItem item = TlvCodec.parseTlvs(tlv).get(0);
        assertEquals(200, item.getLength());
        assertEquals("AB".repeat(200), item.getValue().toUpperCase());
        // 300 bytes need two length bytes: 0x82, then 0x012C
        assertEquals("9F4E82012C", TlvCodec.buildTlv("9F4E", new byte[300]).substring(0, 10));
        assertEquals("", TlvCodec.buildTlv("9F4E", new byte[0]));
    }

    @Test
    public void aTruncatedRecordIsRefused() {
        // says five bytes, holds one
        assertThrows(StringIndexOutOfBoundsException.class, () -> TlvCodec.parseTlvs("9F1A0507"));
    }

    @Test
    public void aesBlocksMatchTheStandardVectorBothWays() {
        // FIPS-197 appendix C.3: AES-256, key 00..1F, plaintext 00112233..FF
        String key = "000102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f";
        String plain = "00112233445566778899aabbccddeeff";
        String cipher = "8ea2b7ca516745bfeafc49904b496089";
        Tr31Utils tr31 = new Tr31Utils();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            assertEquals(cipher, tr31.encryptAesEcb256(plain, key).toLowerCase());
            assertEquals(plain, tr31.decryptAesEcb256(cipher, key).toLowerCase());
        } finally {
            System.setOut(out);
        }
        assertFalse("clear data is not printed", printed.toString().toLowerCase().contains(plain));
        // fifteen bytes are not a whole block: no padding is added, and the call gives ""
        assertEquals("", tr31.encryptAesEcb256(plain.substring(2), key));
    }

    @Test
    public void theServersErrorPartIsReadAndBadJsonGivesNoError() throws Exception {
        JsonParser parser = new JsonParser();
        BaseObjJson error = parser.checkHaveError("{\"error\":{\"code\":\"1005\",\"message\":\"Card declined\"}}");
        assertEquals("1005", error.code);
        assertEquals("Card declined", error.message);
        assertNull(parser.checkHaveError("{\"error\":").code);
        JSONObject reply = new JSONObject("{\"authCode\":null,\"amount\":\"50000\"}");
        assertEquals("50000", JsonParser.getDataJson(reply, "amount"));
        assertEquals("", JsonParser.getDataJson(reply, "authCode")); // JSON null reads as empty
        assertEquals("", JsonParser.getDataJson(reply, "pan"));
    }

    @Test
    public void aVoidIsGatedByTheVoidPermissionAndRefusedAsAVoid() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        PrefLibTV.setPermitVoid(context, false);
        PrefLibTV.setPermitSettlement(context, true);
        List<Object> refused = new ArrayList<>();
        new MposTransactions(context).voidTransaction("T1", new MposTransactionsMacq.ItfHandlerActionTrans<Boolean>() {
            @Override
            public void onSuccessActionTrans(Boolean success, MposTransactionsMacq.ActionTrans action) {
            }

            @Override
            public void onFailureActionTrans(DataError error, MposTransactionsMacq.ActionTrans action) {
                refused.add(error.getErrorCode());
                refused.add(action);
            }
        });
        assertEquals(Arrays.asList(-4, MposTransactionsMacq.ActionTrans.VOID_TRANS), refused);
    }
}
