package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.bank.account.WeeklyRewards;
import me.wouter.minetopia.combat.CombatListener;
import me.wouter.minetopia.commands2.EmergencyCallCommand;
import me.wouter.minetopia.interact.ChatFormatListener;
import me.wouter.minetopia.interact.InteractListener;
import me.wouter.minetopia.interact.consumables.ConsumableCooldownListener;
import me.wouter.minetopia.utils.chests.guard.ChestInteractHandler;
import me.wouter.minetopia.utils.chests.guard.TeleportHandler;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.licensing.ConfigCache;
import me.wouter.minetopia.utils.licensing.PluginBootstrap;
import me.wouter.minetopia.utils.player.PlayerFlags;
import me.wouter.minetopia.utils.player.money.MoneyBoosters;
import me.wouter.minetopia.utils.wager.particles.ParticleLore;

import nl.raltavio.api.events.player.PlayerChangeTimeEvent;
import nl.raltavio.api.events.player.PlayerReceiveLevelPaymentEvent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The timed tasks PluginBootstrap.scheduleTasks starts with the plug-in, as the server's ticks pass. The stand-in
// scheduler runs a task with delay 0 first on tick 1, and a task scheduled during a tick on the next one. Every
// player-data key is the erased "", so the play time's four counters (and the level) are one value.
class TimedTasksTest extends PluginTestBase {

    Player alice;

    @BeforeEach
    void aliceInAListedWorld() {
        // static state the tasks work on outlives a server in one JVM
        PlayerFlags.cooldowns.clear();
        // update(0) recomputes the bonus from the now empty list, so no bonus carries over from an
        // earlier test.
        MoneyBoosters.getEntries().clear();
        MoneyBoosters.update(0);
        PluginBootstrap.playerTextCache.clear();
        alice = server.join("alice");
        // Listing alice's world makes the play time task count her.
        Main.worldsConfig.getConfig().set(alice.getWorld().getName(), true);
    }

    @AfterEach
    void forgetTheTextSwitch() {
        // the text task's switch and message are cached statically; the next server reads them anew
        ConfigCache.textDisplayEnabled = null;
        ConfigCache.displayText = null;
    }

    int playTime(Player player) {
        return PlayerData.getInt(player, "");
    }

