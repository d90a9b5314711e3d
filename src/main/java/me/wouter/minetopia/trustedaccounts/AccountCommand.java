/*
 * Handles a command that toggles entries in the trusted-account list kept by AccountRegistry. With
 * exactly two arguments, the first argument selects the kind of entry. One pair of keywords turns
 * a player name into a key made of a prefix and the player's UUID. Another pair takes an account
 * name that must already exist as a company (BEDRIJF) or government (OVERHEID) account. Each
 * request adds the key if it is absent and removes it if present, then reports the outcome to the
 * sender through Messages. Fewer than two arguments get a usage message, and more than two do
 * nothing.
 */
package me.wouter.minetopia.trustedaccounts;

import me.wouter.minetopia.bank.account.AccountMenus;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class AccountCommand implements CommandExecutor, FrikandelBroodje {
    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.F(""))) {
            if (args.length < 2) {
                sender.sendMessage(Messages.get(sender, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), command.getName()).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
                return true;
            } else if (args.length == 2) {
                if (args[0].equalsIgnoreCase(SDBPlayer.F("")) || args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
                    // Bukkit returns an OfflinePlayer for any name, even one that never joined, so
                    // a key is built for whatever name is given.
                    @SuppressWarnings("deprecation") OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
                    if (args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
                        // The key is the text from SDBPlayer.F followed by the UUID, so an entry
                        // stays tied to the player across name changes.
                        if (AccountRegistry.isAccount(new StringBuilder().append(SDBPlayer.F("")).append(target.getUniqueId()).toString())) {
                            AccountRegistry.removeAccount(new StringBuilder().append(SDBPlayer.F("")).append(target.getUniqueId()).toString());
                            sender.sendMessage(Messages.get(sender, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), target.getName()));
                        } else {
                            AccountRegistry.addAccount(new StringBuilder().append(SDBPlayer.F("")).append(target.getUniqueId()).toString());
                            sender.sendMessage(Messages.get(sender, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), target.getName()));
                        }
                    } else if (args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
                        if (AccountRegistry.isAccount(new StringBuilder().append(SDBPlayer.F("")).append(target.getUniqueId()).toString())) {
                            AccountRegistry.removeAccount(new StringBuilder().append(SDBPlayer.F("")).append(target.getUniqueId()).toString());
                            sender.sendMessage(Messages.get(sender, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), target.getName()));
                        } else {
                            AccountRegistry.addAccount(new StringBuilder().append(SDBPlayer.F("")).append(target.getUniqueId()).toString());
                            sender.sendMessage(Messages.get(sender, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), target.getName()));
                        }
                    }
                } else if (args[0].equalsIgnoreCase(SDBPlayer.F("")) || args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
                    // Only the second keyword puts a prefix before args[1]; with the first keyword
                    // the account name is used exactly as typed.
                    String account = new StringBuilder().append(args[0].equalsIgnoreCase(SDBPlayer.F("")) ? SDBPlayer.F("") : "").append(args[1]).toString();
                    // Both account lists come from AccountMenus with a null player argument. If
                    // the name appears in neither list, only an error message is sent and the
                    // registry is left untouched.
                    if (!(AccountMenus.getAccounts(null, RekeningType.BEDRIJF).contains(account) || AccountMenus.getAccounts(null, RekeningType.OVERHEID).contains(account))) sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));
                    else {
                        if (AccountRegistry.isAccount(account)) {
                            AccountRegistry.removeAccount(account);
                            // The message key is assembled from three parts, with the middle part
                            // chosen by whether the account starts with the prefix. The
                            // placeholder is filled with the account name after its first prefix
                            // match is removed, and replaceFirst treats that prefix as a regular
                            // expression.
                            sender.sendMessage(Messages.get(sender, new StringBuilder().append(SDBPlayer.F("")).append(account.startsWith(SDBPlayer.F("")) ? SDBPlayer.F("") : SDBPlayer.F("")).append(SDBPlayer.F("")).toString()).replaceAll(SDBPlayer.F(""), account.replaceFirst(SDBPlayer.F(""), "")));
                        } else {
                            AccountRegistry.addAccount(account);
                            sender.sendMessage(Messages.get(sender, new StringBuilder().append(SDBPlayer.F("")).append(account.startsWith(SDBPlayer.F("")) ? SDBPlayer.F("") : SDBPlayer.F("")).append(SDBPlayer.F("")).toString()).replaceAll(SDBPlayer.F(""), account.replaceFirst(SDBPlayer.F(""), "")));
                        }
                    }
                } else {
                    // An unrecognised first argument gets the same usage reply as too few
                    // arguments.
                    sender.sendMessage(Messages.get(sender, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), command.getName()).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
                }
            }
        }
        return true;
    }
}
