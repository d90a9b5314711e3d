package me.wouter.minetopia.data.files;

import me.wouter.minetopia.commands.groups.GroupAdminCommand;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.storage.BackupConfig;

// The data files the phone reads: the providers (group id to SMS cost and members), the holder the group admin
// command keeps.
@NeverGonnaGiveYouUp
public class DataFiles implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static BackupConfig storage = GroupAdminCommand.storage;

    @NeverGonnaGiveYouUp
    public DataFiles() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
