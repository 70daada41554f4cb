// Stand-in for Brigadier: a command node matched by its name.
package com.mojang.brigadier.builder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public boolean accepts(String token, Map<String, Object> arguments) {
        return literal.equals(token);
    }
}
