package com.solranex.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the directory's REST API server (sampleapp.example), which cannot be reached from
 * here. A small JDK HTTP server on 127.0.0.1 that answers the endpoints of the app's ApiService
 * under /api/v&lt;N&gt;/, computing every answer from the data in api-data.json (on the class path)
 * and the request: paging, module, category, keyword, where, map bounds, sorting, featured items,
 * sliders by area, lookups by id, reviews, sign-in, favorites and redemptions per account, and the
 * mails it is asked to send (kept in a list). "{base}" in the data becomes the server's own url;
 * /images/&lt;name&gt;.png answers a generated solid-colour PNG. See /work/notes/API.md.
 */
public final class ApiServer {

    /**
     * Items per page of results.json and reviews.json.
     */
    public static final int PAGE_SIZE = 6;

    private static final Pattern API_PATH = Pattern.compile("^/api/v\\d+/(.+)$");
    private static final Pattern IMAGE_PATH = Pattern.compile("^/images/([A-Za-z0-9_-]+)\\.png$");

    /**
     * Module names and their data collections, in the order results list them.
     */
    private static final String[][] MODULES = {
            {"listing", "listings"}, {"deal", "deals"}, {"event", "events"},
            {"classified", "classifieds"}, {"article", "articles"}, {"blog", "blogs"}};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String url;
    private final JsonObject data;
    private final Map<String, Integer> failures = new LinkedHashMap<>();
    private final List<Map<String, String>> mails = new ArrayList<>();
    private final Map<Long, List<JsonObject>> favorites = new HashMap<>();
    private final Map<String, String> redemptions = new HashMap<>();
    private long nextFavoriteId = 1;

    private ApiServer() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/api-data.json")) {
            if (in == null) {
                throw new IOException("api-data.json is not on the class path");
            }
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Starts a server with a fresh copy of the data on a free port of 127.0.0.1.
     */
    public static ApiServer start() {
        try {
            ApiServer apiServer = new ApiServer();
            apiServer.server.start();
            return apiServer;
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in could not start", e);
        }
    }

