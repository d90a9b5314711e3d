/*
 * Handles a coin command whose action depends on how many arguments it gets and what the first one
 * is. The constructor sets the description, usage text, permission and aliases from fixed text and
 * the plugin config. execute then takes one branch: it shows the sender's own coin count, shows a
 * help message, shows another player's count, or, if the sender has a permission, adds to or
 * subtracts from a player's stored integer through PlayerData. Every path returns true.
 */
package me.wouter.minetopia.commands.balance;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class CoinCommand extends BukkitCommand implements FrikandelBroodje{

    @NeverGonnaGiveYouUp
    public CoinCommand(String name) {
        super(name);
        commandName = name;
        // The command name is placed between two fixed strings for both the description and the
        // usage text.
        description = API.unscramble("") + name + API.unscramble("");
        usageMessage = API.unscramble("") + name + API.unscramble("");
        setPermission(API.unscramble(""));
        // Aliases are read from the config, with the given text stripped from each entry
        List<String> list = new ArrayList<String>();
        for(String s : Main.instance.getConfig().getStringList(API.unscramble(""))) {
            list.add(s.replace(API.unscramble(""), ""));
        }
        setAliases(list);
    }
    @NeverGonnaGiveYouUp
    String commandName;

    @NeverGonnaGiveYouUp
    @Override
    public boolean execute(CommandSender sender, String s, String[] args) {
        // length is one more than the number of arguments, so "/cmd" gives 1 and "/cmd a b c"
        // gives 4. Each branch below tests this shifted value.
        int length = args.length;
        length++;
        if(length == 1){
            // A sender that is not a player and gives no arguments gets no reply.
            if(sender instanceof Player) {
                // The stored integer becomes text by string concatenation before it replaces the
                // placeholder. replaceAll reads its first argument as a regular expression.
                sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(API.unscramble(""), PlayerData.getInt((Player) sender, API.unscramble("") ) + ""));
            }
        } else if(length == 2 && args[0].equalsIgnoreCase(API.unscramble(""))) {
            sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(API.unscramble(""), API.unscramble("") + commandName).replaceAll(API.unscramble(""), API.unscramble("") + commandName));
        } else if(length == 3 && args[0].equalsIgnoreCase(API.unscramble(""))) {
            OfflinePlayer p = Bukkit.getOfflinePlayer(args[1]);
            sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(API.unscramble(""), p.getName()).replaceAll(API.unscramble(""), PlayerData.getInt(p, API.unscramble("")) + ""));
        } else if (length == 4 && args[0].equalsIgnoreCase(API.unscramble("")) && sender.hasPermission(API.unscramble(""))) {
            int amount = 0;
            int i = 0;
            // Any parse failure, such as "5x", sends an error message and returns before any
            // player is looked up or written.
            try {
                i = Integer.parseInt(args[2]);
            } catch (Exception e) {
                sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                return true;
            }
            OfflinePlayer p = Bukkit.getOfflinePlayer(args[1]);
            amount = PlayerData.getInt(p, API.unscramble(""));
            // With 12 stored and 3 given, total is 15, and that number is written back.
            int total = (amount + i);
            sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(API.unscramble(""), i + "").replaceAll(API.unscramble(""), p.getName()));
            PlayerData.setInt(p, API.unscramble(""), total);
            // PlayerData.load is called after every write, here and in the removal branch.
            PlayerData.load();
        } else if (length == 4 && args[0].equalsIgnoreCase(API.unscramble(""))&& sender.hasPermission(API.unscramble(""))) {
            int amount = 0;
            int i = 0;
            try {
                i = Integer.parseInt(args[2]);
            } catch (Exception e) {
                sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                return true;
            }
            OfflinePlayer p = Bukkit.getOfflinePlayer(args[1]);
            int oldvalue = PlayerData.getInt(p, API.unscramble(""));
            int total = (-i + oldvalue);
            // Only remove when the player has at least the requested amount
            if(i - oldvalue <= 0) {
                sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(API.unscramble(""), i + "").replaceAll(API.unscramble(""), p.getName()));
                PlayerData.setInt(p, API.unscramble(""), total);
                PlayerData.load();
            } else {
                sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
            }

        } else {
            // Any other input ends here, including a four-part command whose permission check
            // fails, and gets the message with the command name filled in.
            sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(API.unscramble(""), API.unscramble("") + commandName).replaceAll(API.unscramble(""), API.unscramble("") + commandName));
        }
        return true;
    }

    /**
     * Empty body, so the interface method does nothing in this class.
     */
    @Override
    public void ikBenEenVreetzak() {
    }
}
