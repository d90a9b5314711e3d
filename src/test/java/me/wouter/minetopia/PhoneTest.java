package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.commands.groups.GroupAdminCommand;
import me.wouter.minetopia.commands.groups.GroupInfoCommand;
import me.wouter.minetopia.data.files.DataFiles;
import me.wouter.minetopia.menu.ranking.ContactListener;
import me.wouter.minetopia.menu.ranking.PendingAction;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.holder.MenuHolder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The phone. Its commands work when the main config's switch (its erased key "") is on; every sub-command word is "",
// so three arguments give a player a number, two open a number's phone and one lists the numbers. A number is stored as
// the player's value (kept under the player's id alone) and registered to the player in the phone contacts under the
// number itself, where the number's contacts are kept too. Every message is "", so each value put into it goes between
// every character of the text so far. The phone's menus answer clicks through ContactListener: the main menu leads to
// the contacts (slot 11), the two lists (12, 13) and closes (22); each menu leads back (49). The line a player chats
// after choosing to add a contact or to text one always holds the erased word that cancels it, so it is taken and
// dropped: adding a contact and texting cannot be reached.
class PhoneTest extends PluginTestBase {

    Player alice;
    Player bob;

    @BeforeEach
    void twoPlayersAndTheSwitchOn() {
        // what players chat next outlives a server in one JVM
        ContactListener.pendingActions.clear();
        // Main.instance's config is the main config, so this is the switch the phone commands
        // read.
        Main.instance.getConfig().set("", true);
        alice = server.join("alice");
        alice.setOp(true);
        bob = server.join("bob");
    }

    /**
     * Three arguments: give the named player this number.
     */
    void giveNumber(String name, String number) {
        new GroupInfoCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", name, number});
    }

    /**
     * Two arguments: open the phone of this number.
     */
    void openPhone(String number) {
        new GroupInfoCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", number});
    }

    /**
     * Every phone menu's holder carries its type and the number it belongs to.
     */
    MenuHolder openMenu() {
        return (MenuHolder) alice.getOpenInventory().getTopInventory().getHolder();
    }

    // The number is added to the player's list under that key too, so the value listed is the list "[0612]".
    @Test
    void aPlayerIsGivenANumberWhichIsListedAndWhosePhoneOpens() {
        giveNumber("bob", "0612");
        // The number is added to bob's list and registered to bob's id in the phone contacts.
        assertEquals(Collections.singletonList("0612"), PlayerData.getStringList(bob, ""));
        assertEquals(bob.getUniqueId().toString(), Main.config.getConfig().getString("0612"));
        // One argument lists everyone's stored value.
        new GroupInfoCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        // alice is listed too: joining gave her the default value under that key, the switch's "true"
        assertEquals(Arrays.asList("0612b0612o0612b0612", "alicetaliceraliceualiceealice", "bob[bob0bob6bob1bob2bob]bob"),
                alice.getMessages());

        int sent = alice.getMessages().size();
        openPhone("0612");
        Inventory phone = alice.getOpenInventory().getTopInventory();
        assertEquals(27, phone.getSize());
        assertEquals("0612", openMenu().getKey());
        assertEquals(MenuHolder.MenuType.MAIN, openMenu().getType());
        // Slot 11 leads to the contacts, 12 and 13 to the two lists, 22 closes.
        assertEquals(Arrays.asList(Material.WRITABLE_BOOK, Material.PLAYER_HEAD, Material.SKELETON_SKULL, Material.BARRIER),
                Arrays.asList(phone.getItem(11).getType(), phone.getItem(12).getType(), phone.getItem(13).getType(),
                        phone.getItem(22).getType()));
        // Opening a phone sends no message.
        assertEquals(sent, alice.getMessages().size());
    }

