package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the app's content server (articles and comments), on 127.0.0.1 at the given
 * port, with the articles of articles.json beside it. Comments posted are kept in memory, newest
 * first. Start it with: ContentServer PORT
 */
public class ContentServer {
    private static final int PAGE_SIZE = 10;

    static class Article {
        String id;
        JsonObject detail;
        List<String> comments;
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Article> articles = new HashMap<>();

    private ContentServer(int port) throws IOException {
        List<Article> list = gson.fromJson(new InputStreamReader(
                        ContentServer.class.getResourceAsStream("articles.json"), StandardCharsets.UTF_8),
                new TypeToken<List<Article>>() {
                }.getType());
        for (Article article : list) {
            articles.put(article.id, article);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/rest/zyjx/app/information/detail", ex -> {
            Article article = articles.get(query(ex).get("id"));
            if (article == null) {
                reply(ex, result("0", "资讯不存在"));
                return;
            }
            Map<String, Object> result = result("1", "成功");
            result.put("data", article.detail);
            reply(ex, result);
        });
        http.createContext("/rest/zyjx/app/comment/queryComment", ex -> {
            Map<String, String> query = query(ex);
            Article article = articles.get(query.get("questionId"));
            List<String> comments = article == null ? List.of() : article.comments;
            int from = Math.min(comments.size(), (Integer.parseInt(query.getOrDefault("pageNo", "1")) - 1) * PAGE_SIZE);
            List<Map<String, String>> page = comments.subList(from, Math.min(comments.size(), from + PAGE_SIZE))
                    .stream().map(c -> Map.of("commentContent", c)).toList();
            Map<String, Object> result = result("1", "成功");
            result.put("data", Map.of("list", page));
            reply(ex, result);
        });
        http.createContext("/rest/zyjx/app/comment/commentAdd", ex -> {
            Map<String, String> query = query(ex);
            String token = ex.getRequestHeaders().getFirst("zyjxAppToken");
            String content = query.getOrDefault("commentContent", "").trim();
            Article article = articles.get(query.get("questionId"));
            if (token == null || token.isEmpty()) {
                reply(ex, result("0", "请先登录"));
            } else if (content.isEmpty()) {
                reply(ex, result("0", "评论内容不能为空"));
            } else if (article == null) {
                reply(ex, result("0", "资讯不存在"));
            } else {
                article.comments.add(0, content);
                reply(ex, result("1", "评论成功"));
            }
        });
        http.start();
    }

    public static ContentServer start(int port) throws IOException {
        return new ContentServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private static Map<String, Object> result(String status, String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", status);
        result.put("message", message);
        return result;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private void reply(HttpExchange ex, Map<String, Object> result) throws IOException {
        byte[] body = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Content server on http://127.0.0.1:" + server.port());
    }
}
