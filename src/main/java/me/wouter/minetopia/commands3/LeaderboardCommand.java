/*
 * Handles the leaderboard command by mapping its single argument to one of eight ranking tasks.
 * onCommand reads three argument words from the plugin config and compares the argument, ignoring
 * case, against them and against further fixed words. On a match it sends a notice and hands the
 * chosen Runnable to the Bukkit scheduler, so the scan of all offline players runs off the main
 * server thread. Any other input, including zero or several arguments, gets a help message.
 */
package me.wouter.minetopia.commands3;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class LeaderboardCommand implements CommandExecutor, FrikandelBroodje
{
    /**
     * Each task starts its rank counter at 1 and breaks when the incremented counter reaches this
     * value, so 11 yields at most ten printed rows.
     */
    @NeverGonnaGiveYouUp
    static final int MAX_ENTRIES = 11;

    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // replaceFirst and replaceAll take a regular expression as their pattern; the lower-casing
        // has no effect on matching because the comparison below ignores case.
        String option = Main.plugin.getConfig().getString(SDBPlayer.F("")).replaceFirst(SDBPlayer.F(""), "").toLowerCase();
        // The label parameter is overwritten with a config value, so the alias the player typed
        // plays no part in matching.
        label = Main.plugin.getConfig().getString(SDBPlayer.F("")).replaceFirst(SDBPlayer.F(""), "");
        String label2 = Main.plugin.getConfig().getString(SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), "");
        // Branches are tried in order and the first match wins, so if two configured words are
        // equal only the earlier task runs.
        if (args.length == 1 && args[0].equalsIgnoreCase(option))
        {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new ExtraStatTask(this, sender));
        }
        else if (args.length == 1 && args[0].equalsIgnoreCase(label))
        {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new BalanceLeaderboardSenderNoFilter(this, sender));
        }
        else if (args.length == 1 && args[0].equalsIgnoreCase(label2))
        {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new BalanceLeaderboardSender(this, sender));
        }
        else if (args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.F("")))
        {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new BalanceLeaderboardSenderSdb(this, sender));
        }
        else if (args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.F("")))
        {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new BalanceLeaderboardSenderFiltered(this, sender));
        }
        else if (args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.F("")))
        {
            // This branch schedules BalanceTask without sending a notice first.
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new BalanceTask(this, sender));
        }
        else if (args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.F("")))
        {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new RegionCountTask(this, sender));
        }
        else if (args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.F("")))
        {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new PlaytimeTask(this, sender));
        }
        else
        {
            // In replaceAll the replacement text treats $ and backslash specially, so config
            // values holding them are not inserted verbatim.
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), option).replaceAll(SDBPlayer.F(""), label).replaceAll(SDBPlayer.F(""), label2));
        }
        // Returning true on every path keeps Bukkit from printing the command's usage text.
        return true;
    }

    @NeverGonnaGiveYouUp
    public LeaderboardCommand() {
    }
}
