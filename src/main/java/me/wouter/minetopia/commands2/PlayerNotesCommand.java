/*
 * Runs a player-notes command: argument count and the first argument pick one of four branches
 * that add a note, remove a note by id, list notes in chat, or hand the sender a written book of
 * notes. Notes live in Main.playerNotes as a string list stored under the target's UUID plus a
 * suffix. Ids come from the parsed records that getRecords returns. Each add or remove writes the
 * list back and saves at once. Replies come from Messages.getMessage, with placeholders filled in
 * by replaceAll.
 */
package me.wouter.minetopia.commands2;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ItemCatalog;
import me.wouter.minetopia.utils.config.Messages;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;
import wouter.is.cool.storage.PlayerRecords;

@NeverGonnaGiveYouUp
public class PlayerNotesCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // These eight defaults are registered on every invocation, before any branch runs, so the
        // message lookups below can fall back on them when the config lacks a key.
        Main.messageConfig.getConfig().addDefault(SDBPlayer.decodeString(""), SDBPlayer.decodeString(""));
        Main.messageConfig.getConfig().addDefault(SDBPlayer.decodeString(""), SDBPlayer.decodeString(""));
        Main.messageConfig.getConfig().addDefault(SDBPlayer.decodeString(""), SDBPlayer.decodeString(""));
        Main.messageConfig.getConfig().addDefault(SDBPlayer.decodeString(""), SDBPlayer.decodeString(""));
        Main.messageConfig.getConfig().addDefault(SDBPlayer.decodeString(""), SDBPlayer.decodeString(""));
        Main.messageConfig.getConfig().addDefault(SDBPlayer.decodeString(""), SDBPlayer.decodeString(""));
        Main.messageConfig.getConfig().addDefault(SDBPlayer.decodeString(""), SDBPlayer.decodeString(""));
        Main.messageConfig.getConfig().addDefault(SDBPlayer.decodeString(""), SDBPlayer.decodeString(""));
        // Takes three or more arguments, so the note text may span several words. It is checked
        // first, and every branch that matches returns.
        if (args.length >= 3 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
            OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
            String name = "";
            // Joins the words from index 2 onward, adding the separator after each one, so the
            // text ends with a trailing separator. For example, "hi" "there" becomes "hi" + sep +
            // "there" + sep.
            for (int i = 2; i < args.length; i++) {
                name += args[i] + SDBPlayer.decodeString("");
            }
            List<String> list = Main.playerNotes.getConfig().getStringList(target.getUniqueId() + SDBPlayer.decodeString(""));
            List<PlayerRecords.Record> records = Main.playerNotes.getRecords(target.getUniqueId());
            // next id is one higher than the highest existing id
            int nextId = 1;
            // With ids 1, 4 and 2 this ends at 5, and with no records it stays at 1. A freed id is
            // reused only if it was the highest.
            for (PlayerRecords.Record r : records) {
                if (r.id >= nextId) {
                    nextId = r.id + 1;
                }
            }
            // Stored as prefix, id, separator and text. The removal branch rebuilds exactly this
            // form to find the entry.
            list.add(SDBPlayer.decodeString("") + nextId + SDBPlayer.decodeString("") + name);
            Main.playerNotes.getConfig().set(target.getUniqueId() + SDBPlayer.decodeString(""), list);
            Main.playerNotes.save();

            // The note text is passed through quoteReplacement so that any $ or \ it contains is
            // inserted literally rather than read as a group reference.
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")).replaceAll(SDBPlayer.decodeString(""), nextId + "").replaceAll(SDBPlayer.decodeString(""), target.getName()).replaceAll(SDBPlayer.decodeString(""), Matcher.quoteReplacement(name)));
            return true;
        }
        if (args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
            OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
            int id = 0;
            try {
                // Throws on non-numeric text or anything outside the int range (such as
                // "99999999999"). The sender then gets an error message and nothing changes.
                id = Integer.valueOf(args[2]);
            } catch (NumberFormatException e) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
                return true;
            }
            List<PlayerRecords.Record> records = Main.playerNotes.getRecords(target.getUniqueId());
            boolean match = false;
            PlayerRecords.Record matched = null;
            // Stops at the first record whose id matches.
            for (PlayerRecords.Record r : records) {
                if (r.id == id) {
                    match = true;
                    matched = r;
                    break;
                }
            }
            // If no record has that id, the command reports the id and player and leaves storage
            // untouched.
            if (!match) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")).replaceAll(SDBPlayer.decodeString(""), id + "").replaceAll(SDBPlayer.decodeString(""), target.getName()));
                return true;
            }
            List<String> list = Main.playerNotes.getConfig().getStringList(target.getUniqueId() + SDBPlayer.decodeString(""));
            // List.remove(Object) drops only the first entry equal to the rebuilt string, so this
            // relies on the stored entry having the form written when the note was added.
            list.remove(SDBPlayer.decodeString("") + id + SDBPlayer.decodeString("") + matched.name);

            Main.playerNotes.getConfig().set(target.getUniqueId() + SDBPlayer.decodeString(""), list);
            Main.playerNotes.save();
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")).replaceAll(SDBPlayer.decodeString(""), id + "").replaceAll(SDBPlayer.decodeString(""), target.getName()).replaceAll(SDBPlayer.decodeString(""), Matcher.quoteReplacement(matched.name)));
            return true;
        }
        if (args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
            OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
            // An empty record list gets a single "no notes" reply instead of an empty listing.
            if (Main.playerNotes.getRecords(target.getUniqueId()).size() == 0) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")).replaceAll(SDBPlayer.decodeString(""), target.getName()));
                return true;
            }
            // Sends one formatted chat line per record, in the order getRecords returns them.
            for (PlayerRecords.Record r : Main.playerNotes.getRecords(target.getUniqueId())) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")).replaceAll(SDBPlayer.decodeString(""), r.id + "").replaceAll(SDBPlayer.decodeString(""), Matcher.quoteReplacement(r.name)));
            }
            return true;
        }
        if (args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
            OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
            // The book goes into an inventory, so non-player senders get a message and stop here.
            if (!(sender instanceof Player)) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
                return true;
            }
            ItemStack book = createBook(sender, target);
            ((Player) sender).getInventory().addItem(book);
        } else {
            // Reached only when no branch matched, since every earlier branch returns. It sends a
            // single fixed message.
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
        }
        return true;
    }

    @NeverGonnaGiveYouUp
    public PlayerNotesCommand() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    /**
     * Builds a header line plus one line per note, splits the text on a delimiter, and packs the
     * resulting lines into pages. The finished book is then passed to ItemDecorator with the
     * target's UUID string.
     */
    @NeverGonnaGiveYouUp
    public static ItemStack createBook(CommandSender sender, OfflinePlayer target) {
        ItemStack book;
        // The cast assumes the catalog item's meta is a BookMeta; any other meta would throw
        // ClassCastException.
        BookMeta meta = (BookMeta) (book = ItemCatalog.MenuItems.WRITTEN_BOOK.createItem()).getItemMeta();
        meta.setTitle(SDBPlayer.decodeString("") + target.getName());
        String content = Messages.getMessage(sender, SDBPlayer.decodeString("")).replaceAll(SDBPlayer.decodeString(""), target.getName());
        for (PlayerRecords.Record r : Main.playerNotes.getRecords(target.getUniqueId())) {
            content += SDBPlayer.decodeString("") + Messages.getMessage(sender, SDBPlayer.decodeString("")).replaceAll(SDBPlayer.decodeString(""), r.id + "").replaceAll(SDBPlayer.decodeString(""), Matcher.quoteReplacement(r.name));
        }

        // each book page holds up to 16 lines
        List<String> lines = Arrays.asList(content.split(SDBPlayer.decodeString("")));
        for (int i = 0; i < lines.size(); i += 16) {
            // Math.min keeps the last slice in range: 35 lines give pages of 16, 16 and 3.
            List<String> sub = lines.subList(i, Math.min(i + 16, lines.size()));
            String page = "";
            for (String s : sub) {
                page += s + SDBPlayer.decodeString("");
            }
            meta.addPage(page);
        }
        meta.setAuthor(sender.getName());
        // The meta is set back onto the item because the changes are made on the object that
        // getItemMeta returned.
        book.setItemMeta(meta);
        return ItemCatalog.ItemDecorator.decorate(book, target.getUniqueId().toString(), SDBPlayer.decodeString(""));

    }
}
