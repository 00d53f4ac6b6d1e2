package com.FenveNia;

import com.FenveNia.NanHaoService.NanHaoService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;

import markingserver.MarkingServer;

/**
 * Starts the stand-in marking server with fresh seed data on a free port for each test, and runs
 * each AsyncTask's background work at once, so a test idles the main looper to see its result.
 */
public abstract class StandInServerTest {
    protected HttpServer server;
    protected String address;

    @Before
    public void startServer() throws IOException {
        server = MarkingServer.start(0);
        address = "127.0.0.1:" + server.getAddress().getPort();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    protected NanHaoService service() {
        return ((NanHaoApplication) RuntimeEnvironment.getApplication()).getNanHaoService();
    }
}
