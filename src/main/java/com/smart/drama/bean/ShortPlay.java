/*
 * Models a drama that can be filled from JSON through its Gson annotations, from the SDK's
 * DJXDrama model, or from loosely typed maps, and can be turned back into a DJXDrama. Each
 * constructor and each map factory fills a different subset of fields, so which fields hold real
 * values depends on where an instance came from. set overwrites an existing instance in place,
 * while copy makes a new one by a JSON round trip. The click and exposure flags and collection
 * carry no Gson annotations.
 */
package com.smart.drama.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dialog.DialogUtils;

import java.util.Map;

import util.JsonUtil;
import util.ListUtils;

@Keep
public class ShortPlay {
    /**
     * Status codes read by getReadableStatus, which tests only STATUS_DRAMA_FINISHED directly.
     */
    public static final int STATUS_DRAMA_FINISHED = 0;
    public static final int STATUS_DRAMA_UNFINISHED = 1;
    /**
     * id starts at -1 and title and description at empty strings, so a no-arg instance has a
     * non-null title until something assigns null.
     */
    @Expose
    @SerializedName("id")
    public Long id = -1L;
    @Expose
    @SerializedName("title")
    public String title = "";
    @Expose
    @SerializedName("coverImage")
    public String coverImage;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("typeId")
    public String typeId;
    @Expose
    @SerializedName("description")
    public String description = "";
    @Expose
    @SerializedName("freeSet")
    public int freeSet;
    @Expose
    @SerializedName("lockSet")
    public int lockSet;
    @Expose
    @SerializedName("requestId")
    public int requestId;
    @Expose
    @SerializedName("groupId")
    public String groupId;
    @Expose
    @SerializedName("providerId")
    public int providerId;
    @Expose
    @SerializedName("rankId")
    public int rankId;
    @Expose
    @SerializedName("status")
    public int status;
    @Expose
    @SerializedName("total")
    public int total;
    @Expose
    @SerializedName("index")
    public int index;
    @Expose
    @SerializedName("scriptName")
    public String scriptName;
    @Expose
    @SerializedName("scriptAuthor")
    public String scriptAuthor;
    @Expose
    @SerializedName("createTime")
    public long createTime;
    @Expose
    @SerializedName("actionTime")
    public long actionTime;
    @Expose
    @SerializedName("unlockIndex")
    public int unlockIndex;
    @Expose
    @SerializedName("dramaId")
    private String dramaId;
    /**
     * source defaults to a fixed string unless the one-argument constructor or setSource replaces
     * it; no code in this class assigns dramaId, so its value comes from JSON deserialization.
     */
    @Expose
    @SerializedName("source")
    private String source = "csj";
    private boolean isExposured = false;
    private boolean isClicked = false;
    /**
     * Boxed Integer starting at 0; set does not copy it.
     */
    @Expose
    @SerializedName("watchNumber")
    private Integer watchNumber = 0;
    @Expose
    @SerializedName("icpNumber")
    public String icpNumber;
    public CollectionRecord collection;

    public ShortPlay() {
    }

    /**
     * Sets only source; every other field keeps its declared default, such as id -1.
     */
    public ShortPlay(String source) {
        this.source = source;
    }

    /**
     * Copies the same 13 fields that toDJXDrama writes back, so a round trip through DJXDrama
     * keeps those and returns the rest, such as typeId, groupId, source and watchNumber, to their
     * defaults.
     */
    public ShortPlay(DJXDrama drama) {
        this.id = drama.id;
        this.actionTime = drama.actionTime;
        this.coverImage = drama.coverImage;
        this.createTime = drama.createTime;
        this.freeSet = drama.freeSet;
        this.description = drama.desc;
        this.index = drama.index;
        this.lockSet = drama.lockSet;
        this.total = drama.total;
        this.title = drama.title;
        this.status = drama.status;
        this.type = drama.type;
        this.scriptAuthor = drama.scriptAuthor;
    }

    /**
     * Covers every mapped field except dramaId and source, which keep their defaults.
     */
    public ShortPlay(Long id, String title, String coverImage, String type, String typeId, String description, int freeSet, int lockSet, int requestId, String groupId, int providerId, int rankId, int status, int total, int index, String scriptName, String scriptAuthor, long createTime, long actionTime, int unlockIndex, String icpNumber, Integer watchNumber) {
        this.id = id;
        this.title = title;
        this.coverImage = coverImage;
        this.type = type;
        this.typeId = typeId;
        this.description = description;
        this.freeSet = freeSet;
        this.lockSet = lockSet;
        this.requestId = requestId;
        this.groupId = groupId;
        this.providerId = providerId;
        this.rankId = rankId;
        this.status = status;
        this.total = total;
        this.index = index;
        this.scriptName = scriptName;
        this.scriptAuthor = scriptAuthor;
        this.createTime = createTime;
        this.actionTime = actionTime;
        this.unlockIndex = unlockIndex;
        this.icpNumber = icpNumber;
        this.watchNumber = watchNumber;
    }

