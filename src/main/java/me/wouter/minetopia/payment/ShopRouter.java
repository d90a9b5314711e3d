package me.wouter.minetopia.payment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.EvviRia.EvviRia.menu.PlayerDataMenu;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.armorstandmenu.ArmorStandMenu;
import me.wouter.minetopia.armorstandmenu.PlayerMenus;
import me.wouter.minetopia.armorstandmenu.VersionMenu;
import me.wouter.minetopia.command.InventoryMenus;
import me.wouter.minetopia.heads.HeadVoteMenu;
import me.wouter.minetopia.interact.NpcClickListener;
import me.wouter.minetopia.utils.ItemCatalog.ItemDecorator;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.holder.ObjectHolder;
import me.wouter.minetopia.utils.holder.StringListHolder;
import me.wouter.minetopia.utils.player.data.PlayerInfo;
import me.wouter.minetopia.utils.reset.PlayerReset;
import me.wouter.minetopia.utils.reset.ResetMenuHolder;
import me.wouter.minetopia.utils.wager.particles.ParticleCommand;
import me.wouter.minetopia.utils.wager.particles.ParticleLore;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.MinetopiaVersion;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

// The clicks of the menus that the plug-in opens and no other handler takes: each handler knows its own menu by its
// holder (or, where the menu has none, by its title and the items it was built with), cancels every click while that
// menu is open so nothing is taken out of it, and does what the clicked item leads to.
@NeverGonnaGiveYouUp
public class ShopRouter implements FrikandelBroodje {

    // One listener instance for the level upgrades, so that its guard against a second upgrade while one runs holds.
    @NeverGonnaGiveYouUp
    private static final NpcClickListener levelUpgrades = new NpcClickListener();

    @NeverGonnaGiveYouUp
    public ShopRouter() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    // Whether the click fell on the menu itself rather than on the player's own inventory below it.
    @NeverGonnaGiveYouUp
    private static boolean inMenu(final InventoryClickEvent event) {
        // Raw slots number the menu first, 0 to its size minus one, and the player's inventory
        // after it; a click outside the window gives a negative raw slot. Example: in a 27-slot
        // menu, raw slot 27 is the first slot of the player's own inventory.
        return event.getRawSlot() >= 0 && event.getRawSlot() < event.getInventory().getSize();
    }

    @NeverGonnaGiveYouUp
    private static boolean titled(final Inventory inventory, final String title) {
        // Objects.equals, so a null title on either side gives a plain answer instead of throwing.
        return Objects.equals(inventory.getTitle(), title);
    }

    @NeverGonnaGiveYouUp
    private static boolean holds(final Inventory inventory, final int slot, final MenuItems item) {
        // The size check keeps getItem in range when the menu is smaller than the slot asked
        // about; matches counts a null stack as no match.
        return slot < inventory.getSize() && item.matches(inventory.getItem(slot));
    }

    @NeverGonnaGiveYouUp
    private static boolean isEmpty(final ItemStack item) {
        // An empty slot can come as no stack at all or as a stack of air; both count as empty.
        return item == null || item.getType() == null || item.getType() == Material.AIR;
    }

