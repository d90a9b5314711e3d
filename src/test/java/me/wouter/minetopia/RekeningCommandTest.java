package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import me.wouter.minetopia.bank.account.AccountMenus;
import me.wouter.minetopia.bank.command.RekeningCommand;

import nl.raltavio.api.enums.RekeningType;
import nl.raltavio.api.events.rekening.RekeningCreateEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

// The command's name is "", which every erased prefix matches, so the command always acts on government accounts
// (OVERHEID), whose erased prefix adds nothing to a number. Every sub-command word is "" too: one argument always
// creates, so deleting (two arguments) and adding or removing a user (three) are taken by earlier branches.
class RekeningCommandTest extends PluginTestBase {

    /**
     * Records every create event. Setting cancel before registering vetoes each creation.
     */
    static class Recorder implements Listener {
        final List<RekeningCreateEvent> created = new ArrayList<>();
        boolean cancel;

        @EventHandler
        public void onCreate(RekeningCreateEvent event) {
            created.add(event);
            event.setCancelled(cancel);
        }
    }

    @Test
    void createNumbersEachNewAccountAfterTheCounterAndFiresItsEvent() {
        Player alice = server.join("alice");
        Recorder recorder = new Recorder();
        server.getPluginManager().registerEvents(recorder, Main.plugin);

        // Each create advances the counter under "" and uses the new count as the account number,
        // so 0 becomes 1 and then 2. Alice is sent that number.
        new RekeningCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        new RekeningCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        assertEquals(Arrays.asList("1", "2"), alice.getMessages());
        assertEquals(2, Main.bankData.getConfig().getInt(""));
        // Each account is stored under its own number.
        assertEquals("1", Main.bankData.getConfig().getString("1"));
        assertEquals("2", Main.bankData.getConfig().getString("2"));
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(recorder.created.get(0).getRekening(), recorder.created.get(1).getRekening()));
        assertEquals(RekeningType.OVERHEID, recorder.created.get(0).getType());
        // The event carries the number, the type OVERHEID and the player who sent the command.
        assertEquals(alice, recorder.created.get(0).getSender());
        // the bank lists them (every account name contains "", so they are government accounts)
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), new HashSet<>(AccountMenus.getAccounts(null, RekeningType.OVERHEID)));
    }

    @Test
    void aCancelledCreateStoresNothingAndNoArgumentsGetTheUsage() {
        Player alice = server.join("alice");
        Recorder recorder = new Recorder();
        recorder.cancel = true;
        server.getPluginManager().registerEvents(recorder, Main.plugin);

        // The event fires once. After it is cancelled there is no answer, no account is stored and
        // the counter stays 0, so the next create would use 1 again.
        new RekeningCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        assertEquals(1, recorder.created.size());
        assertEquals(Collections.emptyList(), alice.getMessages());
        assertFalse(Main.bankData.getConfig().contains("1"));
        assertEquals(0, Main.bankData.getConfig().getInt(""));

        // No arguments give the usage "" and fire no event.
        new RekeningCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertEquals(1, recorder.created.size());
        assertFalse(Main.bankData.getConfig().contains("1"));
    }
}
