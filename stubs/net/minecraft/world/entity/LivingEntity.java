// Stand-in for Minecraft 1.18.2: an entity that lives and so ticks.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(EntityType<?> type, Level level, double x, double y, double z) {
        super(type, level, x, y, z);
    }
}