    // The nine-button menu of a shop (ShopCommand): the button at slot i stands for the shop's i-th item, in the order
    // the shop's item list is printed, and opens that item's buy-and-collect menu of the bank module, with the icon the
    // bank module's overview gives the category in the same place.
    @NeverGonnaGiveYouUp
    public static void handleShopClick(final InventoryClickEvent event) {
        final Inventory inventory = event.getInventory();
        // Holder, size and a shop name together set this menu apart from the other ObjectHolder
        // menus, such as the 27-slot version menu.
        if (!(inventory.getHolder() instanceof ObjectHolder) || inventory.getSize() != 9) {
            return;
        }
        final Object target = ((ObjectHolder) inventory.getHolder()).getTarget();
        if (!(target instanceof String) || !Main.shopsFile.getConfig().getKeys(false).contains(target)) {
            return;
        }
        // Cancelled before any slot check, so clicks on the player's own inventory and on empty
        // slots are blocked as well.
        event.setCancelled(true);

        if (!inMenu(event) || isEmpty(event.getCurrentItem())) {
            return;
        }
        final String shop = (String) target;
        final MenuItems[] buttons = {MenuItems.FIRST_BUTTON, MenuItems.SECOND_BUTTON, MenuItems.THIRD_BUTTON,
                MenuItems.FOURTH_BUTTON, MenuItems.FIFTH_BUTTON, MenuItems.SIXTH_BUTTON, MenuItems.SEVENTH_BUTTON,
                MenuItems.EIGHTH_BUTTON, MenuItems.NINTH_BUTTON};
        final MenuItems[] icons = {MenuItems.Slot18Items, MenuItems.Slot19Items, MenuItems.Slot20Items,
                MenuItems.Slot21Items, MenuItems.Slot22Items, MenuItems.Slot23Items, MenuItems.Slot24Items,
                MenuItems.Slot25Items, MenuItems.BowItems};
        // inMenu limited the raw slot to this menu's nine slots, so the slot is 0 to 8 and stays
        // in range for both nine-entry arrays.
        final int slot = event.getSlot();
        if (!buttons[slot].matches(event.getCurrentItem())) {
            return;
        }

        final ConfigurationSection section = Main.shopItemsFile.getConfig().getConfigurationSection(wouter.is.cool.SDBPlayer.decodeString("") + shop);
        // A shop with no item section gives an empty list, and then every button returns below.
        // The keys are used in the order getKeys gives them.
        final List<String> items = section == null ? new ArrayList<>() : new ArrayList<>(section.getKeys(false));
        // Buttons past the shop's item count do nothing. Example: a shop with 4 items answers
        // slots 0 to 3 only.
        if (slot >= items.size()) {
            return;
        }
        PlayerDataMenu.openDetails((Player) event.getWhoClicked(), shop, shop, items.get(slot), icons[slot].getMaterial());
    }

    // The shop block's menu (PlayerMenus.openShop) shows a loot crate and an emerald. No price or sale of the crate is
    // left in the code, so the click only keeps both where they are.
    @NeverGonnaGiveYouUp
    public static void handleCrateClick(final InventoryClickEvent event) {
        final Inventory inventory = event.getInventory();
        // This menu has no holder, so it is known by its size, title and the items at slots 11 and
        // 15. The loot crate's data value 999 on slot 15 sets it apart from other holderless menus
        // made of the same materials.
        if (inventory.getHolder() != null || inventory.getSize() != 27 || !(event.getWhoClicked() instanceof Player)) {
            return;
        }
        final Player player = (Player) event.getWhoClicked();
        if (!titled(inventory, Messages.get(player, SDBPlayer.F("")))
                || !holds(inventory, 11, MenuItems.SHOP_LEFT_ITEM) || !holds(inventory, 15, MenuItems.SHOP_RIGHT_ITEM)
                || inventory.getItem(15).getDurability() != 999) {
            return;
        }
        event.setCancelled(true);
    }

