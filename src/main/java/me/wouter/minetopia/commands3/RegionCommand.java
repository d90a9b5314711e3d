/*
 * Runs a region command whose branch is chosen by argument count and by a keyword in the first
 * argument. One branch builds a WorldGuard cuboid region between the player's two stored
 * locations, from y 0 to 255, and writes default settings for it. Another removes that region and
 * its section in Main.regionsData. Three branches store a value under the region's key in that
 * config and then refresh the sender's scoreboard. After creating or deleting,
 * ConfigCache.regionIds is rebuilt from the config's top-level keys.
 */
package me.wouter.minetopia.commands3;

import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.region.command.CreateRegionFromSelectionCommand;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.licensing.ConfigCache;
import me.wouter.minetopia.utils.location.cache.PlayerLocations;
import me.wouter.minetopia.utils.regions.RegionHelper;
import me.wouter.minetopia.utils.regions.RegionSettings;

import nl.raltavio.api.API;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.storage.LazyConfigHolder;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class RegionCommand implements CommandExecutor, FrikandelBroodje
{
	@NeverGonnaGiveYouUp
	static LazyConfigHolder worldConfig = LazyConfigHolder.getInstance();

	@NeverGonnaGiveYouUp
	public RegionCommand()
	{

	}

	@Override
	public void ikBenEenVreetzak()
	{

	}

	@NeverGonnaGiveYouUp

	public  boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Branches are tested in order and the first match wins. Within one argument count,
		// branches differ only by the keyword in args[0].
		if(args.length == 2 && args[0].equalsIgnoreCase((SDBPlayer.decodeString(""))))
		{
			// Creation stops when RegionSettings.isProtectedName returns true. Every later branch
			// stops when it returns false.
			if(RegionSettings.isProtectedName(args[1]))
			{
				sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
				return true;
			}

			if(!(sender instanceof Player))
			{
				sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
				return true;
			}

			Player player = (Player) sender;

			// Both stored locations are needed because they become the two opposite corners of the
			// region.
			if(PlayerLocations.getSpawn(player) == null || PlayerLocations.getHome(player) == null)
			{
				player.sendMessage(Messages.get(player, (SDBPlayer.decodeString(""))));
				return true;
			}

			String region = args[1].toLowerCase();

			// Stretch the two corners over the full world height
			Location l1 = PlayerLocations.getSpawn(player);
			// Flattening the heights makes the cuboid span the full vertical range. For example,
			// spawn (10,64,20) and home (30,70,40) become corners (10,255,20) and (30,0,40).
			l1.setY(255);
			Location l2 = PlayerLocations.getHome(player);
			l2.setY(0);

			// The region id is the lowercased name. The later lookup and deletion use that same
			// lowercased form.
			ProtectedCuboidRegion tmpRegion = (new ProtectedCuboidRegion(region, CreateRegionFromSelectionCommand.toBlockVector(l1, 1), CreateRegionFromSelectionCommand.toBlockVector(l2, 2)));
			// WorldGuard lets higher priorities win, so any overlapping region at the default
			// priority of 0 overrides this one.
			tmpRegion.setPriority(-1);
			RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).addRegion(tmpRegion);
			RegionSettings.createDefaults(args[1]);
			// The id in the confirmation is read back from the region manager, so it reflects the
			// region that was actually registered.
			sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))).replaceAll(SDBPlayer.decodeString(""), RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).getRegion(region).getId()));
			// The cached id list is refreshed after the defaults are written, so the cache
			// includes the new region's key.
			ConfigCache.regionIds = Main.regionsData.getConfig().getKeys(false);
		}
		else if(args.length == 2 && args[0].equalsIgnoreCase((SDBPlayer.decodeString(""))))
		{
			if(!(sender instanceof Player))
			{
				sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
				return true;
			}

			if(!RegionSettings.isProtectedName(args[1]))
			{
				sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
				return true;
			}

			Player player = (Player) sender;
			String region = args[1].toLowerCase();

			// The WorldGuard region is removed only if it exists in the sender's world. The config
			// entry below is cleared either way.
			if(RegionHelper.findRegionById(player.getWorld(), region) != null)
				RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).removeRegion(RegionHelper.findRegionById(player.getWorld(), region).getId());

			// Setting a path to null removes that section, and save() writes the change to disk.
			Main.regionsData.getConfig().set(args[1].toLowerCase(), null);
			Main.regionsData.save();
			// This confirmation uses Messages.getMessage without the sender, unlike the other
			// replies.
			sender.sendMessage(Messages.getMessage((SDBPlayer.decodeString(""))).replaceAll(SDBPlayer.decodeString(""), region));
			ConfigCache.regionIds = Main.regionsData.getConfig().getKeys(false);
		}
		else if(args.length == 3 && args[0].equalsIgnoreCase((SDBPlayer.decodeString(""))))
		{
			if(!RegionSettings.isProtectedName(args[1]))
			{
				sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
				return true;
			}

			if(!(sender instanceof Player))
			{
				sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
				return true;
			}

			String region = args[1].toLowerCase();

			if(RegionHelper.findRegionById(((Player) sender).getWorld(), region) == null)
			{
				sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
				return true;
			}

			try
			{
				// The parse only validates the input. For example, "12.5" passes, while "abc" ends
				// the command with an error message. Double.valueOf parses it again when storing.
				Double.parseDouble(args[2]);
			} catch(NumberFormatException ex)
			{
				sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
				return true;
			}

			// The key is the lowercased region id followed by a fixed suffix, and the value is
			// stored as a Double.
			Main.regionsData.getConfig().set(region + (SDBPlayer.decodeString("")), Double.valueOf(args[2]));
			Main.regionsData.save();
			sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));

			if(sender instanceof Player)
			{
				// The scoreboard is redrawn so the sender sees the new value at once.
				API.updateScoreboard((Player) sender);
				API.updateScoreboardTitle((Player) sender);
			}
		}
		else if(args.length == 3 && args[0].equalsIgnoreCase((SDBPlayer.decodeString(""))))
		{
			if(!RegionSettings.isProtectedName(args[1]))
			{
				sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
				return true;
			}

			if(!(sender instanceof Player))
			{
				sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
				return true;
			}

			String region = args[1].toLowerCase();

			if(RegionHelper.findRegionById(((Player) sender).getWorld(), region) == null)
			{
				sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
				return true;
			}

			// Unlike the numeric branch, this one stores args[2] as a raw string with no
			// validation.
			Main.regionsData.getConfig().set(region + (SDBPlayer.decodeString("")), args[2]);
			Main.regionsData.save();
			sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));

			if(sender instanceof Player)
			{
				API.updateScoreboard((Player) sender);
				API.updateScoreboardTitle((Player) sender);
			}
		}
		else if(args.length == 3 && args[0].equalsIgnoreCase((SDBPlayer.decodeString(""))))
		{
			if(!args[2].startsWith(SDBPlayer.decodeString("")))
				new StringBuilder(SDBPlayer.decodeString("")).append(args[2]).toString();

			if(!RegionSettings.isProtectedName(args[1]))
			{
				sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
				return true;
			}

			if(!(sender instanceof Player))
			{
				sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
				return true;
			}

			String region = args[1].toLowerCase();

			if(RegionHelper.findRegionById(((Player) sender).getWorld(), region) == null)
			{
				sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
				return true;
			}

			sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
			Main.regionsData.getConfig().set(region + (SDBPlayer.decodeString("")), args[2]);
			Main.regionsData.save();

			if(sender instanceof Player)
			{
				API.updateScoreboard((Player) sender);
				API.updateScoreboardTitle((Player) sender);
			}
		}
		else
		{
			// Any other argument shape, including the wrong count for a keyword, gets this single
			// reply.
			sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
		}

		// Returning true on every path means Bukkit never prints the command's registered usage
		// text.
		return true;
	}

}
