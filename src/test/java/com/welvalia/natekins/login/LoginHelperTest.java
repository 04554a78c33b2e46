/*
 * Checks what the client initializer adds to screens through the stubbed Fabric events. In dialogs
 * only, edit boxes labelled as passwords draw masked text and take focus, Enter presses a submit
 * button once every password box has text, and copy or cut is swallowed in masked boxes. The
 * helpers build screens and widgets whose effects are read back as drawn text, as focus or from
 * the pressed list.
 */
package com.welvalia.natekins.login;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.components.events.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.dialog.DialogScreen;
import net.minecraft.client.input.KeyEvent;

class LoginHelperTest {
    /**
     * Enter without Ctrl; the stub KeyEvent treats only '\n' as confirmation.
     */
    private static final KeyEvent ENTER = new KeyEvent('\n', false);
    /**
     * Labels of pressed buttons in press order; JUnit makes a fresh instance for each test method,
     * so each test starts with an empty list.
     */
    private final List<String> pressed = new ArrayList<>();

    /**
     * Runs once because it adds listeners to static events, which would collect duplicates if it
     * ran before every test.
     */
    @BeforeAll
    static void startMod() {
        new LoginHelper().onInitializeClient();
    }

    /**
     * init fires the AFTER_INIT listeners, so the widgets must already be in the screen when it
     * runs.
     */
    private static DialogScreen dialog(GuiEventListener... widgets) {
        DialogScreen screen = new DialogScreen(widgets);
        screen.init(new Minecraft(), 320, 240);
        return screen;
    }

    private static EditBox password(String value) {
        EditBox box = new EditBox("Password");
        box.insertText(value);
        return box;
    }

    private Button button(String label, boolean active) {
        Button button = new Button(label, () -> pressed.add(label));
        button.active = active;
        return button;
    }

    @Test
    void masksPasswordBoxesInDialogsOnly() {
        List<EditBox> boxes = Stream.of("Enter PASSWORD", "Пароль", "Username", "Password").map(EditBox::new).toList();
        dialog(boxes.get(0), boxes.get(1), boxes.get(2));
        new Screen(boxes.get(3)).init(new Minecraft(), 320, 240);
        boxes.forEach(box -> box.insertText("abc"));
        // Labels match regardless of case, the Cyrillic label included, while the username box and
        // the box on a plain Screen keep their text; masking still covers text typed after init,
        // because drawing formats the current value.
        assertEquals(List.of("***", "***", "abc", "abc"), boxes.stream().map(EditBox::drawnText).toList());
    }

    @Test
    void focusesFirstPasswordBoxUnlessAnEditBoxHasIt() {
        EditBox first = password("");
        ContainerEventHandler form = new ContainerEventHandler(new EditBox("Username"), first, password(""));
        // The dialog focuses the container that holds the password boxes, and the container
        // focuses the first of its two.
        assertSame(form, dialog(form).getFocused());
        assertSame(first, form.getFocused());

        EditBox user = new EditBox("Username");
        DialogScreen typing = dialog(user, password(""));
        typing.setFocused(user);
        // An edit box that had focus before init keeps it.
        typing.init(new Minecraft(), 320, 240);
        assertSame(user, typing.getFocused());
    }

    @Test
    void enterPressesTheSubmitButtonOnceEveryPasswordIsTyped() {
        // Only " Log in " is pressed, so its label is trimmed, while the image button, the
        // inactive Register and "Log in later" are passed over; false means the screen swallowed
        // Enter.
        assertFalse(dialog(password("x"), new ImageButton("OK", () -> pressed.add("OK")), button("Register", false),
                button("Log in later", true), button(" Log in ", true)).keyPressed(ENTER));
        Button cancel = button("Cancel", true);
        DialogScreen fallback = dialog(password("x"), cancel, button("Go back", true), button("Continue", false),
                button("Next", true));
        // Without a login button, Cancel and Go back are skipped, as is the inactive Continue, so
        // Next is pressed.
        fallback.keyPressed(ENTER);
        // The second password box is empty, so nothing is pressed.
        dialog(password("x"), password(""), button("Log in", true)).keyPressed(ENTER);
        assertEquals(List.of(" Log in ", "Next"), pressed);

        fallback.setFocused(cancel);
        // With a button focused, Enter is let through to that button.
        assertTrue(fallback.keyPressed(ENTER));
    }

    @Test
    void copyAndCutAreBlockedInMaskedBoxesOnly() {
        EditBox user = new EditBox("Username");
        DialogScreen screen = dialog(user, password(""));
        // Init focused the password box, so Ctrl+C and Ctrl+X are swallowed.
        assertFalse(screen.keyPressed(new KeyEvent('c', true)));
        assertFalse(screen.keyPressed(new KeyEvent('x', true)));
        screen.setFocused(user);
        // The unmasked username box lets copy through.
        assertTrue(screen.keyPressed(new KeyEvent('c', true)));
    }
}
