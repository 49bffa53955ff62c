package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner's holder factory: createHolder() makes one item holder.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
