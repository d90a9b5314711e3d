/*
 * Drives MenuClickListener's two click handlers by hand with built click events. The first handler
 * serves the player-info panel opened by PlayerInfoCommand: clicks on slots 13 and 16 open the
 * target's inventory and ender chest while the target is online, and record the viewer in
 * pendingViewers. For an offline target the panel stays open. The second handler serves the reward
 * menus from RewardMenu and RewardMenus, whose clicks write bob's stored value through PlayerData.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import me.wouter.minetopia.gui.menu.PlayerInfoCommand;
import me.wouter.minetopia.gui.menu.RewardMenu;
import me.wouter.minetopia.gui.menu.RewardMenus;
import me.wouter.minetopia.payment.MenuClickListener;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

// Every title the handlers compare starts with the erased "", so every menu counts as the player-info panel for the
// first handler, and as a reward menu for the second. Messages are "" with the values put between their characters.
class MenuClickListenerTest extends PluginTestBase {

    /**
     * Builds a click on the given slot of the player's open top inventory, with the last argument
     * false rather than a shift click.
     */
    static InventoryClickEvent click(Player player, int slot) {
        return new InventoryClickEvent(player, player.getOpenInventory().getTopInventory(), slot, false);
    }

    @Test
    void thePanelOpensAnOnlinePlayersInventoryEnderChestAndDetails() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        Main.worldSettings.getConfig().set(alice.getWorld().getName(), true);
        new PlayerInfoCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});

        InventoryClickEvent event = click(alice, 13);
        MenuClickListener.handleMainMenuClick(event);
        // The click is cancelled so the panel item is not moved, and alice is then shown bob's own
        // inventory object.
        assertTrue(event.isCancelled());
        assertSame(bob.getInventory(), alice.getOpenInventory().getTopInventory());
        assertSame(bob, PlayerInfoCommand.pendingViewers.get(alice));

        // The panel is opened again because the click on slot 13 replaced it with bob's inventory.
        new PlayerInfoCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        MenuClickListener.handleMainMenuClick(click(alice, 16));
        assertSame(bob.getEnderChest(), alice.getOpenInventory().getTopInventory());
        // the panel's opening message, then one naming bob for each
        assertEquals(Arrays.asList("bob", "bob", "bob", "bob"), alice.getMessages());
    }

    @Test
    void anOfflinePlayersInventoryAndEnderChestAreRefused() {
        Player alice = server.join("alice");
        server.join("bob");
        Main.worldSettings.getConfig().set(alice.getWorld().getName(), true);
        new PlayerInfoCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        Inventory panel = alice.getOpenInventory().getTopInventory();
        // bob quits after the panel was opened, so the panel still names him but both clicks find
        // him offline.
        server.quit("bob");

        MenuClickListener.handleMainMenuClick(click(alice, 13));
        MenuClickListener.handleMainMenuClick(click(alice, 16));
        assertSame(panel, alice.getOpenInventory().getTopInventory());
        // The opening message names bob, and each refused click adds an empty one.
        assertEquals(Arrays.asList("bob", "", ""), alice.getMessages());
    }

    @Test
    void theBlankRewardClearsThePlayersCountAndATaggedRewardIsStored() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        Main.plugin.getConfig().set("", 3);

        // bob starts at 5 so that clearing the count to 0 can be seen.
        PlayerData.setInt(bob, "", 5);
        alice.openInventory(RewardMenu.createMenu(alice, bob));
        // the blank slot clears the count
        MenuClickListener.handleItemClick(click(alice, 10));
        assertEquals(0, PlayerData.getInt(bob, ""));

        // The second menu replaces the reward menu opened above, and the click on its slot 3
        // leaves "3" stored for bob.
        RewardMenus.openPlayerMenu(alice, bob);
        MenuClickListener.handleItemClick(click(alice, 3));
        assertEquals("3", PlayerData.getString(bob, ""));
        // each menu's opening message, then bob's name with the value between its letters
        assertEquals(Arrays.asList("bob", "0b0o0b0", "bob", "3b3o3b3"), alice.getMessages());
    }
}
