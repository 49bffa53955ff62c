package com.bigkoo.convenientbanner;

/**
 * Stand-in for ConvenientBanner's resource ids: the view tag under which its page adapter keeps an
 * item's holder.
 */
public final class R {
    public static final class id {
        public static final int cb_item_tag = 0x7f7f0001;
    }
}
