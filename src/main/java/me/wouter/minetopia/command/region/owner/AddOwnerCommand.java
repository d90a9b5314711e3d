/*
 * Adds the player named by the first argument as an owner of a WorldGuard region. With one
 * argument it uses a region at the sender's location; with two, the region whose id is the second
 * argument in the sender's world. Unlike the member commands, neither branch looks at current
 * ownership, so a permission check alone gates the change. Non-players and empty argument lists
 * get a message, and any exception is answered with version info.
 */
package me.wouter.minetopia.command.region.owner;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.List;

import me.wouter.minetopia.commands4.VersionInfo;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import me.wouter.minetopia.utils.regions.RegionHelper;

@NeverGonnaGiveYouUp
public class AddOwnerCommand implements FrikandelBroodje {
    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    public static boolean addOwner(CommandSender sender, Command cmd, String label, String[] args) {
        try {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                return true;
            }
            Player player = (Player)sender;
            if (args.length == 0) {
                player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
                return true;
            }
            if (args.length == 1) {
                // Regions at the player's position, filtered by RegionHelper.filterExempt, are the
                // candidates; null and empty results both end with one message.
                List<ProtectedRegion> regions = RegionHelper.filterExempt(RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).getApplicableRegions(player.getLocation()));
                if (regions == null || regions.isEmpty()) {
                    player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")));
                    return true;
                }
                // The permission check does not depend on the region, so either the first listed
                // region gains the owner and the method returns, or every region sends a denial.
                // For example, a player without the permission who stands in two regions gets two
                // denials.
                for (ProtectedRegion region : regions) {
                    if (player.hasPermission(SDBPlayer.F(""))) {
                        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[0]);
                        region.getOwners().addPlayer(offlinePlayer.getUniqueId());
                        player.sendMessage(Messages.getMessage(SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), offlinePlayer.getName()));
                        return true;
                    }
                    player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")));
                }
                return true;
            }
            // With two or more arguments the permission is checked before the region lookup, so an
            // unknown id is only reported to players who hold it.
            if (!player.hasPermission(SDBPlayer.F(""))) {
                player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")));
            }
            else if (RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).hasRegion(args[1])) {
                ProtectedRegion region = RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).getRegion(args[1]);
                OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[0]);
                region.getOwners().addPlayer(offlinePlayer.getUniqueId());
                player.sendMessage(Messages.getMessage(SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), offlinePlayer.getName()).replaceAll(SDBPlayer.F(""), region.getId()));
            }
            else {
                player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), args[1]));
            }
            return true;
        }
        catch (Exception e) {
            sender.sendMessage(VersionInfo.getInfo());
            e.printStackTrace();
            return true;
        }
    }

    @NeverGonnaGiveYouUp
    public AddOwnerCommand() {}
}
