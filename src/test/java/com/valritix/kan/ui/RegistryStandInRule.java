package com.valritix.kan.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.rules.ExternalResource;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Runs the registry/crypto stand-in program (stubs/RegistryStandIn.java) as a child process on a free port for one
 * test class: {@code @ClassRule public static RegistryStandInRule registry = new RegistryStandInRule();}, then
 * {@link #pointAt(JdbcTemplate)} points the system properties at it.
 */
public class RegistryStandInRule extends ExternalResource {

    private Process process;
    private int port;

    @Override
    protected void before() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/RegistryStandIn.java",
            String.valueOf(port)).redirectErrorStream(true).start();
        final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = out.readLine()) != null && !line.startsWith("Registry/crypto stand-in on")) {
            System.out.println(line);
        }
        if (line == null) {
            throw new IllegalStateException("the registry stand-in did not start");
        }
        // the program keeps writing (what it got); read on so that it never blocks
        Thread drain = new Thread() {
            @Override
            public void run() {
                try {
                    for (String l; (l = out.readLine()) != null; ) {
                        System.out.println("stand-in: " + l);
                    }
                } catch (IOException e) {
                    // the process ended
                }
            }
        };
        drain.setDaemon(true);
        drain.start();
    }

    @Override
    protected void after() {
        process.destroy();
    }

    /** Sets the payment and crypto service URLs of the system properties to the stand-in. */
    public void pointAt(JdbcTemplate jdbcTemplate) {
        jdbcTemplate.update("UPDATE SYSTEM_PROPERTIES SET PAYMENT_SERVICE_URL = ?, CRYPTO_SERVICE_URL = ?",
            "http://localhost:" + port + "/smev", "http://localhost:" + port + "/crypto");
    }
}
