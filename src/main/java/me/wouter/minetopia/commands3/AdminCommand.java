/*
 * Routes one admin command by argument count and first argument, ignoring case, to menus, status
 * and version replies, config reloads, data saves, player resets, data wipes and a config value
 * edit. The command name is checked first. One single-argument reply is sent before the general
 * permission check. The wipe options accept only non-player senders, and each calls backupWorld
 * first, wiping only when it returns false. Reload and save work on files, caches and values held
 * in static fields of Main and other classes.
 */
package me.wouter.minetopia.commands3;

import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;

import me.wouter.minetopia.bank.menu.AdminMenu;
import me.wouter.minetopia.armorstandmenu.VersionMenu;
import me.wouter.minetopia.bank.account.AccountMenu;
import me.wouter.minetopia.interact.ChatFormatListener;
import me.wouter.minetopia.interact.InteractListener;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.licensing.ConfigCache;
import me.wouter.minetopia.utils.licensing.ServerControl;
import me.wouter.minetopia.utils.reset.PlayerReset;
import me.wouter.minetopia.utils.reset.ServerWiper;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.storage.AltConfigHolder;
import wouter.is.cool.storage.ConfigHolder;

/**
 * Handles the plugin's admin command and its subcommands.
 */
@NeverGonnaGiveYouUp
public class AdminCommand implements CommandExecutor, FrikandelBroodje {

    /**
     * This method handles the possible player commands.
     *
     * @param sender Where the command came from. (player or console)
     * @param cmd    What the command executed.
     * @param label  The label the command was called using.
     * @param args   The array of arguments the command was given.
     * @return Always {@code true}.
     */
    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Returns true instead of false when the name does not match, so Bukkit never sends this
        // command's usage text from here.
        if (!cmd.getName().equalsIgnoreCase(API.F(""))) return true;

        // Placed before the permission check below, so any sender, with or without permission,
        // gets this reply.
        if (args.length == 1 && args[0].equalsIgnoreCase(API.F(""))) {
            sender.sendMessage(API.F(""));
            return true;
        }

