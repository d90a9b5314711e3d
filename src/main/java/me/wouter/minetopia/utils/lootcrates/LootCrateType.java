package me.wouter.minetopia.utils.lootcrates;

import skid.NeverGonnaGiveYouUp;

// The kinds of loot crate; the name is the crate's section in the data file.
@NeverGonnaGiveYouUp
public enum LootCrateType {
    NORMAL
}
