/*
 * Keeps push-message records in step between the GraphQL server, the local message DAO and a
 * LiveData of message meta data (such as the unread count). Server calls run as Rx2Apollo
 * flowables cut to their first element. On success they publish the returned meta data and hand
 * message lists or ids to DAO writes that run in Completables. A mark-all-as-read call saves the
 * affected ids in pendingMessages so that syncPending can later send them back as unread, or
 * clearPending can drop them. Message bodies are encrypted with a cipher that is built lazily on
 * first use.
 */
package app.messages2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import A3.D_2
import A3.g_2
import app.api.ServiceProvider
import app.config.keys.LongPreference
import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import app.graphql.MarkPushMessageRecordsAsReadMutation
import app.graphql.PushMessageRecordMetaDataQuery
import app.graphql.PushMessageRecordsQuery
import app.graphql.ResourceIds2
import app.json2.DeletableDao
import app.loan3.StreamCipher
import app.mapping.getPushMessageRecords
import app.mapping.getPushRecordMetaData
import app.mapping.toOptional
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.stats.StatsLogger
import app.util.applyCompletableSchedulers
import app.util.applyMaybeSchedulers
import app.util.showShortToast
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.rx2.Rx2Apollo
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.util.SystemNativeCryptoLibrary
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messages.Message
import messages.MessageListMapper
import messages.MessageMetaData

