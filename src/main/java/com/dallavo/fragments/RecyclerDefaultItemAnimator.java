package com.dallavo.fragments;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the download lists: rows added, removed and moved animate, but a row that only
 * changes (its progress) is redrawn in place, without the cross-fade that would flicker.
 */
public class RecyclerDefaultItemAnimator extends DefaultItemAnimator {

    public RecyclerDefaultItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
