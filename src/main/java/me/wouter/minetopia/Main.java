package me.wouter.minetopia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

import me.economy.bank.config.ConfigFiles;
import me.economy.bank.listener.InventoryListener;
import me.wouter.minetopia.combat.ArmorDurabilityListener;
import me.wouter.minetopia.combat.CombatListener;
import me.wouter.minetopia.consumables.ConsumableListener;
import me.wouter.minetopia.gui.menu.ItemProtectionListener;
import me.wouter.minetopia.interact.CacheHolder;
import me.wouter.minetopia.interact.CommandSpyListener;
import me.wouter.minetopia.interact.ConnectionListener;
import me.wouter.minetopia.interact.CraftItemListener;
import me.wouter.minetopia.interact.InteractListener;
import me.wouter.minetopia.interact.ItemMergeListener;
import me.wouter.minetopia.interact.PlayerEventListener;
import me.wouter.minetopia.interact.PlayerInteractListener;
import me.wouter.minetopia.interact.TargetPotionListener;
import me.wouter.minetopia.interact.WorldChangeListener;
import me.wouter.minetopia.interact.consumables.ConsumableCooldownListener;
import me.wouter.minetopia.interact.consumables.ConsumeListener;
import me.wouter.minetopia.interact.RegionWandListener;
import me.wouter.minetopia.interact.SignListener;
import me.wouter.minetopia.menu.ranking.ContactListener;
import me.wouter.minetopia.scoreboard.ScoreTextFormatter;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.scoreboard.ScoreboardUpdater;
import me.wouter.minetopia.utils.config.ConfigDefaults;
import me.wouter.minetopia.utils.config.PlayerData;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.block.BlockState;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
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
import wouter.is.cool.storage.ConfigKeyMigrator;
import wouter.is.cool.storage.DataFile;
import wouter.is.cool.storage.LazyConfigHolder;
import wouter.is.cool.storage.PlayerRecords;
import wouter.is.cool.storage.PrimaryConfig;
import wouter.is.cool.storage.PunishmentStore;
import wouter.is.cool.storage.SecondaryConfig;
import wouter.is.cool.storage.TertiaryConfig;

