// Stand-in for the game's chat text: plain, or a translation key resolved through the loaded language.
package net.minecraft;

import com.mojang.brigadier.Message;
import java.util.HashMap;
import java.util.Map;

public class class_2561 implements Message {
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String text;
    private final Object[] arguments;

    private class_2561(String text, Object[] arguments) {
        this.text = text;
        this.arguments = arguments;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... arguments) {
        return new class_2561(key, arguments);
    }

    @Override
    public String getString() {
        return arguments == null ? text : String.format(LANGUAGE.getOrDefault(text, text), arguments);
    }
}
