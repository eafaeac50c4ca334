/*
 * Shows a paged list of cash history entries for one of the last fourteen days, picked through a
 * row of day tabs. makeHistoryDay builds the days once at construction, and initDayTab turns them
 * into tabs and selects the newest one. Each tab selection copies that day into the shared
 * requestEntity with page 1 and calls requestCashHistory. A page-1 response replaces the adapter's
 * list and later pages are appended, while a footer on the last row raises the page and requests
 * again. requestEntity is the one mutable request state used by the tab listener, the retry
 * action, the footer click and the failure rollback.
 */
package com.zenrovel.sdk.cashbutton.ui.common.history

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.CashHistoryRelationType
import com.zenrovel.sdk.cashbutton.core.entity.base.CashHistoryType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ReqCashHistory
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ResCashHistory
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.item.HistoryCashEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.item.HistoryDayEntity
import com.zenrovel.sdk.cashbutton.core.extension.getInAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.getInAppPointServerText
import com.zenrovel.sdk.cashbutton.core.extension.getToLocale
import com.zenrovel.sdk.cashbutton.core.extension.getToPX
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.extension.toInVisible
import com.zenrovel.sdk.cashbutton.core.extension.toVisible
import com.zenrovel.sdk.cashbutton.core.itemdecoration.VerticalDividerItemDecoration
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiCash
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowCashHistoryBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyCashHistoryListActivityBinding
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import kotlin.math.abs

internal class CashHistoryListActivity : AppBaseActivity<AvtcbLyCashHistoryListActivityBinding>() {