    /**
     * Builds a fairly complete instance from a map with snake_case keys such as drama_id,
     * cover_image and provider_id, except icpNumber, which is read by its camelCase name. A null
     * map returns null. The last argument of each lookup is its fallback: strings fall back to
     * empty, id and createTime to -1, index to 1 and status to 0. Because 0 is
     * STATUS_DRAMA_FINISHED, a map lacking status reads as finished in getReadableStatus.
     */
    public static ShortPlay convertShortFromMap(Map<String, Object> map) {
        ShortPlay shortPlay = null;
        if (map != null) {
            shortPlay = new ShortPlay();
            shortPlay.id = ListUtils.getMapValue(map, "drama_id", Long.class, -1L);
            shortPlay.title = ListUtils.getMapValue(map, "title", String.class, "");
            // index, status, createTime, total and rankId are read through
            // DialogUtils.getValueFromMap, while the other keys use ListUtils.getMapValue.
            shortPlay.index = DialogUtils.getValueFromMap(map, "index", Integer.class, 1);
            shortPlay.coverImage = ListUtils.getMapValue(map, "cover_image", String.class, "");
            shortPlay.type = ListUtils.getMapValue(map, "type", String.class, "");
            shortPlay.status = DialogUtils.getValueFromMap(map, "status", Integer.class, 0);
            shortPlay.description = ListUtils.getMapValue(map, "desc", String.class, "");
            shortPlay.scriptAuthor = ListUtils.getMapValue(map, "script_author", String.class, "");
            shortPlay.createTime = DialogUtils.getValueFromMap(map, "create_time", Long.class, -1L);
            shortPlay.total = DialogUtils.getValueFromMap(map, "total", Integer.class, 0);
            shortPlay.rankId = DialogUtils.getValueFromMap(map, "rank_id", Integer.class, 0);
            shortPlay.icpNumber = ListUtils.getMapValue(map, "icpNumber", String.class, "");
            shortPlay.groupId = ListUtils.getMapValue(map, "group_id", String.class, "");
            shortPlay.providerId = ListUtils.getMapValue(map, "provider_id", Integer.class, 0);
        }
        return shortPlay;
    }

    /**
     * Serializes to JSON and parses it back into a new instance; any field the JSON pass does not
     * carry ends up at its declared default rather than copied.
     */
    public static ShortPlay copy(ShortPlay src) {
        String json = JsonUtil.toJson(src);
        return JsonUtil.fromJson(json, ShortPlay.class);
    }

    /**
     * Lighter reader that sets only id, type, title, index and total, using the same keys as
     * convertShortFromMap. type and title fall back to null here, so title can end up null,
     * whereas convertShortFromMap gives an empty string. Every other field keeps its default, and
     * a null map returns null.
     */
    public static ShortPlay fromMap(Map<String, Object> map) {
        ShortPlay shortPlay = null;
        if (map != null) {
            shortPlay = new ShortPlay();
            shortPlay.id = ListUtils.getMapValue(map, "drama_id", Long.class, -1L);
            shortPlay.type = ListUtils.getMapValue(map, "type", String.class, null);
            shortPlay.title = ListUtils.getMapValue(map, "title", String.class, null);
            shortPlay.index = DialogUtils.getValueFromMap(map, "index", Integer.class, 1);
            shortPlay.total = DialogUtils.getValueFromMap(map, "total", Integer.class, 0);
        }
        return shortPlay;
    }

