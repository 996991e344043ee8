/*
 * Holds the developer settings rows, built once at construction from the values DeveloperManager
 * has stored. A toggled row is written both to its item and to DeveloperManager. The index given
 * to updateConfig is a position in the list that getConfigItems returns.
 */
package com.telriro.detail.debug.model;

import com.telriro.detail.debug.DeveloperManager;

import java.util.ArrayList;
import java.util.List;

public class DeveloperConfigModel {

    public enum Config {
        NetworkRequestBeta
    }

    /**
     * ConfigItem is an inner class, so each instance is created through a DeveloperConfigModel, as
     * setup does.
     */
    public class ConfigItem {
        public Config config;
        public String title;
        public boolean needSwitch;
        public boolean value;

        public ConfigItem(Config config, String title, boolean needSwitch, boolean value) {
            this.config = config;
            this.title = title;
            this.needSwitch = needSwitch;
            this.value = value;
        }
    }

    private List<ConfigItem> mConfigItems;

    public DeveloperConfigModel() {
        setup();
    }

    /**
     * index must be inside the list; for example, index 0 with state true sets the
     * NetworkRequestBeta row and stores the string "true".
     */
    public void updateConfig(int index, boolean state) {
        ConfigItem item = mConfigItems.get(index);
        item.value = state;
        switch (item.config) {
            case NetworkRequestBeta:
                DeveloperManager.shared().updateConfig(DeveloperManager.Config.NetworkRequestBeta, String.valueOf(state));
                break;
            default:
                break;
        }
    }

    public List<ConfigItem> getConfigItems() {
        return mConfigItems;
    }

    private void setup() {
        mConfigItems = new ArrayList<>();
        // The single row's switch starts from the saved NetworkRequestBeta flag.
        mConfigItems.add(new ConfigItem(Config.NetworkRequestBeta, "接口请求测试环境", true, DeveloperManager.shared().boolOfConfig(DeveloperManager.Config.NetworkRequestBeta)));
    }
}
