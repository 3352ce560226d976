// Stand-in for GSYVideoPlayer's ICacheManager (library not served): how a player caches what it plays.
package com.shuyu.gsyvideoplayer.cache;

/** The kind of cache manager is what callers check, so the type carries no members here. */
public interface ICacheManager {
}
