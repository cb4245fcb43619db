/*
 * Models an event that carries a timestamp, reports fixed names and a fixed type code, takes its
 * keys and values from SdkEventHelper, and leaves parameter handling and JSON output to
 * SdkEventHelper and JsonSerializer.
 */
package app.event

import org.json.JSONObject

class SessionEvent(val timestamp: Long) : Event {
    override fun applyParams(params: JSONObject) =
        SdkEventHelper.applyEventParams(this, params)

    override fun getEventName(): String {
        return "sdk_init"
    }

    override fun getEventType(): Int {
        return 7
    }

    override fun getUsageEventName(): String {
        return "sdk_usage"
    }

    override fun getKeys(): List<String> {
        return SdkEventHelper.eventKeys()
    }

    override fun getValues(): List<Number> {
        return SdkEventHelper.eventValues()
    }

    /**
     * Returns the constructor's timestamp as the event's value, boxed as a Long.
     */
    override fun getValue(): Any {
        return timestamp
    }

    override fun toJson(): JSONObject {
        return JsonSerializer.serialize(this)
    }
}
