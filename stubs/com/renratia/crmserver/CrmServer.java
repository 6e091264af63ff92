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

    /** Mails the server recorded (emails sent, invites, paywall mailers), as JSON objects. */
    public List<JsonObject> mailLog() {
        synchronized (store) { return new ArrayList<>(store.mailLog); }
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
            List<String> segs = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/")) if (!s.isEmpty()) segs.add(Http.decode(s));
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
