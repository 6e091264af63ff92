/*
 * Part of the CRM server stand-in (see CrmServer): records of every type (people, companies, leads,
 * opportunities, projects, tasks, teams, pipelines...): create, get, list, update, delete, follow, search with
 * the app's paging, sort and filter parameters; lead conversion; suggestions and global search; agenda,
 * pipeline summaries, field definitions, filter schemas and saved filters.
 */
package com.renratia.crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static com.renratia.crmserver.Http.Guard.DATA;
import static com.renratia.crmserver.Http.error;
import static com.renratia.crmserver.Http.num;
import static com.renratia.crmserver.Http.nums;
import static com.renratia.crmserver.Http.obj;
import static com.renratia.crmserver.Http.str;

final class EntityRoutes {
    private static final String C = "api/v1/companies/{c}/", C2 = "api/v2/companies/{c}/";
    /** Types that have an owner and a name of their own. */
    private static final Set<Integer> CORE = Set.of(3, 5, 6, 7, 11, 19, 21, 29);
    /** The app's sort names and the stored keys they sort on. */
    private static final Map<String, String> SORT_KEYS = new LinkedHashMap<>();
    static {
        String[] s = {"date_created", "created_timestamp", "date_modified", "updated_timestamp", "due_date", "due_timestamp",
                "reminder_date", "reminder_timestamp", "close_date", "deal_date", "stage", "stage_id", "last_interaction",
                "last_interaction_timestamp", "email", "primary_email", "zip", "address.postal_code", "city", "address.city",
                "state", "address.state", "country", "address.country", "assigned_to", "assignee.full_name",
                "company_name", "organization_name", "contact_group", "contact_group_id", "customer_source", "customer_source_id"};
        for (int i = 0; i < s.length; i += 2) SORT_KEYS.put(s[i], s[i + 1]);
    }

    /** The system list of saved filters of each record type that has one: its name. */
    private static final Map<String, String> SYSTEM_LISTS = Map.of("3", "All People", "19", "All Companies", "7", "All Opportunities",
            "21", "All Leads", "5", "All Projects", "6", "All my Tasks");

    private EntityRoutes() {}

