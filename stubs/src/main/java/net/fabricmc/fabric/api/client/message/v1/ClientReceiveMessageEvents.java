// Stand-in for the Fabric API's chat event; only the message text is handed in.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;

public class ClientReceiveMessageEvents {
    public static final Event<Chat> CHAT = new Event<>();

    public interface Chat {
        void onReceiveChatMessage(class_2561 message, Object signedMessage, Object sender, Object params, Object receptionTimestamp);
    }
}
