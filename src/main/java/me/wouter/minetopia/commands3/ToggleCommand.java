/*
 * Toggles a per-player boolean stored through PlayerData, either for a named online player or for
 * the sender. The command only acts while a config boolean is enabled; otherwise it replies and
 * stops. A sender with the permission who passes a name flips that player's flag, while anyone
 * else flips their own. Each change is followed by PlayerData.load(), and replies are filled in
 * with chained replaceAll calls.
 */
package me.wouter.minetopia.commands3;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class ToggleCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public ToggleCommand() {}

    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Other command names skip all handling and fall through to the false return.
        if (command.getName().equalsIgnoreCase(API.unscramble(""))) {
        	if(!Main.instance.getConfig().getBoolean(API.unscramble(""))) {
        		sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(API.unscramble(""), API.unscramble("")));
        		return true;
        	}
            // A sender who gives a name but lacks the permission is not refused: the check fails
            // and they toggle their own flag instead, with the argument ignored.
            if (args.length >= 1 && sender.hasPermission(API.unscramble(""))) {
                // getPlayer only finds online players, so an offline name takes the null branch.
                Player target = Bukkit.getPlayer(args[0]);
                if (target == null) {
                    sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                    return true;
                }
                if (PlayerData.getBoolean(target, API.unscramble(""))) {
                    // The reply is chosen from the value before it is flipped, and the message is
                    // looked up with the target rather than the sender.
                    sender.sendMessage(Messages.getMessage(target, API.unscramble("")).replaceAll(API.unscramble(""), API.unscramble("")).replaceAll(API.unscramble(""), target.getName()));
                    PlayerData.setBoolean(target, API.unscramble(""), false);
                    // In every branch, load() is called only after setBoolean has stored the new
                    // value.
                    PlayerData.load();
                } else {
                    PlayerData.setBoolean(target, API.unscramble(""), true);
                    sender.sendMessage(Messages.getMessage(target, API.unscramble("")).replaceAll(API.unscramble(""), API.unscramble("")).replaceAll(API.unscramble(""), target.getName()));
                    PlayerData.load();
                }
                return true;
            } else {
                // Only players have a flag of their own, so console senders get a plain message
                // instead.
                if (sender instanceof Player) {
                    if (PlayerData.getBoolean(((Player) sender), API.unscramble(""))) {
                        sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(API.unscramble(""), API.unscramble("")));
                        PlayerData.setBoolean(((Player) sender), API.unscramble(""), false);
                        PlayerData.load();
                    } else {
                        PlayerData.setBoolean(((Player) sender), API.unscramble(""), true);
                        sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(API.unscramble(""), API.unscramble("")));
                        PlayerData.load();
                    }
                } else {
                    sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                }
            }
        }

        // The self-toggle and console paths end here too, and returning false makes Bukkit also
        // send the command's usage text.
        return false;
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
