/*
 * Manages a per-player list of names kept in PlayerData and shows it as an inventory menu. Senders
 * without a permission, or who give no arguments, get their own list as a menu via openMenu.
 * Permitted senders use subcommands: with three arguments they add or remove a normalized name for
 * a target player; with two they overwrite the target's list with a fixed set or a single entry,
 * or print it. createItem turns list entries into the items shown in the menu.
 */
package me.wouter.minetopia.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import me.wouter.minetopia.utils.TextUtils;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.holder.StringListHolder;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class TrustCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase(SDBPlayer.decodeString(""))) {

            // A sender lacking the permission gets their own menu whatever arguments they typed.
            // Only a sender that is not a Player is refused, since an inventory can only be opened
            // for a Player.
            if (args.length == 0 || !sender.hasPermission(API.unscramble(""))) {
                if (!(sender instanceof Player)) {
                    sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
                    return true;
                }
                openMenu((Player) sender);
                return true;
            }

            if (args.length != 1 && args.length != 2) {
                if (args.length >= 3) {

                    // With three or more arguments the layout is subcommand, target player, name.
                    // Arguments past the third are ignored.
                    OfflinePlayer p = Bukkit.getOfflinePlayer(args[1]);

                    List<String> oldTrustList = PlayerData.getStringList(p, SDBPlayer.decodeString(""));

                    if (args[0].equalsIgnoreCase(API.unscramble(""))) {

                        // A name starting with this prefix is not stored. Instead, the reply
                        // echoes the command, with replaceFirst removing the first match of the
                        // prefix from the name.
                        if (args[2].startsWith(SDBPlayer.decodeString(""))) {
                            sender.sendMessage(Messages.getMessage(sender, API.unscramble(""))
                                    .replaceAll(SDBPlayer.decodeString(""), cmd.getName())
                                    .replaceAll(API.unscramble(""), args[0] + SDBPlayer.decodeString("") + args[1] + API.unscramble("") + args[2].replaceFirst(SDBPlayer.decodeString(""), "")));
                        } else {

                            // The normalized name is appended without checking for an existing
                            // entry, so repeated adds leave duplicates in the stored list until
                            // openMenu collapses them. The raw, unnormalized argument is stored
                            // separately as a string.
                            oldTrustList.add(TextUtils.normalizeName(args[2]));
                            PlayerData.setList(p, API.unscramble(""), oldTrustList);
                            PlayerData.setString(p, SDBPlayer.decodeString(""), args[2]);
                            PlayerData.load();

                            sender.sendMessage(Messages.getMessage(sender, API.unscramble(""))
                                    .replaceAll(SDBPlayer.decodeString(""), p.getName())
                                    .replaceAll(API.unscramble(""), args[2]));

                        }
                    } else if (args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
                        if (args[2].startsWith(API.unscramble(""))) {
                            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString(""))
                                    .replaceAll(API.unscramble(""), cmd.getName())
                                    .replaceAll(SDBPlayer.decodeString(""),
                                            args[0] + API.unscramble("") + args[1] + SDBPlayer.decodeString("") + args[2].replaceFirst(API.unscramble(""), "")));
                        } else if (oldTrustList.contains(TextUtils.normalizeName(args[2]))) {

                            // List.remove(Object) drops only the first matching entry, so when
                            // there are duplicates, one copy survives a single removal.
                            oldTrustList.remove(TextUtils.normalizeName(args[2]));
                            PlayerData.setList(p, API.unscramble(""), oldTrustList);
                            PlayerData.setObject(p, SDBPlayer.decodeString(""), 7);

                            sender.sendMessage(Messages.getMessage(sender, API.unscramble(""))
                                    .replaceAll(SDBPlayer.decodeString(""), p.getName())
                                    .replaceAll(API.unscramble(""), args[2]));
                        } else {
                            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString(""))
                                    .replaceAll(API.unscramble(""), p.getName())
                                    .replaceAll(SDBPlayer.decodeString(""), args[2]));
                        }

                    } else {
                        sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
                    }
                }

            } else {

                // One or two arguments land here. A single argument matches none of the
                // two-argument subcommands and falls through to the error message at the end.
                if (args[0].equalsIgnoreCase(SDBPlayer.decodeString("")) && args.length == 2) {
                    OfflinePlayer p = Bukkit.getOfflinePlayer(args[1]);

                    List<String> trustSlots = new ArrayList<>();

                    // The loop builds the entries "1" through "9", and six more are appended after
                    // it. The result is a 15-entry list that replaces whatever the target had.
                    for (int i = 1; i < 10; i++) {
                        trustSlots.add(i + "");
                    }

                    trustSlots.addAll(Arrays.asList(API.unscramble(""), SDBPlayer.decodeString(""), API.unscramble(""), SDBPlayer.decodeString(""), API.unscramble(""), SDBPlayer.decodeString("")));

                    PlayerData.setList(p, API.unscramble(""), trustSlots);
                    PlayerData.load();

                    sender.sendMessage(Messages.getMessage(SDBPlayer.decodeString("")).replaceAll(API.unscramble(""), p.getName()));

                    return true;
                }

                if (args[0].equalsIgnoreCase(SDBPlayer.decodeString("")) && args.length == 2) {
                    OfflinePlayer p = Bukkit.getOfflinePlayer(args[1]);

                    // Arrays.asList yields a fixed-size one-entry list, which replaces the
                    // target's whole list.
                    PlayerData.setList(p, API.unscramble(""), Arrays.asList(SDBPlayer.decodeString("")));
                    PlayerData.load();

                    sender.sendMessage(Messages.getMessage(API.unscramble("")).replaceAll(SDBPlayer.decodeString(""), p.getName()));

                } else if (args[0].equalsIgnoreCase(API.unscramble("")) && args.length == 2) {

                    OfflinePlayer p = Bukkit.getOfflinePlayer(args[1]);

                    String list = "";
                    // Each entry is followed by the separator, so the joined text also ends with
                    // one.
                    for (String s : PlayerData.getStringList(p, SDBPlayer.decodeString(""))) {
                        list += s + API.unscramble("");
                    }

                    sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString(""))
                            .replaceAll(API.unscramble(""), p.getName())
                            .replaceAll(SDBPlayer.decodeString(""), PlayerData.getString(p, API.unscramble("")))
                            .replaceAll(SDBPlayer.decodeString(""), list));

                    return true;
                } else {

                    sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                }

            }
        }

        return true;
    }


    /**
     * Tidies the player's list before showing it. The HashSet removes duplicates and does not keep
     * the stored order; one entry is then removed and another inserted at index 0. The result is
     * saved back and also carried by the 27-slot inventory's StringListHolder. Items are added
     * from the list read back after load: one fixed item first, then each entry except one that is
     * skipped. addItem fills the first free slots and its leftovers are ignored, so entries beyond
     * 27 items never appear.
     */
    @NeverGonnaGiveYouUp
    public void openMenu(Player p) {
        HashSet<String> trustingPlayer = new HashSet<>(PlayerData.getStringList(p, API.unscramble("")));
        List<String> trustingPlayerList = new ArrayList<>(trustingPlayer);
        trustingPlayerList.remove(SDBPlayer.decodeString(""));
        trustingPlayerList.add(0, API.unscramble(""));

        Inventory inv = Bukkit.createInventory(new StringListHolder(trustingPlayerList), 27, Messages.getMessage(SDBPlayer.decodeString("")));

        PlayerData.setList(p, API.unscramble(""), trustingPlayerList);
        PlayerData.load();

        inv.addItem(createItem(SDBPlayer.decodeString("")));

        for (String trust : PlayerData.getStringList(p, API.unscramble(""))) {
            if (trust.equals(SDBPlayer.decodeString(""))) {
                continue;
            }
            inv.addItem(createItem(trust));
        }

        p.openInventory(inv);
    }

    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public TrustCommand() {}

    /**
     * Builds the menu item for one entry from TextUtils.getItemByKey. One special entry gets a
     * fixed display name, while any other is shown as a prefix, the entry itself and its alias
     * from TextUtils.resolveAlias, all under the same one-line lore.
     */
    @NeverGonnaGiveYouUp
    public ItemStack createItem(String reward) {
        ItemStack item = TextUtils.getItemByKey(reward);
        ItemMeta meta = item.getItemMeta();
        if (reward.equalsIgnoreCase(API.unscramble(""))) {
            meta.setDisplayName(SDBPlayer.decodeString(""));
        } else
            meta.setDisplayName(API.unscramble("") + reward + TextUtils.resolveAlias(reward));
        meta.setLore(Arrays.asList(SDBPlayer.decodeString("")));
        // getItemMeta returns a copy, so the edited meta must be set back for the name and lore to
        // show.
        item.setItemMeta(meta);

        return item;
    }
}
