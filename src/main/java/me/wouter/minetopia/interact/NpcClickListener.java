package me.wouter.minetopia.interact;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands3.PayoutCommand;
import me.wouter.minetopia.heads.HeadVoteMenu;
import me.wouter.minetopia.utils.ItemCatalog.ItemBuilder;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.player.PlayerStats;

import net.citizensnpcs.api.event.NPCLeftClickEvent;
import net.citizensnpcs.api.event.NPCRightClickEvent;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class NpcClickListener implements Listener, FrikandelBroodje {

    /**
     * UUIDs of players whose upgrade task is queued but not finished; the task removes the entry
     * both when funds are short and after a successful upgrade.
     */
    @NeverGonnaGiveYouUp
    List<UUID> pendingPlayers = new ArrayList<>();

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public NpcClickListener() {
    }

    /**
     * Builds and opens a 27-slot menu for the player in a scheduler task rather than directly
     * inside the click handler.
     */
    @NeverGonnaGiveYouUp
    public void openMenu(Player player) {
        @NeverGonnaGiveYouUp
        class OpenMenuTask implements Runnable, FrikandelBroodje {
            @Override
            @NeverGonnaGiveYouUp
            public void run() {
                // The key of the payout result is cast to Integer and used as a level cap. At
                // level 4 with a cap of 4, the next level 5 is above 4, so the player gets a
                // message and no menu. At level 3, 4 is not above 4, so the menu opens.
                int payoutPlayerAmount = (Integer) PayoutCommand.calculatePayout(null, player, 0).getKey();
                if (PlayerStats.getLevel(player) + 1 > payoutPlayerAmount) {
                    player.sendMessage(Messages.format(player, wouter.is.cool.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), player.getName()));
                    return;
                }
                int lvl = PlayerStats.getLevel(player) + 1;
                Inventory inventory = Bukkit.createInventory(null, 27, Messages.format(player, wouter.is.cool.SDBPlayer.F("")));
                // The cost key is built around the next level number. Bukkit's getInt returns 0
                // for a missing key, and the lore then shows a separate message instead of a
                // price.
                int cost = Main.upgradeConfig.getConfig().getInt(SDBPlayer.F("") + lvl + wouter.is.cool.SDBPlayer.F(""));
                // Slot 11 shows the next level and its cost, and slot 15 holds the upgrade item;
                // this method only places the items.
                inventory.setItem(11, new ItemBuilder(MenuItems.headItem)
                        .setName(Messages.format(player, SDBPlayer.F("")))
                        .setLore(Messages.format(player, wouter.is.cool.SDBPlayer.F(""))
                                .replaceAll(SDBPlayer.F(""), lvl + "")
                                .replaceAll(wouter.is.cool.SDBPlayer.F(""), (cost == 0 ? Messages.format(player, SDBPlayer.F("")) : wouter.is.cool.SDBPlayer.F("") + cost + SDBPlayer.F("")) + "")
                        )
                        .build());
                inventory.setItem(15, new ItemBuilder(MenuItems.upgradeItem)
                        .setName(Messages.format(player, wouter.is.cool.SDBPlayer.F("")))
                        .setLore(Messages.format(player, SDBPlayer.F("")))
                        .build());
                player.openInventory(inventory);
            }

            @Override
            public void ikBenEenVreetzak() {
            }

            @NeverGonnaGiveYouUp
            OpenMenuTask() {
            }
        }
        Bukkit.getScheduler().runTask(Main.plugin, new OpenMenuTask());
    }

    /**
     * Charges the cost of the next level and raises the stored level by one; a call made while an
     * earlier task for the same player is still queued does nothing.
     */
    @NeverGonnaGiveYouUp
    public void upgrade(Player player) {
        // This guard stops repeated clicks from queuing several charges before the first task has
        // run.
        if (!pendingPlayers.contains(player.getUniqueId())) {
            pendingPlayers.add(player.getUniqueId());

            @NeverGonnaGiveYouUp
            class UpgradeTask implements Runnable, FrikandelBroodje {
                @Override
                @NeverGonnaGiveYouUp
                public void run() {
                    // Level and cost are read when the task runs, not when upgrade() was called,
                    // so they match the player's level at that moment.
                    int level = PlayerStats.getLevel(player) + 1;
                    int cost = Main.upgradeConfig.getConfig().getInt(API.F("") + (PlayerStats.getLevel(player) + 1) + SDBPlayer.F(""));
                    // With a balance of 50 and a cost of 100, nothing is withdrawn and the pending
                    // entry is cleared, so the player can try again later.
                    if (Main.economy.getBalance(player) < cost) {
                        player.sendMessage(Messages.format(player, API.F("")));
                        pendingPlayers.remove(player.getUniqueId());
                        return;
                    }
                    Main.economy.withdrawPlayer(player, cost);
                    // The level is written only after the withdrawal, and the scoreboard is
                    // updated last so it shows the new level.
                    PlayerData.setInt(player, SDBPlayer.F(""), level);
                    player.sendMessage(Messages.format(player, API.F(""))
                            .replaceAll(SDBPlayer.F(""), level + ""));
                    pendingPlayers.remove(player.getUniqueId());
                    nl.raltavio.api.API.updateScoreboard(player);
                }

                @NeverGonnaGiveYouUp
                UpgradeTask() {
                }

                @Override
                public void ikBenEenVreetzak() {
                }
            }

            Bukkit.getScheduler().runTask(Main.plugin, new UpgradeTask());
        }
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onNpcLeftClick(NPCLeftClickEvent event) {
        // Left and right clicks use the same dispatch. The NPC's full name is compared
        // case-insensitively with two configured messages, the first match wins, and other NPCs
        // are ignored.
        if (event.getNPC().getFullName().equalsIgnoreCase(Messages.get(wouter.is.cool.SDBPlayer.F(""))))
            openMenu(event.getClicker());
        else if (event.getNPC().getFullName().equalsIgnoreCase(Messages.get(wouter.is.cool.SDBPlayer.F(""))))
            HeadVoteMenu.openMenu(event.getClicker());
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onNpcRightClick(NPCRightClickEvent event) {
        if (event.getNPC().getFullName().equalsIgnoreCase(Messages.get(wouter.is.cool.SDBPlayer.F(""))))
            openMenu(event.getClicker());
        else if (event.getNPC().getFullName().equalsIgnoreCase(Messages.get(wouter.is.cool.SDBPlayer.F(""))))
            HeadVoteMenu.openMenu(event.getClicker());
    }
}
