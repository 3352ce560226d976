// Stand-in for AndroidVideoCache's HttpProxyCacheServer (library not served): a loopback HTTP proxy that caches what it serves.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves http://127.0.0.1:port/<encoded url>: the origin's bytes are passed to the player and
 * written to the cache directory at the same time. A fully cached URL is served from its file.
 * No range requests: each request reads the origin from the start.
 */
public class HttpProxyCacheServer {
    private final File cacheDir;
    private final ServerSocket serverSocket;
    private final ExecutorService requests = Executors.newCachedThreadPool();
    private final Map<String, List<CacheListener>> listeners = new ConcurrentHashMap<>();

    public HttpProxyCacheServer(Context context, File cacheDir) {
        this.cacheDir = cacheDir != null ? cacheDir : StorageUtils.getIndividualCacheDirectory(context);
        this.cacheDir.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        Thread accept = new Thread(this::acceptLoop, "video-cache-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    /** The cached file's URI when the whole video is cached, else the loopback URL. */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            return file.toURI().toString();
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    public void registerCacheListener(CacheListener listener, String url) {
        listeners.computeIfAbsent(url, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    private File cacheFile(String url) {
        return new File(cacheDir, new app.lifecycle.AppUtils().md5FileName(url));
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                requests.submit(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            String url = readRequestedUrl(s.getInputStream());
            if (url == null) {
                return;
            }
            OutputStream out = s.getOutputStream();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            long length = connection.getContentLengthLong();
            String type = connection.getContentType();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + (type != null ? type : "video/mp4") + "\r\n"
                    + (length >= 0 ? "Content-Length: " + length + "\r\n" : "") + "Connection: close\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            File done = cacheFile(url);
            File partial = new File(done.getPath() + ".download");
            long written = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); FileOutputStream cache = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    cache.write(buffer, 0, n);
                    out.write(buffer, 0, n);
                    written += n;
                    int percent = length > 0 ? (int) (written * 100 / length) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        notifyListeners(partial, url, percent);
                    }
                }
            }
            // Only a complete download becomes the cache file.
            if ((length < 0 || written == length) && partial.renameTo(done)) {
                notifyListeners(done, url, 100);
            }
        } catch (IOException ignored) {
            // The player closed the connection or the origin failed; the partial file is kept
            // aside and the next request starts again.
        }
    }

    private void notifyListeners(File file, String url, int percent) {
        List<CacheListener> list = listeners.get(url);
        if (list != null) {
            for (CacheListener listener : list) {
                listener.onCacheAvailable(file, url, percent);
            }
        }
    }

    private static String readRequestedUrl(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            line.append((char) c);
        }
        String[] parts = line.toString().trim().split(" ");
        if (parts.length < 2 || parts[1].length() < 2) {
            return null;
        }
        return URLDecoder.decode(parts[1].substring(1), "UTF-8");
    }
}
