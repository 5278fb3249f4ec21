/*
 * Stand-in for the farm-store web service and image host that the app calls at farmstore.example
 * and farmapp.example. It is not the real backend: a small HTTPS server on 127.0.0.1:443 (stubs/hosts
 * points both host names here; its key pair is the test JVM's trust store, target/farmstore.p12,
 * made by the build) that answers the calls in com.vk.khedutgadi.ws.Services from
 * stubs/farmstore/data.json and keeps the users, phone numbers and orders that the app sends in
 * memory, and an HTTP server on 127.0.0.1:80 that serves the placeholder images under
 * stubs/farmstore/images.
 */
package farmstore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class FarmStore {
    private static final Path ROOT = Paths.get("stubs", "farmstore");
    /** The key pair the build makes, which the test JVM also takes as its trust store (pom.xml). */
    private static final Path KEYSTORE = Paths.get(System.getProperty("javax.net.ssl.trustStore"));
    private static final char[] KEYSTORE_PASSWORD = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static HttpServer server;
    private static JSONObject data;
    private static final List<String> requests = new ArrayList<>();
    private static final Map<String, String> userIds = new LinkedHashMap<>();
    private static final Map<String, String> phones = new HashMap<>();
    private static final List<String> orders = new ArrayList<>();

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws IOException, JSONException, GeneralSecurityException {
        if (server != null) {
            return;
        }
        data = new JSONObject(new String(Files.readAllBytes(ROOT.resolve("data.json")), StandardCharsets.UTF_8));
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            phones.put(userId(user.getString("email")), user.getString("phone"));
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(KEYSTORE)) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer api = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        api.setHttpsConfigurator(new HttpsConfigurator(tls));
        api.createContext("/", FarmStore::handle);
        api.start();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/admin/assets/images/", FarmStore::handle);
        server.start();
    }

    /** Paths asked for so far, oldest first. */
    public static synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Orders kept so far, each as "user_id:product_id". */
    public static synchronized List<String> orders() {
        return new ArrayList<>(orders);
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("/admin/assets/images/")) {
            Path file = ROOT.resolve("images").resolve(path.substring("/admin/assets/images/".length()));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
            return;
        }
        Map<String, String> params = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        JSONObject reply;
        try {
            reply = reply(path.substring(path.lastIndexOf('/') + 1), params);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (reply == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject reply(String call, Map<String, String> params) throws JSONException {
        String userId = params.getOrDefault("user_id", "");
        switch (call) {
            case "getproduct.php":
                return success(data.getJSONArray("products"));
            case "getcat.php":
                return success(data.getJSONArray("categories"));
            case "getpak.php":
                JSONArray paks = new JSONArray();
                JSONArray all = data.getJSONArray("paks");
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).getString("pak_cat").equals(params.get("cat_id"))) {
                        paks.put(all.getJSONObject(i));
                    }
                }
                return success(paks);
            case "getgallery.php":
                return success(data.getJSONArray("gallery"));
            case "getabout.php":
            case "getcontact.php":
                String html = data.getString(call.substring(3, call.indexOf('.')));
                return success(new JSONObject().put("details",
                        Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8))));
            case "getcity.php":
                return success(data.getJSONArray("cities"));
            case "getprice.php":
                String image = data.getJSONObject("prices").optString(params.getOrDefault("city_id", ""), "");
                return image.isEmpty() ? failure("No price for this city")
                        : success(new JSONObject().put("image1", image));
            case "set_user.php":
                String email = params.getOrDefault("email", "");
                return email.isEmpty() ? failure("Email is required")
                        : success(new JSONObject().put("user_id", userId(email)));
            case "getphonenumber.php":
                return phones.containsKey(userId) ? success("Phone number " + phones.get(userId) + " is on record")
                        : failure("No phone number on record");
            case "set_phonenumber.php":
                String phone = params.getOrDefault("phone_number", "");
                if (!userIds.containsValue(userId) || phone.isEmpty()) {
                    return failure("Unknown user or empty phone number");
                }
                phones.put(userId, phone);
                return success("Phone number saved");
            case "set_order.php":
                String productId = params.getOrDefault("product_id", "");
                if (!userIds.containsValue(userId) || !hasProduct(productId)) {
                    return failure("Unknown user or product");
                }
                orders.add(userId + ":" + productId);
                return success("Order placed");
            default:
                return null;
        }
    }

    private static String userId(String email) {
        if (!userIds.containsKey(email)) {
            userIds.put(email, String.valueOf(userIds.size() + 1));
        }
        return userIds.get(email);
    }

    private static boolean hasProduct(String productId) throws JSONException {
        JSONArray products = data.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            if (products.getJSONObject(i).getString("p_id").equals(productId)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject success(Object message) throws JSONException {
        return new JSONObject().put("success", 1).put("message", message);
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("success", 0).put("message", message);
    }

    /** The string parts of a multipart/form-data body, by name. */
    private static Map<String, String> multipart(String contentType, byte[] body) {
        Map<String, String> params = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return params;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, StandardCharsets.UTF_8).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) {
                String value = part.substring(split + 4);
                params.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
