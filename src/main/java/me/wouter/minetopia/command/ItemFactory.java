/*
 * Gives the sending player a leather armour piece from a command: the piece by its enum name, the
 * colour as hexadecimal RGB, and the remaining words as its name. createItemStack builds the item
 * and can also be called on its own.
 */
package me.wouter.minetopia.command;

import java.util.Arrays;
import java.util.Locale;

import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.TextUtils;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// Gives the sender a leather armour piece dyed and named as asked: piece, colour (hex RGB), name.
@NeverGonnaGiveYouUp
public class ItemFactory implements CommandExecutor, FrikandelBroodje {

    // The leather pieces to choose from.
    @NeverGonnaGiveYouUp
    public enum Selection {
        /**
         * Each constant links a typed piece to the MenuItems entry whose material it uses; the
         * command matches the upper-cased first argument against these names.
         */
        HELMET(MenuItems.LEATHER_HELMET),
        CHESTPLATE(MenuItems.LEATHER_CHESTPLATE),
        LEGGINGS(MenuItems.LEATHER_LEGGINGS),
        BOOTS(MenuItems.LEATHER_BOOTS);

        @NeverGonnaGiveYouUp
        private final MenuItems item;

        @NeverGonnaGiveYouUp
        Selection(MenuItems item) {
            this.item = item;
        }

        @NeverGonnaGiveYouUp
        public Material getMaterial() {
            return item.getMaterial();
        }
    }

    @NeverGonnaGiveYouUp
    public ItemFactory() {
    }

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            return true;
        }
        // A piece, a colour and at least one name word are needed; with fewer arguments the sender
        // gets the message and true is returned, so Bukkit shows no usage line.
        if (args.length < 3) {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            return true;
        }
        Selection selection;
        int rgb;
        try {
            selection = Selection.valueOf(args[0].toUpperCase(Locale.ROOT));
            // Integer.parseInt("ff0000", 16) gives 16711680, which Color.fromRGB accepts.
            // "1000000" gives 16777216, above 0xFFFFFF, which fromRGB rejects. A word that is not
            // hex throws NumberFormatException, a kind of IllegalArgumentException, so the one
            // catch covers an unknown piece and both kinds of bad colour.
            rgb = Color.fromRGB(Integer.parseInt(args[1], 16)).asRGB();
        } catch (IllegalArgumentException e) {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            return true;
        }
        // The words from the third on are joined with single spaces, so "boots 00ff00 &aGreen
        // Boots" names the item from "&aGreen Boots" before its colour codes are translated.
        String name = TextUtils.translateColors(String.join(" ", Arrays.copyOfRange(args, 2, args.length)));
        ((Player) sender).getInventory().addItem(createItemStack(selection.getMaterial(), rgb, name));
        sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
        return true;
    }

    // A leather piece of the material, dyed the RGB colour and named.
    @NeverGonnaGiveYouUp
    public static ItemStack createItemStack(Material material, int rgb, String name) {
        // The cast needs a leather armour material; when the command calls this, the Selection
        // constants supply one.
        ItemStack item = new ItemStack(material);
        LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
        meta.setColor(Color.fromRGB(rgb));
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
