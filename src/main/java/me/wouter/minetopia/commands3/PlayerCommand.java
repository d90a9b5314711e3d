/*
 * Lets a player open a stats menu for another online player named as the first argument. The menu
 * is opened through PlayerStatsMenu with the sender as viewer and the target as subject. An
 * unknown name gets an error message, and a missing argument gets a configured message with the
 * command name substituted in. The method returns true on every path.
 */
package me.wouter.minetopia.commands3;

import me.wouter.minetopia.gui.menu.PlayerStatsMenu;
import me.wouter.minetopia.utils.config.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class PlayerCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public PlayerCommand() {
    }


    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Console senders fail the instanceof check and get no reply, yet still receive true.
        if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender instanceof Player) {
            Player player = (Player)sender;
            if (args.length > 0) {
                // Bukkit.getPlayer only finds online players and also accepts a unique name
                // prefix.
                Player target = Bukkit.getPlayer(args[0]);
                if (target != null) {
                    PlayerStatsMenu.openStatsMenu(player, target);
                } else {
                    sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                }
            } else {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), command.getName()).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
            }
        }

        return true;
    }



    @Override
    public void ikBenEenVreetzak() {

    }
}
