/*
 * Holds the feed screen's UI state as LiveData, filled from remote config, the reward use cases,
 * the RxBus opt-in event and the user context. Construction starts four loads in init. Roulette,
 * banner and base-reward loads run only when the screen calls their public methods.
 * Fragment-destroy and menu-click signals go out through SingleLiveEvent fields. Subscriptions
 * from observeTotalReward, observeOptInEvents and observeUserContext are added to disposables and
 * disposed in onCleared.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.SingleLiveEvent
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopSuccessEvent
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

/**
 * userProfile may be null; both base-reward methods return without any request in that case.
 */
class FeedViewModel(
    private val feedConfig: FeedConfig,
    private val feedRemoteConfigService: FeedRemoteConfigService,
    private val baseRewardUseCase: BaseRewardUseCase,
    private val userProfile: UserProfile?,
    private val totalRewardUseCase: TotalRewardUseCase
) : ViewModel() {

    var isPrivacyPolicyUiShown = false

    private val _totalReward = MutableLiveData<Int>()
    val totalReward: LiveData<Int>
        get() = _totalReward

    var tabNames = MutableLiveData<List<String>>()

    /**
     * Stays null until a remote config with non-null tabs arrives; then it holds one filter-name
     * list per tab index.
     */
    var filterNames = MutableLiveData<List<List<String>>?>(null)

    /**
     * Starts false, so tabs stay hidden until the remote config sets the flag.
     */
    var isTabVisible = MutableLiveData(false)
    /**
     * Set to the fetched reward amount once requestBaseReward succeeds.
     */
    val receivedBaseReward = MutableLiveData<Int>()
    val optInAndShowPopSuccess = MutableLiveData<Boolean>()
    val isFeedFragmentDestroyed = SingleLiveEvent<Boolean>()
    val isProcessing = MutableLiveData<Boolean>()
    val isRouletteEnabled = MutableLiveData<Boolean>()
    val clickedMenu = SingleLiveEvent<MenuType>()
    val pointUnit = MutableLiveData<String>()
    /**
     * bottom banner placement id
     */
    val bottomBannerPlacementId = MutableLiveData<String>()
    /**
     * bottom banner enabled
     */
    val isBottomBannerEnabled = MutableLiveData<Boolean>()

    val isBridgeBannerEnabled = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()


    /**
     * Runs at construction, so each ViewModel instance starts these four loads once.
     */
    init {
        loadFeedRemoteConfig()
        observeOptInEvents()
        observeTotalReward()
        observeUserContext()
    }

    private fun observeTotalReward() {
        // No schedulers are applied here, so emissions arrive on whatever thread the use case
        // uses; errors are only logged at debug level.
        val disposable = totalRewardUseCase.getTotalReward()
            .subscribe(
                { _totalReward.value = it },
                { BuzzLog.d(TAG, "", it) }
            )

        disposables.add(disposable)
    }

    fun fetchRouletteConfig() {
        // Work runs on io and results land on the main thread; any error sets the flag to false,
        // so the roulette stays off after a failed fetch.
        feedRemoteConfigService.isFeedRouletteEnabled()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    isRouletteEnabled.value = it
                },
                {
                    isRouletteEnabled.value = false
                }
            )
    }

    fun initFeedBannerConfig() {
        // The three lookups are independent: each writes only its own field, and a failed one
        // leaves that field's previous value.
        feedRemoteConfigService.getFeedBottomBannerPlacementId()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { value -> bottomBannerPlacementId.value = value },
                { throwable -> BuzzLog.e(TAG, "Failed to load FeedBottomBannerPlacementId", throwable) }
            )

        feedRemoteConfigService.isFeedBottomBannerEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { value -> isBottomBannerEnabled.value = value },
                { throwable -> BuzzLog.e(TAG, "Failed to load isFeedBottomBannerEnabled", throwable) }
            )

        feedRemoteConfigService.isFeedBridgeBannerEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { value -> isBridgeBannerEnabled.value = value },
                { throwable -> BuzzLog.e(TAG, "Failed to load isFeedBridgeBannerEnabled", throwable) }
            )
    }

    fun initPopBannerConfig() {
        // Fills the same three fields as initFeedBannerConfig, from the pop keys instead of the
        // feed keys.
        feedRemoteConfigService.getPopBottomBannerPlacementId()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { value -> bottomBannerPlacementId.value = value },
                { throwable -> BuzzLog.e(TAG, "Failed to load PopBottomBannerPlacementId", throwable) }
            )

        feedRemoteConfigService.isPopBottomBannerEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { value -> isBottomBannerEnabled.value = value },
                { throwable -> BuzzLog.e(TAG, "Failed to load isPopBottomBannerEnabled", throwable) }
            )

        feedRemoteConfigService.isPopBridgeBannerEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { value -> isBridgeBannerEnabled.value = value },
                { throwable -> BuzzLog.e(TAG, "Failed to load isPopBridgeBannerEnabled", throwable) }
            )
    }

    override fun onCleared() {
        super.onCleared()

        // Disposes the tracked subscriptions so they stop writing into LiveData after the
        // ViewModel is gone.
        disposables.clear()
    }

    fun onFeedFragmentDestroyed() {
        isFeedFragmentDestroyed.value = true
    }

    fun onMenuClicked(menuType: MenuType) {
        clickedMenu.value = menuType
    }

    /**
     * Guard chain: no profile, or a null or empty userId or adId, ends the call with no request;
     * deviceId is not checked.
     */
    fun requestBaseRewardIfAvailable() {
        val userProfile = userProfile ?: return
        val userId = userProfile.userId
        if (userId.isNullOrEmpty()) return
        val adId = userProfile.adId
        if (adId.isNullOrEmpty()) return

        val deviceId = userProfile.userDeviceId
        val unitId = feedConfig.unitId

        baseRewardUseCase.fetchFeedBaseReward(userId, adId, deviceId, unitId)
            .subscribe(
                {
                    // Only positive amounts go on to submission; a fetched amount of 0 stops here
                    // with nothing posted.
                    if (it.amount > 0) {
                        submitBaseReward(it)
                    }
                },
                {
                    BuzzLog.e(TAG, "Failed to get base reward", it)
                }
            )
    }

    /**
     * Reached only from requestBaseReward, which has already checked that userId and adId are
     * non-empty, so they are not rechecked here.
     */
    private fun submitBaseReward(baseReward: BaseReward) {
        val userProfile = userProfile ?: return
        val userId = userProfile.userId
        val adId = userProfile.adId
        val deviceId = userProfile.userDeviceId
        val unitId = feedConfig.unitId

        baseRewardUseCase.requestBaseReward(userId, adId, deviceId, unitId, baseReward)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Posts the amount from the fetched BaseReward, not from the request's
                    // response.
                    receivedBaseReward.value = baseReward.amount
                },
                {
                    BuzzLog.e(TAG, "Failed to handle base reward: $baseReward", it)
                }
            )
    }

    private fun observeOptInEvents() {
        // Each OptInAndShowPopSuccessEvent on the bus sets the value to true; it is never reset to
        // false here.
        RxBus.register(OptInAndShowPopSuccessEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    optInAndShowPopSuccess.value = true
                },
                {
                    BuzzLog.d(TAG, it)
                }
            )
            .addTo(disposables)
    }

    private fun loadFeedRemoteConfig() {
        // All state is written inside doOnSuccess, so the success handler passed to subscribe is
        // empty.
        feedRemoteConfigService.getFeedRemoteConfig()
            .doOnSuccess {
                tabNames.value = it.getTabNames()
                isTabVisible.value = it.isTabUiEnabled

                // Maps each tab position to getFilterNames(index); for example, three tabs give
                // three lists, from indices 0, 1 and 2.
                it.tabs?.let { tabs ->
                    filterNames.value = tabs.mapIndexed { index, _ -> it.getFilterNames(index) }
                }
            }
            .subscribe(
                {
                },
                {
                    BuzzLog.e(TAG, "Failed to load FeedRemoteConfigRecord", it)
                }
            )
    }

    private fun observeUserContext() {
        // Reads the user context through the global BuzzAdBenefitBase core and exposes only the
        // point unit.
        val disposable =
            BuzzAdBenefitBase.getInstance().getCore().userContextUsecase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { userContext ->
                        pointUnit.value = userContext.pointInfo.unit
                    },
                    { throwable ->
                        BuzzLog.e(TAG, "Failed to load UserContext", throwable)
                    }
                )
        disposables.add(disposable)
    }

    companion object {
        /**
         * Log tag for every BuzzLog call in this class.
         */
        private const val TAG = "FeedViewModel"
    }
}
