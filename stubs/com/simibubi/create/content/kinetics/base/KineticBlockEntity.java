// Stand-in for Create's KineticBlockEntity: a block entity that turns at a speed.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

public class KineticBlockEntity extends BlockEntity {
    private final float speed;
    private final float theoreticalSpeed;

    /**
     * Both speeds stay fixed here, while in Create they change as the kinetic network updates.
     */
    public KineticBlockEntity(BlockPos pos, ResourceLocation blockId, float speed, float theoreticalSpeed) {
        super(pos, blockId);
        this.speed = speed;
        this.theoreticalSpeed = theoreticalSpeed;
    }

    public float getSpeed() {
        return speed;
    }

    public float getTheoreticalSpeed() {
        return theoreticalSpeed;
    }
}
