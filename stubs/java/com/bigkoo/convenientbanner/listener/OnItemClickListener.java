/* Stand-in for ConvenientBanner (com.bigkoo), which no registry serves: a banner page was tapped. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
