/*
 * Process-wide engine state kept in one volatile static field; IsRunning is true for every state
 * except IDLE.
 */
package net.melvivio.droidx3.common;

/**
 * What the scan engine is doing now; one state for the whole process.
 */
public final class DroidXState {
    public enum EngineState {
        ENGINE_STATE_IDLE,
        ENGINE_STATE_INIT,
        ENGINE_STATE_UPDATE,
        ENGINE_STATE_SCAN,
        ENGINE_STATE_ROOT_CHECK,
        ENGINE_STATE_ROOT_SCAN
    }

    /**
     * volatile makes each write visible at once to readers on other threads.
     */
    private static volatile EngineState engineState = EngineState.ENGINE_STATE_IDLE;

    private DroidXState() {
    }

    /**
     * Returns its argument unchanged.
     */
    public static String decodeString(String s) {
        return s;
    }

    public static void SetEngineState(EngineState state) {
        engineState = state;
    }

    public static EngineState getEngineState() {
        return engineState;
    }

    /**
     * Returns true for INIT and UPDATE as well as for the scan states.
     */
    public static boolean IsRunning() {
        return engineState != EngineState.ENGINE_STATE_IDLE;
    }
}
