/*
 * Shows one appraisal's history events as a paged list of tappable rows. onCreate rebuilds the
 * appraisal from a JSON string argument, and onViewCreated gives its events to the adapter. Paging
 * runs through the adapter's loadMoreState flag: binding a row near the end sets it true, the
 * fragment observes that, shows the progress bar and asks the activity-scoped view model for the
 * next page by cursor. The view model's appraisalData then replaces the appraisal, clears the flag
 * and resubmits the list. Tapping a row marks it read, cancels its notification and, for viewable
 * events, opens the PDF viewer.
 */
package com.ralmetia.activityFeed.controllers

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.GlobalApplication
import com.ralmetia.pdf.PdfViewerActivity
import app.ui.binding.InfoRowBinding
import app.ui.binding.RecyclerProgressBinding
import javax.inject.Inject
import app.loan3.LoanRepository
import app.loan2.Appraisal
import app.loan2.AppraisalHistoryEvent
import org.json.JSONObject
import app.graphql.LayoutIds
import strings.StringIds
import app.util.DateParser
import app.util.makeInvisible
import app.util.show
import app.activityfeed.ui.ActivityFeedViewModel

class ActivityFeedAppraisalFragment : Fragment() {
    private lateinit var binding: RecyclerProgressBinding
    lateinit var adapter: AppraisalAdapter
    @Inject
    lateinit var loanUtils: LoanRepository

    val viewModel: ActivityFeedViewModel by activityViewModels()

    private lateinit var appraisal: Appraisal

    init {
        // Injection runs in the constructor, so loanUtils is set before onViewCreated hands it to
        // the adapter.
        GlobalApplication.appComponent.inject(this)
    }

