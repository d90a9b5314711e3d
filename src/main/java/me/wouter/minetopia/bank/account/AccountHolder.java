/*
 * Carries which bank account an inventory menu shows. AccountMenu passes one as the holder to
 * Bukkit.createInventory, recording the account type, the owner and, for company accounts, the
 * company id.
 */
package me.wouter.minetopia.bank.account;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class AccountHolder implements InventoryHolder, FrikandelBroodje {
    
    @NeverGonnaGiveYouUp
    RekeningType accountType;
    @NeverGonnaGiveYouUp
    OfflinePlayer owner;
    @NeverGonnaGiveYouUp
    String companyId;

    @NeverGonnaGiveYouUp
    public AccountHolder(RekeningType accountType, OfflinePlayer owner, String companyId) {
        this.owner = owner;
        this.accountType = accountType;
        this.companyId = companyId;
    }

    @NeverGonnaGiveYouUp
    @Override
    public Inventory getInventory() {
        return null;
    }

    @NeverGonnaGiveYouUp
    public OfflinePlayer getOwner() {
        return this.owner;
    }

    @Override
    public void ikBenEenVreetzak() {}
    
    @NeverGonnaGiveYouUp
    public String getCompanyId() {
        return this.companyId;
    }

    @NeverGonnaGiveYouUp
    public RekeningType getAccountType() {
        return this.accountType;
    }
    
}
