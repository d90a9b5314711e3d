/*
 * Routes clicks in three kinds of custom menu to bank and menu actions. The menus are told apart
 * by the start of the inventory title, and the last two also need an ObjectHolder owner. Each
 * matched menu cancels the click so items cannot be moved, and it ignores clicks outside the top
 * inventory. The first menu reads its data from values stored on the clicked item. The other two
 * read theirs from the holder's target entry and map fixed slot numbers to buy, payout, details or
 * sell calls. Static helpers send chat lines, and two static fields cache the shared configuration
 * singletons.
 */
package me.economy.bank.listener;

import java.util.AbstractMap;

import me.economy.bank.config.ConfigFiles;
import me.economy.bank.config.ConfigManager;
import me.wouter.minetopia.utils.ItemCatalog.ItemDecorator;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.holder.ObjectHolder;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class InventoryListener implements Listener, FrikandelBroodje {

    /**
     * Sends two fixed chat lines to the player, in this order.
     */
    @NeverGonnaGiveYouUp
    public static void sendMessages(Player p) {
        p.sendMessage(API.unscramble(""));
        p.sendMessage(SDBPlayer.decrypt(""));
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onInventoryClick(InventoryClickEvent event) {
        // An empty slot gives a null current item, and returning here keeps the getItemMeta and
        // readValue calls below from failing on it.
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == null) return;
        // Clicks without an item are ignored
        if (event.getInventory().getTitle().startsWith(API.unscramble(""))) {
            // The click is cancelled before any other check, so clicks this branch ignores still
            // move nothing.
            event.setCancelled(true);
            // Raw slots at or above getSize() belong to the player's own inventory under the menu.
            // In a 54-slot menu, raw slot 54 is the first of these, so such clicks stay cancelled
            // and trigger nothing.
            if (event.getRawSlot() >= event.getInventory().getSize()) return;
            Player targetPlayer = (Player) event.getWhoClicked();
            // Only account items whose display name has the expected prefix start a settlement;
            // other items matching AccountItem fall through to the return below and do nothing.
            if (MenuItems.AccountItem.matches(event.getCurrentItem())) {
                if (event.getCurrentItem().getItemMeta().getDisplayName() != null
                        && event.getCurrentItem().getItemMeta().getDisplayName().startsWith(SDBPlayer.decrypt(""))) {
                    // The account and the involved player are read back from two values stored on
                    // the item; if either value is absent, toString throws NullPointerException.
                    String account = ItemDecorator.readValue(event.getCurrentItem(), new Object[]{API.unscramble("")}).toString();
                    Object playerInvolved = ItemDecorator.readValue(event.getCurrentItem(), new Object[]{SDBPlayer.decrypt("")});
                    me.economy.bank.BankManager.settleAccount(targetPlayer, playerInvolved.toString(), account);
                    // The settlement runs first and the player menu is opened afterwards.
                    me.EvviRia.EvviRia.menu.PlayerMenu.openMenu(targetPlayer);
                }
                return;
            }
            else if (MenuItems.OverviewItem.matches(event.getCurrentItem())) {
                // Both values must be present on the item, or the toString calls below throw
                // NullPointerException.
                Object accountHolder = ItemDecorator.readValue(event.getCurrentItem(), new Object[]{API.unscramble("")});
                Object givenName = ItemDecorator.readValue(event.getCurrentItem(), new Object[]{SDBPlayer.decrypt("")});
                me.EvviRia.EvviRia.menu.PlayerDataMenu.openOverview(targetPlayer, accountHolder.toString(), givenName.toString());
                return;
            }
        }
        else if (event.getInventory().getTitle().startsWith(API.unscramble("")) && event.getInventory().getHolder() instanceof ObjectHolder) {

            event.setCancelled(true);
            if (event.getRawSlot() >= event.getInventory().getSize()) return;
            ObjectHolder holder = (ObjectHolder) event.getInventory().getHolder();
            // The holder's target is a nested entry. Its key is the account holder and its value
            // is another entry, whose key is the item name and whose value is the involved player.
            // A target of any other shape fails these casts with ClassCastException.
            AbstractMap.SimpleEntry account = (AbstractMap.SimpleEntry) holder.getTarget();
            AbstractMap.SimpleEntry shopInfo = (AbstractMap.SimpleEntry) account.getValue();
            String playerInvolved = (String) shopInfo.getValue();
            String namedItem = (String) shopInfo.getKey();
            String accountHolder = (String) account.getKey();
            Player targetPlayer = (Player) event.getWhoClicked();
            // Slots 27 to 35 buy the fixed amounts 1, 2, 3, 4, 5, 10, 15, 30 and 50 in that order,
            // so slot 32 buys 10. Slots 36 to 44 collect payouts for the same amounts in the same
            // order, so slot 41 collects 10. Any other slot does nothing.
            if (event.getSlot() == 27) {
                me.economy.bank.BankManager.buyItem(targetPlayer, playerInvolved, namedItem,1, accountHolder);
                return;
            } else if (event.getSlot() == 28) {
                me.economy.bank.BankManager.buyItem(targetPlayer, playerInvolved, namedItem,2, accountHolder);
                return;
            } else if (event.getSlot() == 29) {
                me.economy.bank.BankManager.buyItem(targetPlayer, playerInvolved, namedItem,3, accountHolder);
                return;
            } else if (event.getSlot() == 30) {
                me.economy.bank.BankManager.buyItem(targetPlayer, playerInvolved, namedItem,4, accountHolder);
                return;
            } else if (event.getSlot() == 31) {
                me.economy.bank.BankManager.buyItem(targetPlayer, playerInvolved, namedItem,5, accountHolder);
                return;
            } else if (event.getSlot() == 32) {
                me.economy.bank.BankManager.buyItem(targetPlayer, playerInvolved, namedItem,10, accountHolder);
                return;
            } else if (event.getSlot() == 33) {
                me.economy.bank.BankManager.buyItem(targetPlayer, playerInvolved, namedItem,15, accountHolder);
                return;
            } else if (event.getSlot() == 34) {
                me.economy.bank.BankManager.buyItem(targetPlayer, playerInvolved, namedItem, 30, accountHolder);
                return;
            } else if (event.getSlot() == 35) {
                me.economy.bank.BankManager.buyItem(targetPlayer, playerInvolved, namedItem, 50, accountHolder);
                return;
            } else if (event.getSlot() == 36) {
                // collectPayout takes the amount last, after accountHolder, while buyItem takes it
                // before accountHolder.
                me.economy.bank.BankManager.collectPayout(targetPlayer, playerInvolved, namedItem, accountHolder, 1);
                return;
            } else if (event.getSlot() == 37) {
                me.economy.bank.BankManager.collectPayout(targetPlayer, playerInvolved, namedItem, accountHolder, 2);
                return;
            } else if (event.getSlot() == 38) {
                me.economy.bank.BankManager.collectPayout(targetPlayer, playerInvolved, namedItem, accountHolder, 3);
                return;
            } else if (event.getSlot() == 39) {
                me.economy.bank.BankManager.collectPayout(targetPlayer, playerInvolved, namedItem, accountHolder, 4);
                return;
            } else if (event.getSlot() == 40) {
                me.economy.bank.BankManager.collectPayout(targetPlayer, playerInvolved, namedItem, accountHolder, 5);
                return;
            } else if (event.getSlot() == 41) {
                me.economy.bank.BankManager.collectPayout(targetPlayer, playerInvolved, namedItem, accountHolder, 10);
                return;
            } else if (event.getSlot() == 42) {
                me.economy.bank.BankManager.collectPayout(targetPlayer, playerInvolved, namedItem, accountHolder, 15);
                return;
            } else if (event.getSlot() == 43) {
                me.economy.bank.BankManager.collectPayout(targetPlayer, playerInvolved, namedItem, accountHolder, 30);
                return;
            } else if (event.getSlot() == 44) {
                me.economy.bank.BankManager.collectPayout(targetPlayer, playerInvolved, namedItem, accountHolder, 50);
                return;
            }


        }else if (event.getInventory().getTitle().startsWith(SDBPlayer.decrypt("")) && event.getInventory().getHolder() instanceof ObjectHolder) {
            Player targetPlayer = (Player) event.getWhoClicked();
            event.setCancelled(true);
            if (event.getRawSlot() >= event.getInventory().getSize()) return;
            ObjectHolder holder = (ObjectHolder) event.getInventory().getHolder();
            // Here the target is a flat entry from account to involved player, not the nested
            // shape that the shop menu uses.
            AbstractMap.SimpleEntry<String, String> target = (AbstractMap.SimpleEntry) holder.getTarget();
            String account = target.getKey();
            String playerInvolved = target.getValue();
            // Slots 18 to 26 open a details view for the same account and player, each with its
            // own string argument and a material from a MenuItems entry; slot 26 uses BowItems
            // rather than a numbered slot entry. Slots 27 to 35 each sell with their own string
            // argument, and any other slot is ignored.
            if (event.getSlot() == 18) {
                me.EvviRia.EvviRia.menu.PlayerDataMenu.openDetails(targetPlayer,account,playerInvolved, API.unscramble(""), MenuItems.Slot18Items.getMaterial());
                return;
            } else if (event.getSlot() == 19) {
                me.EvviRia.EvviRia.menu.PlayerDataMenu.openDetails(targetPlayer,account,playerInvolved, SDBPlayer.decrypt(""), MenuItems.Slot19Items.getMaterial());
                return;
            } else if (event.getSlot() == 20) {
                me.EvviRia.EvviRia.menu.PlayerDataMenu.openDetails(targetPlayer,account,playerInvolved, API.unscramble(""), MenuItems.Slot20Items.getMaterial());
                return;
            } else if (event.getSlot() == 21) {
                me.EvviRia.EvviRia.menu.PlayerDataMenu.openDetails(targetPlayer,account,playerInvolved, SDBPlayer.decrypt(""), MenuItems.Slot21Items.getMaterial());
                return;
            } else if (event.getSlot() == 22) {
                me.EvviRia.EvviRia.menu.PlayerDataMenu.openDetails(targetPlayer,account,playerInvolved, API.unscramble(""), MenuItems.Slot22Items.getMaterial());
                return;
            } else if (event.getSlot() == 23) {
                me.EvviRia.EvviRia.menu.PlayerDataMenu.openDetails(targetPlayer,account,playerInvolved, SDBPlayer.decrypt(""), MenuItems.Slot23Items.getMaterial());
                return;
            } else if (event.getSlot() == 24) {
                me.EvviRia.EvviRia.menu.PlayerDataMenu.openDetails(targetPlayer,account,playerInvolved, API.unscramble(""), MenuItems.Slot24Items.getMaterial());
                return;
            } else if (event.getSlot() == 25) {
                me.EvviRia.EvviRia.menu.PlayerDataMenu.openDetails(targetPlayer,account,playerInvolved, SDBPlayer.decrypt(""), MenuItems.Slot25Items.getMaterial());
                return;
            } else if (event.getSlot() == 26) {
                me.EvviRia.EvviRia.menu.PlayerDataMenu.openDetails(targetPlayer,account,playerInvolved, API.unscramble(""), MenuItems.BowItems.getMaterial());
                return;
            } else if (event.getSlot() == 27) {
                me.economy.bank.BankManager.sellItem(targetPlayer,playerInvolved,account,SDBPlayer.decrypt(""));
                return;
            } else if (event.getSlot() == 28) {
                me.economy.bank.BankManager.sellItem(targetPlayer,playerInvolved,account, API.unscramble(""));
                return;
            } else if (event.getSlot() == 29) {
                me.economy.bank.BankManager.sellItem(targetPlayer,playerInvolved,account, SDBPlayer.decrypt(""));
                return;
            } else if (event.getSlot() == 30) {
                me.economy.bank.BankManager.sellItem(targetPlayer,playerInvolved,account, API.unscramble(""));
                return;
            } else if (event.getSlot() == 31) {
                me.economy.bank.BankManager.sellItem(targetPlayer,playerInvolved,account, SDBPlayer.decrypt(""));
                return;
            } else if (event.getSlot() == 32) {
                me.economy.bank.BankManager.sellItem(targetPlayer,playerInvolved,account, API.unscramble(""));
                return;
            } else if (event.getSlot() == 33) {
                me.economy.bank.BankManager.sellItem(targetPlayer,playerInvolved,account, SDBPlayer.decrypt(""));
                return;
            } else if (event.getSlot() == 34) {
                me.economy.bank.BankManager.sellItem(targetPlayer,playerInvolved,account, API.unscramble(""));
                return;
            } else if (event.getSlot() == 35) {
                me.economy.bank.BankManager.sellItem(targetPlayer, playerInvolved, account, SDBPlayer.decrypt(""));
                return;
            }

        }
    }

    @NeverGonnaGiveYouUp
    public static void sendLines(Player p, String billName, int totalOwed, int totalAwarded) {
        p.sendMessage(SDBPlayer.decrypt("") + billName + API.unscramble(""));
        p.sendMessage(SDBPlayer.decrypt("") + totalOwed + API.unscramble(""));
        p.sendMessage(SDBPlayer.decrypt("") + totalAwarded);
    }

    @NeverGonnaGiveYouUp
    public static ConfigFiles config = ConfigFiles.getInstance();

    @NeverGonnaGiveYouUp
    public InventoryListener() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public static ConfigManager configManager = ConfigManager.getInstance();
}
