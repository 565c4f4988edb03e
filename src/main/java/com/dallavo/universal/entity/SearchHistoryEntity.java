/*
 * Search-history record stored by ObjectBox: a text title plus a long id that put fills in.
 */
package com.dallavo.universal.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity()
public class SearchHistoryEntity {

    @Id
    public long id;

    public String title;

    public SearchHistoryEntity() {
    }

    public SearchHistoryEntity(String title) {
        this.title = title;
    }
}
