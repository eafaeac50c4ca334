/*
 * FrameLayout that stacks a RecyclerView, a centered ProgressBar and a message TextView, and shows
 * exactly one of them through status. setListAdapter hooks an AdapterDataObserver, so later data
 * changes switch between LIST and EMPTY on their own, and a tap on the error message returns to
 * LOADING and runs the retry action.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.extension.toVisible

/**
 * A list with its loading, error (tap to retry) and empty states. The list shows once its adapter holds items;
 * an adapter that changes to no items shows the empty state.
 */
class ComplexListView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    enum class ComplexStatus {
        LOADING,
        ERROR,
        EMPTY,
        LIST
    }

    private val listView = RecyclerView(context)
    private val progressView = ProgressBar(context)
    private val messageView = TextView(context).apply { gravity = Gravity.CENTER }
    /**
     * Set by actionRetry; while null, a tap on the error only shows the loading state.
     */
    private var retryAction: (() -> Unit)? = null

    /**
     * Only full changes, inserts and removes are watched; item range changes and moves leave the
     * status as it is.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = showItems()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = showItems()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = showItems()
    }

    var status: ComplexStatus = ComplexStatus.LOADING
        set(value) {
            field = value
            listView.toVisible(value == ComplexStatus.LIST)
            progressView.toVisible(value == ComplexStatus.LOADING)
            messageView.toVisible(value == ComplexStatus.ERROR || value == ComplexStatus.EMPTY)
            when (value) {
                ComplexStatus.ERROR -> messageView.setText(R.string.zenrovel_string_message_error_retry)
                ComplexStatus.EMPTY -> messageView.setText(R.string.zenrovel_string_message_empty_list)
                else -> {}
            }
        }

    init {
        addView(listView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progressView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        messageView.setOnClickListener {
            // Taps are ignored in the empty state, so only an error can trigger a retry.
            if (status == ComplexStatus.ERROR) {
                status = ComplexStatus.LOADING
                retryAction?.invoke()
            }
        }
        // Assigned again because the setter does not run for the initial value; this makes the
        // views match LOADING.
        status = ComplexStatus.LOADING
    }

    val recyclerView: RecyclerView
        get() = listView

    private fun showItems() {
        // For example, removing the last item gives itemCount 0 and shows the empty message.
        status = if ((listView.adapter?.itemCount ?: 0) > 0) ComplexStatus.LIST else ComplexStatus.EMPTY
    }

    fun setListHasFixedSize(hasFixedSize: Boolean) {
        listView.setHasFixedSize(hasFixedSize)
    }

    fun setListLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        listView.layoutManager = layoutManager
    }

    fun setListAddItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        listView.addItemDecoration(itemDecoration)
    }

    fun setListAdapter(adapter: RecyclerView.Adapter<*>?) {
        // The observer leaves the old adapter first, so only the current adapter can change
        // status.
        listView.adapter?.unregisterAdapterDataObserver(dataObserver)
        listView.adapter = adapter
        adapter?.registerAdapterDataObserver(dataObserver)
        // An adapter with no items leaves status unchanged, so the loading state stays until data
        // arrives or status is set.
        if ((adapter?.itemCount ?: 0) > 0) status = ComplexStatus.LIST
    }

    fun actionRetry(action: () -> Unit) {
        retryAction = action
    }
}
