/*
 * Carries one suggestion entry made of display text, an int type and an int category id, built
 * directly by callers rather than from JSON.
 */
package vn.valbetia.servicehour.data.local.model;

public class ItemListSuggestion {
    private int type = 0;
    private String contentSuggest;
    private int idCategory;

    public String getContentSuggest() {
        return contentSuggest;
    }

    public int getIdCategory() {
        return idCategory;
    }

    public int getType() {
        return type;
    }

    public void setContentSuggest(String contentSuggest) {
        this.contentSuggest = contentSuggest;
    }

    public void setIdCategory(int idCategory) {
        this.idCategory = idCategory;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * This constructor sets only the text, so type keeps its initial 0 and idCategory its default
     * 0.
     */
    public ItemListSuggestion(String contentSuggest) {
        setContentSuggest(contentSuggest);
    }

    public ItemListSuggestion(int type, int idCategory, String contentSuggest) {
        setType(type);
        setContentSuggest(contentSuggest);
        this.idCategory = idCategory;
    }
}
