package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's three servers (network/HostUrls): the calendar backend (every CalendarApi call),
 * the weather city service (WeatherInfo/GetCityCodeByIp) and the IP-to-city service (cityjson).
 * Answers are computed from the request over the small data files in stubs/server/data; posted feedback
 * is kept in memory and appended to a file. Pictures (/img/NAME.png) and pages (/page/NAME) are served
 * here too, so nothing reaches a real host.
 * Run: java stubs/server/src/standin/CalendarStandIn.java [port, default 5880] [data dir]
 */
public class CalendarStandIn {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final List<String> feedback = new ArrayList<>();
    private static File dataDir = new File(System.getProperty("standin.data", "stubs/server/data"));

    public static void main(String[] args) throws IOException {
        if (args.length > 1) {
            dataDir = new File(args[1]);
        }
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 5880);
        System.out.println("calendar stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/ data " + dataDir);
    }

    /**
     * Starts the server on port (0 picks a free one); the bound port is server.getAddress().getPort().
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", CalendarStandIn::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "calendar-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    /** Posted feedback, "content|contact", oldest first. */
    public static synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        try {
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5)));
                return;
            }
            String body;
            switch (path) {
                case "/getCalendar": body = calendar(q.get("year")); break;
                case "/calendar/suggestFeedback": body = feedback(q.get("content"), q.get("contact")); break;
                case "/calendar/weather": body = weather(q, ip); break;
                case "/calendar/information": body = information(base); break;
                case "/calendar/ad": body = ads(q.get("type"), base); break;
                case "/calendar/constellation": body = constellation(q.get("consName"), q.get("type")); break;
                case "/calendar/toolkit": body = toolkit(base); break;
                case "/calendar/dailySpeech": body = speech(base); break;
                case "/calendar/getTag": body = tags(base); break;
                case "/WeatherInfo/GetCityCodeByIp": body = city(null, null, ip)[0]; break;
                case "/cityjson": body = cityJson(ip); break;
                default:
                    if (path.startsWith("/page/")) {
                        send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + path.substring(6)
                                + "</h3><p>calendar stand-in page</p></body></html>").getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    body = null;
            }
            if (body == null) {
                send(ex, 404, "application/json", "{\"status\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, body.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8",
                        body.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 400, "application/json", ("{\"status\":400,\"msg\":" + q(String.valueOf(e.getMessage())) + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String calendar(String year) {
        StringBuilder rest = new StringBuilder(), work = new StringBuilder();
        for (String[] l : rows("holidays.txt", " ")) {
            if (l[0].startsWith(Integer.parseInt(year) + "-")) {
                StringBuilder to = "R".equals(l[1]) ? rest : work;
                to.append(to.length() == 0 ? "" : ",").append(q(l[0]));
            }
        }
        long updateTime = new File(dataDir, "holidays.txt").lastModified();
        return ok("\"work_rest\":[" + rest + "],\"weekend_work\":[" + work + "],\"updateTime\":" + updateTime);
    }

    private static synchronized String feedback(String content, String contact) throws IOException {
        if (content == null || content.trim().isEmpty()) {
            return "{\"ret\":-1,\"msg\":\"反馈内容不能为空\"}";
        }
        String line = content.replace('\n', ' ') + "|" + (contact == null ? "" : contact);
        feedback.add(line);
        File file = new File(System.getProperty("standin.feedback",
                new File(System.getProperty("java.io.tmpdir"), "calendar-standin-feedback.txt").getPath()));
        Files.write(file.toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return "{\"ret\":0,\"msg\":\"ok\",\"id\":" + feedback.size() + "}";
    }

    /** [code, province, district, admin code, offset] by code, else district name, else client ip. */
    private static String[] city(String code, String name, String ip) {
        List<String[]> cities = rows("cities.txt", " ");
        for (String[] c : cities) {
            if (c[0].equals(code)) return c;
        }
        if (code != null && !"0".equals(code)) throw new IllegalArgumentException("unknown cityCode " + code);
        for (String[] c : cities) {
            if (name != null && !name.isEmpty() && c[2].equals(name)) return c;
        }
        for (String[] c : cities) {
            for (int i = 5; i < c.length; i++) {
                if (ip.startsWith(c[i])) return c;
            }
        }
        return cities.get(0);
    }

    private static String cityJson(String ip) {
        String[] c = city(null, null, ip);
        String cname = c[1].equals(c[2]) ? c[2] + "市" : c[1] + "省" + c[2] + "市";
        return "var returnCitySN = {\"cip\": " + q(ip) + ", \"cid\": " + q(c[3]) + ", \"cname\": " + q(cname) + "};";
    }

    private static String weather(Map<String, String> q, String ip) {
        String[] c = city(q.get("cityCode"), q.get("city"), q.get("ip") == null || q.get("ip").isEmpty() ? ip : q.get("ip"));
        LocalDate day = q.get("day") == null ? LocalDate.now() : LocalDate.parse(q.get("day"), DAY);
        List<String[]> rows = rows("weather.txt", " ");
        String[] months = rows.remove(0);
        String[] keys = {"today", "tomorrow", "afterTomorrow", "afterAfterTomorrow"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            LocalDate d = day.plusDays(i);
            int h = Math.abs((c[0] + d).hashCode());
            int mean = Integer.parseInt(months[d.getMonthValue()]) + Integer.parseInt(c[4]) + h % 5 - 2;
            List<String[]> fit = new ArrayList<>();
            for (String[] w : rows) {
                int kind = Integer.parseInt(w[2]);
                if (kind == 2 ? mean <= 2 : kind == 0 || mean > 0) fit.add(w);
            }
            String[] w = fit.get(h / 7 % fit.size());
            int span = Integer.parseInt(w[1]);
            sb.append(i == 0 ? "" : ",").append(q(keys[i])).append(":{\"city\":").append(q(c[2]))
                    .append(",\"cityCode\":").append(q(c[0])).append(",\"date\":").append(q(d.format(DAY)))
                    .append(",\"weather\":").append(q(w[0])).append(",\"temp\":").append(q("" + mean))
                    .append(",\"temp_low\":").append(q("" + (mean - span))).append(",\"temp_high\":")
                    .append(q("" + (mean + span))).append("}");
        }
        return ok(sb.toString());
    }

    private static String information(String base) {
        StringBuilder sb = new StringBuilder();
        for (String[] p : rows("pages.txt", "\\|")) {
            if (p[0].equals("info")) {
                sb.append(sb.length() == 0 ? "" : ",").append("{\"type\":").append(p[1])
                        .append(",\"url\":").append(q(base + "page/" + p[2])).append("}");
            }
        }
        return ok("\"information\":[" + sb + "]");
    }

    private static String ads(String type, String base) {
        StringBuilder sb = new StringBuilder();
        for (String[] a : rows("ads.txt", "\\|")) {
            if (a[0].equals(type)) {
                sb.append(sb.length() == 0 ? "" : ",").append("{\"type\":").append(q(a[0])).append(",\"number\":")
                        .append(a[1]).append(",\"title\":").append(q(a[2])).append(",\"description\":").append(q(a[3]))
                        .append(",\"webUrl\":").append(q(base + "page/" + a[4])).append(",\"picUrl\":")
                        .append(q(base + "img/" + a[5] + ".png")).append("}");
            }
        }
        return ok("\"ads\":[" + sb + "]");
    }

    private static String constellation(String name, String type) {
        LocalDate day = "tomorrow".equals(type) ? LocalDate.now().plusDays(1) : LocalDate.now();
        List<String> colors = new ArrayList<>(), summaries = new ArrayList<>();
        String[] found = null;
        for (String[] r : rows("constellations.txt", " ")) {
            if (r[0].equals("colors")) for (int i = 1; i < r.length; i++) colors.add(r[i]);
            else if (r[0].equals("summary")) summaries.add(r[1]);
            else if (r[0].equals(name)) found = r;
        }
        if (found == null) {
            return ok("\"constellation\":null");
        }
        int h = Math.abs((name + day).hashCode());
        return ok("\"constellation\":{\"name\":" + q(found[0]) + ",\"date\":" + q(found[1]) + ",\"matchXingzuo\":"
                + q(found[2]) + ",\"luckyNum\":" + q("" + (h % 9 + 1)) + ",\"luckyColor\":" + q(colors.get(h / 9 % colors.size()))
                + ",\"summary\":" + q(summaries.get(h / 90 % summaries.size())) + ",\"zhishu\":" + (h / 7 % 5 + 1) + "}");
    }

    private static String toolkit(String base) {
        StringBuilder sb = new StringBuilder();
        for (String[] t : rows("tools.txt", "\\|")) {
            sb.append(sb.length() == 0 ? "" : ",").append("{\"Name\":").append(q(t[0])).append(",\"Type\":").append(t[1])
                    .append(",\"WebUrl\":").append(q(base + "page/" + t[2])).append(",\"Logo\":")
                    .append(q(base + "img/" + t[3] + ".png")).append(",\"Index\":").append(t[4])
                    .append(",\"Version\":").append(t[5]).append("}");
        }
        return ok("\"toolKitList\":[" + sb + "]");
    }

    private static String speech(String base) {
        List<String[]> rows = rows("speeches.txt", "\\|");
        String[] s = rows.get(LocalDate.now().getDayOfYear() % rows.size());
        return ok("\"dailySpeech\":{\"content\":" + q(s[0]) + ",\"pic\":" + q(base + "img/" + s[1] + ".png") + "}");
    }

    private static String tags(String base) {
        StringBuilder sb = new StringBuilder();
        for (String[] t : rows("pages.txt", "\\|")) {
            if (t[0].equals("tag")) {
                sb.append(sb.length() == 0 ? "" : ",").append("{\"name\":").append(q(t[1])).append(",\"seq\":").append(t[2])
                        .append(",\"webUrl\":").append(q(base + "page/" + t[3])).append(",\"image1\":")
                        .append(q(base + "img/" + t[4] + ".png")).append(",\"image2\":").append(q(base + "img/" + t[5] + ".png")).append("}");
            }
        }
        return ok("\"tag\":[" + sb + "]");
    }

    /** A solid square whose colour comes from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String ok(String result) {
        return "{\"status\":200,\"result\":{" + result + "}}";
    }

    private static List<String[]> rows(String file, String sep) {
        try {
            List<String[]> rows = new ArrayList<>();
            for (String l : Files.readAllLines(new File(dataDir, file).toPath(), StandardCharsets.UTF_8)) {
                if (!l.isEmpty() && !l.startsWith("#")) rows.add(l.split(sep));
            }
            return rows;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
