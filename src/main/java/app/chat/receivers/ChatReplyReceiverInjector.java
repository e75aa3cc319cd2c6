/*
 * Supplies a ChatNotificationReplyReceiver with its Application, chat repository and chat
 * notification and network helpers by assigning straight to its fields. Each setter stores the
 * reference it is given, null included, and checks nothing, so a field stays unset until its
 * setter runs and a repeated call overwrites the earlier value.
 */
package app.chat.receivers;

import android.app.Application;

import com.ralmetia.chat.receivers.ChatNotificationReplyReceiver;
import com.ralmetia.chat.utils.ChatNetworkUtils;
import com.ralmetia.chat.utils.ChatNotificationUtils;
import com.ralmetia.chat.utils.ChatRepository;

/**
 * Static setters for ChatNotificationReplyReceiver, one per field.
 */
public abstract class ChatReplyReceiverInjector {
    public static void injectApplication(ChatNotificationReplyReceiver chatNotificationReplyReceiver, Application application) {
        chatNotificationReplyReceiver.app = application;
    }

    public static void injectChatRepo(ChatNotificationReplyReceiver chatNotificationReplyReceiver, ChatRepository chatRepository) {
        chatNotificationReplyReceiver.chatRepo = chatRepository;
    }

    public static void injectChatNotificationUtils(ChatNotificationReplyReceiver chatNotificationReplyReceiver, ChatNotificationUtils chatNotificationUtils) {
        chatNotificationReplyReceiver.chatNotificationUtils = chatNotificationUtils;
    }

    public static void injectChatNetworkUtils(ChatNotificationReplyReceiver chatNotificationReplyReceiver, ChatNetworkUtils chatNetworkUtils) {
        chatNotificationReplyReceiver.chatNetworkUtils = chatNetworkUtils;
    }
}
