/*
 * Starts and stops the plug-in, and gives every other class one static place to reach it, its
 * Vault services, its data files and its log writers. Many static fields share one object under
 * several names: accounts, bankData and companyStorage are the very reference accountsFile holds.
 * A change made through one of those names therefore shows through all of them. The file fields
 * are filled when the class loads. onEnable then sets up each holder, the log writers and the
 * Vault providers before PluginBootstrap registers listeners, tasks and commands. onDisable writes
 * three of the files back.
 */
package me.wouter.minetopia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;
import java.util.logging.Level;

import me.economy.bank.config.ConfigFiles;
import me.wouter.minetopia.scoreboard.ScoreTextFormatter;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.scoreboard.ScoreboardUpdater;
import me.wouter.minetopia.utils.config.ConfigDefaults;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.licensing.PluginBootstrap;
import me.wouter.minetopia.utils.licensing.permissions.PermissionRegistrar;
import me.wouter.minetopia.utils.licensing.permissions.PlaceholderExpansion;
import me.wouter.minetopia.utils.wager.model.PluginState;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.block.BlockState;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.ConfigManager;
import wouter.is.cool.ConfigStore;
import wouter.is.cool.LogWriter;
import wouter.is.cool.PluginConfig;
import wouter.is.cool.PluginConfigHolder;
import wouter.is.cool.SecondaryConfigStore;
import wouter.is.cool.storage.AltConfigHolder;
import wouter.is.cool.storage.BackupConfig;
import wouter.is.cool.storage.ConfigHolder;
import wouter.is.cool.storage.ConfigKeyMigrator;
import wouter.is.cool.storage.DataFile;
import wouter.is.cool.storage.LazyConfigHolder;
import wouter.is.cool.storage.PlayerRecords;
import wouter.is.cool.storage.PrimaryConfig;
import wouter.is.cool.storage.PunishmentStore;
import wouter.is.cool.storage.SecondaryConfig;
import wouter.is.cool.storage.TertiaryConfig;

/**
 * Besides being the JavaPlugin, it implements FrikandelBroodje; the server creates it through the
 * no-argument constructor and then calls onEnable.
 */
@NeverGonnaGiveYouUp
public class Main extends JavaPlugin implements FrikandelBroodje {

    /**
     * Set at the very start of onEnable and null until then; getPluginCommand reads it, so calling
     * that before enable throws.
     */
    @NeverGonnaGiveYouUp
    public static Main instance;
    /**
     * The same object as instance under a second name; rewardSettings reads this one only when the
     * supplier is called, so the supplier works only once onEnable has run.
     */
    @NeverGonnaGiveYouUp
    public static Main plugin;

    // Vault's economy and chat, from the services manager
    @NeverGonnaGiveYouUp
    public static Economy economy;
    /**
     * A second name for economy, set in the same step; both stay null when no Vault economy
     * provider is registered at enable time.
     */
    @NeverGonnaGiveYouUp
    public static Economy econ;
    /**
     * Null when no Vault chat provider is registered at enable time.
     */
    @NeverGonnaGiveYouUp
    public static Chat chat;

