package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import me.clip.placeholderapi.external.EZPlaceholderHook;
import me.wouter.minetopia.balance.PartialMatchTabCompleter;
import me.wouter.minetopia.bank.account.AccountHolder;
import me.wouter.minetopia.bank.menu.AdminMenu;
import me.wouter.minetopia.combat.ArmorDurabilityListener;
import me.wouter.minetopia.commands.player.MoneyCommand;
import me.wouter.minetopia.commands3.AdminCommand;
import me.wouter.minetopia.interact.ChatFormatListener;
import me.wouter.minetopia.interact.ConnectionListener;
import me.wouter.minetopia.interact.InteractListener;
import me.wouter.minetopia.interact.ItemMergeListener;
import me.wouter.minetopia.interact.PlayerEventListener;
import me.wouter.minetopia.interact.RegionWandListener;
import me.wouter.minetopia.interact.SignListener;
import me.wouter.minetopia.interact.TargetPotionListener;
import me.wouter.minetopia.interact.WorldChangeListener;
import me.wouter.minetopia.menu.ranking.ContactListener;
import me.wouter.minetopia.payment.ShopMenu;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.licensing.JoinMessageListener;
import me.wouter.minetopia.utils.licensing.PluginBootstrap;
import me.wouter.minetopia.utils.licensing.permissions.PlaceholderExpansion;
import me.wouter.minetopia.utils.reset.ServerWiper;

import nl.raltavio.api.enums.RekeningType;

import org.apache.commons.io.IOUtils;
import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

import wouter.is.cool.storage.ConfigHolder;

// The start (Main.onEnable, PluginBootstrap, PermissionRegistrar, PlaceholderExpansion), the admin command, the bank's
// admin menu and the server-wide wipe. Every name, key and message is the erased "": the server's version always
// contains "", so the version gates take their "else" branches, and the one command "" gets every executor in turn.
class StartAndAdminTest extends PluginTestBase {

    // The start: the listeners, the repeating tasks, the command's last executor, tab completer and aliases, the
    // permission "" (its second add is refused, and the start goes on past it).
    @Test
    void theStartRegistersTheListenersTasksCommandAndPermission() {
        // The plug-in's listeners are compared as a list, so the order in which the start
        // registers them is part of the contract. Moving a registration in the start breaks this
        // assertion even when the same listeners remain.
        List<Class<?>> listeners = new ArrayList<>();
        for (Listener listener : server.getPluginManager().getListeners(Main.plugin)) {
            listeners.add(listener.getClass());
        }
        assertEquals(Arrays.asList(InteractListener.class, ChatFormatListener.class, SignListener.class, WorldChangeListener.class,
                me.wouter.minetopia.consumables.ConsumableListener.class,
                me.wouter.minetopia.interact.consumables.ConsumableCooldownListener.class,
                me.wouter.minetopia.interact.consumables.ConsumeListener.class,
                me.wouter.minetopia.combat.CombatListener.class, PlayerEventListener.class,
                me.wouter.minetopia.interact.InventoryListener.class,
                me.wouter.minetopia.gui.menu.ItemProtectionListener.class, ContactListener.class,
                me.wouter.minetopia.interact.CommandSpyListener.class, me.wouter.minetopia.interact.CraftItemListener.class,
                ConnectionListener.class, me.economy.bank.listener.InventoryListener.class, ItemMergeListener.class,
                me.wouter.minetopia.interact.PlayerInteractListener.class, RegionWandListener.class, TargetPotionListener.class,
                // the version gates' else branches: the armour listener, then the join message listener
                ArmorDurabilityListener.class, JoinMessageListener.class), listeners);

        List<String> tasks = new ArrayList<>();
        for (Runnable task : server.getScheduler().getPendingTasks(Main.plugin)) {
            // Only tasks nested in PluginBootstrap are kept, so tasks that other classes schedule
            // for the plug-in don't upset the list. The remaining order is the order in which
            // scheduleTasks starts them.
            if (task.getClass().getEnclosingClass() == PluginBootstrap.class) {
                tasks.add(task.getClass().getSimpleName());
            }
        }
        assertEquals(Arrays.asList("ParticleTask", "PlayerTextUpdater", "PlayerTimeTicker", "CacheCleaner",
                "PlayerStateRefresher", "WorldTimeSync", "PlayerCooldownTask", "ItemCacheClearer", "CooldownCacheClearer",
                "ThrottleCacheClearer", "MinuteRefresher", "SecondaryCacheClearer", "EventCacheClearer"), tasks);

        // Each registration on the same command replaces the previous executor and tab completer,
        // so only the last pair is visible here.
        PluginCommand command = Main.getPluginCommand("");
        assertInstanceOf(MoneyCommand.class, command.getExecutor());
        assertInstanceOf(PartialMatchTabCompleter.class, command.getTabCompleter());
        // seven erased aliases, then the currency's (the main config's "") in lower case and as it is
        String currency = Main.instance.getConfig().getString("");
        List<String> aliases = new ArrayList<>(Collections.nCopies(7, ""));
        // The currency must be set in the main config, or toLowerCase throws a
        // NullPointerException here instead of failing an assertion.
        aliases.addAll(Arrays.asList(currency.toLowerCase(), currency));
        assertEquals(aliases, command.getAliases());

        // The child permission maps to true. The start refuses the second add without throwing, so
        // this first registration is the one that stays.
        assertEquals(Collections.singletonMap("", true), server.getPluginManager().getPermission("").getChildren());
        // a start that threw would have left the plug-in disabled
        assertTrue(Main.plugin.isEnabled());
        assertNotNull(ScoreboardManager.getInstance());
    }

