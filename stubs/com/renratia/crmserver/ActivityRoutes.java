/*
 * Part of the CRM server stand-in (see CrmServer): activity logs and notes on records, the company feed,
 * notifications, comments, reactions, the collaboration (home) feed and email sending.
 */
package com.renratia.crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.renratia.crmserver.Http.Guard.DATA;
import static com.renratia.crmserver.Http.error;
import static com.renratia.crmserver.Http.num;
import static com.renratia.crmserver.Http.obj;
import static com.renratia.crmserver.Http.str;

final class ActivityRoutes {
    private static final String C = "api/v1/companies/{c}/", C2 = "api/v2/companies/{c}/";
    private static final Comparator<JsonObject> NEWEST = Comparator.<JsonObject>comparingLong(l -> num(l, "timestamp"))
            .thenComparingLong(l -> num(l, "id")).reversed();

    private ActivityRoutes() {}

    static void register(CrmServer s) {
        Store st = s.store;
        for (String kind : new String[]{"user_activity", "note"}) {
            String defType = kind.equals("note") ? "10" : "18";
            s.route("POST", C + "{ep}/{id}/" + kind, DATA, c -> {
                JsonObject source = c.co.get(c.type(), c.id("id"));
                if (source == null) return EntityRoutes.notFound();
                JsonObject b = c.json();
                JsonObject fields = new JsonObject();
                for (String k : new String[]{"text", "timestamp", "custom_activity_type_id", "call_details"})
                    if (b.has(k) && !b.get(k).isJsonNull()) fields.add(k, b.get(k));
                String type = str(b, "activity_type") == null ? defType : str(b, "activity_type");
                JsonObject log = st.addLog(c.co, source, c.cuId(), type, fields);
                Long custom = num(b, "custom_activity_type_id");
                for (JsonElement t : c.co.activityTypes)
                    if (custom != null && custom.equals(num(t.getAsJsonObject(), "id")) && Http.bool(t.getAsJsonObject(), "is_interaction")) {
                        source.addProperty("interaction_count", EntityRoutes.intOr(source, "interaction_count", 0) + 1);
                        long ts = num(log, "timestamp");
                        if (num(source, "last_interaction_timestamp") == null || num(source, "last_interaction_timestamp") < ts)
                            source.addProperty("last_interaction_timestamp", ts);
                    }
                return st.logOut(c.co, log, c.cuId());
            });
            s.route("PUT", C + "{ep}/{id}/" + kind + "/{lid}", DATA, c -> {
                JsonObject log = ownLog(c, defType);
                if (log == null) return EntityRoutes.notFound();
                if (num(log, "company_user_id") != c.cuId() && !AuthRoutes.admin(c.cu)) return error(403, "PermissionError", "Not your activity");
                JsonObject b = c.json();
                for (String k : new String[]{"text", "timestamp", "custom_activity_type_id"})
                    if (b.has(k) && !b.get(k).isJsonNull()) log.add(k, b.get(k));
                log.addProperty("updated_time", Store.iso(Store.now()));
                log.addProperty("updated_timestamp", Store.now());
                return st.logOut(c.co, log, c.cuId());
            });
            s.route("DELETE", C + "{ep}/{id}/" + kind + "/{lid}", DATA, c -> {
                JsonObject log = ownLog(c, defType);
                if (log == null) return EntityRoutes.notFound();
                if (num(log, "company_user_id") != c.cuId() && !AuthRoutes.admin(c.cu)) return error(403, "PermissionError", "Not your activity");
                c.co.logs.remove(c.id("lid"));
                c.co.notifs.removeIf(n -> n.logId == c.id("lid"));
                return obj("id", c.id("lid"));
            });
        }
        s.route("GET", C + "{ep}/{id}/activity_log_composite", DATA, c -> {
            long id = c.id("id");
            if (c.co.get(c.type(), id) == null) return EntityRoutes.notFound();
            Set<String> system = new HashSet<>(c.qs("system_activity_type_ids[]")), custom = new HashSet<>(c.qs("custom_activity_type_ids[]"));
            boolean all = (system.isEmpty() && custom.isEmpty()) || system.contains("-1");
            List<JsonObject> logs = new ArrayList<>();
            for (JsonObject l : c.co.logs.values()) {
                if (!Long.valueOf(id).equals(num(l, "source_id"))) continue;
                String type = str(l, "activity_type");
                boolean keep = all || system.contains(type) || (system.contains("-3") && type.equals("10"))
                        || (system.contains("-2") && !type.equals("10") && !type.equals("18"))
                        || (num(l, "custom_activity_type_id") != null && custom.contains(String.valueOf(num(l, "custom_activity_type_id"))));
                if (keep) logs.add(l);
            }
            logs.sort(NEWEST);
            Long deep = c.ql("deeplinked_log_id");
            if (deep != null) logs.removeIf(l -> num(l, "id") != deep.longValue());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : Http.page(logs, c.qi("offset", 0), c.qi("limit", 20))) out.add(st.logOut(c.co, l, c.cuId()));
            return Http.array(out);
        });
        s.route("GET", C + "{ep}/{id}/interaction_summary", DATA, c -> {
            JsonObject e = c.co.get(c.type(), c.id("id"));
            if (e == null) return EntityRoutes.notFound();
            return obj("interaction_count", EntityRoutes.intOr(e, "interaction_count", 0),
                    "last_interaction_timestamp", Store.nullIfAbsent(e, "last_interaction_timestamp"), "email_last_scraped_timestamp", null);
        });
        s.route("GET", C + "feed", DATA, c -> {
            boolean followingOnly = "true".equals(c.q("following_only"));
            Set<String> types = new HashSet<>(c.qs("activity_type_ids[]")), users = new HashSet<>(c.qs("company_user_ids[]"));
            List<JsonObject> logs = new ArrayList<>();
            for (JsonObject l : c.co.logs.values()) {
                Long src = num(l, "source_id");
                if (followingOnly && (src == null || !c.co.follows.contains(c.cuId() + ":" + src))) continue;
                if (!types.isEmpty() && !types.contains(String.valueOf(num(l, "custom_activity_type_id"))) && !types.contains(str(l, "activity_type"))) continue;
                if (!users.isEmpty() && !users.contains(String.valueOf(num(l, "company_user_id")))) continue;
                logs.add(l);
            }
            logs.sort(NEWEST);
            int offset = 0;
            try { if (c.q("cursor") != null) offset = Integer.parseInt(c.q("cursor")); } catch (NumberFormatException ignored) { }
            int limit = c.qi("limit", 10);
            JsonArray out = new JsonArray();
            for (JsonObject l : Http.page(logs, offset, limit)) out.add(st.logOut(c.co, l, c.cuId()));
            return obj("cursor", offset + limit < logs.size() ? String.valueOf(offset + limit) : null, "logs", out);
        });

