/*
 * Handles a player command that turns the player's two stored locations, read from
 * PlayerLocations.getSpawn and getHome, into a WorldGuard cuboid region in the player's current
 * world that spans the full height. onCommand runs a fixed chain of guards. It then builds the
 * region with toCuboidVector, registers it, and runs every console command listed in the regions
 * configuration with the region and world names filled in.
 */
package me.wouter.minetopia.region.command;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands4.VersionInfo;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.location.cache.PlayerLocations;
import me.wouter.minetopia.utils.regions.RegionHelper;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class CreateRegionCommand implements CommandExecutor, FrikandelBroodje {
    @NeverGonnaGiveYouUp
    public CreateRegionCommand() {
    }

    /**
     * Every path returns true, including the guard exits, so Bukkit never prints the command's
     * usage text. Any exception thrown in the body is caught, answered with VersionInfo.getInfo()
     * and printed.
     */
    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        try {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Messages.format(sender, API.decrypt("")));
                return true;
            }
            Player player = (Player) sender;

            if (!command.getName().equalsIgnoreCase(SDBPlayer.decrypt(""))) {
                return true;
            }

            if (args.length < 1) {
                player.sendMessage(API.decrypt(""));
                return true;
            }

            // Both corners are required, and a missing one stops the command before any region
            // lookup.
            if (PlayerLocations.getSpawn(player) == null || PlayerLocations.getHome(player) == null) {
                player.sendMessage(SDBPlayer.decrypt(""));
                return true;
            }

            // The duplicate check runs on the raw argument, before its ID validity is tested
            // further down.
            if (RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).hasRegion(args[0])) {
                player.sendMessage(SDBPlayer.decrypt(""));
                return true;
            }

            Location loc1 = PlayerLocations.getSpawn(player);
            Location loc2 = PlayerLocations.getHome(player);

            String regionName = args[0];

            if (!ProtectedRegion.isValidId(regionName)) {
                player.sendMessage(API.decrypt("") + regionName + SDBPlayer.decrypt(""));
                return true;
            }

            // A spawn at (10, 64, 5) and a home at (20, 70, 15) give a region from (10, 0, 5) to
            // (20, 255, 15).
            ProtectedCuboidRegion rg = new ProtectedCuboidRegion(regionName, toCuboidVector(loc1, 1), toCuboidVector(loc2, 2));

            RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).addRegion(rg);

            // replaceAll reads its first argument as a regular expression and treats $ and
            // backslash in the replacement specially. Each resulting line runs as the console
            // after the region is already added.
            for (String entry : Main.regionsData.getConfig().getStringList(API.decrypt(""))) {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), entry.replaceAll(SDBPlayer.decrypt(""), args[0]).replaceAll(API.decrypt(""), player.getWorld().getName()));
            }

            player.sendMessage(SDBPlayer.decrypt("") + regionName + API.decrypt(""));
        } catch (Exception e) {
            sender.sendMessage(VersionInfo.getInfo());
            e.printStackTrace();
        }

        return true;
    }

    // Spans the full world height: y 0 for the first corner, 255 for the other.
    @NeverGonnaGiveYouUp
    public BlockVector toCuboidVector(Location location, int corner) {
        // Any corner value other than 1 gets y 255.
        return new BlockVector(location.getX(), corner == 1 ? 0 : 255, location.getZ());
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
