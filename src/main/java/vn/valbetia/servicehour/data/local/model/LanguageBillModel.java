/*
 * Pairs a string id with two int values, language and image, all supplied through the constructor;
 * the zero initializers on the int fields are overwritten there, and setters can replace any value
 * later.
 */
package vn.valbetia.servicehour.data.local.model;

public class LanguageBillModel {

    private String id;
    private int language = 0;
    private int image = 0;

    public String getId() {
        return id;
    }

    public int getImage() {
        return image;
    }

    public int getLanguage() {
        return language;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public LanguageBillModel(String id, int language, int image) {
        this.id = id;
        this.language = language;
        this.image = image;
    }
}
