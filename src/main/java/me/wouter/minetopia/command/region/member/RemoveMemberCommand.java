/*
 * Removes the player named by the first argument from the member list of a WorldGuard region,
 * following the same flow as the add-member command. With one argument it uses a region at the
 * sender's location that the sender owns, by UUID or name, or may edit through a permission. With
 * a second argument it uses the region with that id in the sender's world, which needs the
 * permission. Non-player senders and empty argument lists get a message. Any exception is caught
 * and answered with version info.
 */
package me.wouter.minetopia.command.region.member;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.List;

import me.wouter.minetopia.commands4.VersionInfo;
import me.wouter.minetopia.utils.config.Messages;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import me.wouter.minetopia.utils.regions.RegionHelper;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class RemoveMemberCommand implements FrikandelBroodje {
    @NeverGonnaGiveYouUp
    public static boolean removeMember(CommandSender sender, Command cmd, String label, String[] args) {
        try {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                return true;
            }
            Player player = (Player)sender;
            if (args.length == 0) {
                player.sendMessage(Messages.getMessage(player, nl.raltavio.api.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), nl.raltavio.api.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), nl.raltavio.api.SDBPlayer.F("")));
                return true;
            }
            if (args.length == 1) {
                // The candidate list is the regions at the player's location after
                // RegionHelper.filterExempt; a null or empty list ends the command with a message.
                List<ProtectedRegion> regions = RegionHelper.filterExempt(RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).getApplicableRegions(player.getLocation()));
                if (regions == null || regions.isEmpty()) {
                    player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")));
                    return true;
                }
                // Each region the player may not edit sends a denial and the loop moves on. The
                // first region that passes the ownership or permission check is the only one
                // changed, so a player standing in two of their own regions affects just the first
                // one listed.
                for (ProtectedRegion region : regions) {
                    if (!region.getOwners().contains(player.getUniqueId()) && !region.getOwners().contains(player.getName()) && !player.hasPermission(nl.raltavio.api.SDBPlayer.F(""))) {
                        player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")));
                        continue;
                    }
                    if (args.length == 1) {
                        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[0]);
                        // The confirmation below is sent whether or not the named player was a
                        // member, because nothing checks the list before removing.
                        region.getMembers().removePlayer(offlinePlayer.getUniqueId());
                        player.sendMessage(Messages.getMessage(player, nl.raltavio.api.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), offlinePlayer.getName()));
                        return true;
                    }
                }
                return true;
            }
            // With two or more arguments, region ownership plays no part: only the permission
            // decides, and extra arguments are ignored.
            if (player.hasPermission(nl.raltavio.api.SDBPlayer.F(""))) {
                if (RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).hasRegion(args[1])) {
                    ProtectedRegion region = RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).getRegion(args[1]);
                    OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[0]);
                    region.getMembers().removePlayer(offlinePlayer.getUniqueId());
                    player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")).replaceAll(nl.raltavio.api.SDBPlayer.F(""), offlinePlayer.getName()).replaceAll(SDBPlayer.F(""), region.getId()));
                }
                else {
                    player.sendMessage(Messages.getMessage(player, nl.raltavio.api.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), args[1]));
                }
            }
            else {
                player.sendMessage(Messages.getMessage(player, nl.raltavio.api.SDBPlayer.F("")));
            }
            return true;
        }
        catch (Exception e) {
            sender.sendMessage(VersionInfo.getInfo());
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    public RemoveMemberCommand() {}
}
