/*
 * Plays one VAST video ad in a RelativeLayout, drawing its own play, pause, replay, volume,
 * fullscreen, duration and call-to-action controls over an ExoPlayer PlayerView. The host must
 * call setVastAd before the view is attached. onAttachedToWindow builds the player, views and
 * tracking messages, and onDetachedFromWindow releases them, so each attach starts with a fresh
 * player. A Timer polls checkViewability, which flips enablePlay and posts play or pause to the
 * main thread as the view scrolls fully in or out of sight. Tracking URLs are fired by ExoPlayer
 * messages at playback offsets through async OkHttp calls, and AdListener is told of each playback
 * change.
 */
package kr.co.dorlaro.coviad.view

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.startActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlayerMessage
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timer

import kr.co.dorlaro.coviad.R
import kr.co.dorlaro.coviad.vast.model.VastAd

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Also a DefaultLifecycleObserver, so a host that registers it gets onPause/onResume forwarded
 * into the same pause and resume paths as the public onPause()/onResume(); both paths do nothing
 * while the view is detached (isActive false).
 */
class CoviAdPlayerView : RelativeLayout, DefaultLifecycleObserver {

    /**
     * Callbacks are invoked from the player listener, playVideo, pauseExoplayer, the
     * pause/replay/CTA click handlers and the ready and ended states; onPause fires on every
     * pauseExoplayer call, including viewability and orientation pauses.
     */
    interface AdListener {
        fun onVideoStarted()
        fun onVideoEnded()
        fun onReadyToPlay()
        fun onError()
        fun onPause()
        fun onResume()
        fun onLanding()
        fun onReplay()
    }

    /*****************************
     * 공통 Config 변수
     *****************************/
    // 화면 크기
    private val screenSize = Point()
    /**
     * Pixel sizes for the dp values in the names, filled in onAttachedToWindow from display
     * density; they stay 0 until then, so the create* view builders must only run after attach or
     * every control would be zero-sized.
     */
    private var dp4 = 0
    private var dp6 = 0
    private var dp8 = 0
    private var dp12 = 0
    private var dp24 = 0
    private var dp34 = 0
    private var dp38 = 0
    private var dp42 = 0
    private var dp45 = 0
    private var dp72 = 0
    private var dp96 = 0
    private var dp120 = 0
    // mute, volume on/off
    private var isMute = true
    // 동영상 시작 상태 관리
    private var isVideoStarted = false
    // 동영상 시작 여부에 따라 전체 화면이 되었을 때 처리
    private lateinit var fragmentTransaction: FragmentTransaction
    /**
     * Set by switchToFullscreen and cleared by switchToNormalscreen; checkViewability reads it to
     * skip scroll-driven pausing and, for ctp, to force enablePlay true.
     */
    private var isFullscreen = false
    /**
     * Holds the viewability polling timer from startTimer; null whenever polling is stopped.
     */
    private var timer: Timer? = null
    // window에 attach된 상태에서만 LifecycleOwner 이벤트 처리
    private var isActive = false


    /*****************************
     * AdPlayerView 표시 영상 컨트롤 변수
     *****************************/

    private var enablePlay = false
    // atp: 자동 재생, ctp: 클릭 시 재생
    private var playtype = "atp"
    // 전체 화면 버튼 표시 여부
    private var useFullscreen = false

    /**
     * Debug switches that gate console and Logcat output only.
     */
    private var showOutputLog = false
    private var showTest = false
    private var showNetworkLog = false
    private var showVideoLog = false
    // measure view height
    private var useOnMeasure = false

    /*****************************
     * exoplayer로 임프레션 체크
     *****************************/

    private val useNetwork = true
    /**
     * Counts STATE_READY callbacks since the last attach or error so onReadyToPlay is raised once;
     * reset to 0 in onAttachedToWindow and onPlayerError, which lets a later recovery report ready
     * again.
     */
    private var callReadyToPlay = 0
    /**
     * Set by sendImpressionLog before its request goes out; both the first-frame listener and the
     * "start" message check it, so whichever runs first sends the impression. Replay clears it.
     */
    private var isSentImpressionLog = false

    /*****************************
     * AdPlayerView 컴포넌트
     *****************************/

    internal lateinit var videoPlayerViewLayout: FrameLayout
    /**
     * Created by createPlayerView on each attach; getAppCompatActivity resolves the Activity
     * through this view's context, so it must exist before the end screen or any fullscreen switch
     * is built.
     */
    internal lateinit var playerView: PlayerView
    private lateinit var playButton: ViewGroup
    private lateinit var pauseButton: ViewGroup
    private lateinit var videoDurationView: ViewGroup
    private lateinit var coviButton: ImageButton
    private val httpClient = OkHttpClient()
    private lateinit var volumeOnOffButton: ImageButton
    private var fullscreenButton: ImageButton? = null
    private lateinit var videoTimeTextView: TextView
    private lateinit var endScreenView: View
    private lateinit var ctaButton: View
    // true = xml layout, false = pure create
    internal var useXmlLayout = true

    // 전체 화면 변수
    private var fullscreenDialogFragment: FullscreenDialogFragment? = null
    internal lateinit var backButtonF: ImageButton
    /**
     * These fullscreen controls stay null until createPlayerControllerView("fullscreen") runs,
     * which is why every use of them is null-safe.
     */
    internal var playButtonF: ViewGroup? = null
    internal var volumeOnOffButtonF: ImageButton? = null
    private var videoTimeTextViewF: TextView? = null
    internal var endScreenViewF: ViewGroup? = null
    internal var videoDurationViewF: ViewGroup? = null

    // 동영상이 재생 중인지 체크
    private var isVideoPlaying = false

    /*****************************
     * ListView checkViewability
     *****************************/

    private var useCheckViewability = true

    /**
     * Recorded in prevVideoPlayState; playVideo reads it to decide whether a play call is the
     * first start or a resume after PAUSE or ERROR.
     */
    enum class VideoPlayState {
        NONE,
        STARTED,
        PAUSE,
        RESUME,
        ENDED,
        ERROR
    }

    /*****************************
     * 동영상 재생
     *****************************/

    private var videoDuration = 0
    /**
     * ERROR is set by the player listener, PAUSE by viewability and pauseAdPlayer, STARTED/RESUME
     * by playVideo.
     */
    private var prevVideoPlayState = VideoPlayState.NONE
    /**
     * Debounce flag for onClickReplayButton: set on the first click and cleared by a one-shot
     * Timer 3 seconds later, so repeat clicks within that window are ignored.
     */
    private var clickedReplayButton = false

    /*****************************
     * exoplayer
     *****************************/

    internal lateinit var exoPlayer: SimpleExoPlayer
    private lateinit var videoPlayerListener: Player.Listener
    private lateinit var videoEventListener: Player.Listener
    /**
     * Pending ExoPlayer messages per tracking event key. registerSendTrackingEvents fills the
     * slots, HTTP callbacks null them after a send, and cancelSendTrackingEvents cancels whatever
     * is still held; a slot stays null when the event has no URL or was not registered
     * (sec15/sec30 on short videos).
     */
    private var exoPlayerMessageMap: MutableMap<String, PlayerMessage?> = mutableMapOf(
        "start" to null,
        "vimp" to null,
        "sec15" to null,
        "sec30" to null,
        "qtr1" to null,
        "qtr2" to null,
        "qtr3" to null,
        "qtr4" to null
    )

