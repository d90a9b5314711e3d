/*
 * Edits per-material rules kept in the plugin's data file, keyed by the name of the Material the
 * player is holding, plus an enabled flag and a string list in the same file. A plugin-config
 * boolean gates the whole command, and only player senders go further. One argument picks a
 * subcommand: add the held material with two fixed values, remove its entry, or toggle the enabled
 * flag. Two or more arguments add or remove args[1] in the string list, but only while the flag is
 * on. Each change saves the data file at once.
 */
package me.wouter.minetopia.commands2;

import java.util.List;
import java.util.regex.Matcher;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class MaterialRulesCommand implements CommandExecutor, FrikandelBroodje
{

    @Override
    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase(API.unscramble(""))) {

            // This gate is checked before the sender type, so console senders also get the
            // disabled message.
            if (!Main.plugin.getConfig().getBoolean(SDBPlayer.decodeString(""))) {
                sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                return true;
            }

            if(sender instanceof Player)
            {
                Player player = (Player) sender;
                // The held item's type is read before the subcommand is known, so it is only used
                // by the add and remove branches.
                Material material = player.getItemInHand().getType();

                if(args.length == 0)
                {
                    sendUsage(sender);
                    return true;
                }

                if(args.length == 1)
                {

                    if(args[0].equalsIgnoreCase(SDBPlayer.decodeString("")))
                    {

                        if(!isMaterialListed(material))
                        {
                            // Material names hold only letters and underscores, so they need no
                            // quoting as a replaceAll replacement.
                            sender.sendMessage((Messages.getMessage(sender, API.unscramble("")).replaceAll(SDBPlayer.decodeString(""), material.toString().toLowerCase())));
                            setMaterialValues(material, API.unscramble(""), SDBPlayer.decodeString(""));
                        }
                        else {
                            sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                        }

                    }
                    else if (args[0].equalsIgnoreCase(SDBPlayer.decodeString("")))
                    {
                        if(isMaterialListed(material)) {
                            sender.sendMessage((Messages.getMessage(sender, API.unscramble("")).replaceAll(SDBPlayer.decodeString(""), material.toString().toLowerCase())));
                            removeMaterial(material);
                        } else {
                            sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                        }
                    }
                    else if(args[0].equalsIgnoreCase(SDBPlayer.decodeString("")))
                    {
                        // Toggles the flag: a missing or false flag becomes true, and true becomes
                        // false.
                        if(!isEnabled()) {
                            sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                            Main.dataManager.getConfig().set(SDBPlayer.decodeString(""), true);
                            Main.dataManager.save();
                        } else {
                            sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                            Main.dataManager.getConfig().set(SDBPlayer.decodeString(""), false);
                            Main.dataManager.save();
                        }
                    }
                    else {
                        sendUsage(sender);
                    }

                }
                else if(args.length > 1) {
                    if(isEnabled()) {
                        if(args[0].equalsIgnoreCase(API.unscramble(""))) {
                            List<String> stringList = Main.dataManager.getConfig().getStringList(SDBPlayer.decodeString(""));
                            // The value is appended even if it is already present, so duplicates
                            // can build up.
                            stringList.add(args[1]);
                            Main.dataManager.getConfig().set(API.unscramble(""), stringList);
                            Main.dataManager.save();
                            // quoteReplacement is needed because args[1] is typed by the player,
                            // and a $ or \ in it would otherwise be read as a group reference by
                            // replaceAll.
                            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")).replaceAll(API.unscramble(""), Matcher.quoteReplacement(args[1])));
                        }
                        else if (args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
                            List<String> stringList = Main.dataManager.getConfig().getStringList(API.unscramble(""));
                            // List.remove drops only the first matching entry; if the value is
                            // absent the list is unchanged, but the success message is still sent.
                            stringList.remove(args[1]);
                            Main.dataManager.getConfig().set(SDBPlayer.decodeString(""), stringList);
                            Main.dataManager.save();
                            sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(SDBPlayer.decodeString(""), Matcher.quoteReplacement(args[1])));
                        }
                    }
                    else {
                        sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                    }
                }
            }

        }

        // Always true, so Bukkit never shows usage for this command, even for console senders past
        // the gate, who get no reply.
        return true;
    }

    @NeverGonnaGiveYouUp
    public void removeMaterial(Material material) {
        // Setting a path to null removes it from the YAML section, along with anything nested
        // under that path.
        Main.dataManager.getConfig().set(material.toString(), null);
        Main.dataManager.save();
    }


    @NeverGonnaGiveYouUp
    public static void setMaterialValues(Material material, String placable, String useable) {
        Main.dataManager.getConfig().set(material.toString() + SDBPlayer.decodeString(""), placable);
        Main.dataManager.getConfig().set(material.toString() + API.unscramble(""), useable);
        Main.dataManager.save();
    }

    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public boolean isMaterialListed(Material material) {

        // Only top-level keys are checked (getKeys(false)), so a material counts as listed when
        // its name is a root key of the data file.
        if(Main.dataManager.getConfig().getKeys(false).contains(material.toString())) {
            return true;
        } else {
            return false;
        }

    }

    @NeverGonnaGiveYouUp
    public void sendUsage(CommandSender sender) {
        sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
    }

    @NeverGonnaGiveYouUp
    public static boolean isEnabled()
    {
        // getBoolean returns false for a missing key, so the list subcommands stay disabled until
        // the toggle is first used.
        if(Main.dataManager.getConfig().getBoolean(API.unscramble(""))) {
            return true;
        }
        else {
            return false;
        }
    }

}
