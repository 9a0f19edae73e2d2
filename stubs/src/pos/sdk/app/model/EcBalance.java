package pos.sdk.app.model;

/**
 * Stand-in for the smart-POS vendor SDK's electronic-cash balance model: the balance of the card
 * and its currency code, as the terminal reports them.
 */
public class EcBalance {
    private String balance;
    private String currencyCode;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
