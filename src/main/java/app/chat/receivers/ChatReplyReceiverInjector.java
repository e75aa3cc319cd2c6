package app.chat.receivers;

import android.app.Application;

import com.ralmetia.chat.receivers.ChatNotificationReplyReceiver;
import com.ralmetia.chat.utils.ChatNetworkUtils;
import com.ralmetia.chat.utils.ChatNotificationUtils;
import com.ralmetia.chat.utils.ChatRepository;

/**
 * Static setters for ChatNotificationReplyReceiver. injectMessenger writes chatNotificationUtils
 * and injectNotifier writes chatNetworkUtils, so pick the method by parameter type.
 */
public abstract class ChatReplyReceiverInjector {
    public static void injectApplication(ChatNotificationReplyReceiver chatNotificationReplyReceiver, Application application) {
        chatNotificationReplyReceiver.app = application;
    }

    public static void injectChatStore(ChatNotificationReplyReceiver chatNotificationReplyReceiver, ChatRepository chatRepository) {
        chatNotificationReplyReceiver.chatRepo = chatRepository;
    }

    public static void injectMessenger(ChatNotificationReplyReceiver chatNotificationReplyReceiver, ChatNotificationUtils chatNotificationUtils) {
        chatNotificationReplyReceiver.chatNotificationUtils = chatNotificationUtils;
    }

    public static void injectNotifier(ChatNotificationReplyReceiver chatNotificationReplyReceiver, ChatNetworkUtils chatNetworkUtils) {
        chatNotificationReplyReceiver.chatNetworkUtils = chatNetworkUtils;
    }
}
