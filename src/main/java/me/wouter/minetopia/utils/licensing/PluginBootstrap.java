/*
 * Wires up the plugin at start-up: it registers event listeners, command executors and a shared
 * tab completer, schedules a set of repeating tasks, and prepares the config files after moving
 * five legacy data files to new names. The static entry points registerListeners, scheduleTasks,
 * registerCommands and setupConfigs each handle one of these jobs. The only state held at class
 * level is a per-player text cache and the run counter that decides when that cache is emptied.
 * The repeating tasks are private nested runnables. Some gather data or clear caches off the main
 * thread, while others run on the main thread, including the world time task and the particle
 * spawner. Several tasks read or save configs that setupConfigs initializes, such as the worlds,
 * autosave and player data files.
 */
package me.wouter.minetopia.utils.licensing;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.balance.PartialMatchTabCompleter;
import me.wouter.minetopia.bank.command.BusinessCommand;
import me.wouter.minetopia.bank.command.ItemKitCommand;
import me.wouter.minetopia.bank.command.PlayerDataCommand;
import me.wouter.minetopia.bank.command.PlayerInfoCommand;
import me.wouter.minetopia.bank.command.RekeningCommand;
import me.wouter.minetopia.economy.commands.ConfigMessageCommand;
import me.wouter.minetopia.economy.commands.EconomyCommand;
import me.wouter.minetopia.economy.commands.HelmetCommand;
import me.wouter.minetopia.economy.commands.PlayerListCommand;
import me.wouter.minetopia.economy.commands.StatsCommand;
import me.wouter.minetopia.economy.commands.StormCheckCommand;
import me.wouter.minetopia.economy.commands.TogglePlayerCommand;
import me.wouter.minetopia.economy.commands.ToggleSubscriptionCommand;
import me.wouter.minetopia.commands.LimitCommand;
import me.wouter.minetopia.commands.MessageCommand;
import me.wouter.minetopia.commands.ReplyCommand;
import me.wouter.minetopia.commands.SetLimitCommand;
import me.wouter.minetopia.commands.TitleCommand;
import me.wouter.minetopia.commands.TrustCommand;
import me.wouter.minetopia.commands.ValueCommand;
import me.wouter.minetopia.commands.groups.GroupAdminCommand;
import me.wouter.minetopia.commands.groups.GroupInfoCommand;
import me.wouter.minetopia.commands.groups.HelpCommand;
import me.wouter.minetopia.command.InventoryMenus;
import me.wouter.minetopia.command.RegionItemCommand;
import me.wouter.minetopia.command.ItemFactory;
import me.wouter.minetopia.commands3.LeaderboardCommand;
import me.wouter.minetopia.command.LootCrateCommand;
import me.wouter.minetopia.command.MenuOpenCommand;
import me.wouter.minetopia.command.PotionShopCommand;
import me.wouter.minetopia.command.RegionBlockValueCommand;
import me.wouter.minetopia.books.BookCommand;
import me.wouter.minetopia.books.BookCommandVariant;
import me.wouter.minetopia.books.FourArgBookCommand;
import me.wouter.minetopia.books.LanguageBookCommand;
import me.wouter.minetopia.books.PlainBookCommand;
import me.wouter.minetopia.books.SecondArgTitleBookCommand;
import me.wouter.minetopia.books.SimpleBookCommand;
import me.wouter.minetopia.books.ThreeArgBookCommand;
import me.wouter.minetopia.commands3.AdminCommand;
import me.wouter.minetopia.commands3.BypassCommand;
import me.wouter.minetopia.commands.InventoryCommand;
import me.wouter.minetopia.commands.player.MoneyCommand;
import me.wouter.minetopia.commands3.PayoutCommand;
import me.wouter.minetopia.commands3.PlayerCommand;
import me.wouter.minetopia.commands3.StaffChatCommand;
import me.wouter.minetopia.commands3.ToggleCommand;
import me.wouter.minetopia.commands3.ToggleCommand2;
import me.wouter.minetopia.commands3.WarpCommand;
import me.wouter.minetopia.commands3.WorldCommand;
import me.wouter.minetopia.commands4.RegionCommand;
import me.wouter.minetopia.commands4.RegionListCommand;
import me.wouter.minetopia.commands4.WandCommand;
import me.wouter.minetopia.region.command.CreateRegionCommand;
import me.wouter.minetopia.region.command.CreateRegionFromSelectionCommand;
import me.wouter.minetopia.region.command.RemoveRegionCommand;
import me.wouter.minetopia.commands2.EmergencyCallCommand;
import me.wouter.minetopia.commands2.EnderChestCommand;
import me.wouter.minetopia.commands2.InventorySpyCommand;
import me.wouter.minetopia.commands2.KitMenuCommand;
import me.wouter.minetopia.commands2.MaterialRulesCommand;
import me.wouter.minetopia.commands2.PlayerNotesCommand;
import me.wouter.minetopia.commands2.PointsCommand;
import me.wouter.minetopia.commands2.SpectateCommand;
import me.wouter.minetopia.bank.account.WeeklyRewards;
import me.wouter.minetopia.trustedaccounts.AccountCommand;
import me.wouter.minetopia.heads.HeadCommand;
import me.wouter.minetopia.menu.ranking.ContactListener;
import me.wouter.minetopia.interact.ChatFormatListener;
import me.wouter.minetopia.interact.ConnectionListener;
import me.wouter.minetopia.interact.SignListener;
import me.wouter.minetopia.interact.InteractListener;
import me.wouter.minetopia.interact.ItemMergeListener;
import me.wouter.minetopia.interact.TradeBlockListener;
import me.wouter.minetopia.interact.TradeListener;
import me.wouter.minetopia.interact.PlayerEventListener;
import me.wouter.minetopia.interact.RegionWandListener;
import me.wouter.minetopia.interact.TargetPotionListener;
import me.wouter.minetopia.interact.WorldChangeListener;
import me.wouter.minetopia.combat.CombatListener;
import me.wouter.minetopia.interact.consumables.ConsumableCooldownListener;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.licensing.permissions.CommandRegistrar;
import me.wouter.minetopia.utils.player.VariableManager;
import me.wouter.minetopia.utils.chests.guard.ChestInteractHandler;
import me.wouter.minetopia.utils.chests.guard.TeleportHandler;
import me.wouter.minetopia.utils.wager.particles.ParticleCommand;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.events.player.PlayerChangeTimeEvent;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.storage.AltConfigHolder;
import wouter.is.cool.storage.DataFile;
import wouter.is.cool.storage.PunishmentStore;

