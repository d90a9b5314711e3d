/*
 * Keeps a head vote in the shared config from AltConfigHolder, keyed by player UUID. Each
 * registered player has a head name and a vote count, each voter has a voted flag, and a section
 * whose keys are UUIDs lists the registered players. setHeadName registers a player, openMenu
 * shows a 27-slot menu of skulls, vote records one ballot, and reset clears the round. Reads go to
 * the config on each call with nothing cached, and each write is followed by save.
 */
package me.wouter.minetopia.heads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.ItemCatalog.ItemFactory;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.storage.AltConfigHolder;

@NeverGonnaGiveYouUp
public class HeadVoteMenu implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static void openMenu(final Player player) {


        // No menu opens when nobody is registered or for a player whose voted flag is set; each
        // case replies and returns.
        if (getPlayers().size() == 0) {
            player.sendMessage(Messages.get(player, SDBPlayer.F("")));
            return;
        }

        if (hasVoted(player)) {
            player.sendMessage(Messages.get(player, wouter.is.cool.SDBPlayer.F("")));
            return;
        }

        // 27 slots make three rows of nine, and addItem puts each skull in the next free slot in
        // getPlayers order.
        Inventory inventory = Bukkit.createInventory(null, 27, Messages.get(SDBPlayer.F("")));

        // One skull per registered player
        for (OfflinePlayer offlinePlayer : getPlayers()) {
            ItemStack skull = ItemFactory.getInstance().getSkull();
            // The returned meta only takes effect once setItemMeta puts it back on the skull
            // below.
            SkullMeta skullMeta = ItemFactory.getInstance().applyOwner(skull, offlinePlayer);
            String name = offlinePlayer.getName() == null ? SDBPlayer.F("") : offlinePlayer.getName();
            // The name, head name and vote count are filled into both the display name and the
            // single lore line.
            skullMeta.setDisplayName(Messages.get(wouter.is.cool.SDBPlayer.F(""))
                    .replace(SDBPlayer.F(""), name)
                    .replace(wouter.is.cool.SDBPlayer.F(""), getHeadName(offlinePlayer))
                    .replace(SDBPlayer.F(""), getVotes(offlinePlayer) + ""));


            skullMeta.setLore(Arrays.asList(
                            Messages.get(wouter.is.cool.SDBPlayer.F(""))
                                    .replace(SDBPlayer.F(""), name)
                                    .replace(wouter.is.cool.SDBPlayer.F(""), getHeadName(offlinePlayer))
                                    .replace(SDBPlayer.F(""), getVotes(offlinePlayer) + ""))
            );
            skull.setItemMeta(skullMeta);
            inventory.addItem(skull);
        }
        player.openInventory(inventory);
    }

    @NeverGonnaGiveYouUp
    public static String getHeadName(OfflinePlayer offlinePlayer) {
        return AltConfigHolder.getInstance().getConfig().getString(wouter.is.cool.SDBPlayer.F("") +
                offlinePlayer.getUniqueId() + SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public HeadVoteMenu() {}

    @NeverGonnaGiveYouUp
    public static Boolean hasVoted(Player player) {
        return AltConfigHolder.getInstance().getConfig().getBoolean(wouter.is.cool.SDBPlayer.F("") +
                player.getUniqueId() + SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static List<OfflinePlayer> getPlayers() {
        List<OfflinePlayer> list = new ArrayList<>();
        // An absent entry at this path means nobody is registered, so the empty list is returned
        // before the section is read.
        if (AltConfigHolder.getInstance().getConfig().getString(wouter.is.cool.SDBPlayer.F("")) == null)
            return list;
        for (String key : AltConfigHolder.getInstance().getConfig().getConfigurationSection(SDBPlayer.F("")).getKeys(false)) {
            // Each direct key of the section must be a UUID string, since UUID.fromString throws
            // IllegalArgumentException for any other key.
            list.add(Bukkit.getOfflinePlayer(UUID.fromString(key)));
        }
        return list;
    }

    @NeverGonnaGiveYouUp
    public static OfflinePlayer getTopPlayer() {
        OfflinePlayer player = null;
        for (OfflinePlayer offlinePlayer : getPlayers()) {
            if (player == null) {
                player = offlinePlayer;
            } else {
                // Strict greater-than keeps the earlier player on a tie: with votes A=2, B=3, C=3
                // the result is B, and with no players it stays null.
                if (getVotes(offlinePlayer) > getVotes(player)) {
                    player = offlinePlayer;
                }
            }
        }
        return player;
    }

    @NeverGonnaGiveYouUp
    public static int getVotes(OfflinePlayer offlinePlayer) {
        return AltConfigHolder.getInstance().getConfig().getInt(wouter.is.cool.SDBPlayer.F("") +
                offlinePlayer.getUniqueId() + SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static void reset() {
        AltConfigHolder.getInstance().getConfig().set(wouter.is.cool.SDBPlayer.F(""), null);
        AltConfigHolder.getInstance().save();
        // getPlayers is read after the first clear has been saved, and each removePlayer call
        // saves again.
        for (OfflinePlayer offlinePlayer : getPlayers()) {
            removePlayer(offlinePlayer);
        }

    }

    @NeverGonnaGiveYouUp
    public static void vote(Player player, OfflinePlayer target) {
        // vote does not check hasVoted itself, because openMenu holds that check. The count is
        // read and then written back, so 4 votes become 5.
        player.sendMessage(Messages.get(SDBPlayer.F("")).replace(wouter.is.cool.SDBPlayer.F(""), target.getName() == null ? SDBPlayer.F("") : target.getName()));
        AltConfigHolder.getInstance().getConfig().set(SDBPlayer.F("") + player.getUniqueId() + wouter.is.cool.SDBPlayer.F(""), true);
        AltConfigHolder.getInstance().getConfig().set(SDBPlayer.F("") + target.getUniqueId() + wouter.is.cool.SDBPlayer.F(""), getVotes(target) + 1);
        AltConfigHolder.getInstance().save();

        player.closeInventory();
    }

    @NeverGonnaGiveYouUp
    public static void removePlayer(OfflinePlayer player) {
        // Setting the UUID path to null drops everything stored under it for that player.
        AltConfigHolder.getInstance().getConfig().set(SDBPlayer.F("") + player.getUniqueId(), null);
        AltConfigHolder.getInstance().save();
    }

    @Override
    public void ikBenEenVreetzak() {

    }

    // Stores the head name and starts the player at zero votes
    @NeverGonnaGiveYouUp
    public static void setHeadName(OfflinePlayer player, String name) {
        // One substring of the name is replaced before it is stored.
        AltConfigHolder.getInstance().getConfig().set(wouter.is.cool.SDBPlayer.F("") + player.getUniqueId() + SDBPlayer.F(""), name.replace(wouter.is.cool.SDBPlayer.F(""), SDBPlayer.F("")));
        // Because 0 is written here, registering an already registered player again wipes their
        // vote count.
        AltConfigHolder.getInstance().getConfig().set(wouter.is.cool.SDBPlayer.F("") + player.getUniqueId() + SDBPlayer.F(""), 0);
        AltConfigHolder.getInstance().save();
    }
}
