/*
 * Checks two text paths. VariableManager.replacePlaceholders fills in the plug-in's angle-bracket
 * placeholders, colour codes and PlaceholderAPI placeholders for a player. Messages.getMessage
 * reads from the messages file through a static cache. That cache is cleared only by hand here, so
 * an edited config stays unseen until it is cleared.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import me.clip.placeholderapi.external.EZPlaceholderHook;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.player.VariableManager;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class VariableManagerTest extends PluginTestBase {

    @Test
    void replacesThePlayersPlaceholders() {
        Player alice = server.join("alice");
        server.join("bob");
        SDBPlayer.createSDBPlayer(alice).setLevel(5);
        // The hook is registered under "test" and answers with the player's name, "-" and the part
        // after the first "_". So %test_x% becomes "alice-x".
        new EZPlaceholderHook(server.getPluginManager().getPlugin("Minetopia"), "test") {
            @Override
            public String onPlaceholderRequest(Player player, String identifier) {
                return player.getName() + "-" + identifier;
            }
        }.hook();

        // The "&a" turns into the section-sign colour code and <Speler> into the name. <Online>
        // becomes the number of joined players, 2 with bob.
        assertEquals("\u00a7aalice is level 5 with 2 online, alice-x",
                VariableManager.replacePlaceholders(alice, "&a<Speler> is level <Level> with <Online> online, %test_x%", ""));
    }

    @Test
    void messagesComeFromTheMessagesFileThroughTheCache() {
        Player alice = server.join("alice");
        Main.messages.getConfig().set("", "&eHello <Speler>");

        assertEquals("\u00a7eHello alice", Messages.getMessage(alice, ""));
        // The console sender is not a player, so <Speler> stays as written, while the colour code
        // is still turned.
        assertEquals("\u00a7eHello <Speler>", Messages.getMessage(server.getConsoleSender(), ""));

        Main.messages.getConfig().set("", "changed");
        // The file now holds "changed", yet the text cached by the earlier reads is still
        // returned.
        assertEquals("\u00a7eHello <Speler>", Messages.getMessage(""));
        // Emptying the static cache sends the next read back to the messages file.
        Messages.messageCache.clear();
        assertEquals("changed", Messages.getMessage(""));
    }
}
