package vn.valbetia.servicehour.data.local.model;

/**
 * One row of the suggestion picker: a suggested text (type 0), or the trailing row of type 1
 * that opens the suggestion editor.
 */
public class SuggestionItemSelect {
    private String content;
    private int type;

    public SuggestionItemSelect(String content) {
        this.content = content;
        this.type = 0;
    }

    public SuggestionItemSelect(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
