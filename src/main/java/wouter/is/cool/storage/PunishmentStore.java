/*
 * Stores timed penalties per player in a YAML file, as one string list keyed by the player UUID.
 * addPunishment appends an entry holding a due minute, hour, month and day plus an amount.
 * processPunishments checks each entry against the current time; once an entry is due,
 * applyPenalty sets a player value to PlayerStats.getLevel minus the amount, and the entry is
 * dropped before one save. A separate marker string in the same list flags that a record exists:
 * ensurePlayerEntry adds it, clearPlayerEntry removes it, hasRecord tests for it, and the entry
 * readers skip it.
 */
package wouter.is.cool.storage;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;

import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.player.PlayerStats;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class PunishmentStore implements FrikandelBroodje {
  @NeverGonnaGiveYouUp
  FileConfiguration config;
  @NeverGonnaGiveYouUp
  File file;
  @NeverGonnaGiveYouUp
  static PunishmentStore instance;

  @NeverGonnaGiveYouUp
  public void ensurePlayerEntry(UUID puuid) {
    // The list is read before the check so the marker is appended to whatever entries already
    // exist. Nothing is written when the marker is already there.
    List<String> currentArray = getConfig().getStringList(puuid + "");
    if (!hasRecord(puuid)) {
      currentArray.add(SDBPlayer.F(""));
      getConfig().set(puuid + "", currentArray);
      save();
    }
  }


  @NeverGonnaGiveYouUp
  private void applyPenalty(OfflinePlayer op, int toRedeem, List<String> currentArray, String workingEntry) {
    // Clamps the result: level 3 with amount 5 gives 1, and a result at or above the configured
    // limit is set to that limit. Level 10 with amount 4, below the limit, gives 6.
    if ((PlayerStats.getLevel(op) - toRedeem) <= 0) {
      PlayerData.setInt(op, wouter.is.cool.SDBPlayer.F(""), 1);
    } else if ((PlayerStats.getLevel(op) - toRedeem) >= Main.instance.getConfig().getInt(SDBPlayer.F(""))) {
      PlayerData.setInt(op, wouter.is.cool.SDBPlayer.F(""), Main.instance.getConfig().getInt(SDBPlayer.F("")));
    } else {
      PlayerData.setInt(op, wouter.is.cool.SDBPlayer.F(""), PlayerStats.getLevel(op) - toRedeem);
    }

    Main.actionLogger.log(op.getName() + SDBPlayer.F("") + toRedeem + wouter.is.cool.SDBPlayer.F(""));
    // Removes the entry only from the caller's list; the caller writes that list back and saves.
    currentArray.remove(workingEntry);
  }


  @NeverGonnaGiveYouUp
  public static Boolean hasActivePunishment(Player p) {
    // Returns true as soon as any non-marker entry has an amount above zero. An empty or missing
    // list gives false.
    if (getInstance().getConfig().getStringList(p.getUniqueId() + "").size() == 0) return false;
    for (String workingEntry : getInstance().getConfig().getStringList(p.getUniqueId() + "")) {
      if (!workingEntry.equals(SDBPlayer.F(""))) {
        String[] spl = workingEntry.split(wouter.is.cool.SDBPlayer.F(""));

        if (Integer.valueOf(spl[4]).intValue() > 0) return true;
      }
    }
    return false;
  }

  @NeverGonnaGiveYouUp
  public static PunishmentStore getInstance() {
    return instance;
  }

  @NeverGonnaGiveYouUp
  public void save() {
    try {
      if (this.config == null || this.file == null) {
        initialize(Main.instance);
        this.config.save(this.file);

        return;
      }
      this.config.save(this.file);
    } catch (Exception e) {

      Bukkit.getServer().getLogger().info(ChatColor.RED + SDBPlayer.F(""));
      e.printStackTrace();
    }
  }


  @NeverGonnaGiveYouUp
  public void processPunishments(OfflinePlayer op, boolean transactional) {
    if (getConfig().getKeys(false).contains(op.getUniqueId() + "")) {

      Date d = new Date();
      Calendar cal = Calendar.getInstance();
      cal.setTime(d);

      // Calendar field 2 is the zero-based month, 11 the hour of day, 5 the day of month and 12
      // the minute, the same fields addPunishment used.
      int wMonth = cal.get(2);
      int wHour = cal.get(11);
      int wDay = cal.get(5);
      int wMinute = cal.get(12);

      List<String> currentArray = getConfig().getStringList(op.getUniqueId() + "");

      for (String workingEntry : getConfig().getStringList(op.getUniqueId() + "")) {
        if (workingEntry.equals(wouter.is.cool.SDBPlayer.F(""))) continue;
        String[] spl = workingEntry.split(SDBPlayer.F(""));
        // Fields are read in the order addPunishment wrote them: minute, hour, month, day, amount.
        // A non-numeric field throws NumberFormatException.
        int setMinute = Integer.valueOf(spl[0]);
        int setHour = Integer.valueOf(spl[1]);
        int setMonth = Integer.valueOf(spl[2]);
        int setDay = Integer.valueOf(spl[3]);
        int setToRedeem = Integer.valueOf(spl[4]);

        // A transactional call applies every entry at once, whatever its due time.
        if (transactional) {
          applyPenalty(op, setToRedeem, currentArray, workingEntry); continue;
        }  if (setMonth > 10 && setMonth > wMonth) {

          // An entry due in month 11, December, while the current month is lower counts as due
          // across the year change.
          applyPenalty(op, setToRedeem, currentArray, workingEntry);
          continue;
        }
        if (wMonth > setMonth) {

          applyPenalty(op, setToRedeem, currentArray, workingEntry);

          continue;
        }
        if (wMonth == setMonth && wDay > setDay) {

          applyPenalty(op, setToRedeem, currentArray, workingEntry);

          continue;
        }
        // Same-day example: an entry due at 10:30 on day 5 applies at 10:45, since 45>=30 and
        // 10>=10. At 9:45 it waits, because hour 9<10 and the day has not passed.
        if (wMonth >= setMonth && setDay >= wDay
            && (wMinute >= setMinute || wHour > setHour)
            && (wHour >= setHour || setDay < wDay) || transactional) {
          applyPenalty(op, setToRedeem, currentArray, workingEntry);
        }
      }
      // Writes back the list without the applied entries, keeping the marker, then saves once.
      getConfig().set(op.getUniqueId() + "", currentArray);
      save();
    }
  }


  @NeverGonnaGiveYouUp
  public int getTotalAmount(OfflinePlayer op) {
    int tod = 0;
    // Sums the amount field of every non-marker entry, so no entries gives 0.
    for (String workingEntry : getConfig().getStringList(op.getUniqueId() + "")) {
      if (workingEntry.equals(wouter.is.cool.SDBPlayer.F(""))) continue;  String[] spl = workingEntry.split(SDBPlayer.F(""));
      tod += Integer.valueOf(spl[4]).intValue();
    }
    return tod;
  }

  @NeverGonnaGiveYouUp
  public void clearPlayerEntry(UUID puuid) {
    List<String> currentArray = getConfig().getStringList(puuid + "");
    // Removes one copy of the marker and leaves the timed entries in place.
    if (hasRecord(puuid)) {
      currentArray.remove(wouter.is.cool.SDBPlayer.F(""));
      getConfig().set(puuid + "", currentArray);
      save();
    }
  }


  @NeverGonnaGiveYouUp
  public void addPunishment(int minutes, int toRedeem, Player p) {
    // A player without a key first gets an empty string value, so the key exists before the list
    // below is appended to.
    if (!getConfig().getKeys(false).contains(p.getUniqueId() + "")) {

      getConfig().set(p.getUniqueId() + "", "");
      save();
    }

    Date d = new Date();
    Calendar cal = Calendar.getInstance();
    cal.setTime(d);

    int wMinute = cal.get(12);
    int cMinute = wMinute + minutes;
    int cHour = cal.get(11);
    int cMonth = cal.get(2);
    int cDay = cal.get(5);

    // Carry overflowing minutes, hours and days into the next unit
    while (cMinute > 60) {
      // Example: minute 50 plus 30 gives 80, which becomes 20 with the hour raised by one.
      cMinute -= 60;
      cHour++;
    }
    while (cHour > 24) {
      cHour -= 24;
      cDay++;
    }
    // Day overflow is measured against the length of the current month.
    while (cDay > cal.getActualMaximum(5)) {
      cDay -= cal.getActualMaximum(5);
      cMonth++;
    }
    if (cMonth > 12) {
      cMonth = 0;
    }


    List<String> currentArray = getConfig().getStringList(p.getUniqueId() + "");
    currentArray.add(cMinute + SDBPlayer.F("") + cHour + wouter.is.cool.SDBPlayer.F("") + cMonth + SDBPlayer.F("") + cDay + wouter.is.cool.SDBPlayer.F("") + toRedeem);
    Main.actionLogger.log(p.getName() + SDBPlayer.F("") + toRedeem + wouter.is.cool.SDBPlayer.F(""));
    getConfig().set(p.getUniqueId() + "", currentArray);
    save();
  }

  @NeverGonnaGiveYouUp
  public Boolean hasRecord(UUID puuid) {
    // Tests only for the marker string, not for any timed entry.
    return getConfig().getStringList(puuid + "").contains(SDBPlayer.F(""));
  }

  @NeverGonnaGiveYouUp
  public void initialize(Plugin plugin) {
    this.file = new File(plugin.getDataFolder(), wouter.is.cool.SDBPlayer.F(""));
    this.config = YamlConfiguration.loadConfiguration(this.file);
  }

  @NeverGonnaGiveYouUp
  public PunishmentStore() {}

  static {
    instance = new PunishmentStore();
  }


  @Override
  public void ikBenEenVreetzak() {}

  @NeverGonnaGiveYouUp
  public FileConfiguration getConfig() {
    return this.config;
  }
}
