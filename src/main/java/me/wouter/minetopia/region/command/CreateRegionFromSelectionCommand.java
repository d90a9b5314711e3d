/*
 * Handles a player command that builds a WorldGuard cuboid region from the player's two stored
 * locations, keeping their real heights, and registers it in the player's current world. onCommand
 * checks the sender, command name, argument, both locations, name clash and ID validity in that
 * order. It then adds the region and runs each console command listed in the regions configuration
 * with the names filled in.
 */
package me.wouter.minetopia.region.command;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.location.cache.PlayerLocations;
import me.wouter.minetopia.utils.regions.RegionHelper;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class CreateRegionFromSelectionCommand implements CommandExecutor, FrikandelBroodje {
    @NeverGonnaGiveYouUp
    public CreateRegionFromSelectionCommand() {
    }

    /**
     * Copies x, y and z unchanged. The corner argument is never read, so corners 1 and 2 convert
     * the same way.
     */
    @NeverGonnaGiveYouUp
    public static BlockVector toBlockVector(Location loc, int corner) {
        return new BlockVector(loc.getX(), loc.getY(), loc.getZ());
    }

    /**
     * Unlike the other checks, a command-name mismatch or a missing location returns false, which
     * makes Bukkit show the command's usage text. No exception is caught here, so any failure
     * propagates to Bukkit's command dispatch.
     */
    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(Messages.format(sender, SDBPlayer.F("")));
            return true;
        }
        Player player = (Player) sender;

        if (!command.getName().equalsIgnoreCase(SDBPlayer.F(""))) {
            return false;
        }

        if (args.length < 1) {
            player.sendMessage(SDBPlayer.F(""));
            return true;
        }

        if (PlayerLocations.getSpawn(player) == null || PlayerLocations.getHome(player) == null) {
            player.sendMessage(SDBPlayer.F(""));
            return false;
        }

        if (RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).hasRegion(args[0])) {
            player.sendMessage(SDBPlayer.F(""));
            return true;
        }

        Location loc1 = PlayerLocations.getSpawn(player);
        Location loc2 = PlayerLocations.getHome(player);

        String regionName = args[0];

        if (!ProtectedRegion.isValidId(regionName)) {
            player.sendMessage(SDBPlayer.F("") + regionName + SDBPlayer.F(""));
            return true;
        }

        // A spawn at (10, 64, 5) and a home at (20, 70, 15) give a region covering y 64 to 70
        // only.
        ProtectedCuboidRegion rg = new ProtectedCuboidRegion(args[0], toBlockVector(loc1, 1), toBlockVector(loc2, 2));

        RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).addRegion(rg);

        // As in the other create command, the placeholders are regular expressions, and the
        // commands run only after the region is added.
        for (String entry : Main.regionsData.getConfig().getStringList(SDBPlayer.F(""))) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), entry.replaceAll(SDBPlayer.F(""), args[0]).replaceAll(SDBPlayer.F(""), player.getWorld().getName()));
        }

        player.sendMessage(SDBPlayer.F("") + args[0] + SDBPlayer.F(""));
        return true;
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
