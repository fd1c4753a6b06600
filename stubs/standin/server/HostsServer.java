package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the https hosts the code names, which no one can reach here: assets.example (the
 * free-trial samples), cdn.example (the home page's GIF) and track.example (ReportUtils' events).
 * The tests' hosts file maps them to 127.0.0.1; this answers there on port 443 with the self-signed
 * certificate in hosts.p12 beside it, which the test JVM trusts (surefire's argLine). GET of a .png
 * or .gif path answers a plain picture made on the spot, one solid colour per file name; POST
 * answers 200. hosts.p12 was made with
 * {@code keytool -genkeypair -alias hosts -keyalg RSA -keysize 2048 -validity 36500 -dname CN=assets.example
 * -ext SAN=dns:assets.example,dns:cdn.example,dns:track.example -keystore stubs/standin/server/hosts.p12
 * -storetype PKCS12 -storepass standin}.
 */
public class HostsServer {
    private static final String PASSWORD = "standin";

    private final HttpsServer server;

    private HostsServer(int port, File keyStore) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts it once in this JVM, where Robolectric loads this class anew for each sandbox. */
    public static void startOnce(File keyStore) throws IOException, GeneralSecurityException {
        if (System.getProperties().putIfAbsent("standin.hosts", "started") == null) {
            new HostsServer(443, keyStore).server.start();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        String extension = path.substring(path.lastIndexOf('.') + 1);
        byte[] body = new byte[0];
        int status = 404;
        if (exchange.getRequestMethod().equals("POST")) {
            status = 200;
        } else if (extension.equals("png") || extension.equals("gif")) {
            BufferedImage image = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(Color.getHSBColor((path.hashCode() & 0xfff) / 4096f, 0.6f, 0.9f));
            graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, extension, out);
            body = out.toByteArray();
            status = 200;
        }
        StubServer.send(exchange, status, body);
    }
}
