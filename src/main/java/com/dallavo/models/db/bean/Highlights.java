package com.dallavo.models.db.bean;

import java.io.Serializable;
import java.util.List;

/** Search hits, each value with the matched words marked. */
public class Highlights implements Serializable {
    private List<String> name;

    public List<String> getName() {
        return name;
    }
}
