/*
 * Stand-in for the CRM REST server that the app's Retrofit interfaces call. The real server can't be had
 * here, so this small in-memory server on 127.0.0.1 (the JDK's HttpServer, JSON with Gson) does the work of
 * each route the app calls: sign-in and sessions, records of every type with their associations, activity
 * logs, files, filters, notifications, comments and the rest. It holds no built-in account: a run or test
 * seeds its users. Every account answers unpaid until a test's own call (setBilling/setPaid) says otherwise.
 *
 * Start: new CrmServer().start(0) returns the port; the app's API endpoint is apiUrl() ("http://127.0.0.1:<port>/api/").
 * From a shell: java -cp <classes>:<gson.jar> com.renratia.crmserver.CrmServer [port] [--user email:password:Name:Company[,Company]]
 */
package com.renratia.crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.renratia.crmserver.Http.Guard;
import static com.renratia.crmserver.Http.Res;
import static com.renratia.crmserver.Http.error;

public final class CrmServer {
    /** An account's billing state: unpaid (the default), trial expired, trial running, paid. */
    public enum Billing { UNPAID, TRIAL_EXPIRED, TRIAL_ACTIVE, PAID }

    final Store store = new Store();
    private final List<Http.Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService pool;
    private int port;
    private final Map<String, Long> delays = new java.util.concurrent.ConcurrentHashMap<>();

    public CrmServer() {
        AuthRoutes.register(this);
        FileRoutes.register(this);
        ActivityRoutes.register(this);
        EntityRoutes.register(this);
        route("POST", "__stub/users", Guard.OPEN, c -> {
            JsonObject b = c.json();
            List<String> cos = new ArrayList<>();
            for (com.google.gson.JsonElement e : b.getAsJsonArray("companies")) cos.add(e.getAsString());
            long uid = seedUser(Http.str(b, "email"), Http.str(b, "password"), Http.str(b, "name"), cos.toArray(new String[0]));
            return Http.obj("user_id", uid, "company_ids", store.users.get(uid).companyIds);
        });
        route("GET", "__stub/mail", Guard.OPEN, c -> Http.array(store.mailLog));
    }

    void route(String method, String pattern, Guard guard, Http.Handler h) { routes.add(new Http.Route(method, pattern, guard, h)); }

    // ---- the API a run or a test uses ----