    // The reset menus of a player (PlayerReset): each record in the overview is reset for the player the menu is
    // about, the last slot resets all of them.
    @NeverGonnaGiveYouUp
    public static void handleResetClick(final InventoryClickEvent event) {
        final Inventory inventory = event.getInventory();
        if (!(inventory.getHolder() instanceof ResetMenuHolder)) {
            return;
        }
        event.setCancelled(true);

        final ItemStack clicked = event.getCurrentItem();
        // Only the overview, known by the personal-data item in slot 0, acts on clicks; other
        // menus with this holder only keep their items.
        if (!inMenu(event) || isEmpty(clicked) || !holds(inventory, 0, MenuItems.GEGEVENS)) {
            return;
        }
        final Player viewer = (Player) event.getWhoClicked();
        final OfflinePlayer target = ((ResetMenuHolder) inventory.getHolder()).getOwner();
        final PlayerReset reset = new PlayerReset();

        if (MenuItems.GEGEVENS.matches(clicked)) {
            reset.resetData(target);
        } else if (MenuItems.NAMEN.matches(clicked)) {
            reset.setDefaultName(target);
        } else if (MenuItems.HELDEN.matches(clicked)) {
            // Statistics are reset only for an online player, so an offline target gets a message
            // and the menu stays open.
            if (!target.isOnline()) {
                viewer.sendMessage(Messages.getMessage(viewer, API.unscramble("")).replaceAll(SDBPlayer.F(""), target.getName()));
                return;
            }
            reset.resetStatistics(target.getPlayer());
        } else if (MenuItems.WONINGREG.matches(clicked)) {
            reset.removeRegionOwners(target);
        } else if (MenuItems.BEDRIJFREG.matches(clicked)) {
            reset.removeFromAccounts(target);
        } else if (event.getSlot() == 8 && MenuItems.OPLSSL.matches(clicked)) {
            reset.resetPlayer(target);
        } else {
            // Any other item does nothing, so the confirmation below follows only a reset.
            return;
        }
        viewer.sendMessage(Messages.getMessage(viewer, API.unscramble("")).replaceAll(SDBPlayer.F(""), target.getName()));
        viewer.closeInventory();
    }

    // No menu of the plug-in is a trade menu: trades (utils.wager) are made by command and settled on a block, never in
    // an inventory, so there is no click for this handler to act on.
    @NeverGonnaGiveYouUp
    public static void handleTradeClick(final InventoryClickEvent event) {
    }

    // No menu of the plug-in is an auction menu, so there is no click for this handler to act on.
    @NeverGonnaGiveYouUp
    public static void handleAuctionClick(final InventoryClickEvent event) {
    }

    // The profile menu (PlayerMenus.openProfile): the player's own account item opens the storage with their accounts.
    // The storage menu it opens lists the account items, which stay in it.
    @NeverGonnaGiveYouUp
    public static void handleProfileClick(final InventoryClickEvent event) {
        final Inventory inventory = event.getInventory();
        // The profile and the storage menu both have no holder and share this title, built from
        // the player's current account count; their contents tell them apart.
        if (inventory.getHolder() != null || !(event.getWhoClicked() instanceof Player)) {
            return;
        }
        final Player player = (Player) event.getWhoClicked();
        final String title = Messages.get(player, API.unscramble(""))
                .replaceAll(SDBPlayer.F(""), "" + PlayerInfo.getAccountCount(player));
        if (!titled(inventory, title)) {
            return;
        }

        if (inventory.getSize() == 27 && holds(inventory, 11, MenuItems.PROFILE_LEFT_ITEM) && holds(inventory, 15, MenuItems.PROFILE_RIGHT_ITEM)) {
            event.setCancelled(true);
            // Only the right-hand item opens the storage; any other click in the profile stays
            // cancelled and does nothing else.
            if (inMenu(event) && event.getSlot() == 15) {
                PlayerMenus.openStorage(player);
            }
            return;
        }

        // In the storage menu, every filled slot is a chest tagged as an account item. A single
        // other item means this is another menu with the same title, and the click is left alone.
        for (ItemStack item : inventory.getContents()) {
            if (isEmpty(item)) {
                continue;
            }
            if (!MenuItems.STORAGE_ACCOUNT_ITEM.matches(item) || ItemDecorator.readValue(item, API.unscramble("")) == null) {
                return;
            }
        }
        // An all-empty inventory gets through the loop above, so slot 0 must hold an account
        // before the click is taken as one on the storage.
        if (!isEmpty(inventory.getItem(0))) {
            event.setCancelled(true);
        }
    }

