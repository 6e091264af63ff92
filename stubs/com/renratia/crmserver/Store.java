/*
 * Part of the CRM server stand-in (see CrmServer): the in-memory CRM data. Users, tokens and companies;
 * per company one store per entity type, associations, activity logs, follows, notifications, comments,
 * reactions, saved filters, uploaded blobs and the mail log. Everything the routes answer is built here
 * from what was stored.
 */
package com.renratia.crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import static com.renratia.crmserver.Http.obj;
import static com.renratia.crmserver.Http.str;

final class Store {
    /** The app's entity endpoints and the entity type each serves. */
    static final Map<String, Integer> ENDPOINTS = new LinkedHashMap<>();
    static {
        String[] eps = {"contacts_api", "3", "projects_api", "5", "tasks_api", "6", "deals_api", "7", "correspondences_api", "8",
                "pipelines_api", "9", "company_users_api", "10", "contact_suggestions_api", "11", "groups_api", "12",
                "organizations_api", "19", "file_documents_api", "20", "leads_api", "21", "organization_suggestions_api", "29"};
        for (int i = 0; i < eps.length; i += 2) ENDPOINTS.put(eps[i], Integer.parseInt(eps[i + 1]));
    }
    /** The record types a phrase search looks through when the caller names none. */
    static final int[] MAIN_TYPES = {3, 19, 21, 7, 5, 6};

    static final class User {
        long id; String email, password, name, googleToken; final List<Long> companyIds = new ArrayList<>();
        final List<String> googleScopes = new ArrayList<>();
    }

    static final class Token { String value; long userId, companyId, cuId, expires; }

    static final class Assoc { long id, created; int st, tt; long sid, tid; }

    static final class Notif { long logId, cuId, created; boolean unread = true; }

    static final class Company {
        long id; String name, currency = "USD"; CrmServer.Billing billing = CrmServer.Billing.UNPAID;
        int seats; boolean paywallMailSent, invitePaywallMailSent, multiCurrency, quickbooks;
        /** QuickBooks invoices and estimates: id, kind ("invoices"/"estimates"), record_id and the attributes the app reads. */
        final List<JsonObject> quickbooksDocs = new ArrayList<>();
        final Map<Integer, Map<Long, JsonObject>> entities = new HashMap<>();
        final JsonArray activityTypes = new JsonArray(), contactGroups = new JsonArray(), lossReasons = new JsonArray(),
                leadStatuses = new JsonArray(), customerSources = new JsonArray(), customFields = new JsonArray();
        final JsonObject pipelineConfigs = new JsonObject();
        final List<Assoc> assocs = new ArrayList<>();
        final Map<Long, JsonObject> logs = new LinkedHashMap<>();
        final Set<String> follows = new HashSet<>();
        final List<Notif> notifs = new ArrayList<>();
        final Map<Long, Long> lastViewed = new HashMap<>();
        final Map<Long, JsonObject> comments = new LinkedHashMap<>(), reactions = new LinkedHashMap<>(),
                savedFilters = new LinkedHashMap<>(), relatedLinks = new LinkedHashMap<>(), trackers = new LinkedHashMap<>();
        final List<JsonObject> feed = new ArrayList<>();
        final Set<String> hiddenFeed = new HashSet<>(), dismissedEmails = new HashSet<>();
        final Map<Long, Set<String>> devices = new HashMap<>();
        final Map<Long, LinkedList<String>> recent = new HashMap<>();

        Map<Long, JsonObject> of(int type) { return entities.computeIfAbsent(type, t -> new LinkedHashMap<>()); }
        JsonObject get(int type, long id) { return of(type).get(id); }

        /** Any stored record with this id, whatever its type. */
        JsonObject any(long id) {
            for (Map<Long, JsonObject> m : entities.values()) if (m.containsKey(id)) return m.get(id);
            return null;
        }

        List<JsonObject> activeUsers() {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cu : of(10).values()) if (!Http.bool(cu, "is_deleted")) out.add(cu);
            return out;
        }
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Company> companies = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, byte[]> blobs = new HashMap<>();
    final Map<String, String> blobTypes = new HashMap<>();
    final List<JsonObject> mailLog = new ArrayList<>();
    private long nextId = 1000;
    private final SecureRandom random = new SecureRandom();
    String baseUrl = "";

    long id() { return nextId++; }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String iso(long seconds) { return fmt("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", seconds); }

    static String day(long seconds) { return fmt("yyyy-MM-dd", seconds); }

