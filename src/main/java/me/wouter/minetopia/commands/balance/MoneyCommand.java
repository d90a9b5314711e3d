/*
 * Handles a money command with the same argument-count branches as the coin command, but with
 * decimal amounts. All reading, formatting, adding and removing of balances goes through
 * PlayerBalance, so this class never writes a new balance itself. Depending on the input, execute
 * shows the sender's formatted balance, a help message or another player's balance. If a
 * permission check passes, it adds money to or removes money from a named player. Every path
 * returns true.
 */
package me.wouter.minetopia.commands.balance;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.player.balance.PlayerBalance;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class MoneyCommand extends BukkitCommand implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public MoneyCommand(String name) {
        super(name);
        commandName = name;
        // Text from SDBPlayer.decodeString and API.unscramble is placed around the command name
        // for the description and usage.
        description = SDBPlayer.decodeString("") + name + API.unscramble("");
        usageMessage = SDBPlayer.decodeString("") + name + API.unscramble("");
        // Aliases are read from the config, with the given text stripped from each entry
        List<String> list = new ArrayList<String>();
        for(String s : Main.instance.getConfig().getStringList(SDBPlayer.decodeString(""))) {
            list.add(s.replace(API.unscramble(""), ""));
        }
        setAliases(list);
    }
    @NeverGonnaGiveYouUp
    String commandName;

    @NeverGonnaGiveYouUp
    @Override
    public boolean execute(CommandSender sender, String s, String[] args) {
        // As in the coin command, one is added to the argument count, so three arguments make 4.
        int length = args.length;
        length++;
        if(length == 1){
            if(sender instanceof Player) {
                sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(SDBPlayer.decodeString(""), PlayerBalance.getFormattedBalance((Player) sender)));
            }
        } else if(length == 2 && args[0].equalsIgnoreCase(API.unscramble("")) && sender.hasPermission(SDBPlayer.decodeString(""))) {
            sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(SDBPlayer.decodeString(""), API.unscramble("") + commandName).replaceAll(SDBPlayer.decodeString(""), API.unscramble("") + commandName));
        } else if(length == 3 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
            OfflinePlayer p = Bukkit.getOfflinePlayer(args[1]);
            sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(SDBPlayer.decodeString(""), p.getName()).replaceAll(API.unscramble(""), PlayerBalance.getFormattedBalance(p)));
        } else if (length == 4 && args[0].equalsIgnoreCase(SDBPlayer.decodeString("")) && sender.hasPermission(API.unscramble(""))) {
            double i = 0;
            try {
                // Double.parseDouble also accepts forms such as "2.5" and "1e3". If parsing fails,
                // a message is sent and the method returns before any lookup.
                i = Double.parseDouble(args[2]);
            } catch (Exception e) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
                return true;
            }
            OfflinePlayer p = Bukkit.getOfflinePlayer(args[1]);
            // The confirmation goes out before addMoney runs, and it shows the amount as formatted
            // by PlayerBalance.formatMoney.
            sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(SDBPlayer.decodeString(""), PlayerBalance.formatMoney(i)).replaceAll(API.unscramble(""), p.getName()));
            PlayerBalance.addMoney(p, i);
        } else if (length == 4 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))&& sender.hasPermission(API.unscramble(""))) {
            double i = 0;
            try {
                i = Double.parseDouble(args[2]);
            } catch (Exception e) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
                return true;
            }
            OfflinePlayer p = Bukkit.getOfflinePlayer(args[1]);
            double oldvalue = PlayerBalance.getBalance(p);
            // Here total is the shortfall, not the new balance. With 25.5 held and 10 requested it
            // is -15.5, so the removal goes ahead. With 30 requested it is 4.5, and the refusal
            // message is sent.
            double total = (i - oldvalue);
            // Only remove when the player has at least the requested amount
            if(total <= 0) {
                sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(SDBPlayer.decodeString(""), PlayerBalance.formatMoney(i)).replaceAll(API.unscramble(""), p.getName()));
                // removeMoney gets the requested amount, not total.
                PlayerBalance.removeMoney(p, i);
            } else {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
            }

        } else {
            // Any other input ends here, including four-part commands without the permission.
            sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(SDBPlayer.decodeString(""), API.unscramble("") + commandName).replaceAll(SDBPlayer.decodeString(""), API.unscramble("") + commandName));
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