    // the data files, each under the names its callers use
    @NeverGonnaGiveYouUp
    public static PrimaryConfig accountsFile = PrimaryConfig.getInstance();
    /**
     * accounts, bankData and companyStorage copy the reference in accountsFile once, at class
     * load; assigning a new object to accountsFile later would not change them.
     */
    @NeverGonnaGiveYouUp
    public static PrimaryConfig accounts = accountsFile;
    @NeverGonnaGiveYouUp
    public static PrimaryConfig bankData = accountsFile;
    @NeverGonnaGiveYouUp
    public static PrimaryConfig companyStorage = accountsFile;
    /**
     * settings, settingsFile, upgradeConfig, settingsConfig, moneyItemsConfig and accountMenuFile
     * all hold this one ConfigManager.
     */
    @NeverGonnaGiveYouUp
    public static ConfigManager settings = ConfigManager.getInstance();
    @NeverGonnaGiveYouUp
    public static ConfigManager settingsFile = settings;
    // the level-upgrade costs
    @NeverGonnaGiveYouUp
    public static ConfigManager upgradeConfig = settings;
    // the weapons allowed in fights
    @NeverGonnaGiveYouUp
    public static PluginConfig weaponConfig = PluginConfig.getInstance();
    // the votes on heads
    @NeverGonnaGiveYouUp
    public static AltConfigHolder voteConfig = AltConfigHolder.getInstance();
    /**
     * Filled by its own getInstance() call, separate from dataManager's; weekConfig copies this
     * field, while materialRulesConfig copies dataManager.
     */
    @NeverGonnaGiveYouUp
    public static DataFile dataFile = DataFile.getInstance();
    @NeverGonnaGiveYouUp
    public static SecondaryConfigStore config = SecondaryConfigStore.getInstance();
    /**
     * messages, messagesConfig, messageConfig and menuFile all refer to one PluginConfigHolder.
     */
    @NeverGonnaGiveYouUp
    public static PluginConfigHolder messages = PluginConfigHolder.getInstance();
    @NeverGonnaGiveYouUp
    public static PluginConfigHolder messagesConfig = messages;
    @NeverGonnaGiveYouUp
    public static PluginConfigHolder messageConfig = messages;
    // the phone contacts
    @NeverGonnaGiveYouUp
    public static SecondaryConfigStore contactsConfig = config;
    // the placeable and usable materials
    @NeverGonnaGiveYouUp
    public static DataFile dataManager = DataFile.getInstance();
    @NeverGonnaGiveYouUp
    public static PlayerRecords playerNotes = PlayerRecords.getInstance();
    // the regions, by id
    @NeverGonnaGiveYouUp
    public static ConfigKeyMigrator regionsData = ConfigKeyMigrator.getInstance();
    // what blocks are worth
    @NeverGonnaGiveYouUp
    public static ConfigStore blockValues = ConfigStore.getInstance();
    @NeverGonnaGiveYouUp
    public static ConfigStore balanceConfig = blockValues;
    /**
     * The worlds file the listeners read: its top-level keys are the configured world names.
     * worldsFile, worldConfig, configHolder and worldsConfig are this same object.
     */
    @NeverGonnaGiveYouUp
    public static LazyConfigHolder worldSettings = LazyConfigHolder.getInstance();
    @NeverGonnaGiveYouUp
    public static LazyConfigHolder worldsFile = worldSettings;
    @NeverGonnaGiveYouUp
    public static LazyConfigHolder worldConfig = worldSettings;
    @NeverGonnaGiveYouUp
    public static LazyConfigHolder configHolder = worldSettings;
    /**
     * Written with its package because wouter.is.cool.ConfigManager already takes the simple name;
     * playerConfig, playerItemsFile and bankFile alias it, and onEnable calls setup through this
     * field.
     */
    @NeverGonnaGiveYouUp
    public static me.economy.bank.config.ConfigManager playerData = me.economy.bank.config.ConfigManager.getInstance();
    @NeverGonnaGiveYouUp
    public static me.economy.bank.config.ConfigManager playerConfig = playerData;
    @NeverGonnaGiveYouUp
    public static me.economy.bank.config.ConfigManager playerItemsFile = playerData;
    // the bank module's items, prices and settings
    @NeverGonnaGiveYouUp
    public static ConfigFiles itemConfig = ConfigFiles.getInstance();
    @NeverGonnaGiveYouUp
    public static ConfigFiles fallbackData = itemConfig;
    @NeverGonnaGiveYouUp
    public static ConfigFiles configManager = itemConfig;
    @NeverGonnaGiveYouUp
    public static ConfigFiles shopsFile = itemConfig;
    @NeverGonnaGiveYouUp
    public static ConfigFiles shopItemsFile = itemConfig;
    /**
     * Gets its object from its own ConfigStore.getInstance() call rather than copying blockValues.
     */
    @NeverGonnaGiveYouUp
    public static ConfigStore priceConfig = ConfigStore.getInstance();
    // the holders PluginBootstrap sets up and the admin command reloads and saves, by what each holds
    @NeverGonnaGiveYouUp
    public static ConfigHolder storageConfig = ConfigHolder.getInstance();
    // saved with the world file every 150 s, right after the punishments are processed
    @NeverGonnaGiveYouUp
    public static PunishmentStore autosaveConfig = PunishmentStore.getInstance();
    // the material rules MaterialRulesCommand writes to dataManager, the week WeeklyRewards keeps in dataFile
    @NeverGonnaGiveYouUp
    public static DataFile materialRulesConfig = dataManager;
    @NeverGonnaGiveYouUp
    public static DataFile weekConfig = dataFile;
    @NeverGonnaGiveYouUp
    public static LazyConfigHolder worldsConfig = worldSettings;
    // the nine money items and their values, which AccountMenu reads from settings as its bundles
    @NeverGonnaGiveYouUp
    public static ConfigManager settingsConfig = settings;
    @NeverGonnaGiveYouUp
    public static ConfigManager moneyItemsConfig = settings;
    @NeverGonnaGiveYouUp
    public static ConfigManager accountMenuFile = settings;
    @NeverGonnaGiveYouUp
    public static PluginConfigHolder menuFile = messages;
    @NeverGonnaGiveYouUp
    public static PluginConfig layoutFile = weaponConfig;
    @NeverGonnaGiveYouUp
    public static TertiaryConfig storageFile = TertiaryConfig.getInstance();
    @NeverGonnaGiveYouUp
    public static me.economy.bank.config.ConfigManager bankFile = playerData;
    @NeverGonnaGiveYouUp
    public static ConfigFiles itemsFile = itemConfig;
    @NeverGonnaGiveYouUp
    public static SecondaryConfig transactionsFile = SecondaryConfig.getInstance();
    // the config flags kept until the next refresh; the admin reload resets them
    @NeverGonnaGiveYouUp
    public static PluginState cacheManager = new PluginState();
    // the main config, read when a reward menu opens
    @NeverGonnaGiveYouUp
    public static Supplier<FileConfiguration> rewardSettings = () -> plugin.getConfig();

