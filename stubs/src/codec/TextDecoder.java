// Stand-in for the codec library's TextDecoder (no registry serves it): turns text back into bytes.
package codec;

public interface TextDecoder {

    byte[] decode(String text);
}