        // Senders without the permission get a message with two replaceAll substitutions, the
        // second filling in the plugin version from its description. Every branch after this is
        // reached only with this permission.
        if (!sender.hasPermission(API.F(""))) {
            sender.sendMessage(Messages.getMessage(sender, API.F("")).replaceAll(API.F(""), API.F("")).replaceAll(API.F(""), Main.instance.getDescription().getVersion()));
        } else if (args.length == 1 && args[0].equalsIgnoreCase(API.F(""))) {
            // A console sender gets no reply here, unlike the next branch, which answers
            // non-players with a message.
            if (sender instanceof Player) {
                Player player = (Player) sender;
                AdminMenu.openMenu(player);
            }
        } else if (args.length == 1 && args[0].equalsIgnoreCase(API.F(""))) {
            // The menu needs a Player, so other senders get a message looked up without a sender
            // and the method stops.
            if (!(sender instanceof Player)) {
                sender.sendMessage(Messages.getMessage(API.F("")));
                return true;
            }

            VersionMenu.openMenu((Player) sender);
            return true;
        } else if (args.length == 1 && args[0].equalsIgnoreCase(API.F(""))) {
            sender.sendMessage(Messages.getMessage(sender, API.F("")));
        } else if (args.length == 1 && args[0].equalsIgnoreCase(API.F(""))) {
            // Sent before the validity check, so this message shows in both outcomes.
            sender.sendMessage(Messages.getMessage(sender, API.F("")));

            if (ServerControl.isValid()) {
                try {
                    sender.sendMessage(Messages.getMessage(sender, API.F("")));

                    // If validate throws, the kick and reload are skipped and the catch reports
                    // the error to the sender and prints the stack trace.
                    ServerControl.validate();

                    sender.sendMessage(Messages.getMessage(sender, API.F("")));

                    // Every online player is kicked before Bukkit.reload, each with a message
                    // looked up for that player.
                    for (Player target : Bukkit.getOnlinePlayers()) {
                        target.kickPlayer(Messages.getMessage(target, API.F("")));
                    }

                    Bukkit.reload();
                    return true;
                } catch (Exception ex) {
                    sender.sendMessage(Messages.getMessage(sender, API.F("")));
                    ex.printStackTrace();
                }
            } else {
                // Reached when isValid is false; nothing is validated, kicked or reloaded.
                sender.sendMessage(Messages.getMessage(sender, API.F("")));
            }
        } else if (args.length == 1 && args[0].equalsIgnoreCase(API.F(""))) {
            sender.sendMessage(ServerControl.getStatusMessage());
        } else if (args.length == 1 && args[0].equalsIgnoreCase(API.F(""))) {
            // Reload needs a second permission on top of the general one; without it the sender
            // gets the single reply at the end of this branch.
            if (sender.hasPermission(API.F(""))) {
                sender.sendMessage(Messages.getMessage(sender, API.F("")));
                // Files are reloaded from disk first because the cached values rebuilt below are
                // read from these freshly loaded configs.
                Main.instance.reloadConfig();
                Main.dataFile.reload();
                Main.accountMenuFile.reload();
                Main.menuFile.reload();
                Main.layoutFile.reload();
                Main.storageFile.reload();
                Main.bankFile.reload();
                Main.itemsFile.reload();
                Main.accountsFile.reload();
                Main.transactionsFile.reload();

                ConfigHolder.getInstance().reload();
                AltConfigHolder.getInstance().reload();

                // In-memory per-player sets, maps and caches are emptied so nothing collected
                // before the reload is kept.
                InteractListener.interactingPlayers.clear();
                InteractListener.clickedPlayers.clear();
                ChatFormatListener.worldFormats.clear();
                InteractListener.arrowShooters.clear();
                PlayerData.cache.clear();
                Main.cacheManager.reset();
                Messages.messageCache.clear();
                // Bukkit's config getters return defaults for absent paths: an empty list from
                // getStringList, false from getBoolean, null from getString.
                ConfigCache.scoreboardLines = Main.instance.getConfig().getStringList(API.F(""));
                ConfigCache.featureEnabled = Main.instance.getConfig().getBoolean(API.F(""));
                // getKeys(false) returns only top-level keys, not nested paths.
                ConfigCache.regionIds = Main.regionsData.getConfig().getKeys(false);
                ConfigCache.configString = Main.instance.getConfig().getString(API.F(""));
                ConfigCache.worldNames = Main.dataFile.getConfig().getKeys(false);
                ConfigCache.displayText = Messages.getMessage(API.F(""));
                ConfigCache.textDisplayEnabled = Main.instance.getConfig().getBoolean(API.F(""));
                // Nine values are each read with getDouble, which gives 0.0 when the path is
                // absent or not a number.
                AccountMenu.bundleValue1 = Main.accountMenuFile.getConfig().getDouble(API.F(""));
                AccountMenu.bundleValue2 = Main.accountMenuFile.getConfig().getDouble(API.F(""));
                AccountMenu.bundleValue3 = Main.accountMenuFile.getConfig().getDouble(API.F(""));
                AccountMenu.bundleValue4 = Main.accountMenuFile.getConfig().getDouble(API.F(""));
                AccountMenu.bundleValue5 = Main.accountMenuFile.getConfig().getDouble(API.F(""));
                AccountMenu.bundleValue6 = Main.accountMenuFile.getConfig().getDouble(API.F(""));
                AccountMenu.bundleValue7 = Main.accountMenuFile.getConfig().getDouble(API.F(""));
                AccountMenu.bundleValue8 = Main.accountMenuFile.getConfig().getDouble(API.F(""));
                AccountMenu.bundleValue9 = Main.accountMenuFile.getConfig().getDouble(API.F(""));

                // Runs last, after files and caches are reset, once for each player online at this
                // moment.
                for (Player player : Bukkit.getOnlinePlayers()) {
                    PlayerData.setDefaults(player);
                }

                return true;
            }

            sender.sendMessage(API.F(""));
        } else if (args.length == 1 && args[0].equalsIgnoreCase(API.F(""))) {
            // Player data is saved first and the player cache is cleared only after all saves. No
            // exception is caught here, so a throwing save stops the remaining saves and the
            // reply.
            PlayerData.save();
            Main.dataFile.save();
            Main.instance.saveConfig();
            Main.accountMenuFile.save();
            Main.bankFile.save();
            Main.storageFile.save();
            Main.balanceConfig.saveConfig();
            Main.accountsFile.save();
            Main.transactionsFile.save();
            PlayerData.cache.clear();
            sender.sendMessage(Messages.getMessage(sender, API.F("")));
        } else if (args.length == 2 && args[0].equalsIgnoreCase(API.F(""))) {
            // contains is tested on the lowercased argument, so the first two checks match the
            // text anywhere in it, while the third needs the whole argument to match. Order
            // decides which wins when several match; any other argument gets the version message.
            if (args[1].toLowerCase().contains(API.F(""))) {
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
            } else if (args[1].toLowerCase().contains(API.F(""))) {
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
            } else if (args[1].toLowerCase().equalsIgnoreCase(API.F(""))) {
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
                sender.sendMessage(API.F(""));
            } else {
                sendVersion(sender);
            }
        } else {
            // Player reset has its own permission; senders lacking it get the reply below.
            if (args.length == 2 && args[0].equalsIgnoreCase(API.F(""))) {
                if (!sender.hasPermission(API.F(""))) {
                    sender.sendMessage(API.F(""));
                } else {
                    // Checked before the player check, so a console sender can also get this
                    // reply.
                    if (args[1].equalsIgnoreCase(API.F(""))) {
                        sender.sendMessage(Messages.getMessage(sender, API.F("")));
                        return true;
                    } else if (!(sender instanceof Player)) {
                        sender.sendMessage(Messages.getMessage(sender, API.F("")));
                    } else {
                        // Looking up an offline player by name returns an OfflinePlayer object
                        // even for a name that has never joined, so the menu opens for any name
                        // typed.
                        OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
                        PlayerReset playerReset = new PlayerReset();
                        playerReset.openOverviewMenu((Player) sender, target);
                    }
                }
            } else if (args.length == 2 && args[0].equalsIgnoreCase(API.F(""))) {
                // Wipes run only from a non-player sender such as the console; a player gets a
                // message and nothing is wiped.
                if (sender instanceof Player) {
                    sender.sendMessage(Messages.getMessage(sender, API.F("")));
                    return true;
                }

                // Each option has the same shape: backupWorld returns true on failure, and then
                // the method returns before wiping. The sender has already been told of the
                // failure by backupWorld.
                if (args[1].equalsIgnoreCase(API.F(""))) {
                    if (backupWorld(sender)) {
                        return true;
                    }

                    ServerWiper.resetPlayerAccounts();
                    sender.sendMessage(Messages.getMessage(sender, API.F("")));
                } else if (args[1].equalsIgnoreCase(API.F(""))) {
                    if (backupWorld(sender)) {
                        return true;
                    }

                    ServerWiper.clearRegionMembers();
                    sender.sendMessage(Messages.getMessage(sender, API.F("")));
                } else if (args[1].equalsIgnoreCase(API.F(""))) {
                    if (backupWorld(sender)) {
                        return true;
                    }

                    ServerWiper.clearConfigEntries();
                    sender.sendMessage(Messages.getMessage(sender, API.F("")));
                } else if (args[1].equalsIgnoreCase(API.F(""))) {
                    if (backupWorld(sender)) {
                        return true;
                    }

                    ServerWiper.clearPlayerRecords();
                    sender.sendMessage(Messages.getMessage(sender, API.F("")));
                } else if (args[1].equalsIgnoreCase(API.F(""))) {
                    if (backupWorld(sender)) {
                        return true;
                    }

                    ServerWiper.clearPlayerData();
                    sender.sendMessage(Messages.getMessage(sender, API.F("")));
                } else if (args[1].equalsIgnoreCase(API.F(""))) {
                    if (backupWorld(sender)) {
                        return true;
                    }

                    ServerWiper.setDefaultStrings();
                    sender.sendMessage(Messages.getMessage(sender, API.F("")));
                } else if (args[1].equalsIgnoreCase(API.F(""))) {
                    if (backupWorld(sender)) {
                        return true;
                    }

                    ServerWiper.setDefaultInts();
                    sender.sendMessage(Messages.getMessage(sender, API.F("")));
                } else if (args[1].equalsIgnoreCase(API.F(""))) {
                    if (backupWorld(sender)) {
                        return true;
                    }

                    // resetAll is guarded by the same backup step as the single-part wipes above.
                    ServerWiper.resetAll();
                    sender.sendMessage(Messages.getMessage(sender, API.F("")));
                } else {
                    // An unknown second argument wipes nothing and backs nothing up.
                    sender.sendMessage(Messages.getMessage(sender, API.F("")));
                }
            } else if (args.length >= 1 && args[0].equalsIgnoreCase(API.F(""))) {
                if (args.length == 1) {
                    sender.sendMessage(Messages.getMessage(sender, API.F("")));
                } else {
                    if (args[1].equalsIgnoreCase(API.F(""))) {
                        // Setting null removes the path from the in-memory config; this branch
                        // calls no saveConfig.
                        Main.instance.getConfig().set(API.F(""), null);
                        sender.sendMessage(Messages.getMessage(sender, API.F("")));
                        return true;
                    } else if (!args[1].toLowerCase().contains(API.F("")) || !args[1].toLowerCase().contains(API.F(""))) {
                        sender.sendMessage(Messages.getMessage(sender, API.F("")));
                        return true;
                    }

                    // Saved straight to disk, unlike the removal above.
                    Main.instance.getConfig().set(API.F(""), args[1]);
                    Main.instance.saveConfig();
                    // quoteReplacement keeps any dollar signs or backslashes in the typed value
                    // literal inside replaceAll.
                    sender.sendMessage(Messages.getMessage(sender, API.F("")).replaceAll(API.F(""), Matcher.quoteReplacement(args[1])));
                }
            } else {
                // Any argument pattern not matched above, including no arguments, ends here.
                sendVersion(sender);
            }
        }

