/*
 * Part of the server stand-in (stubs/server): stands in for the backend's money and stock
 * endpoints: cash book (transactions, categories, pre-saved rows), wallets, cash shifts, customers
 * and their debts and extra properties, inventory and its transactions, reports computed from the
 * stored orders, and the api-v2 loyalty endpoints (vouchers, card ranks, points, central printers).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

final class MoneyHandlers {
    private MoneyHandlers() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        // Cash-book categories.
        // the server's default categories (shop "0"), as the shop's, then the shop's own
        s.route("getTransactionCategory", r -> {
            JsonArray all = Json.array(st.list("0", "transaction_categories"));
            for (JsonElement c : all) c.getAsJsonObject().addProperty("shop_id", r.shopId);
            all.addAll(Json.array(st.list(r.shopId, "transaction_categories")));
            return StubServer.ok(all);
        });
        s.route("createTransactionCategory", r -> {
            if (r.p("category_name").trim().isEmpty()) return StubServer.fail("Tên danh mục trống");
            JsonObject c = MenuHandlers.add(st, r, "transaction_categories", MenuHandlers.pick(r.form, "type", "level"));
            transactionCategory(c, r);
            return StubServer.ok(c);
        });
        s.route("updateTransactionCategory", r -> {
            JsonObject c = MenuHandlers.get(st, r, "transaction_categories", r.p("category_id"));
            if (c == null) return StubServer.fail("Category not found");
            Json.copy(r.form, c, "type", "level", "invalid");
            transactionCategory(c, r);
            return StubServer.ok(c);
        });

        // Transactions, keyed by the app's transaction_local_id.
        s.route("transaction", r -> StubServer.ok(saveTransaction(st, r, "transactions")));
        s.route("syncTransaction", r -> StubServer.ok(saveTransaction(st, r, "transactions")));
        s.route("addPreSaveTransaction", r -> StubServer.ok(saveTransaction(st, r, "presaved_transactions")));
        s.route("getPreSaveTransaction", r -> StubServer.ok(transactionPage(st, r, st.list(r.shopId, "presaved_transactions"))));
        s.route("deletePreSaveTransaction", r -> {
            for (Map<String, String> row : Json.rows(r.form, "ids")) {
                JsonObject t = MenuHandlers.get(st, r, "presaved_transactions", row.get(""));
                if (t != null) t.addProperty("invalid", "1");
            }
            return StubServer.ok(transactionPage(st, r, st.list(r.shopId, "presaved_transactions")));
        });
        s.route("deleteTransaction", r -> MenuHandlers.delete(st, r, "transactions", r.p("transaction_id"), "Transaction"));
        s.route("transferAmount", r -> {
            if (MenuHandlers.get(st, r, "wallets", r.p("from_asset_id")) == null || MenuHandlers.get(st, r, "wallets", r.p("to_asset_id")) == null) {
                return StubServer.fail("Wallet not found");
            }
            String amount = r.p("input_amount");
            JsonObject out = transfer(st, r, "2", r.p("from_asset_id"), r.p("from_asset_name"), r.p("to_asset_name"), amount);
            transfer(st, r, "1", r.p("to_asset_id"), r.p("to_asset_name"), r.p("from_asset_name"), amount);
            return StubServer.ok(out);
        });
        for (String path : new String[]{"v2_getTransaction", "v3_getTransaction", "v6_getTransaction", "getInpriceTransaction", "getTransaction"}) {
            s.route(path, r -> {
                // the cost of sales report asks for whole days, each end sent with the time it was picked
                if (path.equals("getInpriceTransaction")) r.form.replaceAll((k, v) -> k.startsWith("date_") && v.length() > 10 ? v.substring(0, 10) : v);
                // the debts lists: source_type 2 what customers owe, 3 what the shop owes suppliers
                if (path.equals("v3_getTransaction") && (r.p("source_type").equals("2") || r.p("source_type").equals("3"))) return StubServer.ok(debts(st, r));
                return StubServer.ok(transactionPage(st, r, filterTransactions(st, r)));
            });
        }
        s.route("getTransactionShiftLocal", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : st.list(r.shopId, "transactions")) {
                if (Json.str(t, "shift_local_id").equals(r.p("shift_local_id"))) out.add(t.deepCopy());
            }
            return StubServer.ok(out);
        });

        // Wallets.
        s.route("v2_getListWallet", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : st.list(r.shopId, "wallets")) out.add(walletTotals(st, r.shopId, w));
            return StubServer.ok(out);
        });
        s.route("addWallet", r -> {
            if (r.p("name").trim().isEmpty()) return StubServer.fail("Tên ví trống");
            JsonObject w = MenuHandlers.add(st, r, "wallets", MenuHandlers.pick(r.form, "name", "defaultflg", "currency_denomination", "asset_currency", "e_wallet_info", "e_wallet_type", "type"));
            defaultWallet(st, r, w);
            return StubServer.ok(walletTotals(st, r.shopId, w));
        });
        s.route("updateWallet", r -> {
            JsonObject w = MenuHandlers.get(st, r, "wallets", r.p("wallet_id"));
            if (w == null) return StubServer.fail("Wallet not found");
            Json.copy(r.form, w, "name", "defaultflg", "currency_denomination", "asset_currency", "e_wallet_info", "e_wallet_type", "type");
            defaultWallet(st, r, w);
            return StubServer.ok(walletTotals(st, r.shopId, w));
        });

        // Cash shifts (actionflg 0 add, 1 open, 2 info, 3 close, 4 update), keyed by shift_local_id.
        s.route("openCloseShiftLocal", r -> {
            JsonObject shift = st.find(r.shopId, "shift_transfers", "shift_local_id", r.p("shift_local_id"));
            if (shift == null) {
                if (r.p("actionflg").equals("3") || r.p("actionflg").equals("2")) return StubServer.fail("Shift not found");
                shift = MenuHandlers.add(st, r, "shift_transfers", MenuHandlers.pick(r.form, "shift_local_id"));
            }
            for (Map.Entry<String, String> e : r.form.entrySet()) {
                if (!e.getKey().equals("token") && !e.getKey().equals("shop_id") && !e.getKey().contains("[")) shift.addProperty(e.getKey(), e.getValue());
            }
            shift.addProperty("lastupdate", Json.now());
            JsonObject data = new JsonObject();
            data.add("shift_transfer_local", shift.deepCopy());
            return StubServer.ok(data);
        });
        s.route("getRecentlyShiftLocal", r -> {
            List<JsonObject> all = st.list(r.shopId, "shift_transfers");
            return StubServer.ok(Json.array(all.subList(Math.max(0, all.size() - 10), all.size())));
        });
        s.route("getReportShiftLocal", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : ordersOfShift(st, r)) {
                boolean served = "4".equals(Json.str(o, "order_status")) || "7".equals(Json.str(o, "order_status"));
                if (r.form.containsKey("is_served") && ("1".equals(r.p("is_served")) != served)) continue;
                out.add(reportRow(o));
            }
            return StubServer.ok(out);
        });
        s.route("getInfoCloseShiftLocal", r -> {
            JsonObject d = new JsonObject();
            int orders = 0, served = 0, serving = 0, cancelled = 0;
            for (JsonObject o : ordersOfShift(st, r)) {
                String status = Json.str(o, "order_status");
                orders++;
                if (status.equals("5")) cancelled++;
                else if (status.equals("4") || status.equals("7")) served++;
                else serving++;
            }
            d.addProperty("sale_order_num", orders);
            d.addProperty("sale_served_num", served);
            d.addProperty("sale_serve_num", serving);
            d.addProperty("sale_cancel_num", cancelled);
            // Per wallet, as the app counts a shift itself: its paid and owed orders are the sale, its own
            // transactions (not an order's, nor the shift's opening or closing) income (type 1) or expense; a wallet
            // with neither is left out.
            JsonArray assets = new JsonArray();
            for (JsonObject w : st.list(r.shopId, "wallets")) {
                double sale = 0, discount = 0, surcharge = 0, debt = 0, in = 0, out = 0;
                int sales = 0, ins = 0, outs = 0;
                for (JsonObject o : ordersOfShift(st, r)) {
                    String status = Json.str(o, "order_status");
                    if (!Json.str(o, "payment_method").equals(Json.str(w, "id")) || !status.equals("4") && !status.equals("7")) continue;
                    sales++;
                    sale += Json.num(Json.str(o, "paid_total"));
                    discount += Json.num(Json.str(o, "discount_price"));
                    surcharge += Json.num(Json.str(o, "surcharge_price"));
                    if (status.equals("7")) {
                        double total = 0;
                        for (JsonElement e : o.getAsJsonArray("item")) total += Json.num(Json.str(e.getAsJsonObject(), "order_item_total_price"));
                        debt += total - Json.num(Json.str(o, "paid_total"));
                    }
                }
                double saleBeforeDiscount = sale + discount;
                for (JsonObject t : st.list(r.shopId, "transactions")) {
                    if (!Json.str(t, "shift_local_id").equals(r.p("shift_local_id")) || !Json.str(t, "asset_id").equals(Json.str(w, "id"))
                            || "1".equals(Json.str(t, "soure_type")) || Json.num(Json.str(t, "soure_id")) != 0 || "1".equals(Json.str(t, "invalid"))
                            || ("22".equals(Json.str(t, "category")) || "23".equals(Json.str(t, "category"))) && "1".equals(Json.str(t, "open_close_shift_type"))) continue;
                    discount += Json.num(Json.str(t, "discount"));
                    surcharge += Json.num(Json.str(t, "transaction_surcharge"));
                    debt += Json.num(Json.str(t, "debt_amount"));
                    if ("1".equals(Json.str(t, "type"))) {
                        ins++;
                        in += Json.num(Json.str(t, "total"));
                    } else {
                        outs++;
                        out += Json.num(Json.str(t, "total"));
                    }
                }
                if (sales + ins + outs == 0) continue;
                JsonObject a = new JsonObject();
                a.addProperty("asset_id", Json.str(w, "id"));
                a.addProperty("asset_name", Json.str(w, "name"));
                a.addProperty("sale_amount", sale);
                a.addProperty("sale_amount_before_discount", saleBeforeDiscount);
                a.addProperty("discount_amount", discount);
                a.addProperty("surcharge_amount", surcharge);
                a.addProperty("debt_amount", debt);
                a.addProperty("import_transaction_num", ins);
                a.addProperty("import_transaction_amount", in);
                a.addProperty("export_transaction_num", outs);
                a.addProperty("export_transaction_amount", out);
                a.addProperty("transaction_amount", sale + debt + in - out);
                assets.add(a);
            }
            d.add("assets", assets);
            return StubServer.ok(d);
        });
        s.route("getReportOrderFoodShiftLocal", r -> {
            // Sold foods of the shift, summed per food, one array per menu (category).
            Map<String, Map<String, JsonObject>> menus = new java.util.LinkedHashMap<>();
            double all = 0;
            for (JsonObject o : ordersOfShift(st, r)) {
                if ("5".equals(Json.str(o, "order_status"))) continue;
                for (JsonElement e : o.getAsJsonArray("item")) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject row = menus.computeIfAbsent(Json.str(item, "order_item_menu_id"), k -> new java.util.LinkedHashMap<>())
                            .computeIfAbsent(Json.str(item, "food_id"), k -> new JsonObject());
                    double price = Json.num(Json.str(item, "order_item_total_price"));
                    row.addProperty("food_name", Json.str(item, "food_name"));
                    row.addProperty("menu_id", (long) Json.num(Json.str(item, "order_item_menu_id")));
                    row.addProperty("menu_name", Json.str(item, "order_item_menu_name"));
                    row.addProperty("sum_num", Json.fmt(Json.num(Json.str(row, "sum_num")) + Json.num(Json.str(item, "food_quantity"))));
                    row.addProperty("sum_price", Json.fmt(Json.num(Json.str(row, "sum_price")) + price));
                    all += price;
                }
            }
            JsonArray out = new JsonArray();
            for (Map<String, JsonObject> foods : menus.values()) {
                JsonArray group = new JsonArray();
                for (JsonObject row : foods.values()) {
                    row.addProperty("percent", all == 0 ? 0 : Json.num(Json.str(row, "sum_price")) * 100 / all);
                    group.add(row);
                }
                out.add(group);
            }
            return StubServer.ok(out);
        });

        // Customers (and suppliers).
        s.route("getListCustomer", r -> {
            String keyword = r.p("keyword").toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonObject c : st.list(r.shopId, "customers")) {
                if (keyword.isEmpty() || Json.str(c, "name").toLowerCase().contains(keyword) || Json.str(c, "tel").contains(keyword)
                        || Json.str(c, "customer_code").toLowerCase().contains(keyword)) {
                    out.add(customer(st, r, c));
                }
            }
            return StubServer.ok(out);
        });
        s.route("addCustomer", r -> {
            if (r.p("name").trim().isEmpty()) return StubServer.fail("Tên khách hàng trống");
            JsonObject c = MenuHandlers.add(st, r, "customers", customerFields(r.form));
            c.addProperty("account_id", Json.str(r.account, "id"));
            return StubServer.ok(new JsonPrimitive(Json.str(c, "id")));
        });
        s.route("updateCustomer", r -> {
            JsonObject c = MenuHandlers.get(st, r, "customers", r.p("id"));
            if (c == null) return StubServer.fail("Customer not found");
            for (Map.Entry<String, String> e : customerFields(r.form).entrySet()) c.addProperty(e.getKey(), e.getValue());
            return StubServer.ok(customer(st, r, c));
        });
        s.route("deleteCustomer", r -> MenuHandlers.delete(st, r, "customers", r.p("id"), "Customer"));
        s.route("getDebtByCustomerId", r -> {
            // customer "0" is an order without a customer: a success with no customer in it
            if ("0".equals(r.p("customer_id"))) return StubServer.ok(null);
            JsonObject c = MenuHandlers.get(st, r, "customers", r.p("customer_id"));
            return c == null ? StubServer.fail("Customer not found") : StubServer.ok(customer(st, r, c));
        });
        s.route("getListOrderByCustomerId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : st.list(r.shopId, "orders")) {
                if (!Json.str(o, "customer_id").equals(r.p("customer_id"))) continue;
                JsonObject row = o.deepCopy();
                row.addProperty("total", Json.str(o, "total_price"));
                row.addProperty("paidTotal", Json.str(o, "paid_total"));
                row.add("items", o.get("item"));
                out.add(row);
            }
            return StubServer.ok(out);
        });
        s.route("getListCustomerExtraProperty", r -> StubServer.ok(Json.array(st.list(r.shopId, "customer_properties"))));
        // answers the rows made or changed, in the order sent
        s.route("updateCustomerExtraProperty", r -> {
            JsonArray changed = new JsonArray();
            for (Map<String, String> row : Json.rows(r.form, "extra_properties")) {
                if (!"1".equals(row.get("delete_flag")) && row.getOrDefault("extra_name", "").trim().isEmpty()) return StubServer.fail("Tên trường trống");
            }
            for (Map<String, String> row : Json.rows(r.form, "extra_properties")) {
                JsonObject p = MenuHandlers.get(st, r, "customer_properties", row.get("id"));
                if (p == null) {
                    if ("1".equals(row.get("delete_flag"))) continue;
                    p = MenuHandlers.add(st, r, "customer_properties", MenuHandlers.pick(row, "extra_name"));
                }
                if ("1".equals(row.get("delete_flag"))) p.addProperty("invalid", "1");
                else p.addProperty("extra_name", row.getOrDefault("extra_name", Json.str(p, "extra_name")));
                p.addProperty("lastupdate", Json.now());
                changed.add(p.deepCopy());
            }
            return StubServer.ok(changed);
        });

        // Inventory.
        s.route("addInventory", r -> {
            if (r.p("name").trim().isEmpty()) return StubServer.fail("Tên hàng trống");
            JsonObject inv = MenuHandlers.get(st, r, "inventory", r.p("id_inventory"));
            boolean opening = inv == null && "1".equals(r.p("create_transaction"));
            if (inv == null) {
                inv = MenuHandlers.add(st, r, "inventory", MenuHandlers.pick(r.form));
                inv.addProperty("total_balance", opening ? "0" : r.form.getOrDefault("first_balance", r.p("total_balance")));
            }
            Json.copy(r.form, inv, "name", "minimum_stockalert", "primary_unit", "display_unit", "display_to_primary_unit",
                    "supplier_name", "stock_catename", "stock_cateid", "note", "price", "account_id", "account_name", "avgprice");
            // the opening stock is the item's first import, priced as its display units (the item's price is one's)
            if (opening && Json.num(r.p("first_balance")) != 0) {
                Map<String, String> master = MenuHandlers.pick(r.form, "account_id", "account_name");
                master.put("type", "1");
                master.put("sub_type", "4");
                master.put("master_local_regdate", Json.now());
                Map<String, String> item = MenuHandlers.pick(r.form, "account_id", "account_name", "primary_unit");
                item.put("inventory_id", Json.str(inv, "id"));
                item.put("inventory_name", r.p("name"));
                item.put("quantity", r.p("first_balance"));
                item.put("price", Json.fmt(Json.num(r.p("first_balance")) / Json.num(r.p("display_to_primary_unit")) * Json.num(r.p("price"))));
                item.put("type", "1");
                item.put("sub_type", "4");
                item.put("primary_unit_convert", r.p("display_to_primary_unit"));
                item.put("unit_name", r.p("display_unit"));
                movement(st, r, master, java.util.Collections.singletonList(item));
            }
            return StubServer.ok(inv);
        });
        s.route("deleteInventory", r -> MenuHandlers.delete(st, r, "inventory", r.p("inventory_id"), "Inventory"));
        // The stock item picker's pages: "from" is the page (from 1), "to" the items a page.
        s.route("getListInventory", r -> StubServer.ok(Json.array(page(st.list(r.shopId, "inventory"), r.p("from"), r.p("to")))));
        s.route("searchInventory", r -> {
            List<JsonObject> found = st.list(r.shopId, "inventory");
            found.removeIf(inv -> !Json.str(inv, "name").toLowerCase().contains(r.p("keyword").toLowerCase()));
            return StubServer.ok(Json.array(page(found, r)));
        });
        // The stock list of a period: what came in and went out then, the stock after it, the stock now; 50 (limit) a page.
        s.route("v2_getListInventory", r -> {
            String[] period = stockPeriod(r.p("type"), r.p("data"));
            List<JsonObject> found = st.list(r.shopId, "inventory");
            found.removeIf(inv -> !r.p("stock_cateid").isEmpty() && !r.p("stock_cateid").equals("0") && !r.p("stock_cateid").equals(Json.str(inv, "stock_cateid"))
                    || !Json.str(inv, "name").toLowerCase().contains(r.p("stock_name").toLowerCase()));
            JsonArray data = new JsonArray();
            for (JsonObject inv : page(found, r)) data.add(stockRow(st, r.shopId, inv, period));
            return StubServer.ok(perShop(r, data));
        });
        // One item's figures for a period, with its movements of the period (20 a page), newest first.
        s.route("getInventoryDetail", r -> {
            JsonObject inv = MenuHandlers.get(st, r, "inventory", r.p("id"));
            JsonArray out = new JsonArray();
            if (inv != null) {
                String[] period = stockPeriod(r.p("type"), r.p("data"));
                List<JsonObject> masters = new java.util.ArrayList<>();
                for (JsonObject m : st.list(r.shopId, "inventory_transactions")) {
                    JsonArray items = new JsonArray();
                    for (JsonElement item : m.getAsJsonArray("items")) {
                        if (Json.str(item.getAsJsonObject(), "inventory_id").equals(r.p("id"))) items.add(item.deepCopy());
                    }
                    String when = Json.str(m, "dateCreated");
                    if (items.size() == 0 || when.compareTo(period[0]) < 0 || when.compareTo(period[1]) > 0) continue;
                    JsonObject copy = m.deepCopy();
                    copy.add("inventoryTransaction", items);
                    masters.add(0, copy);
                }
                JsonObject row = stockRow(st, r.shopId, inv, period);
                row.add("data_TransactionMaster", Json.array(page(masters, r)));
                out.add(row);
            }
            return StubServer.ok(out);
        });
        s.route("addInventoryTransaction", r -> {
            Map<String, String> master = MenuHandlers.pick(r.form, "local_id", "code", "type", "sub_type",
                    "source_type", "source_id", "expensesflg", "supplier_id", "supplier_name", "asset_id", "asset_name", "account_id",
                    "discount_id", "discount_reason", "discount_price", "discount_percent", "tax", "tax_percent", "tax_price", "shipping",
                    "total", "paidTotal", "status", "cancel_reason", "note", "master_local_regdate");
            if (!r.form.containsKey("type")) master.put("type", r.p("transaction_type"));
            JsonObject m = movement(st, r, master, Json.rows(r.form, "items"));
            // the bill made with the movement (transaction[...]): the wallet's row, what is left unpaid as its debt_amount
            Map<String, String> bill = new java.util.TreeMap<>();
            r.form.forEach((k, v) -> { if (k.startsWith("transaction[")) bill.put(k.substring(12, k.length() - 1), v); });
            if (!bill.isEmpty()) {
                JsonObject t = MenuHandlers.add(st, r, "transactions", bill);
                t.addProperty("transaction_id", Json.str(t, "id"));
                t.addProperty("transaction_local_id", bill.get("local_id"));
                t.addProperty("input_amount", bill.get("amount"));
                t.addProperty("regdate_local", bill.get("regdate"));
                ofVoucher(t, m, bill.get("regdate"));
            }
            return StubServer.ok(m);
        });
        s.route("getListInventoryTransaction", r -> {
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject m : st.list(r.shopId, "inventory_transactions")) {
                // type_inv is a list ("1,2": imports and exports); the month is date_from..date_to (yyyy-MM-dd)
                if (!r.p("type_inv").isEmpty() && !java.util.Arrays.asList(r.p("type_inv").split(",")).contains(Json.str(m, "type"))
                        || !inPeriod(r, Json.str(m, "dateCreated"))) continue;
                JsonObject copy = m.deepCopy();
                copy.add("inventoryTransaction", m.get("items"));
                out.add(0, copy);
            }
            return StubServer.ok(Json.array(page(out, r)));
        });
        s.route("deleteInventoryTransaction", r -> {
            JsonObject reply = MenuHandlers.delete(st, r, "inventory_transactions", r.p("id"), "Inventory transaction");
            JsonObject m = st.coll(r.shopId, "inventory_transactions").getAsJsonObject(r.p("id"));
            // a deleted movement no longer counts in the stock, nor any money row booked as its own (its cost, its bill)
            if ("success".equals(Json.str(reply, "status"))) {
                for (JsonElement e : m.getAsJsonArray("items")) {
                    JsonObject inv = MenuHandlers.get(st, r, "inventory", Json.str(e.getAsJsonObject(), "inventory_id"));
                    if (inv != null) inv.addProperty("total_balance", Json.fmt(Json.num(Json.str(inv, "total_balance")) - Json.num(Json.str(e.getAsJsonObject(), "change"))));
                }
                for (JsonObject t : st.list(r.shopId, "transactions")) {
                    if ("4".equals(Json.str(t, "soure_type")) && Json.str(m, "id").equals(Json.str(t, "soure_id"))) t.addProperty("invalid", "1");
                }
            }
            return reply;
        });
        // the stock voucher that a cash-book row of source_type 4 was booked for (its soure_id), with its rows
        s.route("getInventoryTransactionBySource", r -> {
            JsonObject m = MenuHandlers.get(st, r, "inventory_transactions", r.p("source_id"));
            if (m == null) return StubServer.fail("Inventory transaction not found");
            JsonObject copy = m.deepCopy();
            copy.add("inventoryTransaction", m.get("items"));
            return StubServer.ok(copy);
        });
        s.route("getInventoryAlertBoard", r -> {
            JsonArray low = new JsonArray();
            for (JsonObject inv : st.list(r.shopId, "inventory")) {
                if (Json.num(Json.str(inv, "total_balance")) <= Json.num(Json.str(inv, "minimum_stockalert"))) low.add(inv.deepCopy());
            }
            return StubServer.ok(low);
        });

        // Reports, computed from the stored orders of the period (date_from .. date_to, local order dates).
        s.route("v2_getReport", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject o : ordersInPeriod(st, r)) rows.add(reportRow(o));
            return StubServer.ok(perShop(r, rows));
        });
        // getReport: food rows of the period's orders (ReportService, with shop_id), or order rows (R1 FilterReport).
        s.route("getReport", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject o : ordersInPeriod(st, r)) {
                if (!r.form.containsKey("shop_id")) {
                    rows.add(reportRow(o));
                    continue;
                }
                for (JsonElement e : o.getAsJsonArray("item")) {
                    JsonObject item = e.getAsJsonObject(), row = new JsonObject();
                    row.addProperty("id", Json.str(item, "order_food_id"));
                    row.addProperty("order_id", Json.str(o, "order_id"));
                    row.addProperty("order_time", Json.str(o, "order_local_date"));
                    row.addProperty("shift", Json.str(o, "shift_id"));
                    row.addProperty("food_name", Json.str(item, "food_name"));
                    row.addProperty("number", Json.str(item, "food_quantity"));
                    row.addProperty("price", Json.str(item, "food_price"));
                    row.addProperty("total_price", Json.str(item, "order_item_total_price"));
                    rows.add(row);
                }
            }
            return StubServer.ok(rows);
        });
        for (String path : new String[]{"getRevenue", "v2_getRevenue", "v2_RevenueBy", "v2_revenuePersonNum"}) {
            s.route(path, r -> {
                JsonObject data = new JsonObject();
                double total = 0, people = 0;
                int count = 0;
                for (JsonObject o : ordersInPeriod(st, r)) {
                    if (!"4".equals(Json.str(o, "order_status")) && !"7".equals(Json.str(o, "order_status"))) continue;
                    total += Json.num(Json.str(o, "total_price"));
                    people += Json.num(Json.str(o, "person_num"));
                    count++;
                }
                data.addProperty("countorder", String.valueOf(count));
                data.addProperty("sumtotal_process", Json.fmt(total));
                data.addProperty("shopId", r.shopId);
                JsonObject day = new JsonObject();
                day.addProperty("countorder", String.valueOf(count));
                day.addProperty("sumtotal", Json.fmt(total));
                day.addProperty("person_num", Json.fmt(people));
                day.addProperty("date", r.p("date_from"));
                JsonArray days = new JsonArray();
                if (count > 0) days.add(day);
                data.add("groupby_datetime", days);
                JsonObject shop = new JsonObject();
                shop.addProperty("shop_id", r.shopId);
                shop.addProperty("shop_name", Json.str(r.shop, "shop_name"));
                shop.add("data", data);
                JsonArray sub = new JsonArray();
                sub.add(shop);
                JsonObject out = new JsonObject();
                out.add("subdata", sub);
                return StubServer.ok(out);
            });
        }
        s.route("v2_getReportByStaff", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject o : ordersInPeriod(st, r)) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"cashier_id", "cashier_name"}) row.addProperty(k, Json.str(o, k));
                row.addProperty("total", Json.str(o, "total_price"));
                row.addProperty("date", Json.str(o, "order_local_date"));
                rows.add(row);
            }
            return StubServer.ok(perShop(r, rows));
        });
        s.route("v2_getReportDebt", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject c : st.list(r.shopId, "customers")) {
                JsonObject row = customer(st, r, c);
                if (Json.num(Json.str(row, "debt")) != 0) rows.add(row);
            }
            return StubServer.ok(perShop(r, rows));
        });
        s.route("v6_report", r -> {
            JsonObject day = new JsonObject();
            int cancelled = 0, served = 0, serving = 0;
            double total = 0;
            for (JsonObject o : ordersInPeriod(st, r)) {
                String status = Json.str(o, "order_status");
                if (status.equals("5")) cancelled++;
                else if (status.equals("4") || status.equals("7")) {
                    served++;
                    total += Json.num(Json.str(o, "total_price"));
                } else serving++;
            }
            day.addProperty("count_order_cancel", cancelled);
            day.addProperty("count_order_served", served);
            day.addProperty("count_order_serve", serving);
            day.addProperty("sum_total", total);
            day.addProperty("date_time", r.p("date_from"));
            JsonArray rows = new JsonArray();
            rows.add(day);
            return StubServer.ok(perShop(r, rows));
        });

        // api-v2 loyalty host: lists of what the shop holds; vouchers and ranks are made on the web back office.
        // A voucher of the list issues codes (voucher_codes, each naming its voucher_publisher_id): it counts them.
        s.route("getListVoucherByShop", r -> {
            JsonArray out = Json.array(st.list(r.shopId, "vouchers"));
            for (JsonElement e : out) {
                JsonObject v = e.getAsJsonObject();
                int issued = 0, used = 0;
                for (JsonObject c : st.list(r.shopId, "voucher_codes")) {
                    if (!Json.str(c, "voucher_publisher_id").equals(Json.str(v, "id"))) continue;
                    issued++;
                    if ("1".equals(Json.str(c, "is_used"))) used++;
                }
                if (issued > 0) {
                    v.addProperty("total_voucher", issued);
                    v.addProperty("total_voucher_used", used);
                }
            }
            return StubServer.ok(out);
        });
        // A code the shop issued, ignoring case, with its voucher's value and conditions; valid
        // while unused within the voucher's dates (days, both ends included, as the app counts them).
        s.route("validateVoucher", r -> {
            JsonObject code = voucherCode(st, r.shopId, r.p("code"));
            JsonObject voucher = code == null ? null : MenuHandlers.get(st, r, "vouchers", Json.str(code, "voucher_publisher_id"));
            if (voucher == null) return StubServer.fail("Voucher code not found");
            JsonObject out = code.deepCopy();
            for (String k : new String[]{"target_type", "target_detailtype", "voucher_subtype", "voucher_condition_flag",
                    "voucher_condition_detail", "expired_date_from", "expired_date_to"}) {
                if (voucher.has(k)) out.add(k, voucher.get(k));
            }
            out.addProperty("price", Json.num(Json.str(voucher, "voucher_value")));
            out.addProperty("voucher_publisher_name", Json.str(voucher, "name"));
            String today = Json.now().substring(0, 10), from = day(voucher, "expired_date_from"), to = day(voucher, "expired_date_to");
            boolean inDates = today.compareTo(from) >= 0 && (to.isEmpty() || today.compareTo(to) <= 0);
            out.addProperty("status", "1".equals(Json.str(code, "is_used")) ? "used" : inDates ? "valid" : "expired");
            return StubServer.ok(out);
        });
        s.route("getListPointRankCard", r -> StubServer.ok(Json.array(st.list(r.shopId, "card_ranks"))));
        s.route("getPointSetting", r -> {
            List<JsonObject> settings = st.list(r.shopId, "point_settings");
            return settings.isEmpty() ? StubServer.fail("No point setting") : StubServer.ok(settings.get(0));
        });
        s.route("getListIpPrinters", r -> StubServer.ok(Json.array(st.list(r.shopId, "central_printers"))));
        s.route("getPromotionNotify", r -> StubServer.ok(Json.array(st.list(r.shopId, "notifications"))));
    }

    /** A date field's day (yyyy-MM-dd). */
    private static String day(JsonObject o, String key) {
        String d = Json.str(o, key);
        return d.length() > 10 ? d.substring(0, 10) : d;
    }

    /** The shop's issued voucher code, ignoring case (null when none). */
    static JsonObject voucherCode(Store st, String shopId, String code) {
        for (JsonObject c : st.list(shopId, "voucher_codes")) {
            if (!code.trim().isEmpty() && Json.str(c, "code").equalsIgnoreCase(code.trim())) return c;
        }
        return null;
    }

    /**
     * Records a stock movement (a master with its item rows) and applies it: each item changes its
     * stock by its quantity (in for an import (1) or a cancelled export (4), out otherwise; a stock
     * take (stock_after) sets it), kept on the item as "change". A stock export (2, or 6 other than
     * a stock take) also books its cost (the items' price) as a cost-of-sales row (category 20) of the voucher.
     */
    private static JsonObject movement(Store st, StubServer.Req r, Map<String, String> values, List<Map<String, String>> rows) {
        JsonObject m = MenuHandlers.add(st, r, "inventory_transactions", values);
        String when = Json.str(m, "master_local_regdate").isEmpty() ? Json.now() : Json.str(m, "master_local_regdate");
        JsonArray items = new JsonArray();
        double cost = 0;
        for (Map<String, String> row : rows) {
            JsonObject item = Json.obj(row);
            item.addProperty("id", st.nextId());
            item.addProperty("transaction_masterid", Json.str(m, "id"));
            if (Json.str(item, "regdate_local").isEmpty()) item.addProperty("regdate_local", when);
            items.add(item);
            cost += Json.num(row.get("price"));
            JsonObject inv = MenuHandlers.get(st, r, "inventory", row.get("inventory_id"));
            if (inv == null) continue;
            double balance = Json.num(Json.str(inv, "total_balance"));
            double q = Json.num(row.get("quantity"));
            String type = row.getOrDefault("type", Json.str(m, "type"));
            double change = row.containsKey("stock_after") ? Json.num(row.get("stock_after")) - balance : type.equals("1") || type.equals("4") ? q : -q;
            item.addProperty("change", Json.fmt(change));
            // a stock check (its rows carry the counted stock) is of kind 20, the count read in the item's display unit
            if (row.containsKey("stock_after")) {
                for (JsonObject o : new JsonObject[]{m, item}) o.addProperty("sub_type", "20");
                item.addProperty("stocktake_quanity", row.get("stock_after"));
                item.addProperty("primary_unit_convert", Json.str(inv, "display_to_primary_unit"));
                item.addProperty("unit_name", Json.str(inv, "display_unit"));
            }
            inv.addProperty("total_balance", Json.fmt(balance + change));
        }
        m.add("items", items);
        m.addProperty("dateCreated", when);
        boolean export = "2".equals(Json.str(m, "type")) || "6".equals(Json.str(m, "type")) && !"20".equals(Json.str(m, "sub_type"));
        if (export && cost != 0) {
            JsonObject t = MenuHandlers.add(st, r, "transactions", MenuHandlers.pick(values, "account_id"));
            for (String k : new String[]{"amount", "input_amount", "total"}) t.addProperty(k, Json.fmt(cost));
            t.addProperty("type", "2");
            t.addProperty("category", "20");
            t.addProperty("transaction_local_id", "inv" + Json.str(m, "id"));
            t.addProperty("source_id", "inv" + Json.str(m, "id"));
            t.addProperty("regdate_local", when);
            t.addProperty("update_local", when);
            t.addProperty("account_name", Json.str(r.account, "user_name"));
            t.addProperty("categoryName", "Cost of sales");
            for (String k : new String[]{"asset_id", "asset_name"}) t.addProperty(k, Json.str(m, k));
            ofVoucher(t, m, when);
        }
        return m;
    }

    /** A cash-book row booked for a stock voucher (source_type 4, its id), dated as the voucher. */
    private static void ofVoucher(JsonObject t, JsonObject m, String when) {
        t.addProperty("soure_type", "4");
        t.addProperty("soure_id", Json.str(m, "id"));
        t.addProperty("regdate", when);
        t.addProperty("update_local", when);
    }

    /** The stock changes of an item, each with its date (regdate_local). */
    private static List<JsonObject> movements(Store st, String shopId, String inventoryId) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject m : st.list(shopId, "inventory_transactions")) {
            for (JsonElement e : m.getAsJsonArray("items")) {
                if (Json.str(e.getAsJsonObject(), "inventory_id").equals(inventoryId)) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * An item with what came in (INV_IMPORT) and went out (INV_EXPORT) in the period, its stock after it (STOCKATER)
     * and before it (STOCKTAKE_QUANITY, the opening balance).
     */
    private static JsonObject stockRow(Store st, String shopId, JsonObject inv, String[] period) {
        double in = 0, out = 0, later = 0;
        for (JsonObject move : movements(st, shopId, Json.str(inv, "id"))) {
            double change = Json.num(Json.str(move, "change"));
            String when = Json.str(move, "regdate_local");
            if (when.compareTo(period[1]) > 0) later += change;
            else if (when.compareTo(period[0]) >= 0) {
                if (change > 0) in += change;
                else out -= change;
            }
        }
        // counted in the item's display unit (display_to_primary_unit of its base unit), as the app labels them
        double unit = Json.num(Json.str(inv, "display_to_primary_unit"));
        if (unit <= 0) unit = 1;
        double after = Json.num(Json.str(inv, "total_balance")) - later;
        JsonObject row = inv.deepCopy();
        row.addProperty("INV_IMPORT", Json.fmt(in / unit));
        row.addProperty("INV_EXPORT", Json.fmt(out / unit));
        row.addProperty("STOCKATER", Json.fmt(after / unit));
        row.addProperty("STOCKTAKE_QUANITY", Json.fmt((after - in + out) / unit));
        return row;
    }

    /** The page (page from 1, limit a page) of a list; the whole list without a limit. */
    private static List<JsonObject> page(List<JsonObject> all, StubServer.Req r) {
        return page(all, r.p("page"), r.p("limit"));
    }

    private static List<JsonObject> page(List<JsonObject> all, String page, String size) {
        int limit = size.isEmpty() ? all.size() : (int) Json.num(size);
        int from = Math.min(all.size(), Math.max(0, ((int) Math.max(1, Json.num(page)) - 1) * limit));
        return all.subList(from, Math.min(from + limit, all.size()));
    }

    /**
     * First and last second of a stock period: type 0 or 1 the day of data (dd/MM/yyyy; today, or
     * yesterday for 1, without it), 2 the week (ww/yyyy), 3 the month (MM/yyyy), 4 the year (yyyy).
     */
    private static String[] stockPeriod(String type, String data) {
        int kind = type.isEmpty() ? 0 : Math.min(4, (int) Json.num(type));
        String[] patterns = {"dd/MM/yyyy", "dd/MM/yyyy", "ww/yyyy", "MM/yyyy", "yyyy"};
        int[] units = {java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.WEEK_OF_YEAR, java.util.Calendar.MONTH, java.util.Calendar.YEAR};
        java.util.Calendar start = java.util.Calendar.getInstance();
        try {
            start.setTime(new java.text.SimpleDateFormat(patterns[kind]).parse(data));
        } catch (java.text.ParseException e) {
            if (kind == 1) start.add(java.util.Calendar.DAY_OF_MONTH, -1);
            if (kind == 2) start.set(java.util.Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
            if (kind == 3) start.set(java.util.Calendar.DAY_OF_MONTH, 1);
            if (kind == 4) start.set(java.util.Calendar.DAY_OF_YEAR, 1);
        }
        for (int field : new int[]{java.util.Calendar.HOUR_OF_DAY, java.util.Calendar.MINUTE, java.util.Calendar.SECOND}) start.set(field, 0);
        java.util.Calendar end = (java.util.Calendar) start.clone();
        end.add(units[kind], 1);
        end.add(java.util.Calendar.SECOND, -1);
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return new String[]{f.format(start.getTime()), f.format(end.getTime())};
    }

    private static void transactionCategory(JsonObject c, StubServer.Req r) {
        if (r.form.containsKey("category_name")) c.addProperty("name", r.p("category_name"));
        if (r.form.containsKey("parent_id")) c.addProperty("parentid", r.p("parent_id"));
    }

    private static JsonObject saveTransaction(Store st, StubServer.Req r, String coll) {
        JsonObject t = st.find(r.shopId, coll, "transaction_local_id", r.p("transaction_local_id"));
        if (t == null) {
            t = MenuHandlers.add(st, r, coll, MenuHandlers.pick(r.form));
            t.addProperty("transaction_id", Json.str(t, "id"));
        } else if (Json.num(r.p("version_code")) < Json.num(Json.str(t, "version_code"))) {
            return t;
        }
        for (Map.Entry<String, String> e : r.form.entrySet()) {
            String k = e.getKey();
            if (!k.equals("token") && !k.equals("shop_id") && !k.equals("transaction_id") && !k.contains("[")) t.addProperty(k, e.getValue());
        }
        t.addProperty("soure_type", r.p("source_type"));
        t.addProperty("soure_id", r.p("source_id"));
        // it reads back with its category's name (the shop's own or the shared ones), and its amount as input amount when none was sent
        JsonObject category = st.coll(r.shopId, "transaction_categories").getAsJsonObject(Json.str(t, "category"));
        t.addProperty("categoryName", Json.str(category != null ? category : st.coll("0", "transaction_categories").getAsJsonObject(Json.str(t, "category")), "name"));
        if (!r.form.containsKey("input_amount")) t.addProperty("input_amount", Json.str(t, "amount"));
        // the customer the app sends is the one a transaction reads back as who it was with
        if (r.form.containsKey("customer_id")) t.addProperty("whowith_id", r.p("customer_id"));
        if (r.form.containsKey("customer_name")) t.addProperty("whowith_name", r.p("customer_name"));
        t.addProperty("update", Json.now());
        t.addProperty("account_id", r.form.getOrDefault("account_id", Json.str(r.account, "id")));
        t.addProperty("account_name", r.form.getOrDefault("account_name", Json.str(r.account, "user_name")));
        return t;
    }

    private static JsonObject transfer(Store st, StubServer.Req r, String type, String asset, String name, String other, String amount) {
        JsonObject t = MenuHandlers.add(st, r, "transactions", MenuHandlers.pick(r.form, "note", "regdate_local", "update_local", "category", "report_flg"));
        t.addProperty("type", type);
        t.addProperty("asset_id", asset);
        t.addProperty("asset_name", name);
        t.addProperty("transfer_asset_name", other);
        t.addProperty("amount", amount);
        t.addProperty("input_amount", amount);
        t.addProperty("total", amount);
        t.addProperty("soure_type", "13");
        t.addProperty("source_type", "13");
        t.addProperty("account_id", r.form.getOrDefault("account_id", Json.str(r.account, "id")));
        t.addProperty("account_name", r.form.getOrDefault("account_name", Json.str(r.account, "user_name")));
        t.addProperty("update", Json.now());
        return t;
    }

    private static List<JsonObject> filterTransactions(Store st, StubServer.Req r) {
        List<JsonObject> all = st.list(r.shopId, "transactions");
        all.removeIf(t -> !r.p("whowith_id").isEmpty() && !r.p("whowith_id").equals("0") && !r.p("whowith_id").equals(Json.str(t, "whowith_id"))
                || !r.p("transaction_local_id").isEmpty() && !r.p("transaction_local_id").equals(Json.str(t, "transaction_local_id"))
                   && !r.p("transaction_local_id").equals(Json.str(t, "source_id"))
                || !r.p("walletId").isEmpty() && !r.p("walletId").equals("0") && !r.p("walletId").equals(Json.str(t, "asset_id"))
                || !r.p("shift_local_id").isEmpty() && !r.p("shift_local_id").equals("0") && !r.p("shift_local_id").equals(Json.str(t, "shift_local_id"))
                || !r.p("transaction_type").isEmpty() && !r.p("transaction_type").equals("0") && !r.p("transaction_type").equals(Json.str(t, "type"))
                || !inPeriod(r, Json.str(t, "regdate_local"))
                // the cost of stock exports (category 20) shows where the flag asks for it; the cost of sales lists only it
                || ("20".equals(Json.str(t, "category")) ? !"1".equals(r.p("show_inprice_export_trans_flag")) : r.path.equals("getInpriceTransaction")));
        return all;
    }

    /**
     * What is still owed, one row a debt: a customer's owed orders (the unpaid part, in the order's wallet) and the
     * income rows with a debt amount, or the expense rows with a debt amount to a supplier, less what was collected
     * or paid since.
     */
    private static List<JsonObject> openDebts(Store st, String shopId, boolean customers) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        if (customers) {
            for (JsonObject o : st.list(shopId, "orders")) {
                double owed = Json.num(Json.str(o, "total_price")) - Json.num(Json.str(o, "paid_total"));
                if (!"7".equals(Json.str(o, "order_status")) || owed <= 0 || Json.num(Json.str(o, "customer_id")) == 0) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", Json.str(o, "id"));
                row.addProperty("type", "1");
                row.addProperty("amount", Json.str(o, "total_price"));
                row.addProperty("total", Json.str(o, "total_price"));
                for (String k : new String[]{"debt_amount", "transaction_balance"}) row.addProperty(k, Json.fmt(owed));
                row.addProperty("whowith_id", Json.str(o, "customer_id"));
                row.addProperty("asset_id", Json.str(o, "payment_method"));
                row.addProperty("whowith_name", Json.str(o, "customer_name"));
                row.addProperty("regdate", Json.str(o, "order_local_date"));
                row.addProperty("soure_type", "1");
                row.addProperty("soure_id", Json.str(o, "id"));
                rows.add(row);
            }
        }
        Map<String, Double> settled = new java.util.HashMap<>();
        for (JsonObject t : st.list(shopId, "transactions")) {
            boolean kind = Json.str(t, "type").equals(customers ? "1" : "2");
            // a debt collected from a customer or paid to a supplier later (the app's rows of source_type 2)
            if (kind && "2".equals(Json.str(t, "soure_type"))) settled.merge(Json.str(t, "whowith_id"), Json.num(Json.str(t, "amount")), Double::sum);
            if (Json.num(Json.str(t, "debt_amount")) <= 0 || Json.num(Json.str(t, "whowith_id")) == 0 || !kind) continue;
            JsonObject row = t.deepCopy();
            row.addProperty("transaction_balance", Json.str(t, "debt_amount"));
            // the whole bill is the row's amount, as a customer's order row has it; what is owed stays its transaction_balance
            if (!customers) row.addProperty("amount", Json.str(t, "total"));
            if (!Json.str(t, "regdate_local").isEmpty()) row.addProperty("regdate", Json.str(t, "regdate_local"));
            rows.add(row);
        }
        // what was settled comes off each one's oldest open rows; a row settled in full is no longer listed
        rows.sort(java.util.Comparator.comparing((JsonObject t) -> Json.str(t, "regdate")));
        for (JsonObject t : rows) {
            double balance = Json.num(Json.str(t, "transaction_balance")), off = Math.min(balance, settled.getOrDefault(Json.str(t, "whowith_id"), 0d));
            settled.merge(Json.str(t, "whowith_id"), -off, Double::sum);
            t.addProperty("transaction_balance", Json.fmt(balance - off));
        }
        rows.removeIf(t -> Json.num(Json.str(t, "transaction_balance")) <= 0);
        return rows;
    }

    /**
     * One kind of debt (source_type 2 customers', 3 suppliers'), each row once, grouped by who owes (debt_by_who,
     * in the rows' order), 20 a page.
     */
    private static JsonObject debts(Store st, StubServer.Req r) {
        List<JsonObject> rows = openDebts(st, r.shopId, r.p("source_type").equals("2"));
        rows.removeIf(t -> !r.p("whowith_id").isEmpty() && !r.p("whowith_id").equals(Json.str(t, "whowith_id")));
        rows.sort(java.util.Comparator.comparing((JsonObject t) -> Json.str(t, "whowith_name")).thenComparing(t -> Json.str(t, "regdate"), java.util.Comparator.reverseOrder()));
        Map<String, Double> byWho = new java.util.LinkedHashMap<>();
        for (JsonObject t : rows) byWho.merge(Json.str(t, "whowith_name"), Json.num(Json.str(t, "transaction_balance")), Double::sum);
        JsonArray who = new JsonArray();
        double total = 0;
        for (Map.Entry<String, Double> e : byWho.entrySet()) {
            JsonObject w = new JsonObject();
            w.addProperty("name", e.getKey());
            w.addProperty("debt", Json.fmt(e.getValue()));
            who.add(w);
            total += e.getValue();
        }
        JsonObject out = transactionPage(st, r, page(rows, r.p("page"), "20"));
        JsonObject shop = out.getAsJsonArray("subdata").get(0).getAsJsonObject();
        shop.addProperty("total_debt", Json.fmt(total));
        shop.add("debt_by_who", who);
        return out;
    }

    /** The transaction list reply: {subdata: [{shop, totals, data[]}]}. */
    private static JsonObject transactionPage(Store st, StubServer.Req r, List<JsonObject> rows) {
        JsonObject shop = new JsonObject();
        shop.addProperty("shop_id", r.shopId);
        shop.addProperty("shop_name", Json.str(r.shop, "shop_name"));
        double rev = 0, exp = 0;
        for (JsonObject t : rows) {
            if ("1".equals(Json.str(t, "type"))) rev += Json.num(Json.str(t, "amount"));
            if ("2".equals(Json.str(t, "type"))) exp += Json.num(Json.str(t, "amount"));
        }
        shop.addProperty("total_rev", Json.fmt(rev));
        shop.addProperty("total_exp", Json.fmt(exp));
        shop.add("data", Json.array(rows));
        JsonArray sub = new JsonArray();
        sub.add(shop);
        JsonObject out = new JsonObject();
        out.add("subdata", sub);
        return out;
    }

    private static JsonObject walletTotals(Store st, String shopId, JsonObject w) {
        JsonObject out = w.deepCopy();
        double income = 0, expense = 0, orders = 0;
        for (JsonObject t : st.list(shopId, "transactions")) {
            if (!Json.str(t, "asset_id").equals(Json.str(w, "id"))) continue;
            double amount = Json.num(Json.str(t, "amount"));
            if ("2".equals(Json.str(t, "type"))) expense += amount;
            else if ("1".equals(Json.str(t, "type"))) {
                if (!Json.str(t, "source_id").isEmpty() && !"0".equals(Json.str(t, "source_id")) && !"13".equals(Json.str(t, "soure_type"))) orders += amount;
                else income += amount;
            }
        }
        out.addProperty("total_orderincome", Json.fmt(orders));
        out.addProperty("total_otherincome", Json.fmt(income));
        out.addProperty("total_expense", Json.fmt(expense));
        out.addProperty("final_asset_total", Json.fmt(orders + income - expense));
        // what customers still owe of the sales booked into the wallet, as Customer debts counts it
        double debt = 0;
        for (JsonObject t : openDebts(st, shopId, true)) if (Json.str(t, "asset_id").equals(Json.str(w, "id"))) debt += Json.num(Json.str(t, "transaction_balance"));
        out.addProperty("total_debt", Json.fmt(debt));
        return out;
    }

    /** One default wallet per shop: marking one clears the others. */
    private static void defaultWallet(Store st, StubServer.Req r, JsonObject w) {
        if (!"1".equals(Json.str(w, "defaultflg"))) return;
        for (JsonObject other : st.list(r.shopId, "wallets")) if (other != w) other.addProperty("defaultflg", "0");
    }

    private static Map<String, String> customerFields(Map<String, String> form) {
        Map<String, String> c = MenuHandlers.pick(form, "name", "tel", "address", "extra_info1", "extra_info2", "customer_code", "priceplan",
                "customerflg", "supplierflg", "birthday", "fee_ship", "price_policy_id", "customer_sex", "paymentmethod", "extra_properties");
        if (form.containsKey("email")) c.put("email_customer", form.get("email"));
        return c;
    }

    /**
     * A customer with what it owes: the unpaid part of its owed orders (status 7) and of its bills, less what it paid
     * since; what the shop owes it as a supplier counts below zero.
     */
    private static JsonObject customer(Store st, StubServer.Req r, JsonObject c) {
        JsonObject out = c.deepCopy();
        double debt = 0, bought = 0;
        int count = 0;
        for (JsonObject o : st.list(r.shopId, "orders")) {
            if (!Json.str(o, "customer_id").equals(Json.str(c, "id"))) continue;
            String status = Json.str(o, "order_status");
            if (status.equals("7")) debt += Json.num(Json.str(o, "total_price")) - Json.num(Json.str(o, "paid_total"));
            if (status.equals("4") || status.equals("7")) {
                bought += Json.num(Json.str(o, "total_price"));
                count++;
            }
        }
        for (JsonObject t : st.list(r.shopId, "transactions")) {
            if (!Json.str(t, "whowith_id").equals(Json.str(c, "id"))) continue;
            // an income row's unpaid part is owed to the shop, an expense row's by it; a later row of source_type 2 settles
            double sign = "1".equals(Json.str(t, "type")) ? 1 : "2".equals(Json.str(t, "type")) ? -1 : 0;
            debt += "2".equals(Json.str(t, "soure_type")) ? -sign * Json.num(Json.str(t, "amount")) : sign * Json.num(Json.str(t, "debt_amount"));
        }
        out.addProperty("debt", Json.fmt(debt));
        out.addProperty("total_remain_amount", debt);
        out.addProperty("total_buy_amount", bought);
        out.addProperty("customer_order_count", String.valueOf(count));
        return out;
    }

    private static List<JsonObject> ordersOfShift(Store st, StubServer.Req r) {
        List<JsonObject> orders = st.list(r.shopId, "orders");
        orders.removeIf(o -> !Json.str(o, "shift_local_id").equals(r.p("shift_local_id")));
        return orders;
    }

    private static boolean inPeriod(StubServer.Req r, String date) {
        String from = r.p("date_from"), to = r.p("date_to");
        if (!from.isEmpty() && date.compareTo(from) < 0) return false;
        return to.isEmpty() || date.compareTo(to.length() <= 10 ? to + " 23:59:59" : to) <= 0;
    }

    private static List<JsonObject> ordersInPeriod(Store st, StubServer.Req r) {
        List<JsonObject> orders = st.list(r.shopId, "orders");
        orders.removeIf(o -> !inPeriod(r, Json.str(o, "order_local_date"))
                || !r.p("shift_id").isEmpty() && !r.p("shift_id").equals("0") && !r.p("shift_id").equals(Json.str(o, "shift_id"))
                || !r.p("staff_id").isEmpty() && !r.p("staff_id").equals("0") && !r.p("staff_id").equals(Json.str(o, "cashier_id"))
                || !r.p("table_id").isEmpty() && !r.p("table_id").equals("0") && !r.p("table_id").equals(Json.str(o, "table_id")));
        return orders;
    }

    private static JsonObject reportRow(JsonObject o) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"order_id", "order_code", "table_name", "shift_id", "order_type"}) row.addProperty(k, Json.str(o, k));
        row.addProperty("localId", Json.str(o, "order_local_id"));
        row.addProperty("order_time", Json.str(o, "order_local_date"));
        row.addProperty("status", Json.str(o, "order_status"));
        row.addProperty("total", Json.str(o, "total_price"));
        row.addProperty("paidTotal", Json.str(o, "paid_total"));
        row.addProperty("paid_total", Json.str(o, "paid_total"));
        row.addProperty("payment_method", Json.str(o, "payment_method"));
        return row;
    }

    /** The per-shop wrapper of report replies: {subdata: [{shop_id, shop_name, data}]}. */
    private static JsonObject perShop(StubServer.Req r, JsonElement data) {
        JsonObject shop = new JsonObject();
        shop.addProperty("shop_id", r.shopId);
        shop.addProperty("shop_name", Json.str(r.shop, "shop_name"));
        shop.add("data", data);
        JsonArray sub = new JsonArray();
        sub.add(shop);
        JsonObject out = new JsonObject();
        out.add("subdata", sub);
        return out;
    }
}
