// Stand-in for the Minecraft server (Bukkit's org.bukkit.Server): holds the players, worlds, plug-ins, scheduler and
// command map of one server running in a folder; players join and leave through join/quit, as a client's connection would.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {

    private final File worldContainer;
    private final PrintStream out;
    private final Logger logger;
    private final PluginManager pluginManager;
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final ConsoleCommandSender consoleSender;
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<UUID, OfflinePlayer> playedBefore = new LinkedHashMap<>();
    private final List<World> worlds = new ArrayList<>();

    public Server(File worldContainer, PrintStream out) {
        this.worldContainer = worldContainer;
        this.out = out;
        worldContainer.mkdirs();
        logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        StreamHandler handler = new StreamHandler(out, new Formatter() {
            @Override
            public String format(LogRecord record) {
                StringWriter text = new StringWriter();
                text.append("[").append(record.getLevel().getName()).append("] ").append(record.getMessage())
                        .append(System.lineSeparator());
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(new PrintWriter(text));
                }
                return text.toString();
            }
        }) {
            @Override
            public synchronized void publish(LogRecord record) {
                super.publish(record);
                flush();
            }
        };
        logger.addHandler(handler);
        pluginManager = new PluginManager(this);
        consoleSender = new ConsoleCommandSender(this);
        worlds.add(new World("world"));
    }

    public Logger getLogger() {
        return logger;
    }

    public PrintStream getOutput() {
        return out;
    }

    public File getPluginsFolder() {
        return new File(worldContainer, "plugins");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public String getVersion() {
        return "stand-in";
    }

    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(holder, size, title);
    }

    public World getWorld(String name) {
        for (World world : worlds) {
            if (world.getName().equals(name)) {
                return world;
            }
        }
        return null;
    }

    public List<World> getWorlds() {
        return Collections.unmodifiableList(worlds);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(new ArrayList<>(players.values()));
    }

    public Player getPlayerExact(String name) {
        for (Player player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** The online player of that name, else the one whose name starts with it (the shortest such). */
    public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        if (found != null) {
            return found;
        }
        for (Player player : players.values()) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())
                    && (found == null || player.getName().length() < found.getName().length())) {
                found = player;
            }
        }
        return found;
    }

    public Player getPlayer(UUID uniqueId) {
        for (Player player : players.values()) {
            if (player.getUniqueId().equals(uniqueId)) {
                return player;
            }
        }
        return null;
    }

    /** The online player of that name, else the one who played before, else a player who never joined. */
    public OfflinePlayer getOfflinePlayer(String name) {
        Player online = getPlayerExact(name);
        if (online != null) {
            return online;
        }
        for (OfflinePlayer known : playedBefore.values()) {
            if (known.getName().equalsIgnoreCase(name)) {
                return known;
            }
        }
        return new OfflinePlayer(this, name, OfflinePlayer.offlineUniqueId(name));
    }

    public OfflinePlayer getOfflinePlayer(UUID uniqueId) {
        Player online = getPlayer(uniqueId);
        if (online != null) {
            return online;
        }
        OfflinePlayer known = playedBefore.get(uniqueId);
        return known != null ? known : new OfflinePlayer(this, null, uniqueId);
    }

    /** Every player who ever joined. */
    public OfflinePlayer[] getOfflinePlayers() {
        return playedBefore.values().toArray(new OfflinePlayer[0]);
    }

    public boolean hasPlayedBefore(UUID uniqueId) {
        return playedBefore.containsKey(uniqueId);
    }

    /** A player connects: it stands at the first world's spawn and the join event is fired. */
    public Player join(String name) {
        Player player = getPlayerExact(name);
        if (player != null) {
            return player;
        }
        player = new Player(this, name, new Location(worlds.get(0), 0, World.GROUND_LEVEL + 1, 0));
        players.put(name, player);
        playedBefore.put(player.getUniqueId(), new OfflinePlayer(this, name, player.getUniqueId()));
        logger.info(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** A player disconnects: the quit event is fired, then the player is gone. */
    public void quit(String name) {
        Player player = getPlayerExact(name);
        if (player == null) {
            return;
        }
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
        logger.info(name + " left the game");
    }

    /** A player types a line of chat: the chat event is fired, and unless cancelled its recipients are sent it. */
    public void chat(Player player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message, getOnlinePlayers());
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        String line = String.format(event.getFormat(), player.getName(), event.getMessage());
        logger.info(line);
        for (Player recipient : event.getRecipients()) {
            recipient.sendMessage(line);
        }
    }

    /**
     * A player clicks a slot of the menu open on the screen: the click event is fired, and unless a handler cancels
     * it the player picks the item in that slot up onto the cursor (if the cursor is empty).
     */
    public void click(Player player, int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null || slot < 0 || slot >= view.getTopInventory().getSize()) {
            return;
        }
        Inventory menu = view.getTopInventory();
        InventoryClickEvent event = new InventoryClickEvent(player, menu, slot, false);
        pluginManager.callEvent(event);
        if (!event.isCancelled() && menu.getItem(slot) != null && player.getOpenInventory() == view && view.getCursor() == null) {
            view.setCursor(menu.getItem(slot));
            menu.setItem(slot, null);
        }
    }

    /**
     * A player steps on (PHYSICAL) or right-clicks the block at x, y, z of the player's world, with the item in hand;
     * stepping on it first puts the player on top of it.
     */
    public void interact(Player player, Action action, int x, int y, int z) {
        Block block = player.getWorld().getBlockAt(x, y, z);
        if (action == Action.PHYSICAL) {
            player.teleport(new Location(player.getWorld(), x + 0.5, y + 1, z + 0.5));
        }
        pluginManager.callEvent(new PlayerInteractEvent(player, action, player.getInventory().getItemInMainHand(), block));
    }

    /** A player places a sign at x, y, z and writes its lines: unless a handler cancels that, the sign keeps them. */
    public void placeSign(Player player, int x, int y, int z, String[] lines) {
        World world = player.getWorld();
        world.setBlock(x, y, z, Material.OAK_SIGN, (byte) 0);
        SignChangeEvent event = new SignChangeEvent(world.getBlockAt(x, y, z), player, lines);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            world.setBlock(x, y, z, Material.AIR, (byte) 0);
        } else {
            world.setSignLines(x, y, z, event.getLines());
        }
    }

    /** Runs a command line (without the leading slash) as the sender; an error in the command is logged. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        try {
            if (commandMap.dispatch(sender, commandLine)) {
                return true;
            }
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "'", e);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            return false;
        }
        sender.sendMessage("Unknown command.");
        return false;
    }

    /** Lets ticks pass, running the scheduled tasks that fall due. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (World world : worlds) {
                world.setTime(world.getTime() + 1);
            }
            scheduler.tick(logger);
        }
    }

    /** Disables every plug-in, as the server does when it stops. */
    public void shutdown() {
        pluginManager.disablePlugins();
    }
}
