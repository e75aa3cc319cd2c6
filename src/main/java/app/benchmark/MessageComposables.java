/*
 * Builds two p_2 values at class load through c_2.c. messageTitleLambda has a getter, while
 * messageTextLambda is reached only through its public static field.
 */
package app.benchmark;

import Bb.p_2;

import s0.c_2;

public final class MessageComposables {
    public static final MessageComposables INSTANCE = new MessageComposables();
    public static p_2 messageTitleLambda = c_2.c(-382352287, false, MessageTitleContent.INSTANCE);
    public static p_2 messageTextLambda = c_2.c(-1134451810, false, MessageTextContent.INSTANCE);

    public final p_2 getMessageTitleLambda() { return messageTitleLambda; }
}
