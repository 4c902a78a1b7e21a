package com.galvotor.interfaces;

/**
 * A screen that reports its name to analytics when it starts.
 */
public interface Screen {
    /**
     * BaseFragment returns null; subclasses return their own name.
     */
    String getScreenName();
}
