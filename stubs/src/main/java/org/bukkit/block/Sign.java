// Stand-in for Bukkit's org.bukkit.block.Sign: a snapshot of a sign's four lines; update() writes them back.
package org.bukkit.block;

public class Sign extends BlockState {

    private final Block block;
    private final String[] lines;

    public Sign(Block block, String[] lines) {
        super(block.getType(), block.getData());
        this.block = block;
        this.lines = lines.clone();
    }

    public Block getBlock() {
        return block;
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line == null ? "" : line;
    }

    public String[] getLines() {
        return lines.clone();
    }

    /**
     * Always writes the lines and returns true; Bukkit fails if the block's type has changed.
     */
    public boolean update() {
        block.getWorld().setSignLines(block.getX(), block.getY(), block.getZ(), lines);
        return true;
    }
}