        return true;
    }

    @NeverGonnaGiveYouUp
    public void sendVersion(CommandSender sender) {
        // Same two substitutions as the no-permission reply in onCommand, with the version taken
        // from the plugin description.
        String versionMessage = Messages.getMessage(sender, API.F(""))
                .replaceAll(API.F(""), API.F(""))
                .replaceAll(API.F(""), Main.instance.getDescription().getVersion());
        sender.sendMessage(versionMessage);
    }

    @NeverGonnaGiveYouUp
    public AdminCommand() {
    }

    @Override
    public void ikBenEenVreetzak() {

    }

    /**
     * Zips the plugin data (and that of a supporting plugin, when enabled) into a timestamped archive.
     *
     * @return {@code true} when the backup failed.
     */
    @NeverGonnaGiveYouUp
    public boolean backupWorld(CommandSender sender) {
        try {
            // Sent inside the try, so this start message shows even when the backup then fails.
            sender.sendMessage(Messages.getMessage(sender, API.F("")));

            // One timestamp is formatted per call and used in both archive names, so the two
            // archives from one backup share it.
            String timeStamp = new SimpleDateFormat(API.F("")).format(new Date());
            // The source directory joins two parts with the platform separator, while the target
            // archive name is built by plain concatenation around the timestamp.
            String backupLocation = API.F("") + FileSystems.getDefault().getSeparator() + API.F("");
            Path source = Paths.get(backupLocation);
            Path target = Paths.get(API.F("") + timeStamp + API.F(""));
            ServerWiper.zipDirectory(source, target);

            // A second archive is written only when the named plugin is enabled at this moment.
            if (Bukkit.getPluginManager().isPluginEnabled(API.F(""))) {
                String extraBackupLocation = API.F("") + FileSystems.getDefault().getSeparator() + API.F("");
                source = Paths.get(extraBackupLocation);
                target = Paths.get(API.F("") + timeStamp + API.F(""));
                ServerWiper.zipDirectory(source, target);
            }
            // False means both archives, or the only one, were written, and the caller goes on to
            // wipe.
            return false;
        } catch (Exception ex) {
            sender.sendMessage(Messages.getMessage(sender, API.F("")));
            ex.printStackTrace();
            return true;
        }
    }
}
