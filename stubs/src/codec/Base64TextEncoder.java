// Stand-in for the codec library's Base64TextEncoder (no registry serves it): standard Base64 through java.util.
package codec;

import java.util.Base64;

public class Base64TextEncoder implements TextEncoder {

    @Override
    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
