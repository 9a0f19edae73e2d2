/*
 * Gson model for a JSON object keyed by language code, where each key holds a Title and Content
 * pair read into the inner country class. A key absent from the JSON leaves its field null, so
 * callers should check for null before using it.
 */
package vn.valbetia.servicehour.data.local.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewRenewAccountModel {

    /**
     * Expose has an effect only when Gson is built with excludeFieldsWithoutExposeAnnotation;
     * otherwise these fields are mapped anyway.
     */
    @SerializedName("def")
    @Expose
    country def;
    @SerializedName("en")
    @Expose
    country en;
    @SerializedName("ja")
    @Expose
    country ja;
    @SerializedName("vi")
    @Expose
    country vi;
    @SerializedName("zh")
    @Expose
    country zh;
    /**
     * The key zh-rCN contains a hyphen and is not a valid Java identifier, so SerializedName maps
     * it onto zhrCN.
     */
    @SerializedName("zh-rCN")
    @Expose
    country zhrCN;

    public country getDef() {
        return def;
    }

    public country getEn() {
        return en;
    }

    public country getJa() {
        return ja;
    }

    public country getVi() {
        return vi;
    }

    public country getZh() {
        return zh;
    }

    public country getZhrCN() {
        return zhrCN;
    }

    public void setDef(country def) {
        this.def = def;
    }

    public void setEn(country en) {
        this.en = en;
    }

    public void setJa(country ja) {
        this.ja = ja;
    }

    public void setVi(country vi) {
        this.vi = vi;
    }

    public void setZh(country zh) {
        this.zh = zh;
    }

    public void setZhrCN(country zhrCN) {
        this.zhrCN = zhrCN;
    }

    public class country {
        /**
         * The JSON keys are capitalised as Title and Content, and Gson matches them
         * case-sensitively.
         */
        @SerializedName("Title")
        @Expose
        String Title;

        @SerializedName("Content")
        @Expose
        String Content;

        public String getContent() {
            return Content;
        }

        public String getTitle() {
            return Title;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }
}