        // Notifications: one per (log, recipient); read flags per recipient.
        s.route("GET", C + "notifications/all/count", DATA, c -> {
            long seen = c.co.lastViewed.getOrDefault(c.cuId(), 0L);
            int fresh = 0, unread = 0, total = 0;
            for (Store.Notif n : c.co.notifs) {
                if (n.cuId != c.cuId()) continue;
                total++;
                if (n.unread) unread++;
                if (n.created > seen) fresh++;
            }
            return obj("id", null, "new", fresh, "unread", unread, "total", total);
        });
        s.route("GET", C + "notifications", DATA, c -> {
            List<Store.Notif> mine = new ArrayList<>();
            for (Store.Notif n : c.co.notifs) if (n.cuId == c.cuId() && c.co.logs.containsKey(n.logId)) mine.add(n);
            mine.sort(Comparator.<Store.Notif>comparingLong(n -> n.created).thenComparingLong(n -> n.logId).reversed());
            JsonArray out = new JsonArray();
            for (Store.Notif n : Http.page(mine, c.qi("offset", 0), c.qi("limit", 20))) {
                JsonObject l = st.logOut(c.co, c.co.logs.get(n.logId), c.cuId());
                l.addProperty("unread", n.unread);
                out.add(l);
            }
            return out;
        });
        s.route("PUT", C + "notifications/all/read", DATA, c -> {
            Long until = num(c.json(), "timestamp");
            for (Store.Notif n : c.co.notifs) if (n.cuId == c.cuId() && (until == null || n.created <= until)) n.unread = false;
            return obj("success", true);
        });
        s.route("PUT", C + "notifications/{lid}/read", DATA, c -> {
            boolean found = false;
            for (Store.Notif n : c.co.notifs) if (n.cuId == c.cuId() && n.logId == c.id("lid")) { n.unread = false; found = true; }
            return found ? obj("success", true) : EntityRoutes.notFound();
        });
        s.route("POST", C + "notifications/view", DATA, c -> {
            Long at = num(c.json(), "last_read");
            c.co.lastViewed.put(c.cuId(), at == null ? Store.now() : at);
            return obj("success", true);
        });

