/*
 * Runs each region command as the console and as players with missing arguments or missing data,
 * and checks the single answer each one sends. Console answers are read from the server log, from
 * a mark taken just before the calls. Player answers are read from that player's messages. Plots
 * are seeded straight into regionsData, and the tests check that the refused commands leave that
 * data as it was.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.command.RegionItemCommand;
import me.wouter.minetopia.command.region.member.AddMemberCommand;
import me.wouter.minetopia.command.region.member.RemoveMemberCommand;
import me.wouter.minetopia.command.region.owner.AddOwnerCommand;
import me.wouter.minetopia.command.region.owner.RemoveOwnerCommand;
import me.wouter.minetopia.commands3.RegionCommand;
import me.wouter.minetopia.region.command.CreateRegionCommand;
import me.wouter.minetopia.region.command.CreateRegionFromSelectionCommand;
import me.wouter.minetopia.region.command.RemoveRegionCommand;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.location.cache.PlayerLocations;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The region commands. WorldGuard is looked up by an erased plug-in name, so every step past the checks below stops
// on a null WorldGuard; what is left to test is each command's own answer to a mistake. Every message key is erased,
// so the one message text below answers them all; the answer the commands give when they catch the stop (VersionInfo)
// stays "", and so do the answers some commands send as an erased literal rather than a message. The selection is
// stored as the wand would (its listener is not in the build); Bob never has one, as the selections outlive a server.
class RegionCommandsTest extends PluginTestBase {

    /**
     * JUnit runs the base class's start first, so the plug-in is loaded here; emptying the cache
     * after the set makes lookups read "no" and not a text cached earlier.
     */
    @BeforeEach
    void everyMessageSaysNo() {
        Main.messages.getConfig().set("", "no");
        Messages.messageCache.clear();
    }

    @Test
    void creatingARegionRefusesTheConsole() {
        // The mark keeps start-up log lines out of the sublist compared below.
        int logged = log.size();

        new CreateRegionCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[] {"plot"});
        // Both commands refuse the console with the same message; this one also returns true, so
        // the server adds no usage line of its own.
        assertTrue(new CreateRegionFromSelectionCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[] {"plot"}));
        assertEquals(Arrays.asList("no", "no"), log.subList(logged, log.size()));
    }

    @Test
    void creatingARegionFromTheSelectionRefusesAMissingNameAndAMissingSelection() {
        Player bob = server.join("bob");

        // With no name at all, it still returns true after its own answer.
        assertTrue(new CreateRegionFromSelectionCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[0]));
        // its answers are erased literals; without a selection the command fails, so that the server shows its usage
        assertFalse(new CreateRegionFromSelectionCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[] {"plot"}));
        assertEquals(Arrays.asList("", ""), bob.getMessages());
    }

    @Test
    void creatingAPlotRefusesAKnownPlotTheConsoleAMissingSelectionAndGivesTheUsage() {
        Player alice = server.join("alice");
        // Alice gets both corners, one stored under true and one under false, spanning (0,64,0) to
        // (9,64,9).
        PlayerLocations.setLocation(alice, true, new Location(alice.getWorld(), 0, 64, 0));
        PlayerLocations.setLocation(alice, false, new Location(alice.getWorld(), 9, 64, 9));
        Player bob = server.join("bob");
        // a plot already made; its settings are kept under its name
        Main.regionsData.getConfig().set("plot", 100.0);
        int logged = log.size();

        // The console is refused once, and nothing else is logged for it.
        new RegionCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[] {"", "farm"});
        assertEquals(Collections.singletonList("no"), log.subList(logged, log.size()));
        // Alice has both corners, so her one refusal is not for a missing selection; her name
        // differs from the stored "plot" only in case.
        new RegionCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "Plot"});
        assertEquals(Collections.singletonList("no"), alice.getMessages());
        // Bob has no selection, and the call with only the sub-command word gets the usage; both
        // answers read "no".
        new RegionCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[] {"", "farm"});
        new RegionCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[] {""});
        assertEquals(Arrays.asList("no", "no"), bob.getMessages());
        // Only the seeded key is there, so no refused call stored a new plot.
        assertEquals(Collections.singleton("plot"), Main.regionsData.getConfig().getKeys(false));
    }

    @Test
    void settingAPlotRefusesARegionThatIsNoPlot() {
        Player bob = server.join("bob");

        // No "farm" entry exists in the data, so the price is refused and nothing is written under
        // that name.
        new RegionCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[] {"", "farm", "250"});
        assertEquals(Collections.singletonList("no"), bob.getMessages());
        assertFalse(Main.regionsData.getConfig().contains("farm"));
    }

    @Test
    void settingAPlotRefusesTheConsole() {
        // A known plot, so that the only thing left to refuse is the sender.
        Main.regionsData.getConfig().set("plot", 100.0);
        int logged = log.size();

        new RegionCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[] {"", "plot", "250"});
        assertEquals(Collections.singletonList("no"), log.subList(logged, log.size()));
        // The stored price is still 100.0, not the 250 asked for.
        assertEquals(100.0, Main.regionsData.getConfig().getDouble("plot"));
    }

    @Test
    void removingARegionRefusesTheConsole() {
        int logged = log.size();

        new RemoveRegionCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[] {"plot"});
        assertEquals(Collections.singletonList("no"), log.subList(logged, log.size()));
    }

    @Test
    void membersAndOwnersCommandsRefuseTheConsoleAndGiveTheUsageWithoutAName() {
        Player bob = server.join("bob");
        CommandSender console = server.getConsoleSender();
        int logged = log.size();

        // These four are static helpers, called without an instance; each logs one refusal for the
        // console.
        AddMemberCommand.addMember(console, Main.getPluginCommand(""), "", new String[] {"alice"});
        RemoveMemberCommand.removeMember(console, Main.getPluginCommand(""), "", new String[] {"alice"});
        AddOwnerCommand.addOwner(console, Main.getPluginCommand(""), "", new String[] {"alice"});
        RemoveOwnerCommand.removeOwner(console, Main.getPluginCommand(""), "", new String[] {"alice"});
        assertEquals(Arrays.asList("no", "no", "no", "no"), log.subList(logged, log.size()));
        // As an operator, Bob has every permission, so each of his four answers is to the empty
        // arguments.
        bob.setOp(true);
        AddMemberCommand.addMember(bob, Main.getPluginCommand(""), "", new String[0]);
        RemoveMemberCommand.removeMember(bob, Main.getPluginCommand(""), "", new String[0]);
        AddOwnerCommand.addOwner(bob, Main.getPluginCommand(""), "", new String[0]);
        RemoveOwnerCommand.removeOwner(bob, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Arrays.asList("no", "no", "no", "no"), bob.getMessages());
    }

    @Test
    void regionInfoRefusesTheConsoleOnce() {
        int logged = log.size();

        // The fully qualified name picks the commands4 RegionCommand, a different class from the
        // commands3 one imported above.
        new me.wouter.minetopia.commands4.RegionCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[] {"plot"});
        // Exactly one line is logged, so the refusal is sent once, not repeated.
        assertEquals(Collections.singletonList("no"), log.subList(logged, log.size()));
    }

    @Test
    void theRegionItemCommandRefusesTheConsoleAndGivesTheUsageWithoutARegion() {
        Player bob = server.join("bob");
        int logged = log.size();

        // The console is refused before the region name is read.
        new RegionItemCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[] {"plot"});
        assertEquals(Collections.singletonList("no"), log.subList(logged, log.size()));
        // A player with no arguments gets the usage, which is also "no".
        new RegionItemCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.singletonList("no"), bob.getMessages());
    }
}
