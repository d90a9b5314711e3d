/*
 * Removes the player named by the first argument from the owner list of a WorldGuard region. With
 * one argument it uses a region at the sender's location; with two, the region whose id is the
 * second argument in the sender's world. Both branches are gated by a permission check alone, with
 * no test of whether the sender already owns the region. Non-players and empty argument lists get
 * a message, and any exception is answered with version info.
 */
package me.wouter.minetopia.command.region.owner;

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

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class RemoveOwnerCommand implements FrikandelBroodje {
    @NeverGonnaGiveYouUp
    public RemoveOwnerCommand() {}

    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    public static boolean removeOwner(CommandSender sender, Command cmd, String label, String[] args) {
        try {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                return true;
            }
            Player player = (Player)sender;
            if (args.length == 0) {
                player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")).replaceAll(API.unscramble(""), SDBPlayer.F("")).replaceAll(API.unscramble(""), SDBPlayer.F("")));
                return true;
            }
            if (args.length == 1) {
                // The candidate regions come from the player's location after
                // RegionHelper.filterExempt; a null or empty list stops the command with a
                // message.
                List<ProtectedRegion> regions = RegionHelper.filterExempt(RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).getApplicableRegions(player.getLocation()));
                if (regions == null || regions.isEmpty()) {
                    player.sendMessage(Messages.getMessage(player, API.unscramble("")));
                    return true;
                }
                // Since the permission does not vary by region, the first listed region loses the
                // owner and the method returns, or else each region in the list sends one denial
                // and nothing changes.
                for (ProtectedRegion region : regions) {
                    if (player.hasPermission(SDBPlayer.F(""))) {
                        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[0]);
                        // The confirmation follows whether or not the named player was an owner,
                        // because removal is not checked first.
                        region.getOwners().removePlayer(offlinePlayer.getUniqueId());
                        player.sendMessage(Messages.getMessage(SDBPlayer.F("")).replaceAll(API.unscramble(""), offlinePlayer.getName()));
                        return true;
                    }
                    player.sendMessage(Messages.getMessage(player, API.unscramble("")));
                }
                return true;
            }
            // For two or more arguments the permission is tested before the id lookup. A missing
            // id gets a message with that id substituted in, and any arguments past the second are
            // ignored.
            if (!player.hasPermission(SDBPlayer.F(""))) {
                player.sendMessage(Messages.getMessage(player, API.unscramble("")));
            }
            else if (RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).hasRegion(args[1])) {
                ProtectedRegion region = RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).getRegion(args[1]);
                OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[0]);
                region.getOwners().removePlayer(offlinePlayer.getUniqueId());
                player.sendMessage(Messages.getMessage(SDBPlayer.F("")).replaceAll(API.unscramble(""), offlinePlayer.getName()).replaceAll(SDBPlayer.F(""), region.getId()));
            }
            else {
                player.sendMessage(Messages.getMessage(player, API.unscramble("")).replaceAll(SDBPlayer.F(""), args[1]));
            }
            return true;
        }
        catch (Exception e) {
            sender.sendMessage(VersionInfo.getInfo());
            e.printStackTrace();
            return true;
        }
    }
}
