/*
 * Stores notifications in the ORMLite table notification, where only id, title, body, createdTime,
 * typeOfNotification and status are columns. detailUrl, imgUrl, isShowMore and time live only in
 * memory and come back as their initial values when a row is read.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Model notification
 */
@DatabaseTable(tableName = "notification")
public class NotificationModel {

  /**
   * Filled in by the database when the row is created; it stays 0 before insertion and has no
   * setter.
   */
  @DatabaseField(generatedId = true)
  private long id;

  @DatabaseField
  private String title;

  @DatabaseField
  private String body;

  @DatabaseField
  private long createdTime;

  private String detailUrl = "";

  private String imgUrl = "";

  private Boolean isShowMore = false;

  /**
   * A display string separate from createdTime; the six-argument constructor sets this one and
   * leaves createdTime at 0.
   */
  private String time = "";

  public int getTypeOfNotification() {
    return typeOfNotification;
  }

  public void setTypeOfNotification(int typeOfNotification) {
    this.typeOfNotification = typeOfNotification;
  }

  @DatabaseField
  private int typeOfNotification;

  /**
   * Not set by the two- or six-argument constructors, so it keeps its default 0 there, the same
   * value the no-argument constructor gives.
   */
  @DatabaseField
  private int status;

  public long getCreatedTime() {
    return createdTime;
  }

  public void setCreatedTime(long createdTime) {
    this.createdTime = createdTime;
  }
  public NotificationModel(String title, String body, String time, String detailUrl, String imgUrl, int typeOfNotification) {
    this.title = title;
    this.body = body;
    this.time = time;
    this.detailUrl = detailUrl;
    this.imgUrl = imgUrl;
    this.typeOfNotification = typeOfNotification;
  }

  public NotificationModel(String title, String body) {
    this.title = title;
    this.body = body;
  }

  /**
   * ORMLite needs this no-argument constructor to build objects from rows; it starts title and
   * body as empty strings.
   */
  public NotificationModel() {
    this.title = "";
    this.body = "";
    this.status = 0;
  }

  public String getDetailUrl() {
    return detailUrl;
  }

  public void setDetailUrl(String detailUrl) {
    this.detailUrl = detailUrl;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public long getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getBody() {
    return body;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public Boolean getShowMore() {
    return isShowMore;
  }

  public void setShowMore(Boolean showMore) {
    isShowMore = showMore;
  }
}
