/*
 * Handles a command that reports which protected regions a named player owns or is a member of.
 * onCommand resolves the player from the first argument and calls findRegions twice, once for
 * owners and once for members. It then sends a count summary, followed for each group by either a
 * "none" message or a per-region list built by sendRegionList. findRegions scans only loaded
 * worlds that appear as top-level keys in the world settings config. sendRegionList looks up the
 * regions at each region's center to find a stored label to show next to the region id and world
 * name.
 */
package me.wouter.minetopia.commands4;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.HashMap;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.regions.RegionHelper;
import me.wouter.minetopia.utils.regions.RegionSettings;
import me.wouter.minetopia.utils.regions.RegionUtils;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class RegionListCommand implements CommandExecutor, FrikandelBroodje {

	@NeverGonnaGiveYouUp
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning true even when the name does not match stops Bukkit from printing the
		// command's usage text.
		if (!cmd.getName().equalsIgnoreCase(SDBPlayer.F(""))) { return true; }

		// With no player argument, only a single message is sent and no regions are searched.
		if (args.length == 0) {
			sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
					.replaceAll(SDBPlayer.F(""), SDBPlayer.F(""))
					.replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
			return true;
		}

		// No check is made that this name has ever joined, and the same player object feeds both
		// searches and every message below.
		OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[0]);

		sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
		HashMap<ProtectedRegion, World> ownedRegions = findRegions(offlinePlayer, true);
		HashMap<ProtectedRegion, World> memberRegions = findRegions(offlinePlayer, false);

		sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
				.replaceAll(SDBPlayer.F(""), offlinePlayer.getName())
				.replaceAll(SDBPlayer.F(""), ownedRegions.size() + "")
				.replaceAll(SDBPlayer.F(""), memberRegions.size() + ""));

		if (ownedRegions.size() == 0) {
			sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
					.replaceAll(SDBPlayer.F(""), offlinePlayer.getName()));
		}
		else {
			sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
					.replaceAll(SDBPlayer.F(""), offlinePlayer.getName()));
			sendRegionList(sender, ownedRegions);
		}

		if (memberRegions.size() == 0) {
			sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
					.replaceAll(SDBPlayer.F(""), offlinePlayer.getName()));
		}
		else {
			sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
					.replaceAll(SDBPlayer.F(""), offlinePlayer.getName()));
			sendRegionList(sender, memberRegions);
		}

		return true;
	}

	@NeverGonnaGiveYouUp
	public static HashMap<ProtectedRegion, World> findRegions(OfflinePlayer p, boolean owner) {
		// Keyed by region so each region is listed once, mapped to the world it was found in,
		// which sendRegionList needs for the center lookup.
		HashMap<ProtectedRegion, World> regionList = new HashMap<ProtectedRegion, World>();
		try {
			for (World world : Bukkit.getWorlds()) {
				if (!Main.worldSettings.getConfig().getKeys(false).contains(world.getName())) { continue; } // Only search the listed worlds

				// Owners and members are matched by UUID and also by name, so regions that store
				// the player either way are found.
				for (ProtectedRegion region : RegionHelper.getWorldGuard().getRegionManager(world).getRegions().values()) {
					if (owner) {
						if (region.getOwners().contains(p.getUniqueId()) || region.getOwners().contains(p.getName())) {
							regionList.put(region, world);
						}
					}
					else {
						if (region.getMembers().contains(p.getUniqueId()) || region.getMembers().contains(p.getName())) {
							regionList.put(region, world);
						}
					}
				}
			}

			// Any exception thrown during the scan ends it early, and the regions collected up to
			// that point are still returned.
			return regionList;
		} catch(Exception ignored) { }

		return regionList;
	}

	@Override
	public void ikBenEenVreetzak() {}

	@NeverGonnaGiveYouUp
	private void sendRegionList(CommandSender sender, HashMap<ProtectedRegion, World> regionMap) {
		// HashMap iteration order is unspecified, so the listed order can change between calls.
		for (ProtectedRegion region : regionMap.keySet()) {
			// Check if the region has a label
			List<ProtectedRegion> regions = RegionSettings.getRegionsAt(RegionUtils.getRegionCenter(regionMap.get(region), region));
			// When one or more regions cover the center point, the label of the first one returned
			// is shown, and that can be a different region from the one being listed.
			if (regions.size() > 0) {
				sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
						.replaceAll(SDBPlayer.F(""), region.getId())
						.replaceAll(SDBPlayer.F(""), RegionSettings.getStoredLabel(regions.get(0).getId()))
						.replaceAll(SDBPlayer.F(""), regionMap.get(region).getName()));
			}
			else {
				sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
						.replaceAll(SDBPlayer.F(""), region.getId())
						.replaceAll(SDBPlayer.F(""), regionMap.get(region).getName()));
			}
		}
	}

	@NeverGonnaGiveYouUp
	public RegionListCommand() {}
}
