/*
 * Passes inventory clicks to many shop, menu and crate handlers, each registered as its own Bukkit
 * event handler, and also applies a few rules directly: locking certain menus, limiting anvil and
 * ender chest use, blocking hidden players, wearing down armour and ending head effects. The
 * delegating methods pass the event on unfiltered, so every one of them receives every click in
 * any inventory, in no order set by this class. The close handler clears the pendingViewers and
 * pendingTargets maps of PlayerInfoCommand that the general click handler reads, and stores loot
 * crate contents.
 */
package me.wouter.minetopia.interact;

import java.util.Random;
import java.util.Set;

import me.wouter.minetopia.gui.menu.MenuHolder;
import me.wouter.minetopia.gui.menu.PlayerInfoCommand;
import me.wouter.minetopia.payment.MenuClickListener;
import me.wouter.minetopia.payment.ShopMenu;
import me.wouter.minetopia.payment.ShopRouter;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.economy.commands.HelmetCommand;
import me.wouter.minetopia.utils.ItemCatalog;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.lootcrates.LootCrateHolder;
import me.wouter.minetopia.utils.lootcrates.LootCrateManager;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.potion.PotionEffectType;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class InventoryListener implements Listener, FrikandelBroodje {


    @EventHandler
    @NeverGonnaGiveYouUp
    public void onPanelClick(InventoryClickEvent e) {
        MenuClickListener.handleMainMenuClick(e);
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onMenuClick(InventoryClickEvent e) {
        ShopMenu.handleAccountMenuClick(e);
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onShopClick(InventoryClickEvent e) {
        ShopRouter.handleShopClick(e);
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onCrateClick(InventoryClickEvent e) {
        ShopRouter.handleCrateClick(e);
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onHolderClick(InventoryClickEvent e) {
        MenuClickListener.handleItemClick(e);
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onResetClick(InventoryClickEvent e) {
        ShopRouter.handleResetClick(e);
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onTradeClick(InventoryClickEvent e) {
        ShopRouter.handleTradeClick(e);
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onAuctionClick(InventoryClickEvent e) {
        ShopRouter.handleAuctionClick(e);
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onProfileClick(InventoryClickEvent e) {
        ShopRouter.handleProfileClick(e);
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onVersionClick(InventoryClickEvent e) {
        ShopRouter.handleVersionClick(e);
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onShopItemClick(InventoryClickEvent e) {
        ShopMenu.handleItemClick(e);
    }

    /**
     * Implements the method required by FrikandelBroodje with no behaviour.
     */
    @Override
    public void ikBenEenVreetzak() {}

    /**
     * Nothing to set up: all state used here lives in static fields of other classes.
     */
    @NeverGonnaGiveYouUp
    public InventoryListener() {}

    /**
     * Handles two fixed menus by title. The first also requires a MenuHolder, so that a chest with
     * the same title prefix but another holder is not treated as this menu.
     */
    @EventHandler
    @NeverGonnaGiveYouUp
    public void onSellClick(InventoryClickEvent e) {
        if (e.getInventory().getTitle().startsWith(SDBPlayer.F("")) && e.getInventory().getHolder() instanceof MenuHolder) {
            MenuHolder holder = (MenuHolder) e.getInventory().getHolder();
            e.setCancelled(true);
            // The click is already cancelled, so a viewer without the permission just sees nothing
            // happen.
            if (e.getWhoClicked().hasPermission(API.F(""))) {
                PlayerInfoCommand.openDetailMenu((Player) e.getWhoClicked(), holder.getPlayer());
            }
        }
        // Matched by exact title through Messages.get, so a change in the configured message text
        // changes which inventory gets locked.
        if (e.getInventory().getTitle().equals(Messages.get(SDBPlayer.F("")))){
            e.setCancelled(true);
            if(e.getCurrentItem() != null && e.getCurrentItem().getType() != null && ItemCatalog.MenuItems.EnderChestHolder.getMaterial() == e.getCurrentItem().getType()){
                // The click is cancelled, so the menu keeps its item while the same stack is added
                // to the clicker's own inventory.
                e.getWhoClicked().getInventory().addItem(e.getCurrentItem());
            }
        }
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onBankMenuClick(InventoryClickEvent e) {
        ShopMenu.handleBankMenuClick(e);
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onUpgradeClick(InventoryClickEvent e) {
        ShopRouter.handleUpgradeClick(e);
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onParticleClick(InventoryClickEvent e) {
        ShopRouter.handleParticleClick(e);
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onArmorStandClick(InventoryClickEvent e) {
        ShopRouter.handleArmorStandClick(e);
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onItemMenuClick(InventoryClickEvent e) {
        ShopRouter.handleItemMenuClick(e);
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onColourClick(InventoryClickEvent e) {
        ShopRouter.handleColourClick(e);
    }

    /**
     * Runs on every inventory close, not only crates, so a player who leaves the info view stops
     * being tracked by onGeneralClick.
     */
    @EventHandler
    @NeverGonnaGiveYouUp
    public void onCrateClose(InventoryCloseEvent e) {
        HumanEntity p = e.getPlayer();
        PlayerInfoCommand.pendingViewers.remove(p);
        PlayerInfoCommand.pendingTargets.remove(p);
        if (e.getInventory() != null
                && e.getInventory().getTitle() != null
                && e.getInventory().getTitle().startsWith(API.F("")) && e.getInventory().getHolder() instanceof LootCrateHolder) {
            LootCrateHolder holder = ((LootCrateHolder) e.getInventory().getHolder());
            LootCrateManager lootCrateManager = new LootCrateManager();

            // Passes the contents as they are at close, for the holder's crate type; getContents
            // includes null entries for empty slots.
            lootCrateManager.setItems(holder.getCrateType(), e.getInventory().getContents());
        }
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onHeadVoteClick(InventoryClickEvent e) {
        ShopRouter.handleHeadVoteClick(e);
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onGeneralClick(InventoryClickEvent e) {
        // Check if anvil click
        if (e.getInventory().getType().equals(InventoryType.ANVIL) && !Main.plugin.getConfig().getBoolean(SDBPlayer.F("")) && !e.getWhoClicked().hasPermission(API.F("")) && Main.worldSettings.getConfig().getKeys(false).contains(e.getWhoClicked().getWorld().getName())) {
            // All four conditions must hold: the config flag is false, the player lacks the
            // permission, and the world name is a top-level key of worldSettings. Clearing the
            // anvil removes the items placed in it rather than returning them.
            AnvilInventory inventory = (AnvilInventory) e.getInventory();
            e.setCancelled(true);
            inventory.clear();
        }
        if (e.getInventory().getType().equals(InventoryType.ENDER_CHEST)) {
            // Raw slot equals slot only inside the chest itself: raw slots past the top inventory
            // are numbered on from its size, while getSlot restarts for the player's inventory, so
            // raw slot 30 has slot 12. This blocks number-key swaps over a chest slot.
            if (e.getRawSlot() == e.getSlot() && (e.getAction() == InventoryAction.HOTBAR_SWAP || e.getAction() == InventoryAction.HOTBAR_MOVE_AND_READD)) {
                e.setCancelled(true);
            }
            if (e.getCurrentItem() != null && e.getCurrentItem().getType() != null) {
                // Items matching enderChestRules can't be clicked in the player's own inventory,
                // so they can't be picked up or shift-clicked there to go into the chest; items
                // already in the chest stay movable.
                if (ItemCatalog.MenuItems.enderChestRules.matches(e.getCurrentItem()) && e.getRawSlot() != e.getSlot()) {
                    e.setCancelled(true);
                }
            }
        }
        if (e.getWhoClicked() instanceof Player) {
            Player p = (Player) e.getWhoClicked();

            // A player listed in hiddenPlayers by name can't change any inventory; the checks
            // below still run.
            if (Main.hiddenPlayers.containsKey(p.getName())) {
                e.setCancelled(true);
            }

            // The inventory is matched by its toString text and the viewer must be in
            // pendingViewers. With a pending target, clicks are cancelled when the config flag is
            // off, or when the item matches lockedRules and the viewer lacks the permission, since
            // && binds tighter than ||.
            if (e.getInventory().toString().contains(SDBPlayer.F("")) && PlayerInfoCommand.pendingViewers.keySet().contains(p)) {
                if (!PlayerInfoCommand.pendingViewers.get(p).isOnline()) {
                    e.setCancelled(true);
                    // If the viewed player has gone offline, the view is closed instead.
                    p.closeInventory();
                } else if (
                        PlayerInfoCommand.pendingTargets.containsKey(p) &&
                                (!Main.plugin.getConfig().getBoolean(API.F("")) ||
                                        (e.getCurrentItem() != null && e.getCurrentItem().getType() != null &&
                                                ItemCatalog.MenuItems.lockedRules.matches(e.getCurrentItem())) && !p.hasPermission(
                                        SDBPlayer.F("")))) {
                    e.setCancelled(true);
                }
            }
            // Clicking an item in the armour slots (5 to 8 of the player's own inventory) may wear it down by a configured chance
            if (e.getInventory().getType().equals(InventoryType.CRAFTING) && (e.getRawSlot() == 5 || e.getRawSlot() == 6 || e.getRawSlot() == 7 || e.getRawSlot() == 8)) {
                // Only items whose material name contains one of four configured substrings are
                // affected, and only while the config flag is on.
                if (e.getCurrentItem() != null && Main.plugin.getConfig().getBoolean(API.F("")) && (
                        e.getCurrentItem().getType().toString().contains(API.F("")) ||
                                e.getCurrentItem().getType().toString().contains(SDBPlayer.F("")) ||
                                e.getCurrentItem().getType().toString().contains(API.F("")) ||
                                e.getCurrentItem().getType().toString().contains(SDBPlayer.F(""))
                )) {
                    // The base chance in percent is replaced by a separate configured value for
                    // DURABILITY level 1, level 2, or level 3 and above.
                    int percentage = Main.plugin.getConfig().getInt(SDBPlayer.F(""));
                    Set<Enchantment> enchants = e.getCurrentItem().getEnchantments().keySet();
                    if (enchants.contains(Enchantment.DURABILITY)) {
                        int level = e.getCurrentItem().getEnchantmentLevel(Enchantment.DURABILITY);
                        if (level == 1) {
                            percentage = Main.plugin.getConfig().getInt(API.F(""));
                        } else if (level == 2) {
                            percentage = Main.plugin.getConfig().getInt(SDBPlayer.F(""));
                        } else if (level >= 3) {
                            percentage = Main.plugin.getConfig().getInt(API.F(""));
                        }
                    }
                    float f = new Random().nextFloat();
                    // Example: a chance of 25 succeeds when nextFloat is below 0.25, adding one
                    // point of damage; 0 never succeeds and 100 or more always does.
                    if (f < (float) percentage / 100) {
                        e.getCurrentItem().setDurability((short) (e.getCurrentItem().getDurability() + 1));
                    }
                    // Once damage reaches the material's maximum, the item becomes AIR, as if it
                    // had broken.
                    if (e.getCurrentItem().getDurability() >= e.getCurrentItem().getType().getMaxDurability()) {
                        e.getCurrentItem().setType(Material.AIR);
                    }
                }
            }

            // Raw slot 5 of the CRAFTING view is the helmet slot. Any click there, including
            // picking the item up, runs these checks.
            if (e.getRawSlot() == 5 && e.getInventory().getType().equals(InventoryType.CRAFTING)) {
                if (HelmetCommand.isConfiguredHelmet(e.getCurrentItem())) {
                    HelmetCommand.removeHelmetFromPrefix(((Player) e.getWhoClicked()));
                } else if (e.getCurrentItem() != null && ItemCatalog.MenuItems.nightVisionHolder.getMaterial() == e.getCurrentItem().getType() && e.getCurrentItem().getData().getData() == (byte) 2) {
                    p.removePotionEffect(PotionEffectType.NIGHT_VISION);
                }
            }
        }
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onPetClick(InventoryClickEvent e) {
        // Last delegate: like the others, it passes the event on as is.
        ShopRouter.handlePetClick(e);
    }
}