    public long getActionTime() {
        return actionTime;
    }

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }

    public CollectionRecord getCollection() {
        return collection;
    }

    public void setCollection(CollectionRecord collection) {
        this.collection = collection;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDramaId() {
        return dramaId;
    }

    public int getFreeSet() {
        return freeSet;
    }

    public void setFreeSet(int freeSet) {
        this.freeSet = freeSet;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getIcpNumber() {

        return icpNumber;
    }

    public void setIcpNumber(String icpNumber) {
        this.icpNumber = icpNumber;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * getIsClicked and isClicked both read the one isClicked field, and setIsClicked and
     * setClicked both write it; the exposure accessors below are paired the same way, so either
     * name works.
     */
    public boolean getIsClicked() {
        return isClicked;
    }

    public void setIsClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public boolean getIsExposured() {
        return isExposured;
    }

    public void setIsExposured(boolean exposured) {
        isExposured = exposured;
    }

    public void setExposured(boolean exposured) {
        isExposured = exposured;
    }

    public int getLockSet() {
        return lockSet;
    }

    public void setLockSet(int lockSet) {
        this.lockSet = lockSet;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public int getRankId() {
        return rankId;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    /**
     * Example: status 0 yields the finished label, while 1 or any other value such as 5 yields the
     * ongoing label.
     */
    public String getReadableStatus() {
        return status == STATUS_DRAMA_FINISHED ? "已完结" : "更新中";
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public String getScriptAuthor() {
        return scriptAuthor;
    }

    public void setScriptAuthor(String scriptAuthor) {
        this.scriptAuthor = scriptAuthor;
    }

    public String getScriptName() {
        return scriptName;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getUnlockIndex() {
        return unlockIndex;
    }

    public void setUnlockIndex(int unlockIndex) {
        this.unlockIndex = unlockIndex;
    }

    public Integer getWatchNumber() {
        return watchNumber;
    }

    public void setWatchNumber(Integer watchNumber) {
        this.watchNumber = watchNumber;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public boolean isExposured() {
        return isExposured;
    }

    /**
     * Overwrites this instance in place, so every holder of this reference sees the new values. It
     * copies the full constructor's fields except watchNumber; dramaId, source, collection,
     * watchNumber and the click and exposure flags keep this instance's values. A null argument
     * changes nothing.
     */
    public void set(@Nullable ShortPlay shortPlay) {
        if (shortPlay == null) return;
        this.id = shortPlay.id;
        this.title = shortPlay.title;
        this.coverImage = shortPlay.coverImage;
        this.type = shortPlay.type;
        this.typeId = shortPlay.typeId;
        this.description = shortPlay.description;
        this.freeSet = shortPlay.freeSet;
        this.lockSet = shortPlay.lockSet;
        this.requestId = shortPlay.requestId;
        this.groupId = shortPlay.groupId;
        this.providerId = shortPlay.providerId;
        this.rankId = shortPlay.rankId;
        this.status = shortPlay.status;
        this.total = shortPlay.total;
        this.index = shortPlay.index;
        this.scriptName = shortPlay.scriptName;
        this.scriptAuthor = shortPlay.scriptAuthor;
        this.createTime = shortPlay.createTime;
        this.actionTime = shortPlay.actionTime;
        this.unlockIndex = shortPlay.unlockIndex;
        this.icpNumber = shortPlay.icpNumber;
    }

    /**
     * Builds a fresh DJXDrama from the 13 fields the DJXDrama constructor reads, mapping
     * description to desc; anything else on the new DJXDrama is left as it was created.
     */
    public final DJXDrama toDJXDrama() {
        DJXDrama drama = new DJXDrama();
        drama.id = this.id;
        drama.actionTime = this.actionTime;
        drama.coverImage = this.coverImage;
        drama.createTime = this.createTime;
        drama.freeSet = this.freeSet;
        drama.desc = this.description;
        drama.index = this.index;
        drama.lockSet = this.lockSet;
        drama.total = this.total;
        drama.title = this.title;
        drama.status = this.status;
        drama.type = this.type;
        drama.scriptAuthor = this.scriptAuthor;
        return drama;
    }

    /**
     * The leading newline puts each entry on its own line when PlateBean.toString joins a drama
     * list with this method.
     */
    public String toShortString() {
        return "\n" +
                "{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", dramaId='" + dramaId + '\'' +
                ", source='" + source + '\'' +
                '}';
    }

    @Override
    public String toString() {
        // Prints every field, including the unannotated flags and collection;
        // CollectionRecord.toString leaves out its own shortPlay, so printing never loops through
        // a back-reference.
        return "ShortPlay{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", type='" + type + '\'' +
                ", typeId='" + typeId + '\'' +
                ", description='" + description + '\'' +
                ", freeSet=" + freeSet +
                ", lockSet=" + lockSet +
                ", requestId=" + requestId +
                ", groupId='" + groupId + '\'' +
                ", providerId=" + providerId +
                ", rankId=" + rankId +
                ", status=" + status +
                ", total=" + total +
                ", index=" + index +
                ", scriptName='" + scriptName + '\'' +
                ", scriptAuthor='" + scriptAuthor + '\'' +
                ", createTime=" + createTime +
                ", actionTime=" + actionTime +
                ", unlockIndex=" + unlockIndex +
                ", icpNumber='" + icpNumber + '\'' +
                ", collection=" + collection +
                ", dramaId='" + dramaId + '\'' +
                ", source='" + source + '\'' +
                ", isExposured=" + isExposured +
                ", isClicked=" + isClicked +
                ", watchNumber=" + watchNumber +
                '}';
    }
}
