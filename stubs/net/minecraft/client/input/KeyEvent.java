// Stand-in for Minecraft's KeyEvent: the key's character, and whether Ctrl is held.
package net.minecraft.client.input;

public record KeyEvent(char key, boolean control) {
    public boolean isConfirmation() {
        return key == '\n';
    }

    public boolean isCopy() {
        return control && key == 'c';
    }

    public boolean isCut() {
        return control && key == 'x';
    }
}