        // Comments and reactions on activity logs (parent_type 1) and comments (52)
        s.route("GET", C2 + "comments", DATA, c -> {
            Long parent = c.ql("parent_id");
            JsonArray data = new JsonArray();
            Set<Long> authors = new HashSet<>();
            List<JsonObject> reactions = new ArrayList<>();
            for (JsonObject cm : c.co.comments.values()) {
                if (parent != null && !parent.equals(num(cm, "parent_id"))) continue;
                if (c.q("parent_type") != null && !c.q("parent_type").equals(String.valueOf(num(cm, "parent_type")))) continue;
                data.add(comment(c.co, cm));
                authors.add(num(cm, "company_user_id"));
                for (JsonObject r : c.co.reactions.values())
                    if (num(r, "parent_type") == 52 && num(r, "parent_id").equals(num(cm, "id"))) { reactions.add(r); authors.add(num(r, "company_user_id")); }
            }
            JsonArray included = included(c, authors);
            for (JsonObject r : reactions) included.add(resource("reactions", r));
            return obj("data", data, "included", included);
        });
        s.route("POST", C2 + "comments", DATA, c -> {
            JsonObject a = attributes(c.json());
            String body = str(a, "body");
            Long parentId = num(a, "parent_id"), parentType = num(a, "parent_type");
            if (body == null || body.trim().isEmpty() || parentId == null) return error(422, "IntegrityError", "body and parent_id are required");
            JsonObject log = c.co.logs.get(parentId);
            if ((parentType == null || parentType == 1) && log == null) return EntityRoutes.notFound();
            long id = st.id(), now = Store.now();
            JsonObject cm = obj("id", id, "body", body, "parent_id", parentId, "parent_type", parentType == null ? 1 : parentType,
                    "company_user_id", c.cuId(), "created_at", Store.iso(now), "updated_at", Store.iso(now));
            c.co.comments.put(id, cm);
            if (log != null) {
                Set<Long> told = new HashSet<>();
                Long author = num(log, "company_user_id");
                if (author != null && author != c.cuId()) { feedItem(st, c, author, "comment", "45", log, body, id, null); told.add(author); }
                for (JsonObject cu : mentioned(c.co, body))
                    if (num(cu, "id") != c.cuId() && !told.contains(num(cu, "id"))) {
                        feedItem(st, c, num(cu, "id"), "mention", "39", log, body, id, null);
                        st.notify(c.co, num(log, "id"), num(cu, "id"));
                        told.add(num(cu, "id"));
                    }
            }
            return obj("data", comment(c.co, cm), "included", included(c, Set.of(c.cuId())));
        });
        s.route("DELETE", C2 + "comments/{id}", DATA, c -> {
            JsonObject cm = c.co.comments.get(c.id("id"));
            if (cm == null) return EntityRoutes.notFound();
            if (num(cm, "company_user_id") != c.cuId() && !AuthRoutes.admin(c.cu)) return error(403, "PermissionError", "Not your comment");
            c.co.comments.remove(c.id("id"));
            c.co.reactions.values().removeIf(r -> num(r, "parent_type") == 52 && num(r, "parent_id") == c.id("id"));
            return obj("id", c.id("id"));
        });
        s.route("POST", C2 + "reactions", DATA, c -> {
            JsonObject a = attributes(c.json());
            Long parentId = num(a, "parent_id"), parentType = num(a, "parent_type");
            if (str(a, "body") == null || parentId == null) return error(422, "IntegrityError", "body and parent_id are required");
            long type = parentType == null ? 1 : parentType;
            JsonObject parent = type == 52 ? c.co.comments.get(parentId) : c.co.logs.get(parentId);
            if (parent == null) return EntityRoutes.notFound();
            c.co.reactions.values().removeIf(r -> num(r, "company_user_id") == c.cuId() && num(r, "parent_id").equals(parentId) && num(r, "parent_type") == type);
            long id = st.id(), now = Store.now();
            JsonObject r = obj("id", id, "body", str(a, "body"), "parent_id", parentId, "parent_type", type, "company_user_id", c.cuId(),
                    "created_at", Store.iso(now), "updated_at", Store.iso(now));
            c.co.reactions.put(id, r);
            Long author = num(parent, "company_user_id");
            JsonObject log = type == 52 ? c.co.logs.get(num(parent, "parent_id")) : parent;
            if (author != null && author != c.cuId() && log != null) feedItem(st, c, author, "reaction", type == 52 ? "47" : "46", log, str(a, "body"), null, id);
            JsonObject data = resource("reactions", r);
            data.add("relationships", obj("company_user", obj("data", obj("id", String.valueOf(c.cuId()), "type", "company_users"))));
            return obj("data", data, "included", included(c, Set.of(c.cuId())));
        });
        s.route("DELETE", C2 + "reactions/{id}", DATA, c -> {
            JsonObject r = c.co.reactions.get(c.id("id"));
            if (r == null) return EntityRoutes.notFound();
            if (num(r, "company_user_id") != c.cuId()) return error(403, "PermissionError", "Not your reaction");
            c.co.reactions.remove(c.id("id"));
            return obj("id", c.id("id"));
        });

