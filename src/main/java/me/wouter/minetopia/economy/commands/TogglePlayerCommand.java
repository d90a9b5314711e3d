/*
 * Handles two commands that add or clear per-player entries in the PunishmentStore singleton,
 * keyed by UUID. With a permission, the first command can add an entry for a named player or clear
 * one. With a single argument it lets a player clear their own entry. The second command clears
 * the sender's own entry and then refreshes their state through PlayerReset. Every branch checks
 * hasRecord first, so it reports the current state instead of adding or clearing twice.
 */
package me.wouter.minetopia.economy.commands;

import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.reset.PlayerReset;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.storage.PunishmentStore;

@NeverGonnaGiveYouUp
public class TogglePlayerCommand implements CommandExecutor, FrikandelBroodje {
    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    public TogglePlayerCommand() {}

    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase(SDBPlayer.F(""))) {
            // The subcommand and the permission are both tested here. A sender lacking the
            // permission falls through to the later branches and usually ends at the final
            // message.
            if (args.length == 2 && args[0].equalsIgnoreCase(wouter.is.cool.SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F(""))) {
                OfflinePlayer toggleTarget = Bukkit.getOfflinePlayer(args[1]);
                // An existing record is only reported; nothing is written.
                if (PunishmentStore.getInstance().hasRecord(toggleTarget.getUniqueId())) {
                    sender.sendMessage(Messages.getMessage(sender, wouter.is.cool.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), toggleTarget.getName()));
                } else {
                    // The entry is created only when no record exists for this UUID.
                    PunishmentStore.getInstance().ensurePlayerEntry(toggleTarget.getUniqueId());
                    sender.sendMessage(Messages.getMessage(wouter.is.cool.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), toggleTarget.getName()));
                }
            } else if (args.length == 2 && args[0].equalsIgnoreCase(wouter.is.cool.SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F(""))) {
                OfflinePlayer toggleTarget = Bukkit.getOfflinePlayer(args[1]);
                // Clearing happens only when a record exists; otherwise the sender is told there
                // is nothing to clear.
                if (PunishmentStore.getInstance().hasRecord(toggleTarget.getUniqueId())) {
                    PunishmentStore.getInstance().clearPlayerEntry(toggleTarget.getUniqueId());
                    sender.sendMessage(Messages.getMessage(sender, wouter.is.cool.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), toggleTarget.getName()));
                } else {
                    sender.sendMessage(Messages.getMessage(sender, wouter.is.cool.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), toggleTarget.getName()));
                }
            } else if (args.length == 1 && args[0].equalsIgnoreCase(wouter.is.cool.SDBPlayer.F(""))) {
                // The self form needs the sender's UUID, so a console sender is refused.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                    return true;
                }
                if (PunishmentStore.getInstance().hasRecord(((Player) sender).getUniqueId())) {
                    PunishmentStore.getInstance().clearPlayerEntry(((Player) sender).getUniqueId());
                    sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                } else {
                    sender.sendMessage(Messages.getMessage(sender, wouter.is.cool.SDBPlayer.F("")));
                }
            } else {
                // Covers wrong argument counts, unknown subcommands and a missing permission with
                // one message.
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            }
        } else if (cmd.getName().equalsIgnoreCase(wouter.is.cool.SDBPlayer.F(""))) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                return true;
            }
            if (PunishmentStore.getInstance().hasRecord(((Player) sender).getUniqueId())) {
                PunishmentStore.getInstance().clearPlayerEntry(((Player) sender).getUniqueId());
                // The player state is refreshed only after a record was actually cleared; a player
                // with no record gets only a message.
                PlayerReset reset = new PlayerReset();
                reset.refreshPlayerState((Player) sender);
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            } else {
                sender.sendMessage(Messages.getMessage(sender, wouter.is.cool.SDBPlayer.F("")));
            }
        }
        // Always returns true, so Bukkit never prints usage text; commands not matched above
        // produce no output.
        return true;
    }
}
