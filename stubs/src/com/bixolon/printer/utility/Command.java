// Stand-in for the Bixolon SDK's com.bixolon.printer.utility.Command (no registry serves it): ESC/POS command
// bytes the app puts in front of its own raster data.
package com.bixolon.printer.utility;

public class Command {

    /** ESC a n: justification left, centre, right. */
    public static final byte[] ALIGNMENT_LEFT = {0x1B, 0x61, 0x00};
    public static final byte[] ALIGNMENT_CENTER = {0x1B, 0x61, 0x01};
    public static final byte[] ALIGNMENT_RIGHT = {0x1B, 0x61, 0x02};

    /** GS v 0 m (normal density); the caller appends xL xH yL yH and the raster bytes. */
    public static final byte[] RASTER_BIT_IMAGE_NORMAL = {0x1D, 0x76, 0x30, 0x00};
}
