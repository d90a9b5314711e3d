/*
 * Builds a status text from a version check and, when a given plugin is enabled, an author line.
 * getInfo joins the two parts and falls back to a fixed colored text when both are absent.
 * getVersionInfo returns null when no notice applies, which getInfo treats as contributing
 * nothing.
 */
package me.wouter.minetopia.commands4;

import java.util.List;

import me.wouter.minetopia.utils.TextUtils;

import org.bukkit.Bukkit;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class VersionInfo implements FrikandelBroodje {

	@NeverGonnaGiveYouUp
	public static String getInfo() {
		String message = "";

		// Check version first
		String versionInfo = VersionInfo.getVersionInfo();
		if (versionInfo != null) { message += versionInfo; }

		if (Bukkit.getPluginManager().isPluginEnabled(SDBPlayer.F(""))) {
			message += API.unscramble("") + getAuthorInfo();
		}

		// The message is empty here only when the version check gave null and the plugin check
		// added nothing.
		if (message.equals("")) {
			return TextUtils.translateColors(SDBPlayer.F(""));
		}

		return message;
	}

	@NeverGonnaGiveYouUp
	public static String getVersionInfo() {
		// A missing or disabled plugin returns a message at once instead of null.
		if (Bukkit.getPluginManager().getPlugin(API.unscramble("")) == null ||
				!Bukkit.getPluginManager().getPlugin(SDBPlayer.F("")).isEnabled()) {
			return TextUtils.translateColors(SDBPlayer.F(""));
		}

		String pluginVersion = Bukkit.getPluginManager().getPlugin(API.unscramble("")).getDescription().getVersion();
		if (!pluginVersion.contains(SDBPlayer.F("")) || pluginVersion.contains(API.unscramble("")) ||
				Bukkit.getVersion().contains(SDBPlayer.F(""))) {

			// The nested test decides, within the outer match, which cases still get the notice
			// and which fall through to null.
			if (!pluginVersion.contains(API.unscramble("")) || !Bukkit.getVersion().contains(SDBPlayer.F(""))) {
				return TextUtils.translateColors(API.unscramble(""));
			}
		}

		return null;
	}

	@NeverGonnaGiveYouUp
	public static String getAuthorInfo() {
		String author;

		// Assumes the plugin is loaded when this is called, since its result is not null-checked.
		List<String> authors = Bukkit.getPluginManager().getPlugin(API.unscramble("")).getDescription().getAuthors();

		if(authors.contains(SDBPlayer.F(""))) {
			author = TextUtils.translateColors(API.unscramble(""));
		} else {
			author = TextUtils.translateColors(SDBPlayer.F(""));
		}

		return author;
	}

	@Override
	public void ikBenEenVreetzak() {}

	@NeverGonnaGiveYouUp
	public VersionInfo() {
	}
}
