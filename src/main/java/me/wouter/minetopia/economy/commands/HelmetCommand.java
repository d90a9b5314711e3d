/*
 * Lets a player wear the item in their hand as a helmet, and lets a permitted player add or remove
 * the held item's material in a configured list of allowed helmet materials. onCommand either
 * calls equipHelmet or edits that list. equipHelmet swaps the hand item with the helmet slot and
 * then applies or removes side effects. A configured helmet (a material plus a data byte, parsed
 * from a config string by getConfiguredHelmet) appends text to the player's stored prefix, and one
 * data value of the special menu item grants night vision. List edits are written back with
 * saveConfig at once.
 */
package me.wouter.minetopia.economy.commands;

import java.util.AbstractMap;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.player.PlayerStats;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class HelmetCommand implements CommandExecutor, FrikandelBroodje {
    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    public HelmetCommand() {}

    @NeverGonnaGiveYouUp
    public static void removeHelmetFromPrefix(Player p) {
        // The first argument to replaceAll is a regular expression, and every match of it is
        // stripped from the prefix, not only the last one appended.
        PlayerData.setString(p, SDBPlayer.F(""), PlayerStats.getPrefix(p).replaceAll(SDBPlayer.F(""), ""));
    }

    @NeverGonnaGiveYouUp
    public static AbstractMap.SimpleEntry<Material, Byte> getConfiguredHelmet() {

        String source = Main.instance.getConfig().getString(SDBPlayer.F(""));

        // Splitting yields the material name and an optional data byte. A lone name gives data 0;
        // a second part such as "3" gives data 3.
        String[] type = source.split(SDBPlayer.F(""));

        // String.split returns an empty array only when the whole string is made of separators. An
        // empty string still gives one empty element.
        if (type.length == 0) {
            return null;
        } else {
            byte data = (byte) 0;
            if (type.length > 1) {
                // Byte.valueOf throws NumberFormatException for text that is not a number in the
                // range -128 to 127.
                data = Byte.valueOf(type[1]);
            }
            return new AbstractMap.SimpleEntry<>(MenuItems.fromName(type[0]).getMaterial(), data);
        }
    }

    @NeverGonnaGiveYouUp
    public void equipHelmet(Command cmd, Player player) {
        ItemStack newHelmet = Main.getItemInHand(player);
        // The old helmet is read before the slot is overwritten, so it can be handed back to the
        // player afterwards.
        ItemStack oldHelmet = player.getInventory().getHelmet();
        List<String> listOfAllowedItems = Main.instance.getConfig().getStringList(SDBPlayer.F(""));
        // An item passes this check if its material name is in the configured list, or if it
        // matches the configured material and data byte exactly.
        if (listOfAllowedItems.contains(newHelmet.getType().toString()) || isConfiguredHelmet(newHelmet)) {
            // Even an allowed item is refused if it is the special item with data 8 or 10, or if
            // its material name contains the configured text.
            if (!(newHelmet.getType() == MenuItems.specialItem.getMaterial() && (newHelmet.getData().getData() == (byte) 8 || newHelmet.getData().getData() == (byte) 10)) && !newHelmet.getType().toString().contains(SDBPlayer.F(""))) {
                player.getInventory().setHelmet(newHelmet);
                // The old helmet, possibly null, goes into the hand, so the swap never destroys an
                // item.
                player.getInventory().setItemInHand(oldHelmet);
                if (isConfiguredHelmet(newHelmet)) {
                    // Player has a configured item.
                    addHelmetToPrefix(player);
                } else {
                    if (newHelmet.getType().equals(MenuItems.specialItem.getMaterial()) && newHelmet.getData().getData() == (byte) 2) {
                        // 99999999 ticks at 20 ticks per second is about 57.9 days, and amplifier
                        // 0 is level I.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 99999999, 0));
                    }
                }
                // Playerstat stuff
                if (oldHelmet != null && isConfiguredHelmet(oldHelmet) && Main.instance.getConfig().getBoolean(SDBPlayer.F("")) && !isConfiguredHelmet(newHelmet)) {
                    removeHelmetFromPrefix(player);
                }
                if (oldHelmet != null && oldHelmet.getType().equals(MenuItems.specialItem.getMaterial()) && oldHelmet.getData().getData() == (byte) 2) {
                    player.removePotionEffect(PotionEffectType.NIGHT_VISION);
                }
                // Sent after a successful swap; the two messages below cover a refused item and an
                // item that is not allowed.
                player.sendMessage(Messages.getMessage(SDBPlayer.F("")));
            } else {
                player.sendMessage(Messages.getMessage(SDBPlayer.F("")));
            }
        } else {
            player.sendMessage(Messages.getMessage(SDBPlayer.F("")));
        }
    }

    @NeverGonnaGiveYouUp
    public static boolean isConfiguredHelmet(ItemStack item) {
        // A null item or material returns false before the config is read. getConfiguredHelmet is
        // parsed again on each comparison.
        if (item != null && item.getType() != null) {
            if (item.getType() == getConfiguredHelmet().getKey()) {
                if (item.getData().getData() == getConfiguredHelmet().getValue()) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @NeverGonnaGiveYouUp
    public static void addHelmetToPrefix(Player player) {
        // The prefix only changes when this config flag is true; otherwise wearing the helmet has
        // no prefix effect.
        if (Main.instance.getConfig().getBoolean(SDBPlayer.F(""))) {
            PlayerData.setString(player, SDBPlayer.F(""), PlayerStats.getPrefix(player) + SDBPlayer.F(""));
            PlayerData.load();
        }
    }

    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase(SDBPlayer.F(""))) {
            if (!(s instanceof Player)) {
                s.sendMessage(Messages.getMessage(s, SDBPlayer.F("")));
                return true;
            }
            Player player = (Player) s;
            // With no arguments, or without the permission, any arguments are ignored and the
            // command just equips the hand item.
            if (args.length == 0 || !s.hasPermission(SDBPlayer.F(""))) {
                equipHelmet(cmd, player);
            } else {
                if (args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
                    ItemStack sourceIs = Main.getItemInHand(player);
                    // An empty or air hand is refused before the config list is touched.
                    if (sourceIs == null || sourceIs.getType() == null || sourceIs.getType() == MenuItems.airItem.getMaterial()) {
                        player.sendMessage(Messages.getMessage(SDBPlayer.F("")));
                        return true;
                    }
                    String source = sourceIs.getType().toString();
                    List<String> whitelist = Main.instance.getConfig().getStringList(SDBPlayer.F(""));
                    // The material is appended without a duplicate check, so adding the same
                    // material twice stores it twice.
                    whitelist.add(source);
                    Main.instance.getConfig().set(SDBPlayer.F(""), whitelist);
                    Main.instance.saveConfig();
                    player.sendMessage(Messages.getMessage(SDBPlayer.F("")));
                } else if (args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
                    ItemStack sourceIs = Main.getItemInHand(player);
                    if (sourceIs == null || sourceIs.getType() == null || sourceIs.getType() == MenuItems.airItem.getMaterial()) {
                        player.sendMessage(Messages.getMessage(SDBPlayer.F("")));
                        return true;
                    }
                    String source = sourceIs.getType().toString();
                    List<String> blacklist = Main.instance.getConfig().getStringList(SDBPlayer.F(""));
                    // List.remove drops only the first matching entry, so a material stored twice
                    // stays listed once.
                    blacklist.remove(source);
                    Main.instance.getConfig().set(SDBPlayer.F(""), blacklist);
                    Main.instance.saveConfig();
                    player.sendMessage(Messages.getMessage(SDBPlayer.F("")));
                } else {
                    // Both usage lines substitute the command name into the message template.
                    s.sendMessage(Messages.getMessage(s, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), cmd.getName()).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
                    s.sendMessage(Messages.getMessage(s, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), cmd.getName()).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
                }
            }
        }
        // Returning true on every path stops Bukkit from printing the plugin.yml usage text.
        return true;
    }
}
