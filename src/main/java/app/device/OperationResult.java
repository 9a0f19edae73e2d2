/*
 * Mutable pair of an int status code and a string payload that many device calls return and
 * listener callbacks receive.
 */
package app.device;

public class OperationResult {

    private int statusCode;
    private String data;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "OperationResult{" +
                "statusCode=" + statusCode +
                ", data='" + data + '\'' +
                '}';
    }

    /**
     * Leaves statusCode at 0 and data null; toString then shows the data as null inside quotes.
     */
    public OperationResult() {
    }

    public OperationResult(int statusCode, String data) {
        this.statusCode = statusCode;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
