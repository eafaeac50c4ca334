/*
 * Lists the available terms documents and opens one on tap. onCreate configures the
 * ComplexListView wrapper (fixed size, linear layout, divider, loading status and retry hook) and
 * then calls requestTermsList. That method builds the list from TermsEntity.createTermsList and
 * installs a fresh TermsListAdapter. Each row shows a title, and a tap starts TermsViewActivity
 * with a TermsParcel carrying that entry's id. The ids listed here must therefore be ones that
 * screen can find in its own lookup.
 */
package com.zenrovel.sdk.cashbutton.ui.common.terms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.TermsParcel
import com.zenrovel.sdk.cashbutton.core.entity.terms.TermsEntity
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.extension.getToPX
import com.zenrovel.sdk.cashbutton.core.itemdecoration.VerticalDividerItemDecoration
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowTermsContentBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyTermsListActivityBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

class TermsListActivity : AppBaseActivity<AvtcbLyTermsListActivityBinding>() {

    companion object {
        const val CODE: String = "00100"
        const val NAME: String = "TermsListActivity"
        /**
         * No extras are sent, because the list is built locally in requestTermsList.
         * FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task by clearing whatever sits
         * above it.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, TermsListActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }

    override val activityTransitionType: ActivityTransitionType
        get() = ActivityTransitionType.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.avtCpTlaHeader.actionBack { finish() }
        binding.avtCpTlaWrapList.apply {
            setListHasFixedSize(hasFixedSize = true)
            setListLayoutManager(LinearLayoutManager(this@TermsListActivity))
            setListAddItemDecoration(
                itemDecoration = VerticalDividerItemDecoration(
                    context = this@TermsListActivity,
                    drawableResId = R.drawable.avtcb_d_v_l_dfe4e9_s24,
                    decoSize = 1.getToPX().toInt(),
                    isLastShow = true
                )
            )
            // The status is set to loading before the first request. Retry runs the same
            // requestTermsList again.
            status = ComplexListView.ComplexStatus.LOADING
            actionRetry {
                requestTermsList()
            }
        }
        requestTermsList()
    }

    /**
     * Each call replaces the adapter with a new one over a freshly built list, so a retry rebuilds
     * everything rather than updating rows.
     */
    private fun requestTermsList() {
        val termsList = TermsEntity.createTermsList(context = this)
        binding.avtCpTlaWrapList.setListAdapter(adapter = TermsListAdapter(termsList))
    }

    /**
     * Declared inner so that row clicks can reach the enclosing activity through
     * this@TermsListActivity.
     */
    inner class TermsListAdapter(private val terms: List<TermsEntity>) : RecyclerView.Adapter<TermsListAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = AvtcbLyListRowTermsContentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ItemViewHolder(binding)
        }

        override fun getItemCount(): Int = terms.size
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // position indexes terms directly, and getItemCount keeps it within the list size.
            val item = terms[position]
            holder.bindView(item)
        }

        inner class ItemViewHolder(private val itemBinding: AvtcbLyListRowTermsContentBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            fun bindView(entity: TermsEntity) {
                itemBinding.avtCpLrtclTvTitle.text = entity.title
                // Every bind sets a new listener, replacing the one left from the entry this
                // recycled row showed before.
                itemBinding.root.setOnClickListener {
                    TermsViewActivity.start(activity = this@TermsListActivity.currentActivity, parcel = TermsParcel(entity.id))
                }
            }
        }
    }
}