    // Play time: a player in a listed world gains 15 each run (every 300 ticks from tick 1), the time event fired for
    // that player each run; a player in an unlisted world is left alone.
    @Test
    void playTimeGrowsInAListedWorldOnly() {
        List<Player> changed = new ArrayList<>();
        // Registered for the plug-in, so this listener goes away with it.
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onChange(PlayerChangeTimeEvent event) {
                changed.add(event.getPlayer());
            }
        }, Main.plugin);
        Player bob = server.join("bob");
        // A new world that is not listed, so bob's play time must stay 0.
        bob.teleport(new Location(server.createWorld("other"), 0, 64, 0));

        // The play time task first runs on tick 1.
        server.tick(1);
        assertEquals(15, playTime(alice));
        assertEquals(0, playTime(bob));
        assertEquals(Collections.singletonList(alice), changed);

        // Ticks 2 to 300 have no run; the next comes on tick 301 (runs on ticks 1, 301, 601, ...).
        server.tick(299);
        assertEquals(15, playTime(alice));
        server.tick(1);
        assertEquals(30, playTime(alice));
        assertEquals(0, playTime(bob));
        // The event fires once per run and only for alice.
        assertEquals(2, changed.size());
    }

    // Play time: the run that takes the counters past 60 (from 59) schedules the level payment, which the next tick
    // pays into the player's Vault balance: the levels table's amount for the level, the same value, now 60.
    @Test
    void crossingSixtyPaysTheLevelPaymentOnTheNextTick() {
        // The payment switch is on, and the levels table pays 250 for level 60.
        Main.settings.getConfig().set("", true);
        Main.settings.getConfig().set("60", 250.0);
        PlayerData.setInt(alice, "", 59);
        double before = Main.economy.getBalance(alice);

        server.tick(1);
        assertEquals(60, playTime(alice));
        // Tick 1 only schedules the payment, so the balance is unchanged until tick 2.
        assertEquals(before, Main.economy.getBalance(alice), 0.001);
        server.tick(1);
        assertEquals(before + 250, Main.economy.getBalance(alice), 0.001);
        // The payment is announced with exactly one message.
        assertEquals(1, alice.getMessages().size());
    }

    // Play time: a listener that cancels the level payment event keeps the money from being paid.
    @Test
    void aCancelledLevelPaymentPaysNothing() {
        Main.settings.getConfig().set("", true);
        Main.settings.getConfig().set("60", 250.0);
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onPayment(PlayerReceiveLevelPaymentEvent event) {
                event.setCancelled(true);
            }
        }, Main.plugin);
        PlayerData.setInt(alice, "", 59);
        double before = Main.economy.getBalance(alice);

        // Two ticks cover the run that schedules the payment and the tick that would pay it.
        server.tick(2);
        assertEquals(before, Main.economy.getBalance(alice), 0.001);
        // A cancelled payment also sends no message.
        assertEquals(Collections.emptyList(), alice.getMessages());
    }

    // Cooldowns and boosters (every 1200 ticks): each flag and each booster loses a minute a run and is dropped when
    // none is left; the boosters' bonus counts while the longest one runs.
    @Test
    void cooldownsAndBoostersCountDownAndRunOut() {
        PlayerFlags.cooldowns.put(alice.getUniqueId(), new PlayerFlags.Cooldown(alice.getUniqueId(), 2));
        UUID other = new UUID(0, 1);
        // The flag's UUID belongs to no player and still counts down and is dropped.
        PlayerFlags.cooldowns.put(other, new PlayerFlags.Cooldown(other, 1));
        MoneyBoosters.Entry longer = new MoneyBoosters.Entry(50, 2);
        MoneyBoosters.Entry shorter = new MoneyBoosters.Entry(25, 1);
        MoneyBoosters.getEntries().add(longer);
        MoneyBoosters.getEntries().add(shorter);

        // This task's first run is on tick 1200, not tick 1, so nothing changes before it.
        server.tick(1199);
        assertEquals(2, PlayerFlags.cooldowns.get(alice.getUniqueId()).getRemaining());
        server.tick(1);
        assertEquals(1, PlayerFlags.cooldowns.get(alice.getUniqueId()).getRemaining());
        assertFalse(PlayerFlags.cooldowns.containsKey(other));
        assertEquals(Collections.singletonList(longer), MoneyBoosters.getEntries());
        assertEquals(1, longer.getRemaining(), 0.001);
        // The 25 % booster has run out, so the bonus is the remaining one's 50.
        assertEquals(50, MoneyBoosters.getBonusPercentage(), 0.001);

        // The run on tick 2400 empties both the flags and the boosters.
        server.tick(1200);
        assertTrue(PlayerFlags.cooldowns.isEmpty());
        assertTrue(MoneyBoosters.getEntries().isEmpty());
    }

    // The caches cleared: the clearers whose period is the erased config's 0 (ItemCacheClearer, ThrottleCacheClearer,
    // SecondaryCacheClearer, EventCacheClearer) and WorldTimeSync empty theirs on tick 1; CooldownCacheClearer every
    // 10 ticks.
    @Test
    void theCachesAreEmptiedAsTheTicksPass() {
        CombatListener.recentlyHit.add(alice.getUniqueId());
        ConsumableCooldownListener.cooldowns.put(alice.getUniqueId(), 1);
        InteractListener.arrowShooters.add(alice.getUniqueId());
        ChestInteractHandler.recentClickers.add(alice);
        EmergencyCallCommand.recentCallers.add(alice.getUniqueId());
        ChatFormatListener.cache.put(alice.getUniqueId(), "format");
        InteractListener.interactingPlayers.add(alice.getUniqueId());
        InteractListener.clickedPlayers.add(alice.getUniqueId());
        TeleportHandler.activePlayers.add(alice);

        server.tick(1);
        assertTrue(CombatListener.recentlyHit.isEmpty());
        assertTrue(ConsumableCooldownListener.cooldowns.isEmpty());
        assertTrue(InteractListener.arrowShooters.isEmpty());
        assertTrue(ChestInteractHandler.recentClickers.isEmpty());
        assertTrue(EmergencyCallCommand.recentCallers.isEmpty());
        assertTrue(ChatFormatListener.cache.isEmpty());
        // These three are emptied by CooldownCacheClearer, which has not run by tick 1.
        assertFalse(InteractListener.interactingPlayers.isEmpty());
        assertFalse(InteractListener.clickedPlayers.isEmpty());
        assertFalse(TeleportHandler.activePlayers.isEmpty());

        // Tick 10 is CooldownCacheClearer's first run.
        server.tick(9);
        assertTrue(InteractListener.interactingPlayers.isEmpty());
        assertTrue(InteractListener.clickedPlayers.isEmpty());
        assertTrue(TeleportHandler.activePlayers.isEmpty());
    }

    // Weekly rewards (tick 120): a stored earlier week is replaced by the current one and every player whose
    // reward switch (the value "") is on is rewarded, each reward logged.
    @Test
    void aNewWeekIsStoredAndRewardsThePlayers() {
        // The week is read from WeeklyRewards, so the test holds on any date.
        int week = WeeklyRewards.getWeekOfYear();
        Main.dataFile.getConfig().set("", week - 1);
        Main.worldsConfig.getConfig().set(alice.getWorld().getName(), null); // so the play time leaves "" alone
        PlayerData.setBoolean(alice, "", true);

        server.tick(119);
        assertEquals(week - 1, Main.dataFile.getConfig().getInt(""));
        server.tick(1);
        assertEquals(week, Main.dataFile.getConfig().getInt(""));
        assertEquals(0, playTime(alice));
        // The log is passed as the failure message so that a missing line shows what was logged.
        assertTrue(log.contains("[Minetopia] " + alice.getUniqueId() + "00"), log.toString());
    }

    // Weekly rewards: the first week of a year follows the last week of the one before.
    @Test
    void theFirstWeekOfAYearRewardsThePlayers() {
        int week = WeeklyRewards.getWeekOfYear();
        // The stored week always differs from the current one: 53 if the current week is 52,
        // otherwise 52.
        Main.dataFile.getConfig().set("", week == 52 ? 53 : 52);
        Main.worldsConfig.getConfig().set(alice.getWorld().getName(), null);
        PlayerData.setBoolean(alice, "", true);

        server.tick(120);
        assertEquals(week, Main.dataFile.getConfig().getInt(""));
        assertTrue(log.contains("[Minetopia] " + alice.getUniqueId() + "00"), log.toString());
    }

    // Weekly rewards: in the stored week nothing is rewarded.
    @Test
    void theSameWeekRewardsNothing() {
        int week = WeeklyRewards.getWeekOfYear();
        Main.dataFile.getConfig().set("", week);
        Main.worldsConfig.getConfig().set(alice.getWorld().getName(), null);
        PlayerData.setBoolean(alice, "", true);

        server.tick(120);
        assertEquals(week, Main.dataFile.getConfig().getInt(""));
        assertTrue(PlayerData.getBoolean(alice, ""));
        // In the stored week, no reward line is logged.
        assertFalse(log.contains("[Minetopia] " + alice.getUniqueId() + "00"));
    }

    // Text display (every 40 ticks, when the main config's "" switch is on): a player with the scoreboard in a
    // listed world is shown the message on the action bar, with the player's placeholders filled in.
    @Test
    void theTextLineIsFilledInForAPlayerWithTheScoreboard() {
        Main.plugin.getConfig().set("", true);
        // The switch is cached statically, so the cache is cleared after setting it or the task
        // would read an old value.
        ConfigCache.textDisplayEnabled = null;
        ConfigCache.displayText = null;
        // The message cache is cleared so the new message is read.
        Messages.messageCache.clear();
        Main.messages.getConfig().set("", "&aHi <Speler>");
        Player carol = server.join("carol");

        // The text task first runs on tick 40.
        server.tick(39);
        assertFalse(PluginBootstrap.playerTextCache.containsKey(carol.getUniqueId()));
        server.tick(1);
        // "&a" becomes the colour code §a, and <Speler> becomes the player's name. Only carol, who
        // joined after the switch was set, has an entry.
        assertEquals("\u00a7aHi carol", PluginBootstrap.playerTextCache.get(carol.getUniqueId()));
        assertFalse(PluginBootstrap.playerTextCache.containsKey(alice.getUniqueId()));
        // shown on carol's action bar only
        assertTrue(printed.toString().contains("[carol] (action bar) \u00a7aHi carol"));
        assertFalse(printed.toString().contains("[alice] (action bar)"));
    }

    // Particles (every 5 ticks, spawned on the next tick): the particle named in a worn item's lore is spawned at
    // the player.
    @Test
    void aWornItemsParticleIsSpawned() {
        ItemStack helmet = ParticleLore.addParticle(Particle.FLAME, new ItemStack(Material.DIAMOND_HELMET));
        alice.getInventory().setHelmet(helmet);

        // Tick 5 finds the particle and tick 6 spawns it.
        server.tick(5);
        assertEquals(Collections.emptyList(), alice.getWorld().getSpawnedParticles());
        server.tick(1);
        assertEquals(Collections.singletonList(Particle.FLAME), alice.getWorld().getSpawnedParticles());
    }
}
