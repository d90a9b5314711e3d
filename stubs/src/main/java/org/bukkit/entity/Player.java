// Stand-in for Bukkit's org.bukkit.entity.Player: an online player of the stand-in server. What it is sent is kept
// and printed as "[NAME] text", and so is the menu it opens; a line on its action bar is printed only. Ops hold every
// permission. Closing a menu (or opening another over it) fires the close event, and coming into another world the
// changed-world event. A player kicked leaves the server as one who quits. There is no network, so the ping stays 0.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Player extends OfflinePlayer implements CommandSender, HumanEntity {

    private final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Inventory enderChest;
    private Location location;
    private boolean op;
    private String displayName;
    private int foodLevel = 20;
    private double health = 20;
    private int level;
    private Scoreboard scoreboard;
    private InventoryView openInventory;
    private final Map<Statistic, Integer> statistics = new EnumMap<>(Statistic.class);
    private final Map<PotionEffectType, PotionEffect> potionEffects = new HashMap<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private Vector velocity = new Vector();
    private String customName;
    private final Map<String, Object> metadata = new HashMap<>();
    private int ping;

    /** How high a player's eyes are above the feet. */
    public static final double EYE_HEIGHT = 1.62;

    public Player(Server server, String name, Location location) {
        super(server, name, offlineUniqueId(name));
        this.location = location;
        this.enderChest = new Inventory(null, 27, "Ender Chest", InventoryType.ENDER_CHEST);
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        server.getOutput().println("[" + getName() + "] " + message);
    }

    /** Spigot's part of the player: messages made of chat components. */
    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        /** A line on the action bar is printed as "[NAME] (action bar) text"; any other is sent as a message. */
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            String text = TextComponent.toLegacyText(components);
            if (position == ChatMessageType.ACTION_BAR) {
                server.getOutput().println("[" + getName() + "] (action bar) " + text);
            } else {
                Player.this.sendMessage(text);
            }
        }
    }

    /** Everything this player was sent, oldest first. */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public String getDisplayName() {
        return displayName == null ? getName() : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return location.clone();
    }

    /** Moves the player; when that is into another world, the changed-world event is fired. */
    public boolean teleport(Location location) {
        World from = getWorld();
        this.location = location.clone();
        if (from != location.getWorld()) {
            server.getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
        }
        return true;
    }

    public boolean teleport(Location location, PlayerTeleportEvent.TeleportCause cause) {
        return teleport(location);
    }

    /** Shows a title and subtitle on the player's screen: the stand-in prints them. */
    public void sendTitle(String title, String subtitle) {
        server.getOutput().println("[" + getName() + "] (title) " + title + " / " + subtitle);
    }

    /** Sends the player off the server: the kick message is printed, then the player quits (the quit event fires). */
    public void kickPlayer(String message) {
        server.getOutput().println("[" + getName() + "] (kicked) " + message);
        server.quit(getName());
    }

    /** The player's ping in milliseconds. */
    public int getPing() {
        return ping;
    }

    /** The item in the main hand, under its older name. */
    public ItemStack getItemInHand() {
        return inventory.getItemInMainHand();
    }

    public double getHealth() {
        return health;
    }

    /** The player's experience level. */
    public int getLevel() {
        return level;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    /**
     * Opens the menu on the player's screen: its title and the items in its slots are printed. A menu open before is
     * closed first.
     */
    public InventoryView openInventory(Inventory inventory) {
        if (openInventory != null) {
            server.getPluginManager().callEvent(new InventoryCloseEvent(this, openInventory.getTopInventory()));
        }
        openInventory = new InventoryView(inventory);
        server.getOutput().println("[" + getName() + "] opens menu \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                server.getOutput().println("[" + getName() + "]   slot " + slot + ": " + item);
            }
        }
        return openInventory;
    }

    public int getStatistic(Statistic statistic) {
        return statistics.getOrDefault(statistic, 0);
    }

    public void setStatistic(Statistic statistic, int value) {
        statistics.put(statistic, value);
    }

    /**
     * The block the player looks at within maxDistance blocks: the stand-in's players look straight down from their
     * eyes, so it is the first block below them that is not air (or not of the transparent materials given).
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eyes = getLocation();
        int y = eyes.getBlockY() + 1;
        Block block = getWorld().getBlockAt(eyes.getBlockX(), y, eyes.getBlockZ());
        for (int i = 0; i < maxDistance; i++) {
            block = getWorld().getBlockAt(eyes.getBlockX(), y - i, eyes.getBlockZ());
            Material type = block.getType();
            if (transparent == null ? type != Material.AIR : !transparent.contains(type)) {
                return block;
            }
        }
        return block;
    }

    public Inventory getEnderChest() {
        return enderChest;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        potionEffects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        potionEffects.remove(type);
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return potionEffects.containsKey(type);
    }

    /** Closes the menu the player has open (firing the close event); what is on the cursor goes back into the inventory. */
    public void closeInventory() {
        InventoryView closing = openInventory;
        if (closing == null) {
            return;
        }
        server.getPluginManager().callEvent(new InventoryCloseEvent(this, closing.getTopInventory()));
        if (closing.getCursor() != null) {
            inventory.addItem(closing.getCursor());
            closing.setCursor(null);
        }
        if (openInventory == closing) {
            openInventory = null;
        }
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    @Override
    public Location getEyeLocation() {
        return getLocation().add(0, EYE_HEIGHT, 0);
    }

    /**
     * The blocks the player looks along from the eyes, up to maxDistance blocks (120 at most): every block passed
     * through, ending with the first that is not of the transparent materials (air when none are given).
     */
    public List<Block> getLineOfSight(Set<Material> transparent, int maxDistance) {
        int distance = Math.min(Math.max(maxDistance, 1), 120);
        Location eyes = getEyeLocation();
        Vector direction = eyes.getDirection();
        Set<String> seen = new LinkedHashSet<>();
        List<Block> blocks = new ArrayList<>();
        for (double travelled = 0; travelled <= distance; travelled += 0.1) {
            int x = (int) Math.floor(eyes.getX() + direction.getX() * travelled);
            int y = (int) Math.floor(eyes.getY() + direction.getY() * travelled);
            int z = (int) Math.floor(eyes.getZ() + direction.getZ() * travelled);
            if (!seen.add(x + "," + y + "," + z)) {
                continue;
            }
            Block block = getWorld().getBlockAt(x, y, z);
            blocks.add(block);
            Material type = block.getType();
            if (transparent == null ? type != Material.AIR : !transparent.contains(type)) {
                break;
            }
        }
        return blocks;
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return getWorld().getNearbyEntities(this, x, y, z);
    }

    /** The effects the player is under. */
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(potionEffects.values());
    }

    @Override
    public EntityType getType() {
        return EntityType.PLAYER;
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    @Override
    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    @Override
    public void setMetadata(String key, Object value) {
        metadata.put(key, value);
    }

    /** A player is not taken out of the world; leaving the server does that. */
    @Override
    public void remove() {
    }

    /** The stand-in's players do not die. */
    @Override
    public boolean isDead() {
        return false;
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    /** What the player has open, or null. */
    public InventoryView getOpenInventory() {
        return openInventory;
    }
}
