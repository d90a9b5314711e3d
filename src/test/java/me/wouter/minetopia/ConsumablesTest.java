package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.interact.consumables.ConsumableCooldownListener;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// What eating and drinking does in a configured world (consumables.ConsumableListener, ConsumableCooldownListener,
// ConsumeListener), each through the server's consume. Every key is the erased "", so the player's value under "" is
// the one counter each rule adds to, and the main config's "" is at once the list of rewarded materials (its own
// value) and the limit and hours (read as a number, so its default when the own value is a list).
class ConsumablesTest extends PluginTestBase {

    Player alice;

    @BeforeEach
    void inAConfiguredWorld() {
        // the counts outlive a server in one JVM
        ConsumableCooldownListener.cooldowns.clear();
        alice = server.join("alice");
        // The consumable rules apply only in worlds listed in the world settings.
        Main.worldSettings.getConfig().set(alice.getWorld().getName(), true);
    }

    /**
     * The one counter each rule adds to, under the player's shared key.
     */
    int value() {
        return PlayerData.getInt(alice, "");
    }

    // ConsumableListener: a listed food adds two to the player's counter and is eaten; rotten flesh, the item that may
    // not be eaten there, is refused and kept.
    @Test
    void aListedFoodAddsToTheCounterAndRottenFleshIsRefused() {
        Main.plugin.getConfig().set("", Collections.singletonList("BREAD"));
        server.tick(1); // the play-time task's first run adds its minutes to the same erased key
        // before is read after the play-time tick, so those minutes are not counted as the food's
        // two.
        int before = value();
        alice.getInventory().setItemInMainHand(new ItemStack(Material.BREAD, 2));
        assertFalse(server.consume(alice).isCancelled());
        server.tick(1);
        assertEquals(before + 2, value());
        // Two breads in hand, one eaten, so one is left.
        assertEquals(1, alice.getInventory().getItemInMainHand().getAmount());

        alice.getInventory().setItemInMainHand(new ItemStack(Material.ROTTEN_FLESH, 2));
        assertTrue(server.consume(alice).isCancelled());
        assertEquals(2, alice.getInventory().getItemInMainHand().getAmount());
        assertEquals(before + 2, value());
        assertEquals(Collections.emptyList(), alice.getMessages());
    }

    // ConsumableListener: an apple, the food refill, adds a hundred.
    @Test
    void anAppleRefillsAHundred() {
        int before = value();
        alice.getInventory().setItemInMainHand(new ItemStack(Material.APPLE));
        assertFalse(server.consume(alice).isCancelled());
        // An apple adds a hundred, and the single apple is used up.
        assertEquals(before + 100, value());
        assertEquals(Material.AIR, alice.getInventory().getItemInMainHand().getType());
    }

    // ConsumableListener: the intoxicating drink is logged as a punishment, the player told and confused.
    @Test
    void theIntoxicatingDrinkConfusesAndIsRecorded() {
        alice.getInventory().setItemInMainHand(new ItemStack(Material.POTION));
        assertFalse(server.consume(alice).isCancelled());
        assertTrue(alice.hasPotionEffect(PotionEffectType.CONFUSION));
        assertEquals(Collections.singletonList(""), alice.getMessages());
        // The punishment is recorded under the player's id followed by the shared key.
        assertFalse(wouter.is.cool.storage.PunishmentStore.getInstance().getConfig().getStringList(alice.getUniqueId() + "").isEmpty());
        // Drinking leaves the glass bottle in hand.
        assertEquals(Material.GLASS_BOTTLE, alice.getInventory().getItemInMainHand().getType());
    }

    // ConsumableListener: a fall that does more than two points of damage breaks a leg (told, counted); a lower one
    // does nothing.
    @Test
    void aHighFallBreaksALegAndALowOneDoesNot() {
        int before = value();
        // A fall of 10 breaks a leg: one message and one added to the counter. A fall of 5 adds
        // neither.
        server.fall(alice, 10);
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertEquals(before + 1, value());

        server.fall(alice, 5);
        assertEquals(1, alice.getMessages().size());
        assertEquals(before + 1, value());
    }

    // ConsumableCooldownListener: with a limit of one, the second listed food before the clear is refused, the
    // player told and the food kept.
    @Test
    void theSecondRewardedFoodPastTheLimitIsRefused() {
        Main.plugin.getConfig().set("", Collections.singletonList("BREAD"));
        // The key's own value is the list, so the limit read as a number falls back on this
        // default of 1.
        Main.plugin.getConfig().addDefault("", 1);
        alice.getInventory().setItemInMainHand(new ItemStack(Material.BREAD, 3));
        assertFalse(server.consume(alice).isCancelled());
        // This is the second of three breads. It is refused, so one eaten leaves 2.
        PlayerItemConsumeEvent second = server.consume(alice);
        assertTrue(second.isCancelled());
        assertEquals(2, alice.getInventory().getItemInMainHand().getAmount());
        assertEquals(Collections.singletonList(""), alice.getMessages());
        // The refused food does not raise the count past 1.
        assertEquals(Integer.valueOf(1), ConsumableCooldownListener.cooldowns.get(alice.getUniqueId()));
    }

    // ConsumeListener: a lasting consumable sets the hours left to the configured hours and tells the player them;
    // one more, with the hours already at least that, changes nothing.
    @Test
    void aLastingConsumableSetsTheHoursButNeverShortensThem() {
        Main.plugin.getConfig().set("", Collections.singletonList("BREAD"));
        // The hours read as a number come from this default of 50.
        Main.plugin.getConfig().addDefault("", 50);
        alice.getInventory().setItemInMainHand(new ItemStack(Material.BREAD, 3));
        server.consume(alice);
        // The counter is set to the 50 hours.
        assertEquals(50, value());
        assertEquals(Collections.singletonList("50"), alice.getMessages());

        server.consume(alice);
        // The hours are already 50, so they are not set again, and the listed food's two make 52.
        // No new message is sent.
        assertEquals(52, value());
        assertEquals(Arrays.asList("50"), alice.getMessages());
    }
}
