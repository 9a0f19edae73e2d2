// Stand-in for the codec library's TextEncoder (no registry serves it): turns bytes into text.
package codec;

public interface TextEncoder {

    String encode(byte[] data);
}
