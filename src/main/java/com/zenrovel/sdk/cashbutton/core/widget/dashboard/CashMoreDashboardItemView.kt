package com.zenrovel.sdk.cashbutton.core.widget.dashboard

import android.content.Context
import com.zenrovel.sdk.cashbutton.R

/**
 * The dashboard item of the fixed set shown without cash use: the same item in the compact "more" layout.
 */
class CashMoreDashboardItemView(context: Context) :
    DashboardItemView(context, R.layout.avtcb_ly_component_dashboard_more_item)
