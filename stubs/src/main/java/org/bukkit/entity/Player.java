// Stand-in for Bukkit's org.bukkit.entity.Player: an online player of the stand-in server. What it is sent is kept
// and printed as "[NAME] text", and so is the menu it opens; ops hold every permission.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends OfflinePlayer implements CommandSender {

    private final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Inventory enderChest;
    private Location location;
    private boolean op;
    private String displayName;
    private int foodLevel = 20;
    private Scoreboard scoreboard;
    private InventoryView openInventory;
    private final Map<Statistic, Integer> statistics = new EnumMap<>(Statistic.class);
    private final Map<PotionEffectType, PotionEffect> potionEffects = new HashMap<>();

    public Player(Server server, String name, Location location) {
        super(server, name, offlineUniqueId(name));
        this.location = location;
        this.enderChest = new Inventory(null, 27, "Ender Chest");
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        server.getOutput().println("[" + getName() + "] " + message);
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

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public boolean teleport(Location location, PlayerTeleportEvent.TeleportCause cause) {
        return teleport(location);
    }

    /** Shows a title and subtitle on the player's screen: the stand-in prints them. */
    public void sendTitle(String title, String subtitle) {
        server.getOutput().println("[" + getName() + "] (title) " + title + " / " + subtitle);
    }

    /** The item in the main hand, under its older name. */
    public ItemStack getItemInHand() {
        return inventory.getItemInMainHand();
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

    /** Opens the menu on the player's screen: its title and the items in its slots are printed. */
    public InventoryView openInventory(Inventory inventory) {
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

    /** Closes the menu the player has open; what is on the cursor goes back into the inventory. */
    public void closeInventory() {
        if (openInventory != null && openInventory.getCursor() != null) {
            inventory.addItem(openInventory.getCursor());
        }
        openInventory = null;
    }

    /** What the player has open, or null. */
    public InventoryView getOpenInventory() {
        return openInventory;
    }
}
