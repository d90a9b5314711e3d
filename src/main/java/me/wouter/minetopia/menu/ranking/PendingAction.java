package me.wouter.minetopia.menu.ranking;

import java.util.UUID;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// What a player's next chat line does on the phone: add a contact, or text the target number; owner is the phone the
// menu was opened for. Also looks up who a phone number belongs to.
@NeverGonnaGiveYouUp
public class PendingAction implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public enum ActionType {
        ADD_CONTACT,
        SEND_SMS
    }

    @NeverGonnaGiveYouUp
    private final String target;

    @NeverGonnaGiveYouUp
    private final ActionType type;

    @NeverGonnaGiveYouUp
    private final String owner;

    @NeverGonnaGiveYouUp
    public PendingAction(String target, ActionType type, String owner) {
        this.target = target;
        this.type = type;
        this.owner = owner;
    }

    @NeverGonnaGiveYouUp
    public String getTarget() {
        return target;
    }

    @NeverGonnaGiveYouUp
    public ActionType getType() {
        return type;
    }

    @NeverGonnaGiveYouUp
    public String getOwner() {
        return owner;
    }

    // The player the phone number is registered to in the phone contacts; null when it is nobody's.
    @NeverGonnaGiveYouUp
    public static OfflinePlayer getPlayerByPhoneNumber(String phone) {
        String uuid = Main.config.getConfig().getString(phone + SDBPlayer.F(""));
        if (uuid == null) {
            return null;
        }
        try {
            return Bukkit.getOfflinePlayer(UUID.fromString(uuid));
        } catch (IllegalArgumentException notAUuid) {
            return null;
        }
    }

    // Who texts from the owner's phone: the player it is registered to, else the player using it.
    @NeverGonnaGiveYouUp
    public static OfflinePlayer getContact(String owner, Player player) {
        OfflinePlayer contact = getPlayerByPhoneNumber(owner);
        return contact != null ? contact : player;
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
