/*
 * Implements several WorldGuard region commands for players in one executor. onCommand compares
 * the invoked command's name against four names produced at runtime by API.unscramble and
 * SDBPlayer.F, and each match runs its own block. These blocks show a region's details, dispatch
 * member, owner, listing, clearing and value subcommands, teleport to a region's center, or print
 * a region's center coordinates. Regions come from the region manager of the player's world,
 * either those covering the player's location (passed through RegionHelper.filterExempt) or a
 * single region looked up by id. All text sent back is read through Messages, and its placeholders
 * are filled in with replaceAll.
 */
package me.wouter.minetopia.commands4;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.protection.flags.Flag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.command.RegionBlockValueCommand;
import me.wouter.minetopia.command.region.member.AddMemberCommand;
import me.wouter.minetopia.command.region.member.RemoveMemberCommand;
import me.wouter.minetopia.command.region.owner.AddOwnerCommand;
import me.wouter.minetopia.command.region.owner.RemoveOwnerCommand;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.regions.RegionHelper;
import me.wouter.minetopia.utils.regions.RegionSettings;
import me.wouter.minetopia.utils.regions.RegionUtils;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class RegionCommand implements CommandExecutor, FrikandelBroodje
{
    /**
     * Each command-name check is a separate if, not an else-if, so after one block finishes,
     * control still reaches the later checks. Every path returns true, so Bukkit never prints the
     * command's usage text.
     */
    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if (command.getName().equalsIgnoreCase(API.unscramble("")))
        {
            // Region lookups need a world and a location, which only a Player has, so any other
            // sender gets a message and nothing more.
            if (!(sender instanceof Player))
            {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                return true;
            }
            Player user = (Player) sender;
            try
            {
                // The default target is the list of regions covering the player's current
                // position, after RegionHelper.filterExempt has filtered it. Only the first entry
                // is used further down.
                List<ProtectedRegion> regions = RegionHelper.filterExempt(RegionHelper.getWorldGuard().getRegionManager(user.getWorld()).getApplicableRegions(user.getLocation()));

                String ownerNamesAsString = "";
                String memberNamesAsString = "";

                // With exactly one argument and this permission, the location-based list is
                // replaced by the single region whose id was given. An unknown id ends the command
                // early with a not-found message.
                if (args.length == 1 && user.hasPermission(API.unscramble("")))
                {
                    if (args.length == 1 && user.hasPermission(SDBPlayer.F("")) && !RegionHelper.getWorldGuard().getRegionManager(user.getWorld()).hasRegion(args[0]))
                    {
                        user.sendMessage(Messages.getMessage(API.unscramble("")));
                        return true;
                    }
                    regions.clear();
                    regions.add(RegionHelper.getWorldGuard().getRegionManager(user.getWorld()).getRegion(args[0]));
                }


                if (regions == null || regions.isEmpty())
                {
                    user.sendMessage(Messages.getMessage(user, SDBPlayer.F("")));
                    return true;
                }

                // When several regions overlap the player, the information shown is for whichever
                // region comes first in the filtered list.
                ProtectedRegion region = regions.get(0);

                // Names are built by concatenation, and each name is followed by a separator read
                // from Messages. The separator is therefore left after the last name as well: two
                // owners give "a" + sep + "b" + sep.
                for (UUID ownerId : region.getOwners().getUniqueIds())
                {
                    OfflinePlayer oplayer = Bukkit.getOfflinePlayer(ownerId);
                    String ownername = oplayer.getName();
                    ownerNamesAsString += ownername + Messages.getMessage(API.unscramble(""));
                }
                for (UUID memberId : region.getMembers().getUniqueIds())
                {
                    OfflinePlayer oplayer = Bukkit.getOfflinePlayer(memberId);
                    String membername = oplayer.getName();
                    memberNamesAsString += membername + Messages.getMessage(API.unscramble(""));
                }

                // An empty owner or member set is detected by size rather than by an empty string.
                // In that case a configured placeholder message is shown instead of nothing.
                String ownerNames = (region.getOwners().size() == 0 ? Messages
                        .getMessage(SDBPlayer.F("")) : ownerNamesAsString);
                String memberNames = (region.getMembers().size() == 0 ? Messages
                        .getMessage(API.unscramble("")) : memberNamesAsString);

                String price = RegionUtils.calculatePrice(region);

                // Without this permission the short template is sent, which has no flag list.
                // Holders of the permission get the longer template, which includes every flag.
                if (!user.hasPermission(SDBPlayer.F("")))
                {
                    user.sendMessage(Messages
                            .getMessage(user, API.unscramble(""))
                            .replaceAll(SDBPlayer.F(""), region.getId())
                            .replaceAll(API.unscramble(""), ownerNames)
                            .replaceAll(SDBPlayer.F(""), memberNames)
                            .replaceAll(API.unscramble(""), memberNames)
                            .replaceAll(SDBPlayer.F(""), price));
                } else
                {
                    String flagNamesAsString = "";
                    // Each flag contributes its name, a separator, its current value from
                    // getFlags, and a trailing delimiter message. The value is added by plain
                    // string concatenation, so it appears in its toString form.
                    for (Flag<?> flag : region.getFlags().keySet())
                    {
                        String flagname = flag.getName() + API.unscramble("");
                        Object flagstatus = region.getFlags().get(flag);
                        flagNamesAsString += (flagname + flagstatus + Messages.getMessage(API.unscramble("")));
                    }
                    // When the region has no flags at all, the built string is replaced by a
                    // configured message so the placeholder is never filled with an empty string.
                    if (region.getFlags().size() == 0) flagNamesAsString = Messages.getMessage(SDBPlayer.F(""));

                    user.sendMessage(Messages
                            .getMessage(user, API.unscramble(""))
                            .replaceAll(SDBPlayer.F(""), region.getId())
                            .replaceAll(API.unscramble(""), ownerNames)
                            .replaceAll(SDBPlayer.F(""), memberNames)
                            .replaceAll(API.unscramble(""), flagNamesAsString)
                            .replaceAll(SDBPlayer.F(""), price)
                            .replaceAll(API.unscramble(""), price));
                }
            } catch (Exception e)
            {
                // Any exception raised while looking up regions or building messages is caught
                // here. The sender is sent VersionInfo.getInfo(), and the stack trace goes to the
                // console.
                sender.sendMessage(VersionInfo.getInfo());
                e.printStackTrace();
                return true;
            }
        }

        if (command.getName().equalsIgnoreCase(SDBPlayer.F("")))
        {

            // Help is shown when there are no arguments, or when there is a single argument that
            // is not one of the three subcommands that work without further arguments. Which help
            // text is sent depends on the sender's permissions. Calls with two or more arguments
            // always go on to dispatch.
            if (args.length == 0 || (args.length == 1 && !args[0].equalsIgnoreCase(API.unscramble("")) && !args[0].equalsIgnoreCase(SDBPlayer.F("")) && !args[0].equalsIgnoreCase(API.unscramble(""))))
            {
                if (sender.hasPermission(SDBPlayer.F("")) || sender.hasPermission(API.unscramble("")))
                {
                    sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                } else
                {
                    sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                }
            } else
            {
                // Arguments without the subcommand name
                int argx = 0;
                // Calls with zero arguments were handled above, so args.length is at least 1 here
                // and the array size is never negative. For example, {"sub", "Steve"} becomes
                // {"Steve"}.
                String[] newArgs = new String[args.length - 1];
                for (String s : args)
                {
                    if (argx > 0)
                        newArgs[argx - 1] = s;
                    argx++;
                }

                // Member and owner changes are handed off to static helpers. Those helpers receive
                // the arguments without the subcommand word, so their own indexing starts at the
                // first real parameter.
                if (args[0].equalsIgnoreCase(SDBPlayer.F("")))
                {
                    AddMemberCommand.addMember(sender, command, label, newArgs);
                } else if (args[0].equalsIgnoreCase(API.unscramble("")))
                {
                    RemoveMemberCommand.removeMember(sender, command, label, newArgs);
                } else if (args[0].equalsIgnoreCase(SDBPlayer.F("")))
                {
                    AddOwnerCommand.addOwner(sender, command, label, newArgs);
                } else if (args[0].equalsIgnoreCase(API.unscramble("")))
                {
                    RemoveOwnerCommand.removeOwner(sender, command, label, newArgs);
                } else if (args[0].equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(API.unscramble("")))
                {
                    // Listing runs on an asynchronous Bukkit task, and the Runnable captures
                    // sender and args. It reads args[1] for the page number, so it uses the full
                    // array, not newArgs.
                    Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            List<Map.Entry<String, World>> regions;
                            int startIndex = 0;
                            int endIndex = 0;
                            int listLimit = 10;
                            int page = 0;
                            // Pages hold listLimit (10) entries each. With no page argument, the
                            // list shows page 1, which covers indices 0 to 10.
                            if (args.length < 2)
                            {
                                startIndex = 0;
                                endIndex = listLimit;
                                page = 1;
                            } else
                            {
                                try
                                {
                                    // The page number is converted to a half-open index range. For
                                    // example, page 3 gives startIndex (3-1)*10 = 20 and endIndex
                                    // 30. Page 0 would give -10 to 0; how such a range is handled
                                    // is left to safeSubList.
                                    startIndex = (Integer.parseInt(args[1]) - 1) * listLimit;
                                    endIndex = (Integer.parseInt(args[1]) - 1) * listLimit + listLimit;
                                    page = Integer.parseInt(args[1]);
                                } catch (NumberFormatException nfe)
                                {
                                    // A page argument that is not an integer gets an error
                                    // message, and the task returns before any list is fetched.
                                    sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                                    return;
                                }
                            }
                            // Each entry pairs a region id with the world it belongs to. The id
                            // and the world's name are written into one line per region below.
                            regions = RegionUtils.safeSubList(RegionUtils.getOwnerlessRegions(), startIndex, endIndex);

                            sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                            sender.sendMessage(Messages
                                    .getMessage(sender, API.unscramble(""))
                                    .replaceAll(API.unscramble(""), RegionUtils.getOwnerlessRegions().size() + ""));
                            for (Map.Entry<String, World> entry : regions)
                            {
                                sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(API.unscramble(""), entry.getKey()).replaceAll(API.unscramble(""), entry.getValue().getName()));
                            }
                            // The page total is roundUpToTen's result divided by 10 using integer
                            // division. For example, a value of 30 gives 3 pages. The current page
                            // number is written into the same line.
                            sender.sendMessage(Messages
                                    .getMessage(sender, API.unscramble(""))
                                    .replaceAll(API.unscramble(""), Integer.valueOf(RegionUtils.roundUpToTen(RegionUtils.getOwnerlessRegions().size()) / 10) + "")
                                    .replaceAll(API.unscramble(""), page + ""));

                        }
                    });
                }
                else if (args[0].equalsIgnoreCase(SDBPlayer.F("")))
                {
                    // Clearing depends on the player's position, so a sender that is not a player
                    // is turned away first.
                    if (!(sender instanceof Player))
                    {
                        sender.sendMessage(Messages
                                .getMessage(sender, API.unscramble("")));
                        return true;
                    }

                    Player user = (Player) sender;

                    if (
                            !sender.hasPermission(SDBPlayer.F("")))
                    {
                        user.sendMessage(Messages.getMessage(user, API.unscramble("")));
                    } else
                    {
                        List<ProtectedRegion> regions = RegionHelper.filterExempt(RegionHelper.getWorldGuard().getRegionManager(user.getWorld()).getApplicableRegions(user.getLocation()));
                        if (regions == null || regions.isEmpty())
                        {
                            user.sendMessage(Messages.getMessage(user, SDBPlayer.F("")));
                            return true;
                        }
                        // Every region at the player's location is affected, not just the first
                        // one. A region whose id RegionSettings.isProtectedName accepts keeps its
                        // owners and members.
                        for (ProtectedRegion region : regions)
                        {
                            if (!RegionSettings.isProtectedName(region.getId()))
                            {
                                region.getOwners().clear();
                                region.getMembers().clear();
                            }
                        }
                        user.sendMessage(Messages.getMessage(user, API.unscramble("")));
                    }
                } else if (args[0].equalsIgnoreCase(SDBPlayer.F("")))
                {
                    if (!(sender instanceof Player))
                    {
                        sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
                        return true;
                    }

                    Player user = (Player)sender;

                    if (!user.hasPermission(SDBPlayer.F("")))
                    {
                        user.sendMessage(Messages.getMessage(user, API.unscramble("")));
                    } else
                    {
                        List<ProtectedRegion> regions = RegionHelper.filterExempt(RegionHelper.getWorldGuard().getRegionManager(user.getWorld()).getApplicableRegions(user.getLocation()));
                        // With a region id given as the second argument, only that region is
                        // valued. Otherwise, every region at the player's location is valued.
                        if (args.length == 2)
                        {
                            if (!RegionHelper.getWorldGuard().getRegionManager(user.getWorld()).hasRegion(args[1]))
                            {
                                user.sendMessage(Messages.getMessage(SDBPlayer.F("")));
                                return true;
                            }
                            regions.clear();
                            regions.add(RegionHelper.getWorldGuard().getRegionManager(user.getWorld()).getRegion(args[1]));
                        }
                        if (regions == null || regions.isEmpty())
                        {
                            user.sendMessage(Messages.getMessage(user, API.unscramble("")));
                            return true;
                        }
                        for (ProtectedRegion region : regions)
                        {
                            // The region's x/z bounding corners are passed with y set to 0.
                            // calculateBlockValue returns a pair of a total value and a count; the
                            // count is later multiplied by a configured integer from
                            // balanceConfig.
                            Map.Entry<Double, Integer> resultMap = RegionBlockValueCommand.calculateBlockValue(new Location(user.getWorld(), region.getMinimumPoint().getX(), 0, region.getMinimumPoint().getZ()), new Location(user.getWorld(), region.getMaximumPoint().getX(), 0, region.getMaximumPoint().getZ()));
                            double blockvalue = resultMap.getKey();
                            int toSell = resultMap.getValue();
                            // addDefault supplies fallback texts for two message keys, so they
                            // resolve even when the messages file does not define them. This is
                            // repeated on every pass through the loop.
                            Main.messagesConfig
                                    .getConfig()
                                    .addDefault(SDBPlayer.F(""), API.unscramble(""));
                            Main.messagesConfig
                                    .getConfig()
                                    .addDefault(SDBPlayer.F(""), API.unscramble(""));
                            // The block value is formatted with this DecimalFormat pattern, and
                            // the result then has one substring swapped for another before it is
                            // inserted into the message.
                            DecimalFormat df = new DecimalFormat(SDBPlayer.F(""));

                            // Three lines are sent for each region, and each line is filled with
                            // the same three values: the calculated price, the formatted block
                            // value, and count times the configured amount.
                            user.sendMessage(Messages.getMessage(user, API.unscramble("")));
                            user.sendMessage(Messages
                                    .getMessage(user, SDBPlayer.F(""))
                                    .replaceAll(API.unscramble(""), RegionUtils.calculatePrice(region))
                                    .replaceAll(SDBPlayer.F(""), df.format(blockvalue).replaceAll(API.unscramble(""), SDBPlayer.F("")))
                                    .replaceAll(API.unscramble(""), (toSell * Main.balanceConfig.getConfig().getInt(SDBPlayer.F(""))) + ""));
                            user.sendMessage(Messages
                                    .getMessage(user, API.unscramble(""))
                                    .replaceAll(SDBPlayer.F(""), RegionUtils.calculatePrice(region))
                                    .replaceAll(API.unscramble(""), df.format(blockvalue).replaceAll(SDBPlayer.F(""), API.unscramble("")))
                                    .replaceAll(SDBPlayer.F(""), (toSell * Main.balanceConfig.getConfig().getInt(API.unscramble(""))) + ""));
                            user.sendMessage(Messages
                                    .getMessage(user, SDBPlayer.F(""))
                                    .replaceAll(API.unscramble(""), RegionUtils.calculatePrice(region))
                                    .replaceAll(SDBPlayer.F(""), df.format(blockvalue).replaceAll(API.unscramble(""), SDBPlayer.F("")))
                                    .replaceAll(API.unscramble(""), (toSell * Main.balanceConfig.getConfig().getInt(SDBPlayer.F(""))) + ""));
                        }

                    }
                }
            }
        }

        if (command.getName().equalsIgnoreCase(API.unscramble("")))
        {
            if (!(sender instanceof Player))
            {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                return true;
            }
            Player user = (Player) sender;
            // With no region id, a usage message is sent that includes the command's own name.
            if (args.length == 0)
            {
                user.sendMessage(Messages
                        .getMessage(user, API.unscramble(""))
                        .replaceAll(SDBPlayer.F(""), command.getName())
                        .replaceAll(API.unscramble(""), SDBPlayer.F("")));
            } else if (RegionHelper.getWorldGuard().getRegionManager(user.getWorld()).hasRegion(args[0]))
            {
                ProtectedRegion region = RegionHelper.getWorldGuard().getRegionManager(user.getWorld()).getRegion(args[0]);
                // The teleport target comes from RegionUtils.getRegionCenter for the player's
                // current world. Only regions registered in that world can be found here.
                Location center = RegionUtils.getRegionCenter(user.getWorld(), region);
                user.teleport(center);
                user.sendMessage(Messages
                        .getMessage(user, API.unscramble(""))
                        .replaceAll(SDBPlayer.F(""), args[0]));
            }
            else
            {
                user.sendMessage(Messages
                        .getMessage(user, API.unscramble(""))
                        .replaceAll(SDBPlayer.F(""), Matcher.quoteReplacement(args[0])));
            }
        }

        if (command.getName().equals(API.unscramble("")))
        {
            if (!(sender instanceof Player))
            {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                return true;
            }
            Player user = (Player) sender;
            // With no region id, the same kind of usage message is sent as in the teleport block.
            if (args.length == 0)
            {
                user.sendMessage(Messages
                        .getMessage(sender, API.unscramble(""))
                        .replaceAll(SDBPlayer.F(""), command.getName())
                        .replaceAll(API.unscramble(""), SDBPlayer.F("")));
            } else
            {
                if (RegionHelper.getWorldGuard().getRegionManager(user.getWorld()).hasRegion(args[0]))
                {
                    ProtectedRegion region = RegionHelper.getWorldGuard().getRegionManager(user.getWorld()).getRegion(args[0]);
                    BlockVector maxPoint = region.getMaximumPoint();
                    BlockVector minPoint = region.getMinimumPoint();
                    // The center is the midpoint of the region's bounding corners. For example,
                    // minimum x 10 and maximum x 20 give x = 15.0. z is worked out the same way.
                    double x = (maxPoint.getX() + minPoint.getX()) / 2.0;
                    double z = (maxPoint.getZ() + minPoint.getZ()) / 2.0;
                    // The y of 0 only selects the column. The reported height is the y of the
                    // highest block in that column.
                    Location regionCenter = new Location(user.getWorld(), x, 0, z);
                    double y = user.getWorld().getHighestBlockAt(regionCenter).getY();
                    String members = "";
                    String owners = "";
                    // Unlike the info block above, these lists have no fallback text. An empty
                    // member or owner set leaves its placeholder filled with an empty string.
                    for (UUID uuid : region.getMembers().getUniqueIds())
                    {
                        OfflinePlayer op = Bukkit.getOfflinePlayer(uuid);
                        members = members + op.getName() + API.unscramble("");
                    }

                    for (UUID uuid : region.getOwners().getUniqueIds())
                    {
                        OfflinePlayer op = Bukkit.getOfflinePlayer(uuid);
                        owners = owners + op.getName() + SDBPlayer.F("");
                    }

                    user.sendMessage(Messages
                            .getMessage(user, API.unscramble(""))
                            .replaceAll(SDBPlayer.F(""), region.getId())
                            .replaceAll(API.unscramble(""), x + "")
                            .replaceAll(SDBPlayer.F(""), y + "")
                            .replaceAll(API.unscramble(""), z + "")
                            .replaceAll(SDBPlayer.F(""), owners)
                            .replaceAll(API.unscramble(""), members));
                    return true;
                }
                // The command returns early when the region is found, so this not-found message is
                // reached only when the id is unknown in the player's world.
                user.sendMessage(Messages
                        .getMessage(user, SDBPlayer.F(""))
                        .replaceAll(API.unscramble(""), Matcher.quoteReplacement(args[0])));
                return true;
            }
        }

        return true;
    }

    @NeverGonnaGiveYouUp
    public RegionCommand()
    {
    }

    /**
     * Implements the FrikandelBroodje method; the body is empty, so calling it has no effect.
     */
    @Override
    public void ikBenEenVreetzak()
    {
    }
}
