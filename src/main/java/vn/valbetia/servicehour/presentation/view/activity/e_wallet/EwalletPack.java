/*
 * Carries a confirmed wallet payment from BroadcastEWalletPayment to its listener. It holds the
 * raw server JSON, the wallet type code and the local transaction id. The app and wallet
 * transaction ids are filled only for type 6 and are otherwise null. The fields have package
 * access, so code in this package can also read them directly.
 */
package vn.valbetia.servicehour.presentation.view.activity.e_wallet;

public class EwalletPack {
    String dataFromServer;
    String transactionLocalId;
    int ewalletType;
    String appTransationId;
    String zalopayTransactionId;

    public EwalletPack() {
    }

    public String getAppTransationId() {
        return appTransationId;
    }

    public String getDataFromServer() {
        return dataFromServer;
    }

    public int getEwalletType() {
        return ewalletType;
    }

    public String getTransactionLocalId() {
        return transactionLocalId;
    }

    public String getZalopayTransactionId() {
        return zalopayTransactionId;
    }

    public void setAppTransationId(String appTransationId) {
        this.appTransationId = appTransationId;
    }

    public void setDataFromServer(String dataFromServer) {
        this.dataFromServer = dataFromServer;
    }

    public void setEwalletType(int ewalletType) {
        this.ewalletType = ewalletType;
    }

    public void setTransactionLocalId(String transactionLocalId) {
        this.transactionLocalId = transactionLocalId;
    }

    public void setZalopayTransactionId(String zalopayTransactionId) {
        this.zalopayTransactionId = zalopayTransactionId;
    }
}
