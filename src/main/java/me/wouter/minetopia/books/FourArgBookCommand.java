/*
 * Builds a written book from five command arguments and puts it in the sending player's inventory.
 * onCommand turns away non-player senders, then checks the command name and the argument count. It
 * fills a configured message template with the arguments and the current date, splits the text
 * into pages with PageUtils.asPages, and stores the pages in the book's meta. A config flag can
 * add a second copy whose title gets an extra prefix.
 */
package me.wouter.minetopia.books;

import java.text.SimpleDateFormat;
import java.util.Date;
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

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class FourArgBookCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        // Only a Player has an inventory to receive the book, so any other sender just gets a
        // formatted message and no book is built.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Messages.format(sender, SDBPlayer.F("")));
            return true;
        }

        if (cmd.getName().equalsIgnoreCase(nl.raltavio.api.SDBPlayer.F(""))) {
            // args[0] through args[4] are read below, so five arguments are the minimum. With
            // four, for example, the usage message is sent with the command name filled in.
            if (args.length <= 4) {
                sender.sendMessage(Messages.format(sender, SDBPlayer.F(""))
                        .replaceAll(nl.raltavio.api.SDBPlayer.F(""), cmd.getName())
                        .replaceAll(SDBPlayer.F(""), nl.raltavio.api.SDBPlayer.F("")));
                return true;
            }
            SimpleDateFormat date = new SimpleDateFormat(SDBPlayer.F(""));
            Date currentDate = new Date();
            ItemStack is = MenuItems.BOOK.createItem();
            BookMeta im = (BookMeta) is.getItemMeta();
            // The title is a fixed prefix followed by args[0], and the author is the sender's
            // name.
            im.setTitle(nl.raltavio.api.SDBPlayer.F("") + args[0]);
            im.setAuthor(sender.getName());
            // Each replaceAll runs on the output of the one before, in this order.
            // Matcher.quoteReplacement keeps any $ or \ typed by the player as literal text
            // instead of group references. A pattern is stripped from args[3] before it is
            // inserted, and each returned page string is added in order.
            for (String line : PageUtils.asPages(Messages.get(SDBPlayer.F(""))
                    .replaceAll(nl.raltavio.api.SDBPlayer.F(""), Matcher.quoteReplacement(args[0]))
                    .replaceAll(SDBPlayer.F(""), Matcher.quoteReplacement(args[1]))
                    .replaceAll(nl.raltavio.api.SDBPlayer.F(""), date.format(currentDate))
                    .replaceAll(SDBPlayer.F(""), Matcher.quoteReplacement(args[2]))
                    .replaceAll(nl.raltavio.api.SDBPlayer.F(""), Matcher.quoteReplacement(args[3].replaceAll(SDBPlayer.F(""), "")))
                    .replaceAll(nl.raltavio.api.SDBPlayer.F(""), Matcher.quoteReplacement(args[4]))
            )) {
                im.addPage(line);
            }
            // The meta is written back because changes to the object from getItemMeta do not reach
            // the stack until setItemMeta is called.
            is.setItemMeta(im);
            Bukkit.getPlayer(sender.getName()).getInventory().addItem(is);
            // Extra copy with a prefixed title when enabled in the config
            if (Main.instance.getConfig().getBoolean(SDBPlayer.F(""))) {
                // The clone is taken after setItemMeta, so the copy has the same pages and author,
                // and only its title gains a further prefix.
                ItemStack copy = is.clone();
                BookMeta copyIm = (BookMeta) copy.getItemMeta();
                copyIm.setTitle(nl.raltavio.api.SDBPlayer.F("") + copyIm.getTitle());
                copy.setItemMeta(copyIm);
                Bukkit.getPlayer(sender.getName()).getInventory().addItem(copy);


            }
        }
        // Every path returns true, so Bukkit never prints the command's own usage text.
        return true;
    }

    @NeverGonnaGiveYouUp
    public FourArgBookCommand() {
    }

    @Override
    public void ikBenEenVreetzak() {

    }
}
