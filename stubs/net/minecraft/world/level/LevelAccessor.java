// Stand-in for Minecraft 1.18.2: what a level tells of itself.
package net.minecraft.world.level;

import java.util.List;
import net.minecraft.world.entity.player.Player;

public interface LevelAccessor {
    boolean m_5776_();

    List<? extends Player> m_6907_();
}
