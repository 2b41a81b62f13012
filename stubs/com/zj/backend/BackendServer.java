// Stands in for the maker's back end: GET /config?appId= serves <dir>/<appId>.json (404 if absent), POST /report and /track are recorded; on 127.0.0.1, port 0 picks a free port.
package com.zj.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
    private final HttpServer server;
    private final File configDir;
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private final List<String> tracks = new CopyOnWriteArrayList<>();

    public BackendServer(File configDir, int port) throws IOException {
        this.configDir = configDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", this::config);
        server.createContext("/report", ex -> record(ex, reports));
        server.createContext("/track", ex -> record(ex, tracks));
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<String> reports() {
        return new ArrayList<>(reports);
    }

    public List<String> tracks() {
        return new ArrayList<>(tracks);
    }

    public void stop() {
        server.stop(0);
    }

    private void config(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String appId = query != null && query.startsWith("appId=") ? URLDecoder.decode(query.substring(6), "UTF-8") : "";
        File file = new File(configDir, appId + ".json");
        if (appId.isEmpty() || !file.isFile()) {
            ex.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file.toPath());
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
        ex.close();
    }

    private static void record(HttpExchange ex, List<String> list) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) body.write(buf, 0, n);
        list.add(body.toString("UTF-8"));
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }
}
