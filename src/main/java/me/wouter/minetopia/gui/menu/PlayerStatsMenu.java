/*
 * Builds and opens a one-row, nine-slot inventory menu that shows one player's statistics to
 * another player. openStatsMenu gathers three kinds of input: movement statistics from the server
 * (read only while the target is online), stored values through PlayerData, and settings from the
 * plugin config. It turns them into display names and lore on nine catalog items and places those
 * items in slots 0 to 8. formatNumber adds prefixes and signs to numbers for the lore text, and
 * loadLoreLines packs config string lists into grouped lore lines. No state is kept between calls,
 * so every open rebuilds the menu from scratch.
 */
package me.wouter.minetopia.gui.menu;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.player.PlayerStats;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

/**
 * Implements FrikandelBroodje only through the empty ikBenEenVreetzak at the end; every other
 * member is static.
 */
@NeverGonnaGiveYouUp
public class PlayerStatsMenu implements FrikandelBroodje
{
	@NeverGonnaGiveYouUp
	public PlayerStatsMenu()
	{
	}

	/**
	 * player is the viewer who receives the chat message and the menu; offlinePlayer is the one
	 * whose data is shown.
	 */
	@NeverGonnaGiveYouUp
	public static void openStatsMenu(Player player, OfflinePlayer offlinePlayer)
	{
		// Distances stay zero for an offline target, because the statistics are read only through
		// the Player cast below, which is valid only when isOnline is true.
		double WALK = 0;
		double SPRINT = 0;
		double SWIM = 0;
		double FLY = 0;
		double CLIMB = 0;
		if (offlinePlayer.isOnline()) {
			WALK = ((Player) offlinePlayer).getStatistic(Statistic.WALK_ONE_CM);
			SPRINT = ((Player) offlinePlayer).getStatistic(Statistic.SPRINT_ONE_CM);
			SWIM = ((Player) offlinePlayer).getStatistic(Statistic.SWIM_ONE_CM);
			FLY = ((Player) offlinePlayer).getStatistic(Statistic.AVIATE_ONE_CM);
			CLIMB = ((Player) offlinePlayer).getStatistic(Statistic.CLIMB_ONE_CM);
		}
		// Statistics count centimetres, so dividing by 100000 gives kilometres, and Math.round
		// keeps whole kilometres. For example, 250000 cm becomes 2.5 and rounds to 3, while 149999
		// cm becomes 1.
		float walk = Math.round((WALK / 100000));
		float run = Math.round((SPRINT / 100000));
		float swim = Math.round((SWIM / 100000));
		float fly = Math.round((FLY / 100000));
		float climb = Math.round((CLIMB / 100000));

		// These values come from the target's stored data. Math.round on an int result changes
		// nothing, so cash, bank and balance hold whole numbers widened to float.
		int level = PlayerStats.getLevel(offlinePlayer);
		int paychecks = PlayerData.getInt(offlinePlayer, SDBPlayer.F(""));
		float cash = Math.round(PlayerData.getInt(offlinePlayer, API.decode("")));
		float bank = Math.round(PlayerData.getInt(offlinePlayer, SDBPlayer.F("")));
		float balance = Math.round(PlayerData.getInt(offlinePlayer, API.decode("")));
		int kills = PlayerData.getInt(offlinePlayer, SDBPlayer.F(""));
		int deaths = PlayerData.getInt(offlinePlayer, API.decode(""));
		int blocksBroken = PlayerData.getInt(offlinePlayer, SDBPlayer.F(""));

		// These two reads use the viewer rather than offlinePlayer, so they show the viewer's own
		// values even when the menu belongs to someone else.
		int walk_xp = PlayerData.getInt(player, API.decode(""));
		int run_xp = PlayerData.getInt(player, SDBPlayer.F(""));
		DecimalFormat formatter = new DecimalFormat(API.decode(""));

		player.sendMessage(SDBPlayer.F("") + offlinePlayer.getName() + API.decode(""));
		// Nine slots make a single chest row. The MenuHolder carries offlinePlayer, so the open
		// inventory stays linked to the target.
		Inventory inv = Bukkit.createInventory(new MenuHolder(offlinePlayer), 9,
				SDBPlayer.F("") + offlinePlayer.getName());

		// Every item follows the same steps: create it from the catalog, take its meta, set the
		// name and lore, then write the meta back with setItemMeta. Changes made to the meta copy
		// have no effect until it is set again.
		ItemStack walkstats = MenuItems.WALK.createItem();
		ItemMeta walkmeta = walkstats.getItemMeta();
		walkmeta.setDisplayName(API.decode("") + formatter.format(balance)
				+ SDBPlayer.F(""));
		walkmeta.setLore(Arrays.asList(
			API.decode("") + formatNumber(PlayerData.getInt(offlinePlayer, SDBPlayer.F("")))
				+ API.decode(""),
			SDBPlayer.F(""),
				API.decode(""),
				SDBPlayer.F(""),
				API.decode(""),
				SDBPlayer.F(""),
			API.decode("")
		));
		walkstats.setItemMeta(walkmeta);

		ItemStack runstats = MenuItems.RUN.createItem();
		ItemMeta runmeta = runstats.getItemMeta();
		runmeta.setDisplayName(SDBPlayer.F("")
				+ PlayerData.getInt(offlinePlayer, API.decode(""))
				+ SDBPlayer.F(""));
		runmeta.setLore(Arrays.asList(
			API.decode("") + formatNumber(PlayerData.getInt(offlinePlayer, SDBPlayer.F("")))
			   + API.decode(""),
			SDBPlayer.F(""),
			API.decode(""),
			SDBPlayer.F(""),
			API.decode(""),
			SDBPlayer.F(""),
			API.decode(""),
			SDBPlayer.F(""),
			API.decode(""),
		SDBPlayer.F("")
	));
		runstats.setItemMeta(runmeta);

		ItemStack swimstats = MenuItems.SWIM.createItem();
		ItemMeta swimmeta = swimstats.getItemMeta();
		swimmeta.setDisplayName(API.decode("") + formatter
				.format(PlayerData.getInt(offlinePlayer, SDBPlayer.F(""))) + API.decode(""));

		// A mutable ArrayList is used because lines from two config lists are appended between the
		// fixed lines. A bare Arrays.asList is fixed-size and would throw on add.
		ArrayList<String> lore = new ArrayList<>
		(
			Arrays.asList
			(
				SDBPlayer.F("")
					+ formatNumber(bank)
					+ API.decode(""),
				SDBPlayer.F("")
					+ formatNumber(cash)
					+ API.decode(""),
				SDBPlayer.F(""),
				API.decode("")
			)
		);
		// An empty or missing config list adds no lines here, leaving only the fixed lines around
		// it.
		for (String line : loadLoreLines(SDBPlayer.F("")))
		{
			lore.add(line);
		}
		lore.addAll(
			Arrays.asList(
				SDBPlayer.F(""),
			API.decode("")
		));
		// A second config list is packed the same way and placed after two more fixed lines.
		for (String line : loadLoreLines(API.decode("")))
		{
			lore.add(line);
		}
		lore.addAll(
			Arrays.asList(
				SDBPlayer.F(""),
				API.decode(""),
				SDBPlayer.F(""),
				API.decode(""),
			SDBPlayer.F("")
		));
		swimmeta.setLore(lore);
		swimstats.setItemMeta(swimmeta);

		ItemStack flystats = MenuItems.FLY.createItem();
		ItemMeta flymeta = flystats.getItemMeta();
		flymeta.setDisplayName(API.decode("") + walk_xp
				+ SDBPlayer.F("")
				+ Main.instance.getConfig().getInt(API.decode("")));
		flymeta.setLore(Arrays.asList(
			SDBPlayer.F("") + formatter.format(climb)
				+ API.decode(""),
			SDBPlayer.F(""), API.decode("")
				+ Main.instance.getConfig().getString(SDBPlayer.F(""))
				+ API.decode("")
		));
		flystats.setItemMeta(flymeta);

		ItemStack climbstats = MenuItems.CLIMB.createItem();
		ItemMeta climbmeta = climbstats.getItemMeta();
		climbmeta.setDisplayName(SDBPlayer.F("") + run_xp
				+ API.decode("")
				+ Main.instance.getConfig().getInt(SDBPlayer.F("")));
		climbmeta.setLore(Arrays.asList(
			API.decode("") + formatter.format(fly)
				+ SDBPlayer.F(""), API.decode(""),
			SDBPlayer.F("") + Main.instance
				.getConfig().getString(API.decode("")) + SDBPlayer.F("")
		));
		climbstats.setItemMeta(climbmeta);

		ItemStack killstats = MenuItems.KILLS.createItem();
		ItemMeta killsmeta = killstats.getItemMeta();
		killsmeta.setDisplayName(API.decode("") + kills + SDBPlayer.F("")
				+ Main.instance.getConfig().getInt(API.decode("")));
		killsmeta.setLore(Arrays.asList(
			SDBPlayer.F("") + (formatter.format(walk)) + API.decode(""),
			SDBPlayer.F(""),
			API.decode(""),
			SDBPlayer.F("") + Main.instance.getConfig().getString(API.decode("")) + SDBPlayer.F(""),
			API.decode(""),
			SDBPlayer.F(""),
		API.decode("")
		));
		killstats.setItemMeta(killsmeta);

		ItemStack deathstats = MenuItems.DEATHS.createItem();
		ItemMeta deathsmeta = deathstats.getItemMeta();
		deathsmeta.setDisplayName(SDBPlayer.F("")
				+ formatter.format(blocksBroken) + API.decode("")
				+ Main.instance.getConfig().getInt(SDBPlayer.F("")));
		deathsmeta.setLore(Arrays.asList(
			API.decode("") + swim + SDBPlayer.F(""), API.decode(""),
			SDBPlayer.F("") + Main.instance.getConfig().getString(API.decode("")) + SDBPlayer.F("")
		));
		deathstats.setItemMeta(deathsmeta);

		ItemStack playtimestats = MenuItems.PLAYTIME.createItem();
		ItemMeta playtimemeta = playtimestats.getItemMeta();
		playtimemeta.setDisplayName(API.decode("")
				+ deaths + SDBPlayer.F("")
				+ Main.instance.getConfig().getInt(API.decode("")));
		playtimemeta.setLore(Arrays.asList(
			SDBPlayer.F("") + formatter.format(run) + API.decode(""),
			SDBPlayer.F("") + formatNumber(paychecks) + API.decode(""),
			SDBPlayer.F(""),
			API.decode("") + Main.instance.getConfig().getString(SDBPlayer.F("")) + API.decode(""),
			SDBPlayer.F(""),
			API.decode(""),
		SDBPlayer.F("")
		));
		playtimestats.setItemMeta(playtimemeta);

		ItemStack close = MenuItems.CLOSE.createItem();
		ItemMeta closemeta = close.getItemMeta();
		closemeta.setDisplayName(API.decode("") + level
				+ SDBPlayer.F("") + Main.instance.getConfig().getString(API.decode("")));
		close.setItemMeta(closemeta);

		// Slot 8, the last one, holds the close item, whose name carries the level.
		inv.setItem(0, walkstats);
		inv.setItem(1, runstats);
		inv.setItem(2, swimstats);
		inv.setItem(3, flystats);
		inv.setItem(4, climbstats);
		inv.setItem(5, killstats);
		inv.setItem(6, deathstats);
		inv.setItem(7, playtimestats);
		inv.setItem(8, close);
		player.openInventory(inv);
	}

