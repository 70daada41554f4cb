// Stand-in for Minecraft 1.18.2: a chat text with a style and appended parts; toString is its console form.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public abstract class MutableComponent implements Component {
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    protected abstract String contents();

    public MutableComponent m_130938_(UnaryOperator<Style> styler) {
        style = styler.apply(style);
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder text = new StringBuilder(contents());
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    /**
     * Minecraft's toString prints a debug form naming fields; this gives the text, the style if
     * set, then the siblings.
     */
    public String toString() {
        StringBuilder text = new StringBuilder(contents());
        if (style != Style.EMPTY) text.append(' ').append(style);
        siblings.forEach(text::append);
        return text.toString();
    }
}
