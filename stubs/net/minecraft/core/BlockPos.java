// Stand-in for Minecraft's BlockPos: a block's position.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public double distSqr(BlockPos other) {
        double x = getX - other.getX;
        double y = getY - other.getY;
        double z = getZ - other.getZ;
        return x * x + y * y + z * z;
    }
}
