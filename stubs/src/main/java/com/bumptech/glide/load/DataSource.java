// Stand-in for Glide's DataSource.
package com.bumptech.glide.load;

/**
 * Only REMOTE, while Glide also has local and cache sources.
 */
public enum DataSource {
    REMOTE
}