    /**
     * @return "http://127.0.0.1:PORT", the value for DirectoryApp.setBaseUrl
     */
    public String getUrl() {
        return url;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Tests only: requests whose path ends with {@code pathSuffix} answer {@code status} until
     * {@link #clearFailures()}.
     */
    public synchronized void failWith(String pathSuffix, int status) {
        failures.put(pathSuffix, status);
    }

    public synchronized void clearFailures() {
        failures.clear();
    }

    /**
     * Tests only: the live data (as in api-data.json); changes show in the next answers.
     * Hold the server's lock ({@code synchronized (server)}) while changing it.
     */
    public JsonObject data() {
        return data;
    }

    /**
     * @return the mails sent through {module}/sendmail.json, oldest first: module, itemId, name,
     * email, subject, text
     */
    public synchronized List<Map<String, String>> getMails() {
        return new ArrayList<>(mails);
    }

    // ---------------------------------------------------------------- http

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            byte[] raw = readAll(exchange.getRequestBody());
            params.putAll(parse(new String(raw, StandardCharsets.UTF_8)));
            Answer answer;
            synchronized (this) {
                answer = failure(path);
                if (answer == null) {
                    answer = route(method, path, params);
                }
            }
            status = answer.status;
            if (answer.png != null) {
                body = answer.png;
                type = "image/png";
            } else {
                body = gson.toJson(answer.json).replace("{base}", url).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            body = gson.toJson(error(e.toString())).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Answer failure(String path) {
        for (Map.Entry<String, Integer> entry : failures.entrySet()) {
            if (path.endsWith(entry.getKey())) {
                return new Answer(entry.getValue(), error("Failure set by the test"));
            }
        }
        return null;
    }

    private Answer route(String method, String path, Map<String, String> params) {
        Matcher image = IMAGE_PATH.matcher(path);
        if (image.matches()) {
            return new Answer(png(image.group(1)));
        }
        Matcher api = API_PATH.matcher(path);
        if (!api.matches()) {
            return notFound();
        }
        String[] seg = api.group(1).split("/");
        String route = api.group(1);
        boolean get = "GET".equals(method);
        boolean post = "POST".equals(method);
        switch (route) {
            case "config.json":
                return get ? ok(data.get("config")) : notAllowed();
            case "sliders.json":
                return get ? ok(wrap(sliders(params.get("area"), params.get("category")))) : notAllowed();
            case "results.json":
                return get ? results(params) : notAllowed();
            case "reviews.json":
                return get ? reviews(params) : notAllowed();
            case "login.json":
                return post ? login(params) : notAllowed();
            case "home.json":
                return get ? home() : notAllowed();
            default:
                break;
        }
        if (seg.length == 3 && "categories".equals(seg[1]) && "featured.json".equals(seg[2])) {
            return get ? featuredCategories(seg[0]) : notAllowed();
        }
        if (seg.length == 2 && "categories.json".equals(seg[1])) {
            JsonArray tree = categoryTree(seg[0]);
            return tree == null ? notFound() : get ? ok(wrap(categories(seg[0], tree, true))) : notAllowed();
        }
        if (seg.length == 2 && "sendmail.json".equals(seg[1])) {
            return post ? sendMail(seg[0], params) : notAllowed();
        }
        if (seg.length == 2 && "favorites".equals(seg[0])) {
            return favorites(method, idOf(seg[1]), params);
        }
        if (seg.length == 3 && "deals".equals(seg[0]) && "redeem.json".equals(seg[2])) {
            return post ? redeem(parseLong(seg[1]), parseLong(params.get("itemId"))) : notAllowed();
        }
        if (seg.length == 2 && moduleOfCollection(seg[0]) != null) {
            String module = moduleOfCollection(seg[0]);
            JsonObject item = find(module, idOf(seg[1]));
            return item == null ? notFound() : get ? ok(wrap(present(module, item))) : notAllowed();
        }
        return notFound();
    }

    // ---------------------------------------------------------------- endpoints

    private JsonArray sliders(String area, String category) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("sliders")) {
            JsonObject slider = e.getAsJsonObject();
            String itemCategory = string(slider, "category");
            boolean forCategory = isEmpty(category) ? itemCategory == null
                    : itemCategory == null || itemCategory.equals(category);
            if (string(slider, "area").equals(area) && forCategory) {
                answer.add(slider);
            }
        }
        return answer;
    }

    private Answer featuredCategories(String module) {
        JsonArray tree = categoryTree(module);
        if (tree == null) {
            return notFound();
        }
        JsonArray featured = new JsonArray();
        for (JsonElement e : tree) {
            if (bool(e.getAsJsonObject(), "featured")) {
                featured.add(e);
            }
        }
        JsonObject answer = wrap(categories(module, featured, true));
        answer.addProperty("moreCategories", tree.size() > featured.size());
        return ok(answer);
    }

    private Answer results(Map<String, String> params) {
        String module = params.get("module");
        if (!isEmpty(module) && collectionOf(module) == null) {
            return new Answer(400, error("Unknown module " + module));
        }
        String keyword = lower(params.get("keyword"));
        List<String> places = new ArrayList<>();
        for (String key : new String[]{"where", "location"}) {
            if (!isEmpty(params.get(key))) {
                places.add(lower(params.get(key)));
            }
        }
        Set<String> categories = isEmpty(params.get("category")) ? null : withDescendants(params.get("category"));
        double[] topLeft = latLng(params.get("topLeft"));
        double[] bottomRight = latLng(params.get("bottomRight"));
        Double minRating = isEmpty(params.get("rating")) ? null : Double.valueOf(params.get("rating"));

        List<JsonObject> found = new ArrayList<>();
        for (String[] m : MODULES) {
            if (!isEmpty(module) && !module.equals(m[0])) {
                continue;
            }
            for (JsonElement e : data.getAsJsonArray(m[1])) {
                JsonObject item = present(m[0], e.getAsJsonObject());
                if (keyword != null && !matchesKeyword(item, keyword)) continue;
                if (!matchesPlaces(item, places)) continue;
                if (categories != null && !inCategories(e.getAsJsonObject(), categories)) continue;
                if (topLeft != null && bottomRight != null && !inBounds(item, topLeft, bottomRight)) continue;
                if (minRating != null && (!item.has("rating") || item.get("rating").getAsDouble() < minRating)) continue;
                found.add(item);
            }
        }
        String order = params.get("order");
        if ("title".equals(order)) {
            Collections.sort(found, Comparator.comparing(o -> lower(string(o, "title"))));
        } else if ("rating".equals(order)) {
            Collections.sort(found, Comparator.comparingDouble(
                    (JsonObject o) -> o.has("rating") ? o.get("rating").getAsDouble() : -1).reversed());
        }
        int page = isEmpty(params.get("page")) ? 1 : Integer.parseInt(params.get("page"));
        JsonObject answer = page(found, page);
        answer.add("filtering", filtering(module));
        answer.add("sorting", data.get("sorting"));
        return ok(answer);
    }

    private Answer reviews(Map<String, String> params) {
        String module = params.get("module");
        long itemId = parseLong(params.get("itemId"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("reviews")) {
            JsonObject review = e.getAsJsonObject();
            if (string(review, "module").equals(module) && review.get("itemId").getAsLong() == itemId) {
                found.add(review);
            }
        }
        // Newest first; dates are "yyyy-MM-dd HH:mm:ss", so text order is time order.
        Collections.sort(found, Comparator.comparing((JsonObject o) -> string(o, "date")).reversed());
        int page = isEmpty(params.get("page")) ? 1 : Integer.parseInt(params.get("page"));
        return ok(page(found, page));
    }

    private Answer login(Map<String, String> params) {
        JsonObject account = accountByEmail(params.get("username"));
        if (account == null || !string(account, "password").equals(params.get("password"))) {
            return new Answer(401, error("Wrong email or password"));
        }
        return ok(wrap(profile(account)));
    }

    private Answer home() {
        JsonObject home = new JsonObject();
        home.add("sliders", sliders("app_home", null));
        for (String[] m : MODULES) {
            if ("blog".equals(m[0])) {
                continue;
            }
            JsonArray featured = new JsonArray();
            for (JsonElement e : data.getAsJsonArray(m[1])) {
                if (bool(e.getAsJsonObject(), "featured")) {
                    featured.add(present(m[0], e.getAsJsonObject()));
                }
            }
            home.add(m[1], featured);
        }
        return ok(wrap(home));
    }

    private Answer favorites(String method, long accountId, Map<String, String> params) {
        if (accountById(accountId) == null) {
            return notFound();
        }
        List<JsonObject> list = favorites.computeIfAbsent(accountId, k -> new ArrayList<>());
        switch (method) {
            case "GET": {
                JsonArray items = new JsonArray();
                for (JsonObject favorite : list) {
                    String module = string(favorite, "module");
                    JsonObject item = find(module, favorite.get("itemId").getAsLong());
                    if (item != null) {
                        items.add(present(module, item));
                    }
                }
                return ok(wrap(items));
            }
            case "POST": {
                String module = params.get("module");
                long itemId = parseLong(params.get("itemId"));
                if (collectionOf(module) == null || find(module, itemId) == null) {
                    return notFound();
                }
                for (JsonObject favorite : list) {
                    if (string(favorite, "module").equals(module) && favorite.get("itemId").getAsLong() == itemId) {
                        return ok(wrap(favorite));
                    }
                }
                JsonObject favorite = new JsonObject();
                favorite.addProperty("id", nextFavoriteId++);
                favorite.addProperty("module", module);
                favorite.addProperty("itemId", itemId);
                list.add(favorite);
                return ok(wrap(favorite));
            }
            case "DELETE": {
                // favoriteIds: item ids, comma separated; every favorite of those items goes.
                Set<Long> ids = new HashSet<>();
                for (String id : String.valueOf(params.get("favoriteIds")).split(",")) {
                    ids.add(parseLong(id.trim()));
                }
                int before = list.size();
                list.removeIf(favorite -> ids.contains(favorite.get("itemId").getAsLong()));
                JsonObject removed = new JsonObject();
                removed.addProperty("removed", before - list.size());
                return ok(wrap(removed));
            }
            default:
                return notAllowed();
        }
    }

    private Answer redeem(long accountId, long dealId) {
        JsonObject deal = find("deal", dealId);
        if (accountById(accountId) == null || deal == null) {
            return notFound();
        }
        String key = accountId + ":" + dealId;
        String code = redemptions.get(key);
        if (code == null) {
            boolean unlimited = bool(deal, "unlimited");
            int amount = deal.has("amount") ? deal.get("amount").getAsInt() : 0;
            if (!unlimited && amount <= 0) {
                return new Answer(409, error("This deal is sold out"));
            }
            if (!unlimited) {
                deal.addProperty("amount", amount - 1);
            }
            code = String.format(Locale.US, "D%d-A%d-%04d", dealId, accountId, redemptions.size() + 1);
            redemptions.put(key, code);
        }
        JsonObject redeem = new JsonObject();
        redeem.addProperty("code", code);
        return ok(wrap(redeem));
    }

    private Answer sendMail(String module, Map<String, String> params) {
        if (collectionOf(module) == null) {
            return notFound();
        }
        if (isEmpty(params.get("email"))) {
            return new Answer(400, error("An email address is required"));
        }
        long itemId = parseLong(params.get("itemId"));
        if (find(module, itemId) == null) {
            return notFound();
        }
        Map<String, String> mail = new LinkedHashMap<>();
        mail.put("module", module);
        mail.put("itemId", String.valueOf(itemId));
        for (String key : new String[]{"name", "email", "subject", "text"}) {
            mail.put(key, params.get(key));
        }
        mails.add(mail);
        JsonObject sent = new JsonObject();
        sent.addProperty("sent", true);
        return ok(wrap(sent));
    }

    // ---------------------------------------------------------------- data

    /**
     * The item as the API answers it: module set, category names expanded into category objects;
     * a listing gets its rating (average of its reviews), hasDeal and previews (titles of its
     * deals); a deal gets its listing and, without its own, the listing's position.
     */
    private JsonObject present(String module, JsonObject raw) {
        JsonObject item = raw.deepCopy();
        item.addProperty("module", module);
        if (item.has("categories")) {
            JsonArray expanded = new JsonArray();
            for (JsonElement name : item.getAsJsonArray("categories")) {
                JsonObject category = findCategory(module, categoryTree(module), name.getAsString());
                if (category != null) {
                    expanded.add(categoryJson(module, category, false));
                }
            }
            item.add("categories", expanded);
        }
        if ("listing".equals(module)) {
            long id = item.get("id").getAsLong();
            double sum = 0;
            int count = 0;
            for (JsonElement e : data.getAsJsonArray("reviews")) {
                JsonObject review = e.getAsJsonObject();
                if ("listing".equals(string(review, "module")) && review.get("itemId").getAsLong() == id) {
                    sum += review.get("rating").getAsDouble();
                    count++;
                }
            }
            if (count > 0) {
                item.addProperty("rating", Math.round(sum / count * 10) / 10.0);
            }
            List<String> deals = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("deals")) {
                JsonObject deal = e.getAsJsonObject();
                if (deal.get("listingId").getAsLong() == id) {
                    deals.add(string(deal, "title"));
                }
            }
            item.addProperty("hasDeal", !deals.isEmpty());
            for (int i = 0; i < Math.min(3, deals.size()); i++) {
                item.addProperty("preview" + (i + 1), deals.get(i));
            }
        } else if ("deal".equals(module)) {
            JsonObject listing = find("listing", item.get("listingId").getAsLong());
            if (listing != null) {
                JsonObject presented = present("listing", listing);
                item.add("listing", presented);
                if (!item.has("geo") && presented.has("geo")) {
                    item.add("geo", presented.get("geo"));
                }
            }
        }
        return item;
    }

    private JsonObject find(String module, long id) {
        String collection = collectionOf(module);
        if (collection == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray(collection)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray categoryTree(String module) {
        JsonObject all = data.getAsJsonObject("categories");
        return all.has(module) ? all.getAsJsonArray(module) : null;
    }

    private JsonArray categories(String module, JsonArray nodes, boolean withChildren) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : nodes) {
            answer.add(categoryJson(module, e.getAsJsonObject(), withChildren));
        }
        return answer;
    }

    private JsonObject categoryJson(String module, JsonObject node, boolean withChildren) {
        JsonObject category = new JsonObject();
        category.add("id", node.get("id"));
        category.add("title", node.get("title"));
        category.add("friendlyUrl", node.get("friendlyUrl"));
        category.addProperty("module", module);
        if (withChildren && node.has("children")) {
            category.add("children", categories(module, node.getAsJsonArray("children"), true));
        }
        return category;
    }

    private static JsonObject findCategory(String module, JsonArray nodes, String friendlyUrl) {
        if (nodes == null) {
            return null;
        }
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (friendlyUrl.equals(string(node, "friendlyUrl"))) {
                return node;
            }
            JsonObject child = findCategory(module, node.getAsJsonArray("children"), friendlyUrl);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * The category's friendly url with those of all its descendants, in any module.
     */
    private Set<String> withDescendants(String friendlyUrl) {
        Set<String> names = new HashSet<>();
        names.add(friendlyUrl);
        for (String[] m : MODULES) {
            JsonObject node = findCategory(m[0], categoryTree(m[0]), friendlyUrl);
            if (node != null) {
                addDescendants(node, names);
            }
        }
        return names;
    }

    private static void addDescendants(JsonObject node, Set<String> names) {
        if (node.has("children")) {
            for (JsonElement e : node.getAsJsonArray("children")) {
                names.add(string(e.getAsJsonObject(), "friendlyUrl"));
                addDescendants(e.getAsJsonObject(), names);
            }
        }
    }

    private JsonArray filtering(String module) {
        JsonArray filtering = new JsonArray();
        JsonArray options = new JsonArray();
        for (String[] m : MODULES) {
            if (isEmpty(module) || module.equals(m[0])) {
                addCategoryOptions(categoryTree(m[0]), options);
            }
        }
        filtering.add(filter("Category", "category", options));
        if (isEmpty(module) || "listing".equals(module)) {
            JsonArray ratings = new JsonArray();
            ratings.add(option("4 stars and up", "4"));
            ratings.add(option("3 stars and up", "3"));
            filtering.add(filter("Rating", "rating", ratings));
        }
        return filtering;
    }

    private static void addCategoryOptions(JsonArray nodes, JsonArray options) {
        if (nodes == null) {
            return;
        }
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            options.add(option(string(node, "title"), string(node, "friendlyUrl")));
            addCategoryOptions(node.getAsJsonArray("children"), options);
        }
    }

    private static JsonObject filter(String title, String param, JsonArray options) {
        JsonObject filter = new JsonObject();
        filter.addProperty("title", title);
        filter.addProperty("param", param);
        filter.add("options", options);
        return filter;
    }

    private static JsonObject option(String title, String value) {
        JsonObject option = new JsonObject();
        option.addProperty("title", title);
        option.addProperty("value", value);
        return option;
    }

    private JsonObject accountByEmail(String email) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            if (string(e.getAsJsonObject(), "email").equalsIgnoreCase(String.valueOf(email))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject accountById(long id) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject profile(JsonObject account) {
        JsonObject profile = new JsonObject();
        profile.add("id", account.get("id"));
        profile.add("name", account.get("name"));
        profile.add("email", account.get("email"));
        return profile;
    }

    // ---------------------------------------------------------------- matching

    private static boolean matchesKeyword(JsonObject item, String keyword) {
        StringBuilder text = new StringBuilder();
        text.append(string(item, "title")).append(' ').append(string(item, "description"));
        if (item.has("categories")) {
            for (JsonElement c : item.getAsJsonArray("categories")) {
                text.append(' ').append(string(c.getAsJsonObject(), "title"));
            }
        }
        return lower(text.toString()).contains(keyword);
    }

    /**
     * Each place must occur in the item's address (a deal's: its listing's).
     */
    private static boolean matchesPlaces(JsonObject item, List<String> places) {
        if (places.isEmpty()) {
            return true;
        }
        String address = string(item, "address");
        if (address == null && item.has("listing")) {
            address = string(item.getAsJsonObject("listing"), "address");
        }
        if (address == null) {
            return false;
        }
        for (String place : places) {
            if (!lower(address).contains(place)) {
                return false;
            }
        }
        return true;
    }

    private static boolean inCategories(JsonObject raw, Set<String> names) {
        if (!raw.has("categories")) {
            return false;
        }
        for (JsonElement c : raw.getAsJsonArray("categories")) {
            if (names.contains(c.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean inBounds(JsonObject item, double[] topLeft, double[] bottomRight) {
        if (!item.has("geo") || item.get("geo").isJsonNull()) {
            return false;
        }
        JsonObject geo = item.getAsJsonObject("geo");
        double lat = geo.get("lat").getAsDouble();
        double lng = geo.get("lng").getAsDouble();
        return lat <= topLeft[0] && lat >= bottomRight[0] && lng >= topLeft[1] && lng <= bottomRight[1];
    }

    private static double[] latLng(String value) {
        if (isEmpty(value)) {
            return null;
        }
        String[] parts = value.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject page(List<JsonObject> items, int page) {
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            slice.add(items.get(i));
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("page", page);
        paging.addProperty("pages", Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        paging.addProperty("total", items.size());
        JsonObject answer = wrap(slice);
        answer.add("paging", paging);
        return answer;
    }

    private static String collectionOf(String module) {
        for (String[] m : MODULES) {
            if (m[0].equals(module)) {
                return m[1];
            }
        }
        return null;
    }

    private static String moduleOfCollection(String collection) {
        for (String[] m : MODULES) {
            if (m[1].equals(collection)) {
                return m[0];
            }
        }
        return null;
    }

    /**
     * "12.json" -> 12; anything else -> -1 (found nowhere).
     */
    private static long idOf(String segment) {
        return segment.endsWith(".json") ? parseLong(segment.substring(0, segment.length() - 5)) : -1;
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean bool(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String lower(String value) {
        return isEmpty(value) ? null : value.toLowerCase(Locale.US);
    }

    private static JsonObject wrap(JsonElement element) {
        JsonObject answer = new JsonObject();
        answer.add("data", element);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static Answer ok(JsonElement json) {
        return new Answer(200, json);
    }

    private static Answer notFound() {
        return new Answer(404, error("Not found"));
    }

    private static Answer notAllowed() {
        return new Answer(405, error("Method not allowed"));
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (isEmpty(encoded)) {
            return params;
        }
        try {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, value);
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A 160x120 PNG of one colour, its hue taken from the name.
     */
    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * One answer: a status with a JSON body or PNG bytes.
     */
    private static final class Answer {
        final int status;
        final JsonElement json;
        final byte[] png;

        Answer(int status, JsonElement json) {
            this.status = status;
            this.json = json;
            this.png = null;
        }

        Answer(byte[] png) {
            this.status = 200;
            this.json = null;
            this.png = png;
        }
    }
}