    @Test
    void aNumberThatIsNoNumberOrNobodysTheConsoleAndTheSwitchOffAreRefused() {
        giveNumber("bob", "0612");
        // A number with letters is refused: bob's list keeps only 0612.
        giveNumber("bob", "o6l2");
        assertEquals(Collections.singletonList("0612"), PlayerData.getStringList(bob, ""));
        // 0613 is registered to nobody, so no phone opens.
        openPhone("0613");
        assertNull(alice.getOpenInventory());
        int logged = log.size();
        // The console is refused with one logged line.
        new GroupInfoCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[] {"", "0612"});
        assertEquals(Collections.singletonList(""), log.subList(logged, log.size()));
        Main.instance.getConfig().set("", false);
        openPhone("0612");
        assertNull(alice.getOpenInventory());
        // The giving message, then one "" for each of the three refusals.
        assertEquals(Arrays.asList("0612b0612o0612b0612", "", "", ""), alice.getMessages());
    }

    @Test
    void theMainMenuLeadsToTheContactsAndBothListsAndBackAndCloses() {
        giveNumber("bob", "0612");
        openPhone("0612");

        // server.click goes through the plugin's registered listener, as a real click would.
        server.click(alice, 11);
        Inventory contacts = alice.getOpenInventory().getTopInventory();
        assertEquals(MenuHolder.MenuType.CONTACTS, openMenu().getType());
        assertEquals("0612", openMenu().getKey());
        assertEquals(54, contacts.getSize());
        // Slot 45 is the button that adds a contact; 49 leads back.
        assertEquals(Material.LIME_WOOL, contacts.getItem(45).getType());
        assertEquals(Material.ARROW, contacts.getItem(49).getType());
        // No contacts yet, so the first slot is empty.
        assertNull(contacts.getItem(0));
        server.click(alice, 49);
        assertEquals(MenuHolder.MenuType.MAIN, openMenu().getType());

        server.click(alice, 12);
        assertEquals(MenuHolder.MenuType.RANKING_PAGE, openMenu().getType());
        assertEquals(Material.ARROW, alice.getOpenInventory().getTopInventory().getItem(49).getType());
        assertNull(alice.getOpenInventory().getTopInventory().getItem(0));
        server.click(alice, 49);
        server.click(alice, 13);
        assertEquals(MenuHolder.MenuType.TOP_LIST, openMenu().getType());
        assertEquals("0612", openMenu().getKey());
        assertNull(alice.getOpenInventory().getTopInventory().getItem(0));
        server.click(alice, 49);
        assertEquals(MenuHolder.MenuType.MAIN, openMenu().getType());
        assertEquals("0612", openMenu().getKey());

        // an empty slot does nothing
        server.click(alice, 0);
        assertEquals(MenuHolder.MenuType.MAIN, openMenu().getType());
        server.click(alice, 22);
        assertNull(alice.getOpenInventory());
        // Only the message from giving the number; moving through the menus sends none.
        assertEquals(1, alice.getMessages().size());
    }

    @Test
    void choosingToAddAContactTakesTheNextChatLine() {
        giveNumber("bob", "0612");
        openPhone("0612");
        server.click(alice, 11);

        // Choosing to add a contact closes the menu and waits for alice's next chat line, keyed by
        // her id.
        server.click(alice, 45);
        assertNull(alice.getOpenInventory());
        assertEquals(PendingAction.ActionType.ADD_CONTACT, ContactListener.pendingActions.get(alice.getUniqueId()).getType());
        server.chat(alice, "0613");
        server.tick(1); // the line is answered on the main thread
        // The line is taken and the wait dropped, so the registration is unchanged and bob gets
        // nothing.
        assertFalse(ContactListener.pendingActions.containsKey(alice.getUniqueId()));
        assertEquals(bob.getUniqueId().toString(), Main.config.getConfig().getString("0612"));
        assertEquals(Collections.emptyList(), bob.getMessages());
        assertEquals(Arrays.asList("", ""), alice.getMessages().subList(1, 3));

        // With nothing waiting, chat reaches other players as usual.
        server.chat(alice, "hello");
        assertEquals(Collections.singletonList("<alice> hello"), bob.getMessages());
    }

    // A contact cannot be added by chat, so one is put in the phone contacts under the phone's number (in the place of
    // the owner's registration): the number 0613, registered to carol.
    @Test
    void aContactIsShownClickedToTextAndShiftClickedToRemove() {
        Player carol = server.join("carol");
        giveNumber("bob", "0612");
        giveNumber("carol", "0613");
        // This replaces bob's registration of 0612 with a contact list holding 0613.
        Main.config.getConfig().set("0612", Arrays.asList("0613"));
        openPhone("0612");
        server.click(alice, 11);
        Inventory contacts = alice.getOpenInventory().getTopInventory();
        assertEquals(Material.PLAYER_HEAD, contacts.getItem(0).getType());
        // The head's name is the number then the player; the lore is "", the name, the number.
        assertEquals("0613carol", contacts.getItem(0).getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("", "carol", "0613"), contacts.getItem(0).getItemMeta().getLore());

        // A plain click on a contact waits for a text from 0612 to 0613 and closes the menu.
        server.click(alice, 0);
        assertNull(alice.getOpenInventory());
        PendingAction text = ContactListener.pendingActions.get(alice.getUniqueId());
        assertEquals(PendingAction.ActionType.SEND_SMS, text.getType());
        assertEquals("0613", text.getTarget());
        assertEquals("0612", text.getOwner());
        server.chat(alice, "hi");
        server.tick(1); // the line is answered on the main thread
        assertFalse(ContactListener.pendingActions.containsKey(alice.getUniqueId()));
        // The text line is taken and dropped; carol gets nothing.
        assertEquals(Collections.emptyList(), carol.getMessages());

        // The contacts are opened again because texting closed the menu.
        openPhone("0612");
        server.click(alice, 11);
        // true makes this a shift click, which removes the contact.
        InventoryClickEvent shiftClick = new InventoryClickEvent(alice, alice.getOpenInventory().getTopInventory(), 0, true);
        // Called through the plugin manager so the registered listener gets it.
        server.getPluginManager().callEvent(shiftClick);
        assertEquals(Collections.emptyList(), Main.config.getConfig().getStringList("0612"));
        assertEquals(Arrays.asList("", "", "0613"), alice.getMessages().subList(2, 5));
        // The click is cancelled so the head stays in the menu.
        assertTrue(shiftClick.isCancelled());
    }

    // The providers the phone's texts are charged by, kept by the group admin command. Every sub-command word is "",
    // so two arguments always create one (deleting one, setting its price and adding a member cannot be reached) and
    // one lists them. A provider's price and members are kept under its name alone: the members, written last, are
    // left, "" (so price 0 and no members).
    @Test
    void theGroupAdminCommandCreatesAndListsProviders() {
        new GroupAdminCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "t"});
        // A new provider is written under its name with the value "".
        assertEquals("", DataFiles.storage.getConfig().getString("t"));
        // Creating the same name again leaves a single key, shown by the key check below.
        new GroupAdminCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "t"});
        new GroupAdminCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        // An unknown word gets a "" reply and creates nothing.
        new GroupAdminCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"x"});
        assertEquals(Collections.singleton("t"), DataFiles.storage.getConfig().getKeys(false));
        Main.instance.getConfig().set("", false);
        // Switched off, creating is refused.
        new GroupAdminCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "u"});
        assertFalse(DataFiles.storage.getConfig().contains("u"));
        // The list line is "" with "t", then 0 twice: "t", "0t0", "000t000".
        assertEquals(Arrays.asList("", "", "000t000", "", ""), alice.getMessages());
    }
}
