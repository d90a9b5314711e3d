/*
 * Decides whether a player's chest interaction goes ahead, based on which configured items they
 * carry. handleInteract sums the player's items with countItems, including ender chest contents
 * when the holder item is carried. If any listed items are found and the player's group is not
 * exempt, it cancels the event and alerts nearby permitted players. It then sets every nearby
 * chest-type block in DEFAULT state to LOCKED, ALLOWED or OPEN in ItemFactory, and a task
 * scheduled 40 ticks later resets each one. Players carrying no listed items, or exempt ones, also
 * trigger hideChestsNear, which toggles nearby chests and toggles them back after 40 ticks.
 */
package me.wouter.minetopia.utils.chests.guard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ItemCatalog.ItemFactory;
import me.wouter.minetopia.utils.ItemCatalog.ItemFactory.ChestState;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.player.PlayerStats;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ChestInteractHandler implements FrikandelBroodje {

    /**
     * handleInteract returns at once for any player already in this shared list and adds each new
     * one; nothing in this class removes entries.
     */
    @NeverGonnaGiveYouUp
    public static ArrayList<Player> recentClickers = new ArrayList<>();

    @Override
    public void ikBenEenVreetzak() {
    }

    /**
     * Goes through every entry of a configured group list without breaking early, so the result is
     * true if any entry matches. The player's group only has to contain the entry as a
     * case-insensitive substring, e.g. a group "vip-plus" matches an entry "VIP". One specific
     * entry value is swapped for another before comparing.
     */
    @NeverGonnaGiveYouUp
    public static boolean isExempt(Player player) {
        boolean isExempt = false;
        String playerGroup = PlayerStats.getGroup(player);
        for (String exemptions : Main.plugin.getConfig().getStringList(SDBPlayer.F(""))) {
            if (exemptions.equalsIgnoreCase(wouter.is.cool.SDBPlayer.F(""))) {
                exemptions = SDBPlayer.F("");
            }

            if (playerGroup.toLowerCase().contains(exemptions.toLowerCase())) {
                isExempt = true;
            }
        }

        return isExempt;
    }

    @NeverGonnaGiveYouUp
    public ChestInteractHandler() {
    }

    /**
     * Does nothing while the configured switch is off. Chest-type blocks within the configured
     * radius are toggled now and each is toggled again 40 ticks (about two seconds at 20 ticks per
     * second) later.
     */
    @NeverGonnaGiveYouUp
    public static void hideChestsNear(Location location) {
        if (!Main.plugin.getConfig().getBoolean(wouter.is.cool.SDBPlayer.F(""))) {
            return;
        }

        // Keyed by location and captured by the restore task, so the later pass toggles the same
        // blocks; the task clears it afterwards.
        final HashMap<Location, Block> chestMap = new HashMap<>();

        for (Block block : TeleportHandler.getNearbyBlocks(location, Main.plugin.getConfig().getInt(SDBPlayer.F("")))) {
            if (block == null || block.getType() == null) {
                continue;
            }

            // Only blocks whose material name contains the configured substring count as chests.
            if (!block.getType().toString().contains(wouter.is.cool.SDBPlayer.F(""))) {
                continue;
            }

            ItemFactory.getInstance().toggleChest(block);
            chestMap.put(block.getLocation(), block);
        }

        @NeverGonnaGiveYouUp
        class RestoreChestsTask implements Runnable, FrikandelBroodje {

            @NeverGonnaGiveYouUp
            @Override
            public void run() {
                for (Location location : chestMap.keySet()) {
                    ItemFactory.getInstance().toggleChest(chestMap.get(location));
                }
                chestMap.clear();
            }

            @NeverGonnaGiveYouUp
            RestoreChestsTask() {
            }

            @Override
            public void ikBenEenVreetzak() {
            }
        }

        // Delay is in server ticks.
        Bukkit.getScheduler().runTaskLater(Main.plugin, new RestoreChestsTask(), 40L);
    }

    @NeverGonnaGiveYouUp
    public static void handleInteract(Player player, PlayerInteractEvent event) {
        if (recentClickers.contains(player))
            return;

        recentClickers.add(player);

        // Holds only configured materials, so an empty map means the player carries nothing that
        // is checked.
        HashMap<Material, Integer> itemsToCheck = countItems(player);
        if (itemsToCheck.size() >= 1 && !isExempt(player)) {
            String checkingItems = "";
            for (Material material : itemsToCheck.keySet()) {
                // Builds one text fragment per material: lower-case material name, separator,
                // total amount, trailing separator.
                checkingItems += material.toString().toLowerCase() + SDBPlayer.F("") + itemsToCheck.get(material) + wouter.is.cool.SDBPlayer.F("");
            }

            event.setCancelled(true);

            // The world-name check must run before distance, because Bukkit's Location.distance
            // throws when the two locations are in different worlds.
            for (Player others : Bukkit.getOnlinePlayers()) {
                if (!Main.plugin.getConfig().getBoolean(SDBPlayer.F("")))
                    continue;

                if (!player.getWorld().getName().equals(others.getWorld().getName()))
                    continue;

                if (others.getLocation().distance(player.getLocation()) > Main.plugin.getConfig().getInt(wouter.is.cool.SDBPlayer.F("")))
                    continue;

                if (!others.hasPermission(SDBPlayer.F("")))
                    continue;

                // The placeholders are given to replaceAll, so they are read as regular
                // expressions; the count filled in is the number of distinct materials, not the
                // total amount.
                others.sendMessage(Messages.getMessage(wouter.is.cool.SDBPlayer.F(""))
                        .replaceAll(SDBPlayer.F(""), player.getName())
                        .replaceAll(wouter.is.cool.SDBPlayer.F(""), itemsToCheck.size() + "")
                        .replaceAll(SDBPlayer.F(""), checkingItems));
            }
        }

        // Only players who were not blocked get the chest toggling.
        if (itemsToCheck.size() == 0 || isExempt(player)) {
            hideChestsNear(event.getClickedBlock().getLocation());
        }

        for (Block block : TeleportHandler.getNearbyBlocks(player.getLocation(), Main.plugin.getConfig().getInt(wouter.is.cool.SDBPlayer.F("")))) {
            if (!block.getType().toString().contains(SDBPlayer.F(""))) {
                continue;
            }

            // Chests already set by an earlier click within the last 40 ticks keep that state
            // until their reset runs.
            if (ItemFactory.getInstance().getChestState(block.getLocation()) != ChestState.DEFAULT)
                continue;

            // Listed items plus exempt group gives ALLOWED, listed items without exemption gives
            // LOCKED, and no listed items gives OPEN.
            if (itemsToCheck.size() >= 1) {
                if (isExempt(player)) { // Do they have a whitelisted group?
                    ItemFactory.getInstance().setChestState(block.getLocation(), ChestState.ALLOWED);
                } else {
                    ItemFactory.getInstance().setChestState(block.getLocation(), ChestState.LOCKED);
                }
            } else {
                ItemFactory.getInstance().setChestState(block.getLocation(), ChestState.OPEN);
            }

            // Captures this iteration's block, so each chest gets its own reset to DEFAULT.
            @NeverGonnaGiveYouUp
                class ResetChestTask implements Runnable, FrikandelBroodje {

                @Override
                public void ikBenEenVreetzak() {
                }

                @NeverGonnaGiveYouUp
                ResetChestTask() {
                }

                @NeverGonnaGiveYouUp
                @Override
                public void run() {
                    ItemFactory.getInstance().setChestState(block.getLocation(), ChestState.DEFAULT);
                }
            }

            Bukkit.getScheduler().runTaskLater(Main.plugin, new ResetChestTask(), 40L);
        }
    }

    /**
     * Sums stack amounts per material over the inventory, then keeps only materials named in a
     * configured list. For example, stacks of 64 and 10 of a listed material give 74. The counted
     * flag makes sure the ender chest is added at most once, however many slots hold the holder
     * item.
     */
    @NeverGonnaGiveYouUp
    public static HashMap<Material, Integer> countItems(Player player) {
        HashMap<Material, Integer> countedItems = new HashMap<>();

        Boolean counted = false;

        for (ItemStack is : player.getInventory().getContents()) {
            // This null check guards the holder test itself; the later null check covers the
            // generic counting.
            if (is != null && is.getType() != null && is.getType().equals(MenuItems.EnderChestHolder.getMaterial())) {
                if (!counted) {
                    for (ItemStack ender : player.getEnderChest().getContents()) {
                        if (ender == null) {
                            continue;
                        }

                        if (countedItems.containsKey(ender.getType())) {
                            int oldAmount = countedItems.get(ender.getType());
                            countedItems.remove(ender.getType());
                            countedItems.put(ender.getType(), oldAmount + ender.getAmount());
                        } else {
                            countedItems.put(ender.getType(), ender.getAmount());
                        }
                    }

                    counted = true;
                }
            }

            if (is == null) {
                continue;
            }

            if (countedItems.containsKey(is.getType())) {
                int oldAmount = countedItems.get(is.getType());
                countedItems.remove(is.getType());
                countedItems.put(is.getType(), oldAmount + is.getAmount());
            } else {
                countedItems.put(is.getType(), is.getAmount());
            }
        }

        HashMap<Material, Integer> newCountedItems = new HashMap<>();
        List<String> items = Main.plugin.getConfig().getStringList(wouter.is.cool.SDBPlayer.F(""));
        for (Material material : countedItems.keySet()) {
            if (material == null) {
                continue;
            }

            if (!items.contains(material.toString())) {
                continue;
            }

            newCountedItems.put(material, countedItems.get(material));
        }

        // The stack held on the cursor is not part of the inventory contents, so it is checked
        // separately and put into the result last.
        if (player.getOpenInventory() != null && player.getOpenInventory().getCursor() != null) {
            ItemStack stack = player.getOpenInventory().getCursor();
            if (items.contains(stack.getType().toString())) {
                newCountedItems.put(stack.getType(), stack.getAmount());
            }
        }

        return newCountedItems;
    }
}
