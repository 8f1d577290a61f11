/*
 * Holds one registered entry: a seed number set through init, and the name of the latest event
 * method called on it. Each event method overwrites lastEvent with its own name, so only the most
 * recent event is kept.
 */
package unnamed;

/**
 * 一个注册项: the seed it was registered with and the last event it received.
 */
public class Entry {

    /**
     * Stays 0 until init is called.
     */
    private long utc;
    /**
     * Null until the first event method runs.
     */
    private String lastEvent;

    /**
     * Can be called again; it overwrites the seed and leaves lastEvent as it was.
     */
    public void init(long utc) {
        this.utc = utc;
    }

    public long getUtc() {
        return utc;
    }

    public String getLastEvent() {
        return lastEvent;
    }

    public void onCreate() {
        lastEvent = "onCreate";
    }

    public void onStart() {
        lastEvent = "onStart";
    }

    public void onResume() {
        lastEvent = "onResume";
    }

    public void onPause() {
        lastEvent = "onPause";
    }

    public void onStop() {
        lastEvent = "onStop";
    }

    public void onDestroy() {
        lastEvent = "onDestroy";
    }

    public void onShow() {
        lastEvent = "onShow";
    }

    public void onHide() {
        lastEvent = "onHide";
    }

    public void onClick() {
        lastEvent = "onClick";
    }

    public void onClose() {
        lastEvent = "onClose";
    }

    public void onLoad() {
        lastEvent = "onLoad";
    }

    public void onLoaded() {
        lastEvent = "onLoaded";
    }

    public void onError() {
        lastEvent = "onError";
    }

    public void onFinish() {
        lastEvent = "onFinish";
    }

    public void onSkip() {
        lastEvent = "onSkip";
    }

    public void onReward() {
        lastEvent = "onReward";
    }

    public void onTimeout() {
        lastEvent = "onTimeout";
    }
}
