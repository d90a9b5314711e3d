// The stand-in host's console: starts the stand-in server with the plug-in (see Host) in a data folder (the first
// argument, default "server"), then reads lines from standard input until "stop" or the end of input:
//   join NAME | quit NAME | op NAME | tick N | console /label args | NAME /label args | NAME click SLOT | NAME close
//   | NAME place MATERIAL X Y Z [DATA] | NAME sign X Y Z line1|line2|line3|line4 | NAME step X Y Z
//   | NAME rightclick X Y Z | NAME hit OTHER | NAME rightclick OTHER | NAME shoot | NAME consume | NAME drop
//   | NAME craft MATERIAL [AMOUNT] | NAME fall BLOCKS | NAME world WORLDNAME | NAME text | stop
// OTHER is a player, an entity by its custom name, or a Citizens NPC by its name, in the player's world.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.citizensnpcs.Citizens;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public final class Console {

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        Server server = Host.start(new File(args.length > 0 ? args[0] : "server"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (!line.trim().isEmpty()) {
                run(server, line.trim());
            }
        }
        server.shutdown();
    }

    /** The block verbs: place MATERIAL X Y Z [DATA], sign X Y Z lines, step X Y Z, rightclick X Y Z. */
    static void block(Server server, Player player, String line) {
        String[] words = line.split(" ", 6);
        try {
            int first = words[0].equals("place") ? 2 : 1;
            int x = Integer.parseInt(words[first]);
            int y = Integer.parseInt(words[first + 1]);
            int z = Integer.parseInt(words[first + 2]);
            switch (words[0]) {
                case "place":
                    byte data = words.length > 5 ? Byte.parseByte(words[5]) : 0;
                    player.getWorld().setBlock(x, y, z, Material.valueOf(words[1].toUpperCase()), data);
                    return;
                case "sign":
                    String[] lines = {"", "", "", ""};
                    String[] given = (words.length > 4 ? line.split(" ", 5)[4] : "").split("\\|", -1);
                    System.arraycopy(given, 0, lines, 0, Math.min(4, given.length));
                    server.placeSign(player, x, y, z, lines);
                    return;
                case "step":
                    server.interact(player, Action.PHYSICAL, x, y, z);
                    return;
                default:
                    server.interact(player, Action.RIGHT_CLICK_BLOCK, x, y, z);
            }
        } catch (RuntimeException e) {
            server.getLogger().info("Usage: place MATERIAL X Y Z [DATA] | sign X Y Z l1|l2|l3|l4 | step X Y Z | rightclick X Y Z");
        }
    }

    /** The verbs on entities: hit OTHER (a blow, or an NPC's left click), rightclick OTHER. */
    static void entity(Server server, Player player, String verb, String name) {
        Entity target = server.findEntity(player, name);
        if (target != null) {
            if (verb.equals("hit")) {
                server.hit(player, target);
            } else {
                server.interactEntity(player, target);
            }
            return;
        }
        Plugin citizens = server.getPluginManager().getPlugin("Citizens");
        NPC npc = citizens instanceof Citizens && citizens.isEnabled() ? ((Citizens) citizens).findNPC(player, name) : null;
        if (npc == null) {
            server.getLogger().info("No one called " + name + " near " + player.getName());
        } else if (verb.equals("hit")) {
            ((Citizens) citizens).leftClick(npc, player);
        } else {
            ((Citizens) citizens).rightClick(npc, player);
        }
    }

    /** The verbs on the item in hand and on the player: shoot, consume, drop, craft, fall, world. */
    static void act(Server server, Player player, String verb, String rest) {
        try {
            switch (verb) {
                case "shoot":
                    if (server.shoot(player) == null) {
                        server.getLogger().info(player.getName() + " has nothing to shoot with");
                    }
                    return;
                case "consume":
                    if (server.consume(player) == null) {
                        server.getLogger().info(player.getName() + " cannot eat or drink that");
                    }
                    return;
                case "drop":
                    if (server.drop(player) == null) {
                        server.getLogger().info(player.getName() + " has nothing in hand");
                    }
                    return;
                case "craft":
                    String[] words = rest.split(" ");
                    int amount = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                    server.craft(player, new ItemStack(Material.valueOf(words[0].toUpperCase()), amount));
                    return;
                case "fall":
                    server.fall(player, Double.parseDouble(rest));
                    return;
                default:
                    if (rest.isEmpty()) {
                        throw new IllegalArgumentException("no world");
                    }
                    player.teleport(server.createWorld(rest).getSpawnLocation());
            }
        } catch (RuntimeException e) {
            server.getLogger().info("Usage: shoot | consume | drop | craft MATERIAL [AMOUNT] | fall BLOCKS | world WORLDNAME");
        }
    }

    static void run(Server server, String line) {
        String[] words = line.split(" ", 2);
        String verb = words[0];
        String rest = words.length > 1 ? words[1] : "";
        switch (verb) {
            case "join":
                server.join(rest);
                return;
            case "quit":
                server.quit(rest);
                return;
            case "op":
                Player target = server.getPlayerExact(rest);
                if (target == null) {
                    server.getLogger().info("No player " + rest + " online");
                } else {
                    target.setOp(true);
                    server.getLogger().info("Made " + rest + " a server operator");
                }
                return;
            case "tick":
                try {
                    server.tick(Integer.parseInt(rest));
                } catch (NumberFormatException e) {
                    server.getLogger().info("tick takes a number of ticks");
                }
                return;
            case "console":
                if (rest.startsWith("/")) {
                    server.dispatchCommand(server.getConsoleSender(), rest.substring(1));
                }
                return;
            default:
                Player player = server.getPlayerExact(verb);
                if (player == null) {
                    server.getLogger().info("No player " + verb + " online (join NAME first)");
                } else if (rest.startsWith("click ")) {
                    try {
                        server.click(player, Integer.parseInt(rest.substring(6).trim()));
                    } catch (NumberFormatException e) {
                        server.getLogger().info("click takes a slot number");
                    }
                } else if (rest.equals("close")) {
                    player.closeInventory();
                } else if (rest.matches("rightclick -?\\d+ -?\\d+ -?\\d+") || rest.matches("(place|sign|step) .*")) {
                    block(server, player, rest);
                } else if (rest.matches("(hit|rightclick)( .*)?")) {
                    int space = rest.indexOf(' ');
                    entity(server, player, space < 0 ? rest : rest.substring(0, space), space < 0 ? "" : rest.substring(space + 1));
                } else if (rest.matches("(shoot|consume|drop)|(craft|fall|world) .+")) {
                    int space = rest.indexOf(' ');
                    act(server, player, space < 0 ? rest : rest.substring(0, space), space < 0 ? "" : rest.substring(space + 1).trim());
                } else if (rest.startsWith("/")) {
                    server.command(player, rest.substring(1));
                } else {
                    server.chat(player, rest);
                }
        }
    }
}