    companion object {
        const val CODE = "00000"
        const val NAME = "CashHistoryListActivity"

        /**
         * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task forward and finishes the
         * activities above it, instead of stacking a second copy.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, CashHistoryListActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.start(
                intent,
                ActivityTransitionType.NONE.value,
                false
            )
        }
    }

    override val activityTransitionType: ActivityTransitionType
        get() = ActivityTransitionType.NONE

    private var cashHistoryListAdapter: CashHistoryListAdapter? = null
    /**
     * Request parameters read by every requestCashHistory call; the fields are changed only
     * through updateRequestEntity.
     */
    private val requestEntity = ReqCashHistory()
    /**
     * Built once when the activity object is constructed, from the current date: fourteen entries
     * from oldest to newest, so the last entry is today.
     */
    private val historyDay: List<HistoryDayEntity> = makeHistoryDay()

    override fun onResume() {
        super.onResume()
        binding.avtCpFmfLinearBannerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.avtCpFmfLinearBannerView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.avtCpFmfLinearBannerView.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.avtCpChlaIvClose.setOnClickListener {
            finish()
        }
        binding.avtCpChlaTvTitle.text = getString(R.string.zenrovel_string_cash_history).getInAppPointName()
        binding.avtCpChlaTvTodayText.text = getString(R.string.zenrovel_string_cash_history_button_reward)
        binding.avtCpChlaWrapCashHistoryList.setListHasFixedSize(false)
        binding.avtCpChlaWrapCashHistoryList.setListLayoutManager(LinearLayoutManager(this))
        // The list starts in LOADING; within this class only a failed page-1 request moves it to
        // ERROR.
        binding.avtCpChlaWrapCashHistoryList.status = ComplexListView.ComplexStatus.LOADING
        binding.avtCpChlaWrapCashHistoryList.setListAddItemDecoration(
            VerticalDividerItemDecoration(
                context = this,
                drawableResId = R.drawable.avtcb_d_v_l_dfe4e9_s24,
                decoSize = 1.getToPX().toInt(),
                isLastShow = false
            )
        )
        // Retry re-sends whatever requestEntity holds at that moment, so it repeats the selected
        // day and current page.
        binding.avtCpChlaWrapCashHistoryList.actionRetry {
            requestCashHistory()
        }
        cashHistoryListAdapter = CashHistoryListAdapter()
        binding.avtCpChlaWrapCashHistoryList.setListAdapter(cashHistoryListAdapter)
        // The adapter is created before the tabs because a tab selection starts a request whose
        // success writes into the adapter.
        initDayTab()
    }

    /**
     * A null argument leaves its field unchanged, so callers can set only the page (footer,
     * failure rollback) or the day plus page (tab selection); e.g. updateRequestEntity(page = 3)
     * keeps year, month, date and count.
     */
    fun updateRequestEntity(
        entity: HistoryDayEntity? = null,
        page: Int? = null,
        count: Int? = null
    ) {
        entity?.run {
            requestEntity.year = year
            requestEntity.month = month
            requestEntity.date = date
        }
        page?.run {
            requestEntity.page = this
        }
        count?.run {
            requestEntity.count = this
        }
    }

    private fun initDayTab() {
        historyDay.forEach {
            val dayTabView = LayoutInflater.from(this)
                .inflate(R.layout.avtcb_ly_list_row_date_history, null)
            dayTabView.findViewById<TextView>(R.id.avt_cp_lrdh_tv_day).text = it.day
            dayTabView.findViewById<TextView>(R.id.avt_cp_lrdh_tv_date).text = it.date.toString()
            val newTab = binding.avtCpChlaTabLayout.newTab().setCustomView(dayTabView)
            binding.avtCpChlaTabLayout.addTab(newTab)
        }
        // The listener is attached after all tabs are added, so TabLayout's automatic selection of
        // the first added tab sends no request; the later selection of the last tab then fires
        // onTabUnselected for the first and onTabSelected for today.
        binding.avtCpChlaTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { item ->
                    item.customView?.findViewById<ImageView>(R.id.avt_cp_lrdh_iv_icon)?.toVisible(true)
                    item.customView?.findViewById<TextView>(R.id.avt_cp_lrdh_tv_date)
                        ?.setTextColor(Color.WHITE)

                    // Resetting the page to 1 makes the success path replace the list rather than
                    // append to it.
                    updateRequestEntity(historyDay[item.position], 1)
                    requestCashHistory()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.run {
                    customView?.findViewById<ImageView>(R.id.avt_cp_lrdh_iv_icon)?.toVisible(false)
                    customView?.findViewById<TextView>(R.id.avt_cp_lrdh_tv_date)
                        ?.setTextColor(Color.parseColor("#212121"))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Puts today's date into requestEntity before the deferred selection, which sets it again
        // together with page 1.
        updateRequestEntity(historyDay.last())
        // post defers the selection and its request until after onCreate has returned.
        binding.avtCpChlaTabLayout.post { binding.avtCpChlaTabLayout.getTabAt(historyDay.lastIndex)?.select() }
    }

    private fun makeHistoryDay(): List<HistoryDayEntity> {
        val calendar = Calendar.getInstance()
        val dateList = mutableListOf<HistoryDayEntity>()
        // Each pass reads the calendar and then steps back one day, so index 0 is today and gets
        // the extra prefix; Calendar.MONTH is zero-based, hence the +1, and calendar.add rolls
        // months and years, e.g. stepping back from March 1 gives the last day of February with
        // month 2.
        for (date in 0 until 14) {
            val dayStr = "${if (date == 0) "오늘." else ""}${parseDay(calendar.get(Calendar.DAY_OF_WEEK))}"
            dateList.add(
                HistoryDayEntity(
                    year = calendar.get(Calendar.YEAR),
                    month = (calendar.get(Calendar.MONTH) + 1),
                    date = calendar.get(Calendar.DATE),
                    day = dayStr
                )
            )
            calendar.add(Calendar.DATE, -1)
        }
        // Reversed so the oldest day is the first tab and today sits at historyDay.lastIndex, the
        // index selected in initDayTab.
        return dateList.reversed()
    }

    private fun requestCashHistory() {
        // The loading dialog is shown for every request; both callbacks dismiss it.
        loadingDialog.show()
        ApiCash.getHistory(requestEntity, object : IEnvelopeCallback<ResCashHistory> {
            override fun onSuccess(success: ResCashHistory) {
                binding.avtCpChlaTvTodayAmount.setFillPointIcon(R.color.avt_theme_0091EA, R.color.avt_theme_FFFFFF)
                binding.avtCpChlaTvTodayAmount.text = success.button.getToLocale()
                // Pages after the first are appended; page 1 replaces the list and stores the
                // server's total, which hasMoreFooter compares against.
                when {
                    (requestEntity.page > 1) -> cashHistoryListAdapter?.addItem(success.history)
                    else -> {
                        cashHistoryListAdapter?.setItem(success.history)
                        cashHistoryListAdapter?.totalItemCount = success.totalCount
                    }
                }
                loadingDialog.dismiss()
            }

            override fun onFailure(failure: EnvelopeFailure) {
                // A failed first page shows a zero amount and the error state; a failed later page
                // only moves the page back, so the next footer tap asks for the same page again,
                // e.g. page 2 taps to 3, fails, and requestEntity.page returns to 2.
                if (requestEntity.page == 1) {
                    binding.avtCpChlaTvTodayAmount.setFillPointIcon(R.color.avt_theme_0091EA, R.color.avt_theme_FFFFFF)
                    binding.avtCpChlaTvTodayAmount.text = 0.toString()
                    binding.avtCpChlaWrapCashHistoryList.status = ComplexListView.ComplexStatus.ERROR
                } else {
                    updateRequestEntity(page = requestEntity.page - 1)
                }
                loadingDialog.dismiss()
            }
        })
    }

    /**
     * Maps Calendar.DAY_OF_WEEK constants to one-character labels; any other value gives "-".
     */
    private fun parseDay(day: Int): String {
        return when (day) {
            Calendar.MONDAY -> "월"
            Calendar.TUESDAY -> "화"
            Calendar.WEDNESDAY -> "수"
            Calendar.THURSDAY -> "목"
            Calendar.FRIDAY -> "금"
            Calendar.SATURDAY -> "토"
            Calendar.SUNDAY -> "일"
            else -> "-"
        }
    }

    inner class CashHistoryListAdapter(
        private var historyList: MutableList<HistoryCashEntity> = mutableListOf()
    ) : RecyclerView.Adapter<CashHistoryListAdapter.ItemViewHolder>() {
        /**
         * Server-reported total, set only by a page-1 success; used to decide whether more rows
         * remain.
         */
        var totalItemCount = 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val itemBinding = AvtcbLyListRowCashHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(itemBinding)
        }

        override fun getItemCount(): Int = historyList.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            if (isFinishing.not()) {
                // Recomputed on every bind so only the current last row can carry the footer;
                // after an append the previous last row is rebound and loses it.
                historyList[position].hasMoreFooter = ((position == itemCount - 1) && hasMoreFooter)
                holder.bindItemView(historyList[position])
            }
        }

        /**
         * True when the loaded count is a whole multiple of the page size and differs from the
         * total; with count 20 and total 45 the footer shows after 20 and 40 rows, and hides after
         * 45 because 45 % 20 = 5.
         */
        private val hasMoreFooter: Boolean
            get() = (itemCount % requestEntity.count == 0) && (totalItemCount != itemCount)

        /**
         * The old last row is marked changed so its footer flag is recomputed, then the new rows
         * are inserted after it; with 20 rows and 20 new ones, index 19 is changed and 20 rows are
         * inserted at 20.
         */
        fun addItem(newItemList: List<HistoryCashEntity>) {
            val selectedIndex = historyList.lastIndex
            notifyItemChanged(selectedIndex)
            historyList.addAll(newItemList)
            notifyItemRangeInserted(selectedIndex + 1, newItemList.size)
        }

        /**
         * Keeps the passed list itself as the backing list and redraws everything.
         */
        fun setItem(newItemList: MutableList<HistoryCashEntity>) {
            historyList = newItemList
            notifyDataSetChanged()
        }

        inner class ItemViewHolder(private val itemBinding: AvtcbLyListRowCashHistoryBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            fun bindItemView(entity: HistoryCashEntity) {
                itemBinding.cashHistoryBadge.setViewBadge(entity.historyType, entity.historyRelationType)
                itemBinding.cashHistoryDescription.text = entity.description.getInAppPointServerText()
                itemBinding.cashHistorySubject.text = entity.subject
                itemBinding.cashHistoryAmount.setFillPointIcon(R.color.avt_theme_0091EA, R.color.avt_theme_FFFFFF)
                // The absolute value is shown, so the amount carries no sign; the badge set above
                // tells the entry's kind.
                itemBinding.cashHistoryAmount.text = abs(entity.cash).getToLocale()
                val dateTime = entity.createDateTime
                when {
                    (dateTime != null) -> {
                        itemBinding.cashHistoryCreateDatetime.toInVisible(true)
                        // The creation time is written with the pattern yyyy.MM.dd HH:mm:ss only
                        // when it is present.
                        itemBinding.cashHistoryCreateDatetime.text = dateTime.toString("yyyy.MM.dd HH:mm:ss")
                    }
                    else -> itemBinding.cashHistoryCreateDatetime.toInVisible(false)
                }
                itemBinding.cashHistoryEol.toVisible(entity.hasMoreFooter)
                // Advances the page and requests it; the success path then appends because the
                // page is above 1.
                itemBinding.cashHistoryEolMore.setOnClickListener {
                    updateRequestEntity(page = requestEntity.page + 1)
                    requestCashHistory()
                }
            }

            /**
             * Sets the badge text and background from the history type; for CANCEL the text
             * depends on the relation type, while every cancel variant uses the same background.
             */
            private fun TextView.setViewBadge(cashHistoryType: CashHistoryType, cashHistoryRelationType: CashHistoryRelationType) {
                when (cashHistoryType) {
                    CashHistoryType.NONE -> this.toInVisible(true)
                    CashHistoryType.ACCUMULATE -> {
                        this.text = getString(R.string.zenrovel_string_badge_cash_accumulate)
                        this.setBackgroundResource(R.drawable.avtcb_shp_rt_0091ea_r4)
                    }
                    CashHistoryType.USE -> {
                        this.text = getString(R.string.zenrovel_string_badge_cash_use)
                        this.setBackgroundResource(R.drawable.avtcb_shp_rt_ff9100_r4)
                    }
                    CashHistoryType.CANCEL -> {
                        when (cashHistoryRelationType) {
                            CashHistoryRelationType.ACCUMULATE -> {
                                this.text = getString(R.string.zenrovel_string_badge_cash_cancel_accumulate)
                            }
                            CashHistoryRelationType.USE -> {
                                this.text = getString(R.string.zenrovel_string_badge_cash_cancel_use)
                            }
                            CashHistoryRelationType.NONE -> {
                                this.text = getString(R.string.zenrovel_string_badge_cash_cancel)
                            }
                            else -> {}
                        }
                        this.setBackgroundResource(R.drawable.avtcb_shp_rt_ef5350_r4)
                    }
                    else -> {}
                }
            }
        }
    }
}
