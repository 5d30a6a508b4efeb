// Stand-in for Minecraft's class_746 (client player): two hands and the action bar, printed.
package net.minecraft;

import java.util.Map;

public class class_746 extends class_1309 {
    public class_1799 mainHand = new class_1799(null, Map.of());
    public class_1799 offHand = new class_1799(null, Map.of());

    public class_746() {
        super("Player", 20, 20);
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "actionbar: " : "chat: ") + message.getString());
    }

    // Declared here, as the mod's mixin injects at its head
    @Override
    public void method_5773() {
        field_6012++;
    }
}
