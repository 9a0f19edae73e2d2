/*
 * Holds a notification entry in memory. The constructor fills the type, title, content, time and
 * link, and always starts haveImage at false, while isShowMore starts false from its initializer;
 * setters can change any of them later.
 */
package vn.valbetia.servicehour.data.local.model;

public class ItemNotification {

    private int typeNotyfy;
    private String titleNotify;
    private String content;
    /**
     * time is a boxed Long and may be null, so unboxing it into a long throws
     * NullPointerException.
     */
    private Long time;
    private String link;
    /**
     * The Boolean flags can be set to null through their setters, and getHaveImage or getShowMore
     * then return null, which fails if unboxed.
     */
    private Boolean haveImage;
    private Boolean isShowMore = false;

    public String getContent() {
        return content;
    }

    public Boolean getHaveImage() {
        return haveImage;
    }

    public String getLink() {
        return link;
    }

    public Boolean getShowMore() {
        return isShowMore;
    }

    public Long getTime() {
        return time;
    }

    public String getTitleNotify() {
        return titleNotify;
    }

    public int getTypeNotyfy() {
        return typeNotyfy;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHaveImage(Boolean haveImage) {
        this.haveImage = haveImage;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setShowMore(Boolean showMore) {
        isShowMore = showMore;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTitleNotify(String titleNotify) {
        this.titleNotify = titleNotify;
    }

    public void setTypeNotyfy(int typeNotyfy) {
        this.typeNotyfy = typeNotyfy;
    }

    public ItemNotification(int typeNotyfy, String titleNotify, String content, Long time, String link) {
        setTypeNotyfy(typeNotyfy);
        setTitleNotify(titleNotify);
        setContent(content);
        setTime(time);
        setLink(link);
        setHaveImage(false);
    }
}
