// Stand-in for the app's market data server (the R.string.server_* addresses), which can't be had here.
// A small program of its own, JDK only: it listens on localhost and answers the lists, the chart info
// and the chart series that the app asks for, computed per request from stubs/server/market-data.tsv.
// Start it from the project's root:  java stubs/server/marketserver/MarketServer.java [port] [data file]
package marketserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MarketServer {
    public static final int PORT = 18431;
    public static final String DATA = "stubs/server/market-data.tsv";

    // list address -> kind of instrument; gainers, losers and most actives are computed from the stocks
    static final Map<String, String> LISTS = Map.of("trending", "stock", "most_actives", "stock",
            "gainers", "stock", "losers", "stock", "etfs", "etf", "indices", "index", "funds", "fund",
            "coins", "coin", "currencies", "currency", "futures", "future");
    static final Map<String, Long> SECONDS = Map.ofEntries(Map.entry("5m", 300L), Map.entry("30m", 1800L),
            Map.entry("1h", 3600L), Map.entry("1d", 86400L), Map.entry("1wk", 7 * 86400L), Map.entry("1mo", 30 * 86400L),
            Map.entry("5d", 5 * 86400L), Map.entry("6mo", 182 * 86400L), Map.entry("1y", 365 * 86400L),
            Map.entry("5y", 5 * 365 * 86400L), Map.entry("max", Long.MAX_VALUE / 2));

    static class Instrument {
        String kind, code, name, currency;
        double price, previousClose;
        String open, dayLow, dayHigh, low52, high52, volume, cap, volume24Hr;
        long time, step;
        List<Double> history = new ArrayList<>();

        double change() {
            return price - previousClose;
        }

        double changePercent() {
            return change() / previousClose * 100;
        }

        double volume() {
            return volume.isEmpty() ? 0 : Double.parseDouble(volume);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT, Paths.get(args.length > 1 ? args[1] : DATA));
        System.out.println("market data server stand-in on http://localhost:" + (args.length > 0 ? args[0] : PORT));
    }

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, Path data) throws IOException {
        String json;
        try {
            json = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()), read(data));
        } catch (RuntimeException e) {
            json = null;
        }
        int status = json == null ? 404 : 200;
        byte[] body = (json == null ? "{\"error\":\"not found\"}" : json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    static String answer(String path, Map<String, String> query, List<Instrument> items) {
        if (path.startsWith("/list/") && LISTS.containsKey(path.substring(6))) {
            return list(path.substring(6), items);
        }
        Instrument item = null;
        for (Instrument i : items) {
            if (i.code.equals(query.get("code"))) {
                item = i;
            }
        }
        if (item == null) {
            return null;
        } else if (path.equals("/chart/info")) {
            return info(item);
        } else if (path.equals("/chart/data")) {
            return series(item, SECONDS.get(query.get("interval")), SECONDS.get(query.get("range")));
        }
        return null;
    }

    static String list(String name, List<Instrument> items) {
        List<Instrument> rows = new ArrayList<>();
        for (Instrument i : items) {
            if (i.kind.equals(LISTS.get(name))
                    && (!name.equals("gainers") || i.change() > 0) && (!name.equals("losers") || i.change() < 0)) {
                rows.add(i);
            }
        }
        if (name.equals("gainers")) {
            rows.sort(Comparator.comparingDouble(i -> -i.changePercent()));
        } else if (name.equals("losers")) {
            rows.sort(Comparator.comparingDouble(Instrument::changePercent));
        } else if (name.equals("most_actives")) {
            rows.sort(Comparator.comparingDouble(i -> -i.volume()));
        }
        List<String> data = new ArrayList<>();
        for (Instrument i : rows) {
            data.add("{" + pair("code", i.code) + "," + pair("name", i.name) + "," + pair("currency", i.currency) + ","
                    + price(i) + "," + pair("change", signed(i.change(), i)) + "," + pair("changePercent", percent(i)) + ","
                    + pair("volume", shortNumber(i.volume)) + "," + pair("cap", shortNumber(i.cap)) + "}");
        }
        return "{\"data\":[" + String.join(",", data) + "]}";
    }

    static String info(Instrument i) {
        return "{\"data\":{" + pair("shortName", i.name) + "," + pair("symbol", i.code) + "," + price(i) + ","
                + pair("marketChange", signed(i.change(), i)) + "," + pair("changePercent", percent(i)) + ","
                + pair("time", String.valueOf(i.time)) + "," + pair("previousClose", number(i.previousClose, i)) + ","
                + pair("open", number(i.open, i)) + "," + pair("marketCap", shortNumber(i.cap)) + ","
                + pair("volume", shortNumber(i.volume)) + "," + pair("volume24Hr", shortNumber(i.volume24Hr)) + ","
                + pair("dayLow", number(i.dayLow, i)) + "," + pair("dayHigh", number(i.dayHigh, i)) + ","
                + pair("52weekLow", number(i.low52, i)) + "," + pair("52weekHigh", number(i.high52, i)) + "}}";
    }

    // the history within the range, counted back from the newest point, one point per interval
    static String series(Instrument i, long interval, long range) {
        List<String> prices = new ArrayList<>();
        List<String> times = new ArrayList<>();
        long kept = Long.MAX_VALUE;
        for (int k = i.history.size() - 1; k >= 0; k--) {
            long t = i.time - (i.history.size() - 1 - k) * i.step;
            if (i.time - t > range) {
                break;
            }
            if (kept - t >= interval) {
                kept = t;
                prices.add(0, String.valueOf(i.history.get(k)));
                times.add(0, String.valueOf(t));
            }
        }
        return "{\"data\":[" + String.join(",", prices) + "],\"time\":[" + String.join(",", times) + "]}";
    }

    static String price(Instrument i) {
        return "\"price\":{\"raw\":" + i.price + "," + pair("fmt", number(i.price, i)) + "}";
    }

    static String pair(String key, String value) {
        return "\"" + key + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static int decimals(Instrument i) {
        return i.kind.equals("currency") ? 4 : 2;
    }

    static String number(String value, Instrument i) {
        return value.isEmpty() ? "" : number(Double.parseDouble(value), i);
    }

    static String number(double value, Instrument i) {
        return String.format(Locale.US, "%,." + decimals(i) + "f", value);
    }

    static String signed(double value, Instrument i) {
        return String.format(Locale.US, "%+." + decimals(i) + "f", value);
    }

    static String percent(Instrument i) {
        return String.format(Locale.US, "%+.2f%%", i.changePercent());
    }

    static String shortNumber(String value) {
        if (value.isEmpty()) {
            return "";
        }
        double v = Double.parseDouble(value);
        String[] units = {"", "K", "M", "B", "T"};
        int u = 0;
        while (Math.abs(v) >= 1000 && u < units.length - 1) {
            v /= 1000;
            u++;
        }
        return u == 0 ? String.format(Locale.US, "%.0f", v) : String.format(Locale.US, "%.2f%s", v, units[u]);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                String[] kv = part.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    // kind code name currency price previousClose open dayLow dayHigh 52weekLow 52weekHigh volume cap volume24Hr time
    // history code step price,price,... (oldest first; the newest point is at the instrument's time)
    static List<Instrument> read(Path data) throws IOException {
        List<Instrument> items = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\t", -1);
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (f[0].equals("history")) {
                for (Instrument i : items) {
                    if (i.code.equals(f[1])) {
                        i.step = Long.parseLong(f[2]);
                        for (String p : f[3].split(",")) {
                            i.history.add(Double.parseDouble(p));
                        }
                    }
                }
                continue;
            }
            Instrument i = new Instrument();
            i.kind = f[0];
            i.code = f[1];
            i.name = f[2];
            i.currency = f[3];
            i.price = Double.parseDouble(f[4]);
            i.previousClose = Double.parseDouble(f[5]);
            i.open = f[6];
            i.dayLow = f[7];
            i.dayHigh = f[8];
            i.low52 = f[9];
            i.high52 = f[10];
            i.volume = f[11];
            i.cap = f[12];
            i.volume24Hr = f[13];
            i.time = Long.parseLong(f[14]);
            items.add(i);
        }
        return items;
    }
}