    // PlaceholderAPI holds the plug-in's hook under "", and "" asks it for the player's name.
    @Test
    @SuppressWarnings("unchecked")
    void thePlaceholderHookAnswersThePlayersName() throws Exception {
        Player alice = server.join("alice");
        // PlaceholderAPI keeps its hooks in a private field, read here by reflection.
        // getDeclaredField throws NoSuchFieldException if no such field is declared.
        Field hooks = PlaceholderAPIPlugin.class.getDeclaredField("hooks");
        hooks.setAccessible(true);
        // If nothing is registered under the key, get returns null, and the instance check below
        // then fails cleanly rather than throwing.
        EZPlaceholderHook hook = ((Map<String, EZPlaceholderHook>) hooks.get(server.getPluginManager().getPlugin("PlaceholderAPI"))).get("");

        assertInstanceOf(PlaceholderExpansion.class, hook);
        assertEquals("alice", hook.onPlaceholderRequest(alice, ""));
    }

    /**
     * Calls onCommand directly, bypassing the server's command dispatch. Any permission check seen
     * in these tests is therefore AdminCommand's own.
     */
    static void admin(Player sender, String... args) {
        new AdminCommand().onCommand(sender, Main.getPluginCommand(""), "", args);
    }

    // AdminCommand: "" answers anyone; without permission the message gets the version; an op gets the version lines,
    // stores a value under the main config's "" (saved), and clears it.
    @Test
    void theAdminCommandAnswersChecksPermissionAndSetsAndClearsTheConfigValue() {
        // The message is set before its cache is cleared, so the command reads "no" and not a
        // value cached by an earlier test.
        Main.messages.getConfig().set("", "no");
        Messages.messageCache.clear();
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        bob.setOp(true);

        admin(alice, "");
        admin(alice, "x");
        String version = Main.instance.getDescription().getVersion();
        // the erased pattern "" puts the version between the letters
        assertEquals(Arrays.asList("", version + "n" + version + "o" + version), alice.getMessages());

        admin(bob, "", "x");
        // An op asking for the version gets exactly six lines, and the subList below skips past
        // them.
        assertEquals(Collections.nCopies(6, ""), bob.getMessages());

        admin(bob, "", "x", "y");
        assertEquals("x", Main.instance.getConfig().getString(""));
        // Loading the file from disk shows that the value was saved, not only held in memory.
        assertEquals("x", YamlConfiguration.loadConfiguration(new File(folder, "plugins/Minetopia/config.yml")).getString(""));
        admin(bob, "", "", "y");
        assertFalse("x".equals(Main.instance.getConfig().getString("")));
        // Only the two replies after the six version lines are checked.
        assertEquals(Arrays.asList("xnxox", "no"), bob.getMessages().subList(6, 8));
    }

    // The bank's accounts are the keys of the accounts file, the section that the empty path names, beside the
    // account counter under "" (which must be set); each lists its members under its own id. Every account name
    // contains "", so all count as government accounts.
    static void account(String id, String... members) {
        Main.accountsFile.getConfig().set("", 8);
        // A new ArrayList, because Arrays.asList is fixed-size and code under test may add or
        // remove members in place.
        Main.accountsFile.getConfig().set(id, new ArrayList<>(Arrays.asList(members)));
    }