    // spectators' names and the names of the players they watch
    @NeverGonnaGiveYouUp
    public static HashMap<String, String> spectating = new HashMap<>();
    // the player-data changes made by commands, oldest first
    @NeverGonnaGiveYouUp
    public static List<String> actionLog = new ArrayList<>();

    // the held players (the spectating ones) under the names of what they may not do: drop or swap their held item,
    // fight, click their inventory
    @NeverGonnaGiveYouUp
    public static HashMap<String, String> lockedPlayers = spectating;
    /**
     * restrictedPlayers, hiddenPlayers and lockedPlayers are the spectating map itself, so putting
     * or removing an entry under any of these names changes all four; ConnectionListener removes a
     * quitting spectator through spectating.
     */
    @NeverGonnaGiveYouUp
    public static HashMap<String, String> restrictedPlayers = spectating;
    @NeverGonnaGiveYouUp
    public static HashMap<String, String> hiddenPlayers = spectating;

    // the log files
    @NeverGonnaGiveYouUp
    public static LogWriter firstLogWriter;
    @NeverGonnaGiveYouUp
    public static LogWriter secondLogWriter;
    @NeverGonnaGiveYouUp
    public static LogWriter thirdLogWriter;
    @NeverGonnaGiveYouUp
    public static LogWriter fourthLogWriter;
    @NeverGonnaGiveYouUp
    public static LogWriter actionLogger;
    @NeverGonnaGiveYouUp
    public static LogWriter transactionLog;
    @NeverGonnaGiveYouUp
    public static LogWriter transactionLogger;
    @NeverGonnaGiveYouUp
    public static LogWriter moneyLogger;
    @NeverGonnaGiveYouUp
    public static LogWriter staffChatLog;
    @NeverGonnaGiveYouUp
    public static LogWriter activityLog;

    /**
     * Left empty: a JavaPlugin does its start-up in onEnable, after the server has loaded it.
     */
    @NeverGonnaGiveYouUp
    public Main() {
    }

    @NeverGonnaGiveYouUp
    @Override
    public void onEnable() {
        // instance and plugin are set first, so every setup step below can already reach the
        // plug-in through either static name.
        instance = this;
        plugin = this;
        // Makes sure the data folder exists before the holders below are set up; mkdirs does
        // nothing when the folder is already there.
        getDataFolder().mkdirs();

        // PlayerData comes first, then each holder in turn; the three reached through a static
        // field (playerData, itemConfig, playerNotes) are set up through that field.
        PlayerData.initialize(this);
        PrimaryConfig.getInstance().setup(this);
        SecondaryConfig.getInstance().setup(this);
        TertiaryConfig.getInstance().setup(this);
        BackupConfig.getInstance().setup(this);
        ConfigKeyMigrator.getInstance().initialize(this);
        PunishmentStore.getInstance().initialize(this);
        AltConfigHolder.getInstance().initialize(this);
        DataFile.getInstance().initialize(this);
        LazyConfigHolder.getInstance().initializeCreatingFile(this);
        ConfigStore.getInstance().init(this);
        SecondaryConfigStore.getInstance().init(this);
        PluginConfig.getInstance().init(this);
        PluginConfigHolder.getInstance().init(this);
        ConfigManager.getInstance().initialize(this);
        playerData.setup(this);
        itemConfig.setup(this);
        playerNotes.setup(this);

        // Four writers are made, and six more names point at them: transactionLog and
        // transactionLogger share the first, moneyLogger the second, staffChatLog the third, and
        // actionLogger and activityLog the fourth.
        firstLogWriter = new LogWriter(SDBPlayer.F(""), true);
        secondLogWriter = new LogWriter(SDBPlayer.F(""), true);
        thirdLogWriter = new LogWriter(SDBPlayer.F(""), true);
        fourthLogWriter = new LogWriter(SDBPlayer.F(""), true);
        transactionLog = firstLogWriter;
        transactionLogger = firstLogWriter;
        moneyLogger = secondLogWriter;
        staffChatLog = thirdLogWriter;
        actionLogger = fourthLogWriter;
        activityLog = fourthLogWriter;

        // The Vault services are looked up once, here; a provider registered later is not picked
        // up, and economy keeps its earlier value when none is found.
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
            econ = economy;
        }
        RegisteredServiceProvider<Chat> chatProvider = getServer().getServicesManager().getRegistration(Chat.class);
        if (chatProvider != null) {
            chat = chatProvider.getProvider();
        }

