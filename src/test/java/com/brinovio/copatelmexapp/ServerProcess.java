/*
 * Launches a separate JVM that runs stubserver.StubServer from target/test-classes on a local
 * port. It waits until that port accepts connections, then publishes the server's URL in the
 * copatelmex.server system property for the app to read. start always stops any earlier child
 * first, picks the port only on its first call, and creates a new mail log file on every call.
 * lastLink reads whichever mail log the latest start created, so it needs start to have run:
 * before that, mailLog is null and the call throws NullPointerException.
 */
package com.brinovio.copatelmexapp;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Runs the stand-in server of stubs/server in its own process, fresh from its seed, and points the app at it. */
public final class ServerProcess {
    /**
     * The running child, or null once stop has run; start and stop are synchronized on the class
     * so they never interleave on it.
     */
    private static Process process;
    /** One port for the whole run: the app reads the server's address once. */
    private static int port;
    /**
     * A new temp file per start, passed to the child as stub.mailLog, so each run's links are kept
     * apart from earlier runs.
     */
    private static File mailLog;

    private ServerProcess() {}

    public static synchronized void start() throws Exception {
        stop();
        if (port == 0) {
            // Port 0 makes the OS pick a free port; the socket is closed at once so the child can
            // bind the same number, which is then kept for later starts.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        mailLog = File.createTempFile("stub-mail", ".log");
        // Runs the child on the same Java installation as the tests.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The token lifetime defaults to 3600 unless the test JVM sets stub.tokenSeconds; stdout
        // and stderr both go to target/stub-server.log.
        process = new ProcessBuilder(java, "-Dstub.port=" + port, "-Dstub.mailLog=" + mailLog,
                "-Dstub.tokenSeconds=" + System.getProperty("stub.tokenSeconds", "3600"),
                "-cp", new File("target/test-classes").getAbsolutePath(), "stubserver.StubServer")
                .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
        // Polls up to 100 times with 100 ms between tries, about ten seconds in all.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                // The address is published only after a connection succeeds, so the app never
                // reads the URL of a server that is not yet listening.
                System.setProperty("copatelmex.server", "http://127.0.0.1:" + port + "/");
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the stand-in server did not start: see target/stub-server.log");
    }

    public static synchronized void stop() throws InterruptedException {
        if (process != null) {
            process.destroy();
            // Waiting for exit makes sure the old child has released the port before start
            // launches the next one on it.
            process.waitFor();
            process = null;
        }
    }

    /** The last link of the given modo that the server wrote into a mail. */
    public static String lastLink(String modo) throws IOException {
        List<String> lines = Files.readAllLines(mailLog.toPath(), StandardCharsets.UTF_8);
        String link = null;
        // modo goes into the regex unescaped, and the pattern ends at modo, so a longer value that
        // begins with it also matches, cut short at modo; \S* keeps a match within one
        // whitespace-free run.
        Pattern pattern = Pattern.compile("copatelmexapp://link\\?\\S*modo=" + modo);
        for (String line : lines) {
            Matcher m = pattern.matcher(line);
            // Each match overwrites link, so the last one in the file wins; if nothing matches,
            // the result stays null.
            while (m.find()) {
                link = m.group();
            }
        }
        return link;
    }
}
