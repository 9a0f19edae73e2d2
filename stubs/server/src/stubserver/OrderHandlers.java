/*
 * Part of the server stand-in (stubs/server): stands in for the backend's order endpoints: order
 * upload (v3_syncOrder, the payload of task.transfer_local_server_data), order lists and single
 * orders, cancel, kitchen item status, table moves, print-on-another-device jobs, bookings,
 * e-wallet payment registration and the interior (Retail) shop. An expired shop's orders are refused with invalid_code "expire".
 * The voucher codes an uploaded order's payments applied are used from then on.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class OrderHandlers {
    /** Order statuses that end an order (Constants: 4 paid, 5 cancelled, 7 owed, 10 split). */
    private static final String[] FINISHED = {"4", "5", "7", "10"};

    private OrderHandlers() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.route("v3_syncOrder", r -> sync(st, r));
        s.route("getAllOrder", r -> {
            boolean withFinished = "1".equals(r.p("paidflg"));
            double days = Json.num(r.p("days"));
            String since = days > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(System.currentTimeMillis() - (long) (days * 86_400_000L))) : "";
            JsonArray out = new JsonArray();
            for (JsonObject o : st.list(r.shopId, "orders")) {
                if (!withFinished && finished(Json.str(o, "order_status"))) continue;
                if (!since.isEmpty() && Json.str(o, "order_local_date").compareTo(since) < 0) continue;
                JsonObject copy = o.deepCopy();
                copy.addProperty("get_time", Json.now());
                out.add(copy);
            }
            return StubServer.ok(out);
        });
        s.route("getOrder", r -> {
            JsonObject o = find(st, r, r.p("order_id"), r.p("order_local_id"));
            return o == null ? StubServer.fail("Order not found") : StubServer.ok(o);
        });
        s.route("cancelOrder", r -> {
            JsonObject o = find(st, r, r.p("order_id"), "");
            if (o == null) return StubServer.fail("Order not found");
            o.addProperty("order_status", "5");
            o.addProperty("status", "5");
            o.addProperty("cancel_reason", r.p("cancel_reason"));
            bump(o);
            return StubServer.ok(o);
        });
        s.route("v3_updateOrdersItemsStatus", r -> {
            JsonArray updated = new JsonArray();
            for (Map<String, String> row : Json.rows(r.form, "order_item_ids")) {
                String itemId = row.get("");
                for (JsonObject o : st.list(r.shopId, "orders")) {
                    for (JsonElement e : o.getAsJsonArray("item")) {
                        JsonObject item = e.getAsJsonObject();
                        if (!Json.str(item, "order_food_id").equals(itemId)) continue;
                        item.addProperty("order_food_status", r.p("order_item_status"));
                        item.addProperty("food_order_status", r.p("order_item_status"));
                        item.addProperty("order_item_version_code", String.valueOf((long) Json.num(Json.str(item, "order_item_version_code")) + 1));
                        bump(o);
                        if (!updated.contains(o.get("order_id"))) updated.add(o.get("order_id"));
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("updated_order_ids", updated);
            return StubServer.ok(data);
        });
        s.route("v2_changeOrderTableName", r -> {
            JsonObject o = find(st, r, r.p("order_id"), "");
            if (o == null) return StubServer.fail("Order not found");
            JsonObject to = MenuHandlers.get(st, r, "tables", r.p("to_table"));
            if (to != null) {
                o.addProperty("table_id", r.p("to_table"));
                o.addProperty("table_name", Json.str(to, "table_name"));
            } else {
                o.addProperty("table_name", r.p("to_table"));
            }
            bump(o);
            return StubServer.ok(new JsonObject());
        });
        s.route("updateOrderTableName", r -> {
            JsonObject o = find(st, r, r.p("order_id"), "");
            if (o == null) return StubServer.fail("Order not found");
            o.addProperty("table_name", r.p("table_name"));
            bump(o);
            return StubServer.ok(new JsonObject());
        });
        // Calls and refresh requests reach other devices only by push, which this stand-in cannot send: they are recorded.
        s.route("callShop", r -> StubServer.ok(MenuHandlers.add(st, r, "calls", MenuHandlers.pick(r.form, "area_name", "table_name", "type"))));
        // every device of the shop finds its open orders updated on its next order fetch
        s.route("updateAllOrdersShop", r -> {
            for (JsonObject o : st.list(r.shopId, "orders")) if (!finished(Json.str(o, "order_status"))) o.addProperty("last_update", Json.now());
            return StubServer.ok(new JsonObject());
        });
        s.route("deleteOrderShop", r -> {
            long expire = (long) Json.num(r.p("expire"));
            long now = System.currentTimeMillis() / 1000;
            // The request stamp is the time in seconds times 3 plus 99: an old or forged stamp is refused.
            if ((expire - 99) % 3 != 0 || Math.abs((expire - 99) / 3 - now) > 600) return StubServer.fail("Request expired");
            for (JsonObject o : st.list(r.shopId, "orders")) o.addProperty("invalid", "1");
            return StubServer.ok(new JsonObject());
        });

        // Print on another device: the job is kept under a session id for that device to fetch.
        s.route("printOrder", r -> print(st, r));
        s.route("printOrderKitchenBar", r -> print(st, r));
        s.route("getPrintOrderBySession", r -> {
            JsonObject job = st.find(r.shopId, "print_jobs", "session", r.p("session"));
            return job == null ? StubServer.fail("Print job not found") : StubServer.ok(job);
        });

        // the reservations still to confirm, their booked menus as JSON text
        s.route("getListReservation", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject booking : st.list(r.shopId, "reservations")) {
                if ("1".equals(Json.str(booking, "confirmed"))) continue;
                JsonObject row = booking.deepCopy();
                if (row.has("menus") && !row.get("menus").isJsonPrimitive()) row.addProperty("menus", row.get("menus").toString());
                out.add(row);
            }
            return StubServer.ok(out);
        });
        s.route("confirmReservation", r -> {
            JsonObject booking = MenuHandlers.get(st, r, "reservations", r.p("reservation_id"));
            if (booking == null) return StubServer.fail("Reservation not found");
            booking.addProperty("confirmed", "1");
            return StubServer.ok(new JsonObject());
        });
        s.route("registerEwalletTransactionPush", r -> {
            Map<String, String> values = MenuHandlers.pick(r.form, "order_local_id", "e_wallet_type", "account_id",
                    "transaction_local_id", "device_id", "push_id", "device_type");
            return StubServer.ok(MenuHandlers.add(st, r, "ewallet_payments", values));
        });
        // The interior shop ("Retail shop"): the shop that sells there (interior_shop "1", set by the data file) lists
        // its products and promotions and receives the orders. The calls carry no token: send_date and its MD5 checksum.
        s.openRoute("getCategoryInteriorShop", r -> interior(st, r, "foods"));
        s.openRoute("getInteriorShopPromotion", r -> interior(st, r, "promotions"));
        s.openRoute("sendOrderInteriorShop", r -> {
            JsonObject refused = interior(st, r, "interior_orders");
            if (!"success".equals(Json.str(refused, "status"))) return refused;
            StubServer.Req seller = new StubServer.Req(r.path, r.form, null);
            seller.shopId = seller(st);
            if (seller.shopId.isEmpty()) return StubServer.fail("The interior shop is not open");
            JsonObject order = MenuHandlers.add(st, seller, "interior_orders", MenuHandlers.pick(r.form, "customer_name", "phone", "address", "note", "total_price", "send_date"));
            JsonArray items = new JsonArray();
            for (Map<String, String> row : Json.rows(r.form, "food")) items(st, items, row);
            order.add("item", items);
            return StubServer.ok(order);
        });
    }

    /** A list of the interior shop's seller (empty while none sells there), when the checksum is send_date's. */
    private static JsonObject interior(Store st, StubServer.Req r, String coll) throws Exception {
        if (r.p("send_date").isEmpty() || !md5(r.p("send_date")).equals(r.p("checksum"))) return StubServer.fail("Checksum không hợp lệ");
        return StubServer.ok(seller(st).isEmpty() ? new JsonArray() : Json.array(st.list(seller(st), coll)));
    }

    private static String seller(Store st) {
        for (Map.Entry<String, JsonElement> e : st.shops().entrySet()) {
            if ("1".equals(Json.str(e.getValue().getAsJsonObject(), "interior_shop"))) return e.getKey();
        }
        return "";
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static boolean finished(String status) {
        for (String f : FINISHED) if (f.equals(status)) return true;
        return false;
    }

    static JsonObject find(Store st, StubServer.Req r, String orderId, String localId) {
        JsonObject o = null;
        if (!orderId.isEmpty() && !orderId.equals("0")) o = st.coll(r.shopId, "orders").getAsJsonObject(orderId);
        if (o == null && !localId.isEmpty() && !localId.equals("0")) o = st.find(r.shopId, "orders", "order_local_id", localId);
        return o == null || "1".equals(Json.str(o, "invalid")) ? null : o;
    }

    private static void bump(JsonObject o) {
        o.addProperty("version_code", String.valueOf((long) Json.num(Json.str(o, "version_code")) + 1));
        o.addProperty("version_code_change_order", Json.str(o, "version_code"));
        o.addProperty("last_update", Json.now());
    }

    /**
     * Stores an uploaded order with its items (food[j][...]). The newer version wins: an upload
     * older than the stored order is answered with the stored one. The reply carries the order as
     * stored, action_code 0 (merge), and the shop's expiry.
     */
    private static JsonObject sync(Store st, StubServer.Req r) {
        String expire = Json.str(r.shop, "shop_expire_date");
        if (expire.compareTo(Json.now()) <= 0) {
            JsonObject data = new JsonObject();
            data.addProperty("invalid_code", "expire");
            data.addProperty("shop_expire_date", expire);
            return StubServer.reply("error", "Shop expired", data);
        }
        JsonObject o = find(st, r, r.p("order_id"), r.p("order_local_id"));
        boolean isNew = o == null;
        if (isNew) {
            o = new JsonObject();
            String id = st.nextId();
            o.addProperty("order_id", id);
            o.addProperty("shop_id", r.shopId);
            o.add("item", new JsonArray());
            st.coll(r.shopId, "orders").add(id, o);
        }
        long stored = (long) Json.num(Json.str(o, "version_code"));
        long sent = (long) Json.num(r.p("version_code"));
        if (isNew || sent >= stored) {
            String code = Json.str(o, "order_code");
            for (Map.Entry<String, String> e : r.form.entrySet()) {
                String k = e.getKey();
                if (k.contains("[") || k.equals("token") || k.equals("order_id") || k.equals("shop_id")) continue;
                o.addProperty(k, e.getValue());
            }
            // an order sent without a code (the app numbers orders itself only when set to) keeps the one the
            // server gave it: the sent prefix and the shop's running number
            if (r.p("order_code").isEmpty()) {
                o.addProperty("order_code", !code.isEmpty() ? code : r.p("prefix_order_code") + String.format("%04d", st.list(r.shopId, "orders").size()));
            }
            o.addProperty("status", r.p("order_status"));
            o.addProperty("order_regdate_local_time", r.p("order_local_date"));
            o.addProperty("paid_mount", Json.num(r.p("paid_total")));
            o.addProperty("paid_amount", r.p("paid_total"));
            o.addProperty("version_code", String.valueOf(Math.max(sent, 1)));
            o.addProperty("last_update", Json.now());
            JsonArray items = o.getAsJsonArray("item");
            for (Map<String, String> row : Json.rows(r.form, "food")) items(st, items, row);
            useVouchers(st, r, o);
            bookSale(st, r, o);
        }
        JsonObject data = o.deepCopy();
        data.addProperty("action_code", "0");
        data.addProperty("invalid_code", "");
        data.addProperty("shop_expire_date", expire);
        return StubServer.ok(data);
    }

    /**
     * A paid or owed order's paid part is its sale's income row in the cash book (category 1, source type 1 and the
     * order's local id), one row an order: a later upload of it updates that row. Its unpaid part is no part of the row
     * (no debt amount): the customer's debt is counted from the owed order itself.
     */
    private static void bookSale(Store st, StubServer.Req r, JsonObject o) {
        String status = Json.str(o, "order_status"), localId = Json.str(o, "order_local_id"), paid = Json.fmt(Json.num(Json.str(o, "paid_total")));
        if (localId.isEmpty() || Json.num(paid) <= 0 || !status.equals("4") && !status.equals("7")) return;
        JsonObject t = st.find(r.shopId, "transactions", "transaction_local_id", "order" + localId);
        if (t == null) {
            t = MenuHandlers.add(st, r, "transactions", new java.util.HashMap<>());
            t.addProperty("transaction_id", Json.str(t, "id"));
            t.addProperty("transaction_local_id", "order" + localId);
        }
        t.addProperty("type", "1");
        t.addProperty("category", "1");
        t.addProperty("categoryName", Json.str(st.coll("0", "transaction_categories").getAsJsonObject("1"), "name"));
        for (String k : new String[]{"soure_type", "source_type"}) t.addProperty(k, "1");
        for (String k : new String[]{"soure_id", "source_id"}) t.addProperty(k, localId);
        for (String k : new String[]{"amount", "input_amount", "total"}) t.addProperty(k, paid);
        t.addProperty("asset_id", Json.str(o, "payment_method"));
        t.addProperty("asset_name", Json.str(MenuHandlers.get(st, r, "wallets", Json.str(o, "payment_method")), "name"));
        for (String k : new String[]{"regdate", "regdate_local", "update_local"}) t.addProperty(k, Json.str(o, "order_local_date"));
        t.addProperty("whowith_id", Json.str(o, "customer_id"));
        t.addProperty("whowith_name", Json.str(o, "customer_name"));
        t.addProperty("shift_local_id", Json.str(o, "shift_local_id"));
        t.addProperty("account_id", Json.str(o, "cashier_id"));
        t.addProperty("account_name", Json.str(o, "cashier_name"));
        t.addProperty("update", Json.now());
    }

    /** The issued codes of the vouchers the order's payments applied (multipaymethod[].voucher_detail) are used by it. */
    private static void useVouchers(Store st, StubServer.Req r, JsonObject order) {
        JsonElement pays = com.google.gson.JsonParser.parseString(r.p("multipaymethod"));
        if (!pays.isJsonArray()) return;
        for (JsonElement pay : pays.getAsJsonArray()) {
            String detail = pay.isJsonObject() ? Json.str(pay.getAsJsonObject(), "voucher_detail") : "";
            if (detail.isEmpty()) continue;
            JsonObject code = MoneyHandlers.voucherCode(st, r.shopId, Json.str(com.google.gson.JsonParser.parseString(detail).getAsJsonObject(), "voucher_code"));
            if (code == null || "1".equals(Json.str(code, "is_used"))) continue;
            code.addProperty("is_used", "1");
            code.addProperty("order_id", Json.str(order, "order_id"));
            code.addProperty("cashier_id", Json.str(r.account, "id"));
            code.addProperty("cashier_name", Json.str(r.account, "user_name"));
            Json.copy(r.form, code, "customer_id", "customer_name");
            code.addProperty("updated_at", Json.now());
        }
    }

    private static void items(Store st, JsonArray items, Map<String, String> row) {
        String localId = row.getOrDefault("order_item_local_id", "");
        JsonObject item = null;
        for (JsonElement e : items) {
            JsonObject each = e.getAsJsonObject();
            if (!localId.isEmpty() && localId.equals(Json.str(each, "order_item_local_id"))) item = each;
        }
        if (item == null) {
            item = new JsonObject();
            item.addProperty("order_food_id", st.nextId());
            items.add(item);
        } else if (Json.num(row.get("order_item_version_code")) < Json.num(Json.str(item, "order_item_version_code"))) {
            return;
        }
        for (Map.Entry<String, String> e : row.entrySet()) item.addProperty(e.getKey(), e.getValue());
        item.addProperty("order_food_status", row.getOrDefault("food_order_status", ""));
        item.addProperty("food_promotiondetail_id", row.getOrDefault("promotiondetail_id", "0"));
        item.addProperty("food_index", row.getOrDefault("orderIndexFood", "0"));
        item.addProperty("order_item_regdate_local_date", row.getOrDefault("order_item_local_date", ""));
    }

    private static JsonObject print(Store st, StubServer.Req r) {
        JsonObject o = find(st, r, r.p("order_id"), "");
        JsonObject job = MenuHandlers.add(st, r, "print_jobs", MenuHandlers.pick(r.form, "order_id", "staff_name_print", "device_print", "action"));
        job.addProperty("session", Json.str(job, "id"));
        // the ticket as the receiving device reads it (PrintBarkitchenReponse): the order's fields and its food list
        JsonObject payload = new JsonObject();
        for (Map.Entry<String, String> e : r.form.entrySet()) {
            if (!e.getKey().contains("[") && !e.getKey().equals("token")) payload.addProperty(e.getKey(), e.getValue());
        }
        JsonArray food = new JsonArray();
        for (Map<String, String> row : Json.rows(r.form, "food")) food.add(Json.obj(row));
        payload.add("food", food);
        job.addProperty("json", payload.toString());
        JsonObject data = o == null ? new JsonObject() : o.deepCopy();
        data.addProperty("code_msg", Json.str(job, "session"));
        data.addProperty("action_code", "0");
        return StubServer.ok(data);
    }
}
