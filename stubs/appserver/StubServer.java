// Stand-in for the app's server (not served here): a small HTTP server on this machine that
// answers the /<any>_ssm_app/appuser/*.do and /<any>_ssm_app/appGetRes/*.do requests the app
// posts, keeping devices, accounts and tokens in memory, and serves the placeholder files under
// stubs/appserver/files/ at /files/<name>. No purchase is ever found, so nobody is a member.
package appserver;

import app.common.crypto.AesCipher;
import app.common.crypto.RequestSigner;
import app.common.crypto.ResponseDecoder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Protocol: each request is a form post with the fields RequestSigner makes: "data" (the
 * parameters as a JSON object, AES-encrypted with the per-request key), "key" and "sign". A
 * reply is a JSON object {"msg": code} with, on success, "data": the reply's JSON text encoded
 * with ResponseDecoder.encode and encrypted with the request's key. A request this server cannot
 * read (bad key, data or sign) gets HTTP 400, an unknown path 404.
 *
 * start(port) binds 127.0.0.1 (0 = a free port) and returns the port; the app reaches it with
 * the system property app.server.url=http://127.0.0.1:PORT. The files come from
 * stubs/appserver/files, from the project root.
 */
public class StubServer {

    public static final int DEVICE_REGISTERED = 20201;
    public static final int DEVICE_FAILED = 20200;
    public static final int REGISTERED = 10023;
    public static final int EMAIL_EXISTS = 10021;
    public static final int REGISTER_FAILED = 10022;
    public static final int LOGGED_IN = 10007;
    public static final int LOGIN_FAILED = 10010;
    public static final int RESTORED = 10008;
    public static final int TOKEN_INVALID = 10004;
    public static final int NOT_MEMBER = 10005;
    public static final int RESET_MAIL_SENT = 10031;
    public static final int EMAIL_UNKNOWN = 10032;
    public static final int FILE_LIST = 10099;
    public static final int FILE_URL = 10094;
    public static final int FILE_UNKNOWN = 10095;

    public static final Pattern API = Pattern.compile("/[^/]+_ssm_app/(appuser|appGetRes)/([A-Za-z]+)\\.do");

    public static HttpServer server;
    public static ExecutorService executor;
    public static File filesDir;

    /** uuid of a registered device -> its userId */
    public static final Map<String, String> devices = new HashMap<>();
    /** email -> {userId, password (MD5 hex)} */
    public static final Map<String, String[]> accounts = new HashMap<>();
    /** accessToken -> userId */
    public static final Map<String, String> tokens = new HashMap<>();
    public static int lastUserId;

