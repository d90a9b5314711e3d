package me.wouter.minetopia.interact;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands2.MaterialRulesCommand;
import me.wouter.minetopia.commands3.StaffChatCommand;
import me.wouter.minetopia.utils.config.Messages;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

// What players do that other listeners leave alone: the chat of a player who turned staff chat on goes to the staff
// chat, and a material that the material rules list as not usable cannot be used.
@NeverGonnaGiveYouUp
public class PlayerEventListener implements Listener, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public PlayerEventListener() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    // A line the phone took for itself (cancelled earlier) stays the phone's.
    @EventHandler(ignoreCancelled = true)
    @NeverGonnaGiveYouUp
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        if (!StaffChatCommand.staffChatToggled.contains(player.getUniqueId())) {
            return;
        }
        event.setCancelled(true);
        StaffChatCommand.broadcastStaffChat(player, event.getMessage());
    }

    @EventHandler(priority = EventPriority.LOW)
    @NeverGonnaGiveYouUp
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.getAction() == Action.PHYSICAL) {
            return;
        }
        ItemStack item = event.getItem();
        if (item == null || item.getType() == null || !rulesApply()) {
            return;
        }
        if (!isAllowed(item.getType(), API.unscramble(""))) {
            event.setCancelled(true);
            event.getPlayer().sendMessage(Messages.getMessage(event.getPlayer(), SDBPlayer.decodeString(""))
                    .replaceAll(API.unscramble(""), item.getType().toString().toLowerCase()));
        }
    }

    // The rules hold when the command's switch in the main config and the rules' own switch are both on.
    @NeverGonnaGiveYouUp
    private static boolean rulesApply() {
        return Main.plugin.getConfig().getBoolean(SDBPlayer.decodeString("")) && MaterialRulesCommand.isEnabled();
    }

    // A material the rules do not list is allowed; a listed one as far as its flag (as MaterialRulesCommand wrote it
    // under the material's name and the flag's key) says so.
    @NeverGonnaGiveYouUp
    private static boolean isAllowed(Material material, String flag) {
        if (!Main.dataManager.getConfig().getKeys(false).contains(material.toString())) {
            return true;
        }
        return Boolean.parseBoolean(Main.dataManager.getConfig().getString(material.toString() + flag));
    }
}