    // 동영상 재생 시작/전체 화면/재시작에 따라 시작에 대한 트랙킹 이벤트 실행 방지
    private var isVideoPlayCount = 0
    // 동영상 재생이 끝났는지 체크
    private var isVideoEnded = false
    /**
     * Last playback state seen by onPlayerStateChanged; isReadyToPlay and therefore play() decide
     * from this copy, not from the player directly.
     */
    private var videoPlaybackState = Player.STATE_IDLE
    // 동영상 종료 후 play() 호출시 재시작
    private var adCompleted = false


    /**
     * Guards addVideoEvents so listeners are added to the player once; removeVideoEvents clears it
     * so the next attach re-adds them to the new player.
     */
    private var isAddVideoEvents = false
    // exoPlayer Playback Volume
    private var playerVolume = 0F

    /**********************************************
     * AdPlayerView
     **********************************************/

    constructor(context: Context) : super(context) {
        // Every constructor runs init first, which sets up the listeners; getAttrs does nothing
        // with the attributes.
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
        getAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
        getAttrs(attrs, defStyleAttr)
    }

    /**
     * When enableMeasureViewHeight was called, the height is scaled to the media's aspect ratio
     * from the measured width. Example: width 1080 and media 1280×720 give 1080 / 1280 × 720 =
     * 607.5, stored as 607. It writes layoutParams.height after measuring, so the new height
     * applies from the next layout pass; vastAd must already be set.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (useOnMeasure) {
            val mediaWidth = vastAd.creative.mediaFile.width
            val mediaHeight = vastAd.creative.mediaFile.height

            val scaledWidth = MeasureSpec.getSize(widthMeasureSpec)
            val scaledHeight = scaledWidth / mediaWidth.toFloat() * mediaHeight.toFloat()
            layoutParams.height = scaledHeight.toInt()
        }
    }

    /**
     * Order matters here: dp sizes first because the view builders use them, the player before
     * createPlayerView because the normal PlayerView binds exoPlayer, enableCtaButton before the
     * views because the end screen and controller read it, and changeMute after the views because
     * it sets the volume button icon.
     */
    override fun onAttachedToWindow() {

        super.onAttachedToWindow()
        if (showOutputLog) println(">>> onAttachedToWindow() ")

        isActive = true

        // 해상도에 따라 계산된 dp
        dp4 = dpToPx(4)
        dp6 = dpToPx(6)
        dp8 = dpToPx(8)
        dp12 = dpToPx(12)
        dp24 = dpToPx(24)
        dp34 = dpToPx(34)
        dp38 = dpToPx(38)
        dp42 = dpToPx(42)
        dp45 = dpToPx(45)
        dp72 = dpToPx(72)
        dp96 = dpToPx(96)
        dp120 = dpToPx(120)

        callReadyToPlay = 0

        initVideoPlayer()
        addVideoEvents()
        // A CTA button is shown only when both the click-through and click-tracking URLs are
        // non-blank.
        enableCtaButton = (vastAd.creative.videoClicks.clickThrough.isNotBlank() &&
            vastAd.creative.videoClicks.clickTracking.isNotBlank())

        createPlayerView()
        changeMute()
        fullscreenDialogFragment = FullscreenDialogFragment(this)

        // A fresh or unfinished ad starts viewability polling and registers tracking from a
        // cleared map; an ad already ended, or marked with setAdCompleted, goes straight to the
        // paused end screen.
        if (!isVideoEnded && !adCompleted) {
            startTimer()
            initExoPlayerMessageMap()
            registerSendTrackingEvents()

            // Autoplay on attach needs atp and enablePlay already true, which happens when
            // viewability checking is off and play() or onResume set it; otherwise the polling
            // timer starts playback once the view is fully visible.
            if (playtype == "atp" && enablePlay) {
                playVideo()
            }
        } else {
            // With an end card image, the listeners are detached so player events no longer drive
            // the end-card view.
            if (vastAd.nativeItem.endCard.isNotBlank()) {
                exoPlayer.removeListener(videoPlayerListener)
                exoPlayer.removeListener(videoEventListener)
            }
            playButton.visibility = GONE
            pauseExoplayer()
            showEndScreen()
        }

    }

