/*
 * A repeating job that refreshes every scoreboard through ScoreboardManager.updateAll. The
 * constructor reads ScoreboardManager.getInstance(), so the manager must be created first.
 */
package me.wouter.minetopia.scoreboard;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ScoreboardUpdater implements Runnable, FrikandelBroodje {

	@Override
	public void ikBenEenVreetzak() {}

	@Override
	@NeverGonnaGiveYouUp
	public void run() {
		ScoreboardManager.getInstance().updateAll();
	}
	
	@NeverGonnaGiveYouUp
	public ScoreboardUpdater(){
		if(ScoreboardManager.getInstance().isEnabled()){
			// The job runs on the main thread with no delay and then every 240 ticks, which is 12
			// seconds at 20 ticks per second, and only when scoreboards are enabled.
			int taskId = Main.instance.getServer().getScheduler().scheduleSyncRepeatingTask(Main.instance, this, 0L, 240L);
			Main.instance.getLogger().info(SDBPlayer.F("") + taskId);
		}
	}

}
