/*
 * Holds one piece of printable content, either a text string with size, alignment and style flags
 * or a bitmap with an alignment. Shorter constructors chain into longer ones and fill in defaults,
 * and the bold, italic and underline flags start false and change only through their setters.
 */
package app.printer;

import android.graphics.Bitmap;

public class PrintItem {

    /**
     * The image constructors never assign size, so an image item keeps size 1 from this
     * initializer.
     */
    private int size = 1, align = 3;
    private String text;
    private boolean bold, italic, underline, strikeThru;
    private Bitmap image;

    public PrintItem(String text) {
        this(text, 1);
    }

    /**
     * With only text given, the chain ends with size 1, align 3 and no strike-through.
     */
    public PrintItem(String text, int size) {
        this(text, size, 3);
    }

    public PrintItem(String text, int size, int align) {
        this(text, size, align, false);
    }

    public PrintItem(String text, int size, int align, boolean strikeThru) {
        this.text = text;
        this.align = align;
        this.size = size;
        this.strikeThru = strikeThru;
    }

    public PrintItem(Bitmap image) {
        this(image, 2);
    }

    /**
     * Text stays null here and image stays null in the text constructors, so an item holds only
     * one kind of content unless a setter adds the other.
     */
    public PrintItem(Bitmap image, int align) {
        this.image = image;
        this.align = align;
    }

    public String getText() {
        return text;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public int getAlign() {
        return align;
    }

    public int getSize() {
        return size;
    }

    public boolean isStrikeThru() {
        return strikeThru;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStrikeThru(boolean strikeThru) {
        this.strikeThru = strikeThru;
    }
}
