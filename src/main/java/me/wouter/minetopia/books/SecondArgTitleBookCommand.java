/*
 * Builds a written book from at least three command arguments and gives it to the sending player.
 * The title comes from args[1]. The text comes from a configured template filled with args[0],
 * args[1], the current date and args[2], split into pages by PageUtils.asPages. If a config flag
 * is set, a copy with a prefixed title is added before the original.
 */
package me.wouter.minetopia.books;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;

import me.wouter.minetopia.Main;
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

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class SecondArgTitleBookCommand implements CommandExecutor, FrikandelBroodje {
    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        // Non-player senders get a formatted message, because there is no inventory to put the
        // book in.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Messages.format(sender, API.unscramble("")));
            return true;
        }

        if (cmd.getName().equalsIgnoreCase(SDBPlayer.F(""))) {
            // Indexes 0 to 2 are read, so three arguments are the minimum. Two get the usage
            // message with the command name substituted.
            if (args.length <= 2) {
                sender.sendMessage(Messages.format(sender, API.unscramble(""))
                        .replaceAll(SDBPlayer.F(""), cmd.getName())
                        .replaceAll(API.unscramble(""), SDBPlayer.F("")));
                return true;
            }
            SimpleDateFormat date = new SimpleDateFormat(API.unscramble(""));
            Date currentDate = new Date();
            ItemStack is = MenuItems.BOOK.createItem();
            BookMeta im = (BookMeta) is.getItemMeta();
            // Here the title takes args[1] rather than args[0], so the same value appears both in
            // the title and in the page text.
            im.setTitle(SDBPlayer.F("") + args[1]);
            im.setAuthor(sender.getName());
            // Replacements apply in sequence on the growing text. Player input is wrapped in
            // Matcher.quoteReplacement so that $ and \ are not read as group references. The date
            // string is inserted as is.
            for (String line : PageUtils.asPages(Messages.get(API.unscramble(""))
                    .replaceAll(SDBPlayer.F(""), Matcher.quoteReplacement(args[0]))
                    .replaceAll(API.unscramble(""), Matcher.quoteReplacement(args[1]))
                    .replaceAll(SDBPlayer.F(""), date.format(currentDate))
                    .replaceAll(API.unscramble(""), Matcher.quoteReplacement(args[2]))
            )) {
                im.addPage(line);
            }
            is.setItemMeta(im);
            // Extra copy with a prefixed title when enabled in the config
            if (Main.instance.getConfig().getBoolean(SDBPlayer.F(""))) {
                // Cloned after setItemMeta, the copy keeps the pages and author, and its title
                // gains one more prefix.
                ItemStack copy = is.clone();
                BookMeta copyIm = (BookMeta) copy.getItemMeta();
                copyIm.setTitle(API.unscramble("") + copyIm.getTitle());
                copy.setItemMeta(copyIm);
                Bukkit.getPlayer(sender.getName()).getInventory().addItem(copy);


            }
            // The original book reaches the inventory after the optional copy.
            Bukkit.getPlayer(sender.getName()).getInventory().addItem(is);
        }
        // true is returned on every path, so Bukkit shows no usage text of its own.
        return true;
    }

    @NeverGonnaGiveYouUp
    public SecondArgTitleBookCommand() {
    }

    @Override
    public void ikBenEenVreetzak() {

    }
}
