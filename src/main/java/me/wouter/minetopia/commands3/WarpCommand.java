/*
 * Implements one command whose first argument picks an action on warps kept in the
 * TeleportHandler's config: listing them, toggling a name in a stored list, saving the player's
 * current position, setting numeric fields, teleporting, writing a warp onto a targeted sign, and
 * deleting. Warp names are upper-cased before every config lookup, so each warp is a top-level
 * section whose fields are keys formed by appending suffixes to that name. Each branch that
 * changes data calls save() on the same config right after setting values. The branches are tested
 * in order and the first one whose argument count and keyword match wins, so two branches with the
 * same count differ only by their keyword.
 */
package me.wouter.minetopia.commands3;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

import me.wouter.minetopia.utils.ItemCatalog;
import me.wouter.minetopia.utils.chests.guard.TeleportHandler;
import me.wouter.minetopia.utils.config.Messages;

@NeverGonnaGiveYouUp
public class WarpCommand implements CommandExecutor, FrikandelBroodje {
    @NeverGonnaGiveYouUp
    public WarpCommand() {
    }

    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Everything below runs only when the executed command's name matches, and the method
        // still returns true otherwise.
        if (cmd.getName().equalsIgnoreCase(API.unscramble(""))) {
            if (args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
                sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                // getKeys(false) returns only top-level keys, which are the warp names themselves
                // rather than their field sub-keys.
                Iterator keyIterator = TeleportHandler.getConfig().getConfig().getKeys(false).iterator();

                // The outer loop never repeats: once the inner loop drains the iterator the method
                // returns, so the listing is produced once.
                while(true) {
                    while(keyIterator.hasNext()) {
                        String warp = (String)keyIterator.next();
                        // this key is not a warp entry and is left out of the listing
                        if (warp.equals(SDBPlayer.F(""))) {
                            continue;
                        }

                        // A warp whose field is absent gets a fixed fallback text so the
                        // replacement below never receives null.
                        String greenValue = TeleportHandler.getConfig().getConfig().getString(warp + API.unscramble(""));
                        if (greenValue == null) {
                            greenValue = SDBPlayer.F("");
                        }

                        // Two placeholders in the message template are replaced in turn, first
                        // with the warp name and then with the field value.
                        sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(SDBPlayer.F(""), warp).replaceAll(API.unscramble(""), greenValue));
                    }

                    return true;
                }
            } else if (args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
                String listName = args[1].toUpperCase();
                // Only names that already exist as warp sections can be added to or removed from
                // the list.
                if (!TeleportHandler.getConfig().getConfig().contains(listName)) {
                    sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                    return true;
                }

                // toggles the warp's membership in the stored list
                List list = TeleportHandler.getConfig().getConfig().getStringList(SDBPlayer.F(""));
                // Remembers whether the name was removed so the reply below can report which of
                // the two outcomes happened.
                boolean contains = false;
                if (list.contains(listName)) {
                    contains = true;
                    list.remove(listName);
                } else {
                    list.add(listName);
                }

                // The edited list is written back under a key and saved, because changing the list
                // alone would not persist the toggle.
                TeleportHandler.getConfig().getConfig().set(API.unscramble(""), list);
                TeleportHandler.getConfig().save();
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")).replaceAll(API.unscramble(""), listName).replaceAll(SDBPlayer.F(""), contains ? API.unscramble("") : SDBPlayer.F("")));
            } else if (args.length == 2 && args[0].equalsIgnoreCase(API.unscramble(""))) {
                if (sender instanceof Player) {
                    Player p = (Player)sender;
                    String warpname = args[1].toUpperCase();
                    // The confirmation echoes the name as typed, while the stored section uses the
                    // upper-cased form.
                    p.sendMessage(ChatColor.BLUE + SDBPlayer.F("") + args[1] + API.unscramble(""));
                    // Coordinates, yaw, pitch and world name are copied from the player's current
                    // location, and two integer fields are initialised to 1 and 0; an existing
                    // warp with the same name is overwritten field by field.
                    TeleportHandler.getConfig().getConfig().set(warpname + SDBPlayer.F(""), p.getLocation().getX());
                    TeleportHandler.getConfig().getConfig().set(warpname + API.unscramble(""), p.getLocation().getY());
                    TeleportHandler.getConfig().getConfig().set(warpname + SDBPlayer.F(""), p.getLocation().getZ());
                    TeleportHandler.getConfig().getConfig().set(warpname + API.unscramble(""), p.getLocation().getYaw());
                    TeleportHandler.getConfig().getConfig().set(warpname + SDBPlayer.F(""), p.getLocation().getPitch());
                    TeleportHandler.getConfig().getConfig().set(warpname + API.unscramble(""), p.getWorld().getName());
                    TeleportHandler.getConfig().getConfig().set(warpname + SDBPlayer.F(""), 1);
                    TeleportHandler.getConfig().getConfig().set(warpname + API.unscramble(""), 0);
                    TeleportHandler.getConfig().save();
                } else {
                    sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                }
            } else if (args.length == 3 && (args[0].equalsIgnoreCase(API.unscramble("")) || args[0].equalsIgnoreCase(SDBPlayer.F("")))) {
                String warpname = args[1].toUpperCase();
                // The third argument is stored as an Integer under the named warp, and the warp
                // section is not checked for existence first.
                TeleportHandler.getConfig().getConfig().set(warpname + API.unscramble(""), Integer.valueOf(args[2]));
                TeleportHandler.getConfig().save();
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")).replaceAll(API.unscramble(""), warpname).replaceAll(SDBPlayer.F(""), args[2]));
            } else if (args.length == 2 && args[0].equalsIgnoreCase(API.unscramble(""))) {
                // A non-player sender gets no reply in this branch.
                Player p;
                if (sender instanceof Player) {
                    p = (Player)sender;
                    String warpname = args[1].toUpperCase();
                    if (TeleportHandler.getConfig().getConfig().contains(warpname)) {
                        // loadLocation receives the upper-cased name, matching how the section was
                        // saved.
                        TeleportHandler.loadLocation(args[1].toUpperCase(), p);
                    } else {
                        p.sendMessage(Messages.getMessage(p, SDBPlayer.F("")));
                    }
                }
            } else {
                String warpname;
                if (args.length == 3 && args[0].equalsIgnoreCase(API.unscramble(""))) {
                    warpname = args[1].toUpperCase();
                    int value = 0;

                    try {
                        // Non-numeric input such as "abc" is answered with an error message and
                        // ends the command before anything is written.
                        value = Integer.parseInt(args[2]);
                    } catch (NumberFormatException e) {
                        sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                        return true;
                    }

                    // Unlike the Integer.valueOf branch above, this one only writes the value when
                    // the warp section already exists, so it never creates a partial warp.
                    if (TeleportHandler.getConfig().getConfig().contains(warpname)) {
                        TeleportHandler.getConfig().getConfig().set(warpname + API.unscramble(""), Integer.valueOf(value));
                        TeleportHandler.getConfig().save();
                        sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                    } else {
                        sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                    }
                } else if (args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
                    if (sender instanceof Player) {
                        Player player = (Player)sender;
                        // If no block or type is found, the branch ends without any message;
                        // targetBlock is called again for each check, so each call repeats the
                        // line-of-sight lookup.
                        if (targetBlock(player) != null) {
                            if (targetBlock(player).getType() != null) {
                                Block block = targetBlock(player);
                                // Only a block matching the catalog's sign material is treated as
                                // a sign, which keeps the cast to Sign below from failing on other
                                // blocks.
                                if (block.getType().equals(ItemCatalog.MenuItems.signItem.getMaterial())) {
                                    Sign sign = (Sign)block.getState();
                                    sign.setLine(0, Messages.getMessage(API.unscramble("")));
                                    DecimalFormat df = new DecimalFormat(SDBPlayer.F(""));
                                    if (TeleportHandler.getConfig().getConfig().contains(args[1].toUpperCase())) {
                                        sign.setLine(1, args[1].toUpperCase());
                                        // getInt reads the stored double coordinates as whole
                                        // numbers, so a saved x of 12.7 becomes 12 and -3.9
                                        // becomes -3 before rounding and formatting.
                                        double x = TeleportHandler.roundDecimals(TeleportHandler.getConfig().getConfig().getInt(args[1].toUpperCase() + API.unscramble("")), 0);
                                        double y = TeleportHandler.roundDecimals(TeleportHandler.getConfig().getConfig().getInt(args[1].toUpperCase() + SDBPlayer.F("")), 0);
                                        double z = TeleportHandler.roundDecimals(TeleportHandler.getConfig().getConfig().getInt(args[1].toUpperCase() + API.unscramble("")), 0);
                                        sign.setLine(2, df.format(x) + SDBPlayer.F("") + df.format(y) + API.unscramble("") + df.format(z));
                                        sign.setLine(3, TeleportHandler.roundDecimals(TeleportHandler.getConfig().getConfig().getInt(sign.getLine(1) + SDBPlayer.F("")), 0) + API.unscramble("") + TeleportHandler.roundDecimals(TeleportHandler.getConfig().getConfig().getInt(sign.getLine(1) + SDBPlayer.F("")), 0));
                                        player.sendMessage(ChatColor.BLUE + API.unscramble(""));
                                        // Setting lines only changes this BlockState snapshot;
                                        // update() writes them back to the block in the world, and
                                        // without it the sign would stay unchanged.
                                        sign.update();
                                    } else {
                                        player.sendMessage(ChatColor.RED + SDBPlayer.F("") + sign.getLine(1));
                                        sign.getBlock().breakNaturally();
                                    }
                                } else {
                                    player.sendMessage(Messages.getMessage(player, API.unscramble("")));
                                }
                            }
                        }
                    } else {
                        sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                    }
                } else if (args.length == 2 && args[0].equalsIgnoreCase(API.unscramble(""))) {
                    warpname = args[1].toUpperCase();
                    if (!TeleportHandler.getConfig().getConfig().contains(warpname)) {
                        sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                        return true;
                    }

                    // Setting the top-level key to null removes the whole section, including every
                    // field stored under that warp name.
                    TeleportHandler.getConfig().getConfig().set(warpname, null);
                    TeleportHandler.getConfig().save();
                    sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(SDBPlayer.F(""), warpname));
                } else {
                    // Any argument combination not matched above ends here with a message whose
                    // placeholder is filled from TeleportHandler.getMessageKey().
                    sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(SDBPlayer.F(""), TeleportHandler.getMessageKey()));
                }
            }
        }

        return true;
    }

    /** Returns the block the player is looking at, up to 200 blocks away. */
    @NeverGonnaGiveYouUp
    public static Block targetBlock(Player player) {
        // Passing null as the transparent set makes only air see-through, so the first non-air
        // block along the line of sight is returned.
        return player.getTargetBlock(null, 200);
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
