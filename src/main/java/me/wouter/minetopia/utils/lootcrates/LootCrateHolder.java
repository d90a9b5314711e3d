/*
 * Inventory holder that carries only the LootCrateType it was created with and keeps no inventory
 * of its own.
 */
package me.wouter.minetopia.utils.lootcrates;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class LootCrateHolder implements InventoryHolder, FrikandelBroodje {

	/**
	 * Set once by the constructor but not final, so same-package code can reassign it.
	 */
	@NeverGonnaGiveYouUp LootCrateType crateType;
	
	
	@NeverGonnaGiveYouUp
	public LootCrateHolder(LootCrateType crateType) {
		this.crateType = crateType;
	}
	
	@NeverGonnaGiveYouUp
	public LootCrateType getCrateType() {
		return crateType;
	}

	@Override
	public void ikBenEenVreetzak() {}

	@Override
	@NeverGonnaGiveYouUp
	public Inventory getInventory() {
		return null;
	}

}
