/*
 * Builds a written book from three command arguments for a player sender. At least three arguments
 * are required. The title is a prefix plus the first argument and the author is the sender. A
 * message template filled with the arguments and the current date becomes the pages through
 * PageUtils.asPages, and the book then goes into the sender's inventory.
 */
package me.wouter.minetopia.books;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;

import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class BookCommandVariant implements CommandExecutor, FrikandelBroodje
{
    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Messages.format(sender, SDBPlayer.F("")));
            return true;
        }
        if (command.getName().equalsIgnoreCase(wouter.is.cool.SDBPlayer.decodeString(""))) {
            // Two or fewer arguments get a usage message, since args[0] to args[2] are read below.
            if (args.length <= 2) {
                sender.sendMessage(Messages.format(sender, SDBPlayer.F("")).replaceAll(wouter.is.cool.SDBPlayer.decodeString(""), command.getName()).replaceAll(SDBPlayer.F(""), wouter.is.cool.SDBPlayer.decodeString("")));
                return true;
            }
            final SimpleDateFormat sdf = new SimpleDateFormat(SDBPlayer.F(""));
            final Date d = new Date();
            final ItemStack item = MenuItems.BOOK.createItem();
            final BookMeta bm = (BookMeta)item.getItemMeta();
            bm.setTitle(new StringBuilder(wouter.is.cool.SDBPlayer.decodeString("")).append(args[0]).toString());
            bm.setAuthor(sender.getName());
            // Each replaceAll treats its pattern as a regex. quoteReplacement makes $ and \ in
            // player arguments literal, while the formatted date is inserted last without quoting.
            final List<String> asPlainPages = PageUtils.asPages(Messages.getMessage(SDBPlayer.F("")).replaceAll(wouter.is.cool.SDBPlayer.decodeString(""), Matcher.quoteReplacement(args[0])).replaceAll(SDBPlayer.F(""), Matcher.quoteReplacement(args[1])).replaceAll(wouter.is.cool.SDBPlayer.decodeString(""), Matcher.quoteReplacement(args[2])).replaceAll(SDBPlayer.F(""), sdf.format(d)));
            for (final String string : asPlainPages) {
                bm.addPage(new String[] { string });
            }
            item.setItemMeta(bm);
            // Bukkit.getPlayer looks the sender up again by name to reach its inventory.
            Bukkit.getPlayer(sender.getName()).getInventory().addItem(new ItemStack[] { item });
            return true;
        }
        return true;
    }

    /**
     * No-op override of FrikandelBroodje's ikBenEenVreetzak.
     */
    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    public BookCommandVariant() {}
}
