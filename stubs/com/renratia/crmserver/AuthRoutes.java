/*
 * Part of the CRM server stand-in (see CrmServer): sign-in and sessions, company users and the company,
 * the account owner and paywall mailers, feature settings, currencies and push devices.
 */
package com.renratia.crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static com.renratia.crmserver.Http.Guard.DATA;
import static com.renratia.crmserver.Http.Guard.OPEN;
import static com.renratia.crmserver.Http.Guard.SESSION;
import static com.renratia.crmserver.Http.error;
import static com.renratia.crmserver.Http.obj;
import static com.renratia.crmserver.Http.str;

final class AuthRoutes {
    private static final String C = "api/v1/companies/{c}/", C2 = "api/v2/companies/{c}/";
    /** Currency constants: code, name, symbol, US dollars per unit. */
    private static final String[][] CURRENCIES = {{"USD", "US Dollar", "$", "1"}, {"EUR", "Euro", "€", "1.08"},
            {"GBP", "British Pound", "£", "1.27"}, {"CAD", "Canadian Dollar", "CA$", "0.74"}, {"AUD", "Australian Dollar", "A$", "0.66"},
            {"JPY", "Japanese Yen", "¥", "0.0067"}, {"INR", "Indian Rupee", "₹", "0.012"}, {"BRL", "Brazilian Real", "R$", "0.2"}};

    private AuthRoutes() {}

