/*
 * Serves each request in handle, which first merges the query and the form body into one parameter
 * map. A failure a test set for the path's suffix wins; image paths get a one-colour PNG, and any
 * other path goes to route. Route tries the table in insertion order and answers with the first
 * entry whose method and pattern both match, or gives 405 when only the pattern matched. The data,
 * failures, mails, favorites, redemptions and the favorite counter are read and changed under the
 * server's own lock, which the synchronized test calls share. An error becomes a JSON object with
 * the Failure's status, or 500 for any other runtime exception.
 */
package com.solranex.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the directory's REST API server (sampleapp.example), which cannot be reached from
 * here: a JDK HTTP server on 127.0.0.1 answering the app's ApiService under /api/v&lt;N&gt;/ from
 * api-data.json and the request. "{base}" in answers becomes the server's url; /images/&lt;name&gt;.png
 * is a generated PNG.
 */
public final class ApiServer {
    private static final int PAGE_SIZE = 6;
    private static final Gson GSON = new Gson();
    private static final Pattern IMAGE_PATH = Pattern.compile("/images/([\\w-]+)\\.png");
    /** In the order results list them; a module's items are under its name plus "s". */
    private static final List<String> MODULES = Arrays.asList("listing", "deal", "event", "classified", "article", "blog");
    private static final String MODULE = "(" + String.join("|", MODULES) + ")";

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final HttpServer server;
    private final String url;
    private final JsonObject data;
    private final Map<String, Integer> failures = new LinkedHashMap<>();
    private final List<Map<String, String>> mails = new ArrayList<>();
    private final Map<String, List<JsonObject>> favorites = new LinkedHashMap<>();
    private final Map<String, String> redemptions = new LinkedHashMap<>();
    private int favoriteCount;

    private ApiServer() throws IOException {
        try (InputStreamReader in = new InputStreamReader(ApiServer.class.getResourceAsStream("/api-data.json"), UTF_8)) {
            data = GSON.fromJson(in, JsonObject.class);
        }
        for (String m : MODULES) flatten(tree(m)).forEach(category -> category.addProperty("module", m));
        // Method and path after /api/v<N>/, less ".json"; an answer gets the path's groups.
        routes.put("GET config", (g, p) -> data.get("config"));
        routes.put("GET sliders", (g, p) -> object("data", sliders(p.get("area"), p.get("category"))));
        routes.put("GET results", (g, p) -> results(p));
        routes.put("GET reviews", (g, p) -> reviews(p));
        routes.put("POST login", (g, p) -> login(p.get("username"), p.get("password")));
        routes.put("GET home", (g, p) -> home());
        routes.put("GET " + MODULE + "/categories", (g, p) -> object("data", tree(g.group(1))));
        routes.put("GET " + MODULE + "/categories/featured", (g, p) -> featuredCategories(g.group(1)));
        routes.put("POST " + MODULE + "/sendmail", (g, p) -> sendMail(g.group(1), p));
        routes.put("GET " + MODULE + "s/(\\d+)", (g, p) -> object("data", present(g.group(1), found(find(g.group(1), g.group(2))))));
        routes.put("GET favorites/(\\d+)", (g, p) -> favorites(g.group(1)));
        routes.put("POST favorites/(\\d+)", (g, p) -> addFavorite(g.group(1), p.get("module"), p.get("itemId")));
        routes.put("DELETE favorites/(\\d+)", (g, p) -> deleteFavorites(g.group(1), p.get("favoriteIds")));
        routes.put("POST deals/(\\d+)/redeem", (g, p) -> redeem(g.group(1), p.get("itemId")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts a server with a fresh copy of the data on a free port of 127.0.0.1. */
    public static ApiServer start() {
        try {
            ApiServer apiServer = new ApiServer();
            apiServer.server.start();
            return apiServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** @return "http://127.0.0.1:PORT", the value for DirectoryApp.setBaseUrl */
    public String getUrl() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    /** Tests: requests whose path ends with pathSuffix answer status until clearFailures(). */
    public synchronized void failWith(String pathSuffix, int status) {
        failures.put(pathSuffix, status);
    }

    public synchronized void clearFailures() {
        failures.clear();
    }

    /** Tests: the live data, as in api-data.json; change it while holding the server's lock. */
    public JsonObject data() {
        return data;
    }

    /** @return the mails sent, oldest first: module, itemId, name, email, subject, text */
    public synchronized List<Map<String, String>> getMails() {
        return new ArrayList<>(mails);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher image = IMAGE_PATH.matcher(path);
        int status = 200;
        JsonElement json = null;
        try {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), UTF_8)));
            synchronized (this) {
                for (String suffix : failures.keySet()) {
                    if (path.endsWith(suffix)) throw new Failure(failures.get(suffix), "Failure set by the test");
                }
                if (!image.matches()) json = route(exchange.getRequestMethod(), path, params);
            }
        } catch (RuntimeException e) {
            status = e instanceof Failure ? ((Failure) e).status : 500;
            json = object("error", e instanceof Failure ? e.getMessage() : e.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", json == null ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            if (json != null) {
                out.write(GSON.toJson(json).replace("{base}", url).getBytes(UTF_8));
            } else {
                // 160x120 pixels of one colour, taken from the name.
                BufferedImage png = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < 160 * 120; i++) png.setRGB(i % 160, i / 160, image.group(1).hashCode());
                ImageIO.write(png, "png", out);
            }
        }
    }

