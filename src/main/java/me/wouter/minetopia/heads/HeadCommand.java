/*
 * Handles the heads command by picking one action from the first argument and the argument count.
 * The actions are: register a player under a head name, remove one, show one player's votes,
 * announce the leader and wipe the vote, list every registered player with their votes, or spawn a
 * Citizens NPC where the sender stands. Branches are tested top to bottom, so the first keyword
 * and length match wins and anything left gets a generic reply. The class keeps no state of its
 * own; each action goes through the static methods of HeadVoteMenu, which share one stored config.
 */
package me.wouter.minetopia.heads;

import me.wouter.minetopia.utils.config.Messages;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class HeadCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // The args.length check comes first, so args[0] is never read from an empty array.
        if (args.length == 0 || args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
            sender.sendMessage(Messages.get(sender, API.unscramble("")));
        } else {
            if (args.length >= 3 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
                // The second argument is resolved by name to an offline player and the third
                // becomes the head name; setHeadName also puts that player's votes back to zero.
                HeadVoteMenu.setHeadName(Bukkit.getOfflinePlayer(args[1]), args[2]);
                sender.sendMessage(Messages.get(sender, API.unscramble(""))
                        .replace(SDBPlayer.F(""), args[1])
                        .replace(API.unscramble(""), args[2]));
            } else if (args.length >= 2 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
                HeadVoteMenu.removePlayer(Bukkit.getOfflinePlayer(args[1]));
                sender.sendMessage(Messages.get(API.unscramble(""))
                        .replace(SDBPlayer.F(""), args[1]));
            } else if (args.length >= 2 && args[0].equalsIgnoreCase(API.unscramble(""))) {
                // The registered list is rebuilt from config on each call, and an unregistered
                // name gets the other reply below instead of a zero count.
                if (HeadVoteMenu.getPlayers().contains(Bukkit.getOfflinePlayer(args[1]))) {
                    sender.sendMessage(Messages.get(sender, SDBPlayer.F(""))
                            .replace(API.unscramble(""), Bukkit.getOfflinePlayer(args[1]).getName())
                            .replace(SDBPlayer.F(""), HeadVoteMenu.getVotes(Bukkit.getOfflinePlayer(args[1])) + ""));
                } else {
                    sender.sendMessage(Messages.get(sender, API.unscramble(""))
                            .replace(SDBPlayer.F(""), args[1])
                    );
                }
            } else if (args.length >= 1 && args[0].equalsIgnoreCase(API.unscramble(""))) {
                String name = SDBPlayer.F("");
                // The default set above stays when nobody is registered or when the leader's name
                // is unknown to the server.
                if (HeadVoteMenu.getTopPlayer() != null) {
                    if (HeadVoteMenu.getTopPlayer().getName() != null)
                        name = HeadVoteMenu.getTopPlayer().getName();
                }

                // The reply is built before reset runs, so the leader's name is captured before
                // the vote data is cleared.
                sender.sendMessage(Messages.get(sender, API.unscramble("")).replace(SDBPlayer.F(""), name));
                HeadVoteMenu.reset();
            } else {
                if (args.length >= 1 && args[0].equalsIgnoreCase(API.unscramble(""))) {
                    if (HeadVoteMenu.getPlayers().size() == 0) {
                        sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));
                    } else {
                        for (OfflinePlayer player : HeadVoteMenu.getPlayers()) {
                            // getName can be null for a player the server has never seen, so a
                            // fixed text stands in.
                            String name = player.getName() == null ? API.unscramble("") : player.getName();
                            // replaceAll reads its first argument as a regular expression and
                            // treats $ and backslash in the replacement specially, unlike the
                            // replace calls elsewhere.
                            sender.sendMessage(Messages.get(sender, SDBPlayer.F(""))
                                    .replaceAll(API.unscramble(""), name)
                                    .replaceAll(SDBPlayer.F(""), HeadVoteMenu.getVotes(player) + ""));
                        }
                    }
                } else if (args.length >= 1 && args[0].equalsIgnoreCase(API.unscramble(""))) {
                    // Citizens must be enabled before CitizensAPI is used, otherwise the command
                    // stops after a reply.
                    if (!Bukkit.getPluginManager().isPluginEnabled(SDBPlayer.F(""))) {
                        sender.sendMessage(Messages.get(sender, API.unscramble("")));
                        return true;
                    }
                    // Only a player has a location to spawn the NPC at, so other senders are
                    // turned away.
                    if (!(sender instanceof Player)) {
                        sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));
                        return true;
                    }

                    Player player = (Player) sender;
                    NPC npc = CitizensAPI.getNPCRegistry().createNPC(EntityType.PLAYER, Messages.get(player, API.unscramble("")));
                    npc.spawn(player.getLocation());
                    npc.data().set(SDBPlayer.F(""), Messages.get(player, API.unscramble("")));
                    sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));
                } else {
                    sender.sendMessage(Messages.get(sender, API.unscramble("")));
                }
            }
        }
        // Every path returns true, which keeps Bukkit from printing the command's usage text.
        return true;
    }

    @NeverGonnaGiveYouUp
    public HeadCommand() {}

    @Override
    public void ikBenEenVreetzak() {

    }
}
