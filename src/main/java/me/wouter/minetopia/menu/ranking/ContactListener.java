/*
 * Handles clicks in inventories whose holder is a MenuHolder and their follow-up chat input,
 * opening other menus by slot or changing per-owner string lists in Main.config. A click can store
 * a PendingAction in the static pendingActions map, keyed by player UUID, instead of acting at
 * once. The chat handler then takes that player's next chat line as input: it either adds a
 * contact or sends an SMS, which charges a cost, stores the text under the receiver and fires
 * PlayerSentSMSEvent. The map is the only state the two handlers share, and the owner key travels
 * inside each PendingAction so the chat step knows which list to edit.
 */
package me.wouter.minetopia.menu.ranking;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.data.files.DataFiles;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.holder.MenuHolder;
import me.wouter.minetopia.utils.ItemCatalog.ItemFactory;
import me.wouter.minetopia.utils.items.buttons.MoveItem;
import me.wouter.minetopia.utils.items.buttons.RemoveItem;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.events.phone.PlayerSentSMSEvent;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ContactListener implements Listener, FrikandelBroodje {

    /**
     * Holds at most one entry per player, since put replaces any earlier pending action; it is
     * written on the main thread and read from the asynchronous chat thread, so it is a concurrent
     * map.
     */
    @NeverGonnaGiveYouUp
    public static Map<UUID, PendingAction> pendingActions = new ConcurrentHashMap<>();

    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    public ContactListener() {}

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onInventoryClick(InventoryClickEvent event) {
        // Clicks on empty slots return before the holder check, so they are not cancelled.
        if (event.getCurrentItem() == null) {
            return;
        }
        if (!(event.getInventory().getHolder() instanceof MenuHolder)) {
            return;
        } else {
            // Every click in a MenuHolder inventory is cancelled, so no item can be taken out or
            // moved in any of these menus.
            event.setCancelled(true);
            Player player = (Player) event.getWhoClicked();
            MenuHolder.MenuType type = ((MenuHolder) event.getInventory().getHolder()).getType();
            // The holder's key becomes the owner string that is passed to every menu opener and
            // used as the prefix of the config paths below.
            String owner = ((MenuHolder) event.getInventory().getHolder()).getKey().toString();
            if (type == MenuHolder.MenuType.MAIN) {
                // Slots 11, 12 and 13 open the three sub-menus for the same owner, and slot 22
                // closes the inventory.
                if (event.getSlot() == 11) {
                    ContactMenu.openContactsMenu(player, owner);
                }

                if (event.getSlot() == 12) {
                    RankingPageMenu.openRankingPage(player, owner);
                }

                if (event.getSlot() == 13) {
                    TopListMenu.openTopList(player, owner);
                }

                if (event.getSlot() == 22) {
                    player.closeInventory();
                    return;
                }
            } else {
                if (type == MenuHolder.MenuType.CONTACTS) {
                    event.setCancelled(true);

                    // Slots 45 and 49 are where ContactMenu places its add and back buttons; the
                    // add button stores an ADD_CONTACT action with a null target, so the player's
                    // next chat line is read as the contact to add.
                    if (event.getSlot() == 45) {
                        player.closeInventory();
                        player.sendMessage(SDBPlayer.F(""));
                        pendingActions.put(player.getUniqueId(), new PendingAction(null, PendingAction.ActionType.ADD_CONTACT, owner));
                    }

                    if (event.getSlot() == 49) {
                        ContactNavigator.goBack(player, owner);
                    }

                    // Any other slot that holds a skull-type item is treated as a contact entry
                    // built by ContactMenu.
                    if (event.getSlot() != 45 && event.getSlot() != 49) {
                        if (event.getCurrentItem().getType() == ItemFactory.getInstance().getSkull().getType()) {
                            if (!event.isShiftClick()) {
                                // the third lore line holds the contact key
                                String contact = event.getCurrentItem().getItemMeta().getLore().get(2);
                                // replaceAll reads the string from SDBPlayer.F as a regular
                                // expression, not as literal text.
                                contact = contact.replaceAll(SDBPlayer.F(""), "");
                                // A plain click stores a SEND_SMS action aimed at this contact, so
                                // the next chat line becomes the SMS text.
                                pendingActions.put(player.getUniqueId(), new PendingAction(contact, PendingAction.ActionType.SEND_SMS, owner));
                                player.sendMessage(SDBPlayer.F(""));
                                player.closeInventory();
                                return;
                            } else {
                                // A shift-click removes the contact from the owner's list and
                                // saves it, but only if the config has a key equal to the contact;
                                // otherwise only a message is sent.
                                String contact = event.getCurrentItem().getItemMeta().getLore().get(2);
                                contact = contact.replaceAll(SDBPlayer.F(""), "");
                                List<String> contacts = Main.config.getConfig().getStringList(owner + SDBPlayer.F(""));
                                if (Main.config.getConfig().contains(contact)) {
                                    contacts.remove(contact);
                                    Main.config.getConfig().set(owner + SDBPlayer.F(""), contacts);
                                    Main.config.saveConfig();
                                    player.sendMessage(SDBPlayer.F("") + contact);
                                    event.setCancelled(true);
                                } else {
                                    event.setCancelled(true);
                                    player.sendMessage(SDBPlayer.F(""));
                                }
                            }
                        }
                    }
                } else {
                    // The top list and the ranking page share one handler, and slot 49 goes back
                    // as it does in the contacts menu.
                    if (type == MenuHolder.MenuType.TOP_LIST || type == MenuHolder.MenuType.RANKING_PAGE) {
                        event.setCancelled(true);
                        if (event.getSlot() == 49) {
                            ContactNavigator.goBack(player, owner);
                        }

                        if (MoveItem.matches(event.getCurrentItem())) {
                            List<String> contacts = Main.config.getConfig().getStringList(owner + SDBPlayer.F(""));
                            List<String> index = Main.config.getConfig().getStringList(owner + SDBPlayer.F(""));
                            // The first lore line, once stripped, is a 1-based position, so a lore
                            // of "3" picks list index 2; non-numeric text throws
                            // NumberFormatException and a position past the end throws
                            // IndexOutOfBoundsException.
                            index.add(contacts.get(Integer.valueOf(event.getCurrentItem().getItemMeta().getLore().get(0).replaceAll(SDBPlayer.F(""), "")) - 1));
                            // The entry at that position is appended to the second list and
                            // removed from the first, then both lists are written and saved, and
                            // the same menu reopens to show the change.
                            contacts.remove(contacts.get(Integer.valueOf(event.getCurrentItem().getItemMeta().getLore().get(0).replaceAll(SDBPlayer.F(""), "")) - 1));
                            Main.config.getConfig().set(owner + SDBPlayer.F(""), index);
                            Main.config.getConfig().set(owner + SDBPlayer.F(""), contacts);
                            Main.config.saveConfig();
                            player.sendMessage(SDBPlayer.F(""));

                            if (type == MenuHolder.MenuType.TOP_LIST) {
                                TopListMenu.openTopList(player, owner);
                            } else {
                                RankingPageMenu.openRankingPage(player, owner);
                            }
                        } else {
                            if (event.isShiftClick()) {
                                if (RemoveItem.matches(event.getCurrentItem())) {
                                    List<String> contacts = Main.config.getConfig().getStringList(owner + SDBPlayer.F(""));
                                    // Removes the entry at the 1-based position from the first
                                    // lore line, as above, and then reopens the top list.
                                    contacts.remove(contacts.get(Integer.valueOf(event.getCurrentItem().getItemMeta().getLore().get(0).replaceAll(SDBPlayer.F(""), "")) - 1));
                                    Main.config.getConfig().set(owner + SDBPlayer.F(""), contacts);
                                    TopListMenu.openTopList(player, owner);
                                    player.sendMessage(SDBPlayer.F(""));
                                } else {
                                    if (MoveItem.matches(event.getCurrentItem())) {
                                        List<String> contacts = Main.config.getConfig().getStringList(owner + SDBPlayer.F(""));
                                        contacts.remove(contacts.get(Integer.valueOf(event.getCurrentItem().getItemMeta().getLore().get(0).replaceAll(SDBPlayer.F(""), "")) - 1));
                                        Main.config.getConfig().set(owner + SDBPlayer.F(""), contacts);
                                        player.sendMessage(SDBPlayer.F(""));

                                        if (type == MenuHolder.MenuType.TOP_LIST) {
                                            TopListMenu.openTopList(player, owner);
                                        } else {
                                            RankingPageMenu.openRankingPage(player, owner);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.LOW)
    @NeverGonnaGiveYouUp
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        // Only players with a pending action have their chat taken over, and their message is
        // cancelled so it is not broadcast.
        if (pendingActions.containsKey(player.getUniqueId())) {
            event.setCancelled(true);
            // AsyncPlayerChatEvent runs off the main server thread, so the work is scheduled onto
            // it, because the Bukkit API and the config are used there.
            Bukkit.getScheduler().runTask(Main.plugin, new Runnable() {

                @Override
                @NeverGonnaGiveYouUp
                public void run() {
                    // Checks again because the entry may have gone between scheduling and running;
                    // for example, with two chat lines queued back to back, the first run can
                    // remove it.
                    if (!pendingActions.containsKey(player.getUniqueId())) {
                        return;
                    }
                    String owner = pendingActions.get(player.getUniqueId()).getOwner();

                    // A message that contains the text from SDBPlayer.F, compared in lower case,
                    // cancels whatever action is pending.
                    if (event.getMessage().toLowerCase().contains(SDBPlayer.F(""))) {
                        player.sendMessage(SDBPlayer.F(""));
                        pendingActions.remove(player.getUniqueId());
                        return;
                    }

                    if (pendingActions.get(player.getUniqueId()).getType() == PendingAction.ActionType.ADD_CONTACT) {
                        String targetName = event.getMessage().replaceFirst(SDBPlayer.F(""), "");
                        String target = targetName.replaceAll(SDBPlayer.F(""), "");

                        if (target != null) {
                            if (!target.equals("")) {
                                // The name is accepted only if the message starts with the
                                // expected prefix and the config has a key equal to the target; on
                                // failure a message is sent but the action stays pending, so the
                                // player can try again.
                                if (event.getMessage().startsWith(SDBPlayer.F("")) && Main.config.getConfig().contains(target)) {
                                    // An owner cannot add their own key as a contact, and the
                                    // action is cleared.
                                    if (target.equals(owner)) {
                                        player.sendMessage(SDBPlayer.F(""));
                                        pendingActions.remove(player.getUniqueId());
                                        return;
                                    } else {
                                        List<String> contacts = Main.config.getConfig().getStringList(owner + SDBPlayer.F(""));

                                        // A name already in the list is not added twice, but the
                                        // list is still written and saved.
                                        if (!contacts.contains(target)) {
                                            contacts.add(target);
                                        }

                                        Main.config.getConfig().set(owner + SDBPlayer.F(""), contacts);
                                        Main.config.saveConfig();

                                        player.sendMessage(SDBPlayer.F("") + target);
                                        pendingActions.remove(player.getUniqueId());
                                    }
                                } else {
                                    player.sendMessage(SDBPlayer.F(""));
                                    return;
                                }
                            } else {
                                player.sendMessage(SDBPlayer.F(""));
                                return;
                            }
                        } else {
                            player.sendMessage(SDBPlayer.F(""));
                            return;
                        }
                    } else {
                        if (pendingActions.get(player.getUniqueId()).getType() == PendingAction.ActionType.SEND_SMS) {
                            // Sending needs a PlayerData string for this player that differs from
                            // the compared value and also exists as a key in DataFiles.storage;
                            // the cost is read from storage under that key plus a suffix.
                            if (!PlayerData.getString(player, SDBPlayer.F("")).equals(SDBPlayer.F("")) && DataFiles.storage.getConfig().contains(PlayerData.getString(player, SDBPlayer.F("")))) {
                                int cost = DataFiles.storage.getConfig().getInt(PlayerData.getString(player, SDBPlayer.F("")) + SDBPlayer.F(""));

                                // The balance must cover the cost; for example, a balance of 10
                                // and a cost of 3 leaves 7 stored. If the balance is too low, a
                                // message is sent and the action is cleared.
                                if (PlayerData.getInt(player, SDBPlayer.F("")) >= cost) {
                                    PlayerData.setInt(player, SDBPlayer.F(""), PlayerData.getInt(player, SDBPlayer.F("")) - cost);
                                    String receiver = pendingActions.get(player.getUniqueId()).getTarget();
                                    List<String> msgs = Main.config.getConfig().getStringList(receiver + SDBPlayer.F(""));
                                    // The stored entry is the UUID of what
                                    // PendingAction.getContact returns for the owner and player,
                                    // then a separator, then the raw chat text.
                                    msgs.add(PendingAction.getContact(owner, player).getUniqueId() + SDBPlayer.F("") + event.getMessage());
                                    // The action is cleared and the message saved before the event
                                    // fires, so cancelling PlayerSentSMSEvent does not undo the
                                    // charge or the stored SMS.
                                    pendingActions.remove(player.getUniqueId());
                                    Main.config.getConfig().set(receiver + SDBPlayer.F(""), msgs);
                                    Main.config.saveConfig();
                                    player.sendMessage(SDBPlayer.F("") + receiver + SDBPlayer.F(""));

                                    PlayerSentSMSEvent e = new PlayerSentSMSEvent(player, receiver, event.getMessage());
                                    Bukkit.getPluginManager().callEvent(e);

                                    // Cancelling the event only stops the receiver from being
                                    // notified.
                                    if (e.isCancelled()) {
                                        return;
                                    }

                                    OfflinePlayer reciever = PendingAction.getPlayerByPhoneNumber(receiver);

                                    // The receiver is notified only if their phone number resolves
                                    // to a player who is online.
                                    if (reciever != null && reciever.isOnline()) {
                                        Player target = (Player) reciever;
                                        target.sendMessage(SDBPlayer.F("") + PendingAction.getContact(owner, player).getName());
                                    }

                                    return;
                                }

                                player.sendMessage(SDBPlayer.F(""));
                                pendingActions.remove(player.getUniqueId());
                                return;
                            }

                            // If the storage check fails, a message is sent and the pending action
                            // is cleared.
                            player.sendMessage(SDBPlayer.F(""));
                            pendingActions.remove(player.getUniqueId());
                        }
                    }
                }
            });
        }
    }
}