    private JsonElement route(String method, String path, Map<String, String> params) {
        int status = 404;
        for (Map.Entry<String, Route> route : routes.entrySet()) {
            String[] key = route.getKey().split(" ");
            Matcher groups = Pattern.compile("/api/v\\d+/" + key[1] + "\\.json").matcher(path);
            if (groups.matches() && key[0].equals(method)) return route.getValue().answer(groups, params);
            if (groups.matches()) status = 405;
        }
        throw new Failure(status, status == 405 ? "Method not allowed" : "Not found");
    }

    private JsonArray sliders(String area, String category) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : array(data.get("sliders"), area)) {
            JsonObject slider = e.getAsJsonObject().deepCopy();
            slider.addProperty("imageUrl", image(string(slider, "link")));
            // Without a category only the area's general sliders; with one also those for it.
            if (!slider.has("category") || string(slider, "category").equals(category)) answer.add(slider);
        }
        return answer;
    }

    private JsonObject featuredCategories(String module) {
        JsonArray featured = new JsonArray();
        for (JsonElement category : tree(module)) {
            if ("true".equals(string(category, "featured"))) featured.add(category);
        }
        return object("data", featured, "moreCategories", tree(module).size() > featured.size());
    }

    private JsonObject results(Map<String, String> p) {
        List<String> modules = p.containsKey("module") ? Arrays.asList(p.get("module")) : MODULES;
        List<String> categories = new ArrayList<>();
        JsonArray options = new JsonArray();
        for (String m : MODULES) {
            for (JsonObject category : flatten(tree(m))) {
                // A category includes its descendants.
                if (string(category, "friendlyUrl").equals(p.get("category"))) {
                    flatten(array(category, "children")).forEach(child -> categories.add(string(child, "friendlyUrl")));
                }
                if (modules.contains(m)) options.add(object("title", string(category, "title"), "value", string(category, "friendlyUrl")));
            }
        }
        if (p.containsKey("category")) categories.add(p.get("category"));
        List<JsonElement> found = new ArrayList<>();
        for (String m : modules) {
            for (JsonElement raw : items(m)) {
                JsonObject item = present(m, raw.getAsJsonObject());
                if (matches(item, p, categories)) found.add(item);
            }
        }
        if ("title".equals(p.get("order"))) found.sort((a, b) -> string(a, "title").compareToIgnoreCase(string(b, "title")));
        if ("rating".equals(p.get("order"))) found.sort((a, b) -> Double.compare(number(b, "rating"), number(a, "rating")));
        JsonArray filtering = new JsonArray();
        filtering.add(object("title", "Category", "param", "category", "options", options));
        if (modules.contains("listing")) {
            filtering.add(object("title", "Rating", "param", "rating", "options", Arrays.asList(
                    object("title", "4 stars and up", "value", "4"), object("title", "3 stars and up", "value", "3"))));
        }
        JsonObject answer = page(found, p.get("page"));
        answer.add("filtering", filtering);
        answer.add("sorting", data.get("sorting"));
        return answer;
    }

    /** Whether the item answers the keyword, where, location, category, map box and rating. */
    private static boolean matches(JsonObject item, Map<String, String> p, List<String> categories) {
        String text = string(item, "title") + " " + string(item, "description");
        boolean inCategory = categories.isEmpty();
        for (JsonElement category : array(item, "categories")) {
            text += " " + string(category, "title");
            inCategory |= categories.contains(string(category, "friendlyUrl"));
        }
        // A deal is at its listing's address; articles and blogs have none.
        String address = String.valueOf(string(item.has("listing") ? item.get("listing") : item, "address"));
        for (String place : new String[]{p.get("where"), p.get("location")}) {
            if (place != null && !address.toLowerCase().contains(place.toLowerCase())) return false;
        }
        if (p.containsKey("topLeft") && p.containsKey("bottomRight")) {
            String[] box = (p.get("topLeft") + "," + p.get("bottomRight")).split(",");
            JsonObject geo = item.getAsJsonObject("geo");
            if (geo == null || number(geo, "lat") > number(box[0]) || number(geo, "lng") < number(box[1])
                    || number(geo, "lat") < number(box[2]) || number(geo, "lng") > number(box[3])) return false;
        }
        return inCategory && (!p.containsKey("keyword") || text.toLowerCase().contains(p.get("keyword").toLowerCase()))
                && (!p.containsKey("rating") || number(item, "rating") >= number(p.get("rating")));
    }

    private JsonObject reviews(Map<String, String> p) {
        List<JsonElement> reviews = new ArrayList<>();
        array(data.get("reviews"), p.get("module") + "_" + p.get("itemId")).forEach(reviews::add);
        // Newest first; "yyyy-MM-dd HH:mm:ss" dates sort as text.
        reviews.sort((a, b) -> string(b, "date").compareTo(string(a, "date")));
        return page(reviews, p.get("page"));
    }

    private JsonObject login(String email, String password) {
        for (JsonElement account : array(data, "accounts")) {
            if (string(account, "email").equalsIgnoreCase(email) && string(account, "password").equals(password)) {
                JsonObject profile = account.getAsJsonObject().deepCopy();
                profile.remove("password");
                return object("data", profile);
            }
        }
        throw new Failure(401, "Wrong email or password");
    }

    private JsonObject home() {
        JsonObject home = object("sliders", sliders("app_home", null));
        for (String module : MODULES.subList(0, 5)) { // all but blog
            JsonArray featured = new JsonArray();
            for (JsonElement item : items(module)) {
                if ("true".equals(string(item, "featured"))) featured.add(present(module, item.getAsJsonObject()));
            }
            home.add(module + "s", featured);
        }
        return object("data", home);
    }

    private JsonObject favorites(String accountId) {
        JsonArray items = new JsonArray();
        for (JsonObject favorite : favoritesOf(accountId)) {
            JsonObject item = find(string(favorite, "module"), string(favorite, "itemId"));
            if (item != null) items.add(present(string(favorite, "module"), item));
        }
        return object("data", items);
    }

    private JsonObject addFavorite(String accountId, String module, String itemId) {
        List<JsonObject> list = favoritesOf(accountId);
        found(find(module, itemId));
        for (JsonObject favorite : list) {
            if (module.equals(string(favorite, "module")) && number(favorite, "itemId") == number(itemId)) return object("data", favorite);
        }
        list.add(object("id", ++favoriteCount, "module", module, "itemId", Long.parseLong(itemId)));
        return object("data", list.get(list.size() - 1));
    }

    /** Removes every favorite of the item ids (comma separated). */
    private JsonObject deleteFavorites(String accountId, String itemIds) {
        List<JsonObject> list = favoritesOf(accountId);
        int before = list.size();
        List<String> ids = Arrays.asList(String.valueOf(itemIds).replace(" ", "").split(","));
        list.removeIf(favorite -> ids.contains(string(favorite, "itemId")));
        return object("data", object("removed", before - list.size()));
    }

    private List<JsonObject> favoritesOf(String accountId) {
        found(find("account", accountId));
        return favorites.computeIfAbsent(accountId, id -> new ArrayList<>());
    }

    private JsonObject redeem(String accountId, String dealId) {
        found(find("account", accountId));
        JsonObject deal = found(find("deal", dealId));
        String key = "D" + dealId + "-A" + accountId;
        boolean limited = !"true".equals(string(deal, "unlimited"));
        // A new redeemer takes one of a limited deal's amount; the same one again gets the same code.
        if (!redemptions.containsKey(key)) {
            if (limited && number(deal, "amount") <= 0) throw new Failure(409, "This deal is sold out");
            if (limited) deal.addProperty("amount", deal.get("amount").getAsInt() - 1);
            redemptions.put(key, String.format("%s-%04d", key, redemptions.size() + 1));
        }
        return object("data", object("code", redemptions.get(key)));
    }

    private JsonObject sendMail(String module, Map<String, String> p) {
        if (!p.containsKey("email")) throw new Failure(400, "An email address is required");
        found(find(module, p.get("itemId")));
        Map<String, String> mail = new LinkedHashMap<>(p);
        mail.put("module", module);
        mails.add(mail);
        return object("data", object("sent", true));
    }

    /**
     * The item as answered: module, urls and categories added; a listing gets its gallery, rating
     * (its reviews' average), hasDeal and previews (its deals' titles); a deal its listing.
     */
    private JsonObject present(String module, JsonObject raw) {
        String id = string(raw, "id");
        String name = module + "_" + id;
        JsonObject item = raw.deepCopy();
        item.addProperty("module", module);
        item.addProperty("imageUrl", image(name));
        item.addProperty("detailUrl", "https://sampleapp.example/" + module + "/" + id + ".html");
        JsonArray categories = new JsonArray();
        for (JsonObject category : flatten(tree(module))) {
            if (array(raw, "categories").contains(category.get("friendlyUrl"))) categories.add(category);
        }
        item.add("categories", categories);
        if (module.equals("listing")) {
            JsonArray gallery = new JsonArray();
            for (JsonElement caption : array(raw, "gallery")) {
                gallery.add(object("url", image(name + "_" + (gallery.size() + 1)), "caption", caption));
            }
            item.add("gallery", gallery);
            JsonArray reviews = array(data.get("reviews"), name);
            double sum = 0;
            for (JsonElement review : reviews) sum += number(review, "rating");
            if (reviews.size() > 0) item.addProperty("rating", Math.round(sum / reviews.size() * 10) / 10.0);
            int deals = 0;
            for (JsonElement deal : items("deal")) {
                if (id.equals(string(deal, "listingId")) && ++deals <= 3) item.addProperty("preview" + deals, string(deal, "title"));
            }
            item.addProperty("hasDeal", deals > 0);
        }
        JsonObject listing = module.equals("deal") ? find("listing", string(raw, "listingId")) : null;
        if (listing != null) {
            item.add("listing", present("listing", listing));
            // Without a geo of its own a deal is where its listing is.
            if (!item.has("geo") && listing.has("geo")) item.add("geo", listing.get("geo").deepCopy());
        }
        return item;
    }

    private JsonArray items(String module) {
        if (!MODULES.contains(module)) throw new Failure(404, "Unknown module " + module);
        return array(data, module + "s");
    }

    /** The item of the module (or the account) with the id, null if none. */
    private JsonObject find(String module, String id) {
        for (JsonElement item : "account".equals(module) ? array(data, "accounts") : items(module)) {
            if (number(item, "id") == number(id)) return item.getAsJsonObject();
        }
        return null;
    }

    private JsonArray tree(String module) {
        return array(data.get("categories"), module);
    }

    /** The categories and all their descendants. */
    private static List<JsonObject> flatten(JsonArray categories) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement category : categories) {
            all.add(category.getAsJsonObject());
            all.addAll(flatten(array(category, "children")));
        }
        return all;
    }

    private static JsonObject page(List<JsonElement> items, String pageParam) {
        int page = pageParam == null ? 1 : Integer.parseInt(pageParam);
        int size = items.size();
        List<JsonElement> slice = items.subList(Math.min(size, Math.max(0, page - 1) * PAGE_SIZE), Math.max(0, Math.min(size, page * PAGE_SIZE)));
        return object("data", slice, "paging", object("page", page, "pages", Math.max(1, (size + PAGE_SIZE - 1) / PAGE_SIZE), "total", size));
    }

    private static <T> T found(T value) {
        if (value == null) throw new Failure(404, "Not found");
        return value;
    }

    private static String image(String name) {
        return "{base}/images/" + name + ".png";
    }

    /** The object's array under the key; empty when it has none. */
    private static JsonArray array(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(String.valueOf(key));
        return value == null ? new JsonArray() : value.getAsJsonArray();
    }

    /** The value under the key as text; null when there is none. */
    private static String string(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static double number(JsonElement object, String key) {
        return number(string(object, key));
    }

    /** The number; -1 when there is none. */
    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** A JSON object of the keys and values (strings, numbers, booleans, JSON or lists; null: left out). */
    private static JsonObject object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return GSON.toJsonTree(map).getAsJsonObject();
    }

    /** The form or query parameters; empty ones left out. */
    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : String.valueOf(encoded).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length > 1 && !keyValue[1].isEmpty()) params.put(keyValue[0], URLDecoder.decode(keyValue[1], UTF_8));
        }
        return params;
    }

    /** Answers a request from its path's groups and its parameters. */
    private interface Route {
        JsonElement answer(Matcher groups, Map<String, String> params);
    }

    /** An error answer: its status and message. */
    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
