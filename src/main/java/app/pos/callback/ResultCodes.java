/*
 * Defines two integer state constants: on is 1, off is 0.
 */
package app.pos.callback;

public class ResultCodes
{
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;
}
