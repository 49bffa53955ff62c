package com.bigkoo.convenientbanner.b;

/**
 * Stand-in for ConvenientBanner's holder factory: a() makes one item holder (a b).
 */
public interface a_2<H> {
    H a();
}
