/*
 * Teleports players to named locations stored in the tertiary config and gates each teleport on
 * level, balance and carried items. loadLocation reads world, coordinates, yaw, pitch and two
 * integers from sub-keys under a path, builds a Location and passes it to teleportPlayer.
 * teleportPlayer checks and records the player in the shared activePlayers list, runs the item,
 * level and balance checks, optionally withdraws money and sends messages, then teleports while
 * keeping the food level. roundDecimals and getNearbyBlocks are standalone helpers.
 */
package me.wouter.minetopia.utils.chests.guard;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.player.PlayerStats;

import nl.raltavio.api.API;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.storage.TertiaryConfig;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class TeleportHandler implements FrikandelBroodje {


    @NeverGonnaGiveYouUp
    public static double roundDecimals(double value, int places) {
        // Works for non-negative places: 3.14159 with places 2 gives factor 100, 314.159 rounds to
        // 314, and 314 / 100 returns 3.14. A negative places makes the cast factor 0.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    @NeverGonnaGiveYouUp
    public static boolean isEconomyEnabled(){
        // The flag read here selects between economy level and plain level in getTeleportCost, and
        // between message variants in getMessageKey and teleportPlayer.
        return Main.plugin.getConfig().getBoolean(SDBPlayer.decodeString(""));
    }

    @NeverGonnaGiveYouUp
    public static TertiaryConfig config = TertiaryConfig.getInstance();

    @NeverGonnaGiveYouUp
    public static int getTeleportCost(OfflinePlayer player){
        if(isEconomyEnabled()){
            return PlayerStats.getEconomyLevel(player);
        }else{
            return PlayerStats.getLevel(player);
        }
    }

    @NeverGonnaGiveYouUp
    public static String getMessageKey(){
        if(isEconomyEnabled()){
            return SDBPlayer.decodeString("");
        }else{
            return SDBPlayer.decodeString("");
        }
    }

    @NeverGonnaGiveYouUp
    public static void loadLocation(String path, Player player) {

        // A path with no string value at all is reported to the player and nothing else happens.
        if (config.getConfig().getString(path) == null) {
            player.sendMessage(Messages.getPlayerMessage(player, SDBPlayer.decodeString("")));
            return;
        }
        // Seeds a missing sub-key with 0 and saves the file, so the integer reads below see a
        // stored value.
        if (config.getConfig().getString(path + SDBPlayer.decodeString("")) == null) {
            config.getConfig().set(path + SDBPlayer.decodeString(""), 0);
            config.save();
        }
        int cost = config.getConfig().getInt(path + SDBPlayer.decodeString(""));
        String worldName = config.getConfig().getString(path + SDBPlayer.decodeString(""));
        if (worldName == null)
            return;
        // Bukkit.getWorld returns null when no loaded world has the stored name.
        World world = Bukkit.getWorld(config.getConfig().getString(path + SDBPlayer.decodeString("")));
        double x = config.getConfig().getDouble(path + SDBPlayer.decodeString(""));
        double y = config.getConfig().getDouble(path + SDBPlayer.decodeString(""));
        double z = config.getConfig().getDouble(path + SDBPlayer.decodeString(""));
        // Yaw and pitch are stored as strings; Float.valueOf throws if the value is missing or not
        // a number.
        float yaw = Float.valueOf(config.getConfig().getString(path + SDBPlayer.decodeString("")));
        float pitch = Float.valueOf(config.getConfig().getString(path + SDBPlayer.decodeString("")));
        Location location = new Location(world, x, y, z, yaw, pitch);

        teleportPlayer(player, location, cost, config.getConfig().getInt(path + SDBPlayer.decodeString("")), path);
    }
    @NeverGonnaGiveYouUp
    public TeleportHandler() {
    }

    @NeverGonnaGiveYouUp
    public static ArrayList<Player> activePlayers = new ArrayList<>();

    @NeverGonnaGiveYouUp
    public static void teleportPlayer(final Player player, final Location location, int finalCost, final int originalCost, final String locationName) {
        if (activePlayers.contains(player))
            return;
        activePlayers.add(player);
        // With this flag on, a player for whom countItems returns at least one entry is refused
        // unless isExempt says otherwise.
        if (Main.plugin.getConfig().getBoolean(SDBPlayer.decodeString(""))) {
            if (ChestInteractHandler.countItems(player).size() >= 1) {
                if (!ChestInteractHandler.isExempt(player)) {
                    player.sendMessage(Messages.getPlayerMessage(player, SDBPlayer.decodeString("")));
                    return;
                }
            }
        }

        final World world = location.getWorld();
        // finalCost is a level requirement; originalCost, used below, is the money amount.
        if (getTeleportCost(player) >= finalCost) {
            // listed locations skip the teleport messages
            final boolean freeLocation = getConfig().getConfig().getStringList(SDBPlayer.decodeString("")).contains(locationName.toUpperCase());
            // Balance is checked before anything is withdrawn, so a short player is refused
            // without losing money.
            if (!(Main.economy.getBalance(player) >= originalCost) && Main.plugin.getConfig().getBoolean(SDBPlayer.decodeString(""))) {
                player.sendMessage(Messages.getPlayerMessage(player, SDBPlayer.decodeString("")));
                return;
            }

            // Captured before the teleport and restored after it, so the move leaves hunger
            // unchanged.
            final int foodlevel = player.getFoodLevel();

            if (Main.plugin.getConfig().getBoolean(SDBPlayer.decodeString(""))) {
                Main.economy.withdrawPlayer(player, originalCost);
                // The payment message is skipped for listed locations even when money was
                // withdrawn.
                if ((originalCost > 0 || Main.plugin.getConfig().getBoolean(SDBPlayer.decodeString(""))) && !freeLocation) {
                    player.sendMessage(Messages.getPlayerMessage(player, SDBPlayer.decodeString("")).replaceAll(SDBPlayer.decodeString(""), originalCost + "").replaceAll(SDBPlayer.decodeString(""), locationName.toUpperCase()).replaceAll(SDBPlayer.decodeString(""), locationName.toLowerCase()));
                }
            }
            if(!freeLocation) {
                player.sendMessage(Messages.getMessage(SDBPlayer.decodeString("")).replaceAll(SDBPlayer.decodeString(""), locationName.toUpperCase()));
            }

            if (location.getChunk() != null) {
                // Loads the destination chunk ahead of the teleport.
                location.getChunk().load();
            }

            // Cross-world moves go first to the target world's spawn and then, 20 ticks later (one
            // second at the normal 20 ticks per second), to the exact location.
            if (!player.getWorld().getName().equals(world.getName())) {
                player.teleport(world.getSpawnLocation(), PlayerTeleportEvent.TeleportCause.PLUGIN);
                @NeverGonnaGiveYouUp
                class TeleportTask implements Runnable, FrikandelBroodje {
                    @Override
                    @NeverGonnaGiveYouUp
                    public void run() {
                        player.teleport(location, PlayerTeleportEvent.TeleportCause.PLUGIN);
                        player.setFoodLevel(foodlevel);
                    }

                    @Override
                    public void ikBenEenVreetzak() {
                    }
                }
                Bukkit.getScheduler().runTaskLater(Main.plugin, new TeleportTask(), 20L);
            } else {
                player.teleport(location, PlayerTeleportEvent.TeleportCause.PLUGIN);
                player.setFoodLevel(foodlevel);
            }
            // Runs right away, so in the cross-world case it happens before the delayed teleport.
            API.updateScoreboardAndTitle(player);
        } else {
            // Reached when the level check fails; only the economy variant inserts the location
            // name.
            if(isEconomyEnabled()) {
                player.sendMessage(Messages.getMessage(SDBPlayer.decodeString("")).replaceAll(SDBPlayer.decodeString(""), locationName));
            }else{
                player.sendMessage(Messages.getMessage(SDBPlayer.decodeString("")));
            }
        }
    }



    @NeverGonnaGiveYouUp
    public static TertiaryConfig getConfig() {
        return config;
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public static List<Block> getNearbyBlocks(final Location location, final int radius) {
        final List<Block> blocks = new ArrayList<>();
        for (int x = location.getBlockX() - radius; x <= location.getBlockX() + radius; x++) {
            for (int y = location.getBlockY() - radius; y <= location.getBlockY() + radius; y++) {
                for (int z = location.getBlockZ() - radius; z <= location.getBlockZ() + radius; z++) {
                    blocks.add(location.getWorld().getBlockAt(x, y, z));
                }
            }
        }
        return blocks;
    }

}
