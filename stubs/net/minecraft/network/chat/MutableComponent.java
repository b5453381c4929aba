// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

import java.util.*;

public class MutableComponent implements Component {
    private final String key;
    private final String literal;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String key, String literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** The text as shown: the translation filled with its arguments, then the appended parts. */
    @Override
    public String getString() {
        StringBuilder text = new StringBuilder();
        if (literal != null) {
            text.append(literal);
        } else {
            String pattern = Language.get(key);
            Object[] shown = new Object[args.length];
            for (int index = 0; index < args.length; index++) {
                shown[index] = args[index] instanceof Component component ? component.getString() : String.valueOf(args[index]);
            }
            try {
                text.append(String.format(Locale.ROOT, pattern, shown));
            } catch (IllegalFormatException exception) {
                text.append(key);
            }
        }
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    @Override
    public String toString() {
        // Gives the shown text, where Minecraft's toString gives a debug form with contents, style
        // and siblings.
        return getString();
    }
}