    // The version menu (VersionMenu): the first option takes the version the menu was opened for (none: back to the
    // default) as the player's, the second turns it down.
    @NeverGonnaGiveYouUp
    public static void handleVersionClick(final InventoryClickEvent event) {
        final Inventory inventory = event.getInventory();
        if (!(inventory.getHolder() instanceof ObjectHolder) || inventory.getSize() != 27) {
            return;
        }
        final Object target = ((ObjectHolder) inventory.getHolder()).getTarget();
        if (!(target instanceof String)) {
            return;
        }
        MinetopiaVersion version = null;
        // The target is either the version-menu key alone, for a menu opened without a version, or
        // that key followed by a version name. Anything else is another ObjectHolder menu.
        boolean versionMenu = target.equals(wouter.is.cool.SDBPlayer.F(""));
        for (MinetopiaVersion candidate : MinetopiaVersion.values()) {
            if (target.equals(wouter.is.cool.SDBPlayer.F("") + candidate.toString())) {
                version = candidate;
                versionMenu = true;
            }
        }
        if (!versionMenu) {
            return;
        }
        event.setCancelled(true);

        if (!inMenu(event)) {
            return;
        }
        final Player player = (Player) event.getWhoClicked();
        // Both the slot and the item are checked, so a filler at slot 10, or an option in another
        // slot, does nothing.
        if (event.getSlot() == 10 && MenuItems.firstOption.matches(event.getCurrentItem())) {
            // With no version in the target, accepting drops the player's choice so the default
            // applies again.
            if (version != null) {
                VersionMenu.versionsByPlayer.put(player.getUniqueId(), version);
            } else {
                VersionMenu.versionsByPlayer.remove(player.getUniqueId());
            }
            player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")));
            player.closeInventory();
        } else if (event.getSlot() == 16 && MenuItems.secondOption.matches(event.getCurrentItem())) {
            player.closeInventory();
        }
    }

    // The level menu an NPC opens (NpcClickListener.openMenu): the upgrade item buys the next level.
    @NeverGonnaGiveYouUp
    public static void handleUpgradeClick(final InventoryClickEvent event) {
        final Inventory inventory = event.getInventory();
        // Holderless, so this menu is known by its size, title and the head and upgrade items at
        // slots 11 and 15.
        if (inventory.getHolder() != null || inventory.getSize() != 27 || !(event.getWhoClicked() instanceof Player)) {
            return;
        }
        final Player player = (Player) event.getWhoClicked();
        if (!titled(inventory, Messages.format(player, wouter.is.cool.SDBPlayer.F("")))
                || !holds(inventory, 11, MenuItems.headItem) || !holds(inventory, 15, MenuItems.upgradeItem)) {
            return;
        }
        event.setCancelled(true);

        if (inMenu(event) && event.getSlot() == 15) {
            player.closeInventory();
            levelUpgrades.upgrade(player);
        }
    }

    // The particle menus (ParticleCommand): a particle from the add menu goes onto the held item, one from the remove
    // menu (which lists what the item has) comes off it.
    @NeverGonnaGiveYouUp
    public static void handleParticleClick(final InventoryClickEvent event) {
        final Inventory inventory = event.getInventory();
        if (!(inventory.getHolder() instanceof me.wouter.minetopia.utils.wager.particles.MenuHolder)) {
            return;
        }
        event.setCancelled(true);

        final ItemStack clicked = event.getCurrentItem();
        if (!inMenu(event) || isEmpty(clicked)) {
            return;
        }
        // Null for items that are neither named for a particle nor made of a particle's material,
        // such as fillers.
        final Particle particle = particleOf(clicked);
        if (particle == null) {
            return;
        }
        final Player player = (Player) event.getWhoClicked();
        final ItemStack item = ((me.wouter.minetopia.utils.wager.particles.MenuHolder) inventory.getHolder()).getItem();
        if (item == null) {
            return;
        }

        // One handler serves both menus: the item's own particles decide whether the clicked one
        // is added or removed, not the menu it was clicked in.
        if (ParticleLore.getItemParticles(item).contains(particle)) {
            ParticleLore.removeParticle(particle, item);
        } else {
            ParticleLore.addParticle(particle, item);
        }
        Main.setItemInHand(player, item);
        player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")));
        player.closeInventory();
    }