        // Collaboration (home) feed: comments, mentions and reactions addressed to the caller.
        s.route("GET", C2 + "home_feed", DATA, c -> {
            List<JsonObject> mine = new ArrayList<>();
            for (int i = c.co.feed.size() - 1; i >= 0; i--) {
                JsonObject item = c.co.feed.get(i);
                if (num(item, "recipient") == c.cuId() && !c.co.hiddenFeed.contains(c.cuId() + ":" + str(item, "id"))) mine.add(item);
            }
            JsonArray out = new JsonArray();
            for (JsonObject item : Http.page(mine, c.qi("offset", 0), c.qi("limit", 20))) {
                JsonObject o = item.deepCopy();
                o.remove("recipient");
                out.add(o);
            }
            return obj("data", out);
        });
        s.route("DELETE", C2 + "home_feed/{x}", DATA, c -> {
            c.co.hiddenFeed.add(c.cuId() + ":" + c.vars.get("x"));
            return obj("success", true);
        });
        s.route("DELETE", C2 + "home_feed", DATA, c -> {
            for (JsonObject item : c.co.feed) if (num(item, "recipient") == c.cuId()) c.co.hiddenFeed.add(c.cuId() + ":" + str(item, "id"));
            return obj("success", true);
        });

        // Email
        s.route("POST", C + "in_app_email_api/send", DATA, c -> sendEmail(st, c));
        s.route("GET", C + "in_app_email_api/templates", DATA, c -> obj("data", new JsonArray(), "included", new JsonArray()));
        s.route("GET", C + "in_app_email_api/merge_fields", DATA, c -> mergeFields(c));
        s.route("GET", C + "email_open_tracking_api/lookup", DATA, c -> {
            for (JsonObject t : c.co.trackers.values())
                if (String.valueOf(c.q("tracker_id")).equals(str(t, "tracker_id"))) return obj("email_tracker", t, "impressions", new JsonArray());
            return EntityRoutes.notFound();
        });
    }

    /** The user-entered log or note with this id on this record (system logs can't be edited). */
    private static JsonObject ownLog(Http.Call c, String activityType) {
        JsonObject log = c.co.logs.get(c.id("lid"));
        if (log == null || !Long.valueOf(c.id("id")).equals(num(log, "source_id")) || !activityType.equals(str(log, "activity_type"))) return null;
        return log;
    }

    private static JsonObject attributes(JsonObject b) {
        JsonElement d = b.get("data");
        JsonObject data = d != null && d.isJsonObject() ? d.getAsJsonObject() : b;
        return data.has("attributes") && data.get("attributes").isJsonObject() ? data.getAsJsonObject("attributes") : data;
    }

    private static JsonObject resource(String type, JsonObject r) {
        JsonObject attrs = r.deepCopy();
        attrs.remove("id");
        return obj("id", String.valueOf(num(r, "id")), "type", type, "attributes", attrs);
    }

    private static JsonObject comment(Store.Company co, JsonObject cm) {
        JsonObject attrs = obj("body", cm.get("body"), "created_at", cm.get("created_at"), "updated_at", cm.get("updated_at"),
                "parent_id", cm.get("parent_id"), "parent_type", cm.get("parent_type"));
        JsonArray reactions = new JsonArray();
        for (JsonObject r : co.reactions.values())
            if (num(r, "parent_type") == 52 && num(r, "parent_id").equals(num(cm, "id"))) reactions.add(obj("id", String.valueOf(num(r, "id")), "type", "reactions"));
        return obj("id", String.valueOf(num(cm, "id")), "type", "comments", "attributes", attrs, "relationships",
                obj("company_user", obj("data", obj("id", String.valueOf(num(cm, "company_user_id")), "type", "company_users")),
                        "reactions", obj("data", reactions)));
    }

    /** Company users as JSON:API resources, the caller first (the app takes the first as itself). */
    private static JsonArray included(Http.Call c, Set<Long> ids) {
        JsonArray out = new JsonArray();
        List<Long> order = new ArrayList<>();
        order.add(c.cuId());
        for (long id : ids) if (id != c.cuId()) order.add(id);
        for (long id : order) {
            JsonObject cu = c.co.get(10, id);
            if (cu != null) out.add(obj("id", String.valueOf(id), "type", "company_users",
                    "attributes", obj("id", id, "name", cu.get("full_name"), "profile_image_url", cu.get("profile_image"))));
        }
        return out;
    }

    /** Company users named after an "@" in a comment (first name or full name). */
    private static List<JsonObject> mentioned(Store.Company co, String body) {
        List<JsonObject> out = new ArrayList<>();
        Matcher m = Pattern.compile("@([\\p{L}][\\p{L}.'-]*(?: [\\p{L}][\\p{L}.'-]*)?)").matcher(body);
        while (m.find()) {
            String said = m.group(1).toLowerCase(Locale.ROOT);
            for (JsonObject cu : co.activeUsers()) {
                String full = String.valueOf(str(cu, "full_name")).toLowerCase(Locale.ROOT);
                if (full.equals(said) || said.startsWith(full) || full.split(" ")[0].equals(said.split(" ")[0])) { out.add(cu); break; }
            }
        }
        return out;
    }

    private static void feedItem(Store st, Http.Call c, long recipient, String kind, String activityType, JsonObject log, String text, Long commentId, Long reactionId) {
        long now = Store.now();
        JsonObject src = num(log, "source_id") == null ? null : c.co.any(num(log, "source_id"));
        JsonObject customType = null;
        for (JsonElement t : c.co.activityTypes)
            if (t.getAsJsonObject().get("id").equals(log.get("custom_activity_type_id"))) customType = obj("id", t.getAsJsonObject().get("id"), "name", t.getAsJsonObject().get("name"));
        JsonArray parentReactions = new JsonArray();
        for (JsonObject r : c.co.reactions.values())
            if (num(r, "parent_type") == 1 && num(r, "parent_id").equals(num(log, "id")))
                parentReactions.add(obj("id", r.get("id"), "company_user_id", r.get("company_user_id"), "body", r.get("body")));
        JsonObject attrs = obj("activity_type", activityType, "feed_item_type", kind,
                "author", obj("id", c.cuId(), "name", c.cu.get("full_name"), "profile_image", c.cu.get("profile_image")),
                "entity", src == null ? null : obj("id", src.get("id"), "type", src.get("entity_type"), "name", Store.nullIfAbsent(src, "name")),
                "text", text, "comment_id", commentId == null ? null : String.valueOf(commentId), "reaction_id", reactionId == null ? null : String.valueOf(reactionId),
                "linked_activity_log", obj("id", log.get("id"), "company_user_id", log.get("company_user_id"), "text", Store.nullIfAbsent(log, "text"),
                        "activity_type", log.get("activity_type"), "linked_correspondence_id", null, "custom_activity_type", customType),
                "reactions_on_parent", parentReactions, "updated_at", Store.iso(now), "created_at", Store.iso(now));
        c.co.feed.add(obj("id", String.valueOf(st.id()), "type", "feed_items", "attributes", attrs, "recipient", recipient));
    }

    /** Records the email as a correspondence linked to the people it went to. */
    private static Object sendEmail(Store st, Http.Call c) {
        JsonObject d = c.json().has("data") && c.json().get("data").isJsonObject() ? c.json().getAsJsonObject("data") : c.json();
        List<String> to = new ArrayList<>();
        for (String k : new String[]{"to", "cc", "bcc"})
            if (d.has(k) && d.get(k).isJsonArray()) for (JsonElement e : d.getAsJsonArray(k)) to.add(e.getAsString().trim());
        if (to.isEmpty() || !d.has("to") || d.getAsJsonArray("to").size() == 0)
            return obj("errors", Http.array(List.of(obj("status", 422, "detail", "At least one recipient is required"))));
        for (String addr : to)
            if (!addr.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                return obj("errors", Http.array(List.of(obj("status", 422, "detail", "Invalid email address: " + addr))));
        long id = st.id(), now = Store.now();
        JsonArray recipients = new JsonArray(), cc = new JsonArray(), files = new JsonArray();
        List<JsonObject> people = new ArrayList<>();
        for (String k : new String[]{"to", "cc"})
            if (d.has(k) && d.get(k).isJsonArray())
                for (JsonElement e : d.getAsJsonArray(k)) {
                    String addr = e.getAsString().trim();
                    JsonObject person = null;
                    for (JsonObject p : c.co.of(3).values()) if (EntityRoutes.emails(p).contains(addr.toLowerCase(Locale.ROOT))) person = p;
                    if (person != null) people.add(person);
                    (k.equals("to") ? recipients : cc).add(obj("id", st.id(), "contact_id", person == null ? null : person.get("id"),
                            "value_1", person == null ? addr : person.get("name"), "value_2", addr));
                }
        if (d.has("file_document_ids") && d.get("file_document_ids").isJsonArray())
            for (Long fid : Http.nums(d.get("file_document_ids"))) { JsonObject f = c.co.get(20, fid); if (f != null) files.add(f); }
        String body = String.valueOf(str(d, "body") == null ? "" : str(d, "body"));
        String text = body.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        JsonObject email = obj("id", id, "entity_type", 8, "subject", str(d, "subject"), "body", body, "text", text,
                "text_preview", text.length() > 100 ? text.substring(0, 100) : text, "sent_timestamp", now * 1000, "created_timestamp", now,
                "sender", obj("id", c.cuId(), "name", c.cu.get("full_name"), "email", c.cu.get("email"), "contact_id", null, "profile_image_url", c.cu.get("profile_image")),
                "primary_recipient_name", recipients.size() > 0 ? recipients.get(0).getAsJsonObject().get("value_1") : null,
                "recipients", recipients, "cc_recipients", cc, "file_documents", files, "visibility_restriction_type", 0,
                "visibility_restriction_ids", new JsonArray());
        c.co.of(8).put(id, email);
        for (JsonObject p : people) {
            st.associate(c.co, 8, id, 3, num(p, "id"));
            // The sent email shows in the person's activity as a log whose target is the email.
            st.addLog(c.co, p, c.cuId(), "18", obj("text", text, "timestamp", now, "target_id", id, "target_type", 8));
            p.addProperty("interaction_count", EntityRoutes.intOr(p, "interaction_count", 0) + 1);
            p.addProperty("last_interaction_timestamp", now);
        }
        st.mailLog.add(obj("kind", "email", "company_id", c.co.id, "company_user_id", c.cuId(), "to", Http.el(to), "subject", str(d, "subject"), "timestamp", now));
        return obj("data", st.out(c.co, email, c.cuId()), "meta", obj("email_sent", true));
    }

    /** Merge fields for a recipient record: the sender's, the person's, their company's and a deal's values. */
    private static Object mergeFields(Http.Call c) {
        JsonArray data = new JsonArray();
        add(data, "Sender", "Sender Name", c.cu.get("full_name"), 10);
        add(data, "Sender", "Sender Email", c.cu.get("email"), 10);
        Long id = c.ql("filter[entity_id]");
        JsonObject e = id == null ? null : c.co.any(id);
        if (e != null) {
            int type = num(e, "entity_type").intValue();
            String name = String.valueOf(str(e, "name"));
            String[] parts = name.split(" ", 2);
            add(data, "Recipient", "First Name", parts[0], type);
            add(data, "Recipient", "Last Name", parts.length > 1 ? parts[1] : "", type);
            add(data, "Recipient", "Full Name", name, type);
            JsonElement emails = e.get("emails"); // the record's emails as the app saves them: [{"value_1": address, ...}]
            add(data, "Recipient", "Email", emails != null && emails.isJsonArray() && emails.getAsJsonArray().size() > 0
                    ? emails.getAsJsonArray().get(0).getAsJsonObject().get("value_1") : null, type);
            add(data, "Recipient", "Title", Store.nullIfAbsent(e, "title"), type);
            JsonElement org = e.get("primary_organization");
            if (org != null && org.isJsonObject()) add(data, "Organization", "Company Name", org.getAsJsonObject().get("name"), 19);
        }
        Long dealId = c.ql("relevant_deal_id");
        JsonObject deal = dealId == null ? null : c.co.get(7, dealId);
        if (deal != null) {
            add(data, "Deal", "Opportunity Name", deal.get("name"), 7);
            add(data, "Deal", "Value", Store.nullIfAbsent(deal, "monetary_value"), 7);
        }
        return obj("data", data);
    }

    private static void add(JsonArray data, String scope, String name, Object value, int type) {
        JsonElement v = Http.el(value);
        data.add(obj("type", "merge_fields", "attributes", obj("name", name, "value", v.isJsonNull() ? null : v.getAsString(),
                "scope", scope, "data_type", null, "entity_types", Http.array(List.of(Http.el(type))))));
    }
}