        ConfigDefaults.setupConfig();
        // Erased strings stop two of the start's steps: setupConfigs writes the loot crates' defaults, whose armour
        // colours were erased, and the four permissions share one erased name, so the second is refused. The holders
        // are set up above, so the start goes on past both, logged.
        startStep(PluginBootstrap::setupConfigs);
        // Unlike setupConfigs and registerPermissions, these three steps are not wrapped in
        // startStep, so an exception here ends onEnable before the PlaceholderAPI hook and the
        // scoreboard.
        PluginBootstrap.registerListeners();
        PluginBootstrap.scheduleTasks();
        PluginBootstrap.registerCommands();
        startStep(PermissionRegistrar::registerPermissions);
        // The expansion is hooked only when the PlaceholderAPI plug-in is enabled at this moment.
        if (getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            new PlaceholderExpansion(this).hook();
        }

        // A ScoreboardManager is created and given its text formatter, and a ScoreboardUpdater is
        // created; neither object is kept in a field here.
        new ScoreboardManager().setTextFormatter(new ScoreTextFormatter());
        new ScoreboardUpdater();
    }

    @NeverGonnaGiveYouUp
    @Override
    public void onDisable() {
        // Only the player data, the accounts file and the data file are written back here; no
        // other holder is saved in this method.
        PlayerData.save();
        accountsFile.save();
        dataFile.save();
    }

    /**
     * Runs one start-up step so that a RuntimeException it throws is logged at SEVERE with its
     * stack trace and onEnable carries on with the next step; an Error still passes through.
     */
    @NeverGonnaGiveYouUp
    private void startStep(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            getLogger().log(Level.SEVERE, e.toString(), e);
        }
    }

    /**
     * Looks the command up on the running plug-in; Bukkit gives null for a name the plug-in does
     * not declare.
     */
    @NeverGonnaGiveYouUp
    public static PluginCommand getPluginCommand(String name) {
        return instance.getCommand(name);
    }

    /**
     * Reads the main hand only; the off hand is not read here.
     */
    @NeverGonnaGiveYouUp
    public static ItemStack getItemInHand(Player player) {
        return player.getInventory().getItemInMainHand();
    }

    @NeverGonnaGiveYouUp
    public static void setItemInHand(Player player, ItemStack item) {
        player.getInventory().setItemInMainHand(item);
    }

    // Items whose durability gives their texture are made unbreakable, so that it stays.
    @NeverGonnaGiveYouUp
    public static ItemStack setUnbreakable(ItemStack item, boolean unbreakable) {
        // getItemMeta hands out a copy, so the change is kept only once the meta is set back on
        // the item; the item must have meta, so air cannot be passed.
        ItemMeta meta = item.getItemMeta();
        meta.setUnbreakable(unbreakable);
        item.setItemMeta(meta);
        // Returns the same stack, so the call can be chained where the item is built.
        return item;
    }

    // The state of the block the player looks at.
    @NeverGonnaGiveYouUp
    public static BlockState getTargetBlockState(Player player) {
        // A null set of transparent materials lets only air be seen through, and the search stops
        // at five blocks; with nothing nearer, the block returned is the air block at that
        // distance.
        return player.getTargetBlock(null, 5).getState();
    }

    /**
     * Reads the flag that setUnbreakable stores; the item must have meta.
     */
    @NeverGonnaGiveYouUp
    public static boolean isUnbreakable(ItemStack item) {
        return item.getItemMeta().isUnbreakable();
    }

    /**
     * Required by FrikandelBroodje and left empty.
     */
    @Override
    public void ikBenEenVreetzak() {
    }
}