    companion object {
        /**
         * With 8, a load is requested once a bound row is 7 or fewer from the end, e.g. position
         * 13 of 20 items, since 20 - 13 = 7.
         */
        const val prefetchSize = 8
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val serializedAppraisal = arguments?.getString("APPRAISAL", null)
        val finishOnBack = arguments?.getBoolean("FINISH_ACTIVITY_ON_BACK", false) ?: false

        if (serializedAppraisal != null) {
            val json = JSONObject(serializedAppraisal)
            appraisal = Appraisal.parser(json)
        } else {
            Toast.makeText(requireContext(), getString(StringIds.errorLoadingAppraisal), Toast.LENGTH_SHORT).show()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The callback starts enabled only when finishOnBack is true. Otherwise back presses get
        // default handling. It is tied to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(finishOnBack,  this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerProgressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips all setup when onCreate found no appraisal argument.
        if (!::appraisal.isInitialized) return

        adapter = AppraisalAdapter(loanUtils, ::appraisalClicked)
            adapter.submitList(appraisal.appraisalHistories)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter

        // With no rows, onBindViewHolder never runs and cannot trigger paging. So the flag is
        // seeded true only when the first page is empty and more exists, and the observer
        // registered below receives it.
        adapter.loadMoreState.value =
            appraisal.hasNextPage && appraisal.appraisalHistories.isEmpty()

        adapter
            .loadMoreState
            .observe(viewLifecycleOwner, ::onLoadMoreStateChanged)

        viewModel
            .appraisalData
            .observe(viewLifecycleOwner, ::onAppraisalLoaded)
    }

    /**
     * Only true values start a request, and only while another page exists. When none remains, the
     * flag stays true, so the adapter posts nothing further.
     */
    private fun onLoadMoreStateChanged(b: Boolean) {
        if (b) {
            if (appraisal.hasNextPage) {
                binding.progressBar.show()
                viewModel.loadHistory(appraisal.appraisalGuid, appraisal.cursor)
            }
        }
    }

    /**
     * The whole appraisal is replaced, so the next request uses the result's cursor and
     * hasNextPage. Resetting the flag to false re-arms loadMoreIfNeeded.
     */
    private fun onAppraisalLoaded(result: Appraisal) {
        binding.progressBar.makeInvisible()
        appraisal = result
        adapter.loadMoreState.value = false
        adapter.submitList(appraisal.appraisalHistories)
    }

    private fun appraisalClicked(position: Int) {
        // The index is checked against the current list, which may have been replaced since the
        // row was bound.
        if (position < 0 || position >= appraisal.appraisalHistories.size) {
            return
        } else {
            val event = appraisal.appraisalHistories[position]
            // This is the same viewability test as bindEvent, so a row shows the document label
            // exactly when a tap opens the viewer. The path is built from the event id, not from
            // imageUrl.
            val isViewable = event.viewable &&
                event.imageUrl.isNotEmpty() && !event.imageUrl.equals("null", ignoreCase = true)
            if (isViewable) {
                val intent = Intent(requireActivity(), PdfViewerActivity::class.java)
                intent.putExtra("URL_EXTRA", "/app_api/v1/view_doc/appraisal/" + event.id)
                startActivity(intent)
            }
        }
    }

    class AppraisalAdapter(
        private val loanUtils: LoanRepository,
        private val clickCallback: (Int) -> Unit) :
        ListAdapter<AppraisalHistoryEvent, AppraisalAdapter.AppraisalViewHolder >(DIFF_CALLBACK) {

        /**
         * Acts as the request-in-progress guard: the adapter sets it true, and the fragment sets
         * it back to false after a page arrives.
         */
        val loadMoreState = MutableLiveData<Boolean>().apply { value = false }

        private fun onItemSelected(position: Int) {
            val item = getItem(position)

            // The event object is changed in place rather than through a new list, so
            // notifyDataSetChanged redraws all rows to drop the bold text and unread label. The
            // callback runs whether or not the event was already read.
            if (!item.servicerRead) {
                // mark this item as read
                item.servicerRead = true
                loanUtils.cancelNotification(item)
                notifyDataSetChanged()
            }

            clickCallback(position)
        }

        private fun loadMoreIfNeeded(position: Int, ) {
            //  If we're within 7 items of the end of the list... load more
            if ( (itemCount - position <= (prefetchSize - 1)) && loadMoreState.value == false) {
                // postValue delivers the change later on the main thread, so the progress bar and
                // request happen after the current bind pass.
                loadMoreState.postValue(true)
            }
        }

        /* ***************** BINDING ******************/

        companion object {
            private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AppraisalHistoryEvent>() {
                override fun areContentsTheSame(oldItem: AppraisalHistoryEvent, newItem: AppraisalHistoryEvent): Boolean {
                    // Contents are compared with equals, while identity is the event id.
                    return oldItem == newItem
                }

                override fun areItemsTheSame(oldItem: AppraisalHistoryEvent, newItem: AppraisalHistoryEvent): Boolean {
                    return oldItem.id == newItem.id
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppraisalViewHolder {
            val layoutId = LayoutIds.infoRow
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return AppraisalViewHolder(view)
        }

        override fun onBindViewHolder(holder: AppraisalViewHolder, position: Int) {

            loadMoreIfNeeded(position)
            val item = getItem(position)

            holder.bindEvent(item)

            holder.itemView.setOnClickListener {
                // The position is read at click time rather than captured at bind, because rows
                // can move later. Rows no longer in the adapter report NO_POSITION and are
                // ignored.
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onItemSelected(currentPosition)
                }
            }
        }

        class AppraisalViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            fun bindEvent(event: AppraisalHistoryEvent) {
                val binding = InfoRowBinding.bind(itemView)
                val imageUrl = event.imageUrl
                val isViewable = event.viewable &&
                        imageUrl.isNotEmpty() &&
                        !imageUrl.equals("null", ignoreCase = true)
                // Unread events are drawn bold and show the label view.
                val notServicerRead = if (event.servicerRead) Typeface.NORMAL else Typeface.BOLD


                binding.titleView.text = event.statusDescription
                binding.valueView.setTypeface(null, notServicerRead)

                if (isViewable) {
                    binding.valueView.setText(StringIds.viewDocument)
                } else {
                    val timeStampString = event.eventTimestamp
                    binding.valueView.text = DateParser.formatDateTime(timeStampString )
                }

                binding.titleView.setTypeface(null, notServicerRead)
                binding.iconView.isVisible = isViewable
                binding.labelView.isVisible = !event.servicerRead
            }


        }
    }



}
