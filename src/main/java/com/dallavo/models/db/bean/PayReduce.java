/*
 * Serializable pay-reduce record pairing an Accounting value with a Rule that gives the topic,
 * description and reduction amount.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 满减 */
public class PayReduce implements Serializable {
    private Accounting accounting;
    private Rule rule;

    public Accounting getAccounting() {
        return accounting;
    }

    public Rule getRule() {
        return rule;
    }
}
