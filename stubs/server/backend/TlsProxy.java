/*
 * Stand-in backend: the https side of the proxy. The app's https URLs (the scores page of SzBackFragment) reach the
 * JVM's https.proxyHost/Port, which point here: a CONNECT is answered "200", the tunnel is opened with TLS under a
 * certificate made for this run (keytool, self-signed, one name per host the app calls over https) that the run
 * trusts through the JVM's trust store, and the plain requests inside are handed on to the backend's HTTP server.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class TlsProxy {
    /** The hosts the app calls over https. */
    private static final String[] HOSTS = {"temp.scores.example"};
    private static final char[] PASSWORD = "backend".toCharArray();

    private final ServerSocket server;
    private final SSLContext tls;
    private final int backendPort;

    TlsProxy(int backendPort) throws Exception {
        this.backendPort = backendPort;
        File dir = java.nio.file.Files.createTempDirectory("backend-tls").toFile();
        dir.deleteOnExit();
        File keys = new File(dir, "server.p12");
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : HOSTS) san.append(san.length() > 4 ? "," : "").append("dns:").append(h);
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "backend",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=" + HOSTS[0], "-ext", san.toString(),
                "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", new String(PASSWORD)).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw new IOException("keytool failed");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        // the run trusts the certificate: a trust store holding it alone (nothing here reaches a real server)
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("backend", ks.getCertificate("backend"));
        File trustFile = new File(dir, "trust.p12");
        try (OutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, PASSWORD);
        }
        keys.deleteOnExit();
        trustFile.deleteOnExit();
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::accept, "backend-tls");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    private void accept() {
        while (true) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> tunnel(s), "backend-tls");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** CONNECT host:port, then TLS over the same socket, the decrypted bytes piped to and from the HTTP server. */
    private void tunnel(Socket client) {
        try (Socket c = client) {
            String head = readHead(c.getInputStream());
            if (!head.startsWith("CONNECT ")) {
                c.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            c.getOutputStream().flush();
            SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(c, null, c.getPort(), true);
            ssl.setUseClientMode(false);
            try (Socket plain = new Socket("127.0.0.1", backendPort)) {
                Thread back = new Thread(() -> pipe(plain, ssl), "backend-tls");
                back.setDaemon(true);
                back.start();
                pipe(ssl, plain);
                back.join(30_000);
            }
        } catch (Exception e) {
            Backend.log("tls: " + e);
        }
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException | UnsupportedOperationException e) {
            try {
                to.close();
            } catch (IOException ignored) {
                // closed already
            }
        }
    }

    /** The request line and headers, up to the blank line. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int last4 = 0;
        for (int b; (b = in.read()) >= 0; ) {
            out.write(b);
            last4 = (last4 << 8) | b;
            if (last4 == 0x0d0a0d0a) break;
        }
        return out.toString(StandardCharsets.US_ASCII);
    }
}
