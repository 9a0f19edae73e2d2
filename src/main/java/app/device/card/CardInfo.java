/*
 * Mutable holder for the outcome of a card read, as returned by DeviceManager.readCard and
 * readMagCard and passed to DeviceListener callbacks such as onReadCard. It carries an int result
 * code plus string fields for card type, number, expiry, holder name, encrypted track data, IC
 * data and response details. The class does no validation or parsing: each setter stores its
 * argument as given, null included, and each getter returns the stored reference.
 */
package app.device.card;

public class CardInfo {

    /**
     * 状态码
     */
    private int resultCode;
    /**
     * 卡类型
     */
    private String cardType;
    /**
     * 卡号
     */
    private String cardNo;
    /**
     * 有效期
     */
    private String cardValidThru;
    /**
     * 持卡人姓名
     */
    private String cardHolderName;
    /**
     * 加密1磁道
     */
    private String encTrack1;
    /**
     * 加密2磁道
     */
    private String encTrack2;
    /**
     * 加密3磁道
     */
    private String encTrack3;
    /**
     * IC数据
     */
    private String icData55;
    /**
     * 卡序列号
     */
    private String cardSequence;
    /**
     * 响应码
     */
    private String responseCode;
    /**
     * 描述信息
     */
    private String comments;
    /**
     * 服务码
     */
    private String serviceCode;
    /**
     * 状态码
     */
    private String responseStatus;

    /**
     * resultCode is the only int field and defaults to 0, so a CardInfo whose code was never set
     * reports 0, the same as an explicit 0.
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardSequence() {
        return cardSequence;
    }

    /**
     * Card type is kept as free text; nothing here limits it to a fixed set of values.
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardValidThru() {
        return cardValidThru;
    }

    public void setCardValidThru(String cardValidThru) {
        this.cardValidThru = cardValidThru;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getEncTrack1() {
        return encTrack1;
    }

    public void setEncTrack1(String encTrack1) {
        this.encTrack1 = encTrack1;
    }

    public String getEncTrack2() {
        return encTrack2;
    }

    public void setEncTrack2(String encTrack2) {
        this.encTrack2 = encTrack2;
    }

    public void setEncTrack3(String encTrack3) {
        this.encTrack3 = encTrack3;
    }

    public void setIcData55(String icData55) {
        this.icData55 = icData55;
    }

    /**
     * responseCode and responseStatus are separate strings with no link to the int resultCode;
     * setting one does not change the others.
     */
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * Lists every field except resultCode, so a logged CardInfo does not show its int result code;
     * unset fields appear as null.
     */
    @Override
    public String toString() {
        return "CardInfo [cardType=" + cardType + ", cardNo=" + cardNo + ", cardValidThru=" + cardValidThru
                + ", cardHolderName=" + cardHolderName + ", encTrack1=" + encTrack1 + ", encTrack2=" + encTrack2
                + ", encTrack3=" + encTrack3 + ", icData55=" + icData55 + ", cardSequence=" + cardSequence
                + ", responseCode=" + responseCode + ", comments=" + comments + ", serviceCode=" + serviceCode
                + ", responseStatus=" + responseStatus + "]";
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardSequence(String cardSequence) {
        this.cardSequence = cardSequence;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getComments() {
        return comments;
    }

    public String getEncTrack3() {
        return encTrack3;
    }

    public String getIcData55() {
        return icData55;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    /**
     * The parameter carries an m prefix but sets the same cardHolderName field that toString and
     * getCardHolderName read.
     */
    public void setCardHolderName(String mCardHolderName) {
        this.cardHolderName = mCardHolderName;
    }
}