// Orchestrates listener registration, scheduled tasks, and command/tab-completer wiring.
@NeverGonnaGiveYouUp
public class PluginBootstrap implements FrikandelBroodje {

    // Registration
    @NeverGonnaGiveYouUp
    public static void registerListeners(){
        // Each listener is a fresh instance passed to the array helper below with Main.instance as
        // owner, so Bukkit ties every handler to this plugin and drops them when it is disabled.
        // The two InventoryListener entries are distinct classes with the same simple name, which
        // is why both are written fully qualified.
        registerListeners(
                Main.instance,
                new Listener[]{
                new InteractListener(),
                new ChatFormatListener(),
                new SignListener(),
                new WorldChangeListener(),
                new me.wouter.minetopia.consumables.ConsumableListener(),
                new me.wouter.minetopia.interact.consumables.ConsumableCooldownListener(),
                new me.wouter.minetopia.interact.consumables.ConsumeListener(),
                new me.wouter.minetopia.combat.CombatListener(),
                new PlayerEventListener(),
                new me.wouter.minetopia.interact.InventoryListener(),
                new me.wouter.minetopia.gui.menu.ItemProtectionListener(),
                new ContactListener(),
                new me.wouter.minetopia.interact.CommandSpyListener(),
                new me.wouter.minetopia.interact.CraftItemListener(),
                new ConnectionListener(),
                new me.economy.bank.listener.InventoryListener(),
                new ItemMergeListener(),
                new me.wouter.minetopia.interact.PlayerInteractListener(),
                new RegionWandListener(),
                new TargetPotionListener()
                }
        );

        // NPC click handling is registered only when the plugin named in this check is loaded and
        // enabled; isPluginEnabled simply returns false when it is absent, so a missing plugin is
        // not an error.
        if (Bukkit.getPluginManager().isPluginEnabled(SDBPlayer.F(""))) {
            Bukkit.getPluginManager().registerEvents(new me.wouter.minetopia.interact.NpcClickListener(), Main.instance);
        }

        // Branches on the server version text: when it lacks the tested substring a
        // JoinMessageListener is registered with a message string, otherwise the armor durability
        // listener is registered instead; the check below is evaluated separately.
        if (!Bukkit.getVersion().contains(SDBPlayer.F(""))) {
            Bukkit.getServer().getPluginManager().registerEvents(new JoinMessageListener(SDBPlayer.F("")), Main.instance);
        } else {
            Bukkit.getPluginManager().registerEvents(new me.wouter.minetopia.combat.ArmorDurabilityListener(), Main.instance);
        }

        // Trade listeners are registered only when the version text lacks this substring;
        // otherwise four warning lines are logged and a JoinMessageListener takes their place.
        if(!Bukkit.getVersion().contains(SDBPlayer.F(""))){
            Bukkit.getServer().getPluginManager().registerEvents(new TradeListener(), Main.instance);
            Bukkit.getServer().getPluginManager().registerEvents(new TradeBlockListener(), Main.instance);
        } else {
            // Four separate warning calls produce four log lines, each carrying the plugin
            // logger's own prefix.
            Main.instance.getLogger().warning(SDBPlayer.F(""));
            Main.instance.getLogger().warning(SDBPlayer.F(""));
            Main.instance.getLogger().warning(SDBPlayer.F(""));
            Main.instance.getLogger().warning(SDBPlayer.F(""));
            Bukkit.getServer().getPluginManager().registerEvents(new JoinMessageListener(SDBPlayer.F("")), Main.instance);
        }
    }

    /**
     * Registers each listener in array order against the given plugin; an empty array registers
     * nothing.
     */
    @NeverGonnaGiveYouUp
    public static void registerListeners(Plugin instance, Listener[] listeners) {
        for(Listener listener : listeners) {
            Bukkit.getServer().getPluginManager().registerEvents(listener, instance);
        }
    }

