/*
 * Stand-in for the app's REST server "sp-itr-restful", which can't be had here. It serves the
 * calls the app makes, with the parameters it sends and the fields its beans read, from the
 * starting data in stubs/server/data.json; what the app adds is kept in memory. The app reaches
 * it on loopback through the JVM's proxy settings (http.proxyHost, http.proxyPort), so the
 * addresses written in the app are matched on their path only.
 * Alone: java -cp <test class path> stub.RestServer [port]
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Serves each request through one synchronized handler, so a thread holding this object's monitor
 * stalls every reply. The handler first merges query and form-body parameters into one map, where
 * a body value replaces a query value of the same name. A path that matches a stored document's
 * address gets a generated one-page PDF of that document's text. Any other path under services/ is
 * dispatched by call name to a reply wrapped as status, msg and data. Unknown calls get 404 with
 * status 0.
 */
public class RestServer {
    private static final String ROOT = "/sp-itr-restful/";
    private final HttpServer server;
    private final JSONObject store;

    private RestServer(int port, String dataFile) throws IOException {
        store = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the given port (0: any free one) with the starting data of data.json. */
    public static RestServer start(int port) throws IOException {
        return new RestServer(port, "stubs/server/data.json");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        RestServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + ROOT;
        byte[] body;
        String type = "application/json;charset=UTF-8";
        int code = 200;
        JSONObject doc = find("documents", "dataUrl", path.startsWith(ROOT) ? path.substring(ROOT.length()) : path);
        if (doc != null) {
            body = pdf(doc.getString("text"));
            type = "application/pdf";
        } else {
            Object reply = path.startsWith(ROOT + "services/") ? reply(path.substring(ROOT.length() + 9), p, base) : null;
            if (reply == null) {
                code = 404;
                reply = result(0, "no such call: " + path, null);
            }
            body = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object reply(String call, Map<String, String> p, String base) {
        switch (call) {
            case "userInfo/login": {
                JSONObject user = find("users", "loginName", p.get("loginName"));
                if (user == null || !user.getString("loginPwd").equals(p.get("loginPwd"))) {
                    return result(0, "用户名或密码错误", null);
                }
                return result(1, "登录成功", pick(user, "id", "nickName", "sex", "imgUrl"));
            }
            case "userInfo/resetPwd": {
                JSONObject user = find("users", "id", p.get("userId"));
                if (user == null || !user.getString("loginPwd").equals(p.get("oldPwd"))) {
                    return result(0, "原密码错误", null);
                }
                if (isEmpty(p.get("newPwd"))) {
                    return result(0, "新密码不能为空", null);
                }
                user.put("loginPwd", p.get("newPwd"));
                return result(1, "修改成功", null);
            }
            case "videoInfo/pageList":
                return result(1, "", page(withBase(rows("videos", r -> true), "videoUrl", base), p));
            case "dataInfo/pageList":
                return result(1, "", page(withBase(rows("documents", r -> true), "dataUrl", base), p));
            case "viewLog/add": {
                add("viewLogs", p, "userId", "videoId", "videoTime");
                return result(1, "", 1);
            }
            case "viewLog/getViewTime": {
                long total = 0;
                for (JSONObject log : rows("viewLogs", r -> r.getString("userId").equals(p.get("userId")))) {
                    total += log.getLongValue("videoTime");
                }
                return result(1, "", total);
            }
            case "evalInfo/add": {
                JSONObject user = find("users", "id", p.get("userId"));
                if (user == null || isEmpty(p.get("content"))) {
                    return result(0, "评论失败", null);
                }
                JSONObject comment = add("comments", p, "type", "refId", "content", "userId");
                comment.put("userName", user.getString("nickName"));
                comment.put("className", user.getString("className"));
                return result(1, "评论成功", null);
            }
            case "evalInfo/pageList":
                return result(1, "", page(newestFirst(rows("comments", r -> r.getString("type").equals(p.get("type"))
                        && (isEmpty(p.get("refId")) || r.getString("refId").equals(p.get("refId"))))), p));
            case "testPaperInfo/pageList":
                return result(1, "", page(rows("papers", r -> true), p));
            case "testPaperTitle/pageList": {
                List<JSONObject> titles = new ArrayList<>();
                for (JSONObject q : questions(p.get("paperId"))) {
                    titles.add(pick(q, "id", "titleStr", "options"));
                }
                return result(1, "", page(titles, p));
            }
            case "userTestInfo/add":
                return grade(p);
            case "noticeMsg/getMsg": {
                long after = isEmpty(p.get("msgId")) ? 0 : Long.parseLong(p.get("msgId"));
                return result(1, "", rows("notices", r -> r.getLongValue("id") > after));
            }
            case "noticeMsg/get": {
                JSONObject notice = find("notices", "id", p.get("id"));
                return notice == null ? result(0, "通知不存在", null) : result(1, "", notice);
            }
            case "studyNote/add": {
                if (find("users", "id", p.get("userId")) == null || isEmpty(p.get("note"))) {
                    return result(0, "保存失败", null);
                }
                add("notes", p, "userId", "studyType", "refId", "note");
                return result(1, "保存成功", null);
            }
            case "studyNote/pageList":
                return result(1, "", page(newestFirst(rows("notes", r -> r.getString("userId").equals(p.get("userId")))), p));
            default:
                return null;
        }
    }

    /** Grades the posted answers against the paper's right answers; score out of 100. */
    private JSONObject grade(Map<String, String> p) {
        List<JSONObject> questions = questions(p.get("paperId"));
        JSONArray posted = JSON.parseArray(isEmpty(p.get("titles")) ? "[]" : p.get("titles"));
        JSONArray details = new JSONArray();
        int right = 0;
        for (JSONObject q : questions) {
            String userAnswer = null;
            for (int i = 0; i < posted.size(); i++) {
                if (posted.getJSONObject(i).getLongValue("titleId") == q.getLongValue("id")) {
                    userAnswer = posted.getJSONObject(i).getString("userAnswer");
                }
            }
            if (q.getString("answer").equals(userAnswer)) {
                right++;
            }
            JSONObject detail = pick(q, "answer");
            detail.put("titleId", q.get("id"));
            detail.put("userAnswer", userAnswer);
            details.add(detail);
        }
        JSONObject data = new JSONObject();
        data.put("score", questions.isEmpty() ? 0 : right * 100 / questions.size());
        data.put("userTestDetails", details);
        JSONObject test = add("tests", p, "paperId", "userId");
        test.put("score", data.get("score"));
        return result(1, "", data);
    }

    private List<JSONObject> questions(String paperId) {
        return rows("questions", r -> r.getString("paperId").equals(paperId));
    }

    private List<JSONObject> rows(String table, Predicate<JSONObject> filter) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : store.getJSONArray(table)) {
            if (filter.test((JSONObject) row)) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    private JSONObject find(String table, String key, String value) {
        List<JSONObject> rows = rows(table, r -> String.valueOf(r.get(key)).equals(value));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Stores a new row with the given parameters, a new id and the time it was added. */
    private JSONObject add(String table, Map<String, String> p, String... keys) {
        JSONObject row = new JSONObject();
        long id = 0;
        for (JSONObject r : rows(table, r -> true)) {
            id = Math.max(id, r.getLongValue("id"));
        }
        row.put("id", id + 1);
        for (String key : keys) {
            row.put(key, p.get(key));
        }
        row.put("createTime", System.currentTimeMillis());
        store.getJSONArray(table).add(row);
        return row;
    }

    /** One page of rows: pageNum counts from 1; without pageSize the page holds every row. */
    private static JSONObject page(List<JSONObject> rows, Map<String, String> p) {
        int pageSize = isEmpty(p.get("pageSize")) ? Math.max(rows.size(), 1) : Integer.parseInt(p.get("pageSize"));
        int pageNum = isEmpty(p.get("pageNum")) ? 1 : Integer.parseInt(p.get("pageNum"));
        int from = Math.min(rows.size(), Math.max(0, (pageNum - 1) * pageSize));
        JSONObject page = new JSONObject();
        page.put("total", rows.size());
        page.put("pageSize", pageSize);
        page.put("data", rows.subList(from, Math.min(rows.size(), from + pageSize)));
        return page;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("createTime"))
                .thenComparingLong(r -> r.getLongValue("id")).reversed());
        return rows;
    }

    /** Copies of the rows whose relative address in field is made absolute under base. */
    private static List<JSONObject> withBase(List<JSONObject> rows, String field, String base) {
        List<JSONObject> copies = new ArrayList<>();
        for (JSONObject r : rows) {
            JSONObject copy = new JSONObject(new HashMap<>(r));
            copy.put(field, base + r.getString(field));
            copies.add(copy);
        }
        return copies;
    }

    private static JSONObject pick(JSONObject row, String... keys) {
        JSONObject picked = new JSONObject();
        for (String key : keys) {
            picked.put(key, row.get(key));
        }
        return picked;
    }

    private static JSONObject result(int status, String msg, Object data) {
        JSONObject result = new JSONObject();
        result.put("status", status);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static void parse(String form, Map<String, String> into) {
        if (isEmpty(form)) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A one-page PDF document that holds the text. */
    private static byte[] pdf(String text) {
        String content = "BT /F1 14 Tf 40 400 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
