/*
 * Stand-in for the ConvenientBanner library's holder factory (com.bigkoo.convenientbanner, not
 * served by Maven Central): only the members the app calls.
 */
package com.bigkoo.convenientbanner.holder;

/** Gives a new {@link Holder} for each page the banner builds. */
public interface CBViewHolderCreator<T> {
    T createHolder();
}
