package data;

import com.smart.drama.bean.PreferenceBean;

/**
 * One category chip of the preference screens: the tag of PreferenceBean plus whether it is picked.
 */
public class PreferenceItem extends PreferenceBean {

    public boolean selected;

    public PreferenceItem(Integer tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public String getName() {
        return tagName;
    }
}
