// Stand-in for Minecraft 1.18.2: suggestions for command arguments; f_121645_ lists the summonable entities.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.EntityType;

public class SuggestionProviders {
    public static final SuggestionProvider<CommandSourceStack> f_121645_ = context -> EntityType.REGISTRY.keySet().stream()
            .filter(id -> EntityType.REGISTRY.get(id) != EntityType.PLAYER).map(Object::toString).toList();
}
