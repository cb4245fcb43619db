/*
 * Static reporting API for the app's analytics events. Each public method builds a fresh DataMap
 * of named parameters and passes it, with a fixed event name, to Analytics.onEvent. Private
 * helpers append common parts: channel name, plate name, drama id, title and index, and error code
 * and message; each puts a null under its first key when its object is null. Three shapes recur:
 * play events with origin, channel, plate and drama; drama events with one caller key plus the
 * drama; and scene-only events. Nothing is kept between calls.
 */
package app.stats;

import com.smart.drama.SmartApplication;
import com.smart.drama.analysis.DataMap;
import com.smart.drama.bean.ChannelBean;
import com.smart.drama.bean.PlateBean;
import com.smart.drama.bean.ShortPlay;

import api.ApiError;
import s5.Analytics;

/**
 * The app's events. Each builds a DataMap of its parameters and records it through Analytics.
 */
public class EventTracker {

    /**
     * The application object serves as context, so events can be sent from anywhere without an
     * activity.
     */
    private static void send(String event, DataMap map) {
        Analytics.onEvent(SmartApplication.getInstance(), event, map);
    }

    /**
     * Records only the channel's name; a null channel puts null under the channel key.
     */
    private static DataMap put(DataMap map, ChannelBean channel) {
        return map.putString("channel", channel == null ? null : channel.getChannelName());
    }

    private static DataMap put(DataMap map, PlateBean plate) {
        return map.putString("plate", plate == null ? null : plate.getPlateName());
    }

    /**
     * A null drama puts only a null drama_id. Otherwise the id as text, the title and the index
     * are added, e.g. an id of 42 becomes "42".
     */
    private static DataMap put(DataMap map, ShortPlay drama) {
        if (drama == null) {
            return map.putString("drama_id", null);
        }
        return map.putString("drama_id", String.valueOf(drama.getId()))
                .putString("title", drama.getTitle())
                .putInt("index", drama.getIndex());
    }

    /**
     * A null error puts code as a null string and no msg. Otherwise code is numeric and msg holds
     * the message.
     */
    private static DataMap put(DataMap map, ApiError error) {
        if (error == null) {
            return map.putString("code", null);
        }
        return map.putInt("code", error.code).putString("msg", error.message);
    }

    /**
     * Keys go in the order from, channel, plate, drama. The return values of the channel and plate
     * puts are dropped, so this relies on DataMap changing the map itself.
     */
    private static void play(String event, String from, ChannelBean channel, PlateBean plate, ShortPlay drama) {
        DataMap map = DataMap.create().putString("from", from);
        put(map, channel);
        put(map, plate);
        send(event, put(map, drama));
    }

    /**
     * The caller's key comes first, then the drama fields. For example,
     * reportDramaFollowClick("mine", d) sends drama_follow_click with tab=mine plus d's drama_id,
     * title and index.
     */
    private static void drama(String event, String key, String value, ShortPlay drama) {
        send(event, put(DataMap.create().putString(key, value), drama));
    }

    /**
     * Used by events whose only parameter is the scene.
     */
    private static void scene(String event, String scene) {
        send(event, DataMap.create().putString("scene", scene));
    }

    // ---- main tabs
    public static void reportTabSelected(int tabId, String tabTitle, String from) {
        send("tab_selected", DataMap.create().putInt("tab_id", tabId).putString("tab_title", tabTitle).putString("from", from));
    }

    public static void reportTabClick(int tabId, String tabTitle) {
        send("tab_click", DataMap.create().putInt("tab_id", tabId).putString("tab_title", tabTitle));
    }

    /**
     * handled passes through String.valueOf, so true becomes "true" and a null Boolean becomes
     * "null" rather than being left out.
     */
    public static void reportRequestDelayedDeeplink(ApiError error, String deeplink, Boolean handled) {
        DataMap map = put(DataMap.create(), error).putString("deeplink", deeplink);
        send("request_delayed_deeplink", map.putString("handled", String.valueOf(handled)));
    }

    /**
     * Also reported on success, where the ApiError's code 0 is sent with its message.
     */
    public static void reportRequestResult(String origin, String method, ApiError result) {
        send("request_result", put(DataMap.create().putString("origin", origin).putString("method", method), result));
    }

    // ---- minors mode
    public static void reportMinorsModeDialog(String scene, int which) {
        // which goes in as an int next to scene.
        send("minors_mode_dialog", DataMap.create().putString("scene", scene).putInt("which", which));
    }

    public static void reportMinorsModeToggle(String action) {
        send("minors_mode_toggle", DataMap.create().putString("action", action));
    }

    public static void reportMinorsModeBtnClick(String button) {
        send("minors_mode_btn_click", DataMap.create().putString("button", button));
    }

    // ---- recommendation and draw
    public static void reportDramaCollect(String source, ChannelBean channel, PlateBean plate, ShortPlay drama) {
        // source fills the from key, giving the same shape as the play events.
        play("drama_collect", source, channel, plate, drama);
    }

    public static void reportRecommendEnter(String requestScene) {
        send("recommend_enter", DataMap.create().putString("request_scene", requestScene));
    }

    public static void reportDramaRecommendDialogClick(String action, ShortPlay drama) {
        drama("drama_recommend_dialog_click", "action", action, drama);
    }

    public static void reportDramaExpRecommendDialog(ShortPlay drama) {
        // Only the drama's fields are sent, with no extra key.
        send("drama_exp_recommend_dialog", put(DataMap.create(), drama));
    }

    public static void reportRecommendShow() {
        // Sent with an empty parameter map.
        send("recommend_show", DataMap.create());
    }