    /**
     * Starts the server with empty accounts on 127.0.0.1 and returns the bound port (0 picks a
     * free one). A server already running is stopped first.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        devices.clear();
        accounts.clear();
        tokens.clear();
        filesDir = new File("stubs/appserver/files").getAbsoluteFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            File file = findFile(path.substring("/files/".length()));
            if (file == null) {
                send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            }
            return;
        }
        Matcher matcher = API.matcher(path);
        if (!matcher.matches() || !"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = readForm(exchange.getRequestBody());
        String key = form.get("key");
        JSONObject params;
        try {
            params = new JSONObject(AesCipher.decrypt(form.get("data"), key));
            TreeMap<String, Object> sorted = new TreeMap<>();
            for (Iterator<String> names = params.keys(); names.hasNext(); ) {
                String name = names.next();
                sorted.put(name, params.get(name));
            }
            if (!RequestSigner.signature(sorted, key).equals(form.get("sign"))) {
                throw new IllegalStateException("sign does not match");
            }
        } catch (RuntimeException | JSONException e) {
            send(exchange, 400, "text/plain", ("unreadable request: " + e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String baseUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        JSONObject reply;
        try {
            reply = answer(matcher.group(1) + "/" + matcher.group(2), params, key, baseUrl);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (reply == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The work of each request; null for a name this server does not know.
     */
    public static synchronized JSONObject answer(String name, JSONObject params, String key, String baseUrl) throws JSONException {
        String token = params.optString("accessToken");
        switch (name) {
            case "appuser/postSystemInfo": {
                String uuid = params.optString("uuid");
                if (uuid.isEmpty()) {
                    return reply(DEVICE_FAILED, null, key);
                }
                String userId = devices.get(uuid);
                if (userId == null) {
                    userId = newUserId();
                    devices.put(uuid, userId);
                }
                return reply(DEVICE_REGISTERED, new JSONObject().put("userId", userId).put("accessToken", newToken(userId)), key);
            }
            case "appuser/register": {
                String email = params.optString("email").trim().toLowerCase();
                String password = params.optString("password");
                if (email.isEmpty() || !password.matches("[0-9a-f]{32}")) {
                    return reply(REGISTER_FAILED, null, key);
                }
                if (accounts.containsKey(email)) {
                    return reply(EMAIL_EXISTS, null, key);
                }
                String userId = newUserId();
                accounts.put(email, new String[] {userId, password});
                return reply(REGISTERED, new JSONObject().put("userId", userId).put("accessToken", newToken(userId)), key);
            }
            case "appuser/login": {
                String[] account = accounts.get(params.optString("email").trim().toLowerCase());
                if (account == null || !account[1].equals(params.optString("password"))) {
                    return reply(LOGIN_FAILED, null, key);
                }
                return reply(LOGGED_IN, new JSONObject().put("userId", account[0]).put("accessToken", newToken(account[0]))
                        .put("memberFlag", NOT_MEMBER), key);
            }
            case "appuser/restorePurchase":
                if (!tokens.containsKey(token)) {
                    return reply(TOKEN_INVALID, null, key);
                }
                // No store is reachable here, so no purchase is ever found.
                return reply(RESTORED, new JSONObject().put("memberFlag", NOT_MEMBER), key);
            case "appuser/forgotPassword":
                // No mail leaves this machine: a known address is only answered as sent.
                return reply(accounts.containsKey(params.optString("email").trim().toLowerCase()) ? RESET_MAIL_SENT : EMAIL_UNKNOWN, null, key);
            case "appGetRes/getDownloadFileListUrl": {
                if (!tokens.containsKey(token)) {
                    return reply(TOKEN_INVALID, null, key);
                }
                JSONArray names = new JSONArray(params.optString("resArray", "[]"));
                JSONArray oriData = new JSONArray();
                JSONArray traData = new JSONArray();
                for (int i = 0; i < names.length(); i++) {
                    String ori = names.getString(i) + "_" + params.optString("oriLanguageCode") + ".mp3";
                    if (findFile(ori) == null) {
                        return reply(FILE_UNKNOWN, null, key);
                    }
                    oriData.put(baseUrl + ori);
                    // A translation this server has no file for is left out of the list.
                    String tra = names.getString(i) + "_" + params.optString("traLanguageCode") + ".mp3";
                    if (findFile(tra) != null) {
                        traData.put(baseUrl + tra);
                    }
                }
                return reply(FILE_LIST, new JSONObject().put("oriData", oriData).put("traData", traData), key);
            }
            case "appGetRes/getDownloadFileUrl": {
                if (!tokens.containsKey(token)) {
                    return reply(TOKEN_INVALID, null, key);
                }
                String fileName = params.optString("fileName");
                if (findFile(fileName) == null) {
                    return reply(FILE_UNKNOWN, null, key);
                }
                return reply(FILE_URL, new JSONObject().put("data", baseUrl + fileName), key);
            }
            default:
                return null;
        }
    }

    public static String newUserId() {
        return String.valueOf(++lastUserId);
    }

    public static String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public static JSONObject reply(int msg, JSONObject data, String key) throws JSONException {
        JSONObject reply = new JSONObject().put("msg", msg);
        if (data != null) {
            reply.put("data", AesCipher.encrypt(ResponseDecoder.encode(data.toString()), key));
        }
        return reply;
    }

    /**
     * A regular file inside the files folder, or null.
     */
    public static File findFile(String name) {
        if (name.isEmpty()) {
            return null;
        }
        File file = new File(filesDir, name).toPath().normalize().toFile();
        if (!file.toPath().startsWith(filesDir.toPath()) || !file.isFile()) {
            return null;
        }
        return file;
    }

    public static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            body.write(buffer, 0, count);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
