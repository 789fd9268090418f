/*
 * Holds a rule text plus a list of entries, each a name and an image url. getList hands back the
 * stored list itself, or null when it was never set.
 */
package com.zenvotec.centralplainlion.bean.seekhelp;

import java.util.List;

public class HelpHeroBean {
    private String rule;
    private List<HeroListBean> list;

    public String getRule() {
        return rule;
    }

    public List<HeroListBean> getList() {
        return list;
    }

    public static class HeroListBean {
        private String name;
        private String imageUrl;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
