/*
 * encodeObject runs the object through Java serialization into an in-memory buffer and encodes
 * those bytes as one line of Base64. decodeToObject reverses both steps, so text from encodeObject
 * comes back as a copy of the original object graph. Base64 failures are rethrown as IOException.
 */
package vn.valbetia.servicehour.presentation.gcm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a Serializable object into Base64 text and back, so it can be kept in shared preferences.
 */
public class Base64 {

    public static String encodeObject(Serializable object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        // Closing before toByteArray flushes the bytes the ObjectOutputStream still buffers;
        // reading the buffer first would lose the tail of the stream.
        out.close();
        // NO_WRAP keeps the text free of line breaks, and decodeToObject decodes with the same
        // flag.
        return android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.NO_WRAP);
    }

    /**
     * Throws IOException for missing, empty or damaged text.
     */
    public static Object decodeToObject(String encoded) throws IOException, ClassNotFoundException {
        if (encoded == null) {
            throw new IOException("nothing to decode");
        }
        byte[] bytes;
        try {
            bytes = android.util.Base64.decode(encoded, android.util.Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            // Android's decoder signals bad input with an unchecked IllegalArgumentException;
            // wrapping it means callers handle only the declared checked exceptions.
            throw new IOException(e);
        }
        // Empty or non-serialized bytes fail here, while the stream header is read, with an
        // IOException subclass.
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
        try {
            return in.readObject();
        } finally {
            // The finally block closes the stream even when readObject throws
            // ClassNotFoundException.
            in.close();
        }
    }
}