	/**
	 * Formats the absolute value, picks a padding prefix from its magnitude, then puts a
	 * sign-dependent prefix in front of the result.
	 */
	@NeverGonnaGiveYouUp
	public static String formatNumber(double value)
	{
		String multiplier = "";
		DecimalFormat formatter = new DecimalFormat(SDBPlayer.F(""));
		// The sign is recorded before Math.abs so the thresholds below compare magnitudes only.
		// For example, -5 is formatted as 5, takes the first branch and gets the negative prefix
		// at the end.
		boolean negative = value < 0;
		value = Math.abs(value);
		String formatted = formatter.format(value);

		// The thresholds are exclusive: 8.5 takes the first branch, 9 and 98 take the second, and
		// 99 and above get no padding prefix.
		if (value < 9)
		{
			multiplier = (API.decode("") + formatted);
		}
		else if (value < 99)
		{
			multiplier = (SDBPlayer.F("") + formatted);
		}
		else
		{
			multiplier = formatted;
		}

		if (negative)
		{
			return API.decode("") + multiplier;
		}
		return SDBPlayer.F("") + multiplier;
	}

	// Joins the config list entries into lore lines of three entries each
	@NeverGonnaGiveYouUp
	private static List<String> loadLoreLines(String path)
	{
		// line collects up to three entries, and lineCount tracks how many it currently holds.
		List<String> lines = new ArrayList<>();
		int lineCount = 0;
		String line = "";

		for (Object obj : Main.instance.getConfig().getStringList(path))
		{
			// Each entry is lowercased with underscores turned into spaces, so DIAMOND_ORE reads
			// as diamond ore. On every pass the prefix goes in front of the whole accumulated
			// text, and the suffix goes after the new entry.
			line = API.decode("") + line + obj.toString().toLowerCase().replace('_', ' ');
			line += SDBPlayer.F("");
			lineCount++;

			// With seven entries this emits lines of three, three and then one entry.
			if (lineCount >= 3)
			{
				lines.add(line);
				line = "";
				lineCount = 0;
			}
		}
		// Flushes a last partial group; an empty or missing list returns no lines at all.
		if (lineCount > 0)
		{
			lines.add(line);
		}
		return lines;
	}

	/**
	 * Required by FrikandelBroodje; the body is empty.
	 */
	@Override
	public void ikBenEenVreetzak()
	{
	}
}
