package com.bellaza.crazydialect.bean;

import java.util.List;

/**
 * A dialect's sentence catalogs read from its JSON file: groups, each with its catalogs.
 */
public class SentenceEntity {
    public List<TagsEntity> allTagsList;

    public static class TagsEntity {
        public String tagsName;
        public List<TagInfo> tagInfoList;
    }

    public static class TagInfo {
        public String tagName;
    }
}
