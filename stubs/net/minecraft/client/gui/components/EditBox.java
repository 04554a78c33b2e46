// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class EditBox implements GuiEventListener {
    private final String label;
    private TextFormatter formatter;
    private String value = "";

    public EditBox(String label) {
        this.label = label;
    }

    public Component getMessage() {
        return () -> label;
    }

    public String getValue() {
        return value;
    }

    /**
     * There is no length cap here, unlike Minecraft's EditBox, which cuts input at its maximum
     * length.
     */
    public void insertText(String text) {
        value += text;
    }

    public void addFormatter(TextFormatter formatter) {
        this.formatter = formatter;
    }

    public String drawnText() {
        return formatter == null ? value : formatter.format(value, 0).text();
    }

    public interface TextFormatter {
        FormattedCharSequence format(String text, int firstCharIndex);
    }
}
