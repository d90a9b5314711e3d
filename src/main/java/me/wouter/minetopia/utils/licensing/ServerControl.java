// Stand-in for the licence check with the plug-in maker's server, which cannot be reached from here: it always refuses.
// There is no key, no bypass and no setting that changes its answer.
package me.wouter.minetopia.utils.licensing;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ServerControl implements FrikandelBroodje {

    // The licence is never valid: the maker's server that would confirm it cannot be reached.
    @NeverGonnaGiveYouUp
    public static boolean isValid() {
        return false;
    }

    // Always fails: the licence server cannot be reached, so the licence is refused.
    @NeverGonnaGiveYouUp
    public static void validate() throws Exception {
        throw new Exception("The licence server cannot be reached: the licence is refused.");
    }

    @NeverGonnaGiveYouUp
    public static String getStatusMessage() {
        return "The licence of this plug-in is not valid.";
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