    /**
     * Stops polling, detaches listeners and cancels pending tracking messages before releasing the
     * player; clearing isInitVideoPlayer lets the next attach build a new player, because a
     * released player cannot be reused.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (showOutputLog) println(">>> onDetachedFromWindow()")

        isActive = false

        stopTimer()
        removeVideoEvents()
        cancelSendTrackingEvents()

        exoPlayer.release()
        isInitVideoPlayer = false

        fullscreenDialogFragment = null

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (showOutputLog) println(">>> LifecycleOwner onPause() ")
        onPauseAdPlayerView()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (showOutputLog) println(">>> LifecycleOwner onResume() ")
        onResumeAdPlayerView()
    }

    /**
     * Only click-to-play reacts: any orientation change pauses, then portrait shows the inline
     * play button and hides the fullscreen one, while landscape shows the fullscreen play button.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        val isPortrait = newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT
        if (isPortrait) {
            if (playtype == "ctp") {
                pauseExoplayer()
                pauseButton?.visibility = GONE
                playButton?.visibility = VISIBLE
                playButtonF?.visibility = GONE
            }
        } else {
            if (playtype == "ctp") {
                pauseExoplayer()
                playButtonF?.visibility = VISIBLE
            }
        }
    }

    /**
     * Reads the screen size once for checkViewability's on-screen test and creates both player
     * listeners; they are attached to the player later by addVideoEvents.
     */
    private fun init(context: Context) {
        if (showOutputLog) println(">>> init() ")

        val dm = context.resources.displayMetrics
        screenSize.x = dm.widthPixels
        screenSize.y = dm.heightPixels

        this.layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        isVideoPlayCount = 0
        isVideoEnded = false
        isSentImpressionLog = false

        // Tracks state for isReadyToPlay, reports ready once, hides the play buttons for
        // viewability-driven autoplay and finalizes the ad when playback ends.
        videoPlayerListener = object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                prevVideoPlayState = VideoPlayState.ERROR
                adListener?.onError()

                callReadyToPlay = 0
                if (showVideoLog) println(">>>>>    onPlayerError = $error")
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
                super.onPlayerStateChanged(playWhenReady, state)

                if (showVideoLog) println(">>>>>    onPlaybackStateChanged = $state")

                // Each state change also restarts the 200 ms countdown refresh loop in
                // updateVideoTime.
                updateVideoTime()
                videoPlaybackState = state

                when (state) {
                    Player.STATE_BUFFERING -> {
                    }
                    Player.STATE_READY -> {
                        if (callReadyToPlay == 0) {
                            adListener?.onReadyToPlay()
                            callReadyToPlay++
                        }

                        if (playtype == "atp" && useCheckViewability) {
                            playButton?.visibility = GONE
                            playButtonF?.visibility = GONE
                        }
                    }
                    // Ending marks the ad completed so a later attach shows the end screen and
                    // play() replays, and stops viewability polling so scrolling no longer
                    // triggers play or pause.
                    Player.STATE_ENDED -> {
                        isVideoEnded = true
                        adCompleted = true
                        showEndScreen()
                        stopTimer()
                        adListener?.onVideoEnded()
                    }
                    Player.STATE_IDLE -> {

                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                isVideoPlaying = isPlaying
                if (showVideoLog) println(">>>>>    isPlaying = $isPlaying")
            }

        }

        videoEventListener = object : Player.Listener {
            // The first rendered frame sends the impression if the view is playable; the "start"
            // tracking message at 10 ms also sends it, and isSentImpressionLog keeps it to one
            // send.
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()

                if (showVideoLog) println(">>>>>    onRenderedFirstFrame()")

                if (enablePlay) {
                    if (!isSentImpressionLog) {
                        sendImpressionLog()
                    }
                }
            }
        }

    }

    /**
     * Builds the normal-size PlayerView and stacks the end screen (thumbnail with replay, or end
     * card image when one is given) under the controls; the end screen starts hidden and is shown
     * by showEndScreen.
     */
    private fun createPlayerView() {
        val endCard = vastAd.nativeItem.endCard
        playerView = createStyledPlayerView("normal", this, context)
        endScreenView = if (endCard.isBlank()) createEndScreenView("normal") else createEndCardScreenView("normal")
        endScreenView.visibility = GONE

        playerView.addView(endScreenView)
        playerView.addView(createPlayerControllerView("normal"))
    }

    private var isInitVideoPlayer = false
    /**
     * Builds and prepares the player once per attach; volume starts at 0 and the volume before
     * muting is kept in playerVolume.
     */
    private fun initVideoPlayer() {
        if (isInitVideoPlayer) {
            return
        }

        exoPlayer = SimpleExoPlayer.Builder(context).build()
        val videoUrl = vastAd.creative.mediaFile.url
        videoDuration = vastAd.creative.duration
        val videoUri = Uri.parse(videoUrl)
        val mediaSource = buildMediaSource(videoUri)
        exoPlayer.prepare(mediaSource)
        playerVolume = exoPlayer.volume
        exoPlayer.volume = 0F
        isInitVideoPlayer = true
    }

    /**
     * Progressive HTTP source with the app's package name as the User-Agent.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory: DataSource.Factory = DefaultHttpDataSource.Factory().setUserAgent(context.packageName)
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
    }

    /**
     * Sends the "imp" tracking URL once per count reset: the send count on the shared VastAd
     * tracking entry, not a local flag, blocks repeats, and initTrackingEventsSendCount on replay
     * re-enables it. The "imp" entry must exist, or the !! throws NullPointerException.
     */
    private fun sendImpressionLog() {
        val event = "imp"
        val tracking = vastAd.creative.trackEvents[event]!!
        val url = tracking.url
        val offset = tracking.offset
        val sendCount = tracking.sendCount
        val positionMS = (offset * 1000).toLong()
        if (sendCount == 0) {
            tracking.sendCount += 1
            isSentImpressionLog = true

            if (!useNetwork) {
                if (showNetworkLog) Log.i(LOG_NETWORK, ">>> 로그 전송 event = $event")
                return
            }

            // Fire-and-forget request; the response and failures are not inspected, and the
            // callbacks run off the main thread.
            val request: Request = Request.Builder()
                .url(url)
                .build();

            httpClient.newCall(request).enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    if (showNetworkLog) Log.i(LOG_NETWORK, ">>> 로그 전송 event = $event, positionMS = $positionMS")
                }

                override fun onFailure(call: Call, e: IOException) {}
            })
        }
    }

    /**
     * Schedules a one-shot ExoPlayer message that fires the event's tracking URL when playback
     * reaches offset seconds; for example offset 7.5 gives 7500 ms, while "start" is forced to 10
     * ms so it fires right after playback begins. The entry for event must exist in trackEvents,
     * or the !! throws.
     */
    private fun registerSendTrackingEvent(event: String): PlayerMessage? {
        val tracking = vastAd.creative.trackEvents[event]!!
        val url = tracking.url
        val offset = tracking.offset
        var sendCount = tracking.sendCount
        var positionMS = (offset * 1000).toLong()

        if (event == "start") {
            positionMS = 10
        }

        // An empty URL schedules nothing and leaves the map slot null.
        if (url == "") {
            return null
        }

        // The handler runs on the main looper and the message is deleted after delivery. sendCount
        // is captured when registering, so if the entry was already counted the message still
        // fires but sends nothing; replay resets counts before re-registering for that reason.
        val message = exoPlayer.createMessage { _, _ ->
            if (sendCount == 0) {
                tracking.sendCount += 1
                sendCount += 1

                if (event == "start") {
                    if (!isSentImpressionLog) {
                        sendImpressionLog()
                    }
                }

                if (!useNetwork) {
                    if (showNetworkLog) Log.i(LOG_NETWORK, ">>> 로그 전송 event = $event")
                    return@createMessage
                }

                val request: Request = Request.Builder()
                    .url(url)
                    .build();

                // Either outcome clears the map slot so cancelSendTrackingEvents no longer holds
                // the delivered message; the callback runs on OkHttp's thread.
                httpClient.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        exoPlayerMessageMap[event] = null
                    }

                    override fun onResponse(call: Call, response: Response) {
                        exoPlayerMessageMap[event] = null

                        if (showNetworkLog) Log.i(LOG_NETWORK, ">>> 로그 전송 event = $event, positionMS = $positionMS")
                    }
                })
            }
        }
            .setHandler(Handler(Looper.getMainLooper()))
            .setPosition(positionMS)
            .setDeleteAfterDelivery(true)
            .send()

        return message
    }

    private fun addVideoEvents() {
        if (isAddVideoEvents == false) {
            exoPlayer.addListener(videoPlayerListener)
            exoPlayer.addListener(videoEventListener)
            isAddVideoEvents = true
        }
    }

    private fun removeVideoEvents() {
        exoPlayer.removeListener(videoPlayerListener)
        exoPlayer.removeListener(videoEventListener)
        isAddVideoEvents = false
    }

    /**
     * Clears references only; messages still pending in the player are not cancelled here.
     */
    private fun initExoPlayerMessageMap() {
        for (key in exoPlayerMessageMap.keys) {
            exoPlayerMessageMap[key] = null
        }
    }

    /**
     * Quartile events are always registered, while the time events depend on the creative
     * duration: a 20 s ad registers sec15 but not sec30, and a 10 s ad registers neither.
     */
    private fun registerSendTrackingEvents() {
        exoPlayerMessageMap["start"] = registerSendTrackingEvent("start")
        exoPlayerMessageMap["vimp"] = registerSendTrackingEvent("vimp")
        if (videoDuration >= 15) exoPlayerMessageMap["sec15"] = registerSendTrackingEvent("sec15")
        if (videoDuration >= 30) exoPlayerMessageMap["sec30"] = registerSendTrackingEvent("sec30")
        exoPlayerMessageMap["qtr1"] = registerSendTrackingEvent("qtr1")
        exoPlayerMessageMap["qtr2"] = registerSendTrackingEvent("qtr2")
        exoPlayerMessageMap["qtr3"] = registerSendTrackingEvent("qtr3")
        exoPlayerMessageMap["qtr4"] = registerSendTrackingEvent("qtr4")
    }

    /**
     * Cancels each pending message so tracking stops firing once the view is detached.
     */
    private fun cancelSendTrackingEvents() {
        for (key in exoPlayerMessageMap.keys) {
            if (exoPlayerMessageMap[key] != null) {
                exoPlayerMessageMap[key]!!.cancel()
                exoPlayerMessageMap[key] = null
            }
        }
    }

    /**
     * In XML mode the whole inflated layout is added to parentView and the inner PlayerView is
     * returned; otherwise a bare PlayerView is added. The built-in controller is turned off
     * because this class draws its own controls. Only "normal" binds exoPlayer here; "fullscreen"
     * just gets full-size layout and black fill.
     */
    internal fun createStyledPlayerView(type: String = "common", parentView: ViewGroup, context: Context): PlayerView {

        val styledPlayerView: PlayerView

        if (useXmlLayout) {
            val view = View.inflate(context, R.layout.video_player_view, null)
            styledPlayerView = view.findViewById<PlayerView>(R.id.player_view)!!
            parentView.addView(view)
        } else {
            styledPlayerView = PlayerView(context)
            parentView.addView(styledPlayerView)
        }

        styledPlayerView.useController = false

        if (type == "normal") {
            styledPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            styledPlayerView.setBackgroundColor(Color.BLACK)
            val styledPlayerViewParam = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            styledPlayerView.layoutParams = styledPlayerViewParam
            styledPlayerView.player = exoPlayer

        } else if (type == "fullscreen") {
            styledPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            styledPlayerView.setBackgroundColor(Color.BLACK)
            val styledPlayerViewParam = LayoutParams(MATCH_PARENT, MATCH_PARENT)
            styledPlayerView.layoutParams = styledPlayerViewParam
        }

        return styledPlayerView
    }

    // 동영상을 재생하려면 두 가지 상태(ready, visible)가 필요
    // 1. 동영상 Download(ready) video event : STATE_READY
    // 2. AdPlayerView가 화면에 Visible 상태
    internal fun createPlayButton(screenType: String = "common"): ViewGroup {
        // A 96 dp square that stacks a half-transparent black circle behind the icon button; the
        // pause and replay builders below follow the same layout.
        val container = RelativeLayout(context)
        val containerParam = FrameLayout.LayoutParams(dp96, dp96).apply {
            gravity = Gravity.CENTER
        }
        container.layoutParams = containerParam

        val bgBtn = ImageView(context)
        bgBtn.setImageResource(R.drawable.ic_circle)
        bgBtn.setColorFilter(Color.parseColor("#ff000000"))
        bgBtn.alpha = 0.5F
        container.addView(bgBtn)

        val btn = ImageButton(context)

        btn.setImageResource(R.drawable.ic_play)

        btn.scaleType = ImageView.ScaleType.CENTER_INSIDE
        btn.setBackgroundColor(Color.TRANSPARENT)

        val btnParam = FrameLayout.LayoutParams(dp96, dp96).apply {
            gravity = Gravity.CENTER
        }
        btn.layoutParams = btnParam
        btn.setOnClickListener {
            onClickPlayButton()
        }

        container.addView(btn)

        return container
    }

    /**
     * The pause control is shown while paused and acts as a resume button: onClickPauseButton
     * restarts playback.
     */
    private fun createPauseButton(screenType: String = "common"): ViewGroup {
        val container = RelativeLayout(context)
        val containerParam = FrameLayout.LayoutParams(dp96, dp96).apply {
            gravity = Gravity.CENTER
        }
        container.layoutParams = containerParam

        val bgBtn = ImageView(context)
        bgBtn.setImageResource(R.drawable.ic_circle)
        bgBtn.setColorFilter(Color.parseColor("#ff000000"))
        bgBtn.alpha = 0.5F
        container.addView(bgBtn)

        val btn = ImageButton(context)

        btn.setImageResource(R.drawable.ic_pause)

        btn.scaleType = ImageView.ScaleType.CENTER_INSIDE
        btn.setBackgroundColor(Color.TRANSPARENT)

        val btnParam = FrameLayout.LayoutParams(dp96, dp96).apply {
            gravity = Gravity.CENTER
        }
        btn.layoutParams = btnParam
        btn.setOnClickListener {
            onClickPauseButton()
        }
        container.addView(btn)

        return container
    }

    private fun createReplayButton(screenType: String = "common"): ViewGroup {
        val container = RelativeLayout(context)
        val containerParam = FrameLayout.LayoutParams(dp96, dp96).apply {
            gravity = Gravity.CENTER
        }
        container.layoutParams = containerParam

        val bgBtn = ImageView(context)
        bgBtn.setImageResource(R.drawable.ic_circle)
        bgBtn.setColorFilter(Color.parseColor("#ff000000"))
        bgBtn.alpha = 0.5F
        container.addView(bgBtn)

        val btn = ImageButton(context)

        btn.setImageResource(R.drawable.ic_replay)

        btn.scaleType = ImageView.ScaleType.CENTER_INSIDE
        btn.setBackgroundColor(Color.TRANSPARENT)

        val btnParam = FrameLayout.LayoutParams(dp96, dp96).apply {
            gravity = Gravity.CENTER
        }
        btn.layoutParams = btnParam
        btn.setOnClickListener {
            onClickReplayButton()
        }
        container.addView(btn)

        return container
    }

    // volume off : 음소거
    // volume on : 소리 켬
    internal fun createVolumeOnOffImageButton(screenType: String = "common"): ImageButton {
        // The starting icon follows isMute with the same drawable choice as changeMute and
        // changeUnmute, so inline and fullscreen buttons stay in step when toggled.
        val btn = ImageButton(context)

        if (isMute) {
            btn.setImageResource(R.drawable.unmute_96x96)
        } else {
            btn.setImageResource(R.drawable.mute_96x96)
        }

        btn.scaleType = ImageView.ScaleType.CENTER_INSIDE
        btn.setBackgroundColor(Color.TRANSPARENT)
        btn.setPadding(dp6, dp6, dp6, dp6)
        val btnParam = FrameLayout.LayoutParams(dp38, dp38).apply {
            bottomMargin = dp8
            leftMargin = dp8
            rightMargin = dp8
            topMargin = dp8
            gravity = Gravity.BOTTOM or Gravity.LEFT
        }
        btn.layoutParams = btnParam
        btn.setOnClickListener {
            onClickVolumeButton()
        }
        return btn
    }

    internal fun createBackImageButton(screenType: String = "common"): ImageButton {
        val btn = ImageButton(context)
        btn.setImageResource(R.drawable.ic_arrow_back_shadow)
        btn.scaleType = ImageView.ScaleType.CENTER_INSIDE
        btn.setBackgroundColor(Color.TRANSPARENT)
        btn.setPadding(dp6, dp6, dp6, dp6)
        val btnParam = FrameLayout.LayoutParams(dp38, dp38).apply {
            bottomMargin = dp8
            leftMargin = dp8
            rightMargin = dp8
            topMargin = dp8
            gravity = Gravity.TOP or Gravity.LEFT
        }
        btn.layoutParams = btnParam
        btn.setOnClickListener {
            onClickBackButton()
        }
        return btn
    }

    /**
     * Top-right 72×24 dp button that opens a fixed web page in the browser through an ACTION_VIEW
     * intent.
     */
    private fun createCoviImageButton(screenType: String = "common"): ImageButton {
        val btn = ImageButton(context)
        btn.setImageResource(R.drawable.ic_covi)
        btn.scaleType = ImageView.ScaleType.CENTER_INSIDE
        btn.setBackgroundColor(Color.TRANSPARENT)
        btn.setPadding(dp6, dp6, dp6, dp6)
        val btnParam = FrameLayout.LayoutParams(dp72, dp24).apply {
            bottomMargin = dp8
            leftMargin = dp4
            rightMargin = 0
            topMargin = dp8
            gravity = Gravity.TOP or Gravity.RIGHT
        }
        btn.layoutParams = btnParam
        btn.setOnClickListener {
            onClickCoviButton()
        }
        return btn
    }

    /**
     * Builds the post-roll screen: the thumbnail scaled to fill, a replay button and, when
     * enabled, the CTA. getAppCompatActivity is called only for its check: if the context does not
     * resolve to an AppCompatActivity it throws, the catch logs it, and no image load is posted.
     * The Glide load is posted to the main looper.
     */
    internal fun createEndScreenView(screenType: String = "normal"): ViewGroup {
        val container = FrameLayout(context)
        val containerParam = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        container.layoutParams = containerParam

        val iv = ImageView(context)
        val ivParam = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        iv.layoutParams = ivParam
        iv.scaleType = ImageView.ScaleType.FIT_XY

        try {
            getAppCompatActivity()

            Handler(Looper.getMainLooper()).post {
                val path = vastAd.nativeItem.thumbnail

                Glide
                    .with(context)
                    .load(path)
                    .into(iv)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        container.addView(iv)

        val replayBtn = createReplayButton(screenType)
        container.addView(replayBtn)

        if (enableCtaButton) {
            val ctaButton = createCtaButton(screenType)
            container.addView(ctaButton)
        }

        return container
    }

    /**
     * Same as the thumbnail end screen but shows the end card image and has no replay button, so
     * replay there is only reachable through play() or replay().
     */
    internal fun createEndCardScreenView(screenType: String = "common"): ViewGroup {
        val container = FrameLayout(context)
        val containerParam = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        container.layoutParams = containerParam

        val iv = ImageView(context)
        val ivParam = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        iv.layoutParams = ivParam
        iv.scaleType = ImageView.ScaleType.FIT_XY

        try {
            getAppCompatActivity()

            Handler(Looper.getMainLooper()).post {
                val path = vastAd.nativeItem.endCard

                Glide
                    .with(context)
                    .load(path)
                    .into(iv)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        container.addView(iv)

        if (enableCtaButton) {
            val ctaButton = createCtaButton()
            container.addView(ctaButton)
        }

        return container
    }

    // 동영상에 연결 버튼을 표시할 지 결정
    internal var enableCtaButton = false
    /**
     * Label comes from the ad's landing title, falling back to a fixed default when blank; the
     * rounded drawable then replaces the plain black background. Clicks go to onClickCtaButton.
     */
    internal fun createCtaButton(screenType: String = "common"): Button {
        val btn = Button(context)

        val buttonTitle = vastAd.nativeItem.landingTitle
        btn.text = if (buttonTitle.isNotBlank()) buttonTitle else "더 알아보기"

        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        btn.setTextColor(Color.WHITE)
        btn.setBackgroundColor(Color.BLACK)
        btn.background = ContextCompat.getDrawable(btn.context, R.drawable.radius)

        btn.setPadding(dp6, dp6, dp6, dp6)
        val btnParam = FrameLayout.LayoutParams(dpToPx(80), dpToPx(32)).apply {
            bottomMargin = dp8
            leftMargin = dp8
            rightMargin = dp8
            topMargin = dp8
            gravity = Gravity.BOTTOM or Gravity.RIGHT
        }
        btn.layoutParams = btnParam
        btn.setOnClickListener {
            onClickCtaButton()
        }
        return btn
    }

    private fun createFullscreenImageButton(screenType: String = "common"): ImageButton {
        val btn = ImageButton(context)
        btn.setImageResource(R.drawable.fullscreen_96x96)
        btn.scaleType = ImageView.ScaleType.CENTER_INSIDE
        btn.setBackgroundColor(Color.TRANSPARENT)
        btn.setPadding(dp6, dp6, dp6, dp6)
        val btnParam = FrameLayout.LayoutParams(dp42, dp42).apply {
            bottomMargin = dp8
            leftMargin = dp8
            rightMargin = dp8
            topMargin = dp8
            gravity = Gravity.BOTTOM or Gravity.RIGHT
        }
        btn.layoutParams = btnParam
        btn.setOnClickListener {
            onClickFullscreen()
        }
        return btn
    }

    /**
     * Circular countdown badge whose text is the whole seconds left; it is top-left inline and
     * top-right in fullscreen, and the text view is kept in the matching field so updateVideoTime
     * can refresh it. textSize takes the dp4 pixel count as sp, so on a density-3 screen the text
     * is 12 sp.
     */
    internal fun createVideoDurationView(screenType: String = "common"): RelativeLayout {
        val container = RelativeLayout(context).apply {
            val containerParam = FrameLayout.LayoutParams(dp34, dp34).apply {
                bottomMargin = dp8
                leftMargin = dp8
                rightMargin = dp8
                topMargin = dp8

                if (screenType == "normal") {
                    gravity = Gravity.TOP or Gravity.LEFT
                } else if (screenType == "fullscreen") {
                    gravity = Gravity.TOP or Gravity.RIGHT
                }
            }
            layoutParams = containerParam
        }
        val backgroundView = ImageView(container.context)
        backgroundView.setImageResource(R.drawable.ic_circle)
        backgroundView.setColorFilter(Color.parseColor("#ff000000"))
        backgroundView.alpha = 0.5F
        container.addView(backgroundView)

        val durationTextView = TextView(container.context)
        val durationParam = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        durationTextView.layoutParams = durationParam
        durationTextView.text = "${videoDuration}"
        durationTextView.textSize = dp4.toFloat()
        durationTextView.gravity = Gravity.CENTER
        durationTextView.setTextColor(Color.WHITE)
        container.addView(durationTextView)

        if (screenType == "normal") {
            videoTimeTextView = durationTextView
        } else if (screenType == "fullscreen") {
            videoTimeTextViewF = durationTextView
        }
        return container
    }

    /**
     * The normal overlay starts with the play button visible, pause hidden and the CTA hidden
     * until updateVideoTime reveals it at 3 s. The fullscreen overlay hides its play button only
     * if the player is already ready and playing, and shows its CTA right away.
     */
    internal fun createPlayerControllerView(screenType: String = "common"): FrameLayout {
        val containerView = FrameLayout(context).apply {
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }

        if (screenType == "normal") {
            playButton = createPlayButton("common")
            containerView.addView(playButton)

            pauseButton = createPauseButton("common")
            pauseButton.visibility = GONE
            containerView.addView(pauseButton)

            volumeOnOffButton = createVolumeOnOffImageButton("common")
            containerView.addView(volumeOnOffButton)

            if (useFullscreen) {
                fullscreenButton = createFullscreenImageButton("normal")
                containerView.addView(fullscreenButton)
            }

            videoDurationView = createVideoDurationView("normal")
            containerView.addView(videoDurationView)

            coviButton = createCoviImageButton("common")
            containerView.addView(coviButton)

            if (enableCtaButton) {
                ctaButton = createCtaButton()
                containerView.addView(ctaButton)
                ctaButton?.visibility = GONE
            }
        } else if (screenType == "fullscreen") {
            playButtonF = createPlayButton("common")
            if (exoPlayer.playbackState == Player.STATE_READY && isVideoPlaying) {
                playButtonF?.visibility = GONE
            }
            containerView.addView(playButtonF)

            volumeOnOffButtonF = createVolumeOnOffImageButton("common")
            containerView.addView(volumeOnOffButtonF)

            backButtonF = createBackImageButton("fullscreen")
            containerView.addView(backButtonF)

            videoDurationViewF = createVideoDurationView("fullscreen")
            containerView.addView(videoDurationViewF)

            if (enableCtaButton) {
                val button = createCtaButton()
                containerView.addView(button)
            }
        }

        return containerView
    }

    /**
     * Truncates toward zero, so 4 dp at density 2.625 is 10.5 px and becomes 10.
     */
    private fun dpToPx(dp: Int): Int {
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
        return px.toInt()
    }

    /**
     * On API 30 and newer the system bars are hidden through the insets controller after drawing
     * edge to edge; older releases use the immersive-sticky visibility flags. The action bar is
     * hidden in both cases.
     */
    private fun hideSystemUi() {
        if (showOutputLog) println(">>>> hideSystemUi")
        val compat = getAppCompatActivity()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(compat.window, false)
            WindowCompat.getInsetsController(compat.window, compat.window.decorView)
                ?.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            compat.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }

        compat.supportActionBar?.hide()
    }

    /**
     * Reverses hideSystemUi: fits system windows again and shows the bars, or clears all
     * visibility flags on older releases.
     */
    private fun showSystemUi() {
        if (showOutputLog) println(">>>> showSystemUi")
        val compat = getAppCompatActivity()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Show the system bars again
            WindowCompat.setDecorFitsSystemWindows(compat.window, true)
            WindowCompat.getInsetsController(compat.window, compat.window.decorView)
                ?.show(WindowInsetsCompat.Type.systemBars())
        } else {
            compat.window.decorView.systemUiVisibility = 0
        }

        // Show the action bar again.
        compat.supportActionBar?.show()
    }

    private fun changeOrientationLandscape() {
        val compat = getAppCompatActivity()
        compat.requestedOrientation =  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun changeOrientationPortrait() {
        val compat = getAppCompatActivity()
        compat.requestedOrientation =  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    // exoplayer
    private val updateVideoTimeAction = Runnable {
        updateVideoTime()
    }

    /**
     * The 999 ms added to the duration rounds the remaining time up to whole seconds. For a 15 s
     * ad: position 0 gives 15999 / 1000 = 15, position 14100 gives 1, and position 15000 gives 999
     * / 1000 = 0, which hides the badge. Any pending refresh is removed before a new one is
     * posted, so only one 200 ms loop runs, and it stops in IDLE or ENDED.
     */
    private fun updateVideoTime() {
        val videoDurationMS = (videoDuration * 1000).toLong() + 999

        val currentPositionMS = exoPlayer.currentPosition
        val currentPositionS = (videoDurationMS - currentPositionMS) / 1000

        videoTimeTextView.text = "${currentPositionS}"
        videoTimeTextViewF?.text = "${currentPositionS}"

        //현재 재생된 타임이 3초 이상일 때
        if (currentPositionMS >= 3000 && this::ctaButton.isInitialized) {
            if (ctaButton?.visibility == View.GONE) {
                ctaButton?.visibility = VISIBLE
            }
        }

        if (currentPositionS < 1) {
            videoDurationView?.visibility = GONE
            videoDurationViewF?.visibility = GONE
        }

        playerView.removeCallbacks(updateVideoTimeAction)
        val playerState: Int = exoPlayer.playbackState
        if (playerState != Player.STATE_IDLE && playerState != Player.STATE_ENDED) {
            val delayMs: Long = 200
            playerView.postDelayed(updateVideoTimeAction, delayMs)
        }
    }

    /**
     * Runs on the polling Timer's thread every 300 ms. It computes whether the view is fully
     * visible and, only when that differs from enablePlay, stores the new value and posts the play
     * or pause work to the main looper. With viewability off it only sets enablePlay true.
     */
    private fun checkViewability() {

        if (!useCheckViewability) {
            enablePlay = true
            return
        }

        // 화면에서 View의 위치
        val marginPoint = getLocationOnScreen(this)

        // 세로 스크롤 체크
        val scrollRect = Rect()
        this.getGlobalVisibleRect(scrollRect)
        scrollRect.top = marginPoint.y
        scrollRect.left = marginPoint.x
        // True when any part of the view's height overlaps the screen vertically, measured from
        // the view's top on screen.
        val isUpper = scrollRect.top + this.height >= 0 && scrollRect.top <= screenSize.y

        // 비율 체크
        // 1-1. 가시 영역 체크
        val totalArea = width.let { width * height }.let { if (it == 0) 1 else it }
        val scrollRectVertical = Rect()
        this.getLocalVisibleRect(scrollRectVertical)
        // Integer arithmetic makes the ratio 1 only when the whole view is visible: a 1080×608
        // view shows 656640 / 656640 × 100 = 100, but with 1080×600 visible it is 648000 / 656640
        // = 0. So play needs 100% visibility.
        val isVisibleInScrollVertical = scrollRectVertical.width() * scrollRectVertical.height() / totalArea * 100

        // 2-2. 가시 영역 체크
        val isVisibleInGlobalVertical = scrollRect.width() * scrollRect.height() / totalArea

        // 3. 결론 : 위치 AND 스크롤 AND 화면의 100%
        this.getDrawingRect(Rect())
        val resultIsFullScrollUp = isVisibleInScrollVertical >= 100 && isUpper

        if (resultIsFullScrollUp != enablePlay) {
            enablePlay = resultIsFullScrollUp

            // 1-1. resultIsFullScroll에 따라 재생, 일시 정지
            Handler(Looper.getMainLooper()).post {
                val playbackState = exoPlayer.playbackState
                if (enablePlay) {
                    // IDLE and BUFFERING reset enablePlay to false so the next tick sees a change
                    // again and retries once the player is ready; READY autoplays for atp or shows
                    // the play button otherwise; ENDED clears the buttons.
                    when (playbackState) {
                        Player.STATE_IDLE -> {
                            enablePlay = false
                        }
                        Player.STATE_BUFFERING -> {
                            enablePlay = false
                        }
                        Player.STATE_READY -> {
                            pauseButton.visibility = GONE

                            if (playtype == "atp") {
                                playVideo()
                            } else {
                                playButton.visibility = VISIBLE
                            }
                        }
                        Player.STATE_ENDED -> {
                            playButton.visibility = GONE
                            playButtonF?.visibility = GONE
                            pauseButton.visibility = GONE
                            enablePlay = false
                        }
                    }
                } else {
                    // Leaving view only pauses inline playback that is actually running, and shows
                    // the pause button as the resume control; in fullscreen scrolling is ignored.
                    if (!isFullscreen) {
                        if (isVideoPlaying) {
                            prevVideoPlayState = VideoPlayState.PAUSE
                            pauseExoplayer()

                            playButton.visibility = GONE
                            playButtonF?.visibility = GONE
                            pauseButton.visibility = VISIBLE
                        }
                    } else {
                        pauseButton.visibility = GONE
                    }
                }
            }
        }

        // 전체 화면일 때 에는 스크롤에 대한 영향이 없고 ATP/CTP 설정에 의해 재생 가능 설정
        if (isFullscreen && playtype == "ctp") {
            enablePlay = true
        }
    }

    /**
     * Screen coordinates of the view's top-left corner.
     */
    private fun getLocationOnScreen(view: View): Point {
        val p = Point()
        with(IntArray(2)) {
            view.getLocationOnScreen(this)
            p.x = get(0)
            p.y = get(1)
        }
        return p
    }

    /**
     * Plays only while enablePlay is true, so a click while the view is not fully visible does
     * nothing.
     */
    private fun onClickPlayButton() {
        if (showTest) println(">>> enablePlay = $enablePlay")

        if (enablePlay) {
            playVideo()

            playButton.visibility = GONE
            playButtonF?.visibility = GONE
            pauseButton.visibility = GONE
        }
    }


    /**
     * Replay resets the ad's tracking: impression flag and send counts are cleared and all
     * messages are registered again before seeking to 0. isVideoStarted is cleared, but
     * isVideoPlayCount is already 1, so playVideo records STARTED without a second onVideoStarted.
     * Viewability polling restarts and the end screen hides.
     */
    private fun onClickReplayButton() {
        if (!clickedReplayButton) {
            clickedReplayButton = true
        } else {
            return
        }

        val replayDelayTimer = Timer()
        replayDelayTimer.schedule(object : TimerTask() {
            override fun run() {
                clickedReplayButton = false
            }
        }, 3000)

        adListener?.onReplay()

        isVideoStarted = false
        isSentImpressionLog = false
        vastAd.initTrackingEventsSendCount()
        initExoPlayerMessageMap()
        registerSendTrackingEvents()
        exoPlayer.seekTo(0)
        playVideo()

        isVideoEnded = false
        startTimer()

        hideEndScreen()
    }

    /**
     * Resume path for the pause button; playback restarts only while enablePlay is true.
     */
    private fun onClickPauseButton() {
        if (enablePlay) {
            exoPlayer.playWhenReady = true
            adListener?.onResume()
            pauseButton.visibility = GONE
        }
    }

    /**
     * Flips the flag first, then applies the new state; changeMute and changeUnmute set isMute
     * themselves so they can also be called directly.
     */
    private fun onClickVolumeButton() {
        isMute = !isMute

        if (isMute) {
            changeMute()
        } else {
            changeUnmute()
        }
    }

    /**
     * The fullscreen button is updated too when it exists, keeping both icons in step.
     */
    private fun changeMute() {
        isMute = true
        exoPlayer.volume = 0F
        volumeOnOffButton.setImageResource(R.drawable.unmute_96x96)
        volumeOnOffButtonF?.setImageResource(R.drawable.unmute_96x96)
    }

    private fun changeUnmute() {
        isMute = false
        exoPlayer.volume = 1F
        volumeOnOffButton.setImageResource(R.drawable.mute_96x96)
        volumeOnOffButtonF?.setImageResource(R.drawable.mute_96x96)
    }

    private fun onClickBackButton() {
        fullscreenDialogFragment?.dismiss()
    }

    /**
     * Opens the fixed info page through the system ACTION_VIEW handler.
     */
    private fun onClickCoviButton() {
        val url = "https://ad-files.example/info/privacy.html"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(context, intent, null)
    }

    /**
     * Fires the click-tracking URL asynchronously without waiting for it, then opens the
     * click-through URL in an ACTION_VIEW intent.
     */
    private fun onClickCtaButton() {
        if (!enableCtaButton) return

        adListener?.onLanding()
        val landing = vastAd.creative.videoClicks.clickThrough
        val tracking = vastAd.creative.videoClicks.clickTracking
        val request: Request = Request.Builder().url(tracking).build();
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {}
        })
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(landing))
        startActivity(context, intent, null)
    }

    private fun onClickFullscreen() {
        switchToFullscreen()
    }

    /**
     * kotlin.concurrent.timer runs checkViewability on a new background Timer thread, first after
     * 200 ms and then every 300 ms.
     */
    private fun startTimer() {
        timer = null
        timer = timer(period = 300, initialDelay = 200) {
            checkViewability()
        }
    }

    /**
     * Cancelling ends the Timer thread; a later startTimer creates a new one.
     */
    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Inline views use a mix of direct and null-safe access, while the fullscreen ones are all
     * null-safe because they exist only after the fullscreen overlay is built.
     */
    private fun showEndScreen() {
        endScreenView.visibility = VISIBLE
        endScreenViewF?.visibility = VISIBLE
        videoDurationView?.visibility = GONE
        videoDurationViewF?.visibility = GONE
        volumeOnOffButton.visibility = GONE
        volumeOnOffButtonF?.visibility = GONE
        fullscreenButton?.visibility = GONE
    }

    private fun hideEndScreen() {
        endScreenView.visibility = GONE
        endScreenViewF?.visibility = GONE
        videoDurationView?.visibility = VISIBLE
        videoDurationViewF?.visibility = VISIBLE
        volumeOnOffButton.visibility = VISIBLE
        volumeOnOffButtonF?.visibility = VISIBLE
        fullscreenButton?.visibility = VISIBLE
    }

    /**
     * Removes any dialog already tagged "covi_fullscreen" in the same transaction, adds it to the
     * back stack and lets DialogFragment.show commit it, then hides the system bars and locks the
     * Activity to landscape.
     */
    private fun switchToFullscreen() {
        val compat = getAppCompatActivity()
        fragmentTransaction = compat.supportFragmentManager.beginTransaction()

        val prev = compat.supportFragmentManager.findFragmentByTag("covi_fullscreen")
        if (prev != null) {
            fragmentTransaction.remove(prev)
        }

        fragmentTransaction.addToBackStack(null)

        fullscreenDialogFragment?.show(fragmentTransaction, "covi_fullscreen")

        hideSystemUi()
        changeOrientationLandscape()
        isFullscreen = true
    }

    /**
     * Setting playWhenReady starts playback when ready. The first call after attach or replay
     * records STARTED, and onVideoStarted fires only while isVideoPlayCount is 0, which is once
     * per view. Later calls raise onResume only after a PAUSE or ERROR; otherwise no callback is
     * sent.
     */
    private fun playVideo() {
        if (showVideoLog) println(">>>>>    playVideo()")
        exoPlayer.playWhenReady = true

        when {
            !isVideoStarted -> {
                isVideoStarted = true
                if (isVideoPlayCount == 0) {
                    isVideoPlayCount++
                    adListener?.onVideoStarted()
                }
                prevVideoPlayState = VideoPlayState.STARTED
            }
            prevVideoPlayState == VideoPlayState.PAUSE ||
                    prevVideoPlayState == VideoPlayState.ERROR -> {
                prevVideoPlayState = VideoPlayState.RESUME
                adListener?.onResume()
            }
        }
    }

    /**
     * Removes the fullscreen dialog with a direct commit, shows the system bars, locks the
     * Activity to portrait and hides the inline pause button.
     */
    internal fun switchToNormalscreen() {
        val compat = getAppCompatActivity()
        fragmentTransaction = compat.supportFragmentManager.beginTransaction()

        val prev = compat.supportFragmentManager.findFragmentByTag("covi_fullscreen")
        if (prev != null) {
            fragmentTransaction.remove(prev)
        }

        fragmentTransaction.commit()
        showSystemUi()
        changeOrientationPortrait()
        isFullscreen = false

        pauseButton.visibility = GONE
    }

    internal lateinit var vastAd: VastAd

    /**
     * Must be called before the view is attached; almost every lifecycle and builder method reads
     * vastAd.
     */
    fun setVastAd(vastAd: VastAd) {
        this.vastAd = vastAd
    }

    /**
     * "atp" autoplays when visible; any other value takes the click-to-play branches in
     * checkViewability and playAdPlayer, while the ctp-only handling in onConfigurationChanged and
     * fullscreen checkViewability needs exactly "ctp".
     */
    fun setPlaytype(playtype: String) {
        this.playtype = playtype
    }

    /**
     * Unlike changeMute, this saves the current volume into playerVolume and uses the volume-off
     * shadow icon; only the inline button is updated.
     */
    fun changeVolumeOff() {
        isMute = true
        playerVolume = exoPlayer.volume
        exoPlayer.volume = 0F
        volumeOnOffButton.setImageResource(R.drawable.ic_volume_off_shadow)
    }

    fun enableFullscreen(enable: Boolean) {
        useFullscreen = false
    }

    /**
     * Turns on the aspect-ratio height adjustment in onMeasure.
     */
    fun enableMeasureViewHeight() {
        useOnMeasure = true
    }

    /**
     * Does nothing before the first play. It records PAUSE, then pauses only while buffering or
     * ready and shows the pause button as the resume control.
     */
    private fun pauseAdPlayer() {
        if (isVideoPlayCount == 0) return

        prevVideoPlayState = VideoPlayState.PAUSE

        pauseButton.visibility = GONE

        when (exoPlayer.playbackState) {
            Player.STATE_BUFFERING, Player.STATE_READY -> {
                pauseExoplayer()
                pauseButton.visibility = VISIBLE
                playButton.visibility = GONE
            }
            else -> { }
        }
    }

    /**
     * Plays directly for atp when enablePlay is set; otherwise shows the play button and waits for
     * a click.
     */
    private fun playAdPlayer() {
        pauseButton.visibility = GONE

        if (enablePlay) {
            if (playtype == "atp") {
                playVideo()
            } else {
                playButton.visibility = VISIBLE
            }
        }
    }

    private var adListener: AdListener? = null
    fun setAdListener(adListener: AdListener) {
        this.adListener = adListener
    }

    // PlayerView의 context(또는 그 baseContext)에서 AppCompatActivity를 얻음
    private fun getAppCompatActivity(): AppCompatActivity {
        val wrapper = playerView.context as ContextWrapper
        return if (wrapper.baseContext is AppCompatActivity) {
            wrapper.baseContext as AppCompatActivity
        } else {
            wrapper as AppCompatActivity
        }
    }

    private fun getAttrs(attrs: AttributeSet) {}

    private fun getAttrs(attrs: AttributeSet, defStyle: Int) {}

    companion object {
        private const val LOG_TAG = "CoviAdPlayerView"
        private const val LOG_NETWORK = "CoviNetwork"
    }

    /**
     * public function
     */

    fun play() {
        if (!useCheckViewability) {
            enablePlay = true
        }

        if (!isVideoEnded && !adCompleted) {
            if (isReadyToPlay()) {
                onClickPlayButton()
            }
        } else {
            if (isReadyToPlay()) {
                onClickPlayButton()
            } else {
                onClickReplayButton()
            }
        }
    }

    /**
     * Ignored until the ad has ended or been marked completed.
     */
    fun replay() {
        if (isVideoEnded || adCompleted) {
            onClickReplayButton()
        }
    }

    fun stop() {
        pauseAdPlayer()
    }

    fun pause() {
        pauseAdPlayer()
    }

    fun fullscreen() {
        onClickFullscreen()
    }

    fun mute() {
        changeMute()
    }

    fun unmute() {
        changeUnmute()
    }

    fun toggleMute() {
        onClickVolumeButton()
    }

    /**
     * Always mutes while attached, even after the video ended, but pauses only unfinished
     * playback.
     */
    private fun onPauseAdPlayerView() {
        if (!isActive) return

        changeVolumeOff()

        if (isVideoEnded) return

        pauseAdPlayer()
    }

    /**
     * Fullscreen hides the system bars again because they can reappear while the Activity is in
     * the background. Resume sets enablePlay true without checking visibility, and does not
     * restore the volume muted on pause.
     */
    private fun onResumeAdPlayerView() {
        if (!isActive) return

        if (isFullscreen) {
            hideSystemUi()
        }

        if (isVideoEnded) return

        enablePlay = true
        
        playAdPlayer()
    }

    fun onPause() {
        onPauseAdPlayerView()
    }

    fun onResume() {
        onResumeAdPlayerView()
    }

    fun enableCheckViewability(enable: Boolean) {
        this.useCheckViewability = enable
    }

    /**
     * Notifies onPause before pausing, on every call, including viewability and orientation
     * pauses.
     */
    private fun pauseExoplayer() {
        adListener?.onPause()
        exoPlayer.playWhenReady = false
    }

    // 동영상이 실행되고 있는지 체크
    fun isPlaying(): Boolean {
        return isVideoPlaying
    }

    // 재생 가능한 상태인지 체크
    fun isReadyToPlay(): Boolean {
        return videoPlaybackState == Player.STATE_READY
    }

    /**
     * Background에서 영상이 종료 후 Foreground로 전환되었을때 영상이 종료된 걸 반영하기 위한 함수
     */
    fun setAdCompleted(completed: Boolean) {
        this.adCompleted = completed
    }

}
