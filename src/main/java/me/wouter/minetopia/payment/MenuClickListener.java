/*
 * Routes clicks in a set of player-inspection menus to the action each slot or item stands for.
 * Each handler first tests the open inventory's title against a built prefix, cancels the click so
 * items cannot be taken out, and reads the inspected player from the MenuHolder behind the
 * inventory. handleMainMenuClick covers two menus: one that opens the target's inventory, ender
 * chest or detail menu, and a second whose slots open admin menus behind permission checks.
 * handleItemClick reads values stored on the clicked item to write player data, page through
 * rewards or go back.
 */
package me.wouter.minetopia.payment;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountMenus;
import me.wouter.minetopia.gui.menu.DecoratedMenu;
import me.wouter.minetopia.gui.menu.MenuHolder;
import me.wouter.minetopia.gui.menu.PlayerInfoCommand;
import me.wouter.minetopia.gui.menu.PlayerStatsMenu;
import me.wouter.minetopia.gui.menu.RewardMenu;
import me.wouter.minetopia.gui.menu.RewardMenus;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.reset.PlayerReset;
import me.wouter.minetopia.utils.ItemCatalog.ItemDecorator;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.player.PlayerHelper;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class MenuClickListener implements FrikandelBroodje {
    @NeverGonnaGiveYouUp
    public MenuClickListener() {}

    /**
     * Empty implementation of the interface method; calling it has no effect.
     */
    @Override
    public void ikBenEenVreetzak() {}

    /**
     * Clicks in inventories whose title matches neither prefix are left untouched, and clicks on
     * unlisted slots in a matching menu are cancelled but do nothing else.
     */
    @NeverGonnaGiveYouUp
    public static void handleMainMenuClick(InventoryClickEvent event) {
        // Both the title and the built prefix pass through replaceAll before startsWith, so the
        // match is made on the altered text rather than the raw title.
        if (event.getInventory().getTitle().replaceAll(SDBPlayer.F(""), "").startsWith(API.F("") + Messages.colorize(SDBPlayer.F("")).replaceAll(API.F(""), "").replaceAll(SDBPlayer.F(""), ""))) {
            event.setCancelled(true);
            Player viewer = (Player) event.getWhoClicked();
            // The cast assumes every inventory with this title was made with a MenuHolder; any
            // other holder throws ClassCastException here.
            OfflinePlayer target = ((MenuHolder) event.getInventory().getHolder()).getPlayer();
            // Slot 13 opens the target's live inventory, but not when the target is the viewer;
            // that click falls through and is only cancelled.
            if (event.getSlot() == 13) {
                if (!target.getName().equals(viewer.getName())) {
                    if (target.isOnline()) {
                        viewer.sendMessage(Messages.format(viewer, API.F("")).replaceAll(SDBPlayer.F(""), target.getName()));
                        // Casting to Player is valid only because isOnline was checked just above.
                        viewer.openInventory(((Player) target).getInventory());
                        // Records the viewer against the target in the shared
                        // PlayerInfoCommand.pendingViewers map once the inventory is open.
                        PlayerInfoCommand.pendingViewers.put(viewer, (Player) target);
                    } else {
                        viewer.sendMessage(Messages.format(viewer, API.F("")));
                    }
                    return;
                }
            } else if (event.getSlot() == 16) {
                // Unlike slot 13, the ender chest opens even when the viewer inspects themself.
                if (target.isOnline()) {
                    viewer.sendMessage(Messages.format(viewer, SDBPlayer.F("")).replaceAll(API.F(""), target.getName()));
                    viewer.openInventory(((Player) target).getEnderChest());
                } else {
                    viewer.sendMessage(Messages.format(viewer, SDBPlayer.F("")));
                }
                return;
            } else if (event.getSlot() == 10) {
                // Slot 10 switches to the detail menu for the same target.
                PlayerInfoCommand.openDetailMenu(viewer, target);
                return;
            }
        } else if (event.getInventory().getTitle().replaceAll(API.F(""), "").startsWith(SDBPlayer.F("") + Messages.colorize(API.F("")).replaceAll(SDBPlayer.F(""), "").replaceAll(API.F(""), ""))) {
            event.setCancelled(true);
            Player viewer = (Player) event.getWhoClicked();
            OfflinePlayer target = ((MenuHolder) event.getInventory().getHolder()).getPlayer();
            // Slots 11 to 16 each check a permission before opening their menu; a viewer without
            // it only receives a message.
            if (event.getSlot() == 11) {
                if (viewer.hasPermission(SDBPlayer.F(""))) {
                    viewer.openInventory(DecoratedMenu.createMenu(viewer, target));
                } else {
                    viewer.sendMessage(API.F(""));
                }
                return;
            } else if (event.getSlot() == 12) {
                if (viewer.hasPermission(SDBPlayer.F(""))) {
                    viewer.openInventory(RewardMenus.openPlayerMenu(viewer, target));
                } else {
                    viewer.sendMessage(API.F(""));
                }
                return;
            } else if (event.getSlot() == 13) {
                if (viewer.hasPermission(SDBPlayer.F(""))) {
                    // The stats and account menus need a live Player, so an offline target gets a
                    // message instead of a cast.
                    if (target.isOnline()) {
                        PlayerStatsMenu.openStatsMenu(viewer, (Player) target);
                    } else {
                        viewer.sendMessage(Messages.format(viewer, API.F("")));
                    }
                } else {
                    viewer.sendMessage(SDBPlayer.F(""));
                }
                return;
            } else if (event.getSlot() == 14) {
                if (viewer.hasPermission(API.F(""))) {
                    if (target.isOnline()) {
                        AccountMenus.openMainMenu(viewer, (Player) target);
                    } else {
                        viewer.sendMessage(Messages.format(viewer, SDBPlayer.F("")));
                    }
                } else {
                    viewer.sendMessage(API.F(""));
                }
                return;
            } else if (event.getSlot() == 15) {
                if (viewer.hasPermission(SDBPlayer.F(""))) {
                    // A new PlayerReset is made per click, and its overview menu accepts the
                    // target even when offline.
                    new PlayerReset().openOverviewMenu(viewer, target);
                } else {
                    viewer.sendMessage(API.F(""));
                }
                return;
            } else if (event.getSlot() == 16) {
                // Slot 16 acts only if both config flags are true; otherwise the click is
                // cancelled with no message at all, not even the permission one.
                if (Main.instance.getConfig().getBoolean(SDBPlayer.F("")) && Main.instance.getConfig().getBoolean(API.F(""))) {
                    if (viewer.hasPermission(SDBPlayer.F(""))) {
                        viewer.openInventory(RewardMenu.createMenu(viewer, target));
                    } else {
                        viewer.sendMessage(API.F(""));
                    }
                    return;
                }
            } else if (event.getSlot() == 22) {
                // Slot 22 goes to the simple menu with no permission check.
                PlayerInfoCommand.openSimpleMenu(viewer, target);
                return;
            }
        }
    }

    /**
     * Picks its action from the clicked item rather than the slot: the material name or the
     * MenuItems kind decides the branch, and values read with ItemDecorator.readValue carry the
     * rank, page or number to apply to the target's data.
     */
    @NeverGonnaGiveYouUp
    public static void handleItemClick(InventoryClickEvent event) {
        if (event.getInventory().getTitle().replaceAll(SDBPlayer.F(""), "").startsWith(Messages.colorize(API.F("")).replaceAll(SDBPlayer.F(""), "").replaceAll(API.F(""), ""))) {
            event.setCancelled(true);
            OfflinePlayer player = ((MenuHolder) event.getInventory().getHolder()).getPlayer();
            ItemStack clicked = event.getCurrentItem();
            Player viewer = (Player) event.getWhoClicked();
            // An empty slot gives a null item; the click was already cancelled above, so returning
            // here leaves nothing changed.
            if (clicked == null) {
                return;
            }
            // An item counts as a rank choice only if its material name contains the given text
            // and it carries a stored value; that value is then saved as a string in the target's
            // data.
            if (clicked.getType().toString().contains(SDBPlayer.F(""))
                    && ItemDecorator.readValue(clicked, API.F("")) != null) {
                String rank = ItemDecorator.readValue(clicked, SDBPlayer.F("")).toString();
                viewer.sendMessage(Messages.format(viewer, API.F(""))
                        .replaceAll(SDBPlayer.F(""), player.getName())
                        .replaceAll(API.F(""), rank));
                PlayerData.setString(player, SDBPlayer.F(""), rank);

                // Offline targets only have the stored value changed; online ones are also
                // refreshed through PlayerHelper.refresh.
                if (player.isOnline()) {
                    PlayerHelper.refresh((Player) player, false);
                }
            } else if (MenuItems.PAGE.matches(clicked)) {
                if (ItemDecorator.readValue(clicked, API.F("")) != null) {
                    // The stored value is split into two numbers passed in order to
                    // openRewardMenu, e.g. parts "2" and "5" give 2 and 5; a non-numeric part
                    // throws NumberFormatException and a missing second part throws
                    // ArrayIndexOutOfBoundsException.
                    String[] rewardInfo = ItemDecorator.readValue(clicked, SDBPlayer.F("")).toString().split(API.F(""));
                    RewardMenus.openRewardMenu(viewer, player, Integer.valueOf(rewardInfo[0]), Integer.valueOf(rewardInfo[1]));
                    return;
                }
            } else if (MenuItems.NUMBER.matches(clicked)) {
                if (ItemDecorator.readValue(clicked, SDBPlayer.F("")) != null) {
                    // The number comes from the item's stored value, not its stack size, and is
                    // saved as an int on the target.
                    int amount = Integer.valueOf(ItemDecorator.readValue(clicked, API.F("")).toString());
                    viewer.sendMessage(Messages.format(viewer, SDBPlayer.F(""))
                            .replaceAll(API.F(""), player.getName())
                            .replaceAll(SDBPlayer.F(""), String.valueOf(amount)));
                    PlayerData.setInt(player, API.F(""), amount);

                    if (player.isOnline()) {
                        PlayerHelper.refresh((Player) player, false);
                    }
                    return;
                }
            } else if (MenuItems.COUNTER.matches(clicked) || MenuItems.CLEAR.matches(clicked)) {
                // A counter stores its stack size, so a stack of 5 stores 5; the clear item always
                // stores 0 whatever its size.
                int value = clicked.getAmount();

                if (MenuItems.CLEAR.matches(clicked)) value = 0;
                viewer.sendMessage(Messages.format(viewer, SDBPlayer.F(""))
                        .replaceAll(API.F(""), player.getName())
                        .replaceAll(SDBPlayer.F(""), String.valueOf(value)));
                PlayerData.setInt(player, API.F(""), value);

                if (player.isOnline()) {
                    PlayerHelper.refresh((Player) player, false);
                }
                return;
            } else if (MenuItems.BACK.matches(clicked)) {
                // A back button carrying a stored value goes to RewardMenus.openPlayerMenu; one
                // without goes to the detail menu.
                if (ItemDecorator.readValue(clicked, SDBPlayer.F("")) != null) {
                    RewardMenus.openPlayerMenu(viewer, player);
                    return;
                } else {
                    PlayerInfoCommand.openDetailMenu(viewer, player);
                    return;
                }
            }
        }
    }
}
