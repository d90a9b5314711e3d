package me.wouter.minetopia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import me.wouter.minetopia.interact.ChatFormatListener;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.licensing.ConfigCache;

import org.apache.commons.io.output.TeeOutputStream;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// Starts the stand-in server with the plug-in in a new folder for each test, as the console does, and stops it after.
abstract class PluginTestBase {

    /**
     * Each test gets a new folder, so config and data files written by one test never reach the
     * next.
     */
    @TempDir
    File folder;
    Server server;
    /** What the server logged since the start, the console's messages among it, oldest first. */
    final List<String> log = new ArrayList<>();
    /** What the server printed (what players are sent and shown) since the start, as the console shows it. */
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /** What the server folder holds before the start; nothing unless a test says so. */
    void prepare(File dataFolder) throws Exception {
    }

    @BeforeEach
    void start() throws Exception {
        // the plug-in's static caches outlive a server in one JVM; a fresh server starts without them
        Messages.messageCache.clear();
        ChatFormatListener.cache.clear();
        ChatFormatListener.worldFormats.clear();
        // Nulling these makes the plug-in read the scoreboard lines, region ids and world names
        // again from the new folder.
        ConfigCache.scoreboardLines = null;
        ConfigCache.regionIds = null;
        ConfigCache.worldNames = null;
        // This runs before the server starts, so the files it writes are in place when the plug-in
        // loads.
        prepare(new File(folder, "plugins/Minetopia"));
        // The second argument, true, flushes on every println, so printed holds each line as soon
        // as it is written.
        server = Host.start(folder, new PrintStream(new TeeOutputStream(System.out, printed), true));
        // The handler is added once Host.start has returned. Records logged while the server
        // starts come before it and are not in log.
        server.getLogger().addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    @AfterEach
    void stop() {
        // Shutting the server down after every test lets the next test start a new one.
        server.shutdown();
    }
}
