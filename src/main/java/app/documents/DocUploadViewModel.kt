/*
 * Keeps the state of a document upload screen. `loadDocuments` fills `documents` from a GraphQL
 * query, and the selection and filter methods copy entries from it into the observable
 * `selectedDocs` list. Attachments are edited through `currentAttachment` and then stored with
 * `addCurrentAttachment` or `saveCurrentAttachment`. `upload` sends a batch mutation when there
 * are several attachments and a single mutation when there is one, then reports a success flag
 * through `submitting`. Set the loan, loan app, contact and folder guids before calling `upload`,
 * because the mutations read them.
 */
package app.documents

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.graphql.CreateLanleVanWithDescriptionMutation
import app.graphql.CreateBorrowerTasksMutation
import app.graphql.ServicerLoanDocDefinitionsQuery
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitSingleOrNull
import loan.model.CreateLoanDocType
import app.mapping.FieldValueMappers
import app.mapping.toOptional
import app.nexus.settings.ProfileRepository
import app.util.launchCatchingWithDefaults
import app.util.newMutableLiveData
import util.notifyObservers
import app.util.setValueSafe

class DocUploadViewModel(
    app: Application
) : SNBaseViewModel(app) {
    init {
        // Injection runs in `init`, so `loProfileProvider` is set before `loadDocuments` can read
        // it.
        GlobalApplication.appComponent.inject(this)
    }

    /**
     * `loadDocuments` appends to this list on each call and nothing here clears it, so a second
     * load adds the results again.
     */
    private val documents = mutableListOf<DocDefinition>()
    private var loanGuid: String? = null
    private var loanAppGuid: String? = null
    private var contactGuid: String? = null
    private var loanDocFolderGuid: String? = null
    private var selectionMode: Boolean = false
    private var busy: Boolean = false

    @Inject
    lateinit var loProfileProvider: ProfileRepository

    /**
     * Returns the backing list itself, so callers see later loads and can change its contents.
     */
    fun getDocuments(): MutableList<DocDefinition> {
        return documents
    }

    fun getLoanGuid(): String? {
        return loanGuid
    }

    /**
     * Starts as an empty list that is changed in place. Observers learn of changes only through
     * the `notifyObservers` calls that follow each change.
     */
    private val selectedDocs = MutableLiveData<MutableList<DocDefinition>>().apply { value = mutableListOf() }
    fun getSelectedDocs() = selectedDocs

    private var attachments = ArrayList<DocDefinition>()

    /**
     * A blank definition that stands for "nothing being edited". Saving or adding an attachment
     * resets the field to a new blank one.
     */
    private var currentAttachment = DocDefinition("", "")

    fun getCurrentAttachment() = currentAttachment

    private val submitting = newMutableLiveData<Boolean>()
    private val loading = newMutableLiveData<Boolean>()

    fun getSubmitting() = submitting

    /**
     * When no profile or contact is available, the query receives an empty guid instead of
     * failing.
     */
    fun loadDocuments() {
        loading.setValueSafe(true)
        launchCatchingWithDefaults(Dispatchers.IO, {
            documents.addAll(
                serviceProvider.apolloClient.query(
                    ServicerLoanDocDefinitionsQuery(
                        loProfileProvider.observeProfile(false).awaitSingleOrNull()?.contactId?.guid ?: ""
                    )
                ).execute()
                    .let(FieldValueMappers::toFieldValues)
            )
            // Shows the first five documents as the default selection. With fewer than five,
            // `take` returns them all.
            selectedDocs.value?.addAll(documents.take(5))
            notifyObservers(selectedDocs)
            loading.setValueSafe(false)
        }, {
            // On failure, `documents` keeps whatever it held before, and only the loading flag is
            // reset.
            handleError(it)
            loading.setValueSafe(false)
        })
    }

    fun isBusy(): Boolean {
        return busy
    }

    fun removeAttachmentByName(name: String) {
        // Falls back to the first attachment when no name matches
        var index = 0
        // When several attachments share the name the last one wins; on an empty list
        // removeAt throws IndexOutOfBoundsException.
        attachments.forEachIndexed { i, attachment ->
            if (attachment.name == name) {
                index = i
            }
        }
        attachments.removeAt(index)
    }

    fun refreshSelectedDocuments() {
        // Clears the selection before adding the first five documents
        selectedDocs.value?.removeAll(
            selectedDocs.value ?: mutableListOf()
        )
        selectedDocs.value?.addAll(documents.take(5))
        notifyObservers(selectedDocs)
    }

    /**
     * Matching is a case-insensitive substring test on the description. For example, "tax" selects
     * "Tax Return". An empty name matches every document.
     */
    fun filterSelectedByName(name: String) {
        selectedDocs.value?.removeAll(
            selectedDocs.value ?: mutableListOf()
        )
        documents.forEach {
            if (it.description.contains(name, true)) {
                selectedDocs.value?.add(
                    it
                )
            }
        }
        notifyObservers(selectedDocs)
    }

    /**
     * With no attachments nothing is sent, and neither `loading` nor `submitting` changes.
     */
    fun upload() {
        if (attachments.size > 1) {
            // Builds one task entry per attachment from its description and name, in list order.
            val taskTypes = arrayListOf<CreateLoanDocType>()
            attachments.forEach {
                taskTypes.add(
                    CreateLoanDocType(
                        A3.D_2.b(it.description),
                        A3.D_2.a_2,
                        it.name
                    )
                )
            }
            loading.setValueSafe(true)
            launchCatchingWithDefaults(Dispatchers.IO, {
                submitting.setValueSafe(
                    serviceProvider.apolloClient.mutation(
                        CreateBorrowerTasksMutation(
                            loanGuid.toOptional(),
                            taskTypes,
                            contactGuid.toOptional(),
                            loanAppGuid.toOptional(),
                            loanDocFolderGuid.toOptional(),
                        )
                    ).execute()
                        .data?.createLoanDocFolders?.loanDocFolders?.let {
                            // Counts as success only when the server returns as many folders as
                            // there were attachments. For example, three attachments and two
                            // folders give false. Missing data also gives false.
                            it.size == attachments.size
                        } ?: false)
                loading.setValueSafe(false)
            }, {
                handleError(it)
                // A failed request reports false, so observers of `submitting` always receive a
                // result.
                submitting.setValueSafe(false)
                loading.setValueSafe(false)
            })
        } else if (attachments.size == 1) {
            // Overwrites any attachment still being edited, so the single upload sends this
            // attachment's name and description.
            currentAttachment = attachments.first()
            loading.setValueSafe(true)
            launchCatchingWithDefaults(Dispatchers.IO, {
                submitting.setValueSafe(
                    serviceProvider.apolloClient.mutation(
                        CreateLanleVanWithDescriptionMutation(
                            loanGuid.toOptional(),
                            currentAttachment.name,
                            contactGuid.toOptional(),
                            loanAppGuid.toOptional(),
                            loanDocFolderGuid.toOptional(),
                            currentAttachment.description.toOptional(),
                        )
                    ).execute()
                        .data?.createLoanDocFolder?.loanDocFolder?.guid?.let {
                            // Counts as success when the created folder has a non-blank guid. A
                            // null folder or a null guid gives false.
                            !it.isBlank()
                        } ?: false)
                loading.setValueSafe(false)
            }, {
                handleError(it)
                submitting.setValueSafe(false)
                loading.setValueSafe(false)
            })
        }
    }

    /**
     * The contact guid and the other guids set below are passed to the mutations through
     * `toOptional`.
     */
    fun setContactGuid(contactInfo: String?) {
        contactGuid = contactInfo
    }

    fun setLoanDocFolderGuid(loanDocGuid: String?) {
        loanDocFolderGuid = loanDocGuid
    }

    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    fun setLoanAppGuid(loanAppGuid: String?) {
        this.loanAppGuid = loanAppGuid
    }

    fun setLoanGuid(loanGuid: String?) {
        this.loanGuid = loanGuid
    }

    fun setCurrentAttachment(attachment: DocDefinition) {
        currentAttachment = attachment
    }

    /**
     * Matches by description, so every attachment with the same description is replaced. When
     * nothing matches, the edit is dropped, but `currentAttachment` is still reset.
     */
    fun saveCurrentAttachment() {
        attachments.forEachIndexed { index, it ->
            if (it.description == currentAttachment.description) {
                attachments[index] = currentAttachment
            }
        }
        currentAttachment = DocDefinition("", "")
    }

    fun addCurrentAttachment() {
        // The object goes into the list as it is. Replacing the field afterwards means later edits
        // start on a new blank object, not on the stored entry.
        attachments.add(currentAttachment)
        currentAttachment = DocDefinition("", "")
    }

    fun getContactGuid(): String? = contactGuid

    fun getLoanDocFolderGuid(): String? = loanDocFolderGuid

    fun isSelectionMode(): Boolean = selectionMode

    /**
     * Returns the live list, so a caller's additions or removals change what `upload` sends.
     */
    fun getAttachments(): ArrayList<DocDefinition> = attachments

    fun getLoading(): MutableLiveData<Boolean?> = loading

    fun getLoanAppGuid(): String? = loanAppGuid
}
