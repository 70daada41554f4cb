// Stand-in for Brigadier: what an argument suggests.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.CommandContext;
import java.util.List;

public interface SuggestionProvider<S> {
    List<String> getSuggestions(CommandContext<S> context);
}
