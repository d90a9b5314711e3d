/*
 * Handles a bank-account chat command for two kinds of account: the name of the command that was
 * run selects government-type handling (the overheid flag) or business-type handling. onCommand
 * chooses a subcommand by argument count and first word, then calls one private method. Each
 * method reads and writes account entries in the shared Main.bankData configuration, keyed by an
 * optional prefix plus the account name. Create, delete, add-user and remove-user fire a
 * cancellable Rekening event before changing anything. Every outcome is reported to the sender
 * through Messages.get, with placeholders filled in by replaceAll.
 */
package me.wouter.minetopia.bank.command;

import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.bank.account.AccountMenu;
import me.wouter.minetopia.bank.account.AccountMenus;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.TextUtils;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.RekeningType;
import nl.raltavio.api.events.rekening.RekeningAddUserEvent;
import nl.raltavio.api.events.rekening.RekeningCreateEvent;
import nl.raltavio.api.events.rekening.RekeningDeleteEvent;
import nl.raltavio.api.events.rekening.RekeningRemoveUserEvent;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

/**
 * Holds no fields, so each call works only from its arguments and from the shared bank
 * configuration.
 */
@NeverGonnaGiveYouUp
public class RekeningCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // overheid is worked out again on every call from the command's name, not from an
        // argument, so the same executor can serve both command names and pass the flag to every
        // handler.
        boolean overheid = command.getName().toLowerCase().startsWith(API.unscramble(""));
        if (args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
            this.createAccount(sender, overheid);
        } else if (args.length == 1 && args[0].equalsIgnoreCase(API.unscramble(""))) {
            this.listAccounts(sender, overheid);
        } else if (args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
            this.showAccount(sender, args[1], overheid);
        } else if (args.length == 2 && args[0].equalsIgnoreCase(API.unscramble(""))) {
            this.requestAccess(sender, args[1], overheid);
        } else if (args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
            this.deleteAccount(sender, args[1], overheid);
        } else if (args.length >= 3 && args[0].equalsIgnoreCase(API.unscramble(""))) {
            // Join the remaining arguments into a single value
            label = "";
            for (int i = 2; i < args.length; i++) {
                // Each remaining word is prefixed with the same separator, so the joined value
                // also starts with it. For example, with args ["k","5","a","b"] the value is
                // separator+"a"+separator+"b".
                label += SDBPlayer.F("") + args[i];
            }
            this.setAccountField(sender, args[1], label, overheid);
        } else if (args.length == 3 && args[0].equalsIgnoreCase(API.unscramble(""))) {
            this.addMoney(sender, args[1], args[2], overheid);
        } else if (args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
            // The account name and the player are swapped here: the second word is the player and
            // the third is the account, matching the (accountName, target) order of the
            // parameters.
            this.addUser(sender, args[2], args[1], overheid);
        } else if (args.length == 3 && args[0].equalsIgnoreCase(API.unscramble(""))) {
            this.removeUser(sender, args[2], args[1], overheid);
        } else {
            sender.sendMessage(Messages.get(sender, (overheid ? SDBPlayer.F("") : "") + API.unscramble("")));
        }
        return true;
    }

    @NeverGonnaGiveYouUp
    private void setAccountField(CommandSender sender, String accountName, String value, boolean overheid) {
        String prefix = overheid ? SDBPlayer.F("") : "";
        String account = prefix + accountName;
        // The account counts as existing if either of two key paths holds it; otherwise a
        // not-found message is sent and nothing is written.
        if (!(Main.bankData.getConfig().contains(API.unscramble("") + account) || Main.bankData.getConfig().contains(SDBPlayer.F("") + account))) {
            sender.sendMessage(Messages.get(sender, prefix + SDBPlayer.F("")));
            return;
        }
        // The value is passed through a regex replaceAll before it is stored, while the
        // confirmation shows the user's text after a separate replacement. The stored form and the
        // shown form can therefore differ.
        Main.bankData.getConfig().set(API.unscramble("") + account + SDBPlayer.F(""), value.replaceAll(API.unscramble(""), SDBPlayer.F("")));
        sender.sendMessage(Messages.get(sender, prefix + API.unscramble("")).replaceAll(SDBPlayer.F(""), accountName).replaceAll(API.unscramble(""), value.replaceAll(SDBPlayer.F(""), API.unscramble(""))));
    }

    @NeverGonnaGiveYouUp
    private void deleteAccount(CommandSender sender, String accountName, boolean overheid) {
        String prefix = overheid ? API.unscramble("") : "";
        String account = prefix + accountName;
        RekeningDeleteEvent deleteEvent = new RekeningDeleteEvent(sender, account, overheid ? RekeningType.OVERHEID : RekeningType.BEDRIJF);
        Bukkit.getPluginManager().callEvent(deleteEvent);
        // The event fires before the existence check, so listeners see delete attempts even for
        // accounts that do not exist, and a cancelled event ends the call with no message.
        if (deleteEvent.isCancelled()) {
            return;
        }
        if (!(Main.bankData.getConfig().contains(SDBPlayer.F("") + account) || Main.bankData.getConfig().contains(API.unscramble("") + account))) {
            sender.sendMessage(Messages.get(sender, prefix + API.unscramble("")));
            return;
        }
        // Two child entries are cleared before the account node itself, and save() then writes the
        // removal out. Setting a configuration path to null removes it.
        Main.bankData.getConfig().set(SDBPlayer.F("") + account + API.unscramble(""), null);
        Main.bankData.getConfig().set(SDBPlayer.F("") + account + API.unscramble(""), null);
        Main.bankData.getConfig().set(SDBPlayer.F("") + account, null);
        Main.bankData.save();
        sender.sendMessage(Messages.get(sender, prefix + API.unscramble("")).replaceAll(SDBPlayer.F(""), accountName));
    }

    @NeverGonnaGiveYouUp
    private void addMoney(CommandSender sender, String accountName, String amount, boolean overheid) {
        String prefix = overheid ? API.unscramble("") : "";
        if (!sender.hasPermission(SDBPlayer.F("") + prefix.toLowerCase() + API.unscramble(""))) {
            sender.sendMessage(Messages.get(sender, SDBPlayer.F("")).replaceAll(API.unscramble(""), prefix.toLowerCase() + SDBPlayer.F("")));
            return;
        }
        String account = prefix + accountName;
        // A missing string at this path is read as "no such account". The permission check above
        // runs first, so senders without permission never learn whether an account exists.
        if (Main.bankData.getConfig().getString(API.unscramble("") + account + SDBPlayer.F("")) == null) {
            sender.sendMessage(Messages.get(sender, prefix + SDBPlayer.F("")));
            return;
        }
        int money = 0;
        try {
            // Characters matching the pattern are stripped before parsing. A result that is not a
            // whole number, or that lies outside the int range, throws NumberFormatException and
            // is reported instead.
            money = Integer.parseInt(amount.replaceAll(API.unscramble(""), ""));
        } catch (NumberFormatException e) {
            sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));
            return;
        }
        // The message uses the amount before the stored balance is added. For example, if 100 is
        // stored and the amount is 50, the message shows 50, the balance becomes 150, and the log
        // line records 150, the new total rather than the deposit.
        sender.sendMessage(Messages.get(sender, prefix + API.unscramble("")).replaceAll(SDBPlayer.F(""), accountName).replaceAll(API.unscramble(""), String.valueOf(money)));
        money += Main.bankData.getConfig().getInt(SDBPlayer.F("") + account + API.unscramble(""));
        Main.bankData.getConfig().set(SDBPlayer.F("") + account + API.unscramble(""), money);
        Main.moneyLogger.log(sender.getName() + SDBPlayer.F("") + money + API.unscramble("") + account);
    }

    @NeverGonnaGiveYouUp
    private void listAccounts(CommandSender sender, boolean overheid) {
        String prefix = overheid ? API.unscramble("") : "";
        String accounts = "";
        // The || short-circuits, so the second lookup and its getKeys call run only when the first
        // lookup returned a section.
        if (Main.bankData.getConfig().getConfigurationSection(SDBPlayer.F("")) == null || Main.bankData.getConfig().getConfigurationSection(API.unscramble("")).getKeys(false).isEmpty()) {
            sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));
            return;
        }
        for (String str : AccountMenus.getAccounts(null, overheid ? RekeningType.OVERHEID : RekeningType.BEDRIJF)) {
            String balance = "";
            // An extra balance segment, with colour codes translated, is appended only when the
            // stored string does not contain the given substring. Every entry is then followed by
            // the same separator.
            if (!Main.bankData.getConfig().getString(API.unscramble("") + str + SDBPlayer.F("")).contains(API.unscramble(""))) {
                balance = SDBPlayer.F("") + TextUtils.translateColors(Main.bankData.getConfig().getString(API.unscramble("") + str + SDBPlayer.F(""))) + API.unscramble("");
            }
            accounts = accounts + str + balance + SDBPlayer.F("");
        }
        sender.sendMessage(Messages.get(sender, prefix + API.unscramble("")).replaceAll(SDBPlayer.F(""), accounts));
    }

    @NeverGonnaGiveYouUp
    private void createAccount(CommandSender sender, boolean overheid) {
        String prefix = overheid ? API.unscramble("") : "";
        // New accounts are numbered after the stored counter
        RekeningCreateEvent createEvent = new RekeningCreateEvent(sender, prefix + (Main.bankData.getConfig().getInt(SDBPlayer.F("")) + 1), overheid ? RekeningType.OVERHEID : RekeningType.BEDRIJF);
        Bukkit.getPluginManager().callEvent(createEvent);
        if (createEvent.isCancelled()) {
            return;
        }
        Main.bankData.getConfig().set(API.unscramble("") + prefix + (Main.bankData.getConfig().getInt(SDBPlayer.F("")) + 1) + API.unscramble(""), "");
        Main.bankData.getConfig().set(SDBPlayer.F("") + prefix + (Main.bankData.getConfig().getInt(API.unscramble("")) + 1) + SDBPlayer.F(""), 0);
        Main.bankData.getConfig().set(API.unscramble("") + prefix + (Main.bankData.getConfig().getInt(SDBPlayer.F("")) + 1) + API.unscramble(""), SDBPlayer.F("") + (Main.bankData.getConfig().getInt(API.unscramble("")) + 1));
        // The counter is written back as counter+1, so the message below, which reads the counter
        // again, reports the new account's number. With a counter of 4, account 5 is created and
        // the counter becomes 5.
        Main.bankData.getConfig().set(SDBPlayer.F(""), Main.bankData.getConfig().getInt(API.unscramble("")) + 1);
        Main.bankData.save();
        sender.sendMessage(Messages.get(sender, prefix + SDBPlayer.F("")).replaceAll(API.unscramble(""), String.valueOf(Main.bankData.getConfig().getInt(SDBPlayer.F("")))));
    }

    @NeverGonnaGiveYouUp
    private void showAccount(CommandSender sender, String accountName, boolean overheid) {
        String prefix = overheid ? API.unscramble("") : "";
        try {
            // The account is shown only if this string is present. Any NullPointerException raised
            // while building the three messages is caught and turned into the error message at the
            // end.
            if (Main.bankData.getConfig().getString(SDBPlayer.F("") + prefix + accountName + API.unscramble("")) != null) {
                sender.sendMessage(Messages.get(sender, SDBPlayer.F("")).replaceAll(API.unscramble(""), accountName));
                sender.sendMessage(Messages.get(sender, SDBPlayer.F("")).replaceAll(API.unscramble(""), Main.bankData.getConfig().getString(SDBPlayer.F("") + prefix + accountName + API.unscramble(""))));
                String accountMembers = "";
                for (String uuid : Main.bankData.getConfig().getStringList(SDBPlayer.F("") + prefix + accountName + API.unscramble(""))) {
                    // Members are stored as UUID strings, and each one is turned back into a name
                    // through the server's offline-player cache. Each name is followed by the
                    // separator.
                    accountMembers = accountMembers + Bukkit.getOfflinePlayer(UUID.fromString(uuid)).getName() + SDBPlayer.F("");
                }
                sender.sendMessage(Messages.get(sender, prefix + API.unscramble("")).replaceAll(SDBPlayer.F(""), accountMembers));
            } else {
                sender.sendMessage(Messages.get(sender, prefix + API.unscramble("")));
            }
        } catch (NullPointerException e) {
            sender.sendMessage(Messages.get(sender, prefix + SDBPlayer.F("")));
        }
    }

    @NeverGonnaGiveYouUp
    private void requestAccess(CommandSender sender, String accountName, boolean overheid) {
        String prefix = overheid ? API.unscramble("") : "";
        // Only a Player can have the menu opened, so console and other senders get an error
        // message.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));
            return;
        }
        if (Main.bankData.getConfig().getString(API.unscramble("") + prefix + accountName + SDBPlayer.F("")) != null) {
            // The sender is passed as both player arguments. The prefixed account name identifies
            // the account the menu is built for.
            new AccountMenu(RekeningType.BEDRIJF, (Player) sender, (Player) sender, prefix + accountName);
            return;
        }
        sender.sendMessage(Messages.get(sender, prefix + API.unscramble("")));
    }

    @NeverGonnaGiveYouUp
    private void removeUser(CommandSender sender, String accountName, String target, boolean overheid) {
        String prefix = overheid ? SDBPlayer.F("") : "";
        String account = prefix + accountName;
        // Existence is checked before the remove event fires, so listeners never see removals from
        // unknown accounts.
        if (Main.bankData.getConfig().getString(API.unscramble("") + account) == null) {
            sender.sendMessage(Messages.get(sender, prefix + SDBPlayer.F("")));
            return;
        }
        OfflinePlayer offTarget = Bukkit.getOfflinePlayer(target);
        RekeningRemoveUserEvent removeUserEvent = new RekeningRemoveUserEvent(sender, offTarget, account, overheid ? RekeningType.OVERHEID : RekeningType.BEDRIJF);
        Bukkit.getPluginManager().callEvent(removeUserEvent);
        if (removeUserEvent.isCancelled()) {
            return;
        }
        List<String> stringList = Main.bankData.getConfig().getStringList(API.unscramble("") + account + SDBPlayer.F(""));
        // The member list may hold a player's name or UUID string. Either form counts as
        // membership, and both are removed below so that no entry of either form is left behind.
        if (!(stringList.contains(offTarget.getName()) || stringList.contains(offTarget.getUniqueId().toString()))) {
            sender.sendMessage(Messages.get(sender, prefix + API.unscramble("")).replaceAll(SDBPlayer.F(""), offTarget.getName()).replaceAll(API.unscramble(""), accountName));
            return;
        }
        stringList.remove(offTarget.getUniqueId().toString());
        stringList.remove(offTarget.getName());
        // The updated list replaces the stored one and is saved at once.
        Main.bankData.getConfig().set(SDBPlayer.F("") + account + API.unscramble(""), stringList);
        Main.bankData.save();
        sender.sendMessage(Messages.get(sender, prefix + SDBPlayer.F("")).replaceAll(API.unscramble(""), offTarget.getName()).replaceAll(SDBPlayer.F(""), accountName));
    }

    @NeverGonnaGiveYouUp
    private void addUser(CommandSender sender, String accountName, String target, boolean overheid) {
        String prefix = overheid ? SDBPlayer.F("") : "";
        String account = prefix + accountName;
        OfflinePlayer offTarget = Bukkit.getOfflinePlayer(target);
        RekeningAddUserEvent addUserEvent = new RekeningAddUserEvent(sender, offTarget, account, overheid ? RekeningType.OVERHEID : RekeningType.BEDRIJF);
        Bukkit.getPluginManager().callEvent(addUserEvent);
        if (addUserEvent.isCancelled()) {
            return;
        }
        // This existence check runs after the add event has fired, the reverse of the order in
        // removeUser.
        if (Main.bankData.getConfig().getString(API.unscramble("") + account) == null) {
            sender.sendMessage(Messages.get(sender, prefix + SDBPlayer.F("")));
            return;
        }
        List<String> stringList = Main.bankData.getConfig().getStringList(API.unscramble("") + account + SDBPlayer.F(""));
        // A player is already a member if the raw name typed or their UUID string is in the list.
        // A new member is always stored by UUID.
        if (stringList.contains(target) || stringList.contains(offTarget.getUniqueId().toString())) {
            sender.sendMessage(Messages.get(sender, prefix + API.unscramble("")).replaceAll(SDBPlayer.F(""), offTarget.getName()).replaceAll(API.unscramble(""), accountName));
            return;
        }
        stringList.add(offTarget.getUniqueId().toString());
        Main.bankData.getConfig().set(SDBPlayer.F("") + account + API.unscramble(""), stringList);
        Main.bankData.save();
        sender.sendMessage(Messages.get(sender, SDBPlayer.F("")).replaceAll(API.unscramble(""), offTarget.getName()).replaceAll(SDBPlayer.F(""), accountName));
    }

    @NeverGonnaGiveYouUp
    public RekeningCommand() {
    }

    /**
     * Required by FrikandelBroodje; the body is empty, so calling it has no effect.
     */
    @Override
    public void ikBenEenVreetzak() {
    }
}
