/*
 * Dialog fragment that moves the ExoPlayer of a CoviAdPlayerView into a fullscreen PlayerView
 * built by that view. A hidden end screen and a controller are layered on top. On dismiss it moves
 * the player back and calls switchToNormalscreen. Only the player's target view changes, so the
 * same player instance carries on.
 */
package kr.co.dorlaro.coviad.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Shows the player of adPlayerView full screen: the player moves to a fullscreen PlayerView with the fullscreen
 * controls and end screen, and moves back when the dialog goes.
 */
class FullscreenDialogFragment(private val adPlayerView: CoviAdPlayerView) : DialogFragment() {

    /**
     * Kept so onDismiss can move the player back from this view; it is cleared after that.
     */
    private var fullscreenPlayerView: PlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fullscreen theme with no title bar lets the player fill the screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = FrameLayout(requireContext())
        val playerView = adPlayerView.createStyledPlayerView("fullscreen", rootView, requireContext())
        // Moves the player's output from the inline view to the new one, which then shows the
        // video instead of the inline view.
        PlayerView.switchTargetView(adPlayerView.exoPlayer, adPlayerView.playerView, playerView)
        fullscreenPlayerView = playerView

        // A blank endCard picks the plain end screen; any other value picks the end-card screen.
        val endScreen = if (adPlayerView.vastAd.nativeItem.endCard.isBlank())
            adPlayerView.createEndScreenView("fullscreen") else adPlayerView.createEndCardScreenView("fullscreen")
        endScreen.visibility = View.GONE
        // Starts hidden; endScreenViewF gives the player view a handle to it while the dialog is
        // open.
        adPlayerView.endScreenViewF = endScreen
        playerView.addView(endScreen)
        // Added after the end screen, so the controls draw above it in the frame's child order.
        playerView.addView(adPlayerView.createPlayerControllerView("fullscreen"))
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Must run before the reference is cleared, because switchTargetView needs the fullscreen
        // view as the old target.
        PlayerView.switchTargetView(adPlayerView.exoPlayer, fullscreenPlayerView, adPlayerView.playerView)
        fullscreenPlayerView = null
        adPlayerView.endScreenViewF = null
        adPlayerView.switchToNormalscreen()
    }
}
