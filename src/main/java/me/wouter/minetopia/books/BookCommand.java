/*
 * Turns a player's command into a written book. It checks that the sender is a player, that the
 * command name matches, and that at least four arguments are given. The book is titled with a
 * prefix plus the first argument and signed with the sender's name. A message template is filled
 * with the arguments and the current date, then handed to the player. A config flag can add a
 * second copy whose title carries one more prefix.
 */
package me.wouter.minetopia.books;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class BookCommand implements CommandExecutor, FrikandelBroodje
{
    /**
     * No-op override of FrikandelBroodje's ikBenEenVreetzak.
     */
    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    public BookCommand() {}

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Messages.format(sender, SDBPlayer.decodeString("")));
            return true;
        }
        if (command.getName().equalsIgnoreCase(API.unscramble(""))) {
            // Four or more arguments are needed because args[0] to args[3] are read below; with
            // three or fewer the sender gets a usage message with the command name filled in.
            if (args.length <= 3) {
                sender.sendMessage(Messages.format(sender, SDBPlayer.decodeString("")).replaceAll(API.unscramble(""), command.getName()).replaceAll(SDBPlayer.decodeString(""), API.unscramble("")));
                return true;
            }
            final SimpleDateFormat sdf = new SimpleDateFormat(SDBPlayer.decodeString(""));
            final Date d = new Date();
            final ItemStack item = MenuItems.BOOK.createItem();
            final BookMeta bm = (BookMeta)item.getItemMeta();
            bm.setTitle(new StringBuilder(API.unscramble("")).append(args[0]).toString());
            bm.setAuthor(sender.getName());
            // Placeholders are replaced in order, and Matcher.quoteReplacement keeps any $ or \
            // typed by the player literal. The third argument first has one substring swapped
            // using plain String.replace, which does not treat its target as a regex.
            final List<String> asPlainPages = PageUtils.asPages(Messages.getMessage(SDBPlayer.decodeString("")).replaceAll(API.unscramble(""), Matcher.quoteReplacement(args[0])).replaceAll(SDBPlayer.decodeString(""), Matcher.quoteReplacement(args[1])).replaceAll(API.unscramble(""), sdf.format(d)).replaceAll(SDBPlayer.decodeString(""), Matcher.quoteReplacement(args[2].replace(API.unscramble(""), SDBPlayer.decodeString("")))).replaceAll(API.unscramble(""), Matcher.quoteReplacement(args[3])));
            for (final String string : asPlainPages) {
                bm.addPage(new String[] { string });
            }
            item.setItemMeta(bm);
            Bukkit.getPlayer(sender.getName()).getInventory().addItem(new ItemStack[] { item });
            if (Main.instance.getConfig().getBoolean(SDBPlayer.decodeString(""))) {
                // Cloning leaves the first book, already given, untouched while the copy's title
                // gets the extra prefix.
                final ItemStack itemStack = item.clone();
                final BookMeta itemMeta = (BookMeta)itemStack.getItemMeta();
                itemMeta.setTitle(new StringBuilder(API.unscramble("")).append(itemMeta.getTitle()).toString());
                itemStack.setItemMeta(itemMeta);
                Bukkit.getPlayer(sender.getName()).getInventory().addItem(new ItemStack[] { itemStack });
            }
            return true;
        }
        return true;
    }
}
