/*
 * Defines event id strings and sends analytics events through TCAgent.onEvent, using the context
 * from Utils.getContext().
 */
package com.evtedor.campus;

import com.tendcloud.tenddata.TCAgent;

import gartatro.com.base.utils.Utils;

import java.util.Map;

public class TDEvent {

    public static final String EVENT_ID_HOME = "home";

    public static final String EVENT_ID_CAMPUS = "campus";

    public static final String EVENT_ID_NUMBER = "number";

    public static final String EVENT_ID_MY = "my";

    public static final String EVENT_ID_CASH_INCOME = "income";

    public static final String EVENT_ID_CASH_OUT = "cash_out";

    /**
     * Only map[0] is forwarded; any further maps passed are ignored, and no map means no extra
     * data.
     */
    public static void setTCAgent(String eventId, String eventLabel, Map... map) {
        if (map.length == 0) {
            TCAgent.onEvent(Utils.getContext(), eventId, eventLabel);
        } else {
            TCAgent.onEvent(Utils.getContext(), eventId, eventLabel, map[0]);
        }
    }

}
