/*
 * Stand-in for the host's statistics (qrom.component.statistic): counts each key in memory; the
 * host would upload them over Wi-Fi.
 */
package qrom.component.statistic;

import java.util.HashMap;
import java.util.Map;

public final class QStatExecutor {
    private static final Map<String, Integer> COUNTS = new HashMap<>();
    private static final Map<String, String> STATES = new HashMap<>();

    private QStatExecutor() {
    }

    public static synchronized void triggerUserActionCntByWifi(String key) {
        COUNTS.merge(key, 1, Integer::sum);
    }

    public static synchronized void triggerUserStateNewByWifi(String key, String value) {
        STATES.put(key, value);
    }
}
