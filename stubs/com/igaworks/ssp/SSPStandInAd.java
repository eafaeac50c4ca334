// Stand-in for the ad network SDK (com.igaworks.ssp): what every ad format of the stand-in shares: its placement,
// one request at a time to SSPStandInServer, and whether it holds a filled ad.
package com.igaworks.ssp;

public final class SSPStandInAd {
    public String appKey;
    public String placementId;
    public boolean loaded;
    public int currentNetwork;
    private int requestCount;

    public interface Result {
        void onResult(SSPStandInServer.Answer answer);
    }

    /** Requests an ad; an answer that arrives after stop() or after a newer request is dropped. */
    public void load(Result result) {
        final int request = ++requestCount;
        loaded = false;
        SSPStandInServer.answer(appKey, placementId, answer -> {
            if (request != requestCount) return;
            loaded = answer.error == null;
            result.onResult(answer);
        });
    }

    public void stop() {
        requestCount++;
        loaded = false;
    }
}
