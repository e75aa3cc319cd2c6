package paging;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.channels.SendChannel;

import kotlin.coroutines.Continuation;

/**
 * Implementations must satisfy both CoroutineScope and SendChannel as well as execute.
 */
public interface PagingFlow extends CoroutineScope, SendChannel {

    Object execute(kotlin.jvm.functions.Function0 block, Continuation continuation);
}