    static void register(CrmServer s) {
        Store st = s.store;
        s.route("POST", "api/v1/signin_with_password", OPEN, c -> signIn(st, c, false));
        s.route("POST", "api/v1/signin_with_google", OPEN, c -> signIn(st, c, true));
        s.route("POST", C + "initialize_api_session", SESSION, c -> {
            Store.User u = st.users.get(c.token.userId);
            if (c.co.billing == CrmServer.Billing.TRIAL_EXPIRED) return trialExpired(st, u, c.co);
            return st.authModel(u, c.co, c.cu, c.token);
        });
        s.route("GET", C + "app_context_api", SESSION, c -> st.appContext(c.co, c.cu, st.users.get(c.token.userId)));
        s.route("GET", C + "google_api/capabilities", SESSION, c -> Http.el(st.users.get(c.token.userId).googleScopes));
        s.route("POST", "auth/renew_tokens", SESSION, c -> {
            // A Google server auth code for the user's own address grants the mail scopes.
            Store.User u = st.users.get(c.token.userId);
            boolean ok = u.email.equalsIgnoreCase(String.valueOf(str(c.json(), "email"))) && str(c.json(), "code") != null;
            if (ok && u.googleScopes.isEmpty()) { u.googleScopes.add("READ_EMAIL"); u.googleScopes.add("SEND_EMAIL"); }
            return obj("success", ok);
        });

        // Company users and the company
        s.route("GET", C + "company_users_api", DATA, c -> {
            boolean deleted = "true".equals(c.q("is_deleted"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject cu : c.co.of(10).values()) if (Http.bool(cu, "is_deleted") == deleted) all.add(cu);
            return Http.array(Http.page(all, c.qi("offset", 0), c.qi("limit", 0)));
        });
        s.route("POST", C + "company_users_api", DATA, c -> invite(st, c));
        s.route("PUT", C + "company_users_api/{id}", DATA, c -> {
            JsonObject cu = c.co.get(10, c.id("id"));
            if (cu == null) return error(404, "ActiveRecord::RecordNotFound", "No such user");
            if (cu != c.cu && !admin(c.cu)) return error(403, "AdminRestrictedError", "Only an admin can change another user");
            JsonObject b = c.json();
            String name = str(b, "full_name") != null ? str(b, "full_name") : str(b, "name");
            if (name != null) { cu.addProperty("full_name", name); cu.addProperty("display_name", name); cu.addProperty("name", name); }
            if (b.has("booking_link")) cu.add("booking_link", b.get("booking_link"));
            return st.out(c.co, cu, c.cuId());
        });
        s.route("POST", C + "company_users_api/{id}/clear_profile_image", DATA, c -> {
            JsonObject cu = c.co.get(10, c.id("id"));
            if (cu == null) return error(404, "ActiveRecord::RecordNotFound", "No such user");
            cu.add("profile_image", com.google.gson.JsonNull.INSTANCE);
            return obj("id", c.id("id"));
        });
        s.route("PUT", C + "companies_api", DATA, c -> {
            if (!admin(c.cu)) return error(403, "AdminRestrictedError", "Only an admin can rename the company");
            String name = str(c.json(), "name") != null ? str(c.json(), "name") : str(c.json(), "full_name");
            if (name != null) c.co.name = name;
            return st.companyJson(c.co);
        });

        // Account owner and the paywall mailers: they record the mail and set only the "sent" flags.
        s.route("GET", C2 + "account/owner", SESSION, c -> {
            JsonObject o = st.owner(c.co);
            if (o == null) return error(404, "ActiveRecord::RecordNotFound", "No account owner");
            return obj("data", obj("id", String.valueOf(Http.num(o, "id")), "type", "company_users",
                    "attributes", obj("name", o.get("full_name"), "primary_email", o.get("email"), "is_account_owner", true)));
        });
        String[] mailers = {"account/send_mobile_paywall_email", "account/send_mobile_invite_paywall_email",
                "invitations/mobile_manage_seats_mailer", "invitations/mobile_cannot_assign_seats_mailer",
                "invitations/mobile_non_converting_trial_limit_mailer", "invitations/mobile_concurrent_trial_limits_mailer"};
        for (String m : mailers) s.route("POST", C2 + m, SESSION, c -> {
            st.mailLog.add(obj("kind", m.substring(m.indexOf('/') + 1), "company_id", c.co.id, "company_user_id", c.cuId(),
                    "to", st.owner(c.co) == null ? null : st.owner(c.co).get("email"), "expired_company_user_ids", c.qs("expired_company_user_ids[]"),
                    "timestamp", Store.now()));
            if (m.endsWith("send_mobile_paywall_email")) c.co.paywallMailSent = true;
            if (m.endsWith("send_mobile_invite_paywall_email")) c.co.invitePaywallMailSent = true;
            return obj("success", true);
        });

        s.route("GET", C + "feature_settings", SESSION, c -> {
            JsonArray formats = new JsonArray();
            for (String[] cur : CURRENCIES) formats.add(format(cur));
            JsonObject settings = obj("currencies", c.co.multiCurrency ? codes() : Http.el(List.of(c.co.currency)), "default_currency", c.co.currency,
                    "enabled", c.co.multiCurrency, "initial_company_currency", c.co.currency, "formats", formats);
            return obj("data", Http.array(List.of(obj("id", String.valueOf(c.co.id), "type", "feature_settings",
                    "attributes", obj("name", "multi_currency", "settings", settings)))));
        });
        s.route("GET", "api/v1/constants/currencies", SESSION, c -> {
            JsonArray data = new JsonArray();
            for (String[] cur : CURRENCIES)
                data.add(obj("id", cur[0], "type", "currencies", "attributes", obj("name", cur[1], "symbol", cur[2], "format", format(cur))));
            return obj("data", data);
        });
        s.route("GET", "api/v1/global_exchange_rates", SESSION, c -> {
            JsonArray data = new JsonArray();
            long now = Store.now();
            for (String[] cur : CURRENCIES)
                data.add(obj("id", cur[0], "type", "global_exchange_rates", "attributes",
                        obj("usd_rate", 1 / Double.parseDouble(cur[3]), "created_timestamp", now, "updated_timestamp", now)));
            return obj("data", data);
        });

        // Push devices
        s.route("POST", C + "mobile_api/register_device", SESSION, c -> device(c, true));
        s.route("POST", C + "mobile_api/reenable_device", SESSION, c -> device(c, true));
        s.route("DELETE", C + "mobile_api/unregister_device", SESSION, c -> device(c, false));
    }

    private static Object signIn(Store st, Http.Call c, boolean google) {
        Map<String, List<String>> f = c.form();
        String email = first(f, "email"), companyId = first(f, "company_id");
        Store.User u = st.userByEmail(email);
        if (u == null) return obj("error_code", 6);
        if (google) {
            if (u.googleToken == null || !u.googleToken.equals(first(f, "google_access_token"))) return obj("error_code", 3);
        } else {
            if (u.password == null) return obj("error_code", 7);
            if (!u.password.equals(first(f, "password"))) return obj("error_code", 2);
        }
        List<Long> member = new ArrayList<>();
        for (long id : u.companyIds) {
            Store.Company co = st.companies.get(id);
            for (JsonObject cu : co.activeUsers()) if (Http.num(cu, "user_id") == u.id) member.add(id);
        }
        Store.Company co;
        if (companyId != null && !companyId.isEmpty()) {
            if (!member.contains(Long.parseLong(companyId.trim()))) return obj("error_code", 2);
            co = st.companies.get(Long.parseLong(companyId.trim()));
        } else if (member.size() == 1) {
            co = st.companies.get(member.get(0));
        } else {
            JsonArray cos = new JsonArray();
            for (long id : member) cos.add(obj("id", id, "name", st.companies.get(id).name, "display_name", st.companies.get(id).name));
            return obj("error_code", 1, "email", u.email, "companies", cos);
        }
        if (co.billing == CrmServer.Billing.TRIAL_EXPIRED) return trialExpired(st, u, co);
        JsonObject cu = null;
        for (JsonObject x : co.activeUsers()) if (Http.num(x, "user_id") == u.id) cu = x;
        Store.Token t = new Store.Token();
        t.value = st.newToken(); t.userId = u.id; t.companyId = co.id; t.cuId = Http.num(cu, "id");
        t.expires = Store.now() + 30L * 86400;
        st.tokens.put(t.value, t);
        return st.authModel(u, co, cu, t);
    }

    private static JsonObject trialExpired(Store st, Store.User u, Store.Company co) {
        JsonObject owner = st.owner(co);
        return obj("error_code", 8, "email", u.email, "user_display_name", u.name,
                "company_account_owner_display_name", owner == null ? null : owner.get("display_name"));
    }

    /** Invites a user: admins only, within the account's seats; the invitee signs in once they accept. */
    private static Object invite(Store st, Http.Call c) {
        if (!admin(c.cu)) return error(403, "AdminRestrictedError", "Only an admin can invite users");
        JsonObject b = c.json();
        String email = str(b, "email");
        if (email == null || !email.contains("@")) return error(422, "IntegrityError", "A valid email is required");
        for (JsonObject cu : c.co.activeUsers())
            if (email.equalsIgnoreCase(str(cu, "email"))) return error(422, "DuplicateEmailError", "That email is already a user");
        JsonObject account = st.account(c.co);
        if (!Http.bool(account, "in_trial") && Http.num(account, "seats_used") + 1 > Http.num(account, "seats"))
            return error(422, "BillingSeatsTierLimitError", "Not enough seats");
        Store.User u = st.userByEmail(email);
        if (u == null) {
            u = new Store.User();
            u.id = st.id(); u.email = email;
            st.users.put(u.id, u);
        }
        String name = str(b, "full_name");
        u.name = name == null || name.isEmpty() ? email.substring(0, email.indexOf('@')) : name;
        if (!u.companyIds.contains(c.co.id)) u.companyIds.add(c.co.id);
        long id = st.id();
        JsonObject cu = Store.companyUser(id, u, c.co, false);
        for (String k : new String[]{"is_admin", "can_export", "can_google_sync", "capability_dropbox", "invite_to_trial", "group_memberships"})
            if (b.has(k) && !b.get(k).isJsonNull()) cu.add(k, b.get(k));
        c.co.of(10).put(id, cu);
        st.mailLog.add(obj("kind", "invitation", "company_id", c.co.id, "company_user_id", c.cuId(), "to", email, "timestamp", Store.now()));
        return st.out(c.co, cu, c.cuId());
    }

    private static Object device(Http.Call c, boolean add) {
        JsonObject b = c.json();
        String token = str(b, "token") != null ? str(b, "token") : str(b, "_token");
        if (token == null) return error(422, "IntegrityError", "A device token is required");
        java.util.Set<String> set = c.co.devices.computeIfAbsent(c.cuId(), k -> new HashSet<>());
        if (add) set.add(token); else set.remove(token);
        return obj("success", true, "devices", set.size());
    }

    static boolean admin(JsonObject cu) { return Http.bool(cu, "is_admin") || Http.bool(cu, "is_account_owner"); }

    private static String first(Map<String, List<String>> f, String k) { List<String> v = f.get(k); return v == null || v.isEmpty() ? null : v.get(0); }

    private static JsonObject format(String[] cur) {
        return obj("currency", cur[0], "symbol", cur[2], "format", obj("pos", "%s%v", "neg", "-%s%v", "zero", "%s0"),
                "decimal", ".", "precision", cur[0].equals("JPY") ? 0 : 2, "thousand", ",");
    }

    private static JsonArray codes() {
        JsonArray a = new JsonArray();
        for (String[] cur : CURRENCIES) a.add(cur[0]);
        return a;
    }
}
