// Stand-in of the app's HTTP API server: one request, its params (query string merged with a form or
// multipart body, UTF-8) and uploaded files (saved to temp files), as a handler sees it.
package com.jalnezo.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {
    /** A file part of a multipart body: form field, file name as sent, content type, saved copy and bytes. */
    public record Upload(String field, String filename, String type, Path path, byte[] bytes) {}

    public final ApiServer server;
    public final Store db;
    public final String method;
    /** What follows a wildcard route's prefix ("teacher1.png" for file/pic/teacher1.png), else "". */
    public final String rest;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    JsonObject teacher;

    Req(ApiServer server, HttpExchange ex, String rest) throws IOException {
        this.server = server;
        this.db = server.db;
        this.method = ex.getRequestMethod();
        this.rest = rest;
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.toLowerCase().startsWith("multipart/form-data") && b.find()) {
            multipart(body, b.group(1));
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The logged-in teacher's stored row (null on public paths). */
    public JsonObject teacher() {
        return teacher;
    }

    /** A param, trimmed; "" when absent. */
    public String get(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    /** A param that must be there, else the request is refused. */
    public String need(String key) {
        String v = get(key);
        if (v.isEmpty()) {
            throw new ApiServer.Refused("缺少参数：" + key);
        }
        return v;
    }

    public int num(String key, int def) {
        try {
            return Integer.parseInt(get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private void form(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            params.putIfAbsent(k, v);
        }
    }

    private void multipart(byte[] body, String boundary) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attr(headers, "[; ]name=\"([^\"]*)\"");
            String filename = attr(headers, "[; ]filename=\"([^\"]*)\"");
            if (filename == null) {
                params.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String safe = filename.replaceAll("[^A-Za-z0-9._-]", "_");
                Path path = Files.createTempFile("upload-", "-" + safe);
                Files.write(path, content);
                server.temp.add(path);
                String type = attr(headers, "(?i)content-type:\\s*([^\\r\\n]+)");
                files.put(name, new Upload(name, filename, type == null ? "application/octet-stream" : type, path, content));
            }
            pos = next;
        }
    }

    private static String attr(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
