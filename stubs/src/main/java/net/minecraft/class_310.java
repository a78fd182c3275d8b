// Stand-in for the game's client: the server it is on, the player's profile and the connection.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_310 {
    private static class_310 instance;
    private final class_642 server;
    private final GameProfile profile;
    private final class_634 connection = new class_634();

    public class_310(String address, String name) {
        server = new class_642(address);
        profile = new GameProfile(name);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_642 method_1558() {
        return server;
    }

    public GameProfile method_53462() {
        return profile;
    }

    public class_634 method_1562() {
        return connection;
    }
}
