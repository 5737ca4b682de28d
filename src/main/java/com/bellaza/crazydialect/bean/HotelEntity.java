package com.bellaza.crazydialect.bean;

import java.util.List;

/**
 * Grouped tags read from a JSON file, in the same shape as SentenceEntity.
 */
public class HotelEntity {
    public List<SentenceEntity.TagsEntity> allTagsList;
}
