package vn.valbetia.servicehour.presentation.view.dialog.dialog_report_setting;

/**
 * A folder of pictures on the device, as the picture picker lists them: its name, its path, the
 * picture shown for it and how many pictures it holds.
 */
public class FolderItem {
    public String name;
    public String path;
    public String coverImagePath;
    public int numOfImages;

    public FolderItem(String name, String path, String coverImagePath) {
        this.name = name;
        this.path = path;
        this.coverImagePath = coverImagePath;
    }
}