    static void register(CrmServer s) {
        Store st = s.store;
        s.route("POST", C + "{ep}/{id}/convert", DATA, c -> convertLead(st, c));
        s.route("PUT", C + "pipelines_api/{id}/config", DATA, c -> {
            JsonObject p = c.co.get(9, c.id("id"));
            if (p == null) return notFound();
            JsonObject settings = c.json().getAsJsonObject("settings");
            c.co.pipelineConfigs.add(String.valueOf(c.id("id")), settings == null ? new JsonObject() : settings);
            return st.out(c.co, p, c.cuId());
        });
        s.route("POST", C + "{ep}", DATA, c -> create(st, c, c.type(), c.json()));
        s.route("GET", C + "{ep}", DATA, c -> {
            List<JsonObject> all = new ArrayList<>(c.co.of(c.type()).values());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : Http.page(all, c.qi("offset", 0), c.qi("limit", 0))) out.add(st.out(c.co, e, c.cuId()));
            return Http.array(out);
        });
        s.route("GET", C + "{ep}/count", DATA, c -> obj("count", c.co.of(c.type()).size()));
        for (String op : new String[]{"search", "search_and_fetch"}) s.route("POST", C + "{ep}/" + op, DATA, c -> {
            JsonObject p = c.json();
            List<JsonObject> hits = search(st, c, List.of(c.type()), p);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : Http.page(hits, intOr(p, "offset", 0), intOr(p, "limit", 25))) out.add(st.out(c.co, e, c.cuId()));
            return obj("id", null, "documents", Http.array(out), "total", hits.size());
        });
        s.route("POST", C + "{ep}/suggest", DATA, c -> obj("documents", suggest(st, c, List.of(c.type()), c.json())));
        s.route("POST", C + "{ep}/suggest_with_visibility", DATA, c -> suggestWithVisibility(st, c));
        s.route("PUT", C + "{ep}/dismiss", DATA, c -> {
            String email = str(c.json(), "email_address");
            if (email == null) return error(422, "IntegrityError", "email_address is required");
            c.co.dismissedEmails.add(email.toLowerCase(Locale.ROOT));
            for (int type : new int[]{11, c.type()})
                for (JsonObject e : new ArrayList<>(c.co.of(type).values()))
                    if (type == 11 && emails(e).contains(email.toLowerCase(Locale.ROOT))) {
                        c.co.of(11).remove(num(e, "id"));
                        return st.out(c.co, e, c.cuId());
                    }
            return obj("email_address", email, "entity_type", 11);
        });
        s.route("GET", C + "{ep}/search_filters", DATA, c -> filterSchema(c));
        s.route("GET", C + "{ep}/{id}", DATA, c -> {
            JsonObject e = c.co.get(c.type(), c.id("id"));
            if (e == null) return notFound();
            Store.touch(c.co, c.cuId(), c.type(), c.id("id"));
            return st.out(c.co, e, c.cuId());
        });
        s.route("PUT", C + "{ep}/{id}", DATA, c -> update(st, c));
        s.route("DELETE", C + "{ep}/{id}", DATA, c -> {
            long id = c.id("id");
            JsonObject e = c.co.of(c.type()).remove(id);
            if (e == null) return notFound();
            c.co.assocs.removeIf(a -> a.sid == id || a.tid == id);
            c.co.follows.removeIf(f -> f.endsWith(":" + id));
            st.addLog(c.co, null, c.cuId(), "9", obj("text", str(e, "name"), "target_type", c.type(), "target_id", id));
            return obj("id", id);
        });
        s.route("POST", C + "{ep}/{id}/follow", DATA, c -> follow(c, true));
        s.route("DELETE", C + "{ep}/{id}/unfollow", DATA, c -> follow(c, false));
        s.route("POST", C + "{ep}/{id}/upload_profile_image", DATA, c -> {
            JsonObject e = c.co.get(c.type(), c.id("id"));
            if (e == null) return notFound();
            Http.Part image = null;
            for (Http.Part p : c.parts().values()) if (p.filename != null || p.name.equals("image")) image = p;
            if (image == null) return error(422, "IntegrityError", "An image part is required");
            String key = Store.blobKey("profile", String.valueOf(c.co.id), String.valueOf(c.id("id")), String.valueOf(st.id()));
            st.blobs.put(key, image.bytes);
            st.blobTypes.put(key, image.type == null ? "image/jpeg" : image.type);
            String url = st.baseUrl + "/blobs/" + key;
            e.addProperty(c.type() == 10 ? "profile_image" : "profile_image_url", url);
            return obj("url", url);
        });

        s.route("GET", C2 + "onboarding/present_entities", DATA, c -> obj("data", obj("id", String.valueOf(c.co.id), "type", "onboarding",
                "attributes", obj("has_contacts", !c.co.of(3).isEmpty(), "has_deals", !c.co.of(7).isEmpty(),
                        "has_projects", !c.co.of(5).isEmpty(), "has_organizations", !c.co.of(19).isEmpty(), "has_pipelines", !c.co.of(9).isEmpty()))));
        s.route("GET", C2 + "contacts/search", DATA, c -> {
            Long entityId = c.ql("entity_id");
            String name = c.q("name") == null ? "" : c.q("name").toLowerCase(Locale.ROOT);
            List<JsonObject> people = new ArrayList<>();
            Set<Long> linked = new HashSet<>();
            if (entityId != null) for (long[] l : Store.linked(c.co, entityId)) linked.add(l[2]);
            for (JsonObject p : c.co.of(3).values()) {
                boolean related = c.q("entity_type_id") == null || entityId == null || linked.contains(num(p, "id"))
                        || entityId.equals(num(p.has("primary_organization") && p.get("primary_organization").isJsonObject() ? p.getAsJsonObject("primary_organization") : null, "id"));
                if (related && String.valueOf(str(p, "name")).toLowerCase(Locale.ROOT).contains(name)) people.add(personResource(c.co, p));
            }
            int size = c.qi("page_size", 20);
            return obj("data", Http.array(Http.page(people, (Math.max(1, c.qi("page", 1)) - 1) * size, size)));
        });

        // Suggestions and search across types
        s.route("POST", C + "entities_api/suggest", DATA, c -> obj("documents", suggest(st, c, types(c.json()), c.json())));
        s.route("POST", C + "entity_associations_api/suggest", DATA, c -> {
            // entity_type is the type of the record being edited: list what it can be related to (no tasks, not its own type).
            Long type = num(c.json(), "entity_type");
            List<Integer> targets = new ArrayList<>();
            for (int t : Store.MAIN_TYPES) if (t != 6 && (type == null || t != type)) targets.add(t);
            return suggest(st, c, targets, c.json());
        });
        s.route("POST", C + "entities_api/suggestions_for_email_recipients", DATA, c -> {
            JsonObject b = c.json();
            String phrase = String.valueOf(str(b, "phrase") == null ? "" : str(b, "phrase")).toLowerCase(Locale.ROOT);
            Set<String> excluded = new HashSet<>();
            if (b.has("excluded_emails") && b.get("excluded_emails").isJsonArray())
                for (JsonElement e : b.getAsJsonArray("excluded_emails")) excluded.add(e.getAsString().toLowerCase(Locale.ROOT));
            JsonArray out = new JsonArray();
            int limit = intOr(b, "limit", 5);
            for (int type : new int[]{3, 21, 10})
                for (JsonObject e : c.co.of(type).values())
                    for (String email : emails(e))
                        if (out.size() < limit && !excluded.contains(email) && (email.contains(phrase) || String.valueOf(str(e, "name")).toLowerCase(Locale.ROOT).contains(phrase)))
                            out.add(obj("entity_id", num(e, "id"), "entity_type", type, "name", e.has("name") ? e.get("name") : e.get("full_name"),
                                    "email_address", email, "email_address_type", "work", "profile_image_url", Store.nullIfAbsent(e, "profile_image_url")));
            return out;
        });
        s.route("GET", C + "system_user_suggestions_api/suggest", DATA, c -> {
            Set<String> users = new HashSet<>();
            for (JsonObject cu : c.co.activeUsers()) users.add(String.valueOf(str(cu, "email")).toLowerCase(Locale.ROOT));
            List<JsonObject> out = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (JsonObject p : c.co.of(3).values()) {
                Set<String> all = emails(p);
                if (all.isEmpty()) continue;
                String email = all.iterator().next();
                String key = email.toLowerCase(Locale.ROOT);
                if (!users.contains(key) && !c.co.dismissedEmails.contains(key) && seen.add(key))
                    out.add(obj("entity_type", 3, "email", email, "name", p.get("name")));
            }
            return obj("system_user_suggestions", Http.array(Http.page(out, c.qi("offset", 0), c.qi("limit", 0))));
        });
        s.route("POST", C + "system_user_suggestions_api/dismiss", DATA, c -> {
            String email = str(c.json(), "email_address");
            if (email != null) c.co.dismissedEmails.add(email.toLowerCase(Locale.ROOT));
            return obj("success", email != null);
        });
        s.route("POST", C + "global_search_api/search", DATA, c -> {
            JsonObject b = c.json();
            List<JsonObject> hits = search(st, c, types(b), obj("phrase", b.get("phrase")));
            int offset = intOr(b, "offset", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : Http.page(hits, offset, intOr(b, "limit", 20))) out.add(st.out(c.co, e, c.cuId()));
            return obj("documents", Http.array(out), "total", hits.size(), "results_viewed", offset + out.size());
        });
        for (String op : new String[]{"suggest", "global_suggest"})
            s.route("POST", C + "global_search_api/" + op, DATA, c -> suggest(st, c, types(c.json()), c.json()));
        s.route("GET", C2 + "recent_entities", DATA, c -> {
            JsonArray out = new JsonArray();
            for (String key : c.co.recent.getOrDefault(c.cuId(), new java.util.LinkedList<>())) {
                String[] p = key.split(":");
                JsonObject e = c.co.get(Integer.parseInt(p[0]), Long.parseLong(p[1]));
                if (e != null && out.size() < c.qi("limit", 8)) out.add(st.out(c.co, e, c.cuId()));
            }
            return obj("entities", out);
        });
        s.route("POST", C + "tags_api/search", DATA, c -> distinct(c, "tags"));
        s.route("POST", C + "search/cities", DATA, c -> distinct(c, "city"));
        s.route("POST", C + "search/states", DATA, c -> distinct(c, "state"));
        s.route("POST", C + "search/postal_codes", DATA, c -> distinct(c, "postal_code"));

        s.route("POST", C + "agenda_items_api/search", DATA, c -> {
            JsonObject p = c.json();
            long now = num(p, "current_timestamp") == null ? Store.now() : num(p, "current_timestamp");
            long dayStart = now - Math.floorMod(now, 86400);
            List<Long> owners = nums(p.get("assignee_ids"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : c.co.of(6).values()) {
                Long due = num(t, "due_timestamp");
                if (due == null || due < dayStart || intOr(t, "status", 0) == 1) continue;
                if (owners != null && !owners.isEmpty() && !owners.contains(assignee(t))) continue;
                items.add(obj("name", t.get("name"), "description", Store.nullIfAbsent(t, "details"), "timestamp", due, "entity", st.out(c.co, t, c.cuId())));
            }
            for (JsonObject ev : c.co.of(27).values()) {
                Long start = num(ev, "start_timestamp");
                if (start != null && start >= dayStart)
                    items.add(obj("name", ev.get("title"), "description", Store.nullIfAbsent(ev, "description"), "timestamp", start, "entity", st.out(c.co, ev, c.cuId())));
            }
            items.sort(Comparator.comparingLong(i -> num(i, "timestamp")));
            return obj("id", null, "documents", Http.array(Http.page(items, intOr(p, "offset", 0), intOr(p, "limit", 21))), "total", items.size());
        });
        s.route("POST", C2 + "reports/pipeline_stage_summaries", DATA, c -> {
            JsonObject p = c.json();
            Long pipelineId = num(p, "pipeline_id");
            JsonObject pipeline = pipelineId == null ? first(c.co.of(9).values()) : c.co.get(9, pipelineId);
            if (pipeline == null) return notFound();
            JsonObject q = p.deepCopy();
            q.remove("offset"); q.remove("limit");
            q.addProperty("pipeline_id", num(pipeline, "id"));
            List<JsonObject> deals = search(st, c, List.of(7), q);
            JsonArray stages = new JsonArray();
            int total = 0;
            double sum = 0;
            for (JsonElement se : pipeline.getAsJsonArray("stages")) {
                long sid = num(se.getAsJsonObject(), "id");
                int n = 0;
                double v = 0;
                for (JsonObject d : deals) if (Long.valueOf(sid).equals(num(d, "stage_id"))) { n++; v += Http.dbl(d, "monetary_value"); }
                stages.add(obj("stage_id", sid, "count", n, "sum", v));
                total += n; sum += v;
            }
            return obj("id", null, "data", obj("id", String.valueOf(num(pipeline, "id")), "type", "pipeline_stage_summaries",
                    "attributes", obj("monetary_unit", c.co.currency, "stages", stages, "data", obj("stage_id", null, "count", total, "sum", sum))));
        });
        s.route("GET", C + "field_collections_api", DATA, c -> fieldCollection(c));

        // Saved filters (list filters of records; the activity-log ones live under saved_searches_api/{id})
        s.route("GET", C + "saved_searches_api/list_filters", DATA, c -> {
            Long type = c.ql("search_entity_type"), pipeline = c.ql("pipeline_id");
            List<JsonObject> found = new ArrayList<>();
            JsonObject def = null;
            for (JsonObject f : c.co.savedFilters.values()) {
                if (type != null && !type.equals(num(f, "search_entity_type"))) continue;
                if (pipeline != null && num(f, "pipeline_id") != null && !pipeline.equals(num(f, "pipeline_id"))) continue;
                if (!Http.bool(f, "is_shared") && num(f, "owner_id") != c.cuId()) continue;
                found.add(f);
                if (Http.bool(f, "is_default")) def = f;
            }
            return filterEnvelope(Http.page(found, c.qi("offset", 0), c.qi("limit", 0)), def, found.size());
        });
        s.route("POST", C + "saved_searches_api/list_filters", DATA, c -> {
            JsonObject f = saveFilter(st, c, null);
            return filterEnvelope(List.of(f), Http.bool(f, "is_default") ? f : null, 1);
        });
        s.route("PUT", C + "saved_searches_api/list_filters/{id}", DATA, c -> {
            JsonObject f = saveFilter(st, c, c.id("id"));
            return f == null ? notFound() : filterEnvelope(List.of(f), Http.bool(f, "is_default") ? f : null, 1);
        });
        s.route("PATCH", C + "saved_searches_api/{id}", DATA, c -> {
            JsonObject f = saveFilter(st, c, c.id("id"));
            return f == null ? notFound() : filterEnvelope(List.of(f), Http.bool(f, "is_default") ? f : null, 1);
        });
        s.route("DELETE", C + "saved_searches_api/list_filters/{id}", DATA, c -> {
            JsonObject f = c.co.savedFilters.remove(c.id("id"));
            return f == null ? notFound() : filterEnvelope(List.of(f), defaultFilter(c, str(f, "search_entity_type")), 1);
        });
        s.route("DELETE", C + "saved_searches_api/{id}", DATA, c -> {
            JsonObject f = c.co.savedFilters.remove(c.id("id"));
            return f == null ? notFound() : f;
        });
    }

    static Http.Res notFound() { return error(404, "ActiveRecord::RecordNotFound", "Record not found"); }

    // ---- create, update, follow ----

    static Object create(Store st, Http.Call c, int type, JsonObject body) {
        JsonObject e = new JsonObject();
        for (Map.Entry<String, JsonElement> kv : body.entrySet())
            if (!kv.getValue().isJsonNull() && !kv.getKey().equals("parent") && !kv.getKey().equals("id") && !kv.getKey().equals("idStr"))
                e.add(kv.getKey(), kv.getValue());
        Long sent = num(body, "entity_type");
        if (type == 3 && sent != null && sent == 11 && num(body, "id") != null) c.co.of(11).remove(num(body, "id"));
        if (!e.has("name") || str(e, "name").trim().isEmpty()) {
            StringBuilder n = new StringBuilder();
            for (String k : new String[]{"first_name", "middle_name", "last_name"})
                if (str(e, k) != null && !str(e, k).isEmpty()) n.append(n.length() > 0 ? " " : "").append(str(e, k));
            if (n.length() == 0 && str(e, "full_name") != null) n.append(str(e, "full_name"));
            if (n.length() > 0) e.addProperty("name", n.toString());
        }
        if (CORE.contains(type) && str(e, "name") == null) return error(422, "IntegrityError", "Name is required");
        if (type == 3) {
            Http.Res dup = duplicate(c.co, e, -1);
            if (dup != null) return dup;
        }
        long id = st.id(), now = Store.now();
        e.addProperty("id", id);
        e.addProperty("entity_type", type);
        e.addProperty("created_timestamp", now);
        e.addProperty("created_date", Store.day(now));
        e.addProperty("updated_timestamp", now);
        e.addProperty("updated_date", Store.day(now));
        if (CORE.contains(type) && !e.has("assignee")) e.add("assignee", Store.brief(c.cu));
        if (type == 7) dealDefaults(c.co, e);
        if (type == 6 || type == 5) { if (!e.has("status")) e.addProperty("status", 0); }
        if (type == 21 && !e.has("status") && c.co.leadStatuses.size() > 0) e.add("status", c.co.leadStatuses.get(0).getAsJsonObject().get("id"));
        if (type == 12) { e.addProperty("company_id", c.co.id); if (!e.has("is_deleted")) e.addProperty("is_deleted", false); }
        if (type == 9) pipelineDefaults(st, c.co, e, true);
        c.co.of(type).put(id, e);
        FileRoutes.saveConnectLinks(st, c.co, e);
        JsonElement parent = body.get("parent");
        if ((parent == null || !parent.isJsonObject()) && (type == 5 || type == 6)) parent = body.get("primary_entity");
        if (parent != null && parent.isJsonObject() && num(parent.getAsJsonObject(), "id") != null) {
            JsonObject other = c.co.any(num(parent.getAsJsonObject(), "id"));
            if (other != null) {
                st.associate(c.co, type, id, num(other, "entity_type").intValue(), num(other, "id"));
                if (type == 5 || type == 6) e.add("primary_entity", Store.brief(other));
                if (type == 3 && num(other, "entity_type") == 19 && !e.has("primary_organization")) e.add("primary_organization", Store.brief(other));
            }
        }
        if (type != 12) st.addLog(c.co, e, c.cuId(), "8", null); // the app shows no activity of teams
        Store.touch(c.co, c.cuId(), type, id);
        return st.out(c.co, e, c.cuId());
    }

    private static Object update(Store st, Http.Call c) {
        int type = c.type();
        long id = c.id("id");
        JsonObject e = c.co.get(type, id);
        if (e == null) return notFound();
        JsonObject b = c.json();
        JsonObject merged = e.deepCopy();
        for (Map.Entry<String, JsonElement> kv : b.entrySet()) {
            String k = kv.getKey();
            if (kv.getValue().isJsonNull() || Set.of("id", "idStr", "entity_type", "parent", "created_timestamp", "created_date").contains(k)) continue;
            merged.add(k, kv.getValue());
            if (k.equals("contact_group") && kv.getValue().isJsonObject()) merged.add("contact_group_id", kv.getValue().getAsJsonObject().get("id"));
        }
        if (type == 3) {
            Http.Res dup = duplicate(c.co, merged, id);
            if (dup != null) return dup;
        }
        if (type == 7) {
            if (b.has("pipeline_id") && !b.has("stage_id")) merged.remove("stage_id");
            dealDefaults(c.co, merged);
        }
        if (type == 9) pipelineDefaults(st, c.co, merged, false);
        if (type == 6 && intOr(merged, "status", 0) == 1 && intOr(e, "status", 0) != 1) merged.addProperty("completed_date", Store.day(Store.now()));
        long now = Store.now();
        merged.addProperty("updated_timestamp", now);
        merged.addProperty("updated_date", Store.day(now));
        e.entrySet().clear();
        for (Map.Entry<String, JsonElement> kv : merged.entrySet()) e.add(kv.getKey(), kv.getValue());
        if (b.has("custom_fields")) FileRoutes.saveConnectLinks(st, c.co, e);
        JsonElement parent = b.get("parent");
        if (parent != null && parent.isJsonObject() && num(parent.getAsJsonObject(), "id") != null) {
            JsonObject other = c.co.any(num(parent.getAsJsonObject(), "id"));
            if (other != null) st.associate(c.co, type, id, num(other, "entity_type").intValue(), num(other, "id"));
        }
        Store.touch(c.co, c.cuId(), type, id);
        return st.out(c.co, e, c.cuId());
    }

    /** A pipeline's company and subtype (opportunities by default), and an id for each stage that has none, or for each stage of a pipeline being made (the server makes its stages). */
    private static void pipelineDefaults(Store st, Store.Company co, JsonObject p, boolean made) {
        p.addProperty("company_id", co.id);
        if (!p.has("subtype")) p.addProperty("subtype", "0");
        if (!p.has("stages") || !p.get("stages").isJsonArray()) p.add("stages", new JsonArray());
        for (JsonElement s : p.getAsJsonArray("stages"))
            if (s.isJsonObject() && (made || num(s.getAsJsonObject(), "id") == null)) s.getAsJsonObject().addProperty("id", st.id());
    }

    /** A deal's pipeline (first one by default) and its subtype, stage (first one by default), the stage's name and win probability. */
    private static void dealDefaults(Store.Company co, JsonObject d) {
        JsonObject pipeline = num(d, "pipeline_id") == null ? null : co.get(9, num(d, "pipeline_id"));
        if (pipeline == null) pipeline = first(co.of(9).values());
        if (pipeline == null) return;
        d.addProperty("pipeline_id", num(pipeline, "id"));
        d.add("pipeline_subtype", pipeline.get("subtype"));
        JsonObject stage = null;
        for (JsonElement s : pipeline.getAsJsonArray("stages"))
            if (num(s.getAsJsonObject(), "id").equals(num(d, "stage_id"))) stage = s.getAsJsonObject();
        if (stage == null && pipeline.getAsJsonArray("stages").size() > 0) {
            stage = pipeline.getAsJsonArray("stages").get(0).getAsJsonObject();
            d.remove("win_probability");
        }
        if (stage != null) {
            if (!Long.valueOf(num(stage, "id")).equals(num(d, "stage_id"))) d.addProperty("last_stage_date", Store.day(Store.now()));
            d.addProperty("stage_id", num(stage, "id"));
            d.add("stage_name", stage.get("name"));
            if (!d.has("win_probability")) d.add("win_probability", stage.get("win_probability"));
        }
        if (!d.has("status")) d.addProperty("status", 0);
        if (!d.has("priority")) d.addProperty("priority", 1000);
        if (!d.has("monetary_unit")) d.addProperty("monetary_unit", co.currency);
    }

    /** 422 with the app's duplicate body when another person has one of these emails. */
    private static Http.Res duplicate(Store.Company co, JsonObject person, long self) {
        Set<String> mine = emails(person);
        for (JsonObject other : co.of(3).values()) {
            if (num(other, "id") == self) continue;
            for (String m : emails(other))
                if (mine.contains(m)) {
                    JsonObject body = obj("success", false, "error", "A person with this email already exists",
                            "contacts", Http.array(List.of(obj("id", String.valueOf(num(other, "id"))))));
                    return Http.Res.json(422, body);
                }
        }
        return null;
    }

    static Set<String> emails(JsonObject e) {
        Set<String> out = new LinkedHashSet<>();
        for (String k : new String[]{"primary_email", "email"}) if (str(e, k) != null && !str(e, k).isEmpty()) out.add(str(e, k).toLowerCase(Locale.ROOT));
        if (e.has("emails") && e.get("emails").isJsonArray())
            for (JsonElement x : e.getAsJsonArray("emails"))
                if (x.isJsonObject() && str(x.getAsJsonObject(), "value_1") != null) out.add(str(x.getAsJsonObject(), "value_1").toLowerCase(Locale.ROOT));
        return out;
    }

    private static Object follow(Http.Call c, boolean on) {
        long id = c.id("id");
        if (c.co.get(c.type(), id) == null) return notFound();
        if (on) c.co.follows.add(c.cuId() + ":" + id); else c.co.follows.remove(c.cuId() + ":" + id);
        return obj("id", id, "followed", on);
    }

    // ---- search ----

    /** The stored records of these types that pass the SearchParams filters, sorted as asked (name by default). */
    static List<JsonObject> search(Store st, Http.Call c, List<Integer> types, JsonObject p) {
        List<JsonObject> hits = new ArrayList<>();
        for (int type : types) for (JsonObject e : c.co.of(type).values()) if (matches(c.co, e, p, c.cuId())) hits.add(e);
        String sortName = str(p, "sort_name") == null ? "name" : str(p, "sort_name");
        String key = SORT_KEYS.getOrDefault(sortName, sortName);
        Comparator<JsonObject> cmp = (a, b) -> compare(value(a, key), value(b, key));
        cmp = cmp.thenComparingLong(o -> num(o, "id"));
        if ("d".equals(str(p, "sort_dir"))) cmp = cmp.reversed();
        hits.sort(cmp);
        return hits;
    }

    static boolean matches(Store.Company co, JsonObject e, JsonObject p, long cuId) {
        String phrase = str(p, "phrase");
        if (phrase != null && !phrase.trim().isEmpty()) {
            String q = phrase.trim().toLowerCase(Locale.ROOT);
            boolean hit = false;
            for (String k : new String[]{"name", "full_name", "title", "subject", "organization_name"})
                if (str(e, k) != null && str(e, k).toLowerCase(Locale.ROOT).contains(q)) hit = true;
            for (String m : emails(e)) if (m.contains(q)) hit = true;
            String digits = q.replaceAll("\\D", "");
            if (q.matches("[\\d\\s()+.-]+") && !digits.isEmpty() && e.has("phones") && e.get("phones").isJsonArray())
                for (JsonElement ph : e.getAsJsonArray("phones"))
                    if (ph.isJsonObject() && String.valueOf(str(ph.getAsJsonObject(), "value_1")).replaceAll("\\D", "").contains(digits)) hit = true;
            if (!hit) return false;
        }
        long id = num(e, "id");
        for (String k : new String[]{"pipeline_id", "stage_id", "customer_source_id", "loss_reason_id", "contact_group"}) {
            List<Long> want = nums(p.get(k));
            if (want != null && !want.isEmpty() && !want.contains(num(e, k.equals("contact_group") ? "contact_group_id" : k))) return false;
        }
        List<Long> status = nums(p.get("status"));
        if (status != null && !status.isEmpty() && !status.contains((long) intOr(e, "status", 0))) return false;
        List<Long> owners = nums(p.has("assignee_ids") ? p.get("assignee_ids") : p.get("assignee_id"));
        if (owners != null && !owners.isEmpty() && !owners.contains(assignee(e))) return false;
        List<Long> excluded = nums(p.get("excluded_ids"));
        if (excluded != null && excluded.contains(id)) return false;
        Long followed = num(p, "followed");
        if ((followed != null && followed == 1 || Http.bool(p, "followed")) && !co.follows.contains(cuId + ":" + id)) return false;
        JsonElement tags = p.get("tags");
        if (tags != null && !tags.isJsonNull()) {
            String option = tags.isJsonObject() && str(tags.getAsJsonObject(), "option") != null ? str(tags.getAsJsonObject(), "option") : "ANY";
            JsonElement values = tags.isJsonObject() ? tags.getAsJsonObject().get("value") : tags;
            Set<String> have = new HashSet<>();
            if (e.has("tags") && e.get("tags").isJsonArray()) for (JsonElement t : e.getAsJsonArray("tags")) have.add(t.getAsString());
            if (values != null && values.isJsonArray() && values.getAsJsonArray().size() > 0) {
                int n = 0;
                for (JsonElement t : values.getAsJsonArray()) if (have.contains(t.getAsString())) n++;
                int size = values.getAsJsonArray().size();
                if (option.equals("ALL") ? n < size : option.equals("NONE") ? n > 0 : n == 0) return false;
            }
        }
        for (String k : new String[]{"organization_id", "deal_id", "project_id"}) {
            List<Long> want = nums(p.get(k));
            if (want == null || want.isEmpty()) continue;
            boolean linked = false;
            for (long[] l : Store.linked(co, id)) if (want.contains(l[2])) linked = true;
            JsonElement org = e.get("primary_organization");
            if (org != null && org.isJsonObject() && want.contains(num(org.getAsJsonObject(), "id"))) linked = true;
            if (!linked) return false;
        }
        for (String k : new String[]{"city", "state", "postal_code", "country"}) {
            JsonElement want = p.get(k);
            if (want == null || want.isJsonNull()) continue;
            Set<String> ok = new HashSet<>();
            if (want.isJsonArray()) for (JsonElement w : want.getAsJsonArray()) ok.add(w.getAsString().toLowerCase(Locale.ROOT));
            else if (want.isJsonPrimitive()) ok.add(want.getAsString().toLowerCase(Locale.ROOT));
            JsonElement addr = e.get("address");
            String have = addr != null && addr.isJsonObject() ? str(addr.getAsJsonObject(), k) : null;
            if (!ok.isEmpty() && (have == null || !ok.contains(have.toLowerCase(Locale.ROOT)))) return false;
        }
        return true;
    }

    static Long assignee(JsonObject e) {
        JsonElement a = e.get("assignee");
        return a != null && a.isJsonObject() ? num(a.getAsJsonObject(), "id") : num(e, "assignee_id");
    }

    private static JsonElement value(JsonObject o, String path) {
        JsonElement cur = o;
        for (String part : path.split("\\.")) {
            if (cur == null || !cur.isJsonObject()) return null;
            cur = cur.getAsJsonObject().get(part);
        }
        return cur == null || cur.isJsonNull() ? null : cur;
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : 1) : -1;
        if (a.isJsonPrimitive() && b.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber())
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        String x = a.isJsonPrimitive() ? a.getAsString() : a.toString(), y = b.isJsonPrimitive() ? b.getAsString() : b.toString();
        return x.compareToIgnoreCase(y);
    }

    /** Records of these types whose name or email holds the text sent as "phrase" or "query". */
    private static JsonArray suggest(Store st, Http.Call c, List<Integer> types, JsonObject b) {
        String text = str(b, "phrase") != null ? str(b, "phrase") : str(b, "query");
        JsonObject p = obj("phrase", text);
        JsonElement ex = b.get("excluded_ids");
        Set<Long> excluded = new HashSet<>();
        if (ex != null && ex.isJsonObject()) for (Map.Entry<String, JsonElement> kv : ex.getAsJsonObject().entrySet()) excluded.addAll(nums(kv.getValue()));
        else if (ex != null && ex.isJsonArray()) excluded.addAll(nums(ex));
        JsonArray out = new JsonArray();
        int limit = intOr(b, "limit", 10);
        for (JsonObject e : search(st, c, types, p))
            if (!excluded.contains(num(e, "id")) && out.size() < limit) out.add(st.out(c.co, e, c.cuId()));
        return out;
    }

    private static List<Integer> types(JsonObject b) {
        List<Integer> out = new ArrayList<>();
        for (String k : new String[]{"entity_types", "target_entity_types"}) {
            List<Long> t = nums(b.get(k));
            if (t != null) for (long x : t) out.add((int) x);
        }
        if (out.isEmpty()) for (int t : Store.MAIN_TYPES) out.add(t);
        return out;
    }

    /** Company users matching the phrase, split by whether they may see the given record. */
    private static Object suggestWithVisibility(Store st, Http.Call c) {
        JsonObject b = c.json();
        Long entityId = num(b, "entity_id");
        JsonObject e = entityId == null ? null : c.co.any(entityId);
        int vis = e == null ? 0 : intOr(e, "visibility_restriction_type", 0);
        Set<Long> allowed = new HashSet<>();
        if (e != null && e.has("visibility_restriction_ids") && e.get("visibility_restriction_ids").isJsonArray())
            for (JsonElement x : e.getAsJsonArray("visibility_restriction_ids"))
                if (x.isJsonObject()) allowed.add(num(x.getAsJsonObject(), "id")); else allowed.add(num(x));
        Long owner = e == null ? null : assignee(e);
        JsonArray visible = new JsonArray(), hidden = new JsonArray();
        for (JsonObject cu : search(st, c, List.of(10), obj("phrase", str(b, "phrase")))) {
            if (Http.bool(cu, "is_deleted")) continue;
            long id = num(cu, "id");
            boolean sees;
            switch (vis) {
                case 1: case 4: sees = owner != null && owner == id; break;
                case 3: sees = allowed.contains(id) || (owner != null && owner == id); break;
                case 2:
                    sees = owner != null && owner == id;
                    for (long g : allowed) {
                        JsonObject group = c.co.get(12, g);
                        if (group != null && group.has("group_memberships"))
                            for (JsonElement m : group.getAsJsonArray("group_memberships"))
                                if (Long.valueOf(id).equals(num(m.getAsJsonObject(), "company_user_id"))) sees = true;
                    }
                    break;
                default: sees = true;
            }
            (sees ? visible : hidden).add(st.out(c.co, cu, c.cuId()));
        }
        int limit = intOr(b, "limit", 20);
        while (visible.size() > limit) visible.remove(visible.size() - 1);
        return obj("visible_documents", visible, "not_visible_documents", hidden);
    }

    /** Distinct tags or address parts across records, matching the phrase. */
    private static Object distinct(Http.Call c, String field) {
        String phrase = String.valueOf(str(c.json(), "phrase") == null ? "" : str(c.json(), "phrase")).toLowerCase(Locale.ROOT);
        Set<String> values = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (Map<Long, JsonObject> m : c.co.entities.values())
            for (JsonObject e : m.values()) {
                if (field.equals("tags")) {
                    if (e.has("tags") && e.get("tags").isJsonArray()) for (JsonElement t : e.getAsJsonArray("tags")) values.add(t.getAsString());
                } else if (e.has("address") && e.get("address").isJsonObject() && str(e.getAsJsonObject("address"), field) != null) {
                    values.add(str(e.getAsJsonObject("address"), field));
                }
            }
        JsonArray out = new JsonArray();
        int limit = intOr(c.json(), "limit", 20);
        for (String v : values) if (v.toLowerCase(Locale.ROOT).contains(phrase) && out.size() < limit) out.add(obj("id", v, "name", v));
        return obj("documents", out);
    }

    /** A person as the v2 contacts and file-association routes give it. */
    static JsonObject personResource(Store.Company co, JsonObject p) {
        long id = num(p, "id");
        int files = 0;
        for (long[] l : Store.linked(co, id)) if (l[1] == 20) files++;
        JsonElement org = p.get("primary_organization");
        return obj("id", String.valueOf(id), "type", Http.num(p, "entity_type") == 3 ? "contacts" : "entities", "attributes",
                obj("name", p.has("name") ? p.get("name") : p.get("full_name"), "title", Store.nullIfAbsent(p, "title"),
                        "email", emails(p).isEmpty() ? null : emails(p).iterator().next(), "profile_image_url", Store.nullIfAbsent(p, "profile_image_url"),
                        "primary_organization_name", org != null && org.isJsonObject() ? org.getAsJsonObject().get("name") : null,
                        "num_file_document_associations", files));
    }

    // ---- lead conversion ----

    private static Object convertLead(Store st, Http.Call c) {
        if (c.type() != 21) return error(422, "NoMethodError", "Only leads convert");
        long leadId = c.id("id");
        JsonObject lead = c.co.get(21, leadId);
        if (lead == null) return notFound();
        JsonObject b = c.json();
        JsonObject org = null;
        boolean newOrg = false;
        Long orgId = num(b, "organization_id");
        String orgName = str(b, "organization_name") != null ? str(b, "organization_name") : str(lead, "organization_name");
        if (orgId != null) org = c.co.get(19, orgId);
        else if (orgName != null && !orgName.trim().isEmpty()) {
            List<JsonObject> same = new ArrayList<>();
            for (JsonObject o : c.co.of(19).values()) if (orgName.trim().equalsIgnoreCase(str(o, "name"))) same.add(o);
            if (same.size() > 1 && !Http.bool(b, "ignore_ambiguous_organization")) {
                JsonArray orgs = new JsonArray();
                for (JsonObject o : same) orgs.add(st.out(c.co, o, c.cuId()));
                return obj("response_code", 3, "organizations", orgs, "hidden_organizations_count", 0, "new_contact", false, "new_organization", false);
            }
            if (!same.isEmpty()) org = same.get(0);
            else {
                Object made = create(st, c, 19, obj("name", orgName.trim(), "entity_type", 19));
                if (made instanceof Http.Res) return made;
                org = c.co.get(19, num((JsonObject) made, "id"));
                newOrg = true;
            }
        }
        JsonObject person = b.has("contact") && b.get("contact").isJsonObject() ? b.getAsJsonObject("contact").deepCopy() : new JsonObject();
        for (String k : new String[]{"title", "details", "tags", "phones", "websites", "socials", "emails", "address", "custom_fields", "primary_email"})
            if (!person.has(k) && lead.has(k)) person.add(k, lead.get(k));
        String[][] fields = {{"contact_name", "name"}, {"contact_title", "title"}, {"contact_details", "details"}, {"contact_tags", "tags"},
                {"contact_phones", "phones"}, {"contact_websites", "websites"}, {"contact_socials", "socials"}, {"contact_emails", "emails"},
                {"contact_address", "address"}, {"contact_custom_fields", "custom_fields"}, {"contact_contact_group_id", "contact_group_id"},
                {"profile_image_url", "profile_image_url"}};
        for (String[] f : fields) if (b.has(f[0]) && !b.get(f[0]).isJsonNull()) person.add(f[1], b.get(f[0]));
        if (num(b, "contact_assignee_id") != null && c.co.get(10, num(b, "contact_assignee_id")) != null)
            person.add("assignee", Store.brief(c.co.get(10, num(b, "contact_assignee_id"))));
        if (str(person, "name") == null) person.add("name", lead.get("name"));
        person.addProperty("entity_type", 3);
        if (org != null) { person.add("primary_organization", Store.brief(org)); person.add("parent", Store.brief(org)); }
        c.co.of(21).remove(leadId);
        Object madeContact = create(st, c, 3, person);
        if (madeContact instanceof Http.Res) { c.co.of(21).put(leadId, lead); return madeContact; }
        JsonObject contact = (JsonObject) madeContact;
        JsonObject deal = null;
        if (Http.bool(b, "create_deal")) {
            JsonObject d = obj("entity_type", 7, "name", str(b, "deal_name") != null ? str(b, "deal_name") : str(lead, "name"),
                    "pipeline_id", Store.nullIfAbsent(b, "pipeline_id"), "monetary_value", Store.nullIfAbsent(b, "deal_monetary_value"),
                    "monetary_unit", Store.nullIfAbsent(b, "deal_monetary_unit"), "deal_date", Store.nullIfAbsent(b, "deal_deal_date"),
                    "details", Store.nullIfAbsent(b, "deal_details"), "tags", Store.nullIfAbsent(b, "deal_tags"),
                    "customer_source_id", Store.nullIfAbsent(b, "deal_customer_source_id"), "priority", Store.nullIfAbsent(b, "deal_priority"),
                    "win_probability", Store.nullIfAbsent(b, "deal_win_probability"), "custom_fields", Store.nullIfAbsent(b, "deal_custom_fields"),
                    "primary_contact", Store.brief(c.co.get(3, num(contact, "id"))), "parent", Store.brief(c.co.get(3, num(contact, "id"))));
            if (num(b, "deal_assignee_id") != null && c.co.get(10, num(b, "deal_assignee_id")) != null)
                d.add("assignee", Store.brief(c.co.get(10, num(b, "deal_assignee_id"))));
            if (org != null) d.add("primary_organization", Store.brief(org));
            Object madeDeal = create(st, c, 7, d);
            if (madeDeal instanceof Http.Res) return madeDeal;
            deal = (JsonObject) madeDeal;
            if (org != null) st.associate(c.co, 7, num(deal, "id"), 19, num(org, "id"));
        }
        st.addLog(c.co, c.co.get(3, num(contact, "id")), c.cuId(), "19", obj("text", str(lead, "name")));
        return obj("response_code", 1, "contact", contact, "deal", deal, "new_contact", true, "new_organization", newOrg,
                "organization", org == null ? null : st.out(c.co, org, c.cuId()), "organizations", null, "hidden_organizations_count", 0);
    }

    // ---- field definitions and filter schemas ----

    /** Per type: field key and field type of the app's entry screens. */
    private static String[] fields(int type) {
        switch (type) {
            case 3: return new String[]{"full_name", "full-name", "title", "text", "primary_organization", "organization", "emails", "emails", "phones", "phones",
                    "address", "address", "websites", "websites", "socials", "socials", "contact_group_id", "contact-type", "assignee", "company-user", "tags", "tags", "details", "text-area"};
            case 19: return new String[]{"name", "text", "email_domain", "text", "phones", "phones", "address", "address", "websites", "websites",
                    "contact_group_id", "contact-type", "assignee", "company-user", "tags", "tags", "details", "text-area"};
            case 21: return new String[]{"full_name", "full-name", "title", "text", "organization_name", "text", "emails", "emails", "phones", "phones", "address", "address",
                    "status", "lead-status", "customer_source_id", "source", "monetary_value", "currency-amount", "assignee", "company-user", "tags", "tags", "details", "text-area"};
            case 7: return new String[]{"name", "text", "related_contact", "contact", "pipeline_id", "pipeline", "stage_id", "stage", "status", "deal-status",
                    "monetary_value", "currency-amount", "deal_date", "date-time", "priority", "deal-priority", "win_probability", "percentage",
                    "customer_source_id", "source", "loss_reason_id", "loss-reason", "assignee", "company-user", "tags", "tags", "details", "text-area"};
            case 5: return new String[]{"name", "text", "primary_entity", "related-entity", "status", "project-status", "assignee", "company-user", "tags", "tags", "details", "text-area"};
            case 6: return new String[]{"name", "text", "primary_entity", "related-entity", "custom_activity_type_id", "custom-activity-type", "due_date", "date-time",
                    "reminder_date", "date-time", "priority", "task-priority", "assignee", "company-user", "visibility", "visibility", "tags", "tags", "details", "text-area"};
            default: return new String[]{"name", "text"};
        }
    }

    /** Labels of the fields whose key does not read as their name. */
    private static final Map<String, String> LABELS = Map.of("full_name", "Name", "related_contact", "Primary contact", "primary_entity", "Related to",
            "deal_date", "Close date", "contact_group_id", "Contact type", "customer_source_id", "Source", "custom_activity_type_id", "Activity type");

    private static Object fieldCollection(Http.Call c) {
        int type = c.qi("entity_type", 3);
        String[] f = fields(type);
        JsonArray ids = new JsonArray(), included = new JsonArray();
        for (int i = 0; i < f.length; i += 2) {
            String id = String.valueOf(type * 1000 + i / 2 + 1);
            ids.add(id);
            String label = LABELS.getOrDefault(f[i], f[i].substring(0, 1).toUpperCase(Locale.ROOT) + f[i].substring(1).replace("_id", "").replace('_', ' '));
            included.add(fieldDef(id, null, f[i], label, f[i + 1], f[i].equals("name") || f[i].equals("full_name"), false, new JsonArray(), null, new JsonArray()));
        }
        for (JsonElement d : c.co.customFields) {
            JsonObject def = d.getAsJsonObject();
            if (!nums(def.get("available_entity_types")).contains((long) type)) continue;
            String id = String.valueOf(num(def, "id"));
            ids.add(id);
            JsonArray options = new JsonArray();
            if (def.has("custom_field_definition_options"))
                for (JsonElement o : def.getAsJsonArray("custom_field_definition_options")) options.add(obj("id", o.getAsJsonObject().get("id"), "name", o.getAsJsonObject().get("name")));
            String dt = String.valueOf(str(def, "data_type"));
            String ft = Map.of("TEXT_AREA", "text-area", "DROPDOWN", "dropdown", "DATE", "timestamp", "CHECKBOX", "checkbox", "FLOAT", "number",
                    "URL", "url", "PERCENTAGE", "percentage", "CURRENCY", "currency-amount", "MULTI_SELECT_DROPDOWN", "multi-select",
                    "CONNECT", "connect-field").getOrDefault(dt, "text");
            JsonArray targets = new JsonArray();
            List<Long> targetTypes = nums(def.get("connect_field_target_types"));
            if (targetTypes != null) for (long t : targetTypes) targets.add(String.valueOf(t));
            included.add(fieldDef(id, num(def, "id"), "cf_" + id, str(def, "name"), ft, false, true, options, def.get("currency"), targets));
        }
        return obj("data", obj("id", type + ":" + c.q("purpose"), "type", "field_collections", "attributes", obj("entity_type", type,
                "purpose", c.q("purpose"), "pipeline_id", c.ql("pipeline_id"), "sorted_active_field_definition_ids", ids)), "included", included);
    }

    private static JsonObject fieldDef(String id, Long customId, String key, String label, String type, boolean required, boolean custom,
                                       JsonArray options, JsonElement currency, JsonArray connectTargets) {
        return obj("id", id, "type", "field_definitions", "attributes", obj("custom_id", customId, "field_key", key, "field_label", label,
                "field_type", type, "is_required", required, "is_required_editable", !required, "admin_only_on_create", false,
                "admin_only_on_create_editable", true, "admin_only_on_update", false, "admin_only_on_update_editable", true,
                "is_custom", custom, "field_options", options, "max_option_count", options.size(), "connect_field_target_types", connectTargets,
                "currency", currency));
    }

    /** Filter groups for a record type, their options taken from the company's users, tags, pipelines and settings. */
    private static Object filterSchema(Http.Call c) {
        int type = c.type();
        JsonObject filter = new JsonObject();
        try { if (c.q("filter") != null) filter = JsonParser.parseString(c.q("filter")).getAsJsonObject(); } catch (RuntimeException ignored) { }
        JsonArray groups = new JsonArray();
        JsonArray owners = new JsonArray();
        for (JsonObject cu : c.co.activeUsers()) owners.add(obj("id", num(cu, "id"), "label", cu.get("full_name"), "value", String.valueOf(num(cu, "id"))));
        groups.add(group("assignee_id", "Owner", "multi_select", owners));
        Set<String> tags = new TreeSet<>();
        for (JsonObject e : c.co.of(type).values()) if (e.has("tags") && e.get("tags").isJsonArray()) for (JsonElement t : e.getAsJsonArray("tags")) tags.add(t.getAsString());
        JsonArray tagOptions = new JsonArray();
        long tagId = 0; // the app reads an option's id as a number; a tag's option is told by its value
        for (String t : tags) tagOptions.add(obj("id", ++tagId, "label", t, "value", t));
        groups.add(group("tags", "Tags", "tags", tagOptions)); // the app looks tags up through tags_api/search
        if (type == 7) {
            JsonObject pipeline = num(filter, "pipeline_id") == null ? first(c.co.of(9).values()) : c.co.get(9, num(filter, "pipeline_id"));
            JsonArray stages = new JsonArray();
            if (pipeline != null)
                for (JsonElement s : pipeline.getAsJsonArray("stages"))
                    stages.add(obj("id", s.getAsJsonObject().get("id"), "label", s.getAsJsonObject().get("name"), "value", String.valueOf(num(s.getAsJsonObject(), "id"))));
            groups.add(group("stage_id", "Stage", "multi_select", stages));
            String[] statuses = {"Open", "Won", "Lost", "Abandoned"};
            JsonArray st = new JsonArray();
            for (int i = 0; i < statuses.length; i++) st.add(obj("id", i, "label", statuses[i], "value", String.valueOf(i)));
            groups.add(group("status", "Status", "multi_select", st));
        }
        if (type == 3 || type == 19 || type == 21) {
            JsonArray cg = new JsonArray();
            for (JsonElement g : c.co.contactGroups) cg.add(obj("id", g.getAsJsonObject().get("id"), "label", g.getAsJsonObject().get("name"), "value", String.valueOf(num(g.getAsJsonObject(), "id"))));
            groups.add(group("contact_group", "Contact Type", "multi_select", cg));
        }
        groups.add(group("followed", "Followed", "boolean", new JsonArray()));
        return obj("filters", groups);
    }

    private static JsonObject group(String key, String name, String type, JsonArray options) {
        return obj("filter", key, "name", name, "type", type, "visible", true, "custom_field_definition_id", null, "options", options);
    }

    // ---- saved filters ----

    private static JsonObject saveFilter(Store st, Http.Call c, Long id) {
        JsonObject b = c.json();
        JsonObject f = id == null ? new JsonObject() : c.co.savedFilters.get(id);
        if (f == null) return null;
        for (Map.Entry<String, JsonElement> kv : b.entrySet()) if (!kv.getKey().equals("id") && !kv.getValue().isJsonNull()) f.add(kv.getKey(), kv.getValue());
        if (id == null) {
            id = st.id();
            f.addProperty("id", id);
            f.addProperty("owner_id", c.cuId());
            f.addProperty("entity_type", 28);
        }
        JsonElement criteria = f.get("criteria");
        if (criteria != null && criteria.isJsonObject()) f.add("pipeline_id", Store.elementOrNull(criteria.getAsJsonObject().get("pipeline_id")));
        if (num(f, "search_entity_type") != null) f.addProperty("search_entity_type", String.valueOf(num(f, "search_entity_type")));
        if (Http.bool(f, "is_default"))
            for (JsonObject other : c.co.savedFilters.values())
                if (other != f && String.valueOf(str(other, "search_entity_type")).equals(str(f, "search_entity_type"))) other.addProperty("is_default", false);
        c.co.savedFilters.put(id, f);
        return f;
    }

    /** The user's default list of a record type: the one made default, else the type's system list (every record; for tasks, the user's own). */
    private static JsonObject defaultFilter(Http.Call c, String type) {
        if (type == null) return null;
        for (JsonObject f : c.co.savedFilters.values())
            if (Http.bool(f, "is_default") && type.equals(str(f, "search_entity_type"))
                    && (Http.bool(f, "is_shared") || num(f, "owner_id") == c.cuId())) return f;
        if (!SYSTEM_LISTS.containsKey(type)) return null;
        JsonObject criteria = "6".equals(type) ? obj("assignee_id", List.of(c.cuId())) : new JsonObject();
        return obj("id", null, "name", SYSTEM_LISTS.get(type), "is_shared", true, "is_default", true, "is_system_filter", true,
                "entity_type", 28, "search_entity_type", type, "criteria", criteria);
    }

    private static JsonObject filterEnvelope(List<JsonObject> docs, JsonObject def, int total) {
        return obj("id", null, "documents", Http.array(docs), "meta", obj("default_saved_search", def, "total", total));
    }

    static int intOr(JsonObject o, String key, int def) { Long v = num(o, key); return v == null ? def : v.intValue(); }

    static JsonObject first(Iterable<JsonObject> items) { for (JsonObject o : items) return o; return null; }
}