    /** Starts listening on 127.0.0.1 (port 0 picks a free one) and returns the port. */
    public synchronized int start(int requestedPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "crm-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        port = http.getAddress().getPort();
        store.baseUrl = baseUrl();
        return port;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    public int port() { return port; }

    /** The server root, the app's environment base URL. */
    public String baseUrl() { return "http://127.0.0.1:" + port; }

    /** What the app's endpoint binding returns: base URL + "/api/". */
    public String apiUrl() { return baseUrl() + "/api/"; }

    /**
     * Adds a user who can sign in with this email and password, member of the named companies (made when new;
     * the first member of a company is its account owner and admin). Returns the user id.
     */
    public long seedUser(String email, String password, String fullName, String... companyNames) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            if (u == null) {
                u = new Store.User();
                u.id = store.id(); u.email = email;
                store.users.put(u.id, u);
            }
            u.password = password;
            u.name = fullName == null || fullName.isEmpty() ? email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')) : fullName;
            for (String name : companyNames) {
                Store.Company c = store.companyByName(name);
                boolean first = c == null;
                if (c == null) c = store.newCompany(name);
                if (u.companyIds.contains(c.id)) continue;
                long cuId = store.id();
                c.of(10).put(cuId, Store.companyUser(cuId, u, c, first));
                u.companyIds.add(c.id);
            }
            return u.id;
        }
    }

    /** The id of a company made by seedUser. */
    public long companyId(String name) {
        synchronized (store) {
            Store.Company c = store.companyByName(name);
            if (c == null) throw new IllegalArgumentException("no company " + name);
            return c.id;
        }
    }

    /** Sets a company's billing state; seats counts paid seats (0 keeps one per member). */
    public void setBilling(long companyId, Billing state, int seats) {
        synchronized (store) {
            Store.Company c = store.companies.get(companyId);
            c.billing = state;
            c.seats = seats;
        }
    }

    /** Marks a company paid, with as many seats as it has members. */
    public void setPaid(long companyId) { setBilling(companyId, Billing.PAID, 0); }

    /** Lets a user sign in with Google using this access token. */
    public void setGoogleToken(String email, String token) {
        synchronized (store) { store.userByEmail(email).googleToken = token; }
    }

    /** Expires every issued token, so the next call answers 401. */
    public void expireTokens() {
        synchronized (store) { for (Store.Token t : store.tokens.values()) t.expires = Store.now() - 1; }
    }

    /** Serves each later request of this method (GET, PUT, ...) ms late, as over a slow network; 0 serves it at once again. */
    public void delay(String method, long ms) {
        delays.put(method, ms);
    }

    /** Mails the server recorded (emails sent, invites, paywall mailers), as JSON objects. */
    public List<JsonObject> mailLog() {
        synchronized (store) { return new ArrayList<>(store.mailLog); }
    }

    /** Adds a contact suggestion (a person the server found in the users' mail) to a company; returns its id. */
    public long addContactSuggestion(long companyId, String name, String email) {
        synchronized (store) {
            long id = store.id();
            String[] parts = name.trim().split("\\s+", 2);
            store.companies.get(companyId).of(11).put(id, Http.obj("id", id, "entity_type", 11, "name", name, "first_name", parts[0],
                    "last_name", parts.length > 1 ? parts[1] : "", "primary_email", email,
                    "emails", Http.array(List.of(Http.obj("value_1", email, "category", "work"))), "created_timestamp", Store.now()));
            return id;
        }
    }

    /** Adds a calendar event (as the server syncs it from a calendar) linked with a record, which is among its attendees; returns its id. */
    public long addCalendarEvent(long companyId, long recordId, String title, long startSeconds, long endSeconds, String... otherEmails) {
        synchronized (store) {
            Store.Company c = store.companies.get(companyId);
            JsonObject record = c.any(recordId);
            int type = Http.num(record, "entity_type").intValue();
            JsonArray others = new JsonArray(), users = new JsonArray();
            // An email of a member of the company joins as that company user, as the server matches it; any other is external.
            for (String email : otherEmails) {
                JsonObject cu = c.activeUsers().stream().filter(u -> email.equalsIgnoreCase(Http.str(u, "email"))).findFirst().orElse(null);
                if (cu != null) users.add(cu.deepCopy()); else others.add(Http.obj("email", email));
            }
            long id = store.id();
            c.of(27).put(id, Http.obj("id", id, "entity_type", 27, "company_id", companyId, "title", title, "start_timestamp", startSeconds,
                    "end_timestamp", endSeconds, "all_day", false, "visibility_restriction_type", 0, "visibility_restriction_ids", new JsonArray(),
                    "contacts", type == 3 ? Http.array(List.of(Store.brief(record))) : new JsonArray(), "leads", type == 21 ? Http.array(List.of(Store.brief(record))) : new JsonArray(),
                    "company_users", users, "contact_suggestions", new JsonArray(), "external_attendees", others));
            store.associate(c, 27, id, type, recordId);
            return id;
        }
    }

    /**
     * Adds a custom field definition on one record type, of a data type as the app names it (TEXT_FIELD, TEXT_AREA, DROPDOWN,
     * MULTI_SELECT_DROPDOWN, DATE, CHECKBOX, FLOAT, URL, PERCENTAGE, CURRENCY), with these options; returns its id.
     */
    public long addCustomField(long companyId, String name, String dataType, int entityType, String... options) {
        synchronized (store) { return Http.num(customField(companyId, name, dataType, entityType, options), "id"); }
    }

    /** Adds a connect field definition on one record type that links it with records of the target type; returns its id. */
    public long addConnectField(long companyId, String name, int entityType, int targetType) {
        synchronized (store) {
            JsonObject def = customField(companyId, name, "CONNECT", entityType);
            def.add("connect_field_target_types", Http.array(List.of(Http.el(targetType))));
            return Http.num(def, "id");
        }
    }

    private JsonObject customField(long companyId, String name, String dataType, int entityType, String... options) {
        Store.Company c = store.companies.get(companyId);
        long id = store.id();
        JsonArray opts = new JsonArray();
        for (String o : options) opts.add(Http.obj("id", store.id(), "custom_field_definition_id", id, "name", o, "rank", opts.size() + 1));
        JsonObject def = Http.obj("id", id, "name", name, "data_type", dataType, "rank", c.customFields.size() + 1,
                "available_entity_types", Http.array(List.of(Http.el(entityType))), "custom_field_definition_options", opts,
                "currency", dataType.equals("CURRENCY") ? Http.obj("id", c.currency, "format", "{{amount}} " + c.currency) : null);
        c.customFields.add(def);
        return def;
    }

    /** Connects a company to QuickBooks: the integration reads as activated, with invoices and estimates on every record type. */
    public void connectQuickbooks(long companyId) {
        synchronized (store) { store.companies.get(companyId).quickbooks = true; }
    }

    /** Adds a QuickBooks invoice of a record (its customer), due at dueSeconds; returns its id. Its PDF is made on request. */
    public long addQuickbooksInvoice(long companyId, long recordId, String docNumber, int total, int balance, long dueSeconds) {
        return quickbooksDoc(companyId, recordId, "invoices", docNumber, total,
                Http.obj("balance", balance, "due_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(dueSeconds * 1000))));
    }

    /** Adds a QuickBooks estimate of a record (its customer) in this status ("pending", "accepted"...); returns its id. */
    public long addQuickbooksEstimate(long companyId, long recordId, String docNumber, int total, String status) {
        return quickbooksDoc(companyId, recordId, "estimates", docNumber, total, Http.obj("status", status));
    }

    private long quickbooksDoc(long companyId, long recordId, String kind, String docNumber, int total, JsonObject more) {
        synchronized (store) {
            Store.Company c = store.companies.get(companyId);
            JsonObject attributes = Http.obj("date", Store.day(Store.now()), "doc_number", docNumber, "customer_name", Http.str(c.any(recordId), "name"),
                    "total", total, "currency", c.currency);
            for (Map.Entry<String, com.google.gson.JsonElement> kv : more.entrySet()) attributes.add(kv.getKey(), kv.getValue());
            long id = store.id();
            c.quickbooksDocs.add(Http.obj("id", id, "kind", kind, "record_id", recordId, "attributes", attributes));
            return id;
        }
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
            List<String> segs = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/")) if (!s.isEmpty()) segs.add(Http.decode(s));
            Thread.sleep(delays.getOrDefault(ex.getRequestMethod().toUpperCase(), 0L));
            res = dispatch(ex, ex.getRequestMethod().toUpperCase(), segs, body);
        } catch (com.google.gson.JsonParseException | IllegalStateException e) {
            res = error(422, "IntegrityError", "Malformed request: " + e.getMessage());
        } catch (Exception e) {
            res = error(500, "NoMethodError", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(res.body); }
    }

    private Res dispatch(HttpExchange ex, String method, List<String> segs, byte[] body) throws Exception {
        for (Http.Route r : routes) {
            Map<String, String> vars = r.match(method, segs);
            if (vars == null) continue;
            Http.Call c = new Http.Call(ex, method, vars, body);
            synchronized (store) {
                if (r.guard != Guard.OPEN) {
                    Res denied = authorize(c, r.guard);
                    if (denied != null) return denied;
                }
                Object out = r.handler.handle(c);
                if (out instanceof Res) return (Res) out;
                return Res.json(200, out == null ? new JsonObject() : (com.google.gson.JsonElement) out);
            }
        }
        return error(404, "ActiveRecord::RecordNotFound", "No route " + method + " /" + String.join("/", segs));
    }

    /** Checks X-PW-AccessToken and X-PW-UserId, the company in the path and, for data routes, the account. */
    private Res authorize(Http.Call c, Guard guard) {
        String token = c.header("X-PW-AccessToken"), userId = c.header("X-PW-UserId");
        Store.Token t = token == null ? null : store.tokens.get(token);
        if (t == null || t.expires <= Store.now()) return error(401, "PermissionError", "Invalid or expired access token");
        if (!String.valueOf(t.userId).equals(userId)) return error(401, "PermissionError", "Access token does not belong to this user");
        String company = c.vars.get("c");
        if (company != null && !company.equals(String.valueOf(t.companyId))) return error(401, "PermissionError", "The session is not for this company");
        c.token = t;
        c.co = store.companies.get(t.companyId);
        c.cu = c.co.get(10, t.cuId);
        if (c.cu == null || Http.bool(c.cu, "is_deleted")) return error(401, "PermissionError", "User is no longer in this company");
        if (guard == Guard.DATA && !Http.bool(store.account(c.co), "enabled")) return error(403, "AccountExpiredError", "The account has expired");
        return null;
    }

    public static void main(String[] args) throws Exception {
        CrmServer server = new CrmServer();
        int port = 0;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--user")) {
                String[] p = args[++i].split(":", 4);
                server.seedUser(p[0], p[1], p[2], p[3].split(","));
            } else port = Integer.parseInt(args[i]);
        }
        server.start(port);
        System.out.println("CRM server stand-in listening on " + server.apiUrl() + " (companies: " + Arrays.toString(server.store.companies.keySet().toArray()) + ")");
        Thread.currentThread().join();
    }

    /** The push device tokens registered in a company (its users' together). */
    public java.util.Set<String> devices(long companyId) {
        synchronized (store) {
            java.util.Set<String> all = new java.util.HashSet<>();
            for (java.util.Set<String> s : store.companies.get(companyId).devices.values()) all.addAll(s);
            return all;
        }
    }
}
