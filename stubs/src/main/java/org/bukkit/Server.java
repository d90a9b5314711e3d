// Stand-in for the Minecraft server (Bukkit's org.bukkit.Server): holds the players, worlds, plug-ins, scheduler and
// command map of one server running in a folder; players join and leave through join/quit, and what their clients
// would send (chat, commands, clicks on menus, blocks and entities, blows, shots, eating, drops, crafting, a fall, a
// change of world) comes in through the methods below, each firing the events the real server fires.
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
import org.bukkit.craftbukkit.entity.CraftProjectile;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ItemMergeEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.plugin.Plugin;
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

    /** The world of that name, loaded (flat and empty, as every stand-in world) when it is not yet. */
    public World createWorld(String name) {
        World world = getWorld(name);
        if (world == null) {
            world = new World(name);
            worlds.add(world);
            logger.info("Preparing level \"" + name + "\"");
        }
        return world;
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
     * stepping on it first puts the player on top of it. An anvil right-clicked opens, unless a handler cancels that.
     * The event is returned, to be read.
     */
    public PlayerInteractEvent interact(Player player, Action action, int x, int y, int z) {
        Block block = player.getWorld().getBlockAt(x, y, z);
        if (action == Action.PHYSICAL) {
            player.teleport(new Location(player.getWorld(), x + 0.5, y + 1, z + 0.5));
        }
        ItemStack hand = player.getInventory().getItemInMainHand();
        // as on the server, the event holds no item for an empty hand
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, hand.getType() == Material.AIR ? null : hand, block);
        pluginManager.callEvent(event);
        if (action == Action.RIGHT_CLICK_BLOCK && !event.isCancelled() && block.getType() == Material.ANVIL) {
            player.openInventory(new AnvilInventory(null));
        }
        return event;
    }

    /**
     * The entity that a player can reach by that name: the online player in the player's world, else the entity of
     * that world with that custom name; null when there is none.
     */
    public Entity findEntity(Player player, String name) {
        Player other = getPlayerExact(name);
        if (other != null) {
            return other.getWorld() == player.getWorld() ? other : null;
        }
        for (Entity entity : player.getWorld().getEntities()) {
            if (name.equalsIgnoreCase(entity.getCustomName())) {
                return entity;
            }
        }
        return null;
    }

    /**
     * A player hits an entity with the item in hand: the damage event is fired (the damage the item does), and
     * unless a handler cancels it a player hit wears the armour (see damage).
     */
    public EntityDamageByEntityEvent hit(Player player, Entity target) {
        return damage(target, player, DamageCause.ENTITY_ATTACK, attackDamage(player.getInventory().getItemInMainHand()));
    }

    /**
     * An entity is about to be damaged by another: the damage event is fired, and unless a handler cancels it a
     * player damaged wears each armour piece on (by a quarter of the damage, at least one use; each piece through the
     * item-damage event, which can spare it). A piece that has no uses left breaks.
     */
    public EntityDamageByEntityEvent damage(Entity victim, Entity damager, DamageCause cause, double damage) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, victim, cause, damage);
        pluginManager.callEvent(event);
        if (!event.isCancelled() && victim instanceof Player) {
            wearArmor((Player) victim, (int) Math.max(1, event.getDamage() / 4));
        }
        return event;
    }

    private void wearArmor(Player player, int uses) {
        PlayerInventory inventory = player.getInventory();
        ItemStack[] armor = inventory.getArmorContents();
        for (int i = 0; i < armor.length; i++) {
            ItemStack piece = armor[i];
            if (piece == null || piece.getType().getMaxDurability() <= 0) {
                continue;
            }
            PlayerItemDamageEvent event = new PlayerItemDamageEvent(player, piece, uses);
            pluginManager.callEvent(event);
            if (event.isCancelled()) {
                continue;
            }
            piece.setDurability((short) (piece.getDurability() + event.getDamage()));
            if (piece.getDurability() > piece.getType().getMaxDurability()) {
                armor[i] = null;
            }
        }
        inventory.setArmorContents(armor);
    }

    /** The damage a blow with the item does: a sword's or axe's by its kind, a fist's (or any other item's) one. */
    private static double attackDamage(ItemStack item) {
        String name = item.getType().name();
        if (name.endsWith("_SWORD")) {
            return name.startsWith("DIAMOND") ? 7 : name.startsWith("IRON") ? 6 : name.startsWith("STONE") ? 5 : 4;
        }
        if (name.endsWith("_AXE")) {
            return name.startsWith("WOODEN") || name.startsWith("GOLDEN") ? 7 : 9;
        }
        return 1;
    }

    /** A player right-clicks an entity: the interact-at-entity event is fired. */
    public PlayerInteractAtEntityEvent interactEntity(Player player, Entity target) {
        PlayerInteractAtEntityEvent event = new PlayerInteractAtEntityEvent(player, target);
        pluginManager.callEvent(event);
        return event;
    }

    /**
     * A player shoots the bow in hand (an arrow, taken from the inventory) or throws the snowball in hand, along the
     * way the player looks: the launch event is fired, and unless a handler cancels it the projectile flies as the
     * ticks pass and the arrow or snowball is used up (not in creative mode). Null when the player has nothing to
     * shoot with.
     */
    public ProjectileLaunchEvent shoot(Player player) {
        PlayerInventory inventory = player.getInventory();
        ItemStack hand = inventory.getItemInMainHand();
        boolean creative = player.getGameMode() == GameMode.CREATIVE;
        CraftProjectile projectile;
        double speed;
        int arrowSlot = -1;
        if (hand.getType() == Material.BOW) {
            for (int slot = 0; slot < inventory.getSize() && arrowSlot < 0; slot++) {
                ItemStack item = inventory.getItem(slot);
                if (item != null && item.getType() == Material.ARROW) {
                    arrowSlot = slot;
                }
            }
            if (arrowSlot < 0 && !creative) {
                return null;
            }
            projectile = new Arrow(player.getEyeLocation());
            speed = 3;
        } else if (hand.getType() == Material.SNOWBALL) {
            projectile = new Snowball(player.getEyeLocation());
            speed = 1.5;
        } else {
            return null;
        }
        projectile.setShooter(player);
        projectile.setVelocity(player.getLocation().getDirection().multiply(speed));
        player.getWorld().addEntity(projectile);
        ProjectileLaunchEvent event = new ProjectileLaunchEvent(projectile);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            projectile.remove();
        } else if (!creative) {
            useOne(inventory, projectile instanceof Arrow ? arrowSlot : inventory.getHeldItemSlot());
        }
        return event;
    }

    private static void useOne(Inventory inventory, int slot) {
        ItemStack item = inventory.getItem(slot);
        if (item.getAmount() > 1) {
            item.setAmount(item.getAmount() - 1);
        } else {
            inventory.setItem(slot, null);
        }
    }

    /**
     * A player eats or drinks the item in hand (food, a potion, milk): the consume event is fired, and unless a
     * handler cancels it one of the item is used up (not in creative mode; a bottle, bucket or bowl is left), food
     * fills the food level and milk takes the effects away. Null when the item in hand is not eaten or drunk.
     */
    public PlayerItemConsumeEvent consume(Player player) {
        PlayerInventory inventory = player.getInventory();
        ItemStack hand = inventory.getItemInMainHand();
        if (!(hand.getType().isEdible() || hand.getType() == Material.POTION
                || hand.getType() == Material.MILK_BUCKET)) {
            return null;
        }
        PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, hand);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return event;
        }
        Material type = hand.getType();
        player.setFoodLevel(Math.min(20, player.getFoodLevel() + nutrition(type)));
        if (type == Material.MILK_BUCKET) {
            for (PotionEffect effect : player.getActivePotionEffects()) {
                player.removePotionEffect(effect.getType());
            }
        }
        if (player.getGameMode() != GameMode.CREATIVE) {
            useOne(inventory, inventory.getHeldItemSlot());
            Material left = type == Material.POTION || type == Material.HONEY_BOTTLE ? Material.GLASS_BOTTLE
                    : type == Material.MILK_BUCKET ? Material.BUCKET : type == Material.MUSHROOM_STEW ? Material.BOWL : null;
            if (left != null) {
                if (inventory.getItemInMainHand().getType() == Material.AIR) {
                    inventory.setItemInMainHand(new ItemStack(left));
                } else {
                    inventory.addItem(new ItemStack(left));
                }
            }
        }
        return event;
    }

    /** The food points a food gives. */
    private static int nutrition(Material type) {
        switch (type) {
            case COOKED_BEEF:
            case COOKED_PORKCHOP:
            case PUMPKIN_PIE:
                return 8;
            case COOKED_CHICKEN:
            case COOKED_MUTTON:
            case COOKED_SALMON:
            case MUSHROOM_STEW:
            case HONEY_BOTTLE:
                return 6;
            case BAKED_POTATO:
            case BREAD:
            case COOKED_COD:
            case COOKED_RABBIT:
                return 5;
            case APPLE:
            case GOLDEN_APPLE:
            case ROTTEN_FLESH:
                return 4;
            case PORKCHOP:
                return 3;
            case COOKIE:
            case MELON_SLICE:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * A player lands after falling that many blocks: a fall of more than three blocks does a point of damage for each
     * block more, through the damage event. Null when the fall does no damage.
     */
    public EntityDamageEvent fall(Player player, double height) {
        double damage = Math.ceil(height - 3);
        if (damage <= 0) {
            return null;
        }
        EntityDamageEvent event = new EntityDamageEvent(player, DamageCause.FALL, damage);
        pluginManager.callEvent(event);
        return event;
    }

    /**
     * A player drops one of the item in hand: the drop event is fired; if a handler cancels it the item stays in
     * hand, else it lies at the player's feet (unless a handler took it away) and merges into a like item lying within
     * a block of it (through the merge event, which can keep them apart), up to a stack of 64. Null when the hand is
     * empty.
     */
    public PlayerDropItemEvent drop(Player player) {
        PlayerInventory inventory = player.getInventory();
        ItemStack hand = inventory.getItemInMainHand();
        if (hand.getType() == Material.AIR) {
            return null;
        }
        ItemStack one = hand.clone();
        one.setAmount(1);
        useOne(inventory, inventory.getHeldItemSlot());
        Item item = new Item(one, player.getLocation());
        PlayerDropItemEvent event = new PlayerDropItemEvent(player, item);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            ItemStack back = inventory.getItemInMainHand();
            if (back.getType() == Material.AIR) {
                inventory.setItemInMainHand(one);
            } else {
                back.setAmount(back.getAmount() + 1);
            }
            return event;
        }
        if (item.isDead()) {
            return event;
        }
        World world = player.getWorld();
        world.addEntity(item);
        for (Entity entity : world.getNearbyEntities(item, 1, 1, 1)) {
            if (!(entity instanceof Item) || entity.isDead()) {
                continue;
            }
            Item target = (Item) entity;
            ItemStack stack = target.getItemStack();
            if (!stack.isSimilar(one) || stack.getAmount() + one.getAmount() > 64) {
                continue;
            }
            ItemMergeEvent merge = new ItemMergeEvent(item, target);
            pluginManager.callEvent(merge);
            if (!merge.isCancelled()) {
                stack.setAmount(stack.getAmount() + one.getAmount());
                item.remove();
                break;
            }
        }
        return event;
    }

    /**
     * A player takes the result out of a crafting table's grid: the craft event (a click on the result slot) is
     * fired, and unless a handler cancels it the result (as the handlers left it) goes into the player's inventory.
     */
    public CraftItemEvent craft(Player player, ItemStack result) {
        CraftingInventory grid = new CraftingInventory(null);
        grid.setResult(result);
        CraftItemEvent event = new CraftItemEvent(player, grid);
        pluginManager.callEvent(event);
        if (!event.isCancelled() && grid.getResult() != null && grid.getResult().getType() != Material.AIR) {
            player.getInventory().addItem(grid.getResult());
        }
        return event;
    }

    /**
     * A player types a command line (without the leading slash): it is logged, the command-preprocess event is fired
     * with the line, and unless a handler cancels it the line as the handlers left it runs as that player.
     */
    public boolean command(Player player, String commandLine) {
        logger.info(player.getName() + " issued server command: /" + commandLine);
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, "/" + commandLine);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        String line = event.getMessage();
        return dispatchCommand(player, line.startsWith("/") ? line.substring(1) : line);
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

    /** Lets ticks pass, running the scheduled tasks that fall due; then the entities of each world move. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (World world : worlds) {
                world.setTime(world.getTime() + 1);
            }
            scheduler.tick(logger);
            for (World world : new ArrayList<>(worlds)) {
                world.tickEntities();
            }
        }
    }

    /** Disables every enabled plug-in and enables them again, as the server's reload does. */
    public void reload() {
        List<Plugin> enabled = new ArrayList<>();
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (plugin.isEnabled()) {
                enabled.add(plugin);
            }
        }
        pluginManager.disablePlugins();
        for (Plugin plugin : enabled) {
            pluginManager.enablePlugin(plugin);
        }
        logger.info("Reload complete.");
    }

    /** Disables every plug-in, as the server does when it stops. */
    public void shutdown() {
        pluginManager.disablePlugins();
    }
}