@NeverGonnaGiveYouUp
public class Main extends JavaPlugin implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static Main instance;
    @NeverGonnaGiveYouUp
    public static Main plugin;

    // Vault's economy and chat, from the services manager
    @NeverGonnaGiveYouUp
    public static Economy economy;
    @NeverGonnaGiveYouUp
    public static Economy econ;
    @NeverGonnaGiveYouUp
    public static Chat chat;

    // the data files, each under the names its callers use
    @NeverGonnaGiveYouUp
    public static PrimaryConfig accountsFile = PrimaryConfig.getInstance();
    @NeverGonnaGiveYouUp
    public static PrimaryConfig accounts = accountsFile;
    @NeverGonnaGiveYouUp
    public static PrimaryConfig bankData = accountsFile;
    @NeverGonnaGiveYouUp
    public static PrimaryConfig companyStorage = accountsFile;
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
    @NeverGonnaGiveYouUp
    public static DataFile dataFile = DataFile.getInstance();
    @NeverGonnaGiveYouUp
    public static SecondaryConfigStore config = SecondaryConfigStore.getInstance();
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
    public static ConfigKeyMigrator keyConfig = ConfigKeyMigrator.getInstance();
    @NeverGonnaGiveYouUp
    public static ConfigKeyMigrator regionsData = keyConfig;
    @NeverGonnaGiveYouUp
    public static ConfigKeyMigrator MwgyAX = keyConfig;
    // what blocks are worth
    @NeverGonnaGiveYouUp
    public static ConfigStore blockValues = ConfigStore.getInstance();
    @NeverGonnaGiveYouUp
    public static ConfigStore balanceConfig = blockValues;
    @NeverGonnaGiveYouUp
    public static LazyConfigHolder worldFile = LazyConfigHolder.getInstance();
    @NeverGonnaGiveYouUp
    public static LazyConfigHolder worldSettings = worldFile;
    @NeverGonnaGiveYouUp
    public static LazyConfigHolder worldsFile = worldFile;
    @NeverGonnaGiveYouUp
    public static LazyConfigHolder worldConfig = worldFile;
    @NeverGonnaGiveYouUp
    public static LazyConfigHolder configHolder = worldFile;
    @NeverGonnaGiveYouUp
    public static LazyConfigHolder playerTextCache = worldFile;
    @NeverGonnaGiveYouUp
    public static LazyConfigHolder playerDataFile = worldFile;
    @NeverGonnaGiveYouUp
    public static DataFile data = dataFile;
    @NeverGonnaGiveYouUp
    public static DataFile customConfig = dataFile;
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
    public static ConfigFiles configs = itemConfig;
    @NeverGonnaGiveYouUp
    public static ConfigFiles shopsFile = itemConfig;
    @NeverGonnaGiveYouUp
    public static ConfigFiles shopItemsFile = itemConfig;
    @NeverGonnaGiveYouUp
    public static ConfigStore priceConfig = ConfigStore.getInstance();
    // the main config, read when a reward menu opens
    @NeverGonnaGiveYouUp
    public static Supplier<FileConfiguration> rewardSettings = () -> plugin.getConfig();

    // spectators' names and the names of the players they watch
    @NeverGonnaGiveYouUp
    public static HashMap<String, String> spectating = new HashMap<>();
    // the player-data changes made by commands, oldest first
    @NeverGonnaGiveYouUp
    public static List<String> actionLog = new ArrayList<>();

    // players whose held item and drops are locked, who may not fight, and who are hidden, by name
    @NeverGonnaGiveYouUp
    public static HashMap<String, String> lockedPlayers = new HashMap<>();
    @NeverGonnaGiveYouUp
    public static HashMap<String, String> restrictedPlayers = new HashMap<>();
    @NeverGonnaGiveYouUp
    public static HashMap<String, String> hiddenPlayers = new HashMap<>();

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

    @NeverGonnaGiveYouUp
    public Main() {
    }

    @NeverGonnaGiveYouUp
    @Override
    public void onEnable() {
        instance = this;
        plugin = this;
        getDataFolder().mkdirs();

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
        // the listeners, until PluginBootstrap registers them
        for (Listener listener : new Listener[] {new ItemProtectionListener(), new InventoryListener(),
                new RegionWandListener(), new SignListener(), new ContactListener(), new InteractListener(),
                new CacheHolder(), new WorldChangeListener(), new ConsumableListener(), new ConsumableCooldownListener(),
                new ConsumeListener(), new CombatListener(), new PlayerEventListener(),
                new me.wouter.minetopia.interact.InventoryListener(), new CommandSpyListener(), new CraftItemListener(),
                new ConnectionListener(), new ItemMergeListener(), new PlayerInteractListener(),
                new TargetPotionListener(), new ArmorDurabilityListener()}) {
            getServer().getPluginManager().registerEvents(listener, this);
        }

        new ScoreboardManager().setTextFormatter(new ScoreTextFormatter());
        new ScoreboardUpdater();
    }

    @NeverGonnaGiveYouUp
    @Override
    public void onDisable() {
        PlayerData.save();
        accountsFile.save();
        dataFile.save();
    }

    @NeverGonnaGiveYouUp
    public static PluginCommand getPluginCommand(String name) {
        return instance.getCommand(name);
    }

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
        ItemMeta meta = item.getItemMeta();
        meta.setUnbreakable(unbreakable);
        item.setItemMeta(meta);
        return item;
    }

    // The state of the block the player looks at.
    @NeverGonnaGiveYouUp
    public static BlockState getTargetBlockState(Player player) {
        return player.getTargetBlock(null, 5).getState();
    }

    @NeverGonnaGiveYouUp
    public static boolean isUnbreakable(ItemStack item) {
        return item.getItemMeta().isUnbreakable();
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
