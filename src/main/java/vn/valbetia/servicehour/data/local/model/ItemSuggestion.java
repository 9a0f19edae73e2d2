package vn.valbetia.servicehour.data.local.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One suggested note text of a CategorySuggestion, stored in the shop's hint notes JSON.
 */
public class ItemSuggestion {
    @Expose
    @SerializedName("suggestionContent")
    private String suggestionContent;

    public ItemSuggestion(String suggestionContent) {
        this.suggestionContent = suggestionContent;
    }

    public String getSuggestionContent() {
        return suggestionContent;
    }
}
