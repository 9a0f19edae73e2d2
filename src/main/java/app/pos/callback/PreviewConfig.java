/*
 * Holds one public string constant, PREVIEW_MODE, set to "preview".
 */
package app.pos.callback;

public class PreviewConfig
{
    public static final String PREVIEW_MODE = "preview";
}