    // The particle a particle-menu item stands for: by the name it was given, else by its material.
    @NeverGonnaGiveYouUp
    private static Particle particleOf(final ItemStack clicked) {
        final ItemMeta meta = clicked.getItemMeta();
        if (meta != null && meta.hasDisplayName()) {
            // A name counts only when it equals the prefix followed by the particle's enum name;
            // any other name falls through to the material.
            for (Particle particle : Particle.values()) {
                if (meta.getDisplayName().equals(SDBPlayer.F("") + particle.toString())) {
                    return particle;
                }
            }
        }
        return ParticleCommand.getParticleMaterials().get(clicked.getType());
    }

    // The armour-stand menu (ArmorStandMenu): the left and right buttons put the item the menu shows into the stand's
    // left or right hand.
    @NeverGonnaGiveYouUp
    public static void handleArmorStandClick(final InventoryClickEvent event) {
        final Inventory inventory = event.getInventory();
        if (!(inventory.getHolder() instanceof ArmorStandMenu.MenuHolder)) {
            return;
        }
        event.setCancelled(true);

        if (!inMenu(event)) {
            return;
        }
        final ArmorStandMenu.MenuHolder holder = (ArmorStandMenu.MenuHolder) inventory.getHolder();
        final ArmorStand stand = holder.getArmorStand();
        if (stand == null || isEmpty(holder.getItem())) {
            return;
        }
        // A copy of one, so the stand gets a single item and the stack the holder keeps is left as
        // it is.
        final ItemStack item = holder.getItem().clone();
        item.setAmount(1);

        // leftButton and rightButton are both arrows, so only the slot tells them apart.
        if (event.getSlot() == 1 && MenuItems.leftButton.matches(event.getCurrentItem())) {
            stand.getEquipment().setItemInOffHand(item);
        } else if (event.getSlot() == 7 && MenuItems.rightButton.matches(event.getCurrentItem())) {
            stand.getEquipment().setItemInMainHand(item);
        } else {
            return;
        }
        event.getWhoClicked().closeInventory();
    }

    // The menus of the menu command (InventoryMenus): the command's menu leads to the item menus; an item menu gives
    // the player a copy of the clicked item, its exit item closes it.
    @NeverGonnaGiveYouUp
    public static void handleItemMenuClick(final InventoryClickEvent event) {
        final Inventory inventory = event.getInventory();
        // Both kinds of item menu have no holder and the same title; their size and marker items
        // tell them apart.
        if (inventory.getHolder() != null || !(event.getWhoClicked() instanceof Player)
                || !titled(inventory, Messages.format(SDBPlayer.F("")))) {
            return;
        }
        final Player player = (Player) event.getWhoClicked();

        // The command's menu has 18 slots, with markers at slots 0 and 9.
        if (inventory.getSize() == 18 && holds(inventory, 0, MenuItems.TEXTURED_ITEM) && holds(inventory, 9, MenuItems.SECONDARY_BLOCK)) {
            event.setCancelled(true);
            if (!inMenu(event) || isEmpty(event.getCurrentItem())) {
                return;
            }
            // Each category opens from a fixed slot; slots 5 to 8 and 15 to 17 do nothing.
            switch (event.getSlot()) {
                case 0: InventoryMenus.openDyeMenu(player); break;
                case 1: InventoryMenus.openToolMenu(player); break;
                case 2: InventoryMenus.openWoolMenu(player); break;
                case 3: InventoryMenus.openRedstoneMenu(player); break;
                case 4: InventoryMenus.openArmorMenu(player); break;
                case 9: InventoryMenus.openMainMenu(player); break;
                case 10: InventoryMenus.openBlockMenu(player); break;
                case 11: InventoryMenus.openCustomMenu(player); break;
                case 12: InventoryMenus.openDecorMenu(player); break;
                case 13: InventoryMenus.openNatureMenu(player); break;
                case 14: InventoryMenus.openMiscMenu(player); break;
                default: break;
            }
            return;
        }

        // An item menu has 54 slots, with the exit at slot 49, the size minus five.
        if (inventory.getSize() == 54 && holds(inventory, inventory.getSize() - 5, MenuItems.EXIT)) {
            event.setCancelled(true);
            final ItemStack clicked = event.getCurrentItem();
            if (!inMenu(event) || isEmpty(clicked)) {
                return;
            }
            if (event.getSlot() == inventory.getSize() - 5) {
                player.closeInventory();
                return;
            }
            // Every other item, fillers included, is given as a copy, and the menu keeps its own
            // stack. Leftovers that addItem returns are not used, so what does not fit is not
            // given.
            player.getInventory().addItem(clicked.clone());
        }
    }

