/*
 * Local HTTP server for image loading: url builds a unique address, serve answers it by parsing
 * the path, and requests counts every request, 404s and refused first tries included. It binds
 * port 0, so the system picks a free port and url reads that port back.
 */
package com.kc.ads;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves PNGs on 127.0.0.1: /WxH/name is a W x H image, /once/WxH/name fails its first request,
 * anything else is 404.
 */
public final class ImageServer implements AutoCloseable {
    public final AtomicInteger requests = new AtomicInteger();
    private final AtomicInteger names = new AtomicInteger();
    /**
     * Names of once/ paths already refused. add returns false on the second request for a name,
     * and that lets the request through.
     */
    private final Set<String> failed = new HashSet<>();
    private final HttpServer server;

    public ImageServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** A new URL each call, so that no cache has it. */
    public String url(String path) {
        // The first call to url("40x30") ends in /40x30/1.png and the next in /40x30/2.png.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path + "/" + names.incrementAndGet() + ".png";
    }

    private void serve(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        // "/40x30/1.png" splits into "", "40x30" and "1.png", which is three parts;
        // "/once/20x10/3.png" gives four, with the name last.
        String[] parts = exchange.getRequestURI().getPath().split("/");
        byte[] body = new byte[0];
        int code = 404;
        boolean once = parts.length == 4 && parts[1].equals("once");
        // A four-part path that does not start with once, such as none/0/5.png, falls through to
        // the 404.
        if (parts.length == 3 || once && !failed.add(parts[3])) {
            String[] size = parts[parts.length - 2].split("x");
            Bitmap bitmap = Bitmap.createBitmap(Integer.parseInt(size[0]), Integer.parseInt(size[1]), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff3366cc);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            body = png.toByteArray();
            code = 200;
        }
        // -1 tells HttpServer that no body follows, as for a 404.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
