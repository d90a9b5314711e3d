package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.commands2.EmergencyCallCommand;

import nl.raltavio.api.events.player.EmergencyCallEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// An emergency call goes to the caller and to every player with the (erased) permission, ops, in the caller's world.
// The words are joined with the erased separator and the last character, where it stood, is dropped ("fire!" is
// "fire"). Every message is "", so each value put into it goes between every character of the text so far: the
// caller's name, the call, then x, y, the place (the world's name) and z. Each call is also sent, off the main thread
// (a task), to the webhook under the main config's erased key "": what is there is no URL (the default list, or true),
// so the address is refused before any connection is made and the caller is told ("") on the next tick.
class EmergencyCallTest extends PluginTestBase {

    /**
     * Cancels every call event so that a call can be stopped before it is delivered.
     */
    static class Canceller implements Listener {
        @EventHandler
        public void onCall(EmergencyCallEvent event) {
            event.setCancelled(true);
        }
    }

    Player alice;
    Player bob;
    Player carol;

    @BeforeEach
    void threePlayers() {
        // the callers waiting outlive a server in one JVM
        EmergencyCallCommand.recentCallers.clear();
        alice = server.join("alice");
        bob = server.join("bob");
        // As an op, bob holds the permission and receives calls; carol does not.
        bob.setOp(true);
        carol = server.join("carol");
    }

    @Test
    void aCallReachesTheCallerAndThoseAllowedWithThePlace() {
        new EmergencyCallCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"fire!"});
        // The name first, then "fire" between every character, then x 0, y 64, the world's name
        // and z 0, each put in the same way.
        String call = "alice".replace("", "fire").replace("", "0").replace("", "64").replace("", "world").replace("", "0");
        assertEquals(Collections.singletonList(call), alice.getMessages());
        assertEquals(Collections.singletonList(call), bob.getMessages());
        // Carol lacks the permission, so she is not sent the call.
        assertEquals(Collections.emptyList(), carol.getMessages());
        // The webhook task runs, and its refusal is reported to the caller on the tick after.
        server.tick(2);
        assertEquals(Arrays.asList(call, ""), alice.getMessages());
        // the webhook address, logged before it is refused: the default list's text, the caller, the call, the place
        // and x, y and z
        assertTrue(log.stream().anyMatch(line -> line.matches("\\[Minetopia\\] \\[[, ]*\\]alicefireworld0640")));
    }

    // The main config's switch on makes a caller wait; the (erased) permission, an op's, does not.
    @Test
    void aCallerWaitsAfterACallWhenSwitchedOnUnlessAllowed() {
        Main.plugin.getConfig().set("", true);
        new EmergencyCallCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"fire!"});
        new EmergencyCallCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"again!"});
        // Only alice waits; her second call is answered with "" and does not reach bob.
        assertEquals(Collections.singletonList(alice.getUniqueId()), EmergencyCallCommand.recentCallers);
        assertEquals(2, alice.getMessages().size());
        assertEquals("", alice.getMessages().get(1));
        assertEquals(1, bob.getMessages().size());

        new EmergencyCallCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[] {"help!"});
        new EmergencyCallCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[] {"help!"});
        // Bob, an op, is not held back: he has alice's first call plus both of his own.
        assertEquals(3, bob.getMessages().size());
    }

    // A webhook that takes the call and never answers holds up neither the command nor the players' messages.
    @Test
    void aWebhookThatNeverAnswersHoldsNothingUp() throws Exception {
        // A loopback socket with a backlog of one that accepts a connection but never reads or
        // answers.
        try (ServerSocket webhook = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The key now holds a real address, so the task actually connects.
            Main.plugin.getConfig().set("", "http://127.0.0.1:" + webhook.getLocalPort() + "/?");
            // Preemptive, so a command that hangs fails the test instead of blocking it.
            assertTimeoutPreemptively(Duration.ofSeconds(5),
                    () -> new EmergencyCallCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"fire!"}));
            // Bob is sent the call without waiting for the webhook.
            assertEquals(1, bob.getMessages().size());
        }
    }

    @Test
    void aCancelledCallGoesNowhereAndNoWordsGetTheUsage() {
        // The canceller stays registered for the rest of this test.
        server.getPluginManager().registerEvents(new Canceller(), Main.plugin);
        new EmergencyCallCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"fire!"});
        assertEquals(Collections.emptyList(), alice.getMessages());
        assertEquals(Collections.emptyList(), bob.getMessages());

        // With no words, the usage goes to the caller alone whatever listeners are registered.
        new EmergencyCallCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertEquals(Collections.emptyList(), bob.getMessages());
    }
}
