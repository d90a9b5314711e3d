package me.wouter.minetopia.interact;

import java.text.DecimalFormat;

import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.chests.guard.TeleportHandler;
import me.wouter.minetopia.utils.chests.guard.ChestInteractHandler;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class SignListener implements Listener, FrikandelBroodje {

    @Override
    public void ikBenEenVreetzak() {}

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onSignChange(SignChangeEvent e) {
        // Without the permission the sign keeps the text as typed, so neither header is converted.
        if (!e.getPlayer().hasPermission(API.unscramble(""))) {
            return;
        }
        if (e.getLine(0).equalsIgnoreCase(SDBPlayer.F(""))) {
            e.setLine(0, Messages.format(API.unscramble("")));
            DecimalFormat df = new DecimalFormat(SDBPlayer.F(""));
            FileConfiguration configuration = TeleportHandler.getConfig().getConfig();
            if (TeleportHandler.getConfig().getConfig().contains(e.getLine(1).toUpperCase())) {
                e.setLine(1, e.getLine(1).toUpperCase());
                // Each value is read with getInt from a key made of the entry name plus a suffix,
                // then rounded to zero places, and a missing key gives 0.
                double x = TeleportHandler.roundDecimals(
                        configuration.getInt(e.getLine(1) + API.unscramble("")), 0);
                double y = TeleportHandler.roundDecimals(
                        configuration.getInt(e.getLine(1) + SDBPlayer.F("")), 0);
                double z = TeleportHandler.roundDecimals(
                        configuration.getInt(e.getLine(1) + API.unscramble("")), 0);
                e.setLine(2, df.format(x) + SDBPlayer.F("") + df.format(y) + API.unscramble("") + df.format(z));
                e.setLine(3, TeleportHandler.roundDecimals(
                        configuration.getInt(e.getLine(1) + SDBPlayer.F("")), 0)
                        + API.unscramble("") + TeleportHandler.roundDecimals(
                        configuration.getInt(e.getLine(1) + SDBPlayer.F("")), 0));
                e.getPlayer()
                        .sendMessage(ChatColor.DARK_BLUE
                                + API.unscramble(""));
            } else {
                e.getPlayer()
                        .sendMessage(ChatColor.RED
                                + SDBPlayer.F("") + e.getLine(1));
                // An unknown entry name breaks the sign with breakNaturally, which drops it as an
                // item, so no half-built teleport sign is left standing.
                e.getBlock().breakNaturally();
            }
        } else if (e.getLine(0).equalsIgnoreCase(API.unscramble(""))) {
            if (Bukkit.getWorld(e.getLine(1)) == null
                    || !(e.getLine(2).split(SDBPlayer.F("")).length == 3) || !(e.getLine(3).split(API.unscramble("")).length == 2)) {
                e.getPlayer()
                        .sendMessage(ChatColor.RED
                                + API.unscramble(""));
                e.getPlayer().sendMessage(ChatColor.RED + SDBPlayer.F(""));
                e.getPlayer().sendMessage(ChatColor.RED + API.unscramble(""));
                e.getPlayer().sendMessage(ChatColor.RED + SDBPlayer.F(""));
                e.getPlayer().sendMessage(ChatColor.RED + API.unscramble(""));
                e.getBlock().breakNaturally();
            } else {
                e.setLine(0, Messages.format(SDBPlayer.F("")) + API.unscramble(""));

                // Validate that the coordinate and rotation lines are numeric
                try {
                    // Each part must parse with Integer.parseInt, so parts 10, 64 and -20 pass
                    // while 10.5 or an empty part throws and lands in the catch.
                    Integer.parseInt(e.getLine(2).split(SDBPlayer.F(""))[0]);
                    Integer.parseInt(e.getLine(2).split(API.unscramble(""))[1]);
                    Integer.parseInt(e.getLine(2).split(SDBPlayer.F(""))[2]);
                    Integer.parseInt(e.getLine(3).split(API.unscramble(""))[0]);
                    Integer.parseInt(e.getLine(3).split(SDBPlayer.F(""))[1]);
                } catch (Exception ex) {
                    e.getPlayer()
                            .sendMessage(ChatColor.RED
                                    + API.unscramble(""));
                    e.getPlayer().sendMessage(ChatColor.RED + SDBPlayer.F(""));
                    e.getPlayer().sendMessage(ChatColor.RED + API.unscramble(""));
                    e.getPlayer().sendMessage(ChatColor.RED + SDBPlayer.F(""));
                    e.getPlayer().sendMessage(ChatColor.RED + API.unscramble(""));
                    e.getBlock().breakNaturally();
                    // Returning here skips the success message.
                    return;
                }

                e.getPlayer()
                        .sendMessage(ChatColor.DARK_BLUE
                                + SDBPlayer.F(""));
            }
        }
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onPlayerInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();

        // Only PHYSICAL actions, such as stepping on a plate, are handled here, and clicks are
        // ignored.
        if (e.getAction() == Action.PHYSICAL) {
            if (e.getClickedBlock().getType() == MenuItems.TELEPORT_PLATE.getMaterial()) {
                // Players still in TeleportHandler.activePlayers are skipped, so the plate does
                // nothing for them while they remain in that collection.
                if (!(TeleportHandler.activePlayers.contains(p))) {
                    // The sign is expected one block above the stepped-on plate
                    Location signLocation = new Location(p.getWorld(), p.getLocation().getX(),
                            (e.getClickedBlock().getLocation().getY() + 1),
                            p.getLocation().getZ());
                    // X and Z come from the player's position, not the plate's, so a player at x
                    // 10.7 on a plate at y 64 probes the block at (10.7, 65, z), which is the
                    // block column the player stands in.
                    if (signLocation.getBlock().getType() == MenuItems.SIGN.getMaterial()) {

                        Sign s = ((Sign) signLocation.getBlock().getState());
                        // This exact match against the header written by onSignChange means signs
                        // stop working if Messages.format later returns different text.
                        if (s.getLine(0).equals(Messages.format(SDBPlayer.F("")))) {
                            TeleportHandler.loadLocation(s.getLine(1).toUpperCase(), e.getPlayer());
                        } else if (s.getLine(0)
                                .equals(Messages.format(API.unscramble("")) + SDBPlayer.F(""))) {
                            // The zero defaults and null world are used only after the try block
                            // has completed without an exception.
                            int x = 0,
                                    y = 0,
                                    z = 0,
                                    yaw = 0,
                                    pitch = 0;
                            World world = null;
                            try {
                                world = Bukkit.getWorld(s.getLine(1));
                                x = Integer.parseInt(s.getLine(2).split(API.unscramble(""))[0]);
                                y = Integer.parseInt(s.getLine(2).split(SDBPlayer.F(""))[1]);
                                z = Integer.parseInt(s.getLine(2).split(API.unscramble(""))[2]);
                                yaw = Integer.parseInt(s.getLine(3).split(SDBPlayer.F(""))[0]);
                                pitch = Integer.parseInt(s.getLine(3).split(API.unscramble(""))[1]);
                            } catch (Exception ex) {
                                p.sendMessage(ChatColor.RED
                                        + SDBPlayer.F(""));
                                ex.printStackTrace();
                                return;
                            }

                            // Integer coordinates put the target on a block corner, e.g. 10, 64,
                            // -20 becomes exactly (10.0, 64.0, -20.0), while yaw and pitch go to
                            // teleportPlayer separately with the upper-cased world name.
                            Location targetLocation = new Location(world, x, y, z);

                            TeleportHandler.teleportPlayer(p, targetLocation, pitch, yaw,
                                    targetLocation.getWorld().getName().toUpperCase());
                        }
                    }
                }
            } else if (MenuItems.INTERACT_PLATE.getMaterial() == e.getClickedBlock().getType()) {
                if (e.getClickedBlock().getRelative(BlockFace.DOWN).getType()
                        .equals(MenuItems.INTERACT_BASE.getMaterial())) {
                    ChestInteractHandler.handleInteract(p, e);
                }
            }
        }
    }

    @NeverGonnaGiveYouUp
    public SignListener() {}

}
