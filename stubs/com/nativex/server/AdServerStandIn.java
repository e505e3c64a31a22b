// Stand-in for the NativeX ad server: a loopback HTTP server for the SDK, its example and its tests.
package com.nativex.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the NativeX ad server: a small HTTP server on 127.0.0.1 answering each path the SDK
 * calls from a small set of offers and a history it keeps (the sessions it creates, the clicks and
 * reports it records). Point ServerConfig at getBaseUrl().
 */
public class AdServerStandIn {
    private static final String[] NAMES = { "Tile Puzzle", "Zoo Planner", "Bubble Shooter", "City Planner", "Farm Days",
            "Word Search", "Space Runner", "Chess Lessons", "Music Maker", "Trivia Quiz", "Racing Laps", "Cooking Class" };

    private final HttpServer server;
    private final List<Map<String, Object>> offers = new ArrayList<Map<String, Object>>();
    private final List<Map<String, Object>> history = new ArrayList<Map<String, Object>>();
    private final Set<String> sessions = new HashSet<String>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<String>());
    private final Gson gson = new Gson();
    private int nextId = 1;

    public AdServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (int i = 0; i < NAMES.length; i++) {
            Map<String, Object> offer = new LinkedHashMap<String, Object>();
            offer.put("Id", String.valueOf(101 + i));
            offer.put("DisplayName", NAMES[i]);
            offer.put("ShortConversionActionMessage", "Install and open " + NAMES[i]);
            // every third offer has a full description and opens the description screen
            offer.put("FullConversionActionMessage", i % 3 == 0 ? "<b>" + NAMES[i] + "</b>: install, open and play one level." : "");
            offer.put("PurchasePrice", i % 4 == 1 ? "0.99" : "0");
            offer.put("SmallIconUrl", getBaseUrl() + "Images/icon" + (101 + i) + ".png");
            List<Map<String, Object>> currencies = new ArrayList<Map<String, Object>>();
            currencies.add(currency(1, "Coins", String.valueOf(10 + (i * 7) % 50)));
            currencies.add(currency(2, "Gems", String.valueOf(1 + i % 5)));
            offer.put("PublisherCurrencies", currencies);
            offers.add(offer);
        }
        history.add(historyEntry(offers.get(10), 1, 1300000000000L));
        history.add(historyEntry(offers.get(11), 3, 1310000000000L));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } catch (Exception e) {
                    send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Each request received, as "METHOD path body".
     */
    public List<String> getRequestLog() {
        synchronized (requestLog) {
            return new ArrayList<String>(requestLog);
        }
    }

    public synchronized boolean hasSession(String sessionId) {
        return sessions.contains(sessionId);
    }

    private static Map<String, Object> currency(int id, String name, String amount) {
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("Id", id);
        c.put("DisplayName", name);
        c.put("Amount", amount);
        return c;
    }

    private Map<String, Object> historyEntry(Map<String, Object> offer, int status, long clickTime) {
        Map<String, Object> h = new LinkedHashMap<String, Object>();
        h.put("Id", offer.get("Id"));
        h.put("DisplayName", offer.get("DisplayName"));
        h.put("DisplayStatus", status == 1 ? "Verified" : status == 2 ? "Pending" : "Expired");
        h.put("Status", status);
        h.put("ClickDate", "/Date(" + clickTime + ")/");
        h.put("RedirectUrl", status == 2 ? getBaseUrl() + getClickUrl(offer) : "");
        h.put("SmallIconUrl", offer.get("SmallIconUrl"));
        h.put("ShortConversionActionMessage", offer.get("ShortConversionActionMessage"));
        h.put("FullConversionActionMessage", offer.get("FullConversionActionMessage"));
        h.put("DevicePayoutCurrency", ((List<?>) offer.get("PublisherCurrencies")).get(0));
        return h;
    }

    private String getClickUrl(Map<String, Object> offer) {
        return "Offer/Redirect?OfferId=" + offer.get("Id");
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        requestLog.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath() + (query != null ? "?" + query : "") + " " + body);
        JsonObject json = body.startsWith("{") ? gson.fromJson(body, JsonObject.class) : new JsonObject();

        if (path.endsWith("/AppWasRunV2/Put")) {
            Map<String, Object> reply = new LinkedHashMap<String, Object>();
            reply.put("IsSuccess", json.has("AppId"));
            reply.put("DeviceId", "D" + (nextId++));
            sendJson(exchange, reply);
        } else if (path.endsWith("/ActionTaken")) {
            send(exchange, params.containsKey("ActionId") ? 200 : 400, "text/plain", bytes("SUCCESS"));
        } else if (path.endsWith("/Session/Create")) {
            String sessionId = "S" + (nextId++);
            sessions.add(sessionId);
            sendJson(exchange, Collections.singletonMap("SessionId", sessionId));
        } else if (path.endsWith("/Session/End")) {
            boolean known = sessions.remove(jsonString(json, "SessionId"));
            send(exchange, known ? 200 : 400, "text/plain", bytes(known ? "SUCCESS" : "Unknown session"));
        } else if (path.startsWith("/Images/")) {
            send(exchange, 200, "image/png", iconPng());
        } else if (path.equals("/Offer/Redirect")) {
            exchange.getResponseHeaders().add("Location", getBaseUrl() + "Offer/Landing?OfferId=" + params.get("OfferId"));
            send(exchange, 302, "text/plain", new byte[0]);
        } else if (path.equals("/Offer/Landing")) {
            send(exchange, 200, "text/html", bytes("<html><body>Offer " + params.get("OfferId") + "</body></html>"));
        } else if (path.startsWith("/AfppApi/")) {
            send(exchange, 200, "text/html", bytes(page(path)));
        } else if (path.startsWith("/Richmedia/")) {
            boolean ok = jsonString(json, "SessionId") != null && jsonString(json, "OfferId") != null;
            send(exchange, 200, "text/plain", bytes(ok ? "SUCCESS" : "FAILED"));
        } else if (path.equals("/MaapApi/GetFeaturedOffer.aspx")) {
            if (!sessions.contains(params.get("SessionId"))) {
                send(exchange, 400, "text/plain", bytes("Unknown session"));
            } else {
                send(exchange, 200, "text/html; charset=utf-8", bytes("<html><body><h1>" + params.get("AdUnitId")
                        + " ad</h1><a href=\"" + getBaseUrl() + getClickUrl(offers.get(0)) + "\">Get it</a>"
                        + " <a href=\"webview:dismissView\">Close</a> <a href=\"webview:sendFeedback\">Feedback</a></body></html>"));
            }
        } else if (!sessionOf(json)) {
            send(exchange, 401, "text/plain", bytes("Unknown session"));
        } else if (path.endsWith("AfppApiRestV1.svc/Offer/Qualified/Get")) {
            sendJson(exchange, qualifiedOffers(json.getAsJsonObject("GetQualifiedOffersInputs")));
        } else if (path.endsWith("/Device/Offer/History/Get")) {
            List<Map<String, Object>> page = new ArrayList<Map<String, Object>>(history);
            Collections.reverse(page);
            int start = json.has("OfferIndexStart") ? json.get("OfferIndexStart").getAsInt() : 0;
            int stop = json.has("OfferIndexStop") ? json.get("OfferIndexStop").getAsInt() : page.size() - 1;
            page = page.subList(Math.min(start, page.size()), Math.min(stop + 1, page.size()));
            sendJson(exchange, Collections.singletonMap("OfferHistory", page));
        } else if (path.endsWith("/Device/Offer/Click/Put")) {
            Map<String, Object> offer = findOffer(jsonString(json, "OfferId"));
            if (offer == null) {
                send(exchange, 404, "text/plain", bytes("Unknown offer"));
            } else {
                // a history entry stands for an offer: a new click replaces the earlier one
                history.removeIf(h -> h.get("Id").equals(offer.get("Id")));
                history.add(historyEntry(offer, 2, System.currentTimeMillis()));
                sendJson(exchange, Collections.singletonMap("ClickUrl", getBaseUrl() + getClickUrl(offer)));
            }
        } else if (path.endsWith("/Offer/Featured/Get")) {
            sendJson(exchange, Collections.singletonMap("Offer", offers.get(0)));
        } else if (path.endsWith("CtaApiRestV1.svc/Offer/Qualified/Get")) {
            List<Map<String, Object>> cta = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> offer : offers.subList(3, 6)) {
                Map<String, Object> c = new LinkedHashMap<String, Object>();
                c.put("Id", offer.get("Id"));
                c.put("DisplayName", offer.get("DisplayName"));
                c.put("ShortMessage", offer.get("ShortConversionActionMessage"));
                c.put("SmallIconUrl", offer.get("SmallIconUrl"));
                cta.add(c);
            }
            sendJson(exchange, Collections.singletonMap("Offers", cta));
        } else {
            send(exchange, 404, "text/plain", bytes("Not found"));
        }
    }

    private boolean sessionOf(JsonObject json) {
        return json.has("Session") && json.get("Session").isJsonObject()
                && sessions.contains(jsonString(json.getAsJsonObject("Session"), "SessionId"));
    }

    private Map<String, Object> findOffer(String id) {
        for (Map<String, Object> offer : offers)
            if (offer.get("Id").equals(id))
                return offer;
        return null;
    }

    /**
     * Sorts by SortColumn (0 as listed, 1 name, 2 price, 3 payout in the first currency, highest
     * first) and returns the OfferIndexStart..OfferIndexStop page.
     */
    private Map<String, Object> qualifiedOffers(JsonObject inputs) {
        List<Map<String, Object>> sorted = new ArrayList<Map<String, Object>>(offers);
        final int column = inputs != null && inputs.has("SortColumn") ? inputs.get("SortColumn").getAsInt() : 0;
        if (column != 0) {
            Collections.sort(sorted, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    if (column == 1)
                        return ((String) a.get("DisplayName")).compareTo((String) b.get("DisplayName"));
                    if (column == 2)
                        return Double.compare(Double.parseDouble((String) a.get("PurchasePrice")),
                                Double.parseDouble((String) b.get("PurchasePrice")));
                    return Integer.compare(payout(b), payout(a));
                }
            });
        }
        if (inputs != null && inputs.has("SortDirection") && inputs.get("SortDirection").getAsInt() < 0)
            Collections.reverse(sorted);
        int start = inputs != null && inputs.has("OfferIndexStart") ? inputs.get("OfferIndexStart").getAsInt() : 0;
        int stop = inputs != null && inputs.has("OfferIndexStop") ? inputs.get("OfferIndexStop").getAsInt() : sorted.size() - 1;
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("Offers", sorted.subList(Math.min(start, sorted.size()), Math.min(stop + 1, sorted.size())));
        reply.put("TotalOfferCount", sorted.size());
        return reply;
    }

    private static int payout(Map<String, Object> offer) {
        return Integer.parseInt((String) ((Map<?, ?>) ((List<?>) offer.get("PublisherCurrencies")).get(0)).get("Amount"));
    }

    private String page(String path) {
        StringBuilder sb = new StringBuilder("<html><body><h1>").append(path.substring(path.lastIndexOf('/') + 1)).append("</h1>");
        if (path.endsWith("WebOfferwall.aspx")) {
            for (Map<String, Object> offer : offers.subList(0, 4))
                sb.append("<p><a href=\"market://details?id=com.example.offer").append(offer.get("Id")).append("\">")
                        .append(offer.get("DisplayName")).append("</a></p>");
            sb.append("<a href=\"").append(getBaseUrl()).append("AfppApi/FAQ.aspx\">Help</a>")
                    .append(" <a href=\"webview:sendFeedback\">Feedback</a> <a href=\"webview:dismissView\">Close</a>");
        }
        return sb.append("</body></html>").toString();
    }

    private static String jsonString(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    /**
     * A 1x1 PNG (one grey pixel), built from its bytes.
     */
    private static byte[] iconPng() {
        return java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private void sendJson(HttpExchange exchange, Object reply) throws IOException {
        send(exchange, 200, "application/json", bytes(gson.toJson(reply)));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(code, data.length == 0 || head ? -1 : data.length);
        OutputStream os = exchange.getResponseBody();
        if (!head)
            os.write(data);
        os.close();
    }

    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = is.read(buffer)) != -1)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