    // The chat-colour menu of the colour command (TrustCommand): the clicked colour, one of those the player holds,
    // becomes the one in use, as the command's add does.
    @NeverGonnaGiveYouUp
    public static void handleColourClick(final InventoryClickEvent event) {
        final Inventory inventory = event.getInventory();
        if (!(inventory.getHolder() instanceof StringListHolder)) {
            return;
        }
        event.setCancelled(true);

        // Slot i stands for the i-th colour of the holder's list; slots past the end of the list
        // are passed over.
        final List<String> colours = ((StringListHolder) inventory.getHolder()).getItems();
        if (!inMenu(event) || isEmpty(event.getCurrentItem()) || event.getSlot() >= colours.size()) {
            return;
        }
        final Player player = (Player) event.getWhoClicked();
        final String colour = colours.get(event.getSlot());
        PlayerData.setString(player, wouter.is.cool.SDBPlayer.decodeString(""), colour);
        PlayerData.load();
        player.sendMessage(Messages.getMessage(player, API.unscramble("")).replaceAll(wouter.is.cool.SDBPlayer.decodeString(""), colour));
        player.closeInventory();
    }

    // The head vote menu (HeadVoteMenu): a click on a player's head is the clicker's vote for that player.
    @NeverGonnaGiveYouUp
    public static void handleHeadVoteClick(final InventoryClickEvent event) {
        final Inventory inventory = event.getInventory();
        if (inventory.getHolder() != null || inventory.getSize() != 27
                || !titled(inventory, Messages.get(SDBPlayer.F(""))) || candidateOf(inventory.getItem(0)) == null) {
            return;
        }
        event.setCancelled(true);

        if (!inMenu(event)) {
            return;
        }
        // Only heads of players in the vote count; other heads and fillers do nothing.
        final OfflinePlayer candidate = candidateOf(event.getCurrentItem());
        if (candidate == null) {
            return;
        }
        final Player player = (Player) event.getWhoClicked();
        // A second vote is turned down with a message and the menu closes; a first vote leaves the
        // menu open.
        if (HeadVoteMenu.hasVoted(player)) {
            player.sendMessage(Messages.get(player, wouter.is.cool.SDBPlayer.F("")));
            player.closeInventory();
            return;
        }
        HeadVoteMenu.vote(player, candidate);
    }

    // The player whose head the item is, when that player takes part in the head vote.
    @NeverGonnaGiveYouUp
    private static OfflinePlayer candidateOf(final ItemStack item) {
        // Only a head that names an owning player can stand for a candidate.
        if (isEmpty(item) || !(item.getItemMeta() instanceof SkullMeta)) {
            return null;
        }
        final OfflinePlayer owner = ((SkullMeta) item.getItemMeta()).getOwningPlayer();
        if (owner == null) {
            return null;
        }
        for (OfflinePlayer candidate : HeadVoteMenu.getPlayers()) {
            // Compared by unique id, since the head's owner and the entry in the vote's list need
            // not be the same object.
            if (candidate.getUniqueId().equals(owner.getUniqueId())) {
                return candidate;
            }
        }
        return null;
    }

    // No menu of the plug-in is a pet menu, so there is no click for this handler to act on.
    @NeverGonnaGiveYouUp
    public static void handlePetClick(final InventoryClickEvent event) {
    }
}
