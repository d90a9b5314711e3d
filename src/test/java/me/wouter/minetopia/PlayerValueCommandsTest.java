package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.commands.LimitCommand;
import me.wouter.minetopia.commands.MessageCommand;
import me.wouter.minetopia.commands.ReplyCommand;
import me.wouter.minetopia.commands.SetLimitCommand;
import me.wouter.minetopia.commands.TitleCommand;
import me.wouter.minetopia.commands.ValueCommand;
import me.wouter.minetopia.commands.groups.HelpCommand;
import me.wouter.minetopia.gui.menu.MenuHolder;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// The commands that set a player's value through PlayerDataCommands. Every player value is kept under the player's id
// alone (its erased key is ""), so each command writes the one value. Every message is "", so each value put into it
// goes between every character of the text so far ("" with "bob" then "5" gives "5b5o5b5"). Words are joined with the
// erased separator, and the first character, where the separator stood, is dropped ("xhi" is stored as "hi"); a text is
// also added to the player's list kept under the same key, so it is stored as a list of that one text.
class PlayerValueCommandsTest extends PluginTestBase {

    /**
     * The cap is read from the main config under the key "", so setting it to 10 here makes 11 the
     * first value over the cap.
     */
    @Test
    void theLimitCommandStoresALimitUpToTheConfiguredMaximum() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        Main.instance.getConfig().set("", 10);

        new LimitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob", "5"});
        assertEquals(5, PlayerData.getInt(bob, ""));
        // The action log's last entry joins the sender, the target and the value: "alice", "bob"
        // and "5".
        assertEquals("alicebob5", Main.actionLog.get(Main.actionLog.size() - 1));
        // The four calls that follow are each refused, which is why bob still holds the 5 stored
        // before them.
        new LimitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob", "11"});
        new LimitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob", "0"});
        new LimitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob", "five"});
        new LimitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertEquals(5, PlayerData.getInt(bob, ""));
        // Both 11 and 0 are answered with the cap, 10, so 0 falls outside the accepted range. A
        // non-number and a missing value get the plain "" answer instead.
        assertEquals(Arrays.asList("5b5o5b5", "10", "10", "", ""), alice.getMessages());
    }

    @Test
    void theSetLimitCommandStoresALimitOrOpensThePlayersRewardMenu() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        Main.configManager.getConfig().set("", 10);

        // The set-limit command reads its cap through configManager rather than Main.instance,
        // under the same key "".
        new SetLimitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob", "7"});
        assertEquals(7, PlayerData.getInt(bob, ""));
        new SetLimitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob", "11"});
        new SetLimitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob", "seven"});
        // No arguments at all give the usage "" and change nothing.
        new SetLimitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(7, PlayerData.getInt(bob, ""));

        // A name alone stores nothing. It opens bob's 45-slot player reward menu for alice, and
        // the menu sends her "bob" as it opens.
        new SetLimitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertSame(bob, ((MenuHolder) alice.getOpenInventory().getTopInventory().getHolder()).getPlayer());
        assertEquals(45, alice.getOpenInventory().getTopInventory().getSize());
        assertEquals(Arrays.asList("7b7o7b7", "10", "", "", "bob"), alice.getMessages());
    }

    @Test
    void theHelpCommandStoresANumberWhenSwitchedOn() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");

        // The config switch under "" is not set yet, so the command is off and bob keeps 0. Its
        // one message is still "".
        new HelpCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob", "3"});
        assertEquals(0, PlayerData.getInt(bob, ""));
        // The switch must be true before the next call, or the 3 would be dropped the way the
        // first one was.
        Main.instance.getConfig().set("", true);
        new HelpCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob", "3"});
        assertEquals(3, PlayerData.getInt(bob, ""));
        new HelpCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob", "three"});
        // A non-number and a missing number are both answered with "", and the stored 3 stays.
        new HelpCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        assertEquals(3, PlayerData.getInt(bob, ""));
        assertEquals(Arrays.asList("", "3b3o3b3", "", "", ""), alice.getMessages());
    }

    @Test
    void theMessageCommandStoresTheWordsGivenOrTheConfiguredDefault() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        Main.plugin.getConfig().set("", "yo");

        // "xhi" loses its first character, and "hi" and "there" are joined with "" into "hithere".
        new MessageCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob", "xhi", "there"});
        assertEquals(Collections.singletonList("hithere"), PlayerData.getStringList(bob, ""));
        // With no words the default "yo" replaces the list; it is not added to it, so "hithere" is
        // gone.
        new MessageCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertEquals(Collections.singletonList("yo"), PlayerData.getStringList(bob, ""));
        new MessageCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Arrays.asList("hitherebhithereohitherebhithere", "yobyooyobyo", ""), alice.getMessages());
    }

    @Test
    void theValueCommandStoresTheWordsGivenOrTheConfiguredDefault() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        Main.instance.getConfig().set("", "yo");

        new ValueCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob", "xhi"});
        assertEquals(Collections.singletonList("hi"), PlayerData.getStringList(bob, ""));
        // An empty word counts as no text, so the default "yo" is stored in place of "hi".
        new ValueCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob", ""});
        assertEquals(Collections.singletonList("yo"), PlayerData.getStringList(bob, ""));
        new ValueCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Arrays.asList("hibhiohibhi", "yobyooyobyo", ""), alice.getMessages());
    }

    // Every value starts with the erased prefix the two commands refuse, so they answer with the command line given
    // and store nothing.
    @Test
    void theReplyAndTitleCommandsRefuseEveryValueAndGiveTheUsageWithoutOne() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        // joining gave bob the default value under that key
        String before = PlayerData.getString(bob, "");

        // The answer is the target followed by the value less its first character: "bob" and "hi".
        new ReplyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob", "xhi"});
        new ReplyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        // Nothing reaches bob, and his stored value stays the default he was given on joining.
        new TitleCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob", "xyo"});
        new TitleCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertEquals(Arrays.asList("bobhi", "", "bobyo", ""), alice.getMessages());
        assertEquals(before, PlayerData.getString(bob, ""));
        assertEquals(Collections.emptyList(), bob.getMessages());
    }
}
