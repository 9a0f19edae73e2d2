/*
 * Part of the server stand-in (stubs/server): a plain stand-in for the e-wallet payment providers
 * that ApiUtils reaches through ServerConfig, which can't be had here: ZaloPay (v001/tpe/createorder,
 * getstatusbyapptransid, partialrefund, getpartialrefundstatus) and VNPay QR (create-QR at the root,
 * CheckTrans, refund). It keeps each payment the app asks for, with the amount the app sent; the QR
 * content it returns names the app's transaction id and amount. A payment stays unpaid: only a
 * test's own call, StubServer.markPaidInTest, marks one paid. Refunds of a paid payment are recorded.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class PaymentProviders {
    private PaymentProviders() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        // ZaloPay's createorder also requires a mac, an HMAC of the order fields keyed with the
        // merchant's key, and rejects a request whose mac does not match; this stub reads no mac
        // and no app id, and opens a payment for any non-empty apptransid with a positive amount.
        s.openRoute("v001/tpe/createorder", r -> {
            if (r.p("apptransid").isEmpty() || Json.num(r.p("amount")) <= 0) return zalo(-2, "Invalid order");
            JsonObject p = payment(st, "zalopay", r.p("apptransid"), r.p("amount"));
            JsonObject out = zalo(1, "Success");
            out.addProperty("orderurl", "zalopay://pay?apptransid=" + r.p("apptransid") + "&amount=" + Json.str(p, "amount"));
            out.addProperty("zptranstoken", Json.str(p, "provider_id"));
            return out;
        });
        s.openRoute("v001/tpe/getstatusbyapptransid", r -> {
            JsonObject p = payments(st).getAsJsonObject(r.p("apptransid"));
            if (p == null) return zalo(-1, "Transaction not found");
            if (!"1".equals(Json.str(p, "paid"))) return zalo(3, "The payment has not been made yet.");
            JsonObject out = zalo(1, "Success");
            out.addProperty("zptransid", Json.str(p, "provider_id"));
            out.addProperty("amount", Json.str(p, "amount"));
            return out;
        });
        s.openRoute("v001/tpe/partialrefund", r -> {
            JsonObject p = paidById(st, r.p("zptransid"));
            String problem = refund(p, r.p("mrefundid"), r.p("amount"), r.p("description"));
            if (problem != null) return zalo(-1, problem);
            JsonObject out = zalo(1, "Success");
            out.addProperty("mrefundid", r.p("mrefundid"));
            return out;
        });
        s.openRoute("v001/tpe/getpartialrefundstatus", r -> {
            for (JsonObject p : st.list("providers", "payments")) {
                for (com.google.gson.JsonElement e : p.getAsJsonArray("refunds")) {
                    if (Json.str(e.getAsJsonObject(), "refund_id").equals(r.p("mrefundid"))) return zalo(1, "Refunded");
                }
            }
            return zalo(-1, "Refund not found");
        });

        // VNPay: JSON bodies; code "00" is a success
        s.openRoute("", r -> {
            String txn = Json.str(r.body, "txnId"), amount = Json.str(r.body, "amount");
            JsonObject out = new JsonObject();
            if (txn.isEmpty() || Json.num(amount) <= 0) {
                out.addProperty("code", "01");
                out.addProperty("message", "Invalid order");
                out.addProperty("data", "");
                return out;
            }
            JsonObject p = payment(st, "vnpay", txn, amount);
            out.addProperty("code", "00");
            out.addProperty("message", "Success");
            out.addProperty("data", "vnpay://pay?txnId=" + txn + "&amount=" + Json.str(p, "amount"));
            out.addProperty("idQrcode", Json.str(p, "provider_id"));
            return out;
        });
        s.openRoute("CheckTransaction/rest/api/CheckTrans", r -> {
            JsonObject p = payments(st).getAsJsonObject(Json.str(r.body, "txnId"));
            JsonObject out = new JsonObject();
            out.addProperty("txnId", Json.str(r.body, "txnId"));
            boolean paid = p != null && "1".equals(Json.str(p, "paid"));
            out.addProperty("code", paid ? "00" : p == null ? "01" : "02");
            out.addProperty("message", paid ? "Success" : p == null ? "Transaction not found" : "The payment has not been made yet.");
            if (paid) {
                for (String k : new String[]{"debitAmount", "realAmount"}) out.addProperty(k, Json.str(p, "amount"));
                out.addProperty("qrTrace", Json.str(p, "provider_id"));
                out.addProperty("payDate", Json.str(p, "paid_date"));
            }
            return out;
        });
        s.openRoute("VnPaymentRefund/rest/vnpayment/refund", r -> {
            JsonObject p = payments(st).getAsJsonObject(Json.str(r.body, "payTxnId"));
            String problem = refund(p == null || !"1".equals(Json.str(p, "paid")) ? null : p,
                    Json.str(r.body, "refundTxnId"), Json.str(r.body, "amount"), Json.str(r.body, "refundContent"));
            JsonObject out = new JsonObject();
            out.addProperty("payTxnId", Json.str(r.body, "payTxnId"));
            out.addProperty("refundTxnId", Json.str(r.body, "refundTxnId"));
            out.addProperty("resCode", problem == null ? "00" : "01");
            out.addProperty("resDesc", problem == null ? "Success" : problem);
            out.addProperty("refundDate", Json.now());
            return out;
        });
    }

    /** Marks paid the payment that the app opened for its transaction id (ZaloPay's apptransid ends with it). */
    static boolean markPaid(Store st, String transactionId) {
        for (JsonObject p : st.list("providers", "payments")) {
            String id = Json.str(p, "app_id");
            if (id.equals(transactionId) || id.endsWith("_" + transactionId)) {
                p.addProperty("paid", "1");
                p.addProperty("paid_date", new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new java.util.Date()));
                return true;
            }
        }
        return false;
    }

    private static JsonObject payments(Store st) {
        return st.coll("providers", "payments");
    }

    /** The payment of the app's id: opened unpaid, or asked again for the amount sent (a new QR for it). */
    private static JsonObject payment(Store st, String provider, String appId, String amount) {
        JsonObject p = payments(st).getAsJsonObject(appId);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("provider", provider);
            p.addProperty("app_id", appId);
            p.addProperty("provider_id", st.nextId());
            p.addProperty("paid", "0");
            p.add("refunds", new JsonArray());
            payments(st).add(appId, p);
        }
        if (!"1".equals(Json.str(p, "paid"))) p.addProperty("amount", Json.fmt(Json.num(amount)));
        return p;
    }

    private static JsonObject paidById(Store st, String providerId) {
        for (JsonObject p : st.list("providers", "payments")) {
            if (Json.str(p, "provider_id").equals(providerId) && "1".equals(Json.str(p, "paid"))) return p;
        }
        return null;
    }

    /** Records a refund of a paid payment; the reason it is refused, or null. */
    private static String refund(JsonObject p, String refundId, String amount, String description) {
        if (p == null) return "Transaction not paid";
        double refunded = 0;
        for (com.google.gson.JsonElement e : p.getAsJsonArray("refunds")) refunded += Json.num(Json.str(e.getAsJsonObject(), "amount"));
        if (Json.num(amount) <= 0 || refunded + Json.num(amount) > Json.num(Json.str(p, "amount"))) return "Refund exceeds the payment";
        JsonObject refund = new JsonObject();
        refund.addProperty("refund_id", refundId);
        refund.addProperty("amount", Json.fmt(Json.num(amount)));
        refund.addProperty("description", description);
        refund.addProperty("date", Json.now());
        p.getAsJsonArray("refunds").add(refund);
        return null;
    }

    private static JsonObject zalo(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("returncode", code);
        out.addProperty("returnmessage", message);
        return out;
    }
}
