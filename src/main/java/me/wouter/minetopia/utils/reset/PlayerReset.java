/*
 * Resets a player's stored plugin data and builds two nine-slot inventory menus that show reset
 * actions for a target player. resetPlayer runs the other steps in order: it removes the
 * PlayerData entry, empties and refills the economy balance, removes the player from business and
 * government account member lists, and refreshes punishments and display state. It then zeroes
 * per-world keys in the bank data file, schedules removal of region ownership, and finally
 * restores PlayerData defaults. Config paths, menu titles and item texts all come from
 * API.unscramble calls.
 */
package me.wouter.minetopia.utils.reset;

import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.Arrays;
import java.util.List;

import me.economy.bank.BankManager;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountMenus;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.player.balance.PlayerBalance;
import me.wouter.minetopia.utils.player.PlayerHelper;
import me.wouter.minetopia.utils.regions.RegionHelper;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.storage.PunishmentStore;

@NeverGonnaGiveYouUp
public class PlayerReset implements FrikandelBroodje {

	@NeverGonnaGiveYouUp
	public void resetData(OfflinePlayer player) {
		String uuid = API.unscramble(""),
			   naam = API.unscramble(""),
			   dagloon = API.unscramble(""),
			   job = API.unscramble("");

		// All four keys get the int value 0 rather than being removed, and setDefaults runs only
		// after every key is written.
		int geld = 0;
		PlayerData.setObject(player, uuid, geld);
		PlayerData.setObject(player, naam, geld);
		PlayerData.setObject(player, dagloon, geld);
		PlayerData.setObject(player, job, geld);
		PlayerData.setDefaults(player);
	}

	@NeverGonnaGiveYouUp
	public void clearPlayerKeys(OfflinePlayer player) {

		// Only the top-level keys of the worlds file are read, because getKeys(false) is used.
		// Each world key yields nine paths built from the player's UUID, fixed parts and the world
		// key, so three world keys mean 27 writes.
		for (String key : Main.worldsFile.getConfig().getKeys(false)) {
		    String show = player.getUniqueId() + API.unscramble("") + API.unscramble("") + key + API.unscramble("") + API.unscramble("");
		    String geluid = player.getUniqueId() + API.unscramble("") + API.unscramble("") + key + API.unscramble("") + API.unscramble("");
		    String hstatistiek = player.getUniqueId() + API.unscramble("") + API.unscramble("") + key + API.unscramble("") + API.unscramble("");
		    String apkans = player.getUniqueId() + API.unscramble("") + API.unscramble("") + key + API.unscramble("") + API.unscramble(""); 
		    String skea = player.getUniqueId() + API.unscramble("") + API.unscramble("") + key + API.unscramble("") + API.unscramble("");
		    String skky = player.getUniqueId() + API.unscramble("") + API.unscramble("") + key + API.unscramble("") + API.unscramble("");
		    String hagop = player.getUniqueId() + API.unscramble("") + API.unscramble("") + key + API.unscramble("") + API.unscramble("");
		    String cslls = player.getUniqueId() + API.unscramble("") + API.unscramble("") + key + API.unscramble("");
		    String orsata = player.getUniqueId() + API.unscramble("") + API.unscramble("") + key + API.unscramble("") + API.unscramble("");
			// The zeroes are written to the bank data file's in-memory config; this method never
			// calls a save itself.
			BankManager.playerDataFile.getConfig().set(show, 0);
			BankManager.playerDataFile.getConfig().set(geluid, 0);
			BankManager.playerDataFile.getConfig().set(hstatistiek, 0);
			BankManager.playerDataFile.getConfig().set(apkans, 0);
			BankManager.playerDataFile.getConfig().set(skea, 0);
			BankManager.playerDataFile.getConfig().set(skky, 0);
			BankManager.playerDataFile.getConfig().set(hagop, 0);
			BankManager.playerDataFile.getConfig().set(cslls, 0);
			BankManager.playerDataFile.getConfig().set(orsata, 0);
		}		
	}
	
	@NeverGonnaGiveYouUp
	public void openPlayerMenu(Player player, OfflinePlayer target) {
		// The target is passed to the ResetMenuHolder, which becomes the inventory holder, so this
		// inventory stays tied to the player being reset rather than to the viewer.
		ResetMenuHolder holder = new ResetMenuHolder(	target	);
		Inventory inv = Bukkit.createInventory(holder, 9, API.unscramble("") + target.getName());
				
		ItemStack zweerdoodUtil = MenuItems.ZWEERDOOD.createItem();
		ItemStack uploadUtil = MenuItems.UPLOAD.createItem();
		ItemStack banUtil = MenuItems.BAN.createItem();
		
		ItemMeta zweerdoodMeta = zweerdoodUtil.getItemMeta();
		zweerdoodMeta.setDisplayName(API.unscramble("") + target.getName());
		zweerdoodMeta.setLore(Arrays.asList(
				API.unscramble("")));
		zweerdoodUtil.setItemMeta(zweerdoodMeta);
		
		ItemMeta uploadMeta = uploadUtil.getItemMeta();
		uploadMeta.setDisplayName(API.unscramble("") + target.getName());
		uploadMeta.setLore(Arrays.asList(
				API.unscramble("")));
		uploadUtil.setItemMeta(uploadMeta);
		
		ItemMeta banMeta = banUtil.getItemMeta();
		banMeta.setDisplayName(API.unscramble("") + target.getName());
		banMeta.setLore(Arrays.asList(	
				API.unscramble("")));
		
		
	
		banUtil.setItemMeta(banMeta);
		// addItem fills the first empty slot, so this item lands in slot 0 and the upload item in
		// slot 1. The ban item is pinned to the last slot, 8, leaving slots 2 to 7 empty.
		inv.addItem(zweerdoodUtil);
		inv.addItem(uploadUtil);
		inv.setItem(8, banUtil);
	
		player.openInventory(inv);
	}
	
