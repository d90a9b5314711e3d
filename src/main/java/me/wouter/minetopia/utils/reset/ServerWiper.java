package me.wouter.minetopia.utils.reset;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import me.economy.bank.BankManager;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// The server-wide wipe of the admin command: each step is PlayerReset's piece for one player, done for every player the
// plug-in stores data for (the UUID keys of PlayerData's storage), after which the files that piece changed are saved.
@NeverGonnaGiveYouUp
public class ServerWiper implements FrikandelBroodje {

    // PlayerReset keeps no state of its own: one serves every step
    @NeverGonnaGiveYouUp
    private static final PlayerReset RESET = new PlayerReset();

    // Money back to the starting balance, off the company and government accounts (PlayerReset.removeFromAccounts).
    @NeverGonnaGiveYouUp
    public static void resetPlayerAccounts() {
        resetPlayerAccounts(storedPlayers());
    }

    // Off the owners of the regions of the plug-in's worlds (PlayerReset.removeRegionOwners, a scheduled task).
    @NeverGonnaGiveYouUp
    public static void clearRegionMembers() {
        clearRegionMembers(storedPlayers());
    }

    // The player's bank values of each world (PlayerReset.clearPlayerKeys).
    @NeverGonnaGiveYouUp
    public static void clearConfigEntries() {
        clearConfigEntries(storedPlayers());
    }

    // Punishments settled, scoreboard and title cleared (PlayerReset.refreshPlayerState).
    @NeverGonnaGiveYouUp
    public static void clearPlayerRecords() {
        clearPlayerRecords(storedPlayers());
    }

    // All stored values removed and the defaults set again, as PlayerReset.resetPlayer does.
    @NeverGonnaGiveYouUp
    public static void clearPlayerData() {
        clearPlayerData(storedPlayers());
    }

    // The default name (PlayerReset.setDefaultName).
    @NeverGonnaGiveYouUp
    public static void setDefaultStrings() {
        setDefaultStrings(storedPlayers());
    }

    // The numbers PlayerReset.resetData sets to 0.
    @NeverGonnaGiveYouUp
    public static void setDefaultInts() {
        setDefaultInts(storedPlayers());
    }

    // Every step in order, for the players stored before the wipe began.
    @NeverGonnaGiveYouUp
    public static void resetAll() {
        // The player list is taken once, so every step acts on the same players. setDefaultStrings
        // and setDefaultInts run after clearPlayerData, so their values are the ones left in
        // place.
        List<OfflinePlayer> players = storedPlayers();
        resetPlayerAccounts(players);
        clearRegionMembers(players);
        clearConfigEntries(players);
        clearPlayerRecords(players);
        clearPlayerData(players);
        setDefaultStrings(players);
        setDefaultInts(players);
    }

    // Zips the directory tree source into the zip file target, entries named relative to source. The target is opened
    // first, so a target that can't be written fails before anything is read; a target inside source is left out.
    @NeverGonnaGiveYouUp
    public static void zipDirectory(Path source, Path target) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(target));
             Stream<Path> walk = Files.walk(source)) {
            Iterator<Path> paths = walk.iterator();
            while (paths.hasNext()) {
                Path path = paths.next();
                // A path other than source is compared with the open target on disk, so the zip
                // never reads itself. isSameFile throws if a path disappeared during the walk.
                if (path.equals(source) || Files.isSameFile(path, target)) {
                    continue;
                }
                // Zip entry names use '/' on every platform. On Windows, world\region\r.0.0.mca
                // becomes world/region/r.0.0.mca.
                String name = source.relativize(path).toString().replace(path.getFileSystem().getSeparator(), "/");
                if (Files.isDirectory(path)) {
                    // The trailing '/' marks a directory entry, which keeps empty directories in
                    // the archive.
                    zip.putNextEntry(new ZipEntry(name + "/"));
                } else {
                    zip.putNextEntry(new ZipEntry(name));
                    // This copies the file into the current entry. The zip stream stays open for
                    // the entries that follow.
                    Files.copy(path, zip);
                }
                zip.closeEntry();
            }
        }
    }

    @NeverGonnaGiveYouUp
    private static void resetPlayerAccounts(List<OfflinePlayer> players) {
        // Each file is written once, after every player is done.
        players.forEach(RESET::removeFromAccounts);
        PlayerData.save();
        Main.accountsFile.save();
    }

    @NeverGonnaGiveYouUp
    private static void clearRegionMembers(List<OfflinePlayer> players) {
        // Nothing is saved here, because removeRegionOwners schedules its work, which may still be
        // pending when this returns.
        players.forEach(RESET::removeRegionOwners);
    }

    @NeverGonnaGiveYouUp
    private static void clearConfigEntries(List<OfflinePlayer> players) {
        players.forEach(RESET::clearPlayerKeys);
        BankManager.playerDataFile.save();
    }

    @NeverGonnaGiveYouUp
    private static void clearPlayerRecords(List<OfflinePlayer> players) {
        players.forEach(RESET::refreshPlayerState);
        PlayerData.save();
    }

    @NeverGonnaGiveYouUp
    private static void clearPlayerData(List<OfflinePlayer> players) {
        // Removing before setting the defaults leaves each player with the defaults only. Other
        // files are not touched by this step.
        for (OfflinePlayer player : players) {
            PlayerData.remove(player);
            PlayerData.setDefaults(player);
        }
        PlayerData.save();
    }

    @NeverGonnaGiveYouUp
    private static void setDefaultStrings(List<OfflinePlayer> players) {
        players.forEach(RESET::setDefaultName);
        PlayerData.save();
    }

    @NeverGonnaGiveYouUp
    private static void setDefaultInts(List<OfflinePlayer> players) {
        players.forEach(RESET::resetData);
        PlayerData.save();
    }

    // Every player PlayerData holds values for: its storage is keyed by the player's UUID; other keys are skipped.
    @NeverGonnaGiveYouUp
    private static List<OfflinePlayer> storedPlayers() {
        List<OfflinePlayer> players = new ArrayList<>();
        // getKeys(false) gives only the top-level keys, and nested values are not walked.
        for (String key : PlayerData.getKeys(false)) {
            UUID uuid;
            try {
                uuid = UUID.fromString(key);
            } catch (IllegalArgumentException ex) {
                continue;
            }
            // Bukkit gives an OfflinePlayer for any UUID, so a player who is stored but never
            // joined is still included.
            players.add(Bukkit.getOfflinePlayer(uuid));
        }
        return players;
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