    // AdminMenu: lists every account, its id in the lore; a click on one opens that account's menu
    // (ShopMenu.handleAccountMenuClick).
    @Test
    void theAdminMenuListsTheAccountsAndAClickOpensOne() {
        Player alice = server.join("alice");
        account("7");
        account("8", alice.getUniqueId().toString());

        AdminMenu.openMenu(alice);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        // Two rows of nine slots; the two accounts fill slots 0 and 1, and slot 2 stays empty.
        assertEquals(18, menu.getSize());
        assertEquals(Material.EMERALD, menu.getItem(0).getType());
        assertEquals(Material.EMERALD, menu.getItem(1).getType());
        assertNull(menu.getItem(2));
        String id = menu.getItem(0).getItemMeta().getLore().get(0);
        // The order of the two accounts in the slots is not fixed here, so the ids are compared as
        // a set. Slot 0's id is then used for the rest of the test.
        assertEquals(new HashSet<>(Arrays.asList("7", "8")), new HashSet<>(Arrays.asList(id, menu.getItem(1).getItemMeta().getLore().get(0))));
        // the name is kept under the account's id, as are its members (the erased prefixes add nothing)
        assertEquals(Main.accountsFile.getConfig().getString(id), menu.getItem(0).getItemMeta().getDisplayName());

        // the account menu's bundles are all turned off (see AccountMenuTest)
        Main.settings.getConfig().set("", "BARRIER");
        // The click is made on the admin menu's slot 0. Cancelling it keeps the emerald from being
        // taken out.
        InventoryClickEvent click = new InventoryClickEvent(alice, menu, 0, false);
        ShopMenu.handleAccountMenuClick(click);
        assertTrue(click.isCancelled());
        AccountHolder holder = (AccountHolder) alice.getOpenInventory().getTopInventory().getHolder();
        assertEquals(RekeningType.BEDRIJF, holder.getAccountType());
        // the lore's list text, whose brackets the erased patterns no longer remove
        assertEquals("[" + id + "]", holder.getCompanyId());
    }

    // ServerWiper.resetAll: for every player PlayerData stores (online or not), money back to the start, off the
    // accounts, the bank values of each world 0, the stored value 0; keys that are no UUID are left alone.
    @Test
    void resetAllWipesEveryStoredPlayer() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        // Bob is offline, so the wipe must reach players known only from PlayerData.
        server.quit("bob");
        // A UUID of no stored player: the wipe must leave it in the member list while removing
        // alice and bob.
        String other = UUID.randomUUID().toString();
        account("7", alice.getUniqueId().toString(), bob.getUniqueId().toString(), other);
        // Listing "world" makes its per-player bank value one of those the wipe resets.
        Main.worldsFile.getConfig().set("world", true);
        for (Player player : Arrays.asList(alice, bob)) {
            Main.economy.depositPlayer(player, 500);
            PlayerData.setInt(player, "", 9);
            Main.playerData.getConfig().set(player.getUniqueId() + "world", 7);
        }
        // A value outside everything the wipe touches; the 5 must survive.
        ConfigHolder.getInstance().getConfig().set("notes", 5);

        ServerWiper.resetAll();
        for (Player player : Arrays.asList(alice, bob)) {
            // The starting amount is 0 in this config, so the 500 deposited must be gone.
            assertEquals(0, Main.economy.getBalance(player));
            assertEquals(0, PlayerData.getInt(player, ""));
            assertEquals(0, Main.playerData.getConfig().getInt(player.getUniqueId() + "world"));
        }
        assertEquals(Collections.singletonList(other), Main.accountsFile.getConfig().getStringList("7"));
        assertEquals(5, ConfigHolder.getInstance().getConfig().getInt("notes"));
    }

    // zipDirectory: the tree's files and folders, named relative to it, without the zip itself when it lies inside.
    @Test
    void zipDirectoryZipsTheTreeWithoutItself() throws IOException {
        Path tree = folder.toPath().resolve("tree");
        Files.createDirectories(tree.resolve("sub"));
        Files.write(tree.resolve("a.txt"), "alpha".getBytes(StandardCharsets.UTF_8));
        Files.write(tree.resolve("sub/b.txt"), "beta".getBytes(StandardCharsets.UTF_8));
        // The zip lies inside the tree it archives, so a walk that included it would try to add
        // the file being written.
        Path zip = tree.resolve("backup.zip");

        ServerWiper.zipDirectory(tree, zip);
        try (ZipFile file = new ZipFile(zip.toFile())) {
            List<String> names = new ArrayList<>();
            for (ZipEntry entry : Collections.list(file.entries())) {
                names.add(entry.getName());
            }
            // Entry names are relative and use '/', and directory entries end in '/'. They are
            // compared as a set because the walk order is not fixed.
            assertEquals(new HashSet<>(Arrays.asList("a.txt", "sub/", "sub/b.txt")), new HashSet<>(names));
            assertEquals("beta", IOUtils.toString(file.getInputStream(file.getEntry("sub/b.txt")), StandardCharsets.UTF_8));
        }
    }

    // zipDirectory: a target that is a directory fails before anything is written into it.
    @Test
    void zipDirectoryFailsOnADirectoryTarget() throws IOException {
        Path tree = Files.createDirectories(folder.toPath().resolve("tree"));
        Files.write(tree.resolve("a.txt"), "alpha".getBytes(StandardCharsets.UTF_8));
        Path target = Files.createDirectories(folder.toPath().resolve("backups"));

        assertThrows(IOException.class, () -> ServerWiper.zipDirectory(tree, target));
        // The target is still an empty directory afterwards, so the failure came before any entry
        // was written.
        assertTrue(Files.isDirectory(target));
        assertEquals(0, target.toFile().list().length);
    }
}
