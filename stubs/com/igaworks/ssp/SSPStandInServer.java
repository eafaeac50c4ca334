// Stand-in for the ad network's ad server (com.igaworks.ssp): an in-process inventory of creatives by app key and
// placement id. Each ad request is answered from the request's app key and placement: a creative, no fill, an
// invalid-parameter error, or a network error while the server is marked unreachable.
package com.igaworks.ssp;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class SSPStandInServer {
    private static final Map<String, String> creatives = new HashMap<>();
    private static boolean reachable = true;

    private SSPStandInServer() {
    }

    /** Puts a creative (its title) into the inventory of one placement. */
    public static synchronized void putCreative(String appKey, String placementId, String title) {
        creatives.put(appKey + "/" + placementId, title);
    }

    public static synchronized void clear() {
        creatives.clear();
        reachable = true;
    }

    public static synchronized void setReachable(boolean value) {
        reachable = value;
    }

    /** What one ad request gets: the creative's title on fill, otherwise the error. */
    public static final class Answer {
        public final String title;
        public final SSPErrorCode error;

        Answer(String title, SSPErrorCode error) {
            this.title = title;
            this.error = error;
        }
    }

    static synchronized Answer request(String appKey, String placementId) {
        if (!reachable) {
            return new Answer(null, new SSPErrorCode(SSPErrorCode.NETWORK_ERROR, "unable to reach the ad server"));
        }
        if (appKey == null || appKey.isEmpty() || placementId == null || placementId.isEmpty()) {
            return new Answer(null, new SSPErrorCode(SSPErrorCode.INVALID_PARAMETER, "app key and placement id are required"));
        }
        String title = creatives.get(appKey + "/" + placementId);
        if (title == null) {
            return new Answer(null, new SSPErrorCode(SSPErrorCode.NO_AD, "no ad for placement " + placementId));
        }
        return new Answer(title, null);
    }

    /** Answers arrive later on the main thread, as a network answer would. */
    static void answer(String appKey, String placementId, AnswerListener listener) {
        final Answer answer = request(appKey, placementId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAnswer(answer));
    }

    interface AnswerListener {
        void onAnswer(Answer answer);
    }
}
