// The stand-in host's console: starts the stand-in server with the plug-in (see Host) in a data folder (the first
// argument, default "server"), then reads lines from standard input until "stop" or the end of input:
//   join NAME | quit NAME | op NAME | tick N | console /label args | NAME /label args | NAME click SLOT | NAME close
//   | NAME place MATERIAL X Y Z [DATA] | NAME sign X Y Z line1|line2|line3|line4 | NAME step X Y Z
//   | NAME rightclick X Y Z | NAME text | stop
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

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
                } else if (rest.matches("(place|sign|step|rightclick) .*")) {
                    block(server, player, rest);
                } else if (rest.startsWith("/")) {
                    server.getLogger().info(player.getName() + " issued server command: " + rest);
                    server.dispatchCommand(player, rest.substring(1));
                } else {
                    server.chat(player, rest);
                }
        }
    }
}
