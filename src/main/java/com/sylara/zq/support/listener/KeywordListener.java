/*
 * Receives a search input and a type from KeywordManager broadcasts.
 */
package com.sylara.zq.support.listener;

/**
 * @desc    搜索词
 */

public interface KeywordListener {
    void doSearch(String input, String type);
}
