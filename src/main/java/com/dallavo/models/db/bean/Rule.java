/*
 * Read-only serializable pay-reduce rule with a topic, a description and a reduction amount.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 满减规则 */
public class Rule implements Serializable {
    private String topic;
    private String description;
    /**
     * A boxed Double, so it is null when absent.
     */
    private Double priceReduce;

    public String getTopic() {
        return topic;
    }

    public String getDescription() {
        return description;
    }

    public Double getPriceReduce() {
        return priceReduce;
    }
}