    // Scheduling
    @NeverGonnaGiveYouUp
    public static void scheduleTasks() {
        // Periods are in server ticks, 20 per second at full speed, so 5 ticks is a quarter second
        // and particles are gathered four times a second off the main thread.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.instance, new ParticleTask(), 5L, 5L);
        // The text display refreshes every 40 ticks, i.e. every 2 seconds, with its first run
        // after 2 seconds.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.instance, new PlayerTextUpdater(), 40L, 40L);
        // 300 ticks is 15 seconds with no initial delay. PlayerTimeTicker adds 15 to its minute
        // value on each run, so that value advances one unit per real second.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.instance, new PlayerTimeTicker(), 0L, 300L);
        // The first run comes after 120 ticks (6 seconds), then every 800 * 20 = 16000 ticks,
        // which is 800 seconds, a little over 13 minutes.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.instance, new CacheCleaner(), 120L , 800 * 20L);
        // The first run comes after 1 second, then every 150 * 20 = 3000 ticks, or 2.5 minutes.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.instance, new PlayerStateRefresher(), 20L, 150 * 20L);
        // World time sync runs on the main thread because it changes world time and game rules. It
        // starts immediately and repeats every 600 ticks (30 seconds).
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.instance, new WorldTimeSync(), 0L, 600L);
        // Cooldowns and boosters tick once a minute: 20 * 60 = 1200 ticks for both the delay and
        // the period.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.instance, new PlayerCooldownTask(), 20 * 60L, 20 * 60L);
        // This config value is read in minutes and turned into ticks by * 20 * 60, so a value of 5
        // gives 6000 ticks for both the delay and the period.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.instance, new ItemCacheClearer(),
                Main.instance.getConfig().getInt(SDBPlayer.F("")) * 20 * 60L,
                Main.instance.getConfig().getInt(SDBPlayer.F("")) * 20 * 60L);

        // Runs every 10 ticks (half a second), off the main thread.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.instance, new CooldownCacheClearer(), 10L, 10L);
        // This config value is in seconds, and * 20 turns, for example, 30 into 600 ticks.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.instance, new ThrottleCacheClearer(),
                Main.instance.getConfig().getInt(SDBPlayer.F("")) * 20L,
                Main.instance.getConfig().getInt(SDBPlayer.F("")) * 20L);
        // The first run comes after one minute (1200 ticks), then every 15 * 60 * 20 = 18000
        // ticks, which is 15 minutes.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.instance, new MinuteRefresher(), 20 * 60L, 15 * 60 * 20L);

        // A minute-based config value, converted the same way as the item cache period: 10 minutes
        // gives 12000 ticks.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.instance, new SecondaryCacheClearer(), Main.instance.getConfig().getInt(SDBPlayer.F("")) * 60 * 20L, Main.instance.getConfig().getInt(SDBPlayer.F("")) * 60 * 20L);
        // A second-based config value: 3 seconds gives 60 ticks.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.instance, new EventCacheClearer(), Main.instance.getConfig().getInt(SDBPlayer.F("")) * 20L, Main.instance.getConfig().getInt(SDBPlayer.F("")) * 20L);
    }

    /**
     * Run counter for PlayerTextUpdater. That task raises it by 2 per run and compares it with 45
     * to decide when the text cache is emptied; nothing else in this file touches it.
     */
    @NeverGonnaGiveYouUp
    private static int tickCounter = 0;

    /**
     * Resolved display text per player UUID, filled lazily by PlayerTextUpdater so placeholders
     * are replaced once per player and reused until the map is cleared. The map is public, so
     * other code can read or clear it too.
     */
    @NeverGonnaGiveYouUp
    public static HashMap<UUID, String> playerTextCache = new HashMap<>();

    // Periodic tasks
    private @NeverGonnaGiveYouUp static class ParticleTask implements Runnable, FrikandelBroodje {
        @Override
        public @NeverGonnaGiveYouUp void run() {
            // A copy of the online players is taken so the loop works on a fixed list even if
            // players join or leave while it runs.
            List<Player> playerList = new ArrayList<>(Bukkit.getOnlinePlayers());
            HashMap<Player, List<Particle>> playerListHashMap = new HashMap<>();

            for(Player player : playerList) {
                // Particle lists are looked up here on the async thread, so only the spawning step
                // needs main-thread time.
                playerListHashMap.put(player, me.wouter.minetopia.utils.wager.particles.ParticleLore.getPlayerParticles(player));
            }

            // Checked just before handing work back, because Bukkit refuses to schedule tasks for
            // a disabled plugin. A run that overlaps shutdown stops here instead of throwing.
            if (Main.instance == null || !Main.instance.isEnabled()) return;
            // Particles are collected off-thread, then spawned on the main thread
            Bukkit.getScheduler().runTask(Main.instance, new ParticleSpawner(playerListHashMap));
        }

        @Override
        public void ikBenEenVreetzak() {}

        /**
         * Carries the player-to-particles map built on the async thread and spawns the listed
         * particles when it runs on the main thread.
         */
        private @NeverGonnaGiveYouUp static class ParticleSpawner implements Runnable, FrikandelBroodje {

            /**
             * The empty map from the initializer is replaced by the constructor argument, which is
             * kept as given and not copied.
             */
            HashMap<Player, List<Particle>> playerListHashMap = new HashMap<>();

            @NeverGonnaGiveYouUp
            ParticleSpawner(HashMap<Player, List<Particle>> playerListHashMap) {
                this.playerListHashMap = playerListHashMap;
            }

            @Override
            public @NeverGonnaGiveYouUp void run() {
                // For each player, every particle in its list is shown through
                // ParticleUtil.showParticle, in list order.
                for (Player player : this.playerListHashMap.keySet()) {
                    List<Particle> particles = this.playerListHashMap.get(player);

                    for (Particle particle : particles) {
                        me.wouter.minetopia.utils.wager.particles.ParticleUtil.showParticle(player, particle);
                    }
                }
            }

            @Override
            public void ikBenEenVreetzak() {}
        }
    }

    /**
     * Async task that, every 2 seconds, shows each eligible player the display text from
     * ConfigCache, with placeholders resolved per player and cached in playerTextCache.
     */
    private @NeverGonnaGiveYouUp static class PlayerTextUpdater implements Runnable, FrikandelBroodje {
        @Override
        public @NeverGonnaGiveYouUp void run() {
            // While the text display is switched off in ConfigCache, nothing is shown and the run
            // counter does not advance.
            if (!ConfigCache.isTextDisplayEnabled()) {
                return;
            }

            String displayText = ConfigCache.getDisplayText();

            // The counter starts at 0 and rises by 2 per run, so this check first passes on the
            // 24th run, when it reads 46, about 48 seconds after scheduling; this file never
            // lowers it. Clearing before the loop means that run resolves every text afresh.
            if (tickCounter >= 45) {
                PluginBootstrap.playerTextCache.clear();
            }

            tickCounter += 2;

            for (Player player : new ArrayList<>(Bukkit.getOnlinePlayers())) {
                // Only players in a world listed by ConfigCache who already have a scoreboard
                // entry get the text; others are skipped and get no cache entry.
                if (ConfigCache.getWorldNames().contains(player.getWorld().getName())
                        && ScoreboardManager.getInstance().scoreboards.containsKey(player.getUniqueId())) {
                    // Placeholders are resolved only on a cache miss, so a player's text stays as
                    // first resolved until the cache is cleared.
                    if (!PluginBootstrap.playerTextCache.containsKey(player.getUniqueId())) {
                        PluginBootstrap.playerTextCache.put(player.getUniqueId(), VariableManager.replacePlaceholders(player, displayText, ""));
                    }
                    me.wouter.minetopia.utils.ui.TextDisplay.show(player, PluginBootstrap.playerTextCache.get(player.getUniqueId()));
                }
            }
        }

        @Override
        public void ikBenEenVreetzak() {}
    }

    /**
     * Async task, every 15 seconds, that advances stored per-player time counters, carries
     * rollovers up to weeks, pays a periodic bonus and fires PlayerChangeTimeEvent.
     */
    private @NeverGonnaGiveYouUp static class PlayerTimeTicker implements Runnable, FrikandelBroodje {
        @Override
        public @NeverGonnaGiveYouUp void run() {
            for (Player player : new ArrayList<>(Bukkit.getOnlinePlayers())) {
                // Players whose world name is not present in the worlds config are skipped, and
                // their counters are left untouched.
                if(!Main.worldsConfig.getConfig().contains(player.getWorld().getName())) continue;
                String l = SDBPlayer.F("");
                String h = API.F("");
                String d = SDBPlayer.F("");
                String w = API.F("");
                // Four counters are read up front. The later rollover checks compare these local
                // values, which the post-increments below keep equal to what was written.
                int minutes = me.wouter.minetopia.utils.config.PlayerData.getInt(player, l);
                int hours = me.wouter.minetopia.utils.config.PlayerData.getInt(player, h);
                int days = me.wouter.minetopia.utils.config.PlayerData.getInt(player, d);
                int weeks = me.wouter.minetopia.utils.config.PlayerData.getInt(player, w);

                // Each run adds 15 to the minute value and writes it back before any rollover
                // check.
                minutes += 15;
                me.wouter.minetopia.utils.config.PlayerData.setInt(player, SDBPlayer.F(""), minutes);

                // At 60 or more, one stored counter is reset to 0 and the hour value is stored as
                // hours + 1. The expression hours++ + 1 stores the old value plus one and also
                // raises the local copy, so the checks below see the new count: with hours at 9,
                // both the stored and the local value become 10.
                if (minutes >= 60) {
                    me.wouter.minetopia.utils.config.PlayerData.setInt(player, API.F(""), 0);
                    me.wouter.minetopia.utils.config.PlayerData.setInt(player, SDBPlayer.F(""), hours++ + 1);
                    // The payout fires when the new hour count is a multiple of 10 and a boolean
                    // in the main config is on. For example, a configured amount of 100 with a 25
                    // percent booster bonus gives a multiplier of 1.25 and a payment of 125.
                    if (hours % 10 == 0 && Main.instance.getConfig().getBoolean(API.F(""))) {
                        double multiplier = 1 + (me.wouter.minetopia.utils.player.money.MoneyBoosters.getBonusPercentage() / 100.0);
                        // The amount is parsed with Double.valueOf. A missing entry throws
                        // NullPointerException and non-numeric text throws NumberFormatException,
                        // ending this pass before the remaining players.
                        double amount = Double.valueOf(Main.instance.getConfig().getString(SDBPlayer.F(""))) * multiplier;
                        me.wouter.minetopia.utils.player.balance.PlayerBalance.addMoney(player, amount);
                        // replaceAll treats the placeholder argument as a regular expression and
                        // the formatted amount as a replacement string, in which $ and backslash
                        // have special meaning.
                        player.sendMessage(Messages.getMessage(player, API.F("")).replaceAll(SDBPlayer.F(""), me.wouter.minetopia.utils.player.balance.PlayerBalance.formatMoney(amount)));
                        nl.raltavio.api.API.updateScoreboard(player);
                    }
                }
                // Compared against the already raised local hour value. Traced: minutes 45, hours
                // 59 and days 3 become minutes 60, hours stored as 60, and then days stored as 4,
                // all in one run, with level payments and consumable effect ticks running at that
                // point.
                if (hours >= 60) {
                    me.wouter.minetopia.utils.config.PlayerData.setInt(player, API.F(""), 0);
                    me.wouter.minetopia.utils.config.PlayerData.setInt(player, SDBPlayer.F(""), days++ + 1);

                    me.wouter.minetopia.utils.player.LevelPayments.tick(player);
                    me.wouter.minetopia.interact.consumables.ConsumableEffects.tick(player);
                }
                // The same pattern one level up: once the raised local day value reaches 24, a
                // configured slot bonus may be added, one counter is reset to 0, and weeks is
                // stored as weeks + 1.
                if (days >= 24) {
                    if(Main.instance.getConfig().getBoolean(API.F(""))) {
                        // When the matching config boolean is on, slots are set to the current
                        // count from PlayerStats plus a configured increment; for example, 9 slots
                        // and an increment of 1 store 10.
                        final int slots = me.wouter.minetopia.utils.player.PlayerStats.getSlots(player);
                        me.wouter.minetopia.utils.config.PlayerData.setInt(
                                player,
                                SDBPlayer.F(""),
                                slots + Main.instance.getConfig().getInt(API.F(""))
                        );
                    }

                    me.wouter.minetopia.utils.config.PlayerData.setInt(player, SDBPlayer.F(""), 0);
                    me.wouter.minetopia.utils.config.PlayerData.setInt(player, API.F(""), weeks++ + 1);
                }

                // Fired for every processed player on every run, whether or not any counter rolled
                // over.
                PlayerChangeTimeEvent event = new PlayerChangeTimeEvent(player);
                Bukkit.getPluginManager().callEvent(event);
            }
            // Set once per run after the loop, even when no player was processed.
            PlayerData.initialized = false;
        }

        @Override
        public void ikBenEenVreetzak() {}
    }

    /**
     * Off the main thread every 800 seconds, week rollover handling, a player data save and a
     * clear of the API player data cache run back to back in one pass.
     */
    private @NeverGonnaGiveYouUp static class CacheCleaner implements Runnable, FrikandelBroodje {
        @Override
        public @NeverGonnaGiveYouUp void run() {
            me.wouter.minetopia.bank.account.WeeklyRewards.processWeekChange();
            PlayerData.save();
            nl.raltavio.api.API.clearPlayerDataCache();
        }

        @Override
        public void ikBenEenVreetzak() {}
    }

    private @NeverGonnaGiveYouUp static class PlayerStateRefresher implements Runnable, FrikandelBroodje {
        @Override
        public @NeverGonnaGiveYouUp void run() {
            for (Player player : new ArrayList<>(Bukkit.getOnlinePlayers())) {
                // Punishments are processed for each online player from a copy of the list, with
                // the second argument false. The two config saves run only after every player has
                // been handled.
                wouter.is.cool.storage.PunishmentStore.getInstance().processPunishments(player, false);
            }

            Main.autosaveConfig.save();
            Main.worldsConfig.save();
        }

        @Override
        public void ikBenEenVreetzak() {}
    }

    private @NeverGonnaGiveYouUp static class WorldTimeSync implements Runnable, FrikandelBroodje {
        @Override
        public @NeverGonnaGiveYouUp void run() {
            // World time is forced only while this main-config boolean is on; the chat cache clear
            // and the effect refresh below run on every pass regardless.
            if (Main.instance.getConfig().getBoolean(wouter.is.cool.SDBPlayer.F(""))) {
                // Each top-level key of the worlds config is treated as a world name, and keys
                // with no loaded world of that name are skipped.
                for (String worldName : Main.worldsConfig.getConfig().getKeys(false)) {
                    World world = Bukkit.getWorld(worldName);

                    if (world == null) {
                        continue;
                    }

                    SimpleDateFormat dateFormat = new SimpleDateFormat(SDBPlayer.F(""));
                    // The shifted time is formatted with the pattern, a suffix is appended, and
                    // the whole text is parsed as an int. A result that is not a plain integer
                    // throws NumberFormatException.
                    final int ingameHour = Integer.parseInt(dateFormat.format(VariableManager.getShiftedTime()) + wouter.is.cool.SDBPlayer.F(""));
                    int hour = ingameHour;

                    // Minecraft world time runs from 0 to 23999 per day, with 0 at 06:00 and 6000
                    // at noon, so a value counted at 1000 per hour from midnight is moved back by
                    // 6000 and wrapped into range. For example, 14000 becomes 8000, while 3000
                    // becomes -3000 and then 21000.
                    hour -= 6000;
                    if (hour < 0) {
                        hour = hour + 24000;
                    }

                    // The game rule is set before the time on every pass, for every listed world.
                    world.setGameRuleValue(SDBPlayer.F(""), wouter.is.cool.SDBPlayer.F(""));
                    world.setTime(hour);
                }
            }

            // The chat format cache is emptied every 30 seconds, so any entry lasts at most about
            // that long.
            ChatFormatListener.cache.clear();

            for (Player player : new ArrayList<>(Bukkit.getOnlinePlayers())) {
                me.wouter.minetopia.interact.consumables.ConsumableEffects.refresh(player);
            }
        }

        @Override
        public void ikBenEenVreetzak() {}
    }

    /**
     * Async task, run once a minute, that counts down player cooldowns and money boosters.
     */
    private @NeverGonnaGiveYouUp static class PlayerCooldownTask implements Runnable, FrikandelBroodje {
        @Override
        public @NeverGonnaGiveYouUp void run() {
            // Each tracked cooldown is ticked once per run and expired once its remaining value is
            // 0 or less; the key set of the map is iterated directly.
            for (UUID playerUUID : me.wouter.minetopia.utils.player.PlayerFlags.cooldowns.keySet()) {
                me.wouter.minetopia.utils.player.PlayerFlags.Cooldown playerCooldowns = me.wouter.minetopia.utils.player.PlayerFlags.cooldowns.get(playerUUID);

                playerCooldowns.tick();

                if (playerCooldowns.getRemaining() <= 0) {
                    playerCooldowns.expire();
                }
            }


            // The largest remaining value is taken before the decrement. For example, boosters at
            // 90 and 30 give 90, update receives 1.5, and the boosters are left at 89 and 29.
            double longestCooldown = 0;
            // Working on a copy lets MoneyBoosters.remove drop entries during the loop without
            // disturbing the iteration.
            ArrayList<me.wouter.minetopia.utils.player.money.MoneyBoosters.Entry> boosters = new ArrayList<>(me.wouter.minetopia.utils.player.money.MoneyBoosters.getEntries());
            for (me.wouter.minetopia.utils.player.money.MoneyBoosters.Entry booster : boosters) {
                if (booster.getRemaining() > longestCooldown) {
                    longestCooldown = booster.getRemaining();
                }

                booster.setRemaining(booster.getRemaining() - 1);

                // A booster at 1 drops to 0 in this run and is removed at once.
                if (booster.getRemaining() <= 0) {
                    me.wouter.minetopia.utils.player.money.MoneyBoosters.remove(booster);
                }
            }

            me.wouter.minetopia.utils.player.money.MoneyBoosters.update(longestCooldown / 60);
        }

        @Override
        public void ikBenEenVreetzak() {}
    }

    private @NeverGonnaGiveYouUp static class ItemCacheClearer implements Runnable, FrikandelBroodje {
        @Override
        public @NeverGonnaGiveYouUp void run() {
            // Emptied on the main thread at a config-defined minute interval, so a consumable
            // cooldown entry lasts at most one such interval.
            ConsumableCooldownListener.cooldowns.clear();
        }

        @Override
        public void ikBenEenVreetzak() {}
    }

    /**
     * Runs every half second, so entries in these three collections live no longer than that. It
     * extends BukkitRunnable but is scheduled through the scheduler like the plain Runnable tasks.
     */
    private @NeverGonnaGiveYouUp static class CooldownCacheClearer extends BukkitRunnable implements FrikandelBroodje {
        @Override
        public @NeverGonnaGiveYouUp void run() {
            InteractListener.interactingPlayers.clear();
            InteractListener.clickedPlayers.clear();
            TeleportHandler.activePlayers.clear();
        }

        @Override
        public void ikBenEenVreetzak() {}
    }

    private @NeverGonnaGiveYouUp static class ThrottleCacheClearer implements Runnable, FrikandelBroodje {
        @Override
        public @NeverGonnaGiveYouUp void run() {
            // Cleared on the main thread at a config-defined interval in seconds, which bounds how
            // long a player stays in these two collections.
            InteractListener.arrowShooters.clear();
            ChestInteractHandler.recentClickers.clear();
        }

        @Override
        public void ikBenEenVreetzak() {}
    }

    private @NeverGonnaGiveYouUp static class MinuteRefresher implements Runnable, FrikandelBroodje {
        @Override
        public @NeverGonnaGiveYouUp void run() {
            // Called one minute after scheduling and then every 15 minutes, off the main thread.
            me.wouter.minetopia.utils.wager.model.PluginState.refresh();
        }

        @Override
        public void ikBenEenVreetzak() {}
    }

    private @NeverGonnaGiveYouUp static class SecondaryCacheClearer implements Runnable, FrikandelBroodje {
        @Override
        public @NeverGonnaGiveYouUp void run() {
            // Emptied every configured number of minutes, so a caller listed here is released by
            // the next interval at the latest.
            EmergencyCallCommand.recentCallers.clear();
        }

        @Override
        public void ikBenEenVreetzak() {}
    }

    private static @NeverGonnaGiveYouUp class EventCacheClearer implements Runnable, FrikandelBroodje {
        @Override
        public @NeverGonnaGiveYouUp void run() {
            // Emptied on the main thread every configured number of seconds.
            CombatListener.recentlyHit.clear();
        }

        @Override
        public void ikBenEenVreetzak() {}
    }

    // Command and tab-completer registration
    @NeverGonnaGiveYouUp
    public static void registerCommands() {
        // CommandRegistrar runs first, then each line binds a new executor instance to the name
        // passed to Main.getPluginCommand. setExecutor replaces any earlier executor, so wherever
        // a name repeats, the later line decides which executor handles it.
        CommandRegistrar.registerCommands();
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new MessageCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new PlayerCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new FourArgBookCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new EmergencyCallCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new StaffChatCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new RegionItemCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new ToggleCommand2());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new PlainBookCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new SpectateCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new LanguageBookCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new HelpCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new GroupAdminCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new LimitCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new ValueCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new SetLimitCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new RekeningCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new WorldCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new RegionCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new InventoryCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new ToggleCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new ConfigMessageCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new AdminCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new ConfigMessageCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new RegionBlockValueCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new HelmetCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new RegionListCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new PlayerInfoCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new ReplyCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new TrustCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new EconomyCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new RegionCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new WandCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new StatsCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new WarpCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new MaterialRulesCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new PotionShopCommand());
        // Written fully qualified because another PlayerInfoCommand is imported from the bank
        // package; the commands3 and command variants further down are qualified for the same
        // reason.
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new me.wouter.minetopia.gui.menu.PlayerInfoCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new ToggleSubscriptionCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new CreateRegionCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new LimitCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new CreateRegionFromSelectionCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new me.wouter.minetopia.commands3.RegionCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new RegionCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new RegionCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new RemoveRegionCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new MenuOpenCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new me.wouter.minetopia.command.ToggleCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new PlayerDataCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new BusinessCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new ThreeArgBookCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new ItemKitCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new SecondArgTitleBookCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new InventoryMenus());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new HeadCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new KitMenuCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new InventorySpyCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new BookCommandVariant());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new RekeningCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new TogglePlayerCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new TogglePlayerCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new LootCrateCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new TitleCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new ParticleCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new me.plugin.shop.commands.ShopCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new me.wouter.minetopia.commands3.InventoryCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new EnderChestCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new PointsCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new ItemFactory());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new BookCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new SimpleBookCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new me.wouter.minetopia.commands3.PlayerInfoCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new StormCheckCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new AccountCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new GroupInfoCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new PayoutCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new PlayerNotesCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new PlayerListCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new BypassCommand());
        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new LeaderboardCommand());

        // The currency text from the main config has the first match of a regular expression
        // removed, once lower-cased and once as stored. For a trimmed value such as AB, aliases
        // are built from ab and AB, each with a suffix appended. A missing config entry throws
        // NullPointerException here.
        String currencyShortLowerCase = Main.instance.getConfig().getString(SDBPlayer.F("")).replaceFirst(SDBPlayer.F(""), "").toLowerCase();
        String currencyShort = Main.instance.getConfig().getString(SDBPlayer.F("")).replaceFirst(SDBPlayer.F(""), "");

        Main.getPluginCommand(SDBPlayer.F("")).setExecutor(new MoneyCommand());
        // The money command gets nine aliases: seven fixed strings and the two currency-based ones
        // built above.
        Main.getPluginCommand(SDBPlayer.F("")).setAliases(Arrays.asList(
                SDBPlayer.F(""),
                SDBPlayer.F(""),
                SDBPlayer.F(""),
                SDBPlayer.F(""),
                SDBPlayer.F(""),
                SDBPlayer.F(""),
                SDBPlayer.F(""),
                currencyShortLowerCase + SDBPlayer.F(""),
                currencyShort + SDBPlayer.F("")
        ));

        // Register the shared partial match tab completer on each listed command
        PartialMatchTabCompleter completer = new PartialMatchTabCompleter();
        // The list holds 26 command names in all, and for each one setTabCompleter replaces any
        // completer set earlier, so any state the completer keeps is shared across all of them.
        for (String command : Arrays.asList(
                SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""),
                SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""),
                SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""),
                SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""),
                SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""),
                SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""),
                SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""),
                SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""),
                SDBPlayer.F(""), SDBPlayer.F("")
        )) {
            Main.getPluginCommand(command).setTabCompleter(completer);
        }
    }

    // Enable/load all managed configs, migrate legacy file names, write default keys
    @NeverGonnaGiveYouUp
    public static void setupConfigs() {
        // All five moves share one try block. If one fails, for example because the new file
        // already exists and FileUtils.moveFile throws, the stack trace is printed, the remaining
        // moves are skipped, and setup continues with the configs below.
        try {
            // Paths are built in the plugin data folder as legacy and new pairs. Each legacy file
            // is moved only if it exists, so a later start with no legacy files left changes
            // nothing.
            File roleFilesLegacy = new File(Main.instance.getDataFolder(), SDBPlayer.F(""));
            File roleFiles = new File(Main.instance.getDataFolder(), SDBPlayer.F(""));
            File bankNotificationsLegacy = new File(Main.instance.getDataFolder(), SDBPlayer.F(""));
            File bankNotifications = new File(Main.instance.getDataFolder(), SDBPlayer.F(""));
            File businessDataLegacy = new File(Main.instance.getDataFolder(), SDBPlayer.F(""));
            File businessData = new File(Main.instance.getDataFolder(), SDBPlayer.F(""));
            File accountsLegacy = new File(Main.instance.getDataFolder(), SDBPlayer.F(""));
            File accounts = new File(Main.instance.getDataFolder(), SDBPlayer.F(""));
            File groupsLegacy = new File(Main.instance.getDataFolder(), SDBPlayer.F(""));
            File groups = new File(Main.instance.getDataFolder(), SDBPlayer.F(""));
            // Rename files if they exist
            if (roleFilesLegacy.exists()) {
                FileUtils.moveFile(roleFilesLegacy, roleFiles);
            }

            if (bankNotificationsLegacy.exists()) {
                FileUtils.moveFile(bankNotificationsLegacy, bankNotifications);
            }

            if (businessDataLegacy.exists()) {
                FileUtils.moveFile(businessDataLegacy, businessData);
            }

            if (accountsLegacy.exists()) {
                FileUtils.moveFile(accountsLegacy, accounts);
            }

            if (groupsLegacy.exists()) {
                FileUtils.moveFile(groupsLegacy, groups);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // copyDefaults(true) makes the defaults registered on a config appear in its file at the
        // next save, including defaults added after this call, as the material rules and week
        // configs below depend on.
        Main.regionsData.initialize(Main.instance);
        Main.regionsData.getConfig().options().copyDefaults(true);
        DataFile.getInstance().initialize(Main.instance);
        // Loot crate defaults are set up after the data file is initialized and before its save on
        // the following lines.
        me.wouter.minetopia.utils.lootcrates.LootCrateManager.setupDefaults();
        DataFile.getInstance().getConfig().options().copyDefaults(true);
        DataFile.getInstance().save();
        Main.voteConfig.initialize(Main.instance);
        Main.voteConfig.getConfig().addDefault(SDBPlayer.F(""), "");
        Main.voteConfig.getConfig().options().copyDefaults(true);
        Main.storageConfig.initialize(Main.instance);
        Main.storageConfig.getConfig().options().copyDefaults(true);
        Main.autosaveConfig.initialize(Main.instance);
        Main.autosaveConfig.getConfig().options().copyDefaults(true);
        Main.voteConfig.initialize(Main.instance);
        Main.voteConfig.getConfig().options().copyDefaults(true);
        Main.materialRulesConfig.initialize(Main.instance);
        Main.materialRulesConfig.getConfig().options().copyDefaults(true);
        Main.settingsConfig.initialize(Main.instance);
        Main.settingsConfig.getConfig().options().copyDefaults(true);
        // A boolean and a string default are saved right away, before the existence checks below
        // read the config.
        Main.materialRulesConfig.getConfig().addDefault(SDBPlayer.F(""), false);
        Main.materialRulesConfig.getConfig().addDefault(SDBPlayer.F(""), "");
        Main.materialRulesConfig.save();
        // Write default material rules if missing
        if (Main.materialRulesConfig.getConfig().getString(SDBPlayer.F("")) == null) {
            me.wouter.minetopia.commands2.MaterialRulesCommand.setMaterialValues(me.wouter.minetopia.utils.ItemCatalog.MenuItems.FillerItems.getMaterial(), SDBPlayer.F(""), SDBPlayer.F(""));
        }
        if (Main.materialRulesConfig.getConfig().getString(SDBPlayer.F("")) == null) {
            me.wouter.minetopia.commands2.MaterialRulesCommand.setMaterialValues(me.wouter.minetopia.utils.ItemCatalog.MenuItems.BlockedItems.getMaterial(), SDBPlayer.F(""), SDBPlayer.F(""));
            me.wouter.minetopia.commands2.MaterialRulesCommand.setMaterialValues(me.wouter.minetopia.utils.ItemCatalog.MenuItems.KnockbackItems.getMaterial(), SDBPlayer.F(""), SDBPlayer.F(""));
            me.wouter.minetopia.commands2.MaterialRulesCommand.setMaterialValues(me.wouter.minetopia.utils.ItemCatalog.MenuItems.LimitedItems.getMaterial(), SDBPlayer.F(""), SDBPlayer.F(""));
            me.wouter.minetopia.commands2.MaterialRulesCommand.setMaterialValues(me.wouter.minetopia.utils.ItemCatalog.MenuItems.SharpSwordItems.getMaterial(), SDBPlayer.F(""), SDBPlayer.F(""));
            me.wouter.minetopia.commands2.MaterialRulesCommand.setMaterialValues(me.wouter.minetopia.utils.ItemCatalog.MenuItems.SpecialBowItems.getMaterial(), SDBPlayer.F(""), SDBPlayer.F(""));
            me.wouter.minetopia.commands2.MaterialRulesCommand.setMaterialValues(me.wouter.minetopia.utils.ItemCatalog.MenuItems.RestrictedItems.getMaterial(), SDBPlayer.F(""), SDBPlayer.F(""));
            me.wouter.minetopia.commands2.MaterialRulesCommand.setMaterialValues(me.wouter.minetopia.utils.ItemCatalog.MenuItems.FillerItems.getMaterial(), SDBPlayer.F(""), SDBPlayer.F(""));
        }
        // Four string defaults are added, then copyDefaults and a second save let them reach the
        // file as well.
        Main.materialRulesConfig.getConfig().addDefault(SDBPlayer.F(""), SDBPlayer.F(""));
        Main.materialRulesConfig.getConfig().addDefault(SDBPlayer.F(""), SDBPlayer.F(""));
        Main.materialRulesConfig.getConfig().addDefault(SDBPlayer.F(""), SDBPlayer.F(""));
        Main.materialRulesConfig.getConfig().addDefault(SDBPlayer.F(""), SDBPlayer.F(""));
        Main.materialRulesConfig.getConfig().options().copyDefaults(true);
        Main.materialRulesConfig.save();
        Main.weekConfig.initialize(Main.instance);
        Main.weekConfig.getConfig().options().copyDefaults(true);
        // The week config gets a zero default and the current week number from
        // WeeklyRewards.getWeekOfYear; an existing file keeps its own values for both keys.
        Main.weekConfig.getConfig().addDefault(SDBPlayer.F(""), 0);
        Main.weekConfig.getConfig().addDefault(SDBPlayer.F(""), WeeklyRewards.getWeekOfYear());
        Main.weekConfig.save();

        PunishmentStore.getInstance().initialize(Main.instance);
        // A header text is set on the punishment store before it is saved.
        PunishmentStore.getInstance().getConfig().options().header(SDBPlayer.F(""));
        PunishmentStore.getInstance().getConfig().options().copyDefaults(true);
        PunishmentStore.getInstance().save();

        // PlayerData is initialized before it is loaded.
        PlayerData.initialize(Main.instance);
        PlayerData.load();
        // The worlds config is set up with initializeCreatingFile, unlike the other configs here,
        // which use initialize.
        Main.worldsConfig.initializeCreatingFile(Main.instance);
        Main.worldsConfig.getConfig().options().copyDefaults(true);
        Main.worldsConfig.save();
        Main.dataFile.initialize(Main.instance);
        Main.dataFile.getConfig().options().copyDefaults(true);
        Main.dataFile.save();
        AltConfigHolder.getInstance().initialize(Main.instance);
        // Money item defaults come in value and material pairs for nine denominations from 500
        // down to 0.1. Each material is stored as the text of the matching ItemCatalog entry, and
        // one boolean default follows the pairs.
        Main.moneyItemsConfig.initialize(Main.instance);
        Main.moneyItemsConfig.getConfig().options().copyDefaults(true);
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), 500);
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), me.wouter.minetopia.utils.ItemCatalog.MenuItems.Money500.getMaterial().toString());
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), 200);
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), me.wouter.minetopia.utils.ItemCatalog.MenuItems.Money200.getMaterial().toString());
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), 100);
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), me.wouter.minetopia.utils.ItemCatalog.MenuItems.Money100.getMaterial().toString());
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), 50);
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), me.wouter.minetopia.utils.ItemCatalog.MenuItems.Money50.getMaterial().toString());
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), 20);
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), me.wouter.minetopia.utils.ItemCatalog.MenuItems.Money20.getMaterial().toString());
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), 10);
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), me.wouter.minetopia.utils.ItemCatalog.MenuItems.Money10.getMaterial().toString());
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), 5);
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), me.wouter.minetopia.utils.ItemCatalog.MenuItems.Money5.getMaterial().toString());
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), 1);
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), me.wouter.minetopia.utils.ItemCatalog.MenuItems.Money1.getMaterial().toString());
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), 0.1);
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), me.wouter.minetopia.utils.ItemCatalog.MenuItems.MoneyTenth.getMaterial().toString());
        Main.moneyItemsConfig.getConfig().addDefault(SDBPlayer.F(""), true);
        Main.moneyItemsConfig.save();
        Main.storageConfig.initialize(Main.instance);
    }

    /**
     * An empty implementation required by the FrikandelBroodje interface; each nested task class
     * carries the same empty override.
     */
    @Override
    public void ikBenEenVreetzak() {}
}
