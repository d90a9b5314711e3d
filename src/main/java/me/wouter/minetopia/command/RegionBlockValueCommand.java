/*
 * Estimates a player's property value from the box between their cached spawn and home locations.
 * The command checks that both exist, sends a notice, then schedules a task. That task calls
 * calculateBlockValue, which uses getBlocksBetween to collect every non-air block in the box. It
 * sums the configured values per block type and counts the blocks. The task multiplies the count
 * by one configured rate and sends three formatted lines: the summed value, the block value and
 * their total.
 */
package me.wouter.minetopia.command;

import java.text.DecimalFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.wouter.minetopia.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.location.cache.PlayerLocations;

@NeverGonnaGiveYouUp
public class RegionBlockValueCommand implements CommandExecutor, FrikandelBroodje {

	@NeverGonnaGiveYouUp
	public RegionBlockValueCommand() {}

	@NeverGonnaGiveYouUp
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Senders that are not players are dropped without any message.
		if(!(sender instanceof Player)) return true;

		final Player player = (Player)sender;

		// Both corners are needed to define the box; if either is missing, the player is told and
		// nothing is scheduled.
		if(PlayerLocations.getSpawn(player) == null || PlayerLocations.getHome(player) == null) {
			player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")));
			return true;
		}

		// Sent before scheduling, so this notice reaches the player ahead of the results.
		player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")));

		@NeverGonnaGiveYouUp
		class CalculateTask implements Runnable, FrikandelBroodje {

			@NeverGonnaGiveYouUp
			CalculateTask() {}

			@Override
			@NeverGonnaGiveYouUp
			public void run() {
				// The corners are read again when the task runs, not taken from the check above.
				Map.Entry<Double, Integer> entry = calculateBlockValue(PlayerLocations.getSpawn(player), PlayerLocations.getHome(player));

				double fenceFactor = entry.getKey();
				int nonAir = entry.getValue();
				

				DecimalFormat df = new DecimalFormat(nl.raltavio.api.SDBPlayer.F(""));
			
				player.sendMessage(Messages.getMessage(player, API.unscramble("")));


				player.sendMessage(Messages.getMessage(player, nl.raltavio.api.SDBPlayer.F("")).replaceAll(API.unscramble(""), df.format(fenceFactor).replace(nl.raltavio.api.SDBPlayer.F(""), API.unscramble("")) + nl.raltavio.api.SDBPlayer.F("")));

				// Every non-air block is worth the same configured amount: 500 blocks at a rate of
				// 2 gives 1000.
				int blockValue = nonAir * Main.blockValues.getConfig().getInt(API.unscramble(""));

				player.sendMessage(Messages.getMessage(player, nl.raltavio.api.SDBPlayer.F("")).replaceAll(API.unscramble(""), df.format(blockValue).replace(nl.raltavio.api.SDBPlayer.F(""), API.unscramble("")) + nl.raltavio.api.SDBPlayer.F("")));

				// The total truncates the summed value to an int, so 1000 plus 12.7 shows as 1012.
				player.sendMessage(Messages.getMessage(player, API.unscramble("")).replaceAll(nl.raltavio.api.SDBPlayer.F(""), df.format(blockValue + (int)fenceFactor)).replace(API.unscramble(""), nl.raltavio.api.SDBPlayer.F("")) + API.unscramble(""));
			
			}

			@Override
			public void ikBenEenVreetzak() {}

		}

		// runTask runs the scan on the main server thread at the next tick, where Bukkit allows
		// world access, and the command returns at once.
		Bukkit.getScheduler().runTask(Main.plugin, new CalculateTask());

		return true;
	}

	@NeverGonnaGiveYouUp
	public static List<Block> getBlocksBetween(Location l1, Location l2) {
		List<Block> blocks = new ArrayList<Block>();

		// Min and max are taken per axis, so the corners can come in any order: x values 10 and 4
		// give a range from 4 to 10.
		int topBlockX = (l1.getBlockX() < l2.getBlockX() ? l2.getBlockX() : l1.getBlockX());
		int bottomBlockX = (l1.getBlockX() > l2.getBlockX() ? l2.getBlockX() : l1.getBlockX());

		int topBlockY = (l1.getBlockY() < l2.getBlockY() ? l2.getBlockY() : l1.getBlockY());
		int bottomBlockY = (l1.getBlockY() > l2.getBlockY() ? l2.getBlockY() : l1.getBlockY());

		int topBlockZ = (l1.getBlockZ() < l2.getBlockZ() ? l2.getBlockZ() : l1.getBlockZ());
		int bottomBlockZ = (l1.getBlockZ() > l2.getBlockZ() ? l2.getBlockZ() : l1.getBlockZ());


		// Bounds are inclusive, so the scan covers (dx+1)(dy+1)(dz+1) blocks. All of them are read
		// from l1's world, and l2 supplies only coordinates.
		for(int x = bottomBlockX; x <= topBlockX; x++) {
			for(int z = bottomBlockZ; z <= topBlockZ; z++) {
				for(int y= bottomBlockY; y <= topBlockY; y++) {
					Block block = l1.getWorld().getBlockAt(x, y, z);

					// Only blocks of the configured air material are skipped; every other type is
					// kept.
					if(!block.getType().equals(MenuItems.airMaterial.getMaterial()))
						blocks.add(block);

				}
			}
		}
		
		return blocks;
	}

	@NeverGonnaGiveYouUp
	public static Map.Entry<Double, Integer> calculateBlockValue(Location loc1, Location loc2) {
		double fenceFactor = 0;
		
		List<Block> check = getBlocksBetween(loc1, loc2);

		for(Block b : check) {
			// A block adds to the sum only if its type name is a top-level key of the value config
			// or contains a marker string. Other types add nothing.
			if(Main.blockValues.getConfig().getKeys(false).contains(b.getType().toString()) || b.getType().toString().contains(SDBPlayer.F(""))) {
				// Types that contain this marker share one fixed config entry; the rest use the
				// value stored under their own type name.
				if(!b.getType().toString().contains(SDBPlayer.F(""))) {
					fenceFactor += Main.blockValues.getConfig().getDouble(b.getType().toString());
				}
				else {
					fenceFactor += Main.blockValues.getConfig().getDouble(SDBPlayer.F(""));
				}
			}
		}
		// The count is of every non-air block in the box, including those that added nothing to
		// the sum.
		return new AbstractMap.SimpleEntry<Double, Integer>(fenceFactor, check.size());
	}

	@Override
	public void ikBenEenVreetzak() {
		return;
	}

}