    private static String fmt(String pattern, long seconds) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(seconds * 1000));
    }

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    User userByEmail(String email) {
        for (User u : users.values()) if (email != null && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    Company companyByName(String name) {
        for (Company c : companies.values()) if (c.name.equals(name)) return c;
        return null;
    }

    /** A new company with the settings a new account starts with: activity types (the locked Phone Call and SMS among them), groups, one sales pipeline. */
    Company newCompany(String name) {
        Company c = new Company();
        c.id = id(); c.name = name;
        c.activityTypes.add(obj("id", id(), "name", "Phone Call", "company_id", c.id, "icon_type", 1, "is_disabled", false,
                "is_interaction", true, "is_locked", true, "is_default_task_type", true, "entity_type", 38));
        c.activityTypes.add(obj("id", id(), "name", "SMS", "company_id", c.id, "icon_type", 1, "is_disabled", false,
                "is_interaction", true, "is_locked", true, "is_default_task_type", false, "entity_type", 38));
        c.activityTypes.add(obj("id", id(), "name", "Meeting", "company_id", c.id, "icon_type", 2, "is_disabled", false,
                "is_interaction", true, "is_locked", false, "is_default_task_type", false, "entity_type", 38));
        for (String g : new String[]{"Potential Customer", "Current Customer"}) c.contactGroups.add(obj("id", id(), "name", g, "entity_type", 26));
        c.lossReasons.add(obj("id", id(), "entity_id", null, "name", "Price", "entity_type", 16));
        int order = 1;
        for (String s : new String[]{"New", "Qualified"})
            c.leadStatuses.add(obj("id", id(), "name", s, "order", order++, "is_editable", true, "is_deletable", false, "entity_type", 42));
        c.customerSources.add(obj("id", id(), "company_id", c.id, "entity_id", null, "entity_type", 15, "name", "Web", "is_deleted", false));
        JsonArray stages = new JsonArray();
        String[] names = {"Qualified", "Proposal", "Won"};
        int[] win = {10, 50, 100};
        for (int i = 0; i < names.length; i++) stages.add(obj("id", id(), "name", names[i], "win_probability", win[i]));
        long pid = id();
        c.of(9).put(pid, obj("id", pid, "company_id", c.id, "name", "Sales", "entity_id", null, "subtype", "0", "position", 0,
                "is_revenue", true, "entity_type", 9, "stages", stages));
        companies.put(c.id, c);
        return c;
    }

    // ---- billing and session models ----

    JsonObject account(Company c) {
        boolean enabled = c.billing == CrmServer.Billing.PAID || c.billing == CrmServer.Billing.TRIAL_ACTIVE;
        int used = c.activeUsers().size();
        long expires = c.billing == CrmServer.Billing.TRIAL_ACTIVE ? now() + 14 * 86400 : c.billing == CrmServer.Billing.PAID ? now() + 365 * 86400 : now() - 86400;
        boolean paid = c.billing == CrmServer.Billing.PAID;
        JsonObject tier = obj("name", paid ? "professional" : "basic", "team_permissions_enabled", paid, "ring_central_enabled", paid,
                "pipelines_enabled", enabled, "pipeline_revenue_tracking_enabled", enabled, "email_open_tracking_enabled", enabled);
        return obj("id", c.id, "enabled", enabled, "provisioned", false, "in_trial", c.billing == CrmServer.Billing.TRIAL_ACTIVE,
                "is_trial_extendable", false, "mobile_paywall_email_sent", c.paywallMailSent,
                "mobile_invite_paywall_email_sent", c.invitePaywallMailSent, "expires_timestamp", expires,
                "seats", paid ? Math.max(c.seats, used) : used, "seats_used", used, "current_seats", used,
                "plan", obj("name", paid ? "Professional" : "", "cycle", paid ? "monthly" : "", "is_annual", false, "tier", tier));
    }

    JsonObject companyJson(Company c) {
        return obj("id", c.id, "name", c.name, "display_name", c.name, "setting_team_permissions_enabled", false,
                "setting_enable_projects", true, "currency_id", 1, "currency_format", null, "is_google", false,
                "settings", obj("setting_google_drive_sync", false, "setting_auto_save_email_opt_out_enabled", false,
                        "setting_auto_save_email_enabled", false, "setting_enable_leads", true,
                        "setting_non_admin_seat_assignments_disabled", false, "setting_hide_private_emails_from_admin", false,
                        "setting_dropbox_sync", false),
                "non_converting_user_trials_count", 0, "non_converting_user_trials_count_limit", 0,
                "company_concurrent_trials_user_count", 0, "company_concurrent_trials_user_count_limit", 0);
    }

    JsonObject appContext(Company c, JsonObject cu, User u) {
        JsonObject custom = obj("id", c.id, "custom_field_definitions", c.customFields, "custom_activity_types", c.activityTypes,
                "contact_groups", c.contactGroups, "loss_reasons", c.lossReasons, "lead_statuses", c.leadStatuses,
                "customer_sources", c.customerSources, "pipelines", Http.array(c.of(9).values()), "pipeline_configs", c.pipelineConfigs);
        return obj("user", obj("id", u.id), "company_user", cu.deepCopy(), "company", companyJson(c), "account", account(c),
                "custom_settings", custom, "groups", Http.array(c.of(12).values()), "experiments", obj("data", new JsonArray()),
                "custom_translations", obj("data", new JsonArray()), "eligible_for_user_trials", false,
                "google_capabilities", Http.el(u.googleScopes));
    }

    JsonObject owner(Company c) {
        for (JsonObject cu : c.activeUsers()) if (Http.bool(cu, "is_account_owner")) return cu;
        return null;
    }

    JsonObject authModel(User u, Company c, JsonObject cu, Token t) {
        JsonObject owner = owner(c);
        JsonArray cos = new JsonArray();
        for (long id : u.companyIds) cos.add(obj("id", id, "name", companies.get(id).name, "display_name", companies.get(id).name));
        return obj("id", u.id, "error_code", 0, "email", u.email, "user_display_name", u.name,
                "company_account_owner_display_name", owner == null ? null : str(owner, "display_name"), "companies", cos,
                "api_key", obj("access_token", t.value, "expires_at_timestamp", t.expires), "app_context", appContext(c, cu, u));
    }

    static JsonObject companyUser(long id, User u, Company c, boolean owner) {
        String[] words = u.name.trim().split("\\s+");
        StringBuilder initial = new StringBuilder();
        for (String w : words) if (!w.isEmpty() && initial.length() < 2) initial.append(Character.toUpperCase(w.charAt(0)));
        return obj("id", id, "user_id", u.id, "company_id", c.id, "email", u.email, "repaired_email", null, "title", null,
                "full_name", u.name, "display_name", u.name, "name", u.name, "initial", initial.toString(), "profile_image", null,
                "bcc_alias", null, "is_admin", owner, "is_account_owner", owner, "is_deleted", false, "capability_dropbox", false,
                "can_export", true, "can_google_sync", true, "trial_state", owner ? null : "added_to_seat", "invite_to_trial", false,
                "date_format_str", "MM/dd/yyyy", "intercom_sha256_id", null, "phones", new JsonArray(),
                "group_memberships", new JsonArray(), "booking_link", null,
                "settings", obj("default_currency", c.currency, "number_format", obj("indicator", "symbol", "format", "%s%v", "decimal", ".", "precision", 2, "thousand", ",")),
                "entity_type", 10, "created_timestamp", now());
    }

    // ---- records as the app reads them ----

    /** The sentence of each activity type the server writes, its placeholders as the app's ActivityLogParser reads them. */
    static final Map<String, String> TEMPLATES = Map.of("6", "{actor} linked {target} to {source}", "8", "{actor} created {source}",
            "9", "{actor} deleted {text}", "10", "{actor} added a note on {source}", "18", "{actor} logged {property_name} on {source}",
            "19", "{actor} converted the lead {text} into {source}");

    /** A stored record as sent back: a copy with its type as a number and the caller's follow flag. */
    JsonObject out(Company c, JsonObject e, long cuId) {
        JsonObject o = e.deepCopy();
        Long id = Http.num(o, "id");
        int type = Http.num(o, "entity_type").intValue();
        o.addProperty("entity_type", type);
        if (id != null && type != 10) o.addProperty("followed", c.follows.contains(cuId + ":" + id));
        return o;
    }

    /** A small copy of a record for nesting inside another (assignee, parent, source). */
    static JsonObject brief(JsonObject e) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "entity_type", "name", "full_name", "display_name", "email", "primary_email", "profile_image_url", "profile_image"})
            if (e.has(k)) o.add(k, e.get(k));
        o.addProperty("entity_type", Http.num(e, "entity_type").intValue());
        return o;
    }

    Assoc associate(Company c, int st, long sid, int tt, long tid) {
        for (Assoc a : c.assocs)
            if ((a.sid == sid && a.tid == tid) || (a.sid == tid && a.tid == sid)) return a;
        Assoc a = new Assoc();
        a.id = id(); a.st = st; a.sid = sid; a.tt = tt; a.tid = tid; a.created = now();
        c.assocs.add(a);
        return a;
    }

    /** The (type, id) pairs linked with a record, either direction. */
    static List<long[]> linked(Company c, long id) {
        List<long[]> out = new ArrayList<>();
        for (Assoc a : c.assocs) {
            if (a.sid == id) out.add(new long[]{a.id, a.tt, a.tid});
            else if (a.tid == id) out.add(new long[]{a.id, a.st, a.sid});
        }
        return out;
    }

    /** Adds an activity log on a record and tells the other users who follow it or own it. */
    JsonObject addLog(Company c, JsonObject source, long actorCuId, String activityType, JsonObject fields) {
        long id = id();
        JsonObject log = fields == null ? new JsonObject() : fields.deepCopy();
        long ts = Http.num(log, "timestamp") == null ? now() : Http.num(log, "timestamp");
        log.addProperty("id", id);
        log.addProperty("entity_type", 1);
        log.addProperty("activity_type", activityType);
        log.addProperty("timestamp", ts);
        log.addProperty("created_time", iso(now()));
        log.addProperty("updated_time", iso(now()));
        log.addProperty("created_timestamp", now());
        log.addProperty("updated_timestamp", now());
        log.addProperty("template_string", TEMPLATES.getOrDefault(activityType, "{actor} updated {source}"));
        log.addProperty("date", day(ts));
        log.addProperty("company_user_id", actorCuId);
        if (source != null) {
            log.addProperty("source_type", Http.num(source, "entity_type"));
            log.addProperty("source_id", Http.num(source, "id"));
        }
        c.logs.put(id, log);
        if (source != null) {
            long sid = Http.num(source, "id");
            Long assignee = Http.num(source.has("assignee") && source.get("assignee").isJsonObject() ? source.getAsJsonObject("assignee") : null, "id");
            for (JsonObject cu : c.activeUsers()) {
                long other = Http.num(cu, "id");
                if (other != actorCuId && (c.follows.contains(other + ":" + sid) || (assignee != null && assignee == other))) notify(c, id, other);
            }
        }
        return log;
    }

    void notify(Company c, long logId, long cuId) {
        Notif n = new Notif();
        n.logId = logId; n.cuId = cuId; n.created = now();
        c.notifs.add(n);
    }

    /** An activity log as sent back: source and actor filled from the stores, reactions and comments counted. */
    JsonObject logOut(Company c, JsonObject log, long cuId) {
        JsonObject o = log.deepCopy();
        Long sid = Http.num(log, "source_id"), actor = Http.num(log, "company_user_id");
        JsonObject src = sid == null ? null : c.any(sid);
        if (src != null) o.add("source", out(c, src, cuId));
        JsonObject a = actor == null ? null : c.get(10, actor);
        if (a != null) o.add("actor", brief(a));
        Long tid = Http.num(log, "target_id");
        JsonObject target = tid == null ? null : c.any(tid);
        if (target != null) o.add("target", Http.num(target, "entity_type") == 8 ? out(c, target, cuId) : brief(target)); // an email whole, as its row and details read it
        if ("18".equals(str(log, "activity_type"))) {
            Long custom = Http.num(log, "custom_activity_type_id");
            for (JsonElement t : c.activityTypes)
                if (custom != null && custom.equals(Http.num(t.getAsJsonObject(), "id"))) o.add("property_name", t.getAsJsonObject().get("name"));
            if (!o.has("property_name")) o.addProperty("template_string", "{actor} logged an activity on {source}");
        }
        long id = Http.num(log, "id");
        Map<String, JsonObject> byBody = new LinkedHashMap<>();
        for (JsonObject r : c.reactions.values()) {
            if (Http.num(r, "parent_id") != id || Http.num(r, "parent_type") != 1) continue;
            JsonObject agg = byBody.computeIfAbsent(str(r, "body"), b -> obj("company_user_reaction_id", null, "body", b, "count", 0));
            agg.addProperty("count", agg.get("count").getAsInt() + 1);
            if (Http.num(r, "company_user_id") == cuId) agg.addProperty("company_user_reaction_id", Http.num(r, "id"));
        }
        o.add("reactions", Http.array(byBody.values()));
        JsonArray commenters = new JsonArray();
        Set<Long> seen = new HashSet<>();
        int count = 0;
        for (JsonObject cm : c.comments.values()) {
            if (Http.num(cm, "parent_id") != id || Http.num(cm, "parent_type") != 1) continue;
            count++;
            long author = Http.num(cm, "company_user_id");
            JsonObject au = c.get(10, author);
            if (au != null && seen.add(author)) commenters.add(obj("id", author, "profile_image_url", au.get("profile_image"), "name", au.get("full_name")));
        }
        o.addProperty("comment_count", count);
        o.add("commenter_summary", commenters);
        return o;
    }

    static JsonElement nullIfAbsent(JsonObject o, String key) { return o.has(key) ? o.get(key) : JsonNull.INSTANCE; }

    static String blobKey(String... parts) { return String.join("/", parts); }

    /** Remembers a record the user looked at or changed (most recent first). */
    static void touch(Company c, long cuId, int type, long id) {
        LinkedList<String> mru = c.recent.computeIfAbsent(cuId, k -> new LinkedList<>());
        String key = type + ":" + id;
        mru.remove(key);
        mru.addFirst(key);
        while (mru.size() > 50) mru.removeLast();
    }

    static JsonElement elementOrNull(JsonElement e) { return e == null ? JsonNull.INSTANCE : e; }
}
