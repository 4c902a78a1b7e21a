package com.galvotor.filters;

import com.galvotor.activities.BaseActivity;

/**
 * Runs before a screen is built; returning false stops the screen from being built.
 */
public interface Filter {
    /**
     * Returns true to let the screen be built.
     */
    boolean doFilter(BaseActivity activity);
}
