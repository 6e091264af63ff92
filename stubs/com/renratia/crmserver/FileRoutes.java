/*
 * Part of the CRM server stand-in (see CrmServer): files (signed upload URL, the multipart upload itself,
 * file documents, info, download, file-record associations), associations between records, the
 * QuickBooks integration (not connected unless a test connects it) and related links of connect fields.
 */
package com.renratia.crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import static com.renratia.crmserver.Http.Guard.DATA;
import static com.renratia.crmserver.Http.Guard.OPEN;
import static com.renratia.crmserver.Http.Guard.SESSION;
import static com.renratia.crmserver.Http.error;
import static com.renratia.crmserver.Http.num;
import static com.renratia.crmserver.Http.obj;
import static com.renratia.crmserver.Http.str;

final class FileRoutes {
    private static final String C = "api/v1/companies/{c}/", C2 = "api/v2/companies/{c}/";
    private static final String UPLOADS = "uploads";
    /** How a file is related to a record when a user relates it (the files routes' sync_method). */
    private static final String MANUAL = "manual";
    /** QuickBooks documents a page holds. */
    private static final int QUICKBOOKS_PAGE = 10;

    private FileRoutes() {}

    static void register(CrmServer s) {
        Store st = s.store;
        // Upload keys handed out by s3_signed_url: key -> [company id, signature]
        Map<String, String[]> issued = new java.util.HashMap<>();
        s.route("GET", C + "file_documents_api/s3_signed_url", DATA, c -> {
            String title = c.q("doc[title]") == null ? "file" : c.q("doc[title]").replaceAll("[/\\\\]", "_");
            String key = String.join("/", UPLOADS, String.valueOf(c.co.id), String.valueOf(st.id()), title);
            String signature = st.newToken();
            issued.put(key, new String[]{String.valueOf(c.co.id), signature});
            return obj("key", key, "access_key_id", String.valueOf(c.cuId()), "url", st.baseUrl + "/", "policy", "key=" + key, "signature", signature);
        });
        s.route("POST", "", SESSION, c -> {
            Map<String, Http.Part> parts = c.parts();
            Http.Part key = parts.get("key"), sig = parts.get("signature"), file = parts.get("file");
            String[] grant = key == null ? null : issued.get(key.text());
            if (grant == null || sig == null || !grant[1].equals(sig.text()) || !grant[0].equals(String.valueOf(c.co.id))) return new Http.Res(403, "<Error>AccessDenied</Error>".getBytes(StandardCharsets.UTF_8), "application/xml");
            if (file == null) return new Http.Res(400, "<Error>MissingFile</Error>".getBytes(StandardCharsets.UTF_8), "application/xml");
            st.blobs.put(key.text(), file.bytes);
            st.blobTypes.put(key.text(), file.type == null ? "application/octet-stream" : file.type);
            int status = 201;
            try { if (parts.get("success_action_status") != null) status = Integer.parseInt(parts.get("success_action_status").text().trim()); } catch (NumberFormatException ignored) { }
            return new Http.Res(status, ("<PostResponse><Key>" + key.text() + "</Key></PostResponse>").getBytes(StandardCharsets.UTF_8), "application/xml");
        });
        s.route("GET", "blobs/{a}/{b}/{e}/{f}", OPEN, c -> {
            String key = String.join("/", c.vars.get("a"), c.vars.get("b"), c.vars.get("e"), c.vars.get("f"));
            byte[] data = c.vars.get("a").equals("profile") ? st.blobs.get(key) : null;
            return data == null ? EntityRoutes.notFound() : new Http.Res(200, data, st.blobTypes.get(key));
        });
        s.route("POST", C + "file_documents_api", DATA, c -> createDocument(st, c, false));
        s.route("POST", C + "file_documents_api/temporary", DATA, c -> createDocument(st, c, true));
        s.route("GET", C + "file_documents_api/{id}", DATA, c -> {
            JsonObject doc = c.co.get(20, c.id("id"));
            if (doc == null) return EntityRoutes.notFound();
            JsonObject info = st.out(c.co, doc, c.cuId());
            String name = String.valueOf(str(doc, "remote_file_file_name"));
            JsonObject creator = c.co.get(10, num(doc, "creator_id"));
            info.addProperty("company_id", c.co.id);
            info.addProperty("extension", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
            info.addProperty("storage_provider_display_name", "Uploaded");
            info.addProperty("remote_file_file_size", size(st, doc));
            info.add("creator", creator == null ? null : Store.brief(creator));
            info.addProperty("creator_id", String.valueOf(num(doc, "creator_id")));
            info.addProperty("created_time", Store.iso(num(doc, "created_timestamp")));
            info.addProperty("created_at", Store.iso(num(doc, "created_timestamp")));
            info.addProperty("updated_at", Store.iso(num(doc, "updated_timestamp")));
            info.addProperty("remote_file_updated_at", Store.iso(num(doc, "updated_timestamp")));
            info.addProperty("processed", true);
            info.addProperty("is_deleted", false);
            info.addProperty("pending_orphan_validation", false);
            return info;
        });
        s.route("GET", C + "{ep}/{id}/download", DATA, c -> {
            JsonObject doc = c.co.get(c.type(), c.id("id"));
            byte[] data = doc == null ? null : st.blobs.get(str(doc, "s3_direct_upload_key"));
            if (data == null) return EntityRoutes.notFound();
            return new Http.Res(200, data, str(doc, "remote_file_content_type") == null ? "application/octet-stream" : str(doc, "remote_file_content_type"));
        });
        s.route("GET", C2 + "file_document_associations/files_for_entity", DATA, c -> {
            Long entityId = c.ql("entity_id");
            String name = c.q("file_name") == null ? "" : c.q("file_name").toLowerCase(Locale.ROOT);
            List<JsonObject> files = new ArrayList<>();
            // each file here was related by hand (uploaded or linked): "all" (or none named) and "manual" list it, "auto" does not
            if (!List.of("all", MANUAL).contains(Objects.requireNonNullElse(c.q("sync_method"), "all"))) return obj("data", new JsonArray());
            for (Store.Assoc a : c.co.assocs) {
                long other = a.sid == entityId ? a.tid : a.tid == entityId ? a.sid : -1;
                JsonObject doc = other < 0 ? null : c.co.get(20, other);
                if (doc == null || !String.valueOf(str(doc, "remote_file_file_name")).toLowerCase(Locale.ROOT).contains(name)) continue;
                files.add(fileResource(st, c.co, doc, a));
            }
            String sortKey = "updated_at".equals(c.q("sort_by")) ? "updated_at" : "related_at";
            files.sort(Comparator.<JsonObject, String>comparing(f -> str(f.getAsJsonObject("attributes"), sortKey)).reversed());
            int size = c.qi("page_size", 20);
            return obj("data", Http.array(Http.page(files, (Math.max(1, c.qi("page", 1)) - 1) * size, size)));
        });
        s.route("GET", C2 + "file_document_associations/entities_for_file", DATA, c -> {
            Long fileId = c.ql("file_document_id"), type = c.ql("entity_type_id");
            JsonArray out = new JsonArray();
            if (fileId == null || c.co.get(20, fileId) == null) return EntityRoutes.notFound();
            for (long[] l : Store.linked(c.co, fileId)) {
                JsonObject e = c.co.get((int) l[1], l[2]);
                if (e != null && (type == null || type == l[1])) out.add(EntityRoutes.personResource(c.co, e));
            }
            return obj("data", out);
        });
        s.route("DELETE", C2 + "file_document_associations/remove_association", DATA, c -> {
            Long entityId = c.ql("entity_id"), fileId = c.ql("file_document_id");
            boolean removed = entityId != null && fileId != null
                    && c.co.assocs.removeIf(a -> (a.sid == entityId && a.tid == fileId) || (a.sid == fileId && a.tid == entityId));
            return removed ? obj("success", true) : EntityRoutes.notFound();
        });

        // Associations between records
        s.route("GET", C + "{ep}/{id}/associations", DATA, c -> {
            JsonObject self = c.co.get(c.type(), c.id("id"));
            if (self == null) return EntityRoutes.notFound();
            Long type = c.ql("entity_type");
            List<JsonObject> out = new ArrayList<>();
            for (long[] l : Store.linked(c.co, c.id("id"))) {
                JsonObject other = c.co.get((int) l[1], l[2]);
                if (other != null && (type == null || type == l[1]))
                    out.add(obj("id", l[0], "source", st.out(c.co, self, c.cuId()), "entity", st.out(c.co, other, c.cuId())));
            }
            return Http.array(Http.page(out, c.qi("offset", 0), c.qi("limit", 0)));
        });
        s.route("GET", C + "{ep}/{id}/association_counts", DATA, c -> {
            if (c.co.get(c.type(), c.id("id")) == null) return EntityRoutes.notFound();
            JsonObject counts = new JsonObject();
            for (long[] l : Store.linked(c.co, c.id("id"))) {
                if (c.co.get((int) l[1], l[2]) == null) continue;
                String k = String.valueOf(l[1]);
                counts.addProperty(k, (counts.has(k) ? counts.get(k).getAsInt() : 0) + 1);
            }
            return counts;
        });
        s.route("POST", C + "{ep}/{id}/associate_with", DATA, c -> {
            JsonObject self = c.co.get(c.type(), c.id("id"));
            Long otherId = num(c.json(), "entity_id");
            JsonObject other = otherId == null ? null : c.co.any(otherId);
            if (self == null || other == null) return EntityRoutes.notFound();
            if (otherId == c.id("id")) return error(422, "IntegrityError", "A record cannot be linked with itself");
            Store.Assoc a = st.associate(c.co, c.type(), c.id("id"), num(other, "entity_type").intValue(), otherId);
            st.addLog(c.co, self, c.cuId(), "6", obj("target_type", num(other, "entity_type"), "target_id", otherId, "new_value", Store.nullIfAbsent(other, "name")));
            return obj("id", a.id, "source", st.out(c.co, self, c.cuId()), "entity", st.out(c.co, other, c.cuId()));
        });
        s.route("DELETE", C + "{ep}/{id}/delete_association", DATA, c -> {
            Long assocId = num(c.json(), "entity_association_id");
            long id = c.id("id");
            boolean removed = assocId != null && c.co.assocs.removeIf(a -> a.id == assocId && (a.sid == id || a.tid == id));
            return removed ? obj("id", assocId) : EntityRoutes.notFound();
        });
        s.route("POST", C + "{ep}/{id}/associatable_entities", DATA, c -> {
            long id = c.id("id");
            if (c.co.get(c.type(), id) == null) return EntityRoutes.notFound();
            JsonObject b = c.json();
            List<Integer> types = new ArrayList<>();
            List<Long> t = Http.nums(b.get("target_entity_types"));
            if (t != null) for (long x : t) types.add((int) x);
            if (types.isEmpty()) for (int x : Store.MAIN_TYPES) types.add(x);
            List<Long> linked = new ArrayList<>();
            for (long[] l : Store.linked(c.co, id)) linked.add(l[2]);
            String text = str(b, "query") != null ? str(b, "query") : str(b, "phrase");
            JsonArray out = new JsonArray();
            int limit = EntityRoutes.intOr(b, "limit", 10);
            for (JsonObject e : EntityRoutes.search(st, c, types, obj("phrase", text)))
                if (num(e, "id") != id && !linked.contains(num(e, "id")) && out.size() < limit) out.add(st.out(c.co, e, c.cuId()));
            return out;
        });

        // QuickBooks: not connected unless a test connects it (CrmServer.connectQuickbooks); a record's invoices and estimates, a page at a time, and each one's PDF.
        s.route("GET", "api/v2/companies/{c}/integrations/quickbooks", DATA, c -> {
            boolean on = c.co.quickbooks;
            return obj("data", Http.array(List.of(obj("id", String.valueOf(c.co.id), "type", "quickbooks", "attributes", obj("activated", on,
                    "on_leads", on, "on_people", on, "on_companies", on, "on_opportunities", on, "max_num_invoices", on ? QUICKBOOKS_PAGE : 0,
                    "display_estimates", on, "display_invoices", on, "sort_invoices_by", null, "sort_estimates_by", null)))));
        });
        for (String kind : new String[]{"invoices", "estimates"})
            s.route("GET", "api/v2/companies/{c}/integrations/quickbooks/" + kind, DATA, c -> {
                List<JsonObject> docs = new ArrayList<>();
                for (JsonObject d : c.co.quickbooksDocs)
                    if (kind.equals(str(d, "kind")) && (c.ql("id") == null || c.ql("id").equals(num(d, "record_id"))))
                        docs.add(obj("id", String.valueOf(num(d, "id")), "type", "quickbooks_" + kind, "attributes", d.get("attributes")));
                return obj("data", Http.array(Http.page(docs, (Math.max(1, c.qi("page", 1)) - 1) * QUICKBOOKS_PAGE, QUICKBOOKS_PAGE)), "meta", obj("count", docs.size()));
            });
        s.route("GET", "api/v2/companies/{c}/integrations/quickbooks/{path}/{x}/pdf", DATA, c -> {
            for (JsonObject d : c.co.quickbooksDocs)
                if (c.vars.get("path").equals(str(d, "kind")) && c.vars.get("x").equals(String.valueOf(num(d, "id")))) {
                    JsonObject a = d.getAsJsonObject("attributes");
                    List<String> lines = new ArrayList<>(List.of((c.vars.get("path").equals("invoices") ? "Invoice #" : "Estimate #") + str(a, "doc_number"),
                            "Customer: " + str(a, "customer_name"), "Date: " + str(a, "date"), "Total: " + str(a, "total") + " " + str(a, "currency")));
                    if (a.has("balance")) lines.add("Balance due: " + str(a, "balance") + " " + str(a, "currency") + " by " + str(a, "due_at"));
                    return new Http.Res(200, pdf(lines), "application/pdf");
                }
            return EntityRoutes.notFound();
        });

        // Related links of connect custom fields
        s.route("GET", C2 + "related_links", DATA, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : c.co.relatedLinks.values()) {
                if (c.ql("source_id") != null && !c.ql("source_id").equals(num(l, "source_id"))) continue;
                if (c.ql("source_type") != null && !c.ql("source_type").equals(num(l, "source_type"))) continue;
                if (c.ql("custom_field_definition_id") != null && !c.ql("custom_field_definition_id").equals(num(l, "custom_field_definition_id"))) continue;
                out.add(obj("id", l.get("id"), "type", "field/related-link", "attributes", l));
            }
            return obj("data", out, "meta", obj("hidden_count", 0));
        });
        s.route("POST", C2 + "related_links", DATA, c -> {
            JsonObject b = c.json().has("data") ? c.json().getAsJsonObject("data") : c.json();
            if (b.has("attributes")) b = b.getAsJsonObject("attributes");
            JsonObject target = num(b, "target_id") == null ? null : c.co.any(num(b, "target_id"));
            if (target == null) return EntityRoutes.notFound();
            return link(st, c.co, b.get("custom_field_definition_id"), b.get("source_id"), b.get("source_type"), target);
        });
        s.route("GET", C2 + "related_links/{id}", DATA, c -> {
            JsonObject l = c.co.relatedLinks.get(c.id("id"));
            return l == null ? EntityRoutes.notFound() : l;
        });
        s.route("DELETE", C2 + "related_links/{id}", DATA, c -> {
            JsonObject l = c.co.relatedLinks.remove(c.id("id"));
            return l == null ? EntityRoutes.notFound() : l;
        });
    }

    private static JsonObject link(Store st, Store.Company co, JsonElement definition, JsonElement sourceId, JsonElement sourceType, JsonObject target) {
        long id = st.id();
        JsonObject l = obj("id", String.valueOf(id), "custom_field_definition_id", definition, "source_id", sourceId, "source_type", sourceType,
                "target_id", target.get("id"), "target_name", Store.nullIfAbsent(target, "name"), "target_type", target.get("entity_type"));
        co.relatedLinks.put(id, l);
        return l;
    }

    /** As the server does when a record is saved: each connect field of its custom_fields links it with the records its value picks (target_id), in place of its links before. */
    static void saveConnectLinks(Store st, Store.Company co, JsonObject record) {
        JsonElement fields = record.get("custom_fields");
        if (fields == null || !fields.isJsonArray()) return;
        for (JsonElement f : fields.getAsJsonArray()) {
            JsonElement value = f.isJsonObject() ? f.getAsJsonObject().get("value") : null;
            if (value == null || !value.isJsonArray()) continue;
            JsonElement definition = f.getAsJsonObject().get("custom_field_definition_id");
            co.relatedLinks.values().removeIf(l -> Objects.equals(num(l, "source_id"), num(record, "id")) && Objects.equals(num(l, "custom_field_definition_id"), num(definition)));
            for (JsonElement v : value.getAsJsonArray()) {
                JsonObject target = v.isJsonObject() && num(v.getAsJsonObject(), "target_id") != null ? co.any(num(v.getAsJsonObject(), "target_id")) : null;
                if (target != null) link(st, co, definition, record.get("id"), record.get("entity_type"), target);
            }
        }
    }

    /** A one-page PDF that shows these lines of text. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 72 720 Td 16 TL");
        for (String l : lines) text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A file document from an uploaded key (or an external file), linked to its record unless temporary. */
    private static Object createDocument(Store st, Http.Call c, boolean temporary) {
        JsonObject b = c.json();
        String key = str(b, "s3_direct_upload_key"), name = str(b, "remote_file_file_name");
        boolean external = str(b, "external_id") != null;
        if (!external && (key == null || !st.blobs.containsKey(key))) return error(422, "IntegrityError", "The file was not uploaded");
        if (name == null) name = key == null ? "file" : key.substring(key.lastIndexOf('/') + 1);
        Long relatedId = num(b, "related_entity_id");
        JsonObject related = relatedId == null ? null : c.co.any(relatedId);
        if (!temporary && relatedId != null && related == null) return EntityRoutes.notFound();
        long id = st.id(), now = Store.now();
        JsonObject doc = new JsonObject();
        for (Map.Entry<String, JsonElement> kv : b.entrySet()) if (!kv.getValue().isJsonNull() && !kv.getKey().equals("parent")) doc.add(kv.getKey(), kv.getValue());
        doc.addProperty("id", id);
        doc.addProperty("entity_type", 20);
        doc.addProperty("name", name);
        doc.addProperty("remote_file_file_name", name);
        doc.addProperty("remote_file_file_size", String.valueOf(key != null && st.blobs.containsKey(key) ? st.blobs.get(key).length : 0));
        if (key != null) doc.addProperty("remote_file_content_type", st.blobTypes.get(key));
        doc.addProperty("creator_id", c.cuId());
        doc.addProperty("temporary", temporary);
        doc.addProperty("created_timestamp", now);
        doc.addProperty("updated_timestamp", now);
        doc.addProperty("created_date", Store.day(now));
        c.co.of(20).put(id, doc);
        long resultId = id;
        if (related != null && !temporary) {
            resultId = st.associate(c.co, 20, id, num(related, "entity_type").intValue(), relatedId).id;
            st.addLog(c.co, related, c.cuId(), "6", obj("target_type", 20, "target_id", id, "new_value", name));
        }
        JsonObject out = st.out(c.co, doc, c.cuId());
        return obj("id", resultId, "name", name, "source", out, "entity", out);
    }

    private static long size(Store st, JsonObject doc) {
        byte[] data = st.blobs.get(str(doc, "s3_direct_upload_key"));
        return data == null ? 0 : data.length;
    }

    private static JsonObject fileResource(Store st, Store.Company co, JsonObject doc, Store.Assoc a) {
        String name = String.valueOf(str(doc, "remote_file_file_name"));
        int people = 0;
        for (long[] l : Store.linked(co, num(doc, "id"))) if (l[1] == 3) people++;
        return obj("id", String.valueOf(num(doc, "id")), "type", "file_documents", "attributes", obj("name", name, "size", size(st, doc),
                "extension", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "", "sync_method", MANUAL,
                "storage_provider_id", Store.nullIfAbsent(doc, "storage_provider"), "storage_provider_name", "Uploaded",
                "external_id", Store.nullIfAbsent(doc, "external_id"), "external_preview_url", Store.nullIfAbsent(doc, "external_preview_url"),
                "num_contact_associations", people, "created_at", Store.iso(num(doc, "created_timestamp")),
                "updated_at", Store.iso(num(doc, "updated_timestamp")), "related_at", Store.iso(a.created)));
    }
}