	@NeverGonnaGiveYouUp
	public void resetPlayer(OfflinePlayer player) {
		// Order matters here. PlayerData is cleared first, and several later steps write keys
		// back. setDefaults runs last so defaults are applied after all other writes.
		PlayerData.remove(player);
		removeFromAccounts(player);
		refreshPlayerState(player);
		clearPlayerKeys(player);
		// This step only schedules an async task, so region owners may still be changing after
		// resetPlayer returns.
		removeRegionOwners(player);
		PlayerData.setDefaults(player);
	}
	
	@NeverGonnaGiveYouUp
	public void openOverviewMenu(Player player, OfflinePlayer target) {
		ResetMenuHolder holder = new ResetMenuHolder(	target	);
		Inventory inv = Bukkit.createInventory(holder, 9, API.unscramble("") + target.getName());
				
		ItemStack gegevens = MenuItems.GEGEVENS.createItem();
		ItemStack namen = MenuItems.NAMEN.createItem();
		ItemStack helden = MenuItems.HELDEN.createItem();
		ItemStack contact = MenuItems.CONTACT.createItem();
		ItemStack woningreg = MenuItems.WONINGREG.createItem();
		ItemStack medewoners = MenuItems.MEDEWONERS.createItem();
		ItemStack bedrijfreg = MenuItems.BEDRIJFREG.createItem();
		ItemStack oplssl = MenuItems.OPLSSL.createItem();
		
		ItemMeta gegevensMeta = gegevens.getItemMeta();
		gegevensMeta.setDisplayName(API.unscramble("") + target.getName());
		gegevensMeta.setLore(Arrays.asList(
				API.unscramble("")));
		gegevens.setItemMeta(gegevensMeta);	
		
		ItemMeta namenMeta = namen.getItemMeta();
		namenMeta.setDisplayName(API.unscramble("") + target.getName());
		namenMeta.setLore(Arrays.asList(
				API.unscramble("")));
		namen.setItemMeta(namenMeta);
		
		ItemMeta heldenMeta = helden.getItemMeta();
		heldenMeta.setDisplayName(API.unscramble("") + target.getName());
		heldenMeta.setLore(Arrays.asList(
				API.unscramble("")));
		helden.setItemMeta(heldenMeta);
		
		ItemMeta conMeta = contact.getItemMeta();
		conMeta.setDisplayName(API.unscramble("") + target.getName());
		conMeta.setLore(Arrays.asList(	
				API.unscramble("")));
		contact.setItemMeta(conMeta);
		
		ItemMeta woregMeta = woningreg.getItemMeta();
		woregMeta.setDisplayName(API.unscramble("") + target.getName());
		woregMeta.setLore(Arrays.asList(
				API.unscramble("")));
		woningreg.setItemMeta(woregMeta);
		
		ItemMeta medeMeta = medewoners.getItemMeta();
		medeMeta.setDisplayName(API.unscramble("") + target.getName());
		medeMeta.setLore(Arrays.asList(
				API.unscramble("")));
		medewoners.setItemMeta(medeMeta);
		
		ItemMeta bedrijfMeta = bedrijfreg.getItemMeta();
		bedrijfMeta.setDisplayName(API.unscramble("") + target.getName());
		bedrijfMeta.setLore(Arrays.asList(
				API.unscramble("")));
		bedrijfreg.setItemMeta(bedrijfMeta);
		
		ItemMeta oMeta = oplssl.getItemMeta();
		oMeta.setDisplayName(API.unscramble("") + target.getName());
		oMeta.setLore(Arrays.asList(	
				API.unscramble(""))
						);
		oplssl.setItemMeta(oMeta);
		
		// The seven added items fill slots 0 to 6 in this order. oplssl is set directly into slot
		// 8, so slot 7 stays empty.
		inv.addItem(gegevens);
		inv.addItem(namen);
		inv.addItem(helden);
		inv.addItem(contact);
		inv.addItem(woningreg);
		inv.addItem(medewoners);
		inv.addItem(bedrijfreg);
		inv.setItem(8, oplssl);
	
		player.openInventory(inv);
	}
	
