/*
 * Shows one feed type as a swipe-refreshable list fed by an activity-scoped RssViewModel keyed by
 * that type. newInstance stores the type, onCreateView restores it, and onViewCreated then wires
 * the adapter, the refresh gesture and the view model's item, error and loading streams, all of
 * which need the type. Taps flow from the adapter to select, which opens a link or
 * RssDetailActivity.
 */
package com.ralmetia.rss.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralmetia.core.controllers.SNFragment
import app.feed.FeedType
import app.feed.FeedItem as RssItem
import databinding.LoanPropertyAdapter
import app.di.ScreenVisitor
import feed.RssAdapter
import feed.RssViewModel
import app.loan3.ImageLoaderHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.util.getAppKey
import app.util.handleLoadError as handleLoadErrorDefaults
import app.util.isFeatureEnabled
import app.util.isPresent
import app.util.openUrl as openUrlDefaults
import app.util.showShortToast
import app.util.toRxObservable

class RssFeedFragment : SNFragment() {

    private lateinit var feedType: FeedType
    /**
     * Its Boolean tells openUrl whether to use a custom tab; it is assigned in onViewCreated
     * before the selection stream is subscribed, so select finds it set.
     */
    private lateinit var customTabService: Single<Boolean>
    @Inject lateinit var imageUtils: ImageLoaderHelper
    private val viewModel: RssViewModel by activityViewModels()
    private lateinit var binding: LoanPropertyAdapter

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Items with a video URL or no non-blank body go straight to the detail screen; otherwise the
     * body is opened as a link, falling back to the detail screen if openUrl throws. Errors from
     * customTabService are only printed, and the tap then opens nothing.
     */
    private fun select(rssItem: RssItem) {
        val activity = this.activity ?: return
        val link = rssItem.nonBlankBody
        if (!rssItem.videoUrl.isPresent() && link != null) {
            customTabService.subscribe({ useCustomTab ->
                try {
                    activity.openUrlDefaults(
                        link,
                        null,
                        useCustomTab)

                } catch (_: Exception) {
                    openDetail(rssItem)
                }
            }, Throwable::printStackTrace)
        } else {
            openDetail(rssItem)
        }
    }

    private fun openDetail(rssItem: RssItem) {
        context?.also {
            val intent = Intent(it, RssDetailActivity::class.java)
            intent.putExtra("RSS_ITEM", rssItem)
            startActivity(intent)
        }
    }

    /**
     * Stops the spinner so a failed pull-to-refresh does not keep spinning.
     */
    private fun onError(error: Throwable) {
        binding.swipeRefresh.isRefreshing = false
        context?.also { context ->
            context.handleLoadErrorDefaults(logUtils, error)
        }
    }

    /**
     * Checked in order: a non-empty list hides the empty view; a null or empty list shows it only
     * when the view model reports itself empty, and otherwise requests a non-refresh load. The
     * list reaches the adapter in every case, null included.
     */
    private fun update(items: List<RssItem>?) {
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
        when {
            items.isNullOrEmpty().not() -> binding.emptyView.visibility = View.GONE
            viewModel.isEmpty() -> binding.emptyView.visibility = View.VISIBLE
            // Nothing to show yet: request the feed
            else -> viewModel.load(feedType, false)
        }
        (binding.recyclerView.adapter as? RssAdapter)?.submitItems(items)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // valueOf throws if the argument is missing or names no FeedType constant, so the fragment
        // should be built through newInstance.
        feedType = (arguments?.getString("FEED_TYPE") ?: "").let { FeedType.valueOf(it) }
        binding = LoanPropertyAdapter.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customTabService = observeConnectivity()

        val context = requireContext()
        val adapter = RssAdapter(context, imageUtils)
        track(adapter.itemSelections().subscribe(::select))

        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.recyclerView.adapter = adapter
        // With the feature disabled no load will end the spinner, so it is stopped here before the
        // toast.
        binding.swipeRefresh.setOnRefreshListener {
            this@RssFeedFragment.context?.apply {
                if (isFeatureEnabled()) {
                    viewModel.load(feedType, true)
                } else {
                    binding.swipeRefresh.isRefreshing = false
                    showShortToast(getAppKey())
                }
            }
        }

        viewModel.itemsFor(feedType).observe(viewLifecycleOwner) {
            update(it)
        }
        viewModel.errorsFor(feedType).observe(viewLifecycleOwner) {
            onError(it)
        }
        // startWith(false) gives an initial state, distinctUntilChanged drops repeats, and
        // debounce keeps only values that stay unchanged for 500 ms: true at 0 ms then false at
        // 200 ms emits just false, at 700 ms, so quick loads never flash the bar. Debounce emits
        // off the main thread, hence observeOn before touching views.
        viewModel.loadingFor(feedType)
            .toRxObservable(this)
            .startWith(false)
            .distinctUntilChanged()
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                try {
                    binding.swipeRefresh.isRefreshing = false
                    if (it == true) {
                        binding.progressBar.visibility = View.VISIBLE
                    } else {
                        binding.progressBar.visibility = View.GONE
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
    }

    companion object {
        /**
         * The type travels by name so onCreateView can rebuild it with valueOf.
         */
        fun newInstance(type: FeedType): RssFeedFragment {
            val fragment = RssFeedFragment()
            val bundle = Bundle()
            bundle.putString("FEED_TYPE", type.name)
            fragment.arguments = bundle
            return fragment
        }
    }

}
