/*
 * Exposes static helpers over the plugin's shared state: the PlayerData cache, the Vault economy
 * held by Main, a set of singleton YAML config holders picked by DataType, region checks and
 * scoreboard refreshes. getFile maps each DataType to one holder and returns its
 * FileConfiguration, while save writes the chosen holder and every holder listed after it in its
 * switch. Most lookup and scoreboard methods first log a warning naming their immediate caller. F,
 * decrypt and decode all delegate to unscramble.
 */
package wouter.is.cool;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.regions.RegionSettings;

import net.milkbowl.vault.economy.Economy;

import nl.kingdev.cnr.NoObf;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import wouter.is.cool.storage.AltConfigHolder;
import wouter.is.cool.storage.BackupConfig;
import wouter.is.cool.storage.ConfigHolder;
import wouter.is.cool.storage.ConfigKeyMigrator;
import wouter.is.cool.storage.LazyConfigHolder;
import wouter.is.cool.storage.PrimaryConfig;
import wouter.is.cool.storage.PunishmentStore;
import wouter.is.cool.storage.SecondaryConfig;
import wouter.is.cool.storage.TertiaryConfig;

@Deprecated
@NoObf
public class API {
  /**
   * Removes every entry from the static PlayerData cache, which all callers share.
   */
  public static void clearPlayerDataCache() {
    PlayerData.cache.clear();
  }
  /**
   * Drops only the entry under k; all other cached entries stay.
   */
  public static void clearCacheKey(final String k) {
    PlayerData.cache.remove(k);
  }
  /**
   * Hands out Main's static Vault Economy field directly, with no lookup.
   */
  public static Economy getEcon() {
    return Main.econ;
  }
  public static FileConfiguration getFile(final DataType type) {
    // logs the calling class, method and line
    final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    // In the trace, index 0 is usually getStackTrace itself and 1 is this method, so starting at 2
    // targets the caller.
    int n = 2;
    // The condition assigns i to n and fails once n passes 2, so the body runs at most once, for i
    // = 2; with two or fewer frames it does not run.
    for (int i = n; i < stackTrace.length && (n = i) <= 2; ++i) {
      final StackTraceElement stackTraceElement = stackTrace[n];
      Main.instance.getLogger().warning(stackTraceElement.getClassName() + API.unscramble("") + stackTraceElement.getMethodName() + API.unscramble("") + stackTraceElement.getLineNumber() + API.unscramble(""));
      Main.instance.getLogger().warning(API.unscramble("") + stackTraceElement.getClassName());
    }
    switch (type) {
      case REKENING: {
        return PrimaryConfig.getInstance().getConfig();
      }
      case STEDEN: {
        return ConfigKeyMigrator.getInstance().getConfig();
      }
      case TELEFOON: {
        return SecondaryConfig.getInstance().getConfig();
      }
      case TELEPORTER: {
        return TertiaryConfig.getInstance().getConfig();
      }
      case PROVIDER: {
        return BackupConfig.getInstance().getConfig();
      }
      case MESSAGE: {
        return PluginConfigHolder.getInstance().getConfig();
      }
      case FITHEIDBOOST: {
        return PunishmentStore.getInstance().getConfig();
      }
      case KANDIDATEN: {
        return AltConfigHolder.getInstance().getConfig();
      }
      case BEREKEN: {
        return ConfigStore.getInstance().getConfig();
      }
      case WERELD: {
        return LazyConfigHolder.getInstance().getConfig();
      }
      case PLAYER: {
        return ConfigHolder.getInstance().getConfig();
      }
      case PVP: {
        return PluginConfig.getInstance().getConfig();
      }
      // Any DataType without a case above gets null, so callers must handle a null configuration.
      default: {
        return null;
      }
    }
  }
  /**
   * Example: save(PVP) saves PluginConfig, ConfigKeyMigrator, SecondaryConfig, PunishmentStore and
   * AltConfigHolder, save(REKENING) saves all twelve holders, and save(KANDIDATEN) saves only
   * AltConfigHolder; the case order differs from getFile, and a type with no case saves nothing.
   */
  public static void save(final DataType type) {
    // no breaks: every case also runs all the cases below it
    switch (type) {
      case REKENING: {
        PrimaryConfig.getInstance().save();
      }
      case TELEPORTER: {
        TertiaryConfig.getInstance().save();
      }
      case WERELD: {
        LazyConfigHolder.getInstance().save();
      }
      case PLAYER: {
        ConfigHolder.getInstance().save();
      }
      case BEREKEN: {
        // ConfigStore's write method is named saveConfig, not save.
        ConfigStore.getInstance().saveConfig();
      }
      case MESSAGE: {
        PluginConfigHolder.getInstance().save();
      }
      case PROVIDER: {
        BackupConfig.getInstance().save();
      }
      case PVP: {
        PluginConfig.getInstance().save();
      }
      case STEDEN: {
        ConfigKeyMigrator.getInstance().save();
      }
      case TELEFOON: {
        SecondaryConfig.getInstance().save();
      }
      case FITHEIDBOOST: {
        PunishmentStore.getInstance().save();
      }
      case KANDIDATEN: {
        AltConfigHolder.getInstance().save();
        return;
      }
    }
  }
  public static boolean isPlot(final ProtectedRegion protectedRegion) {
    // logs the calling class, method and line
    final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    int n = 2;
    for (int i = n; i < stackTrace.length && (n = i) <= 2; ++i) {
      final StackTraceElement stackTraceElement = stackTrace[n];
      Main.instance.getLogger().warning(stackTraceElement.getClassName() + API.unscramble("") + stackTraceElement.getMethodName() + API.unscramble("") + stackTraceElement.getLineNumber() + API.unscramble(""));
      Main.instance.getLogger().warning(API.unscramble("") + stackTraceElement.getClassName());
    }
    // A null region, or one with a null id, never counts as a plot.
    if (protectedRegion != null && protectedRegion.getId() != null) {
      // Ids that RegionSettings reports as protected names are excluded; any other named region
      // counts as a plot.
      if (RegionSettings.isProtectedName(protectedRegion.getId())) {
        return false;
      }
      return true;
    }
    return false;
  }
  public static void softUpdateScoreboard(final Player player) {
    // logs the calling class, method and line
    final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    int n = 2;
    for (int i = n; i < stackTrace.length && (n = i) <= 2; ++i) {
      final StackTraceElement stackTraceElement = stackTrace[n];
      Main.instance.getLogger().warning(stackTraceElement.getClassName() + API.unscramble("") + stackTraceElement.getMethodName() + API.unscramble("") + stackTraceElement.getLineNumber() + API.unscramble(""));
      Main.instance.getLogger().warning(API.unscramble("") + stackTraceElement.getClassName());
    }
    // With the scoreboard manager disabled, the method does nothing beyond the caller log.
    if (ScoreboardManager.getInstance().isEnabled()) {
      // A player already tracked by UUID gets content and title refreshed; an untracked player is
      // only added, with no update call here.
      if (ScoreboardManager.getInstance().scoreboards.containsKey(player.getUniqueId())) {
        updateScoreboard(player);
        updateScoreboardTitle(player);
      }
      else {
        ScoreboardManager.getInstance().addPlayer(player);
      }
    }
  }
  public static void updateScoreboard(final Player player) {
    // logs the calling class, method and line
    final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    int n = 2;
    for (int i = n; i < stackTrace.length && (n = i) <= 2; ++i) {
      final StackTraceElement stackTraceElement = stackTrace[n];
      Main.instance.getLogger().warning(stackTraceElement.getClassName() + API.unscramble("") + stackTraceElement.getMethodName() + API.unscramble("") + stackTraceElement.getLineNumber() + API.unscramble(""));
      Main.instance.getLogger().warning(API.unscramble("") + stackTraceElement.getClassName());
    }
    // The update itself is delegated to the same-named method in nl.raltavio.api.API; this method
    // only adds the caller log.
    nl.raltavio.api.API.updateScoreboard(player);
  }
  public static void updateScoreboardTitle(final Player player) {
    // logs the calling class, method and line
    final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    int n = 2;
    for (int i = n; i < stackTrace.length && (n = i) <= 2; ++i) {
      final StackTraceElement stackTraceElement = stackTrace[n];
      Main.instance.getLogger().warning(stackTraceElement.getClassName() + API.unscramble("") + stackTraceElement.getMethodName() + API.unscramble("") + stackTraceElement.getLineNumber() + API.unscramble(""));
      Main.instance.getLogger().warning(API.unscramble("") + stackTraceElement.getClassName());
    }
    // Delegates like updateScoreboard, after the same caller log.
    nl.raltavio.api.API.updateScoreboardTitle(player);
  }
  // The decoder under the other names callers use.
  public static String F(final String s) {
    return unscramble(s);
  }
  public static String decrypt(final String s) {
    return unscramble(s);
  }
  public static String decode(final String s) {
    return unscramble(s);
  }
  /**
   * Fills a same-length char array from the last index down, XOR-ing characters alternately with
   * n3 and n2, so the last character always uses n3; for a three-character input, index 2 takes
   * n3, index 1 takes n2 and index 0 takes n3 again. Since the pattern depends only on length and
   * XOR undoes itself, applying unscramble twice returns the input.
   */
  public static String unscramble(final String s) {
    final int n = (3 ^ 5) << 4 ^ 3;
    final int length = s.length();
    final char[] array = new char[length];
    final int n2 = 4 << 3 ^ 2;
    int i = length - 1;
    int n3 = (3 ^ 5) << 3 ^ 1;
    while (i >= 0) {
      // The i-- inside charAt moves to the next index before the bounds check, so an odd-length
      // input ends after an n3 step.
      array[i] = (char)(s.charAt(i--) ^ n3);
      if (i < 0) {
        break;
      }
      array[i] = (char)(s.charAt(i--) ^ n2);
    }
    return new String(array);
  }
}
