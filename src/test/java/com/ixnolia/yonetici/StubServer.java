package com.ixnolia.yonetici;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.TokenStorage;

/** Runs stubs/server.py for a test, points the app at it and signs a user in. */
final class StubServer implements AutoCloseable {
    private final Process process;
    final String url;
    final String token;

    StubServer() throws Exception {
        process = new ProcessBuilder("python3", "stubs/server.py", "--port", "0").redirectErrorStream(true).start();
        String port = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        url = "http://localhost:" + port;
        ApiClient.baseUrl = url;
        JSONObject login = new JSONObject().put("email", "patron@example.com").put("password", "gizli123");
        token = new JSONObject(request("POST", "/auth/v1/signup", login.toString())).getString("access_token");
        TokenStorage.INSTANCE.setToken(token);
    }

    /** A table's rows as the server stored them, read the way the app reads tables. */
    JSONArray rows(String tableAndQuery) throws Exception {
        return new JSONArray(request("GET", "/rest/v1/" + tableAndQuery, null));
    }

    /** Waits up to five seconds for a table to hold {@code count} rows. */
    JSONArray awaitRows(String tableAndQuery, int count) throws Exception {
        JSONArray rows = rows(tableAndQuery);
        for (int i = 0; i < 100 && rows.length() < count; i++) {
            Thread.sleep(50);
            rows = rows(tableAndQuery);
        }
        return rows;
    }

    private String request(String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    @Override
    public void close() {
        process.destroy();
    }
}
