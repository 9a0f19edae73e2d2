/*
 * Part of the server stand-in (stubs/server): stands in for the backend's menu and floor endpoints:
 * categories, foods and their extras, shop options, units, areas and tables, order stages, price
 * policies, price groups, promotions, discounts and surcharges. Records keep the keys the app
 * posts and, where the app reads them under other names, those names too.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MenuHandlers {
    private MenuHandlers() {
    }

    /** Adds a record to a shop's collection: new server id under each id key, shop_id, regdate. */
    static JsonObject add(Store st, StubServer.Req r, String coll, Map<String, String> values, String... idKeys) {
        JsonObject record = Json.obj(values);
        String id = st.nextId();
        record.addProperty("id", id);
        for (String k : idKeys) record.addProperty(k, id);
        record.addProperty("shop_id", r.shopId);
        record.addProperty("regdate", Json.now());
        record.addProperty("lastupdate", Json.now());
        record.addProperty("invalid", "0");
        st.coll(r.shopId, coll).add(id, record);
        return record;
    }

    /** A live record of the caller's shop by server id, or null. */
    static JsonObject get(Store st, StubServer.Req r, String coll, String id) {
        JsonObject record = st.coll(r.shopId, coll).getAsJsonObject(id == null ? "" : id);
        return record == null || "1".equals(Json.str(record, "invalid")) ? null : record;
    }

    static JsonObject delete(Store st, StubServer.Req r, String coll, String id, String what) {
        JsonObject record = get(st, r, coll, id);
        if (record == null) return StubServer.fail(what + " not found");
        record.addProperty("invalid", "1");
        record.addProperty("lastupdate", Json.now());
        return StubServer.ok(record);
    }

    /** Sets a value under the given key and its aliases. */
    static void put(JsonObject record, String value, String... keys) {
        for (String k : keys) record.addProperty(k, value);
    }

    static void register(StubServer s) {
        Store st = s.store;
        // Categories: posted as category[menu_*], read back as category_* (CategoryServer) and menu_* (ResultCategory).
        s.route("getListCategoryByShopId", r -> StubServer.ok(Json.array(st.list(r.shopId, "categories"))));
        s.route("addCategory", r -> {
            Map<String, String> c = Json.group(r.form, "category");
            if (c.getOrDefault("menu_name", "").trim().isEmpty()) return StubServer.fail("Tên danh mục trống");
            JsonObject cat = add(st, r, "categories", c, "category_id", "menu_id");
            category(cat, c, r);
            return StubServer.ok(cat);
        });
        s.route("updateCategory", r -> {
            JsonObject cat = get(st, r, "categories", r.p("category_id"));
            if (cat == null) return StubServer.fail("Category not found");
            Map<String, String> c = new LinkedHashMap<>(Json.group(r.form, "category"));
            if (r.form.containsKey("category_new_name")) c.put("menu_name", r.p("category_new_name"));
            for (String k : new String[]{"orderIndexMenus", "menu_flag", "manage_flag", "category_parent_local_id"}) {
                if (r.form.containsKey(k)) c.put(k, r.p(k));
            }
            category(cat, c, r);
            return StubServer.ok(cat);
        });
        s.route("deleteCategory", r -> delete(st, r, "categories", r.p("category_id"), "Category"));
        s.route("updateSortedCategory", r -> {
            for (Map<String, String> row : Json.rows(r.form, "menu")) {
                JsonObject cat = get(st, r, "categories", row.get("menu_id"));
                if (cat != null) put(cat, row.getOrDefault("orderIndexMenus", "0"), "order_index_menus", "orderIndexMenus");
            }
            return StubServer.ok(Json.array(st.list(r.shopId, "categories")));
        });

        // Foods: posted as food[...], listed grouped by category (ListFoodServer{category_name, list_food}).
        s.route("getListFoodByShopAndCategory", r -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject cat : st.list(r.shopId, "categories")) {
                JsonObject g = new JsonObject();
                g.addProperty("category_name", Json.str(cat, "category_name"));
                g.add("list_food", new JsonArray());
                groups.put(Json.str(cat, "category_id"), g);
            }
            for (JsonObject food : st.list(r.shopId, "foods")) {
                JsonObject g = groups.get(Json.str(food, "food_category"));
                if (g == null) {
                    g = groups.computeIfAbsent("", k -> new JsonObject());
                    if (!g.has("list_food")) {
                        g.addProperty("category_name", "");
                        g.add("list_food", new JsonArray());
                    }
                }
                g.getAsJsonArray("list_food").add(food.deepCopy());
            }
            JsonArray out = new JsonArray();
            for (JsonObject g : groups.values()) if (g.getAsJsonArray("list_food").size() > 0) out.add(g);
            return StubServer.ok(out);
        });
        s.route("addFood", r -> {
            Map<String, String> f = Json.group(r.form, "food");
            if (f.getOrDefault("food_name", "").trim().isEmpty()) return StubServer.fail("Tên món trống");
            JsonObject food = add(st, r, "foods", f, "food_id");
            // a new product is on sale (status 1) until the shop marks it sold out
            put(food, "1", "food_status", "status");
            food(food, f, r);
            return StubServer.ok(food);
        });
        s.route("updateFood", r -> {
            Map<String, String> f = Json.group(r.form, "food");
            JsonObject food = get(st, r, "foods", f.get("food_id"));
            if (food == null) return StubServer.fail("Food not found");
            food(food, f, r);
            return StubServer.ok(food);
        });
        s.route("deleteFood", r -> delete(st, r, "foods", r.p("food_id"), "Food"));
        s.route("updateFoodTopFlag", r -> {
            JsonObject food = get(st, r, "foods", r.p("food_id"));
            if (food == null) return StubServer.fail("Food not found");
            put(food, r.p("food_top_flg"), "food_top_flg", "top_flg");
            return StubServer.ok(food);
        });
        s.route("updateFoodStatus", r -> {
            JsonObject food = get(st, r, "foods", r.p("food_id"));
            if (food == null) return StubServer.fail("Food not found");
            put(food, r.p("status"), "food_status", "status");
            JsonObject data = new JsonObject();
            data.addProperty("food_id", r.p("food_id"));
            data.addProperty("shop_id", r.shopId);
            return StubServer.ok(data);
        });
        s.route("updateSortedFood", r -> {
            for (Map<String, String> row : Json.rows(r.form, "food")) {
                JsonObject food = get(st, r, "foods", row.get("food_id"));
                if (food != null) put(food, row.getOrDefault("orderIndexFood", "0"), "order_index_food", "orderIndexFood");
            }
            return StubServer.ok(new JsonObject());
        });
        s.route("getFoodDetailById", r -> {
            JsonObject food = get(st, r, "foods", r.p("id"));
            return food == null ? StubServer.fail("Food not found") : StubServer.ok(food);
        });
        s.route("addFoodExtra", r -> {
            Map<String, String> x = Json.group(r.form, "food_extra");
            if (get(st, r, "foods", x.get("food_id")) == null) return StubServer.fail("Food not found");
            return StubServer.ok(add(st, r, "food_extras", x));
        });
        s.route("deleteFoodExtra", r -> delete(st, r, "food_extras", r.p("food_extra_id"), "Extra"));
        // Shop options (extra[text], extra[price], ...).
        s.route("addShopExtra", r -> {
            add(st, r, "shop_extras", Json.group(r.form, "extra"));
            return StubServer.ok(shopExtras(st, r));
        });
        s.route("updateShopExtra", r -> {
            Map<String, String> x = Json.group(r.form, "extra");
            JsonObject extra = get(st, r, "shop_extras", x.get("id"));
            if (extra == null) return StubServer.fail("Option not found");
            for (Map.Entry<String, String> e : x.entrySet()) extra.addProperty(e.getKey(), e.getValue());
            return StubServer.ok(shopExtras(st, r));
        });
        s.route("deleteShopExtra", r -> {
            JsonObject extra = get(st, r, "shop_extras", r.p("id"));
            if (extra == null) return StubServer.fail("Option not found");
            extra.addProperty("invalid", "1");
            return StubServer.ok(shopExtras(st, r));
        });
        s.route("getAllUnit", r -> StubServer.ok(Json.array(st.list(r.shopId, "units"))));

        // Areas (RoomServer) and tables (grouped by area: ListTableServer{area_*, tables[]}).
        s.route("getListAreaByShopId", r -> StubServer.ok(Json.array(st.list(r.shopId, "areas"))));
        s.route("addArea", r -> {
            Map<String, String> a = Json.group(r.form, "area");
            if (a.getOrDefault("name", "").trim().isEmpty()) return StubServer.fail("Tên khu vực trống");
            JsonObject area = add(st, r, "areas", a, "area_id");
            area.addProperty("area_name", a.get("name"));
            return StubServer.ok(area);
        });
        s.route("updateArea", r -> {
            JsonObject area = get(st, r, "areas", r.p("area_id"));
            if (area == null) return StubServer.fail("Area not found");
            if (r.form.containsKey("area_new_name")) put(area, r.p("area_new_name"), "area_name", "name");
            Json.copy(r.form, area, "area_products_selected", "staff_rights");
            for (JsonObject t : st.list(r.shopId, "tables")) {
                if (Json.str(t, "area_id").equals(r.p("area_id"))) t.addProperty("area_name", Json.str(area, "area_name"));
            }
            return StubServer.ok(area);
        });
        s.route("deleteArea", r -> {
            JsonObject reply = delete(st, r, "areas", r.p("area_id"), "Area");
            for (JsonObject t : st.list(r.shopId, "tables")) {
                if (Json.str(t, "area_id").equals(r.p("area_id"))) t.addProperty("invalid", "1");
            }
            return reply;
        });
        s.route("getListTableByShopId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject area : st.list(r.shopId, "areas")) {
                JsonObject g = new JsonObject();
                g.addProperty("area_id", Json.str(area, "area_id"));
                g.addProperty("area_name", Json.str(area, "area_name"));
                g.addProperty("shop_id", r.shopId);
                JsonArray tables = new JsonArray();
                for (JsonObject t : st.list(r.shopId, "tables")) {
                    if (Json.str(t, "area_id").equals(Json.str(area, "area_id"))) tables.add(t.deepCopy());
                }
                g.add("tables", tables);
                out.add(g);
            }
            return StubServer.ok(out);
        });
        s.route("addTable", r -> {
            Map<String, String> t = Json.group(r.form, "table");
            JsonObject area = get(st, r, "areas", t.get("area_id"));
            if (area == null) return StubServer.fail("Area not found");
            if (t.getOrDefault("name", "").trim().isEmpty()) return StubServer.fail("Tên bàn trống");
            JsonObject table = add(st, r, "tables", t, "table_id");
            table.addProperty("table_name", t.get("name"));
            table.addProperty("area_name", Json.str(area, "area_name"));
            table.addProperty("table_qr_code", t.getOrDefault("qr_code", ""));
            table.addProperty("table_status", "0");
            return StubServer.ok(table);
        });
        s.route("updateTable", r -> {
            JsonObject table = get(st, r, "tables", r.p("table_id"));
            if (table == null) return StubServer.fail("Table not found");
            if (r.form.containsKey("table_new_name")) put(table, r.p("table_new_name"), "table_name", "name");
            Json.copy(r.form, table, "price_groupid", "product_default");
            return StubServer.ok(table);
        });
        s.route("deleteTable", r -> delete(st, r, "tables", r.p("table_id"), "Table"));

        // Order stages.
        s.route("getAllOrderStage", r -> StubServer.ok(Json.array(st.list(r.shopId, "order_stages"))));
        s.route("addOrderStage", r -> StubServer.ok(add(st, r, "order_stages",
                pick(r.form, "order_stage_name", "stage_color", "default_stage", "group_id"))));
        s.route("updateOrderStage", r -> {
            JsonObject stage = get(st, r, "order_stages", r.p("id"));
            if (stage == null) return StubServer.fail("Stage not found");
            Json.copy(r.form, stage, "order_stage_name", "stage_color", "default_stage", "group_id");
            return StubServer.ok(stage);
        });
        s.route("deleteOrderStage", r -> delete(st, r, "order_stages", r.p("id"), "Stage"));

        // Price policies ({id, name, regdate}).
        s.route("getListPricePolicy", r -> StubServer.ok(Json.array(st.list(r.shopId, "price_policies"))));
        s.route("addPricePolicy", r -> {
            if (r.p("name").trim().isEmpty()) return StubServer.fail("Tên chính sách giá trống");
            return StubServer.ok(add(st, r, "price_policies", pick(r.form, "name")));
        });
        s.route("updatePricePolicy", r -> {
            JsonObject policy = get(st, r, "price_policies", r.p("id"));
            if (policy == null) return StubServer.fail("Price policy not found");
            Json.copy(r.form, policy, "name");
            return StubServer.ok(policy);
        });
        s.route("deletePricePolicy", r -> delete(st, r, "price_policies", r.p("id"), "Price policy"));

        // Price groups (time-based table prices) with their detail rows data[i][...].
        s.route("getListPriceGroup", r -> StubServer.ok(Json.array(st.list(r.shopId, "price_groups"))));
        s.route("createPriceGroup", r -> {
            JsonObject group = add(st, r, "price_groups", pick(r.form, "name", "minuteround", "minute_round_2", "local_id"));
            priceGroupDetails(st, r, group);
            return StubServer.ok(group);
        });
        s.route("updatePriceGroup", r -> {
            JsonObject group = get(st, r, "price_groups", r.p("id"));
            if (group == null) return StubServer.fail("Price group not found");
            Json.copy(r.form, group, "name", "minuteround", "minute_round_2", "local_id");
            priceGroupDetails(st, r, group);
            return StubServer.ok(group);
        });
        s.route("deletePriceGroup", r -> {
            JsonObject reply = delete(st, r, "price_groups", r.p("id"), "Price group");
            // The app's price group list removes its row only when a delete's message is this word.
            if ("success".equals(Json.str(reply, "status"))) reply.addProperty("message", "success");
            return reply;
        });

        // Promotions are made on the shop's web back office, which this stand-in has not: it lists what is stored.
        s.route("getListPromotion", r -> StubServer.ok(Json.array(st.list(r.shopId, "promotions"))));

        // Print templates are designed on the web back office: the stored ones are listed (default_flag filters).
        s.route("getPrintTemplate", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : st.list(r.shopId, "print_templates")) {
                if (r.p("default_flag").isEmpty() || r.p("default_flag").equals(Json.str(t, "default_flag"))) out.add(t.deepCopy());
            }
            return StubServer.ok(out);
        });

        // Discount and surcharge events (R1 DiscountSurcharge).
        s.route("getListDiscount", r -> StubServer.ok(Json.array(st.list(r.shopId, "discounts"))));
        s.route("createDiscount", r -> StubServer.ok(add(st, r, "discounts",
                pick(r.form, "title", "percent", "start_date", "end_date", "order_effect"))));
        s.route("updateDiscount", r -> update(st, r, "discounts", r.p("discount_id"), "title", "percent", "start_date", "end_date", "order_effect"));
        s.route("deleteDiscount", r -> delete(st, r, "discounts", r.p("discount_id"), "Discount"));
        s.route("getListSurCharge", r -> StubServer.ok(Json.array(st.list(r.shopId, "surcharges"))));
        s.route("createSurcharge", r -> {
            JsonObject sur = add(st, r, "surcharges", pick(r.form, "title", "percent", "price", "start_date", "end_date", "flg", "order_effect"));
            sur.addProperty("prince", r.p("price"));
            return StubServer.ok(sur);
        });
        s.route("updateSurcharge", r -> {
            JsonObject reply = update(st, r, "surcharges", r.p("surcharge_id"), "title", "percent", "price", "start_date", "end_date", "flg", "order_effect");
            JsonObject sur = get(st, r, "surcharges", r.p("surcharge_id"));
            if (sur != null) sur.addProperty("prince", Json.str(sur, "price"));
            return reply;
        });
        s.route("deleteSurcharge", r -> delete(st, r, "surcharges", r.p("surcharge_id"), "Surcharge"));
    }

    /**
     * The shop's options as the app reads them from the shop's "extra" text: a JSON object of
     * id -> {text, price, category_id, combo, tags}. Kept on the shop and given back as text.
     */
    private static JsonPrimitive shopExtras(Store st, StubServer.Req r) {
        JsonObject all = new JsonObject();
        for (JsonObject x : st.list(r.shopId, "shop_extras")) {
            JsonObject v = new JsonObject();
            for (String k : new String[]{"text", "price", "category_id", "combo", "tags"}) v.addProperty(k, Json.str(x, k));
            all.add(Json.str(x, "id"), v);
        }
        r.shop.addProperty("extra", all.toString());
        return new JsonPrimitive(all.toString());
    }

    static JsonObject update(Store st, StubServer.Req r, String coll, String id, String... keys) {
        JsonObject record = get(st, r, coll, id);
        if (record == null) return StubServer.fail("Record not found");
        Json.copy(r.form, record, keys);
        record.addProperty("lastupdate", Json.now());
        return StubServer.ok(record);
    }

    static Map<String, String> pick(Map<String, String> form, String... keys) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String k : keys) if (form.containsKey(k)) out.put(k, form.get(k));
        return out;
    }

    private static void category(JsonObject cat, Map<String, String> c, StubServer.Req r) {
        for (Map.Entry<String, String> e : c.entrySet()) cat.addProperty(e.getKey(), e.getValue());
        if (c.containsKey("menu_name")) put(cat, c.get("menu_name"), "category_name", "menu_name");
        if (c.containsKey("menu_desc")) cat.addProperty("category_desc", c.get("menu_desc"));
        if (c.containsKey("status")) cat.addProperty("category_status", c.get("status"));
        if (c.containsKey("orderIndexMenus")) put(cat, c.get("orderIndexMenus"), "order_index_menus", "orderIndexMenus");
        if (r.form.containsKey("category_parent_local_id")) cat.addProperty("category_parent_local_id", r.p("category_parent_local_id"));
        cat.addProperty("category_last_update", Json.now());
        cat.addProperty("last_update", Json.now());
    }

    private static void food(JsonObject food, Map<String, String> f, StubServer.Req r) {
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (!e.getKey().equals("food_id") && !e.getKey().equals("shop_id")) food.addProperty(e.getKey(), e.getValue());
        }
        String category = f.containsKey("cate_id") ? f.get("cate_id") : f.get("food_menus");
        if (category != null) put(food, category, "food_category", "food_menus", "cate_id");
        if (f.containsKey("top_flg")) food.addProperty("food_top_flg", f.get("top_flg"));
        if (f.containsKey("food_desc")) food.addProperty("food_description", f.get("food_desc"));
        if (f.containsKey("orderIndexFood")) food.addProperty("order_index_food", f.get("orderIndexFood"));
        String thumbnail = r.p("food_thumbnail");
        // Only an address can be given back as the photo; uploaded image bytes are not served.
        if (thumbnail.startsWith("http")) food.addProperty("food_thumbnail", thumbnail);
        food.addProperty("last_update", Json.now());
    }

    private static void priceGroupDetails(Store st, StubServer.Req r, JsonObject group) {
        List<Map<String, String>> rows = Json.rows(r.form, "data");
        if (rows.isEmpty() && group.has("shopPriceGroupDetail")) return;
        JsonArray details = new JsonArray();
        for (Map<String, String> row : rows) {
            JsonObject d = Json.obj(row);
            if (Json.str(d, "id").isEmpty() || "0".equals(Json.str(d, "id"))) d.addProperty("id", st.nextId());
            d.addProperty("pricegroup_masterid", Json.str(group, "id"));
            d.addProperty("shop_id", r.shopId);
            d.addProperty("lastupdate", Json.now());
            details.add(d);
        }
        group.add("shopPriceGroupDetail", details);
    }
}
