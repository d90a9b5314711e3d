/*
 * Handles a player command that deletes a named WorldGuard region from the player's current world.
 * It first checks that the sender is a player, that the command name matches and that the region
 * exists. Any exception is caught, answered with VersionInfo.getInfo() and printed.
 */
package me.wouter.minetopia.region.command;

import me.wouter.minetopia.commands4.VersionInfo;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.regions.RegionHelper;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class RemoveRegionCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public RemoveRegionCommand() {
    }

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        try {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Messages.format(sender, API.decrypt("")));
                return true;
            }
            Player player = (Player) sender;

            // A name mismatch returns false, while a missing argument below returns true.
            if (!command.getName().equalsIgnoreCase(SDBPlayer.decrypt(""))) {
                return false;
            }

            if (args.length < 1) {
                player.sendMessage(API.decrypt(""));
                return true;
            }

            // An unknown region name returns false, so Bukkit shows the usage text alongside the
            // message. Only an existing region reaches removeRegion.
            if (!RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).hasRegion(args[0])) {
                player.sendMessage(SDBPlayer.decrypt(""));
                return false;
            }
            RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).removeRegion(args[0]);
            player.sendMessage(SDBPlayer.decrypt("") + args[0] + API.decrypt(""));
        } catch (Exception e) {
            sender.sendMessage(VersionInfo.getInfo());
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
