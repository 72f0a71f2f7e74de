/*
 * Stand-in for the housing-fund server the app posts to (gjjlogin.jspx, viewByid.jspx,
 * viewByidmore.jspx). It answers from the accounts in stubs/accounts.txt, on 127.0.0.1: the login
 * over HTTPS on port 443 (key and certificate for the host name in stubs/fund.p12), the pages over
 * HTTP on port 80; stubs/hosts points the app's host name there.
 * Run alone: java stubs/fundserver/FundServer.java
 */
package fundserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers the app's three form posts from a whitespace-separated data file read once by start():
 * "user" lines drive the HTTPS login and the account page, and "record" lines the history page.
 * The login replies "0" when no user name matches, "5" on a wrong password, and otherwise that
 * user's fourth field, which the account page then matches. stop() clears both servers so start()
 * can run again.
 */
public final class FundServer {

    private static HttpServer server;
    private static HttpsServer loginServer;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "stubs/accounts.txt");
        System.out.println("fund server on https://127.0.0.1:443 (login) and http://127.0.0.1:80");
    }

    public static synchronized void start(String dataFile) throws IOException {
        if (server != null) return;
        List<String[]> users = new ArrayList<>();
        List<String[]> records = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (f[0].equals("user")) users.add(f);
            else if (f[0].equals("record")) records.add(f);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        loginServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        loginServer.setHttpsConfigurator(new HttpsConfigurator(tls(Paths.get(dataFile).resolveSibling("fund.p12").toString())));
        loginServer.createContext("/gjjlogin.jspx", ex -> {
            Map<String, String> form = form(ex);
            String answer = "0";
            for (String[] u : users) {
                if (u[1].equals(form.get("username"))) {
                    answer = u[2].equals(form.get("userpwd")) ? u[3] : "5";
                }
            }
            reply(ex, answer);
        });
        server.createContext("/viewByid.jspx", ex -> {
            String acct = form(ex).get("acctNo");
            StringBuilder page = new StringBuilder("<html><body><table><tr><td>住房公积金</td></tr></table>"
                    + "<table><tr><td>个人账户</td></tr></table><table>");
            for (String[] u : users) {
                if (u[3].equals(acct)) {
                    page.append("<tr><td>缴存银行</td><td>").append(u[4]).append("</td><td>日期</td><td>")
                        .append(u[5]).append("</td></tr><tr><td>帐号</td><td>").append(u[3])
                        .append("</td></tr><tr><td>余额</td><td width=\"26%\">").append(u[6])
                        .append("</td><td>月缴额</td><td width=\"43%\">&nbsp;").append(u[7]).append("</td></tr>");
                }
            }
            reply(ex, page.append("</table></body></html>").toString());
        });
        server.createContext("/viewByidmore.jspx", ex -> {
            String acct = form(ex).get("id");
            StringBuilder page = new StringBuilder(
                    "<html><body><table><tr><th>日期</th><th>摘要</th><th>金额</th><th>余额</th></tr>");
            for (String[] r : records) {
                if (r[1].equals(acct)) {
                    page.append("<tr><td>").append(r[2]).append("</td><td>").append(r[3]).append("</td><td>")
                        .append(r[4]).append("</td><td>").append(r[5]).append("</td></tr>");
                }
            }
            reply(ex, page.append("</table></body></html>").toString());
        });
        server.start();
        loginServer.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        if (loginServer != null) loginServer.stop(0);
        server = null;
        loginServer = null;
    }

    private static SSLContext tls(String keyStoreFile) throws IOException {
        try (FileInputStream in = new FileInputStream(keyStoreFile)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "fundstub".toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, "fundstub".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }

    private static void reply(HttpExchange ex, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
