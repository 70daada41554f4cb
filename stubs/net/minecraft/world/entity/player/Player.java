// Stand-in for Minecraft 1.18.2: a player; its chat shows on the console.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;

    public Player(Level level, String name, double x, double y, double z) {
        super(EntityType.PLAYER, level, x, y, z);
        this.name = name;
    }

    /**
     * This only prints; the game sends the message to the player's client.
     */
    public void m_6352_(Component message, UUID sender) {
        System.out.println("[chat to " + name + "] " + message);
    }
}