class MessageRepository(
    private val application: Application,
    private val snServiceProvider: ServiceProvider,
    private val sessionStorage: SessionPrefs,
    private val messagesDAO: DeletableDao,
    private val prefs: AppPrefs,
    private val logUtils: StatsLogger
) {
    
    /**
     * Built on the first encrypt or decrypt rather than at construction, and then shared by
     * encryptIfPlain and decryptMessageBody.
     */
    private val keyChainLazy = lazy { createCipher() }

    /**
     * publishMessages writes this with value and getUnreadCount writes it with postValue;
     * getUnreadCount's failure path reads back the last value written.
     */
    private val messagesLiveData = MutableLiveData<MessageMetaData>()
    val messages: LiveData<MessageMetaData> = messagesLiveData

    /** The published message meta data, as the screens that badge the unread count read it. */
    fun getMessageMetaData(): LiveData<MessageMetaData> = messages
    /**
     * Ids returned by the last mark-all-as-read call, kept so that syncPending can undo them;
     * emptied by clearPending or by a successful syncPending, and an empty list makes syncPending
     * return at once.
     */
    private var pendingMessages: List<String> = emptyList()

    /**
     * Each new repository starts a meta-data query with no link or environment, so observers can
     * get an unread count before any load call is made.
     */
    init {
        fetchInitialState()
    }

    private fun createCipher(): StreamCipher {
        val keychain = SharedPrefsBackedKeyChain(application)
        return StreamCipher.CryptoFactory.createCipherAlias(keychain, SystemNativeCryptoLibrary())
    }

    /**
     * Marks the stored messages with the given ids as read.
     */
    private fun savePendingMessages(list: List<String>) {
        // The DAO write runs inside the Completable on the schedulers applied here; success does
        // nothing, and a failure is only logged, so callers never learn of it.
        Completable.create { emitter ->
            messagesDAO.markAsRead(list)

            emitter.onComplete()
        }
            .applyCompletableSchedulers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                logUtils.logError(it)
            })
    }

    /**
     * Marks the stored messages with the given ids as unread.
     */
    private fun revertPendingMessages(list: List<String>) {
        // Counterpart of savePendingMessages, used by syncPending to mark locally the ids the
        // server reports back.
        Completable.create { emitter ->
            messagesDAO.markAsUnread(list)

            emitter.onComplete()
        }
            .applyCompletableSchedulers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                logUtils.logError(it)
            })
    }

    /**
     * The isRead flags are set on the passed objects before the request, so the copies stored on
     * success carry true; if the request fails, the in-memory flags stay set but nothing is stored
     * or published.
     */
    fun markMessagesAsRead(messages: List<Message>, studentLink: String? = null, environment: String? = null) {
        for (message in messages) {
            message.isRead = true
        }

        // Server ids in the same order as the messages list.
        val messageIds = listOf(*messages.map { it.serverMessageId }.toTypedArray())

        val markPushMessageRecordsAsReadMutation =
            MarkPushMessageRecordsAsReadMutation(
                messageIds,
                markAsRead = D_2.c_2(true),
                loanGuid = D_2.b(studentLink),
                loanAppGuid = D_2.b(environment),
            )

        // Only the first emission is taken, and it is converted to meta data before the schedulers
        // are applied.
        Rx2Apollo.flowable(
            snServiceProvider.apolloClient.mutation(
                markPushMessageRecordsAsReadMutation
            )
        ).firstElement()
            .map { g_2(it).getPushRecordMetaData() }
            .applyMaybeSchedulers()
            .subscribe({ metaData ->
                storeMessages(messages.toList(), false)
                publishMessages(metaData)
            }, {
                logUtils.logError(it)
            })
    }

    fun clearPending() {
        pendingMessages = emptyList()
    }

    /**
     * Suspends on Dispatchers.IO and returns the server's unread count, also posting the new meta
     * data to observers.
     */
    suspend fun getUnreadCount(studentLink: String? = null, environment: String? = null): Int {
        try {
            return withContext(Dispatchers.IO) {
                // A null argument becomes Optional.Absent, so it is left out of the query instead
                // of being sent as null.
                val opt1 = studentLink?.toOptional() ?: Optional.Absent
                val opt2 = environment?.toOptional() ?: Optional.Absent

                val pushMessageRecordsQuery =
                    PushMessageRecordsQuery(loanGuid = opt1, loanAppGuid = opt2)
                val result =
                    snServiceProvider.apolloClient.query(pushMessageRecordsQuery).execute() as ApolloResponse<Operation.Data>
                val metaData = g_2(result).getPushRecordMetaData()

                // Update state and push to live data post successful pull
                messagesLiveData.postValue(metaData)

                return@withContext metaData.unreadCount
            }
        } catch (_: Throwable) {
            val metaData = messagesLiveData.value

            return metaData?.unreadCount ?: 0
        }
    }

    fun syncPending(studentLink: String? = null, environment: String? = null) {
        if (pendingMessages.isEmpty()) {
            return
        }

        // Passes false as markAsRead, so the pending ids are sent back to the server as unread.
        val opt1 = D_2.c_2(false)
        val opt2 = D_2.b(studentLink)
        val opt3 = D_2.b(environment)

        val markPushMessageRecordsAsReadMutation =
            MarkPushMessageRecordsAsReadMutation(
                pendingMessages,
                markAsRead = opt1,
                loanGuid = opt2,
                loanAppGuid = opt3,
            )

        Rx2Apollo.flowable(
            snServiceProvider.apolloClient.mutation(
                markPushMessageRecordsAsReadMutation
            )
        ).firstElement()
            .applyMaybeSchedulers()
            .subscribe({
                // Cleared before the local revert, so a second syncPending call right after
                // success does not resend the same ids.
                pendingMessages = emptyList()
                val response = it as ApolloResponse<Operation.Data>
                // The ids marked unread locally come from the response, not from the
                // pendingMessages list that was sent.
                revertPendingMessages(g_2(response).getPushMessageRecords())
                publishMessages(g_2(response).getPushRecordMetaData())
            }, {
                logUtils.logError(it)
            })
    }

    /**
     * Loads messages from the server when a refresh is due, otherwise from the local DB.
     *
     * @param refresh forces an update from server
     */
    fun loadMessages(refresh: Boolean, cursor: String = "", studentLink: String? = null, environment: String? = null) {
        // Goes to the server when forced or when the saved fetch time is stale, and otherwise only
        // rewrites the DB from itself.
        if (shouldRefresh(refresh)) {
            fetchMessages(cursor, studentLink, environment)
        } else {
            fetchLocalMessages()
        }
    }

    fun refreshMessages() {
        // Uses the default empty cursor and null link and environment, so the server result
        // replaces every stored message.
        loadMessages(true)
    }

    fun fetchLatestMessages(studentLink: String? = null, environment: String? = null) {
        val opt1 = Optional.presentIfNotNull(studentLink)
        val opt2 = Optional.presentIfNotNull(environment)

        val markAllPushMessageRecordsAsReadMutation =
            MarkAllPushMessageRecordsAsReadMutation(
                loanGuid = opt1,
                loanAppGuid = opt2
            )

        // Marks all records as read on the server; the ids it returns become the new
        // pendingMessages.
        Rx2Apollo.flowable(snServiceProvider.apolloClient.mutation(markAllPushMessageRecordsAsReadMutation))
            .firstElement()
            .applyMaybeSchedulers()
            .subscribe({
                val response = it as ApolloResponse<Operation.Data>
                pendingMessages = g_2(response).getPushMessageRecords()
                // Saves the ids locally as read, so the DB matches the server until syncPending
                // reverts them.
                savePendingMessages(pendingMessages)
                publishMessages(g_2(response).getPushRecordMetaData())
            }, {
                logUtils.logError(it)
            })
    }

    private fun shouldRefresh(refresh: Boolean) =
        refresh || prefs.getLong(LongPreference.UNSEEN_MESSAGES_TIME) < System.currentTimeMillis() - 60 * 10_000

    /**
     * Reads messages from the DB and stores them again, replacing the stored ones.
     * */
    private fun fetchLocalMessages() {
        // Stores the list with clear set, so the DB is wiped and the same rows are written back;
        // no meta data is published, and a failure shows the load-error toast.
        messagesDAO.all
            .subscribeOn(Schedulers.io())
            .subscribe({ messages ->
                storeMessages(messages, true)
            }, ::onError)
    }

    /**
     * Fetches messages from the server. An empty cursor replaces all stored messages.
     */
    private fun fetchMessages(cursor: String, studentLink: String?, environment: String?) {
        val studentLinkId = Optional.presentIfNotNull(studentLink)
        val environmentProvider = Optional.presentIfNotNull(environment)

        Rx2Apollo.flowable(snServiceProvider.apolloClient.query(
            PushMessageRecordsQuery(Optional.Present(cursor), studentLinkId, environmentProvider)))
            .firstElement()
            .applyMaybeSchedulers()
            .subscribe({ response ->
                val messages = MessageListMapper.parser(response).messages.map(::encryptIfPlain)

                // Process and set meta data
                val metaData = g_2(response).getPushRecordMetaData()
                publishMessages(metaData)

                // Save the fetch time in milliseconds for reloads.
                prefs.putLong(LongPreference.UNSEEN_MESSAGES_TIME, System.currentTimeMillis())

                // An empty cursor means a fresh first page, which replaces the stored messages;
                // any other cursor appends to them.
                storeMessages(messages, cursor == "")
            }, ::onError)
    }

    /**
     * Shared failure handler for the two message-loading paths; it shows a toast and logs the
     * error.
     */
    private fun onError(error: Throwable) {
        application.showShortToast(application.getString(ResourceIds2.messages_load_error))
        logUtils.logError(error)
    }

    /**
     * Writes messages into the local db, clearing it first when [clear] is set.
     * */
    private fun storeMessages(
        messages: List<Message>,
        clear: Boolean,
    ) {
        // The delete and the insert run in order in the same Completable, so a cleared DB is
        // refilled within the same write.
        Completable.create { emitter ->
            if (clear) {
                messagesDAO.deleteAll()
            }

            messagesDAO.insertAll(messages)

            emitter.onComplete()
        }
            .applyCompletableSchedulers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                logUtils.logError(it)
            })
    }

    /**
     * Public, so it can be called again with a link and environment after the unscoped call made
     * in init.
     */
    fun fetchInitialState(studentLink: String? = null, environment: String? = null) {
        val studentLinkId = Optional.presentIfNotNull(studentLink)
        val environmentProvider = Optional.presentIfNotNull(environment)

        Rx2Apollo.flowable(snServiceProvider.apolloClient.query(
            PushMessageRecordMetaDataQuery(studentLinkId, environmentProvider)))
            .firstElement()
            .map { g_2(it).getPushRecordMetaData() }
            .applyMaybeSchedulers()
            .subscribe({
                publishMessages(it)
            }, {
                logUtils.logError(it)
            })
    }

    /**
     * Publishes the message meta data to observers.
     */
    private fun publishMessages(metaData: MessageMetaData?) {
        // Uses setValue, which LiveData allows only on the main thread; getUnreadCount posts with
        // postValue because it runs on IO. Null is passed through as is.
        messagesLiveData.value = metaData
    }

    fun decryptMessageBody(value: Message) {
        // Message.messageDb is used as the entity for both decrypt and encrypt, so data encrypted
        // under another entity will not decrypt here; the text is set in place.
        val textBytes = getKeyChain().decryptBytes(value.encryptedMessage, Message.messageDb)
        value.messageText = String(textBytes, Charsets.UTF_8)
    }

    private fun encryptIfPlain(message: Message): Message {
        // Messages that are already encrypted or have a blank body are returned unchanged, so
        // calling this twice does no extra work.
        if (message.encryptedMessage.isNotEmpty() || message.messageText.isBlank()) {
            return message
        }

        val body = message.messageText.toByteArray(Charsets.UTF_8)
        val encryptedBytes = getKeyChain().encryptBytes(body, Message.messageDb)

        // copy keeps every other field, messageText included, and sets only the new encrypted
        // bytes.
        return message.copy(encryptedMessage = encryptedBytes)
    }

    /**
     * The first call triggers createCipher; later calls reuse the same instance.
     */
    private fun getKeyChain() = keyChainLazy.value
}
