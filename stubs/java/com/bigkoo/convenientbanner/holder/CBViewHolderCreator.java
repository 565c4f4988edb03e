/* Stand-in for ConvenientBanner (com.bigkoo), which no registry serves: makes a page holder. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