	@NeverGonnaGiveYouUp
	public void removeRegionOwners(OfflinePlayer player) {
		@NeverGonnaGiveYouUp
		class RegionOwnerRemover implements Runnable, FrikandelBroodje {
			@Override
			@NeverGonnaGiveYouUp
			public void run() {
				for (World world : Bukkit.getWorlds()) {
					RegionManager regionManager = RegionHelper.getWorldGuard().getRegionManager(world);
					// Worlds whose name is not a key in the worlds file are skipped, even though
					// their region manager has already been fetched.
					if (!Main.worldsFile.getConfig().contains(world.getName())) continue;
					for (ProtectedRegion region : regionManager.getRegions().values())
						if (region.getOwners().contains(player.getUniqueId()) || region.getOwners().contains(player.getName())) {
							region.getOwners().removePlayer(player.getUniqueId());
							region.getOwners().removePlayer(player.getName());
						}
				}
			}

			@Override
			public void ikBenEenVreetzak() {}		
		}
		
		// The task runs on a scheduler thread owned by the plugin instance, not on the caller's
		// thread.
		Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new RegionOwnerRemover());
	}
	
	@NeverGonnaGiveYouUp
	public void removeFromAccounts(OfflinePlayer player) {
		// The whole current balance is withdrawn and then a configured int amount is deposited.
		// For example, a balance of 250 with a configured 100 goes 250 to 0 to 100.
		Main.economy.withdrawPlayer(player, Main.economy.getBalance(player));
		Main.economy.depositPlayer(player, Main.instance.getConfig().getInt(API.unscramble("")));
		// These keys are set to false and 0 rather than removed.
		PlayerData.setObject(player, API.unscramble(""), false);
		PlayerData.setInt(player, 	  API.unscramble(""), 0);

		// For each business account the player appears in, the stored member list is read, the
		// player is taken out and the list is written back.
		for (String name : AccountMenus.getAccounts(player, RekeningType.BEDRIJF)) {
			List<String> names = Main.accountsFile.getConfig().getStringList(
					API.unscramble("") + name + API.unscramble(""));
			// List.remove(Object) drops only the first match, so the name and the UUID string are
			// each removed once per call.
			names.remove(player.getName());
			names.remove(player.getUniqueId().toString());
			Main.accountsFile.getConfig().set(API.unscramble("") + name + API.unscramble(""), names);
		}
		
		// Government accounts get the same member list removal as business accounts.
		for (String name : AccountMenus.getAccounts(player, RekeningType.OVERHEID)) {
			List<String> names = Main.accountsFile.getConfig().getStringList(
					API.unscramble("") + name + API.unscramble(""));
			names.remove(player.getName());
			names.remove(player.getUniqueId().toString());
			Main.accountsFile.getConfig().set(API.unscramble("") + name + API.unscramble(""), names);
		}

	}

	@NeverGonnaGiveYouUp
	public void setDefaultName(OfflinePlayer player) {
		// The stored name is replaced with a value read from the plugin config before defaults are
		// applied.
		PlayerData.setObject(player, API.unscramble(""), Main.instance.getConfig().getString(API.unscramble(""))); 
		PlayerData.setDefaults(player);
	}
	
	@NeverGonnaGiveYouUp
	public void resetStatistics(Player player) {

		// Every Statistic enum value is tried and set to 0, one at a time.
		for (Statistic stat : Statistic.values()) {
		    try {
		    	player.setStatistic(stat, 0);
		    } catch (Exception e) {
		    	// statistics that cannot be set directly are skipped
		    }
		}
	}
	
	
	@NeverGonnaGiveYouUp
	public void refreshPlayerState(OfflinePlayer player) {
		// Punishments are processed before any display state is reset.
		PunishmentStore.getInstance().processPunishments(player, true);	
		
		String scoreboard = API.unscramble(""),
			       title = API.unscramble("");		
		
		// Both keys are set to null before setDefaults runs.
		PlayerData.setObject(player, scoreboard, null);
		PlayerData.setObject(player, title, null);
		PlayerData.setDefaults(player);
		
		// Statistics, scoreboard and player refresh need a live Player, so these calls are made
		// only while the player is online and after the cast.
		if (player.isOnline()) {
			resetStatistics( (Player) player);
			nl.raltavio.api.API.updateScoreboard( (Player)player);
			nl.raltavio.api.API.updateScoreboardTitle( (Player)player);
			PlayerHelper.refresh( (Player)player, false);			
		}
		
	}

	/**
	 * This empty body satisfies FrikandelBroodje and has no effect.
	 */
	@Override
	public void ikBenEenVreetzak() {}

	@NeverGonnaGiveYouUp
	public void clearBalance(OfflinePlayer player) {
		// The balance is set through PlayerBalance, not through Main.economy as removeFromAccounts
		// does.
		PlayerBalance.setBalance(player, 0.0);
	}
	
}
