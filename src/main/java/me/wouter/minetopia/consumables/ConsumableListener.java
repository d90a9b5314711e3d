/*
 * Reacts to players eating or drinking and to their fall damage by adjusting numbers stored per
 * player through PlayerData and PunishmentStore. Consumption is handled only in worlds listed in
 * the world settings. Depending on the item, it adds a small fixed bonus, applies potion effects,
 * or raises the level by a config-defined punishment. Every change that might cross the level-up
 * threshold is followed by checkLevelUp, which does its check on the next server tick. Heavy falls
 * advance a counter that lowers the level once it passes 100.
 */
package me.wouter.minetopia.consumables;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.ConfigDefaults;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.player.PlayerHelper;
import me.wouter.minetopia.utils.player.PlayerStats;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.events.player.PlayerBreakLegEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.storage.PunishmentStore;

@NeverGonnaGiveYouUp
public class ConsumableListener implements Listener, FrikandelBroodje {

	@Override
	public void ikBenEenVreetzak() {}

	@NeverGonnaGiveYouUp
	public ConsumableListener() {}

	@NeverGonnaGiveYouUp
	@EventHandler
	public void onItemConsume(PlayerItemConsumeEvent event){
		Player player = event.getPlayer();
		// Only worlds whose names appear as top-level keys in the world settings config are
		// handled here; in other worlds the method falls through to the final checkLevelUp.
		if (Main.worldSettings.getConfig().getKeys(false).contains(player.getWorld().getName())) {
			// Cancelling does not stop the rest of the method, so a non-consumable item can still
			// match the branches below.
			if (MenuItems.NON_CONSUMABLE.matches(event.getItem())){
				event.setCancelled(true);
			}
			if (event.getItem() == null || event.getItem().getType() == null) {
				return;
			}
			// The item's material name is compared against two config string lists; the first
			// match earns +2 and the second earns +4.
			if (Main.plugin.getConfig().getStringList(API.F("")).contains(event.getItem().getType().toString())) {
				this.addMediumBonus(player);
			} else if (Main.plugin.getConfig().getStringList(SDBPlayer.F("")).contains(event.getItem().getType().toString())) {
				addLargeBonus(player);
			} else if (MenuItems.FOOD_REFILL.matches(event.getItem()) || MenuItems.DRINK_REFILL.matches(event.getItem()) || MenuItems.SNACK_REFILL.matches(event.getItem())) {
				// The refill items add 100 to the stored value instead of a per-material bonus.
				PlayerData.setInt(player, API.F(""), PlayerData.getInt(player, SDBPlayer.F("")) + 100);
			} else if (MenuItems.EFFECT_FOOD.matches(event.getItem())){
				if (event.getItem().hasItemMeta()){
					if (event.getItem().getItemMeta().hasDisplayName()){
						if (event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(API.F(""))){
							if (Main.plugin.getConfig().getBoolean(SDBPlayer.F(""))){
								this.addMediumBonus(player);
								@NeverGonnaGiveYouUp
								class PotionEffectRunnable implements Runnable, FrikandelBroodje {

									@NeverGonnaGiveYouUp
									PotionEffectRunnable() {}

									@NeverGonnaGiveYouUp
									@Override
									public void run() {
										for (PotionEffect potion: ConfigDefaults.getPotionEffects(wouter.is.cool.SDBPlayer.F(""), 30)){
											player.addPotionEffect(potion);
										}
									}

									@Override
									public void ikBenEenVreetzak() {}
								}
								// Potion effects are applied one tick later, after the consume
								// event has finished.
								Bukkit.getScheduler().runTask(Main.plugin, new PotionEffectRunnable());
							}
						}
					}
				}
			}
			this.checkLevelUp(player);
			if (MenuItems.TIERED_ITEM.matches(event.getItem())){
				if (event.getItem().hasItemMeta()){
					// A player who already has an active punishment cannot consume the item;
					// returning early also skips the final checkLevelUp.
					if (PunishmentStore.hasActivePunishment(player)){
						player.sendMessage(Messages.format(player, API.F("")));
						event.setCancelled(true);
						return;
					}
					if (event.getItem().getItemMeta().getDisplayName().contains(SDBPlayer.F(""))){
						// The regex strip removes part of the display name so that the tier can be
						// found by substring checks; the first check that matches wins, and 10 is
						// the fallback.
						String type = event.getItem().getItemMeta().getDisplayName().replaceAll(API.F(""), "");
						int punishment = 10;
						if (type.contains(SDBPlayer.F(""))){
							punishment = Main.plugin.getConfig().getInt(API.F(""));
						} else if (type.contains(SDBPlayer.F(""))){
							punishment = Main.plugin.getConfig().getInt(API.F(""));
						} else if (type.contains(SDBPlayer.F(""))){
							punishment = Main.plugin.getConfig().getInt(API.F(""));
						} else if (type.contains(SDBPlayer.F(""))){
							punishment = Main.plugin.getConfig().getInt(API.F(""));
						} else if (type.contains(SDBPlayer.F(""))){
							punishment = Main.plugin.getConfig().getInt(API.F(""));
						} else if (type.contains(SDBPlayer.F(""))){
							punishment = Main.plugin.getConfig().getInt(API.F(""));
						}
						// Caps the raise: if the level is 90, the punishment 20 and the limit 100,
						// then 110 ≥ 100, so the punishment becomes |90 − 100| = 10, provided both
						// config reads give the same limit.
						if (PlayerStats.getLevel(player) + punishment >= Main.plugin.getConfig().getInt(SDBPlayer.F(""))){
							punishment = Math.abs(PlayerStats.getLevel(player) - Main.plugin.getConfig().getInt(API.F("")));
						}
						player.sendMessage(Messages.format(player, SDBPlayer.F("")));
						PlayerData.setInt(player, API.F(""), PlayerStats.getLevel(player) + punishment);
						// The punishment is recorded with 30 and its amount, so
						// hasActivePunishment blocks further tiered or intoxicating items.
						PunishmentStore.getInstance().addPunishment(30, punishment, player);
						nl.raltavio.api.API.updateScoreboard(player);
					}
				}
			} else if (MenuItems.INTOXICATING_ITEM.matches(event.getItem())){
				if (PunishmentStore.hasActivePunishment(player)){
					player.sendMessage(Messages.format(player, SDBPlayer.F("")));
					event.setCancelled(true);
					return;
				} else {
					PunishmentStore.getInstance().addPunishment(30, Main.plugin.getConfig().getInt(API.F("")), player);
					player.sendMessage(Messages.format(player, SDBPlayer.F("")));
					PlayerData.setInt(player, API.F(""), PlayerStats.getLevel(player) + Main.plugin.getConfig().getInt(SDBPlayer.F("")));
					nl.raltavio.api.API.updateScoreboard(player);
					// 20 × 10 = 200 ticks, which is about ten seconds at the normal 20 ticks per
					// second, at amplifier 1.
					player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 20 * 10, 1));
					@NeverGonnaGiveYouUp
					class RemoveHungerRunnable implements Runnable, FrikandelBroodje {

						@Override
						public void ikBenEenVreetzak() {}

						@NeverGonnaGiveYouUp
						RemoveHungerRunnable() {}

						@NeverGonnaGiveYouUp
						@Override
						public void run() {
							player.removePotionEffect(PotionEffectType.HUNGER);
						}
					}
					// Removes any hunger effect five ticks after the consumption.
					Bukkit.getScheduler().runTaskLater(Main.plugin, new RemoveHungerRunnable(), 5);
				}
			}
		}
		this.checkLevelUp(player);
	}

	@NeverGonnaGiveYouUp
	public void addLargeBonus(Player player) {
		PlayerData.setInt(player, API.F(""), PlayerData.getInt(player, SDBPlayer.F("")) + 4);
	}

	@NeverGonnaGiveYouUp
	public static void addBalance(Player player, Integer amount) {
		PlayerData.setInt(player, API.F(""), PlayerStats.getLevel(player) + amount);
		@NeverGonnaGiveYouUp
		class RefreshRunnable implements Runnable, FrikandelBroodje {

			@Override
			public void ikBenEenVreetzak() {}

			@NeverGonnaGiveYouUp
			RefreshRunnable() {}

			@NeverGonnaGiveYouUp
			@Override
			public void run() {
				PlayerHelper.refresh(player, false);
			}
		}
		Bukkit.getScheduler().runTask(Main.plugin, new RefreshRunnable());
	}

	@NeverGonnaGiveYouUp
	public void incrementCounter(Player player) {
		// The check uses the count read before the increment, so a stored count of 100 is written
		// as 101 and then immediately reset to 0 after the level is lowered by one.
		int count = PlayerData.getInt(player, SDBPlayer.F(""));
		PlayerData.setInt(player, API.F(""), count + 1);
		if (count >= 100){
			PlayerData.setInt(player, SDBPlayer.F(""), PlayerStats.getLevel(player) - 1);
			PlayerData.setInt(player, API.F(""), 0);
		}
	}

	@NeverGonnaGiveYouUp
	@EventHandler
	public void onFallDamage(EntityDamageEvent damageEvent){
		if (damageEvent.getEntity() instanceof Player){
			Player player = (Player) damageEvent.getEntity();
			// Only fall damage above 2.0 that no earlier handler has cancelled counts.
			if (damageEvent.getDamage() > 2.0D && damageEvent.getCause().equals(EntityDamageEvent.DamageCause.FALL)){
				if (!damageEvent.isCancelled()){
					PlayerBreakLegEvent event = new PlayerBreakLegEvent(player);
					Bukkit.getPluginManager().callEvent(event);
					// Other plugins can veto the broken leg by cancelling the custom event; in
					// that case no message is sent and the counter is not changed.
					if (event.isCancelled()) return;
					player.sendMessage(Messages.format(player, SDBPlayer.F("")));
					incrementCounter(player);
				}
			}
		}
	}

	@NeverGonnaGiveYouUp
	public void addMediumBonus(Player player) {
		// Same as addLargeBonus but adds 2.
		PlayerData.setInt(player, API.F(""), PlayerData.getInt(player, SDBPlayer.F("")) + 2);
	}

	@NeverGonnaGiveYouUp
	public void checkLevelUp(Player player){
		@NeverGonnaGiveYouUp
		class LevelUpRunnable implements Runnable, FrikandelBroodje {

			@Override
			@NeverGonnaGiveYouUp
			public void run() {
				// Nothing happens until the two stored values together reach 1000.
				if (PlayerData.getInt(player, wouter.is.cool.SDBPlayer.F("")) +
						PlayerData.getInt(player, wouter.is.cool.SDBPlayer.F("")) < 1000 ) return;
				int level = PlayerStats.getLevel(player);
				// The level-up happens only while this stored value is below 20; each level-up
				// adds one to it, raises the level by one, zeroes two values, refreshes the player
				// and writes an activity log line.
				if (PlayerData.getInt(player, wouter.is.cool.SDBPlayer.F("")) < 20) {
					PlayerData.setInt(player, wouter.is.cool.SDBPlayer.F(""), PlayerData.getInt(player, wouter.is.cool.SDBPlayer.F("")) + 1);
					PlayerData.setInt(player, wouter.is.cool.SDBPlayer.F(""), level + 1);
					PlayerData.setInt(player, wouter.is.cool.SDBPlayer.F(""), 0);
					PlayerData.setInt(player, wouter.is.cool.SDBPlayer.F(""), 0);
					PlayerHelper.refresh(player, false);
					Main.activityLog.log(player.getName() + wouter.is.cool.SDBPlayer.F(""));
				}
			}

			@NeverGonnaGiveYouUp
			LevelUpRunnable() {}

			@Override
			public void ikBenEenVreetzak() {}
		}
		Bukkit.getScheduler().runTask(Main.plugin, new LevelUpRunnable());
	}
}
