// Stand-in for the codec library's Base64TextDecoder (no registry serves it): standard Base64 through java.util;
// line breaks and other whitespace in the text are skipped, as in keys pasted from PEM files.
package codec;

import java.util.Base64;

public class Base64TextDecoder implements TextDecoder {

    @Override
    public byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
