// Stands in for the cloud: the MED API, the support-articles server, the weather API and Baidu's reverse geocoding, one MockWebServer reached as the JVM's HTTP proxy.
package com.zenderel.lunar.host;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class CloudServers extends okhttp3.mockwebserver.Dispatcher {

    private static final String[][] PLACES = {
            {"Shanghai", "Shanghai", "China", "31.23", "121.47"},
            {"Beijing", "Beijing", "China", "39.90", "116.40"},
            {"Amsterdam", "North Holland", "Netherlands", "52.37", "4.90"},
            {"New York", "New York", "United States", "40.71", "-74.01"}};

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    // per user and collection ("uid/steps"): the records by their server id
    private final Map<String, Map<String, JsonObject>> records = new HashMap<>();
    private final JsonArray categories = new JsonArray();
    /** The sky over a place, by its "lat,lng" to two decimals ("52.37,4.90"): "clear" unless set, else a Dark Sky icon such as "cloudy". */
    public final Map<String, String> skies = new HashMap<>();
    private int articlesVersion;

    private static class ApiError extends Exception {
        final int status;

        ApiError(int status, int code, String text) {
            super(code + ":" + text);
            this.status = status;
        }
    }

    public static CloudServers start() throws IOException {
        CloudServers servers = new CloudServers();
        servers.publish("Getting started", "Pairing", "Connect your watch", "<p>Keep the watch close to the phone.</p>");
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        servers.server.setDispatcher(servers);
        servers.server.start();
        // Only plain-HTTP URLs go through this proxy, because Java reads the separate
        // https.proxyHost and https.proxyPort properties for HTTPS, and these stay unset here.
        System.setProperty("http.proxyHost", servers.server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(servers.server.getPort()));
        return servers;
    }

    public void stop() throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    // Adds an article to the support portal; each change raises the portal's version.
    public synchronized void publish(String category, String folder, String title, String html) {
        JsonObject article = new JsonObject();
        article.addProperty("title", title);
        article.addProperty("description", html);
        named(named(categories, category, "folders"), folder, "articles").add(article);
        articlesVersion++;
    }

    private static JsonArray named(JsonArray list, String name, String children) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject().getAsJsonArray(children);
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("description", name);
        item.add(children, new JsonArray());
        list.add(item);
        return item.getAsJsonArray(children);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        // a proxied request names the whole URL in its request line
        HttpUrl url = HttpUrl.get(request.getRequestLine().split(" ")[1]);
        try {
            if (url.encodedPath().startsWith("/v1/")) {
                String body = request.getBody().readUtf8();
                return cloud(request.getMethod(), url.pathSegments(), request.getHeader("Authorization"),
                        body.isEmpty() ? null : gson.fromJson(body, JsonElement.class));
            } else if (url.encodedPath().startsWith("/forecast/")) {
                return weather(url);
            } else if (url.encodedPath().startsWith("/geocoder/")) {
                return geocode(url);
            } else if (url.encodedPath().equals("/")) {
                return articles(url);
            }
            throw new ApiError(404, 404, "no such resource");
        } catch (ApiError e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage().split(":")[0]);
            error.addProperty("developerMessage", e.getMessage().split(":")[1]);
            return reply(e.status, error);
        }
    }

    private MockResponse reply(int status, Object body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json")
                .setBody(gson.toJson(body));
    }

    private MockResponse cloud(String method, List<String> path, String auth, JsonElement body) throws ApiError {
        String resource = path.get(1);
        String id = path.size() > 2 ? path.get(2) : null;
        if (resource.equals("authorizations") && method.equals("POST")) {
            return reply(200, signIn(body.getAsJsonObject()));
        } else if (resource.equals("users") && method.equals("POST") && id == null) {
            return reply(200, signUp(body.getAsJsonObject()));
        } else if (resource.equals("resetpassword")) {
            return reply(200, byEmail(body.getAsJsonObject().get("email").getAsString()) != null);
        }
        String uid = userOf(auth);
        JsonObject user = users.get(uid);
        if (resource.equals("authorizations") || resource.equals("users") && !"anonymize".equals(id) && !"export".equals(id)) {
            if (!uid.equals(id)) {
                throw new ApiError(403, 20004, "authorization does not match " + id);
            } else if (method.equals("GET")) {
                return reply(200, user);
            } else if (method.equals("PATCH")) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    user.add(e.getKey().equals("agreedOnTermsAndPrivacy") ? "agreedPrivacy" : e.getKey(), e.getValue());
                }
                return reply(200, user);
            }
            // DELETE: signing out ends the user's tokens; deleting the user also drops the account and its records
            tokens.values().removeIf(uid::equals);
            if (resource.equals("users")) {
                users.remove(uid);
                records.keySet().removeIf(k -> k.startsWith(uid + "/"));
            }
            return reply(200, true);
        } else if (resource.equals("users")) {
            if (!body.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(user.get("email").getAsString())) {
                throw new ApiError(400, 21003, "not the email of this account");
            }
            JsonObject export = new JsonObject();
            export.add("user", user.deepCopy());
            for (String c : new String[]{"watches", "sleep", "steps", "solarharvests"}) {
                export.add(c, gson.toJsonTree(table(uid, c).values()));
            }
            if (id.equals("anonymize")) {
                for (String field : new String[]{"email", "firstName", "lastName", "birthday", "wechatId", "facebookId"}) {
                    user.remove(field);
                }
                user.addProperty("anonymized", true);
                return reply(200, body.getAsJsonObject().get("export").getAsBoolean() ? export : user);
            }
            return reply(200, export);
        }
        return records(method, table(uid, resource), id, uid, body);
    }

    private MockResponse records(String method, Map<String, JsonObject> table, String id, String uid, JsonElement body) throws ApiError {
        if (method.equals("POST") && "batch".equals(id)) {
            JsonObject batch = body.getAsJsonObject();
            boolean delete = batch.has("delete");
            JsonArray found = new JsonArray();
            for (JsonElement entity : batch.getAsJsonArray(delete ? "delete" : "get")) {
                for (Iterator<JsonObject> it = table.values().iterator(); it.hasNext(); ) {
                    JsonObject record = it.next();
                    if (entity.getAsJsonObject().get("id").equals(record.get("id"))) {
                        found.add(record);
                        if (delete) {
                            it.remove();
                        }
                    }
                }
            }
            return delete ? reply(200, true) : reply(200, found);
        } else if (method.equals("POST")) {
            if (body.isJsonObject()) {
                return reply(200, store(table, uid, new JsonObject(), body.getAsJsonObject()));
            }
            JsonArray created = new JsonArray();
            for (JsonElement e : body.getAsJsonArray()) {
                created.add(store(table, uid, new JsonObject(), e.getAsJsonObject()));
            }
            return reply(200, created);
        } else if (method.equals("GET")) {
            return id == null ? reply(200, table.values()) : reply(200, stored(table, id));
        } else if (method.equals("PATCH") && id != null) {
            return reply(200, store(table, uid, stored(table, id), body.getAsJsonObject()));
        } else if (method.equals("PATCH")) {
            JsonArray updated = new JsonArray();
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject match = null;
                for (JsonObject record : table.values()) {
                    match = e.getAsJsonObject().get("id").equals(record.get("id")) ? record : match;
                }
                if (match == null) {
                    throw new ApiError(404, 404, "no record with id " + e.getAsJsonObject().get("id"));
                }
                updated.add(store(table, uid, match, e.getAsJsonObject()));
            }
            return reply(200, updated);
        } else if (id != null) {
            table.remove(stored(table, id).get("_id").getAsString());
        } else {
            table.clear();
        }
        return reply(200, true);
    }

    private JsonObject store(Map<String, JsonObject> table, String uid, JsonObject record, JsonObject fields) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            record.add(e.getKey(), e.getValue());
        }
        if (!record.has("_id")) {
            record.addProperty("_id", UUID.randomUUID().toString());
            if (!record.has("createdAt")) {
                record.add("createdAt", gson.toJsonTree(new Date()));
            }
        }
        record.addProperty("userId", uid);
        record.add("updatedAt", gson.toJsonTree(new Date()));
        table.put(record.get("_id").getAsString(), record);
        return record;
    }

    // A record is named by its server id, or by the client's id that it was sent with.
    private static JsonObject stored(Map<String, JsonObject> table, String id) throws ApiError {
        for (JsonObject record : table.values()) {
            if (record.get("_id").getAsString().equals(id) || record.has("id") && record.get("id").getAsString().equals(id)) {
                return record;
            }
        }
        throw new ApiError(404, 404, "no record " + id);
    }

    private Map<String, JsonObject> table(String uid, String collection) {
        if (!records.containsKey(uid + "/" + collection)) {
            records.put(uid + "/" + collection, new LinkedHashMap<String, JsonObject>());
        }
        return records.get(uid + "/" + collection);
    }

    private String userOf(String auth) throws ApiError {
        if (auth == null || auth.equals("Bearer null")) {
            throw new ApiError(401, 20001, "no token");
        }
        String uid = tokens.get(auth.substring("Bearer ".length()));
        if (uid == null) {
            throw new ApiError(401, 20002, "unknown token");
        }
        return uid;
    }

    private JsonObject byField(String field, String value) {
        for (JsonObject user : users.values()) {
            if (user.has(field) && user.get(field).getAsString().equalsIgnoreCase(value)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject byEmail(String email) throws ApiError {
        JsonObject user = byField("email", email);
        if (user == null) {
            throw new ApiError(404, 21003, "no account for " + email);
        }
        return user;
    }

    private JsonObject newUser(JsonObject fields) {
        JsonObject user = fields.deepCopy();
        user.remove("password");
        user.addProperty("id", UUID.randomUUID().toString());
        user.addProperty("agreedPrivacy", false);
        user.add("acceptedConditionsDate", gson.toJsonTree(new Date()));
        users.put(user.get("id").getAsString(), user);
        return user;
    }

    private JsonObject signUp(JsonObject body) throws ApiError {
        if (byField("email", body.get("email").getAsString()) != null) {
            throw new ApiError(409, 21001, "email exists");
        }
        JsonObject user = newUser(body);
        passwords.put(user.get("id").getAsString(), body.get("password").getAsString());
        return user;
    }

    // An email signs in with its password; a WeChat or Facebook id signs in, and the first time makes its account.
    private JsonObject signIn(JsonObject body) throws ApiError {
        JsonObject user;
        if (body.has("email")) {
            user = byEmail(body.get("email").getAsString());
            if (!passwords.get(user.get("id").getAsString()).equals(body.get("password").getAsString())) {
                throw new ApiError(401, 21004, "wrong password");
            }
        } else {
            String field = body.has("wechatId") ? "wechatId" : "facebookId";
            user = byField(field, body.get(field).getAsString());
            user = user != null ? user : newUser(body);
        }
        JsonObject authorization = new JsonObject();
        authorization.addProperty("id", UUID.randomUUID().toString());
        authorization.addProperty("token", UUID.randomUUID().toString());
        authorization.add("userId", user.get("id"));
        tokens.put(authorization.get("token").getAsString(), user.get("id").getAsString());
        return authorization;
    }

    private MockResponse articles(HttpUrl url) {
        JsonObject reply = new JsonObject();
        // a client that holds the current version gets version 0: nothing new
        if (Integer.parseInt(url.queryParameter("version")) >= articlesVersion) {
            reply.addProperty("version", 0);
        } else {
            reply.addProperty("version", articlesVersion);
            reply.add("categories", categories);
        }
        return reply(200, reply);
    }

    // Dark Sky's hourly forecast from this hour on, for 48 hours, under the place's sky: warmer at low latitudes and in the afternoon of the place.
    private MockResponse weather(HttpUrl url) {
        String[] location = url.pathSegments().get(2).split(",");
        double lat = Double.parseDouble(location[0]);
        double lng = Double.parseDouble(location[1]);
        long hour = System.currentTimeMillis() / 3600000 * 3600;
        String sky = skies.getOrDefault(String.format(Locale.US, "%.2f,%.2f", lat, lng), "clear");
        JsonArray data = new JsonArray();
        for (int i = 0; i < 48; i++) {
            double solarHour = ((hour + i * 3600) / 3600.0 + lng / 15) % 24;
            double celsius = 27 - 0.4 * Math.abs(lat) + 6 * Math.sin(Math.PI * (solarHour - 9) / 12);
            boolean day = solarHour >= 7 && solarHour < 19;
            JsonObject h = new JsonObject();
            h.addProperty("time", hour + i * 3600);
            // Celsius comes back unless units=us is asked for, whereas Dark Sky's default units
            // are us (Fahrenheit), so a request naming no units, or auto, si, ca or uk2, gets
            // Celsius here.
            h.addProperty("temperature", "us".equals(url.queryParameter("units")) ? celsius * 1.8 + 32 : celsius);
            h.addProperty("icon", sky.equals("clear") ? (day ? "clear-day" : "clear-night") : sky);
            h.addProperty("summary", Character.toUpperCase(sky.charAt(0)) + sky.substring(1));
            data.add(h);
        }
        JsonObject hourly = new JsonObject();
        hourly.add("data", data);
        JsonObject reply = new JsonObject();
        reply.add("hourly", hourly);
        return reply(200, reply);
    }

    // Baidu's reverse geocoding v2: the nearest known place to the coordinates.
    private MockResponse geocode(HttpUrl url) {
        JsonObject reply = new JsonObject();
        // Any non-empty ak passes here, while Baidu also checks that the key is valid.
        if (url.queryParameter("ak") == null || url.queryParameter("ak").isEmpty()) {
            reply.addProperty("status", 101);
            reply.addProperty("message", "AK parameter missing");
            return reply(200, reply);
        }
        String[] location = url.queryParameter("location").split(",");
        double lat = Double.parseDouble(location[0]);
        double lng = Double.parseDouble(location[1]);
        // Any coordinates resolve to the nearest of the four fixed PLACES, however far away, and
        // never to a real street address. The addressComponent built below carries only country,
        // province and city, where Baidu's also has district, street and other fields.
        String[] nearest = PLACES[0];
        for (String[] place : PLACES) {
            nearest = distance(place, lat, lng) < distance(nearest, lat, lng) ? place : nearest;
        }
        JsonObject component = new JsonObject();
        component.addProperty("country", nearest[2]);
        component.addProperty("province", nearest[1]);
        component.addProperty("city", nearest[0]);
        JsonObject at = new JsonObject();
        at.addProperty("lat", lat);
        at.addProperty("lng", lng);
        JsonObject result = new JsonObject();
        result.add("location", at);
        result.addProperty("formatted_address", nearest[0] + ", " + nearest[1] + ", " + nearest[2]);
        result.add("addressComponent", component);
        reply.addProperty("status", 0);
        reply.add("result", result);
        return reply(200, reply);
    }

    private static double distance(String[] place, double lat, double lng) {
        return Math.hypot(Double.parseDouble(place[3]) - lat, (Double.parseDouble(place[4]) - lng) * Math.cos(Math.toRadians(lat)));
    }
}
