/*
 * Read-only wrapper around an OfflinePlayer. It fetches stored values from PlayerData under
 * decoded key names, the balance from Main.economy, and a payout figure from PayoutCommand.
 * Instances come only from the two static createSDBPlayer factories, and each logs a warning
 * naming its caller before wrapping the player. The static decodeString routine, also reached
 * through F, encodeString and decrypt, is the decoder that the other classes here call for their
 * strings.
 */
package wouter.is.cool;

import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands3.PayoutCommand;
import me.wouter.minetopia.utils.config.PlayerData;

import nl.kingdev.cnr.NoObf;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

@Deprecated
@NoObf
public class SDBPlayer {

    /**
     * Set once by the private constructor; every getter reads through it.
     */
    OfflinePlayer player;

    public int getGrayCoins() {
        return PlayerData.getInt(player, nl.raltavio.api.SDBPlayer.decrypt(""));
    }

    public String getLevelKleur() {
        return PlayerData.getString(player, API.unscramble(""));
    }

    public List<String> getChatKleuren() {
        return PlayerData.getStringList(player, nl.raltavio.api.SDBPlayer.decrypt(""));
    }

    public String getRank() {
        return PlayerData.getString(player, API.unscramble(""));
    }

    public int getLevel() {
        return PlayerData.getInt(player, nl.raltavio.api.SDBPlayer.decrypt(""));
    }

    public int getSpaarrekeningSaldo() {
        return PlayerData.getInt(player, API.unscramble(""));
    }

    public String getKleur() {
        return PlayerData.getString(player, nl.raltavio.api.SDBPlayer.decrypt(""));
    }

    /**
     * Private, so the createSDBPlayer factories and their caller logging are the only way to build
     * an instance.
     */
    private SDBPlayer(OfflinePlayer player) {
        this.player = player;
    }

    public String getSelectedChatKleur() {
        return PlayerData.getString(player,API.unscramble(""));
    }

    // The decoder under the other names callers use.
    public static String F(String string) {
        return decodeString(string);
    }

    /**
     * XOR with the same key at the same position undoes itself, so encoding and decoding are one
     * operation and running it twice returns the input.
     */
    public static String encodeString(String string) {
        return decodeString(string);
    }

    public static String decrypt(String string) {
        return decodeString(string);
    }

    // XOR-decodes the string from the last character backwards, alternating two keys
    public static String decodeString(String string) {
        char lolKey1, lolKey2;
        int length = string.length();
        char[] chars = new char[length];
        // Both keys are constants built from shifts and XORs, so the same input always gives the
        // same output.
        lolKey1 = (2 ^ 5) << 4 ^ (2 << 2 ^ 3);
        lolKey2 = 4 << 4 ^ (2 ^ 5);
        // Keys are matched to positions from the end of the string. For a length-3 string, index 2
        // uses lolKey2, index 1 uses lolKey1 and index 0 uses lolKey2, so the key for a character
        // depends on its distance from the end.
        int i = length - 1;
        while (i >= 0) {
        chars[i] = (char) (string.charAt(i) ^ lolKey2);
        // This mid-loop check stops an odd-length string after its final lolKey2 character, so
        // charAt is never called with -1.
        if ((--i) < 0) {
        break;
        }
        chars[i] = (char) (string.charAt(i) ^ lolKey1);
        i--;
        }
        return new String(chars);}

    public boolean hasLening() {
        return PlayerData.getBoolean(player, nl.raltavio.api.SDBPlayer.decrypt(""));
    }

    public int getPrisonCoins() {
        return PlayerData.getInt(player, API.unscramble(""));
    }

    public int getLevelCheckLevel(int level) {
        // Passes null as the first argument and casts the key of the returned pair to Integer,
        // which throws if that key is not an Integer.
        return (Integer) PayoutCommand.calculatePayout(null, player, level).getKey();
    }

    public boolean hasSpaarrekeningEnabled() {
        return PlayerData.getBoolean(player, nl.raltavio.api.SDBPlayer.decrypt(""));
    }

    public int getGeleendBedrag() {
        return PlayerData.getInt(player, API.unscramble(""));
    }

    public int getZone() {
        return PlayerData.getInt(player, nl.raltavio.api.SDBPlayer.decrypt(""));
    }

    public double getSaldo() {
        // Unlike the other getters, the balance comes from the economy provider as a double, not
        // from PlayerData.
        return Main.economy.getBalance(player);
    }

    public int getFitheid() {
        return PlayerData.getInt(player, API.unscramble(""));
    }

    public String getPrefix() {
        return PlayerData.getString(player, nl.raltavio.api.SDBPlayer.decrypt(""));
    }

    public static SDBPlayer createSDBPlayer(UUID uuid) {
        // In a usual JVM, index 0 is getStackTrace and index 1 is this method, so index 2 is its
        // caller.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        for (int calls = 2; calls < trace.length; calls++) {
            // Because of this break, at most one frame, the one at index 2, is logged, and nothing
            // is logged when the trace is shorter.
            if (calls > 2) break;
            StackTraceElement s = trace[calls];
            Main.instance.getLogger().warning(s.getClassName() + API.unscramble("") + s.getMethodName() + nl.raltavio.api.SDBPlayer.decrypt("") + s.getLineNumber() + API.unscramble(""));
            Main.instance.getLogger().warning(nl.raltavio.api.SDBPlayer.decrypt("") + s.getClassName());
        }
        // Bukkit.getOfflinePlayer(UUID) returns a player object even for a UUID that has never
        // joined.
        return new SDBPlayer(Bukkit.getOfflinePlayer(uuid));
    }

    public String getProvider() {
        return PlayerData.getString(player, API.unscramble(""));
    }

    /**
     * Logs the caller of this method as a warning and wraps the given player.
     *
     * @param player the player to wrap
     * @return a new SDBPlayer for the given player
     */
    public static SDBPlayer createSDBPlayer(OfflinePlayer player) {
        // Uses the same single-frame caller logging as the UUID overload, with the decoder calls
        // in the other order.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        for (int calls = 2; calls < trace.length; calls++) {
            if (calls > 2) break;
            StackTraceElement s = trace[calls];
            Main.instance.getLogger().warning(s.getClassName() + nl.raltavio.api.SDBPlayer.decrypt("") + s.getMethodName() + API.unscramble("") + s.getLineNumber() + nl.raltavio.api.SDBPlayer.decrypt(""));
            Main.instance.getLogger().warning(API.unscramble("") + s.getClassName());
        }

        // The given player is stored directly, with no lookup by UUID.
        return new SDBPlayer(player);
    }

    public int getTimeSeconds() {
        return PlayerData.getInt(player, nl.raltavio.api.SDBPlayer.decrypt(""));
    }

    public int getTimeDays() {
        return PlayerData.getInt(player, API.unscramble(""));
    }

    public int getTimeMinutes() {
        return PlayerData.getInt(player, nl.raltavio.api.SDBPlayer.decrypt(""));
    }

    public String getTelefoonNummer() {
        return PlayerData.getString(player, API.unscramble(""));
    }

    public int getTimeHours() {
        return PlayerData.getInt(player, nl.raltavio.api.SDBPlayer.decrypt(""));
    }
}
