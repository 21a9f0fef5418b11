package com.garsafen.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A small working replacement for the app's own server (which can't be had): an HTTP server on
 * 127.0.0.1 that answers the calls the app makes from the data it holds and the requests it gets,
 * each reply as {"data": ...}. Its sign-in part (codes, login, phone binding, QR login) is a plain
 * stand-in: a code it sends is kept, and a login with that code signs the phone in. Nobody is VIP
 * unless a test's own call makes them so. Started by the tests that need it and by the launcher.
 */
public final class AppServer {

    private final HttpServer server;
    private final Random random = new Random();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, List<String>> works = new HashMap<>();
    private final List<String> qrCodes = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private JsonObject videoConfig = new JsonObject();
    private JsonArray plans = new JsonArray();
    private int completeNum;
    private int waitNum;
    private int latestVersionCode = 1;

    public AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** The URL the app's server_base_url setting is to point at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public AppServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    // --- what the server holds, set by tests and the launcher

    public synchronized void setVideoConfig(List<String> broadcastList) {
        videoConfig = new JsonObject();
        videoConfig.add("broadcastList", new Gson().toJsonTree(broadcastList));
    }

    public synchronized void setAiPaintCounts(int completeNum, int waitNum) {
        this.completeNum = completeNum;
        this.waitNum = waitNum;
    }

    public synchronized void setWorks(String type, List<String> urls) {
        works.put(type, new ArrayList<>(urls));
    }

    public synchronized void addPlan(String title, String price, String description) {
        JsonObject plan = new JsonObject();
        plan.addProperty("title", title);
        plan.addProperty("price", price);
        plan.addProperty("description", description);
        plans.add(plan);
    }

    public synchronized void setLatestVersionCode(int versionCode) {
        latestVersionCode = versionCode;
    }

    /** A test's own call: makes the user with this phone VIP of [vipType], with the given credits. */
    public synchronized void makeVipForTest(String phone, int vipType, int aiPaintCount, boolean makeVideoPermission) {
        JsonObject user = user(phone);
        user.addProperty("vipType", vipType);
        user.addProperty("aiPaintCount", aiPaintCount);
        user.addProperty("hasPayIntegralPermission", vipType > 0);
        user.addProperty("hasMakeVideoPermission", makeVideoPermission);
    }

    /** Sends [phone] a code, as an earlier request for one would have; returns it as the phone's owner reads it. */
    public synchronized String sendCodeForTest(String phone) {
        answer("/login/code", java.util.Collections.singletonMap("phone", phone));
        return codes.get(phone);
    }

    /** The code last sent to [phone], as the phone's owner would read it. */
    public synchronized String codeSentTo(String phone) {
        return codes.get(phone);
    }

    public synchronized List<String> qrCodesSignedIn() {
        return new ArrayList<>(qrCodes);
    }

    /** The paths asked so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    // --- the calls

    private synchronized JsonObject user(String phone) {
        String key = phone == null ? "" : phone;
        return users.computeIfAbsent(key, p -> {
            JsonObject user = new JsonObject();
            user.addProperty("userId", "u" + (users.size() + 1));
            user.addProperty("phone", p);
            user.addProperty("vipType", 0);
            user.addProperty("aiPaintCount", 0);
            return user;
        });
    }

    private synchronized Object answer(String path, Map<String, String> params) {
        requests.add(path);
        switch (path) {
            case "/user/info":
                return user(params.get("phone"));
            case "/video/config":
                return videoConfig;
            case "/aipaint/complete-num": {
                JsonObject counts = new JsonObject();
                counts.addProperty("completeNum", completeNum);
                counts.addProperty("waitNum", waitNum);
                return counts;
            }
            case "/app/update": {
                JsonObject update = new JsonObject();
                update.addProperty("versionCode", latestVersionCode);
                update.addProperty("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/download");
                return update;
            }
            case "/works/list": {
                JsonObject list = new JsonObject();
                list.add("list", new Gson().toJsonTree(works.getOrDefault(params.get("type"), new ArrayList<>())));
                return list;
            }
            case "/vip/plans": {
                JsonObject list = new JsonObject();
                list.add("list", plans);
                return list;
            }
            case "/video/make":
                return new JsonObject();
            case "/login/code": {
                String phone = params.get("phone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return null;
                }
                codes.put(phone, String.format("%04d", random.nextInt(10000)));
                return new JsonObject();
            }
            case "/login":
            case "/login/bind": {
                String phone = params.get("phone");
                String code = params.get("code");
                if (code == null || !code.equals(codes.get(phone))) {
                    return null;
                }
                codes.remove(phone);
                return user(phone);
            }
            case "/login/qrcode": {
                String code = params.get("code");
                if (code == null || code.isEmpty()) {
                    return null;
                }
                qrCodes.add(code);
                return new JsonObject();
            }
            default:
                return null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Object data = answer(exchange.getRequestURI().getPath(), params);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", data == null ? 400 : 0);
        if (data != null) {
            reply.add("data", new Gson().toJsonTree(data));
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
