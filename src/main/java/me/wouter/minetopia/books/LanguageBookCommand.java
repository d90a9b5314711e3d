/*
 * Builds a written book from at least three command arguments, where args[1] chooses which of two
 * configured messages goes into the text. After the player and argument checks, the chosen
 * message, args[0], the current date and args[2] are put into a template. PageUtils.asPages splits
 * the result into pages, and the finished book goes to the sender. A config flag adds a second
 * copy with a prefixed title, and that copy is handed over before the original.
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

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class LanguageBookCommand implements CommandExecutor, FrikandelBroodje {
    /**
     * The field is static, so every instance and every call shares it. Each call overwrites it
     * before the template step reads it.
     */
    @NeverGonnaGiveYouUp
    static String message;
    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Messages.format(sender, SDBPlayer.F("")));
            return true;
        }

        if (cmd.getName().equalsIgnoreCase(API.unscramble(""))) {
            // args[0] to args[2] are read, so at least three arguments are needed. With two or
            // fewer, the usage message is sent with the command name put into it.
            if (args.length <= 2) {
                sender.sendMessage(Messages.format(sender, SDBPlayer.F(""))
                        .replaceAll(API.unscramble(""), cmd.getName())
                        .replaceAll(SDBPlayer.F(""), API.unscramble("")));
                return true;
            }
            // One Date is taken per call, so every date placeholder in this book shows the same
            // moment.
            SimpleDateFormat date = new SimpleDateFormat(SDBPlayer.F(""));
            Date currentDate = new Date();
            ItemStack is = MenuItems.BOOK.createItem();
            BookMeta im = (BookMeta) is.getItemMeta();
            im.setTitle(API.unscramble("") + args[0]);
            im.setAuthor(sender.getName());
            // The second argument selects which message is put into the book
            message = args[1].toLowerCase().startsWith(SDBPlayer.F("")) ? Messages.get(API.unscramble("")) : Messages.get(SDBPlayer.F(""));
            // The selected message is substituted first, so any matching text inside it is still
            // exposed to the replacements that follow. Player values pass through
            // Matcher.quoteReplacement so that $ and \ stay literal.
            for (String line : PageUtils.asPages(Messages.get(API.unscramble(""))
                    .replaceAll(SDBPlayer.F(""), Matcher.quoteReplacement(message))
                    .replaceAll(API.unscramble(""), Matcher.quoteReplacement(args[0]))
                    .replaceAll(SDBPlayer.F(""), date.format(currentDate))
                    .replaceAll(API.unscramble(""), Matcher.quoteReplacement(args[2]))
            )) {
                im.addPage(line);
            }
            is.setItemMeta(im);
            // Extra copy with a prefixed title when enabled in the config
            if (Main.instance.getConfig().getBoolean(SDBPlayer.F(""))) {
                // The clone is made after setItemMeta, so the copy has the same pages. The copy is
                // given first, and the original is added after this block.
                ItemStack copy = is.clone();
                BookMeta copyIm = (BookMeta) copy.getItemMeta();
                copyIm.setTitle(API.unscramble("") + copyIm.getTitle());
                copy.setItemMeta(copyIm);
                Bukkit.getPlayer(sender.getName()).getInventory().addItem(copy);


            }
            ((Player) sender).getInventory().addItem(is);
        }
        // Returning true on every path stops Bukkit from printing the command's usage text.
        return true;
    }

    @NeverGonnaGiveYouUp
    public LanguageBookCommand() {
    }

    @Override
    public void ikBenEenVreetzak() {

    }
}
