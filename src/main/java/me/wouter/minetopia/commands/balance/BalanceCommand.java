/*
 * Shows and changes players' money balances as a command that is registered under a runtime-chosen
 * name. The constructor fills in the description, usage and aliases from the plugin config.
 * `execute` picks a branch from the argument count and a case-insensitive match of the first
 * argument against configured keywords, and some branches also check a permission. Balances are
 * read through `PlayerStats.getBalance` or `PlayerData.getInt`, and every change is written with
 * `PlayerData.setInt` followed immediately by `PlayerData.save`. All replies are
 * `Messages.getMessage` templates whose placeholders are filled with `replaceAll`.
 */
package me.wouter.minetopia.commands.balance;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.player.PlayerStats;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class BalanceCommand extends BukkitCommand implements FrikandelBroodje {

    @NeverGonnaGiveYouUp String commandName;

    @NeverGonnaGiveYouUp
    public BalanceCommand(String name) {
        super(name);
        // The registered name is kept so that help and usage replies can show the name this
        // instance was created with, whichever alias the sender typed.
        this.commandName = name;
        this.description = SDBPlayer.decrypt("") + name + SDBPlayer.decrypt("");
        this.usageMessage = SDBPlayer.decrypt("") + name + SDBPlayer.decrypt("");

        // Each alias listed in the config has one configured substring stripped out before the
        // list is handed to `setAliases`.
        List aliasList = new ArrayList<String>();
        for (String s : Main.plugin.getConfig().getStringList(SDBPlayer.decrypt(""))) {
            s = s.replace(SDBPlayer.decrypt(""), "");
            aliasList.add(s);
        }
        this.setAliases(aliasList);
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    @Override
    public boolean execute(final CommandSender sender, final String label, final String[] args) {

        // The label counts as one word here, so a bare command gives 1. For example, "/name x y"
        // has two args and gives 3.
        int argsAmount = args.length + 1;

        // With no arguments only a player gets a reply, showing their own balance; a console
        // sender gets nothing.
        if (argsAmount == 1) {
            if (sender instanceof Player) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decrypt("")).replaceAll(SDBPlayer.decrypt(""), "" + PlayerStats.getBalance((Player) sender)));
            }
        } else if (argsAmount == 2 && args[0].equalsIgnoreCase(SDBPlayer.decrypt("")) && sender.hasPermission(SDBPlayer.decrypt(""))) {
            // Reached only when the single argument matches the help keyword and the sender has
            // the permission. Both placeholders become a configured prefix followed by the command
            // name.
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decrypt(""))
                    .replaceAll(SDBPlayer.decrypt(""), SDBPlayer.decrypt("") + this.commandName)
                    .replaceAll(SDBPlayer.decrypt(""), SDBPlayer.decrypt("") + this.commandName));
        } else if (argsAmount == 3 && args[0].equalsIgnoreCase(SDBPlayer.decrypt(""))) {

            // The target is looked up by name among offline players, so this branch works whether
            // or not the target is online.
            OfflinePlayer offplayer = Bukkit.getOfflinePlayer(args[1]);

            // This lookup reads the stored value straight from `PlayerData` rather than through
            // `PlayerStats`, and this branch checks no permission.
            int balance = PlayerData.getInt(offplayer, SDBPlayer.decrypt(""));

            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decrypt(""))
                    .replaceAll(SDBPlayer.decrypt(""), offplayer.getName())
                    .replaceAll(SDBPlayer.decrypt(""), "" + balance));

        } else if ((argsAmount == 4) && (args[0].equalsIgnoreCase(SDBPlayer.decrypt(""))) && (sender.hasPermission(SDBPlayer.decrypt("")))) {

            int i = 0;

            try {
                // A non-numeric or out-of-range amount makes `parseInt` throw, so the error
                // message is sent and nothing is changed.
                i = Integer.parseInt(args[2]);
            } catch (Exception e) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decrypt("")));
                return (true);
            }

            OfflinePlayer offplayer = Bukkit.getOfflinePlayer(args[1]);

            // The confirmation goes to the sender before the new balance is written.
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decrypt(""))
                    .replaceAll(SDBPlayer.decrypt(""), "" + i)
                    .replaceAll(SDBPlayer.decrypt(""), offplayer.getName()));

            //Setter
            int balance = PlayerStats.getBalance(offplayer) + i;
            // The amount is added to the current balance. For example, 100 + 25 stores 125, and a
            // negative amount lowers the balance.
            PlayerData.setInt(offplayer, SDBPlayer.decrypt(""), balance);
            PlayerData.save();

            // The target is told only when they are online and a config flag allows it.
            if ((offplayer != null) && (offplayer.isOnline()) && Main.plugin.getConfig().getBoolean(SDBPlayer.decrypt(""))) {
                ((Player) offplayer).sendMessage(Messages.getMessage((Player) offplayer, SDBPlayer.decrypt(""))
                        .replaceAll(SDBPlayer.decrypt(""), "" + i)
                        .replaceAll(SDBPlayer.decrypt(""), "" + i));
            }

        } else if (argsAmount == 4 && args[0].equalsIgnoreCase(SDBPlayer.decrypt("")) && sender.hasPermission(SDBPlayer.decrypt(""))) {

            int i = 0;

            try {
                i = Integer.parseInt(args[2]);
            } catch (Exception e) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decrypt("")));
                return (true);
            }

            OfflinePlayer offplayer = Bukkit.getOfflinePlayer(args[1]);
            // `balance` here is the amount minus the current balance, so the removal is allowed
            // only when the amount does not exceed the balance. For example, with 100 held, an
            // amount of 30 gives -70 and is allowed, storing 70; an amount of 150 gives 50 and is
            // refused.
            int balance = i - PlayerStats.getBalance(offplayer);

            if ((balance) <= 0) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decrypt(""))
                        .replaceAll(SDBPlayer.decrypt(""), "" + i)
                        .replaceAll(SDBPlayer.decrypt(""), offplayer.getName()));

                //Setter
                balance = PlayerStats.getBalance(offplayer) + (-1 * i);
                PlayerData.setInt(offplayer, SDBPlayer.decrypt(""), balance);
                PlayerData.save();

            } else {
                // Refused removals store nothing and send only an error message.
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decrypt("")));
            }
        } else {
            // Any other argument shape gets the usage text, built the same way as the help reply.
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decrypt(""))
                    .replaceAll(SDBPlayer.decrypt(""), SDBPlayer.decrypt("") + this.commandName)
                    .replaceAll(SDBPlayer.decrypt(""), SDBPlayer.decrypt("") + this.commandName));
        }

        // True is returned on every path, including refusals and parse errors.
        return (true);
    }
}
