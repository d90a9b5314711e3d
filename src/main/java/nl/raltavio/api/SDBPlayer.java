/*
 * Gives plugin code one handle per player for reading and writing stored player values such as
 * time counters, level, coins, colors, rank, loan and savings data. Each accessor calls PlayerData
 * with the wrapped OfflinePlayer and a key produced at call time, either by the local decrypt or
 * by wouter.is.cool.SDBPlayer.decodeString. The balance comes from Main.economy and the level
 * check from PayoutCommand.calculatePayout. Instances come only from the two createSDBPlayer
 * factories because the constructor is private. They keep no player values of their own, so each
 * PlayerData getter reflects whatever PlayerData holds when it is called.
 */
package nl.raltavio.api;

import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands3.PayoutCommand;
import me.wouter.minetopia.utils.config.PlayerData;

import nl.kingdev.cnr.NoObf;
import nl.raltavio.api.enums.TimeType;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

@NoObf
public class SDBPlayer {

    /**
     * Picks the stored counter by comparing the enum with ==, so each matched TimeType maps to one
     * key. A null type or any value not matched above falls through and yields 0 without touching
     * PlayerData.
     */
    public int getTime(TimeType type) {
        if (type == TimeType.SECONDS) {
            return PlayerData.getInt(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""));
        } else if (type == TimeType.MINUTES) {
            return PlayerData.getInt(offlinePlayer, decrypt(""));
        } else if (type== TimeType.HOURS) {
            return PlayerData.getInt(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""));
        } else if (type == TimeType.DAYS) {
            return PlayerData.getInt(offlinePlayer, decrypt(""));
        }
        return 0;
    }

    /**
     * Runs the payout calculation for the given level with a null first argument and returns the
     * key of the pair it yields, cast to Integer. If that key is null, unboxing it to int throws
     * NullPointerException.
     */
    public int getLevelCheckLevel(int level) {
        return (Integer) PayoutCommand.calculatePayout(null, offlinePlayer, level).getKey();
    }

    public void setGraycoins(int coins) {
        PlayerData.setObject(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""), coins);
    }

    /**
     * Stores the value as a double, and getSavingsAccountSaldoSaldo reads it back with getDouble.
     */
    public void setSpaarrekeningSaldo(double coins) {
        PlayerData.setObject(offlinePlayer, decrypt(""), coins);
    }

    public String getNameColor() {
        return PlayerData.getString(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""));
    }

    /**
     * The whole list is handed to PlayerData as one object, and getChatColors reads it back with
     * getStringList.
     */
    public void setChatColors(List<String> chatColors) {
        PlayerData.setObject(offlinePlayer, decrypt(""), chatColors);
    }

    public int getLevel() {
        return PlayerData.getInt(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""));
    }

    public void setProvider(String provider) {
        PlayerData.setObject(offlinePlayer, decrypt(""), provider);
    }

    public void setHasSavingsAccount(boolean savingsaccount) {
        PlayerData.setObject(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""), savingsaccount);
    }

    public void setPrefix(String prefix) {
        PlayerData.setObject(offlinePlayer, decrypt(""), prefix);
    }

    public void setRank(String rank) {
        PlayerData.setObject(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""), rank);
    }

    /**
     * Mirrors getTime for writing. An unmatched or null type stores nothing and gives the caller
     * no sign that the write was skipped.
     */
    public void setTime(TimeType type, int amount) {
        if (type == TimeType.SECONDS) {
            PlayerData.setObject(offlinePlayer, decrypt(""), amount);
        } else if (type == TimeType.MINUTES) {
            PlayerData.setObject(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""), amount);
        } else if (type== TimeType.HOURS) {
            PlayerData.setObject(offlinePlayer, decrypt(""), amount);
        } else if (type == TimeType.DAYS) {
            PlayerData.setObject(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""), amount);
        }
    }

    public void setFitheid(int fitheid) {
        PlayerData.setObject(offlinePlayer, decrypt(""), fitheid);
    }

    public void setLevel(int level) {
        PlayerData.setObject(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""), level);
    }

    public String getPhoneNumber() {
        return PlayerData.getString(offlinePlayer, decrypt(""));
    }

    public int getZone() {
        return PlayerData.getInt(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""));
    }

    public void setNameColor(String color) {
        PlayerData.setObject(offlinePlayer, decrypt(""), color);
    }

    public boolean hasSavingsAccount() {
        return PlayerData.getBoolean(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""));
    }

    public int getLoan() {
        return PlayerData.getInt(offlinePlayer, decrypt(""));
    }

    public void setLoan(int loan) {
        PlayerData.setObject(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""), loan);
    }

    public void setHasLoan(boolean hasloan) {
        PlayerData.setObject(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""), hasloan);
    }

    public int getPrisonCoins() {
        return PlayerData.getInt(offlinePlayer, decrypt(""));
    }

    public void setPhoneNumber(String phoneNumber) {
        PlayerData.setObject(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""), phoneNumber);
    }

    public int getFitheid() {
        return PlayerData.getInt(offlinePlayer, decrypt(""));
    }

    public void setZone(int zone) {
        PlayerData.setObject(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""), zone);
    }

    public void setLevelColor(String color) {
        PlayerData.setObject(offlinePlayer, decrypt(""), color);
    }

    public int getGrayCoins() {
        return PlayerData.getInt(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""));
    }

    public String getPrefix() {
        return PlayerData.getString(offlinePlayer, decrypt(""));
    }

    /**
     * Wraps the given player directly, and nothing is looked up or loaded here.
     */
    public static SDBPlayer createSDBPlayer(OfflinePlayer player) {
        return new SDBPlayer(player);
    }

    /**
     * Resolves the UUID through Bukkit.getOfflinePlayer, so this also serves players who are not
     * online.
     */
    public static SDBPlayer createSDBPlayer(UUID uuid) {
        return new SDBPlayer(Bukkit.getOfflinePlayer(uuid));
    }

    /**
     * The only state of an instance, set once by the constructor. It is package-private, so
     * classes in nl.raltavio.api can reach it directly.
     */
    OfflinePlayer offlinePlayer;

    private SDBPlayer(OfflinePlayer player) {
        this.offlinePlayer = player;
    }

    public void setPrisonCoins(int coins) {
        PlayerData.setObject(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""), coins);
    }

    public void setSelectedChatColor(String color) {
        PlayerData.setObject(offlinePlayer, decrypt(""), color);
    }

    public List<String> getChatColors() {
        return PlayerData.getStringList(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""));
    }

    public String getSelectedChatColor() {
        return PlayerData.getString(offlinePlayer, decrypt(""));
    }

    public boolean hasLoan() {
        return PlayerData.getBoolean(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""));
    }

    public String getLevelColor() {
        return PlayerData.getString(offlinePlayer, decrypt(""));
    }

    public String getRank() {
        return PlayerData.getString(offlinePlayer, decrypt(""));
    }

    /**
     * Reads a double, matching the type that setSpaarrekeningSaldo writes.
     */
    public double getSavingsAccountSaldoSaldo() {
        return PlayerData.getDouble(offlinePlayer, wouter.is.cool.SDBPlayer.decodeString(""));
    }

    /**
     * Asks the economy held in Main.economy instead of PlayerData. There is no matching setter
     * here, so balance changes go through that economy.
     */
    public double getBalance() {
        return Main.economy.getBalance(offlinePlayer);
    }

    public String getProvider() {
        return PlayerData.getString(offlinePlayer, decrypt(""));
    }


    // The decoder under the name most callers use.
    public static String F(String input) {
        return decrypt(input);
    }

    // Decodes a string by XOR-ing its characters pairwise, walking from the end.
    public static String decrypt(String input) {

        int key1 = 3;
        int key2 = 2;
        int key3 = 5;
        int key4 = 4;

        // computed but never used
        int unusedMask = key1 << 3 ^ (key2 ^ key3);

        // The masks come from the fixed keys: 5 << 3 = 40, 4 << 4 = 64 and 2 << 1 = 4. The last,
        // third-from-last and further alternate characters use 40, while the second-from-last,
        // fourth-from-last and so on use 64 ^ 4 = 68.
        int XOR_3 = key3 << 3;
        int XOR_4 = key4 << 4;
        int XOR_1 = key2 << 1;

        int length = input.length();
        char[] chars = new char[length];
        // i and str_i always hold the same index, each pass fills two slots from the end, and the
        // inner break handles an odd length. For input of length 3, slot 2 gets in[2] ^ 40 and
        // slot 1 gets in[1] ^ 68. The loop step then moves both indexes to 0, slot 0 gets in[0] ^
        // 40, str_i drops to -1 and the loop breaks.
        for (int i = length - 1, str_i = length - 1; i >= 0; i--, str_i--) {
            chars[i] = (char) (input.charAt(str_i) ^ XOR_3);
            str_i--;
            if (str_i < 0) {
                break;
            }
            // The pre-decrement moves i down to match str_i before writing, and the loop header's
            // i-- then steps both past this pair.
            chars[--i] = (char) (input.charAt(str_i) ^ XOR_4 ^ XOR_1);
        }
        return new String(chars);
    }
}
