// Stand-in for Minecraft's ContainerEventHandler.
package net.minecraft.client.gui.components.events;

import java.util.List;

public class ContainerEventHandler implements GuiEventListener {
    private final List<GuiEventListener> children;
    private GuiEventListener focused;

    public ContainerEventHandler(GuiEventListener... children) {
        this.children = List.of(children);
    }

    public List<GuiEventListener> children() {
        return children;
    }

    public GuiEventListener getFocused() {
        return focused;
    }

    /**
     * Only stores the widget, whereas Minecraft's container handlers also unfocus the old widget
     * and focus the new one.
     */
    public void setFocused(GuiEventListener focused) {
        this.focused = focused;
    }
}