    public static void reportDramaExpDraw(ShortPlay drama) {
        send("drama_exp_draw", put(DataMap.create(), drama));
    }

    public static void reportDramaDrawClick(String action, ShortPlay drama) {
        drama("drama_draw_click", "action", action, drama);
    }

    // ---- video draw
    public static void reportVideoPlayStart(String scene) {
        scene("video_play_start", scene);
    }

    public static void reportVideoPlayCompletion(String scene) {
        scene("video_play_completion", scene);
    }

    public static void reportVideoPlayOver(String scene) {
        scene("video_play_over", scene);
    }

    public static void reportVideoAdShow(String scene) {
        scene("video_ad_show", scene);
    }

    public static void reportVideoAdClick(String scene) {
        scene("video_ad_click", scene);
    }

    // ---- drama detail
    public static void reportDrawAd(String action, int position, int flag) {
        // action, position and flag go in as given; nothing checks their ranges.
        send("draw_ad", DataMap.create().putString("action", action).putInt("position", position).putInt("flag", flag));
    }

    /**
     * The play-state events below share one shape: from, channel, plate and drama.
     */
    public static void reportDramaPlayCompletion(String from, ChannelBean channel, PlateBean plate, ShortPlay drama) {
        play("drama_play_completion", from, channel, plate, drama);
    }

    public static void reportDramaPlayContinue(String from, ChannelBean channel, PlateBean plate, ShortPlay drama) {
        play("drama_play_continue", from, channel, plate, drama);
    }

    public static void reportDramaPlayOver(String from, ChannelBean channel, PlateBean plate, ShortPlay drama) {
        play("drama_play_over", from, channel, plate, drama);
    }

    public static void reportDramaPlayPause(String from, ChannelBean channel, PlateBean plate, ShortPlay drama) {
        play("drama_play_pause", from, channel, plate, drama);
    }

    public static void reportPlayStartChecked(String from, ChannelBean channel, PlateBean plate, ShortPlay drama) {
        play("play_start_checked", from, channel, plate, drama);
    }

    public static void reportEnterPlay(String from, ChannelBean channel, PlateBean plate, ShortPlay drama) {
        play("enter_play", from, channel, plate, drama);
    }

    public static void reportUnlockAdSuccess(ShortPlay drama, String adType) {
        // The ad type is stored under ad_type, ahead of the drama fields.
        drama("unlock_ad_success", "ad_type", adType, drama);
    }

    // ---- drama library
    public static void reportDramaContinuePlayClick(String place, ShortPlay drama) {
        drama("drama_continue_play_click", "place", place, drama);
    }

    public static void reportDramaExpContinuePlay(String place, ShortPlay drama) {
        drama("drama_exp_continue_play", "place", place, drama);
    }

    public static void reportSearchClick(String scene) {
        scene("search_click", scene);
    }

    public static void reportChannelClick(String channelName) {
        send("channel_click", DataMap.create().putString("channel", channelName));
    }

    public static void reportParkMoreRankList(ChannelBean channel, PlateBean plate) {
        // Each nested put returns the same map, so channel and plate land in one event.
        send("park_more_rank_list", put(put(DataMap.create(), channel), plate));
    }

    public static void reportTheaterButtonClick(PlateBean plate, String button) {
        send("theater_button_click", put(DataMap.create(), plate).putString("button", button));
    }

    public static void reportParkRankListName(ChannelBean channel, PlateBean plate, String name) {
        send("park_rank_list_name", put(put(DataMap.create(), channel), plate).putString("name", name));
    }

    public static void reportDramaParkClick(ChannelBean channel, PlateBean plate, ShortPlay drama, int pos) {
        // Channel, plate and drama are appended in turn and pos last. For example, pos 3 for a
        // drama in plate P of channel C sends channel=C, plate=P, the drama fields and pos=3.
        send("drama_park_click", put(put(put(DataMap.create(), channel), plate), drama).putInt("pos", pos));
    }

    public static void reportDramaExpPark(ChannelBean channel, PlateBean plate, ShortPlay drama, int pos) {
        send("drama_exp_park", put(put(put(DataMap.create(), channel), plate), drama).putInt("pos", pos));
    }

    /**
     * Here plate is a name string under the same plate key that the PlateBean helper uses.
     */
    public static void reportDramaRankListClick(String plateName, ShortPlay drama) {
        drama("drama_rank_list_click", "plate", plateName, drama);
    }

    public static void reportDramaExpRankList(String plateName, ShortPlay drama) {
        drama("drama_exp_rank_list", "plate", plateName, drama);
    }

    // ---- search
    public static void reportDramaSearchClick(String scene, ShortPlay drama) {
        drama("drama_search_click", "scene", scene, drama);
    }

    public static void reportDramaExpSearch(String scene, ShortPlay drama) {
        drama("drama_exp_search", "scene", scene, drama);
    }

    // ---- episodes and watching
    public static void reportSelectionIndexClick(String scene, String type, int episodeNumber) {
        // The episode number is sent as an int after scene and type.
        send("selection_index_click", DataMap.create().putString("scene", scene).putString("type", type)
                .putInt("episode_number", episodeNumber));
    }

    public static void reportSelectionClick(String scene, String type) {
        send("selection_click", DataMap.create().putString("scene", scene).putString("type", type));
    }

    public static void reportAllDeleteClick(String scene) {
        scene("all_delete_click", scene);
    }

    /**
     * Both follow events carry the tab under the tab key.
     */
    public static void reportDramaFollowClick(String tab, ShortPlay drama) {
        drama("drama_follow_click", "tab", tab, drama);
    }

    public static void reportDramaExpFollow(String tab, ShortPlay drama) {
        drama("drama_exp_follow", "tab", tab, drama);
    }
}
