/*
 * Base for the plug-in tests. JUnit's TemporaryFolder rule gives each test a fresh root for a new
 * StandInServer, and every plug-in is disabled after the test. enable() must run before any board
 * or command use, because it sets plugin and runs tick 1, where the tests expect the first board
 * update. console() and received() return only what the receiver got during the given lines, so
 * each call's results index from zero.
 */
package net.selvalor.leaderboards;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;
import standin.StandInServer.Receiver;

/**
 * Starts a stand-in server in a temporary folder; enable() loads the plug-in from plugin.yml and runs the
 * first tick.
 */
public abstract class ServerTest {

    /**
     * Matches the separator lines that board prints contain.
     */
    static final String SEPARATOR = "------------------";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    StandInServer server;
    LeaderboardsPlugin plugin;

    @Before
    public void startServer() {
        server = new StandInServer(folder.getRoot());
    }

    @After
    public void stopServer() {
        server.disableAll();
    }

    void enable() throws Exception {
        // Each call makes a new plug-in instance, which lets a test disable the plug-in and start
        // it again.
        plugin = (LeaderboardsPlugin) server.enableFromPluginYml();
        server.tick(1);
    }

    /**
     * Runs console lines and returns what the console received meanwhile, colour codes removed.
     */
    List<String> console(String... lines) {
        return received(server.console, lines);
    }

    List<String> received(Receiver receiver, String... lines) {
        // Starting from the current count skips messages that arrived before these lines.
        int from = receiver.messages.size();
        for (String line : lines) {
            server.handle(line);
        }
        return receiver.messages.subList(from, receiver.messages.size()).stream()
                .map(message -> message.replaceAll("\u00A7.", "")).collect(Collectors.toList());
    }
}
