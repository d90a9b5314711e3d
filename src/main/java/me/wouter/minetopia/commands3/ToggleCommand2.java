/*
 * Flips a stored per-player boolean in PlayerData and tells the sender the new state. A config
 * switch gates the whole command. A sender with an argument and the permission toggles the named
 * online player. Any other player toggles their own flag, and the console only gets a message.
 * Each write to PlayerData is followed by a call to PlayerData.load().
 */
package me.wouter.minetopia.commands3;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ToggleCommand2 implements CommandExecutor, FrikandelBroodje {


    @NeverGonnaGiveYouUp
    public ToggleCommand2(){ }


    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command comman, String label, String[] args) {
        if (comman.getName().equalsIgnoreCase(SDBPlayer.F(""))) {
            // When the config switch is off, every sender is refused before any argument or
            // permission check.
            if (!Main.instance.getConfig().getBoolean(SDBPlayer.F(""))) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")).
                        replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
                return true;
            }
            // Both an argument and the permission are needed to target someone else. A player
            // without the permission falls through to the own-flag branch, and the argument is
            // ignored.
            if (args.length >= 1 && sender.hasPermission(SDBPlayer.F(""))) {
                final Player player = Bukkit.getPlayer(args[0]);
                if (player == null) {
                    sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                    return true;
                }
                if (PlayerData.getBoolean(player, SDBPlayer.F(""))) {
                    // The text is looked up for the target player but sent to the sender, with the
                    // target's name put into the second placeholder.
                    sender.sendMessage(Messages.getMessage(player, SDBPlayer.F("")).
                            replaceAll(SDBPlayer.F(""), SDBPlayer.F("")).
                            replaceAll(SDBPlayer.F(""), player.getName()));
                    PlayerData.setBoolean(player, SDBPlayer.F(""), false);
                    PlayerData.load();
                } else {
                    PlayerData.setBoolean(player, SDBPlayer.F(""), true);
                    sender.sendMessage(Messages.getMessage(player, SDBPlayer.F("")).
                            replaceAll(SDBPlayer.F(""), SDBPlayer.F("")).
                            replaceAll(SDBPlayer.F(""), player.getName()));
                    PlayerData.load();

                }
                // Only this path and the two early exits return true.
                return true;
            } else if (sender instanceof Player) {
                // Here the sender must be a player, so the cast cannot fail.
                if (PlayerData.getBoolean((Player)sender, SDBPlayer.F(""))) {
                    sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")).
                            replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
                    PlayerData.setBoolean((Player)sender, SDBPlayer.F(""), false);
                    PlayerData.load();
                } else {
                    PlayerData.setBoolean((Player)sender, SDBPlayer.F(""), true);
                    sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")).
                            replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
                    PlayerData.load();
                }
            } else {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            }
        }
        // The self-toggle and console paths return false here, so Bukkit also shows the command's
        // usage text to the sender.
        return false;
    }

    @Override
    public void ikBenEenVreetzak() { }

}
