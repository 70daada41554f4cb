// Stand-in for Minecraft 1.18.2: a chat text from the language file, its arguments put in.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public class TranslatableComponent extends MutableComponent {
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String key;
    private final Object[] args;

    public TranslatableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    protected String contents() {
        Object[] texts = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            texts[i] = args[i] instanceof Component component ? component.getString() : args[i];
        }
        // Text comes from this map, not Minecraft's loaded language; String.format fills the
        // slots.
        return String.format(LANGUAGE.getOrDefault(key, key), texts);
    }
}
