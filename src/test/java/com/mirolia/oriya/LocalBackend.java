package com.mirolia.oriya;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirolia.oriya.util.Constant;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

// Test helper: runs the backend stand-in on this machine and points the app's URLs at it.
final class LocalBackend {

    /**
     * Serves stubs/pages on a port the OS picks (0) and points the app at it; the caller must stop
     * the server.
     */
    static HttpServer start() throws IOException {
        HttpServer server = Backend.start(new File("stubs/pages"), 0);
        pointAt("http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    static void pointAt(String backend) {
        Constant.Base_URL = backend + Backend.API;
        Constant.IMAGE_URL = backend + Backend.UPLOADS + "oriyacalender/";
    }

    // Runs the main looper, its clock along with real time, until the condition holds, for at most 10 s.
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            // The sleep lets the fetch and image threads, which run in real time, progress between
            // looper rounds.
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
