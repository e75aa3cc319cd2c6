/*
 * Static setters that put a MessageRepository or a DeletableDao straight into the matching field
 * of a given MessagesViewModel, replacing any earlier value.
 */
package app.messages;

import app.json2.DeletableDao;

import app.messages2.MessageRepository;

public abstract class ContentSlotInjector {
	public static void setMessageUtils(MessagesViewModel fragment,
										  MessageRepository messageUtils) {
		fragment.messageUtils = messageUtils;
	}
	
	public static void setMessagesDAO(MessagesViewModel fragment,
										 DeletableDao messagesDAO) {
		fragment.messagesDAO = messagesDAO;
	}
}
