/*
 * Part of the server stand-in (stubs/server): stands in for the backend's shop, account and staff
 * endpoints: shop registration, login (signed by task.RSACipher), devices, logout, shop info and
 * settings, staff, roles, work shifts and staff work times. The licence stays in force: a shop
 * expires when it is registered, nothing here extends shop_expire_date, and renewal requests are
 * refused.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class AccountHandlers {
    /** Message the app matches for a wrong password (LoginUtils). */
    static final String WRONG_PASSWORD = "Mật khẩu không hợp lệ";
    /** Message the app matches for a user name already taken (RegisterShopActivity). */
    static final String NAME_TAKEN = "Tên đăng nhập đã được sử dụng.";
    /** Message the app matches for a staff user name already taken (FragmentRegisterStaff, DialogUserRepresentativeAccount). */
    static final String STAFF_NAME_TAKEN = "Tên đăng nhập này đã được dùng";

    private AccountHandlers() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.openRoute("registernewShop", r -> registerShop(s, r));
        for (String path : new String[]{"login", "loginWithLangcode", "loginByToken", "loginByTokenWithLangcode"}) {
            s.openRoute(path, r -> login(s, r));
        }
        s.openRoute("loginPrinterSetting", r -> login(s, r));
        s.openRoute("forgotpassword", r -> {
            JsonObject account = null;
            for (Map.Entry<String, com.google.gson.JsonElement> e : st.accounts().entrySet()) {
                JsonObject a = e.getValue().getAsJsonObject();
                if (!r.p("email").isEmpty() && r.p("email").equalsIgnoreCase(Json.str(a, "email")) && !"1".equals(Json.str(a, "invalid"))) account = a;
            }
            if (account == null) return StubServer.fail("Email không tồn tại");
            // A new password, mailed to the account's address (the mail goes to this server's log);
            // the app asks for a new one at the next login.
            String password = st.newToken().substring(0, 8);
            setPassword(st, account, password);
            account.addProperty("is_reset_password", "1");
            System.out.println("mail to " + Json.str(account, "email") + ": your new password for " + Json.str(account, "user_name") + " is " + password);
            return StubServer.ok(new JsonObject());
        });
        // Licence renewal is not this stand-in's to grant.
        s.openRoute("getcharge_info", r -> StubServer.fail("Renewal is not available on this server"));
        s.route("feedBackPayment", r -> StubServer.fail("Renewal is not available on this server"));
        s.openRoute("getVersionAppAndEmergency", r -> {
            JsonObject version = st.appVersion(r.p("package_name"));
            return version == null ? StubServer.fail("Unknown app " + r.p("package_name")) : StubServer.ok(version.deepCopy());
        });

        s.route("registerDevice", r -> {
            JsonObject device = st.find(r.shopId, "devices", "device_id", r.p("deviceId"));
            if (device == null) {
                device = new JsonObject();
                device.addProperty("id", st.nextId());
                st.coll(r.shopId, "devices").add(Json.str(device, "id"), device);
            }
            device.addProperty("device_id", r.p("deviceId"));
            device.addProperty("deviceType", r.p("deviceType"));
            device.addProperty("push_id", r.p("pushId"));
            device.addProperty("device_name", r.p("device_name"));
            device.addProperty("account_id", Json.str(r.account, "id"));
            return StubServer.ok(new JsonObject());
        });
        s.route("logout", r -> {
            JsonObject device = st.find(r.shopId, "devices", "device_id", r.p("device_id"));
            if (device != null) device.addProperty("push_id", "");
            return StubServer.ok(new JsonObject());
        });
        s.route("getListDevice", r -> StubServer.ok(Json.array(st.list(r.shopId, "devices"))));
        s.route("v2_uploadFile", r -> {
            JsonObject report = Json.obj(r.form);
            report.remove("token");
            report.addProperty("regdate", Json.now());
            st.coll(r.shopId, "error_reports").add(st.nextId(), report);
            return StubServer.ok(new JsonObject());
        });

        s.route("getShopById", r -> StubServer.ok(shopInfo(st, r.shopId)));
        s.route("updateShopInfo", r -> {
            for (Map.Entry<String, String> e : r.form.entrySet()) {
                if (!Arrays.asList("token", "shop_id", "shop_expire_date").contains(e.getKey())) {
                    r.shop.addProperty(e.getKey(), e.getValue());
                }
            }
            return StubServer.ok(shopInfo(st, r.shopId));
        });
        s.route("updateShopTemplatePrint", r -> {
            r.shop.addProperty("template_print", r.p("template_print"));
            return StubServer.ok(new JsonPrimitive(r.p("template_print")));
        });
        s.route("updateAccountSetting", r -> {
            Json.copy(r.form, r.account, "printer_setting", "langcode", "format_currency");
            return StubServer.ok(new JsonObject());
        });
        s.route("updateAccountInfo", r -> {
            Json.copy(r.form, r.account, "phone", "address", "email", "full_name", "orderpass");
            if (!r.p("password").isEmpty()) {
                setPassword(st, r.account, r.p("password"));
                r.account.remove("is_reset_password");
            }
            // The app keeps data as its login token.
            return StubServer.ok(new JsonPrimitive(Json.str(r.account, "token")));
        });

        s.route("getStaffShopList", r -> {
            JsonArray staff = new JsonArray();
            for (JsonObject a : st.accountsOfShop(r.shopId)) staff.add(staffView(st, a));
            return StubServer.ok(staff);
        });
        s.route("v3_registerStaffShop", r -> {
            // a staff member without a sign-in account comes with neither a user name nor a password
            if (r.p("username").isEmpty() != r.p("password").isEmpty()) return StubServer.fail("Thiếu tên đăng nhập hoặc mật khẩu");
            if (st.accountByUserName(r.p("username")) != null) return StubServer.fail(STAFF_NAME_TAKEN);
            JsonObject a = newAccount(st, r.shopId, r.p("username"), r.p("password"));
            Json.copy(r.form, a, "full_name", "orderpass", "role", "role_shop", "timework", "phone", "email", "address");
            JsonObject data = new JsonObject();
            data.addProperty("account_id", Json.str(a, "id"));
            data.addProperty("token", Json.str(a, "token"));
            return StubServer.ok(data);
        });
        s.route("v3_updateStaffShop", r -> {
            JsonObject a = st.accounts().getAsJsonObject(r.p("account_id"));
            if (a == null || !Json.str(a, "shop_id").equals(r.shopId)) return StubServer.fail("Tài khoản không tồn tại");
            JsonObject other = st.accountByUserName(r.p("username"));
            if (!r.p("username").isEmpty() && other != null && other != a) return StubServer.fail(NAME_TAKEN);
            if (!r.p("username").isEmpty()) a.addProperty("user_name", r.p("username"));
            Json.copy(r.form, a, "full_name", "orderpass", "role_shop", "timework", "phone", "email", "address");
            if (!r.p("password").isEmpty()) setPassword(st, a, r.p("password"));
            JsonObject data = new JsonObject();
            data.addProperty("account_id", Json.str(a, "id"));
            data.addProperty("token", Json.str(a, "token"));
            return StubServer.ok(data);
        });
        s.route("deleteAccount", r -> {
            JsonObject a = st.accounts().getAsJsonObject(r.p("id_delete"));
            if (a == null || !Json.str(a, "shop_id").equals(r.shopId)) return StubServer.fail("Tài khoản không tồn tại");
            if ("1".equals(Json.str(a, "owner"))) return StubServer.fail("The shop owner cannot be deleted");
            a.addProperty("invalid", "1");
            return StubServer.ok(new JsonObject());
        });

        s.route("getListRolePermissionByShop", r -> StubServer.ok(Json.array(st.list(r.shopId, "roles"))));
        s.route("createNewRolePermistion", r -> StubServer.ok(saveRole(st, r, new JsonObject())));
        s.route("updateRolePermission", r -> {
            JsonObject role = st.coll(r.shopId, "roles").getAsJsonObject(r.p("id"));
            return role == null ? StubServer.fail("Role not found") : StubServer.ok(saveRole(st, r, role));
        });
        s.route("deleteRolePermission", r -> {
            JsonObject role = st.coll(r.shopId, "roles").getAsJsonObject(r.p("id"));
            if (role == null) return StubServer.fail("Role not found");
            role.addProperty("invalid", "1");
            return StubServer.ok(role);
        });

        s.route("getListShift", r -> StubServer.ok(shifts(st, r.shopId)));
        s.route("addShift", r -> StubServer.ok(saveShift(st, r, new JsonObject())));
        s.route("updateShift", r -> {
            JsonObject shift = st.coll(r.shopId, "shifts").getAsJsonObject(r.p("id"));
            return shift == null ? StubServer.fail("Shift not found") : StubServer.ok(saveShift(st, r, shift));
        });
        s.route("deleteShift", r -> {
            JsonObject shift = st.coll(r.shopId, "shifts").getAsJsonObject(r.p("id"));
            if (shift == null) return StubServer.fail("Shift not found");
            shift.addProperty("invalid", "1");
            shift.addProperty("delflg", "1");
            return StubServer.ok(new JsonObject());
        });

        s.route("getAllTimeWorkStaff", r -> StubServer.ok(Json.array(st.list(r.shopId, "timework"))));
        // create and update answer with the rows they wrote
        s.route("createTimeWorkStaff", r -> {
            JsonArray made = new JsonArray();
            for (Map<String, String> row : Json.rows(r.form, "data")) {
                JsonObject t = Json.obj(row);
                t.addProperty("id", st.nextId());
                st.coll(r.shopId, "timework").add(Json.str(t, "id"), t);
                made.add(t.deepCopy());
            }
            return StubServer.ok(made);
        });
        s.route("updateTimeWorkStaff", r -> {
            JsonArray written = new JsonArray();
            for (Map<String, String> row : Json.rows(r.form, "data")) {
                JsonObject t = st.coll(r.shopId, "timework").getAsJsonObject(row.getOrDefault("id", ""));
                if (t == null) {
                    t = new JsonObject();
                    t.addProperty("id", st.nextId());
                    st.coll(r.shopId, "timework").add(Json.str(t, "id"), t);
                }
                for (Map.Entry<String, String> e : row.entrySet()) if (!e.getKey().equals("id")) t.addProperty(e.getKey(), e.getValue());
                written.add(t.deepCopy());
            }
            return StubServer.ok(written);
        });
        s.route("deleteAllTimeWorkStaff", r -> {
            for (Map<String, String> row : Json.rows(r.form, "data")) {
                JsonObject t = st.coll(r.shopId, "timework").getAsJsonObject(row.getOrDefault("id", ""));
                if (t != null) t.addProperty("invalid", "1");
            }
            return StubServer.ok(Json.array(st.list(r.shopId, "timework")));
        });
        s.route("updateTimeWorkStaffShop", r -> {
            JsonObject a = st.accounts().getAsJsonObject(r.p("account_id"));
            if (a != null && Json.str(a, "shop_id").equals(r.shopId)) a.addProperty("timework", r.p("timework"));
            JsonArray staff = new JsonArray();
            for (JsonObject each : st.accountsOfShop(r.shopId)) staff.add(staffView(st, each));
            return StubServer.ok(staff);
        });
    }

    private static JsonObject registerShop(StubServer s, StubServer.Req r) throws Exception {
        Store st = s.store;
        String user = r.p("user_name").trim();
        if (user.isEmpty() || r.p("password").isEmpty() || r.p("store_name").trim().isEmpty()) {
            return StubServer.fail("Thiếu thông tin đăng ký");
        }
        if (st.accountByUserName(user) != null) return StubServer.fail(NAME_TAKEN);
        String shopId = st.nextId();
        JsonObject shop = new JsonObject();
        shop.addProperty("shop_id", shopId);
        shop.addProperty("shop_name", r.p("store_name").trim());
        shop.addProperty("shop_tel", r.p("phone_number"));
        shop.addProperty("shop_type", r.p("shop_type"));
        shop.addProperty("email", r.p("email"));
        shop.addProperty("invite_code", r.p("invite_code"));
        shop.addProperty("regdate", Json.now());
        // The licence: a shop registered here is expired from the start (no paid time is granted).
        shop.addProperty("shop_expire_date", Json.now());
        // A new shop's settings: its business day starts at midnight, dates show as the server writes them.
        shop.addProperty("business_start_hour", "00:00:01");
        shop.addProperty("show_date_format", "yyyy-MM-dd");
        st.shops().add(shopId, shop);
        JsonObject owner = newAccount(st, shopId, user, r.p("password"));
        owner.addProperty("owner", "1");
        owner.addProperty("role", "1");
        // role_shop "1" is the shop's administrator role, which the app grants every permission
        owner.addProperty("role_shop", "1");
        owner.addProperty("full_name", r.p("full_name"));
        owner.addProperty("email", r.p("email"));
        owner.addProperty("phone", r.p("phone_number"));
        owner.addProperty("langcode", r.p("langcode"));
        // the money format the app shows until its owner picks another
        owner.addProperty("format_currency", "#,###đ");
        // The shop's default wallet, which the app's payments and cash book book into.
        JsonObject wallet = new JsonObject();
        wallet.addProperty("id", st.nextId());
        wallet.addProperty("name", "Tiền mặt");
        wallet.addProperty("type", "0");
        wallet.addProperty("defaultflg", "1");
        // the app's first currency symbol (currency_unit_symbol), which it falls back to for a wallet without one
        wallet.addProperty("asset_currency", "đ");
        wallet.addProperty("regdate", Json.now());
        st.coll(shopId, "wallets").add(Json.str(wallet, "id"), wallet);
        // "Start with sample menu data": a menu group with two products, an area with two tables.
        if ("1".equals(r.p("template_flag"))) {
            String group = Json.str(s.call("addCategory", owner, form("category[menu_name]", "Drinks", "category[menu_flag]", "1",
                    "category[manage_flag]", "0", "category[parent_id]", "0", "category[orderIndexMenus]", "0")).getAsJsonObject("data"), "menu_id");
            for (String[] food : new String[][]{{"Iced coffee", "25000"}, {"Jasmine tea", "20000"}}) {
                s.call("addFood", owner, form("food[food_name]", food[0], "food[food_price]", food[1], "food[price2]", food[1],
                        "food[default_price]", food[1], "food[food_menus]", group, "food[food_type]", "0", "food[type]", "0",
                        "food[top_flg]", "0", "food[parent_id]", "0", "food[child_count]", "0", "food[inventory_referid]", "-1",
                        // on the first kitchen, as the app's product form makes a new product
                        "food[place1]", "1", "food[place2]", "0", "food[place3]", "0", "food[place4]", "0", "food[place5]", "0", "food[place6]", "0"));
            }
            String area = Json.str(s.call("addArea", owner, form("area[name]", "Indoor")).getAsJsonObject("data"), "area_id");
            for (String table : new String[]{"Table 1", "Table 2"}) s.call("addTable", owner, form("table[area_id]", area, "table[name]", table));
        }
        JsonObject data = new JsonObject();
        data.addProperty("username", user);
        data.addProperty("password", r.p("password"));
        return StubServer.ok(data);
    }

    static Map<String, String> form(String... keyValues) {
        Map<String, String> form = new java.util.LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) form.put(keyValues[i], keyValues[i + 1]);
        return form;
    }

    /**
     * The data file's "setup": shops registered as the app's form would (its fields), each with
     * the settings no screen of the app sets ("shop": point_setting_flg, interior_shop, ...) and
     * lists of records kept as the shop's data (point_settings, vouchers, card_ranks, promotions,
     * reservations, ...); "chain" names the login of the main shop of a chain. An entry whose user
     * name is registered already is skipped. It can't give paid time.
     */
    static void setup(StubServer s) throws Exception {
        Store st = s.store;
        for (com.google.gson.JsonElement item : st.setup()) {
            JsonObject entry = item.getAsJsonObject();
            if (st.accountByUserName(Json.str(entry, "user_name")) != null) continue;
            Map<String, String> values = new java.util.LinkedHashMap<>();
            for (Map.Entry<String, com.google.gson.JsonElement> e : entry.entrySet()) {
                if (e.getValue().isJsonPrimitive()) values.put(e.getKey(), e.getValue().getAsString());
            }
            JsonObject reply = registerShop(s, new StubServer.Req("registernewShop", values, null));
            if (!"success".equals(Json.str(reply, "status"))) {
                System.err.println("stubserver: setup of " + Json.str(entry, "user_name") + ": " + Json.str(reply, "message"));
                continue;
            }
            JsonObject owner = st.accountByUserName(Json.str(entry, "user_name"));
            String shopId = Json.str(owner, "shop_id");
            JsonObject main = st.accountByUserName(Json.str(entry, "chain"));
            if (main != null) owner.addProperty("chain", chainOf(main));
            for (Map.Entry<String, com.google.gson.JsonElement> e : entry.entrySet()) {
                if (e.getKey().equals("shop") && e.getValue().isJsonObject()) {
                    for (Map.Entry<String, com.google.gson.JsonElement> setting : e.getValue().getAsJsonObject().entrySet()) {
                        if (!Arrays.asList("shop_id", "shop_expire_date", "regdate").contains(setting.getKey())) {
                            st.shops().getAsJsonObject(shopId).add(setting.getKey(), setting.getValue());
                        }
                    }
                } else if (e.getValue().isJsonArray()) {
                    for (com.google.gson.JsonElement record : e.getValue().getAsJsonArray()) {
                        JsonObject copy = record.getAsJsonObject().deepCopy();
                        copy.addProperty("id", st.nextId());
                        copy.addProperty("shop_id", shopId);
                        if (!copy.has("regdate")) copy.addProperty("regdate", Json.now());
                        copy.addProperty("invalid", "0");
                        st.coll(shopId, e.getKey()).add(Json.str(copy, "id"), copy);
                    }
                }
            }
        }
    }

    /** The id of the main account of the account's chain of shops (its own when it heads none). */
    private static String chainOf(JsonObject account) {
        return Json.str(account, "chain").isEmpty() ? Json.str(account, "id") : Json.str(account, "chain");
    }

    /** The server's default work shifts (shop "0"), then the shop's own. */
    private static JsonArray shifts(Store st, String shopId) {
        JsonArray all = Json.array(st.list("0", "shifts"));
        all.addAll(Json.array(st.list(shopId, "shifts")));
        return all;
    }

    static JsonObject newAccount(Store st, String shopId, String user, String password) {
        JsonObject a = new JsonObject();
        a.addProperty("id", st.nextId());
        a.addProperty("user_name", user);
        a.addProperty("shop_id", shopId);
        a.addProperty("role", "0");
        a.addProperty("role_shop", "0");
        a.addProperty("login_count", "0");
        a.addProperty("regdate", Json.now());
        setPassword(st, a, password);
        String token = st.newToken();
        a.addProperty("token", token);
        st.tokens().addProperty(token, Json.str(a, "id"));
        st.accounts().add(Json.str(a, "id"), a);
        return a;
    }

    static void setPassword(Store st, JsonObject account, String password) {
        String salt = st.newToken().substring(0, 16);
        account.addProperty("salt", salt);
        account.addProperty("password_hash", st.hash(salt, password));
    }

    /**
     * The login family: the JSON body's signature holds either {user, pass, ...} or {token, ...}.
     * The reply's data is the account, its shop and the lists the app stores at login.
     */
    private static JsonObject login(StubServer s, StubServer.Req r) {
        Store st = s.store;
        JsonObject signed = r.body == null ? null : s.openSignature(Json.str(r.body, "signature"));
        if (signed == null) return StubServer.fail("Chữ ký không hợp lệ");
        JsonObject account;
        if (signed.has("user")) {
            account = st.accountByUserName(Json.str(signed, "user"));
            if (account == null) return StubServer.fail("Tài khoản không tồn tại");
            if (!st.hash(Json.str(account, "salt"), Json.str(signed, "pass")).equals(Json.str(account, "password_hash"))) {
                return StubServer.fail(WRONG_PASSWORD);
            }
        } else {
            account = st.accountByToken(Json.str(signed, "token"));
            if (account == null) return StubServer.reply("invalid_token", "Token không hợp lệ", null);
        }
        if (!r.path.equals("loginPrinterSetting")) {
            account.addProperty("login_count", String.valueOf((long) Json.num(Json.str(account, "login_count")) + 1));
            if (signed.has("langcode")) account.addProperty("langcode", Json.str(signed, "langcode"));
            String pushId = r.body == null ? "" : Json.str(r.body, "pushId");
            account.addProperty("push_id", pushId);
            account.addProperty("device_id", Json.str(signed, "deviceId"));
        }
        return StubServer.ok(loginData(st, account));
    }

    static JsonObject loginData(Store st, JsonObject account) {
        String shopId = Json.str(account, "shop_id");
        JsonObject shop = st.shops().getAsJsonObject(shopId);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "user_name", "full_name", "email", "phone", "address", "token", "role", "role_shop",
                "langcode", "login_count", "format_currency", "printer_setting"}) {
            d.addProperty(k, Json.str(account, k));
        }
        d.addProperty("shop_id", shopId);
        d.addProperty("shop_name", Json.str(shop, "shop_name"));
        d.addProperty("expire", Json.str(shop, "shop_expire_date"));
        d.addProperty("income_reportflg", Json.str(shop, "income_reportflg"));
        d.addProperty("expensive_reportflg", Json.str(shop, "expensive_reportflg"));
        d.addProperty("ordercode_flag", Json.str(shop, "ordercode_flag"));
        d.addProperty("shift_flag", (long) Json.num(Json.str(shop, "shift_flag")));
        d.addProperty("is_reset_password", Json.str(account, "is_reset_password"));
        d.add("permission", permission(st, account));
        // the shops of the account's chain, each with its own account and token
        JsonArray chain = new JsonArray();
        String head = chainOf(account);
        for (Map.Entry<String, com.google.gson.JsonElement> e : st.accounts().entrySet()) {
            JsonObject a = e.getValue().getAsJsonObject();
            if (!head.equals(chainOf(a)) || "1".equals(Json.str(a, "invalid"))) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("shop_id", Json.str(a, "shop_id"));
            entry.addProperty("shop_name", Json.str(st.shops().getAsJsonObject(Json.str(a, "shop_id")), "shop_name"));
            entry.addProperty("account_id", Json.str(a, "id"));
            entry.addProperty("token", Json.str(a, "token"));
            entry.addProperty("mainshopflg", head.equals(Json.str(a, "id")) ? "1" : "0");
            chain.add(entry);
        }
        d.add("list_chain", chain);
        d.add("list_role", Json.array(st.list(shopId, "roles")));
        d.add("shift", shifts(st, shopId));
        d.add("unit", Json.array(st.list(shopId, "units")));
        d.add("wallet", Json.array(st.list(shopId, "wallets")));
        return d;
    }

    /** The five screen permissions (1 sell, 2 table, 3 food, 4 report, 5 setting): all for the owner. */
    private static JsonObject permission(Store st, JsonObject account) {
        JsonObject p = new JsonObject();
        boolean owner = "1".equals(Json.str(account, "owner"));
        JsonObject role = st.coll(Json.str(account, "shop_id"), "roles").getAsJsonObject(Json.str(account, "role_shop"));
        List<String> granted = Arrays.asList(Json.str(role, "role_permission").split(","));
        for (int i = 1; i <= 5; i++) p.addProperty(String.valueOf(i), owner || granted.contains(String.valueOf(i)) ? "1" : "0");
        return p;
    }

    static JsonObject staffView(Store st, JsonObject a) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "user_name", "full_name", "phone", "email", "address", "shop_id", "role_shop", "orderpass", "timework", "token"}) {
            v.addProperty(k, Json.str(a, k));
        }
        v.add("permission", permission(st, a));
        return v;
    }

    static JsonObject shopInfo(Store st, String shopId) {
        JsonObject shop = st.shops().getAsJsonObject(shopId).deepCopy();
        shop.addProperty("shop_id", shopId);
        // The app shows this contact when the shop has expired.
        if (Json.str(shop, "shop_contact_tel").isEmpty()) shop.addProperty("shop_contact_tel", Json.str(shop, "shop_tel"));
        return shop;
    }

    private static JsonObject saveRole(Store st, StubServer.Req r, JsonObject role) {
        if (!role.has("id")) {
            role.addProperty("id", st.nextId());
            role.addProperty("regdate", Json.now());
            role.addProperty("invalid", "0");
            role.addProperty("shop_id", r.shopId);
            st.coll(r.shopId, "roles").add(Json.str(role, "id"), role);
        }
        Json.copy(r.form, role, "role_name", "note", "role_permission");
        return role;
    }

    private static JsonObject saveShift(Store st, StubServer.Req r, JsonObject shift) {
        if (!shift.has("id")) {
            shift.addProperty("id", st.nextId());
            shift.addProperty("shop_id", r.shopId);
            shift.addProperty("delflg", "0");
            st.coll(r.shopId, "shifts").add(Json.str(shift, "id"), shift);
        }
        Json.copy(r.form, shift, "name", "from_time", "to_time");
        return shift;
    }
}
