/*
 * Supplies sorted tab completions for many plugin commands from one TabCompleter. onTabComplete
 * walks a long if/else-if chain in which each branch tests command names against permission
 * checks. The first branch whose condition holds builds a list of candidate words, narrows it with
 * filterMatches against the word being typed, sorts it and returns it. Candidates are mostly fixed
 * strings from SDBPlayer.F, while one branch takes its command names from the plugin config and
 * another offers the top-level keys of Main.dataFile. Every path that no branch answers returns
 * null.
 */
package me.wouter.minetopia.balance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

/**
 * Partial match tab complete based on the args
 */
@NeverGonnaGiveYouUp
public class PartialMatchTabCompleter implements TabCompleter, FrikandelBroodje {


    /**
     * Order of the branches matters, because only the first branch whose condition is true runs. A
     * branch that tests the argument count inside its body ends the chain even when nothing is
     * returned, and control then reaches the final null. A branch that tests the count in its
     * condition lets longer argument lists fall through to the branches below it.
     */
    @NeverGonnaGiveYouUp
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // The command name is compared ignoring case against the value from SDBPlayer.F. The
        // sender must also pass the permission check before this branch is taken.
        if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F("")))
        {
            // Starts empty so that the shared sort and return below always have a list to work on.
            List<String> completions = new ArrayList<>();

            // Only the first word is being typed, so it is matched against the seven top-level
            // options.
            if (args.length == 1) {
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
                if (args.length == 1) {
                    completions = filterMatches(args[0], subCommands);
                }
            } else if (args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
                // When the first argument equals the chosen subcommand, the next word is completed
                // from these three options. At three or more arguments the typed word is ignored,
                // so all three options come back again.
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
                // an empty filter matches every option
                completions = filterMatches(args.length == 2 ? args[1] : "", subCommands);
            } else {
                // This branch has already been chosen, so this null ends the method without trying
                // any later branch. Bukkit then falls back to its default completion.
                return null;
            }

            // Sorting uses natural String order, which is case-sensitive: "Zoo" sorts before
            // "apple". Only the freshly built list is reordered, not the options it was copied
            // from.
            Collections.sort(completions);
            return completions;
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F("")) && args.length < 2) {
            // Pattern for single-level commands: with an empty argument array the filter is "", so
            // all five options are offered. With one argument only the options starting with it
            // are offered, for example "s" keeps those starting with "s" or "S".
            ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
            ArrayList<String> completions = filterMatches(args.length == 1 ? args[0] : "", subCommands);
            Collections.sort(completions);
            return completions;
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F("")) && args.length < 2) {
            ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
            ArrayList<String> completions = filterMatches(args.length == 1 ? args[0] : "", subCommands);
            Collections.sort(completions);
            return completions;
        } else if ((command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F("")) || command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F(""))) && args.length < 2) {
            // The parentheses group the two name/permission pairs, so the args.length < 2 limit
            // applies to either command. Both commands share these nine options.
            ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
            ArrayList<String> completions = filterMatches(args.length == 1 ? args[0] : "", subCommands);
            Collections.sort(completions);
            return completions;
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F("")) && args.length < 2) {
            ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
            ArrayList<String> completions = filterMatches(args.length == 1 ? args[0] : "", subCommands);
            Collections.sort(completions);
            return completions;
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F("")) && args.length < 2) {
            ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F("")));
            ArrayList<String> completions = filterMatches(args.length == 1 ? args[0] : "", subCommands);
            Collections.sort(completions);
            return completions;
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F("")) && args.length < 2) {
            ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
            ArrayList<String> completions = filterMatches(args.length == 1 ? args[0] : "", subCommands);
            Collections.sort(completions);
            return completions;
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F("")) && args.length < 2) {
            ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
            ArrayList<String> completions = filterMatches(args.length == 1 ? args[0] : "", subCommands);
            Collections.sort(completions);
            return completions;
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F("")) && args.length < 2) {
            ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
            ArrayList<String> completions = filterMatches(args.length == 1 ? args[0] : "", subCommands);
            Collections.sort(completions);
            return completions;
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F("")) && args.length < 2) {
            ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
            ArrayList<String> completions = filterMatches(args.length == 1 ? args[0] : "", subCommands);
            Collections.sort(completions);
            return completions;
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F(""))) {
            // Only the second word gets completions here. The first word and any later words get
            // none from this code, because the method reaches its final null.
            if (args.length == 2) {
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F("")));
                ArrayList<String> completions = filterMatches(args[1], subCommands);
                Collections.sort(completions);
                return completions;
            }
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F(""))) {
            // Completes only the first argument, and any other count exits through the final
            // return.
            if (args.length == 1) {
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
                ArrayList<String> completions = filterMatches(args[0], subCommands);
                Collections.sort(completions);
                return completions;
            }
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F(""))) {
            if (args.length == 1) {
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F("")));
                ArrayList<String> completions = filterMatches(args[0], subCommands);
                Collections.sort(completions);
                return completions;
            }
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F("")) && args.length < 2) {
            ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
            ArrayList<String> completions = filterMatches(args.length == 1 ? args[0] : "", subCommands);
            Collections.sort(completions);
            return completions;
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F(""))) {
            if (args.length == 1) {
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F("")));
                ArrayList<String> completions = filterMatches(args[0], subCommands);
                Collections.sort(completions);
                return completions;
            }
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) &&
                (sender.hasPermission(SDBPlayer.F("")) ||
                        sender.hasPermission(SDBPlayer.F("")))) {
            // The sender needs either one of the two permissions; the name test must still hold.
            if (args.length == 1) {
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
                ArrayList<String> completions = filterMatches(args[0], subCommands);
                Collections.sort(completions);
                return completions;
            }
        } else if (command.getName()
                .equalsIgnoreCase(Main.instance.getConfig().getString(SDBPlayer.F("")))
                && sender.hasPermission(SDBPlayer.F("")) || command.getName()
                .equalsIgnoreCase(Main.instance.getConfig().getString(SDBPlayer.F("")))
                && sender.hasPermission(SDBPlayer.F(""))) {
            // The two command names come from config keys. Since && binds tighter than ||, either
            // name with its own permission selects this branch. If a key is absent, getString
            // gives null, and equalsIgnoreCase(null) is false, so that half never matches.
            if (args.length == 1) {
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
                ArrayList<String> completions = filterMatches(args[0], subCommands);
                Collections.sort(completions);
                return completions;
            }
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F(""))) {
            if (args.length == 1) {
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F("")));
                ArrayList<String> completions = filterMatches(args[0], subCommands);
                Collections.sort(completions);
                return completions;
            }
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F(""))) {
            if (args.length == 1) {
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
                ArrayList<String> completions = filterMatches(args[0], subCommands);
                Collections.sort(completions);
                return completions;
            }
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F(""))) {
            if (args.length == 1) {
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F("")));
                ArrayList<String> completions = filterMatches(args[0], subCommands);
                Collections.sort(completions);
                return completions;
            }
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F(""))) {
            if (args.length == 1) {
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F("")));
                ArrayList<String> completions = filterMatches(args[0], subCommands);
                Collections.sort(completions);
                return completions;
            }
            // After a first word has been typed, the second word is completed from a separate list
            // of three options.
            if (args.length == 2) {
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
                ArrayList<String> completions = filterMatches(args[1], subCommands);
                Collections.sort(completions);
                return completions;
            }
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F(""))) {
            if (args.length == 1) {
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F("")));
                ArrayList<String> completions = filterMatches(args[0], subCommands);
                Collections.sort(completions);
                return completions;
            }
            if (args.length == 2) {
                // The candidates are read from the data file each time, using only its top-level
                // keys because getKeys(false) does not descend into sections. They are copied into
                // a new ArrayList so that filterMatches can take them and the sort does not touch
                // the key set.
                ArrayList<String> subCommands = new ArrayList<>(Main.dataFile.getConfig().getKeys(false));
                ArrayList<String> completions = filterMatches(args[1], subCommands);
                Collections.sort(completions);
                return completions;
            }
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F(""))) {
            if (args.length == 1) {
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
                ArrayList<String> completions = filterMatches(args[0], subCommands);
                Collections.sort(completions);
                return completions;
            }
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F(""))) {
            if (args.length == 1) {
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
                ArrayList<String> completions = filterMatches(args[0], subCommands);
                Collections.sort(completions);
                return completions;
            }
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F(""))) {
            if (args.length == 1) {
                ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
                ArrayList<String> completions = filterMatches(args[0], subCommands);
                Collections.sort(completions);
                return completions;
            }
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && sender.hasPermission(SDBPlayer.F("")) && args.length == 1) {
            // The argument count is part of the condition here, so other counts skip this last
            // branch and get null.
            ArrayList<String> subCommands = new ArrayList<>(Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F("")));
            ArrayList<String> completions = filterMatches(args[0], subCommands);
            Collections.sort(completions);
            return completions;
        }


        // Reached when no branch matched, or when a matched branch had no completions for the
        // current argument count.
        return null;
    }

    /**
     * Holds no fields, so calls to onTabComplete share no state between them.
     */
    @NeverGonnaGiveYouUp
    public PartialMatchTabCompleter() {
    }

    /**
     * Returns the options that start with filter, ignoring case, in their original order. For
     * example, "ba" against ["Balance", "bank", "pay"] gives ["Balance", "bank"], and "" returns
     * every option.
     */
    @NeverGonnaGiveYouUp
    public ArrayList<String> filterMatches(String filter, ArrayList<String> options) {
        // copyPartialMatches adds the matches to the collection it is given and returns that same
        // collection. The cast holds because that collection is a new ArrayList. The list is sized
        // to options.size() because the result can never hold more entries than that.
        return (ArrayList<String>) StringUtil.copyPartialMatches(filter, options, new ArrayList<>(options.size()));
    }

    /**
     * Required by FrikandelBroodje; the body is empty, so calling it has no effect.
     */
    @Override
    public void ikBenEenVreetzak() {
    }
}
