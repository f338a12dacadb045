package com.lordavel.scenarios.client.andrclient;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordavel.scenarios.server.StandInServer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

/**
 * Test rule: a fresh process state, the app's clock running from {@link #NOW}, and the server
 * stand-in on a free loopback port, serving a copy of its data file that tests may edit.
 */
public class StandIn extends ExternalResource {
    /**
     * Wednesday 16 Dec 2026, 12:00 UTC. In every time zone that is a Wednesday or a Thursday, with
     * this week's Morning run already due, and none of data.json's weekly (Monday, Friday), monthly
     * (the 10th) or single (March 2027) tasks falls on it.
     */
    private static final long NOW = new DateTime(2026, 12, 16, 12, 0, DateTimeZone.UTC).getMillis();

    public StandInServer server;
    private Path data;

    @Override
    protected void before() throws Exception {
        AppHost.resetProcess();
        DateTimeUtils.setCurrentMillisOffset(NOW - System.currentTimeMillis());
        data = Files.createTempFile("standin", ".json");
        Files.copy(Paths.get("stubs/server/com/lordavel/scenarios/server/data.json"), data,
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        server = new StandInServer(data);
        server.start(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.port() + StandInServer.BASE;
    }

    public void edit(Consumer<JsonObject> change) throws IOException {
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(json);
        Files.write(data, new GsonBuilder().serializeNulls().create().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    public void stop() {
        server.stop();
    }

    @Override
    protected void after() {
        stop();
        DateTimeUtils.setCurrentMillisSystem();
    }
}
